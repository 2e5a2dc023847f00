/*
 * Carries a list of entries, each holding goods_id and goods_detail plus a set of link strings in
 * several forms: plain, short, super short, schema, and app or web-view variants. Values pass
 * through setters and getters unchanged. Nothing is built, shortened or checked here, and an unset
 * list or field reads as null.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class PinDDShareBean extends CommonBean {

    /**
     * Starts as null. getDataList() returns the same list object that was given to setDataList, so
     * additions the caller makes to that list show up here.
     */
    private List<DataListEntity> dataList;

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * Shares its simple name with PinDDListBean.DataListEntity but is a different type, so code
     * that uses both must qualify one, and an instance of one cannot be assigned to the other. As
     * an inner class, it needs an enclosing PinDDShareBean to be created.
     */
    public class DataListEntity {
        /**
         * Each field is an independent String. For example, setting short_url does not fill url or
         * mobile_short_url, which stay null until they are set on their own.
         */
        private String goods_detail;
        private String goods_id;
        private String mobile_short_url;
        private String mobile_super_short_url;
        private String mobile_url;
        private String qq_app_info;
        private String schema_url;
        private String short_url;
        private String url;
        private String we_app_info;
        private String we_app_web_view_short_url;
        private String we_app_web_view_url;
        private String weibo_app_web_view_short_url;
        private String weibo_app_web_view_url;

        public void setWeibo_app_web_view_short_url(String weibo_app_web_view_short_url) {
            this.weibo_app_web_view_short_url = weibo_app_web_view_short_url;
        }

        public void setMobile_url(String mobile_url) {
            this.mobile_url = mobile_url;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_detail(String goods_detail) {
            this.goods_detail = goods_detail;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShort_url(String short_url) {
            this.short_url = short_url;
        }

        public void setQq_app_info(String qq_app_info) {
            this.qq_app_info = qq_app_info;
        }

        public void setMobile_super_short_url(String mobile_super_short_url) {
            this.mobile_super_short_url = mobile_super_short_url;
        }

        public void setSchema_url(String schema_url) {
            this.schema_url = schema_url;
        }

        public void setWe_app_info(String we_app_info) {
            this.we_app_info = we_app_info;
        }

        public void setWeibo_app_web_view_url(String weibo_app_web_view_url) {
            this.weibo_app_web_view_url = weibo_app_web_view_url;
        }

        public void setMobile_short_url(String mobile_short_url) {
            this.mobile_short_url = mobile_short_url;
        }

        public void setWe_app_web_view_url(String we_app_web_view_url) {
            this.we_app_web_view_url = we_app_web_view_url;
        }

        public void setWe_app_web_view_short_url(String we_app_web_view_short_url) {
            this.we_app_web_view_short_url = we_app_web_view_short_url;
        }

        /**
         * Getters return the stored reference with no fallback. If only mobile_url was set,
         * getMobile_short_url() still returns null rather than the longer form.
         */
        public String getWeibo_app_web_view_short_url() {
            return weibo_app_web_view_short_url;
        }

        public String getMobile_url() {
            return mobile_url;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_detail() {
            return goods_detail;
        }

        public String getUrl() {
            return url;
        }

        public String getShort_url() {
            return short_url;
        }

        public String getQq_app_info() {
            return qq_app_info;
        }

        public String getMobile_super_short_url() {
            return mobile_super_short_url;
        }

        public String getSchema_url() {
            return schema_url;
        }

        public String getWe_app_info() {
            return we_app_info;
        }

        public String getWeibo_app_web_view_url() {
            return weibo_app_web_view_url;
        }

        public String getMobile_short_url() {
            return mobile_short_url;
        }

        public String getWe_app_web_view_url() {
            return we_app_web_view_url;
        }

        public String getWe_app_web_view_short_url() {
            return we_app_web_view_short_url;
        }
    }
}
