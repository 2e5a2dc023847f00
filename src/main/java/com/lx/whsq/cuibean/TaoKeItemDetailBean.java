/*
 * Holds the response that carries one Taobao item's detail. It extends CommonBean, so the shared
 * result fields come with it. The item sits two levels down: the bean holds a DetailBean, which
 * holds a list of ContentBean. Every item field is a plain String with a getter and setter. No
 * field does any parsing or checking of its own.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Taobao product detail (zetaokeDetail): detail.content[0] holds the item.
 */
public class TaoKeItemDetailBean extends CommonBean {

    /**
     * This stays null until setDetail runs. A caller that reads getDetail().getContent() must
     * check both levels for null and check that the list is non-empty before it takes an element.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * DetailBean is a non-static inner class. Code that builds one by hand needs an outer
     * instance, written as outer.new DetailBean().
     */
    public class DetailBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * ContentBean is also non-static and sits inside DetailBean. Building one by hand
         * therefore needs a DetailBean instance first.
         */
        public class ContentBean {
            /**
             * Every field here is a String, prices and counts included, and each one stays null
             * until its setter runs. Callers must null-check and parse these values before they do
             * arithmetic or compare them.
             */
            private String tao_id;
            private String tao_title;
            private String title;
            private String size;
            private String quanhou_jiage;
            private String jianjie;
            private String tkfee3;
            private String pict_url;
            /**
             * This is held as one String, not as a list. The bean itself does no splitting into
             * separate images.
             */
            private String small_images;
            private String user_type;
            private String coupon_info_money;
            private String volume;
            private String category_id;
            private String category_name;
            private String item_url;
            private String pcDescContent;

            public String getTao_id() {
                return tao_id;
            }

            public void setTao_id(String tao_id) {
                this.tao_id = tao_id;
            }

            public String getTao_title() {
                return tao_title;
            }

            public void setTao_title(String tao_title) {
                this.tao_title = tao_title;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getQuanhou_jiage() {
                return quanhou_jiage;
            }

            public void setQuanhou_jiage(String quanhou_jiage) {
                this.quanhou_jiage = quanhou_jiage;
            }

            public String getJianjie() {
                return jianjie;
            }

            public void setJianjie(String jianjie) {
                this.jianjie = jianjie;
            }

            public String getTkfee3() {
                return tkfee3;
            }

            public void setTkfee3(String tkfee3) {
                this.tkfee3 = tkfee3;
            }

            public String getPict_url() {
                return pict_url;
            }

            public void setPict_url(String pict_url) {
                this.pict_url = pict_url;
            }

            public String getSmall_images() {
                return small_images;
            }

            public void setSmall_images(String small_images) {
                this.small_images = small_images;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getCoupon_info_money() {
                return coupon_info_money;
            }

            public void setCoupon_info_money(String coupon_info_money) {
                this.coupon_info_money = coupon_info_money;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getItem_url() {
                return item_url;
            }

            public void setItem_url(String item_url) {
                this.item_url = item_url;
            }

            public String getPcDescContent() {
                return pcDescContent;
            }

            public void setPcDescContent(String pcDescContent) {
                this.pcDescContent = pcDescContent;
            }

        }

    }

}
