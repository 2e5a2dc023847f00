/*
 * Holds the detail record for one item as plain data: a tree of mutable holder objects with no
 * logic beyond getters and setters. The outer bean carries one DataAllEntity, which branches into
 * price, item, seller, description, variant, purchase, stock, rating and coupon sections, each
 * nested further where the data has lists. Every nested type is a non-static inner class, so each
 * instance is tied to an instance of the class around it and must be created through it. Leaf
 * values are Strings, including prices, quantities and flags, so callers parse and check them.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Adds only the dataAll section to whatever CommonBean supplies. Nothing here sets a default, so a
 * freshly built bean has a null dataAll until something calls setDataAll.
 */
public class CuiCuiTaoKeDetailBean extends CommonBean{
    /**
     * Root of the item tree, null until set; readers should check it before walking down, since
     * every getter below also returns null for an unset section.
     */
    private DataAllEntity dataAll;

    public void setDataAll(DataAllEntity dataAll) {
        this.dataAll = dataAll;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by anyone else
     * holding this bean.
     */
    public DataAllEntity getDataAll() {
        return dataAll;
    }

    /**
     * Non-static inner class, so outside code builds it as bean.new DataAllEntity(); the implicit
     * default constructor takes the enclosing CuiCuiTaoKeDetailBean as a hidden argument. The
     * sections below are independent of each other: none reads or checks another.
     */
    public class DataAllEntity {
        private Price_infoEntity price_info;
        private Item_infoEntity item_info;
        private Seller_infoEntity seller_info;
        private Mobile_desc_infoEntity mobile_desc_info;
        private Sku_infoEntity sku_info;
        private Desc_infoEntity desc_info;
        private Item_buy_infoEntity item_buy_info;
        private Stock_infoEntity stock_info;
        /**
         * Unlike its siblings this section is a bare String rather than a nested holder, so any
         * structure inside it is left for the caller to interpret.
         */
        private String dev_info;
        private Rate_infoEntity rate_info;
        /**
         * Each of these sections is optional as far as this class goes; any subset may be null.
         */
        private Coupon_infoEntity coupon_info;

        public void setPrice_info(Price_infoEntity price_info) {
            this.price_info = price_info;
        }

        public void setItem_info(Item_infoEntity item_info) {
            this.item_info = item_info;
        }

        public void setSeller_info(Seller_infoEntity seller_info) {
            this.seller_info = seller_info;
        }

        public void setMobile_desc_info(Mobile_desc_infoEntity mobile_desc_info) {
            this.mobile_desc_info = mobile_desc_info;
        }

        public void setSku_info(Sku_infoEntity sku_info) {
            this.sku_info = sku_info;
        }

        public void setDesc_info(Desc_infoEntity desc_info) {
            this.desc_info = desc_info;
        }

        public void setItem_buy_info(Item_buy_infoEntity item_buy_info) {
            this.item_buy_info = item_buy_info;
        }

        public void setStock_info(Stock_infoEntity stock_info) {
            this.stock_info = stock_info;
        }

        public void setDev_info(String dev_info) {
            this.dev_info = dev_info;
        }

        public void setRate_info(Rate_infoEntity rate_info) {
            this.rate_info = rate_info;
        }

        public void setCoupon_info(Coupon_infoEntity coupon_info) {
            this.coupon_info = coupon_info;
        }

        public Price_infoEntity getPrice_info() {
            return price_info;
        }

        public Item_infoEntity getItem_info() {
            return item_info;
        }

        public Seller_infoEntity getSeller_info() {
            return seller_info;
        }

        public Mobile_desc_infoEntity getMobile_desc_info() {
            return mobile_desc_info;
        }

        public Sku_infoEntity getSku_info() {
            return sku_info;
        }

        public Desc_infoEntity getDesc_info() {
            return desc_info;
        }

        public Item_buy_infoEntity getItem_buy_info() {
            return item_buy_info;
        }

        public Stock_infoEntity getStock_info() {
            return stock_info;
        }

        public String getDev_info() {
            return dev_info;
        }

        public Rate_infoEntity getRate_info() {
            return rate_info;
        }

        public Coupon_infoEntity getCoupon_info() {
            return coupon_info;
        }

        /**
         * Splits pricing into one item-wide price pair and a per-variant price list. Both halves
         * are optional and neither is derived from the other, so a caller wanting a single
         * displayed price must pick one itself.
         */
        public class Price_infoEntity {
            private Item_priceEntity item_price;
            /**
             * Wrapper holding the list rather than the list directly; reaching a variant's price
             * takes getSku_price_list().getSku_price_item(), with a null check at each step.
             */
            private Sku_price_listEntity sku_price_list;

            public void setItem_price(Item_priceEntity item_price) {
                this.item_price = item_price;
            }

            public void setSku_price_list(Sku_price_listEntity sku_price_list) {
                this.sku_price_list = sku_price_list;
            }

            public Item_priceEntity getItem_price() {
                return item_price;
            }

            public Sku_price_listEntity getSku_price_list() {
                return sku_price_list;
            }

            /**
             * Exists only to hold the list of per-variant prices; it has no size or lookup
             * helpers.
             */
            public class Sku_price_listEntity {
                private List<Sku_price_itemEntity> sku_price_item;

                /**
                 * Stores the caller's list reference as is, with no copy, so later changes to that
                 * list show through this bean.
                 */
                public void setSku_price_item(List<Sku_price_itemEntity> sku_price_item) {
                    this.sku_price_item = sku_price_item;
                }

                public List<Sku_price_itemEntity> getSku_price_item() {
                    return sku_price_item;
                }

                /**
                 * One variant's prices. Building one by hand takes the whole chain of enclosing
                 * instances: priceInfo.new Sku_price_listEntity(), then priceList.new
                 * Sku_price_itemEntity(), then item.new PriceEntity() for the price.
                 */
                public class Sku_price_itemEntity {
                    private PriceEntity price;
                    private Promotion_priceEntity promotion_price;
                    /**
                     * Key for the variant; the same kind of key appears in the stock entries and
                     * the variant map in Sku_infoEntity, but nothing in this file joins them, so
                     * callers match them by comparing strings.
                     */
                    private String sku_id;

                    public void setPrice(PriceEntity price) {
                        this.price = price;
                    }

                    public void setSku_id(String sku_id) {
                        this.sku_id = sku_id;
                    }

                    public void setPromotion_price(Promotion_priceEntity promotion_price) {
                        this.promotion_price = promotion_price;
                    }

                    public PriceEntity getPrice() {
                        return price;
                    }

                    public String getSku_id() {
                        return sku_id;
                    }

                    public Promotion_priceEntity getPromotion_price() {
                        return promotion_price;
                    }

                    /**
                     * A separate type from Item_priceEntity.PriceEntity even though the two have
                     * the same fields; an object of one cannot be passed where the other is
                     * expected, so copying between them means copying field by field.
                     */
                    public class PriceEntity {
                        /**
                         * The amount is text. For example, a value of "19.90" must be parsed, say
                         * with new BigDecimal("19.90"), before any arithmetic, and parsing throws
                         * NumberFormatException on null or on text such as "n/a".
                         */
                        private String price;
                        private String name;

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public String getName() {
                            return name;
                        }
                    }

                    /**
                     * Same shape as PriceEntity beside it; the class gives no rule for which of
                     * the two a caller should show when both are present.
                     */
                    public class Promotion_priceEntity {
                        private String price;
                        private String name;

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public String getName() {
                            return name;
                        }
                    }
                }
            }

            /**
             * Item-wide counterpart of Sku_price_itemEntity, with the same two parts but no
             * sku_id, since it is not tied to one variant.
             */
            public class Item_priceEntity {
                private PriceEntity price;
                private Promotion_priceEntity promotion_price;

                public void setPrice(PriceEntity price) {
                    this.price = price;
                }

                public void setPromotion_price(Promotion_priceEntity promotion_price) {
                    this.promotion_price = promotion_price;
                }

                public PriceEntity getPrice() {
                    return price;
                }

                public Promotion_priceEntity getPromotion_price() {
                    return promotion_price;
                }

                /**
                 * Another distinct PriceEntity type, nested here so that it is created through an
                 * Item_priceEntity instance, as itemPrice.new PriceEntity().
                 */
                public class PriceEntity {
                    private String price;
                    private String name;

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getName() {
                        return name;
                    }
                }

                /**
                 * Mirrors the promotion price type inside Sku_price_itemEntity but cannot be
                 * swapped for it.
                 */
                public class Promotion_priceEntity {
                    private String price;
                    private String name;

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }

        /**
         * General facts about the item: titles, sale state, pictures and a list of name/value
         * properties.
         */
        public class Item_infoEntity {
            private String sku_item;
            /**
             * Kept as a String rather than a boolean, so the caller decides which text values
             * count as on sale; nothing here checks or converts it.
             */
            private String in_sale;
            private String sub_title;
            /**
             * Also raw text; this class neither parses it nor checks it against anything.
             */
            private String start;
            private String title;
            /**
             * Pictures sit two levels down: getPics().getString() yields the list, and either step
             * may return null.
             */
            private PicsEntity pics;
            private Item_propsEntity item_props;

            public void setSku_item(String sku_item) {
                this.sku_item = sku_item;
            }

            public void setIn_sale(String in_sale) {
                this.in_sale = in_sale;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPics(PicsEntity pics) {
                this.pics = pics;
            }

            public void setItem_props(Item_propsEntity item_props) {
                this.item_props = item_props;
            }

            public String getSku_item() {
                return sku_item;
            }

            public String getIn_sale() {
                return in_sale;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getStart() {
                return start;
            }

            public String getTitle() {
                return title;
            }

            public PicsEntity getPics() {
                return pics;
            }

            public Item_propsEntity getItem_props() {
                return item_props;
            }

            /**
             * Wrapper whose only content is a list of strings stored in a field named string.
             */
            public class PicsEntity {
                private List<String> string;

                /**
                 * The list is stored by reference; an element count of zero and a null list are
                 * distinct states, and callers must handle both.
                 */
                public void setString(List<String> string) {
                    this.string = string;
                }

                public List<String> getString() {
                    return string;
                }
            }

            /**
             * Holds the free-form property list for the item; order and duplicates are whatever
             * the supplier of the list gave, since nothing here sorts or merges entries.
             */
            public class Item_propsEntity {
                private List<Item_propertyEntity> item_property;

                public void setItem_property(List<Item_propertyEntity> item_property) {
                    this.item_property = item_property;
                }

                public List<Item_propertyEntity> getItem_property() {
                    return item_property;
                }

                /**
                 * A single name/value pair. Two entries with the same name can both be present, as
                 * the list does not enforce unique names.
                 */
                public class Item_propertyEntity {
                    private String name;
                    private String value;

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }
        }

        /**
         * Three plain text fields about the seller; none is required or validated.
         */
        public class Seller_infoEntity {
            private String seller_type;
            private String seller_nick;
            private String shop_name;

            public void setSeller_type(String seller_type) {
                this.seller_type = seller_type;
            }

            public void setSeller_nick(String seller_nick) {
                this.seller_nick = seller_nick;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getSeller_type() {
                return seller_type;
            }

            public String getSeller_nick() {
                return seller_nick;
            }

            public String getShop_name() {
                return shop_name;
            }
        }

        /**
         * Description in fragments, reached through getDesc_list().getDesc_fragment(); the list
         * keeps the order it was given, which is the order a reader walking it will see.
         */
        public class Mobile_desc_infoEntity {
            private Desc_listEntity desc_list;

            public void setDesc_list(Desc_listEntity desc_list) {
                this.desc_list = desc_list;
            }

            public Desc_listEntity getDesc_list() {
                return desc_list;
            }

            public class Desc_listEntity {
                /**
                 * Stored by reference with no copy, like the other list setters in this file.
                 */
                private List<Desc_fragmentEntity> desc_fragment;

                public void setDesc_fragment(List<Desc_fragmentEntity> desc_fragment) {
                    this.desc_fragment = desc_fragment;
                }

                public List<Desc_fragmentEntity> getDesc_fragment() {
                    return desc_fragment;
                }

                /**
                 * One description piece: a label plus its content, both free text that this class
                 * does not interpret.
                 */
                public class Desc_fragmentEntity {
                    private String content;
                    private String label;

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public String getContent() {
                        return content;
                    }
                }
            }
        }

        /**
         * Describes the item's variants: a map from pv strings to variant keys, and the variant
         * properties with their selectable values.
         */
        public class Sku_infoEntity {
            private Pv_map_sku_listEntity pv_map_sku_list;
            private Sku_propsEntity sku_props;

            public void setPv_map_sku_list(Pv_map_sku_listEntity pv_map_sku_list) {
                this.pv_map_sku_list = pv_map_sku_list;
            }

            public void setSku_props(Sku_propsEntity sku_props) {
                this.sku_props = sku_props;
            }

            public Pv_map_sku_listEntity getPv_map_sku_list() {
                return pv_map_sku_list;
            }

            public Sku_propsEntity getSku_props() {
                return sku_props;
            }

            /**
             * Holds the pv-to-variant list; lookups are linear, as it is a plain List with no
             * index by pv or by sku_id.
             */
            public class Pv_map_sku_listEntity {
                private List<Pv_map_skuEntity> pv_map_sku;

                public void setPv_map_sku(List<Pv_map_skuEntity> pv_map_sku) {
                    this.pv_map_sku = pv_map_sku;
                }

                public List<Pv_map_skuEntity> getPv_map_sku() {
                    return pv_map_sku;
                }

                /**
                 * One mapping entry. To find the variant for a chosen pv, a caller scans the list
                 * for an entry whose getPv() equals it and takes its getSku_id(), then can match
                 * that key against price and stock entries.
                 */
                public class Pv_map_skuEntity {
                    /**
                     * Matched by plain string equality wherever callers use it; this class does no
                     * normalising of case or spacing.
                     */
                    private String pv;
                    private String sku_id;

                    public void setPv(String pv) {
                        this.pv = pv;
                    }

                    public void setSku_id(String sku_id) {
                        this.sku_id = sku_id;
                    }

                    public String getPv() {
                        return pv;
                    }

                    public String getSku_id() {
                        return sku_id;
                    }
                }
            }

            /**
             * Holds one property, not a list, unlike the other wrappers in this section.
             */
            public class Sku_propsEntity {
                /**
                 * Only a single Sku_propertyEntity fits here, so a second property set through
                 * setSku_property replaces the first.
                 */
                private Sku_propertyEntity sku_property;

                public void setSku_property(Sku_propertyEntity sku_property) {
                    this.sku_property = sku_property;
                }

                public Sku_propertyEntity getSku_property() {
                    return sku_property;
                }

                /**
                 * One variant property: its id, its display name and the list of values a buyer
                 * can pick.
                 */
                public class Sku_propertyEntity {
                    private String prop_name;
                    private String prop_id;
                    /**
                     * The values sit one level down: getValues().getSku_property_value().
                     */
                    private ValuesEntity values;

                    public void setProp_name(String prop_name) {
                        this.prop_name = prop_name;
                    }

                    public void setProp_id(String prop_id) {
                        this.prop_id = prop_id;
                    }

                    public void setValues(ValuesEntity values) {
                        this.values = values;
                    }

                    public String getProp_name() {
                        return prop_name;
                    }

                    public String getProp_id() {
                        return prop_id;
                    }

                    public ValuesEntity getValues() {
                        return values;
                    }

                    /**
                     * Wrapper around the list of choices for this property.
                     */
                    public class ValuesEntity {
                        private List<Sku_property_valueEntity> sku_property_value;

                        public void setSku_property_value(List<Sku_property_valueEntity> sku_property_value) {
                            this.sku_property_value = sku_property_value;
                        }

                        public List<Sku_property_valueEntity> getSku_property_value() {
                            return sku_property_value;
                        }

                        /**
                         * One selectable value with its own id, display name and image address;
                         * the image may be null and nothing here supplies a fallback.
                         */
                        public class Sku_property_valueEntity {
                            private String img_url;
                            private String name;
                            private String value_id;

                            public void setImg_url(String img_url) {
                                this.img_url = img_url;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setValue_id(String value_id) {
                                this.value_id = value_id;
                            }

                            public String getImg_url() {
                                return img_url;
                            }

                            public String getName() {
                                return name;
                            }

                            public String getValue_id() {
                                return value_id;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Item description as a type tag plus content, both raw text; how content is rendered for
         * a given type is left to the caller.
         */
        public class Desc_infoEntity {
            private String type;
            private String content;

            public void setType(String type) {
                this.type = type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Purchase options for the item, holding only the cart flag.
         */
        public class Item_buy_infoEntity {
            /**
             * A flag kept as text, so comparisons against it are string comparisons; nothing here
             * maps it to true or false.
             */
            private String cart_support;

            public void setCart_support(String cart_support) {
                this.cart_support = cart_support;
            }

            public String getCart_support() {
                return cart_support;
            }
        }

        /**
         * Stock for the item overall and per variant; the two are stored separately and nothing
         * checks that the per-variant counts add up to the item total.
         */
        public class Stock_infoEntity {
            private Sku_quantity_listEntity sku_quantity_list;
            /**
             * A count as text. For example, Integer.parseInt("5") gives 5, but parsing throws
             * NumberFormatException on null or on text such as "many", so callers should guard the
             * parse.
             */
            private String item_quantity;

            public void setSku_quantity_list(Sku_quantity_listEntity sku_quantity_list) {
                this.sku_quantity_list = sku_quantity_list;
            }

            public void setItem_quantity(String item_quantity) {
                this.item_quantity = item_quantity;
            }

            public Sku_quantity_listEntity getSku_quantity_list() {
                return sku_quantity_list;
            }

            public String getItem_quantity() {
                return item_quantity;
            }

            /**
             * Holds the per-variant stock list, which is read by scanning for a matching sku_id.
             */
            public class Sku_quantity_listEntity {
                private List<Sku_quantityEntity> sku_quantity;

                public void setSku_quantity(List<Sku_quantityEntity> sku_quantity) {
                    this.sku_quantity = sku_quantity;
                }

                public List<Sku_quantityEntity> getSku_quantity() {
                    return sku_quantity;
                }
                /**
                 * One variant's stock. The quantity is text and needs parsing, and the sku_id is
                 * the key shared by convention with the price and variant-map entries.
                 */
                public class Sku_quantityEntity {
                    private String quantity;
                    private String sku_id;

                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
                    }

                    public void setSku_id(String sku_id) {
                        this.sku_id = sku_id;
                    }

                    public String getQuantity() {
                        return quantity;
                    }

                    public String getSku_id() {
                        return sku_id;
                    }
                }
            }
        }

        /**
         * Ratings for the item, reached through getRate_list().getRate_item().
         */
        public class Rate_infoEntity {
            private Rate_listEntity rate_list;

            public void setRate_list(Rate_listEntity rate_list) {
                this.rate_list = rate_list;
            }

            public Rate_listEntity getRate_list() {
                return rate_list;
            }

            public class Rate_listEntity {
                private List<Rate_itemEntity> rate_item;

                public void setRate_item(List<Rate_itemEntity> rate_item) {
                    this.rate_item = rate_item;
                }

                public List<Rate_itemEntity> getRate_item() {
                    return rate_item;
                }

                /**
                 * One rating: the rater's nick and a feedback list.
                 */
                public class Rate_itemEntity {
                    /**
                     * The element type is left open, so readers get each element as Object and
                     * must check its type before casting it to anything more specific.
                     */
                    private List<?> feedback;
                    private String nick;

                    public void setFeedback(List<?> feedback) {
                        this.feedback = feedback;
                    }

                    public void setNick(String nick) {
                        this.nick = nick;
                    }

                    public List<?> getFeedback() {
                        return feedback;
                    }

                    public String getNick() {
                        return nick;
                    }
                }
            }
        }

        /**
         * Coupon section holding a single text field.
         */
        public class Coupon_infoEntity {
            /**
             * Raw text; this class neither parses it nor checks its contents.
             */
            private String shop_coupon;

            public void setShop_coupon(String shop_coupon) {
                this.shop_coupon = shop_coupon;
            }

            public String getShop_coupon() {
                return shop_coupon;
            }
        }
    }
}
