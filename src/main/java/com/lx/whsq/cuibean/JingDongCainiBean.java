/*
 * Models a list of JD goods rows. Each row has a sku id and name, a material url, a 30-day order
 * count string and four nested groups: price, coupons, commission and images. Every value is
 * stored as a string. Only CommissionInfoBean computes anything: it turns the commission into a
 * displayed rebate through BigDecimal and the SQSPLi.JDtongban factor. The group classes are
 * non-static inner classes of DataListBean, so each instance belongs to one goods row.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;
import com.lx.whsq.linet.SQSPLi;

import java.math.BigDecimal;
import java.util.List;

/**
 * JD goods list ("guess you like" and category lists).
 */
public class JingDongCainiBean extends CommonBean {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /** Static, so that JingDongShopDetailBean.ItemCouponInfoBean can extend it. */
    public static class DataListBean {
        private String skuId;
        private String skuName;
        private String materialUrl;
        /**
         * Kept as a string; nothing here parses it, so callers must convert it before doing
         * arithmetic or numeric comparisons.
         */
        private String inOrderCount30Days;
        /**
         * The four group objects stay null until their setters run, so a chained call such as
         * getCommissionInfo().getPTFL() needs a null check first.
         */
        private PriceInfoBean priceInfo;
        private CouponInfoBean couponInfo;
        private CommissionInfoBean commissionInfo;
        private ImageInfoBean imageInfo;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }

        public String getInOrderCount30Days() {
            return inOrderCount30Days;
        }

        public void setInOrderCount30Days(String inOrderCount30Days) {
            this.inOrderCount30Days = inOrderCount30Days;
        }

        public PriceInfoBean getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(PriceInfoBean priceInfo) {
            this.priceInfo = priceInfo;
        }

        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(CouponInfoBean couponInfo) {
            this.couponInfo = couponInfo;
        }

        public CommissionInfoBean getCommissionInfo() {
            return commissionInfo;
        }

        public void setCommissionInfo(CommissionInfoBean commissionInfo) {
            this.commissionInfo = commissionInfo;
        }

        public ImageInfoBean getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(ImageInfoBean imageInfo) {
            this.imageInfo = imageInfo;
        }

        /**
         * Both prices are strings; neither getter parses them or relates price to lowestPrice.
         */
        public class PriceInfoBean {
            private String price;
            private String lowestPrice;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLowestPrice() {
                return lowestPrice;
            }

            public void setLowestPrice(String lowestPrice) {
                this.lowestPrice = lowestPrice;
            }

        }

        /**
         * Holds zero or more coupon rows; the list is null until setCouponList runs.
         */
        public class CouponInfoBean {
            private List<CouponListBean> couponList;

            public List<CouponListBean> getCouponList() {
                return couponList;
            }

            public void setCouponList(List<CouponListBean> couponList) {
                this.couponList = couponList;
            }

            /**
             * Each coupon row is three strings, discount, link and quota, returned unchanged by
             * its getters.
             */
            public class CouponListBean {
                private String discount;
                private String link;
                private String quota;

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getQuota() {
                    return quota;
                }

                public void setQuota(String quota) {
                    this.quota = quota;
                }

            }

        }

        /**
         * commission and commissionShare are strings; only commission feeds getPTFL, while
         * commissionShare is just stored.
         */
        public class CommissionInfoBean {
            private String commission;
            private String commissionShare;

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getCommissionShare() {
                return commissionShare;
            }

            public void setCommissionShare(String commissionShare) {
                this.commissionShare = commissionShare;
            }


            /** Rebate shown to the user: commission * JDtongban, floored to 2 places. */
            public String getPTFL() {
                // new BigDecimal(String) throws NullPointerException when commission is null and
                // NumberFormatException when it is not a decimal number, so call this only once
                // commission is set. The product is cut to two places with ROUND_FLOOR, toward
                // negative infinity: a product of 6.1725 shows as 6.17, and -0.005 becomes -0.01.
                // The factor is read from SQSPLi on every call, so the result follows its current
                // value.
                return new BigDecimal(commission).multiply(new BigDecimal(SQSPLi.JDtongban))
                        .setScale(2, BigDecimal.ROUND_FLOOR).toString();
            }
        }

        /**
         * The image group is one list of rows, each row a single url string.
         */
        public class ImageInfoBean {
            private List<ImageListBean> imageList;

            public List<ImageListBean> getImageList() {
                return imageList;
            }

            public void setImageList(List<ImageListBean> imageList) {
                this.imageList = imageList;
            }

            public class ImageListBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

            }

        }

    }

}
