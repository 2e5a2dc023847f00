/*
 * Carries one page of product entries together with a total page count. It is filled through
 * setters and read back through getters, with no logic of its own. It extends CommonBean, and its
 * DataListEntity is a non-static inner class, so each entry is tied to an enclosing
 * Home1JingXuanBean.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class Home1JingXuanBean extends CommonBean {
    /**
     * An int, so it reads 0 until setTotalPage runs, and a paging check such as page < totalPage
     * then stops at once.
     */
    private int totalPage;
    private List<DataListEntity> dataList;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Keeps the given list reference without copying it, so later changes to that list show
     * through getDataList.
     */
    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * Each field is a String, prices and sales volume included, so a value like "12.50" must be
     * parsed before any arithmetic, and a null from an unset field must be handled first.
     */
    public class DataListEntity {
        private String originalPrice;      //商品原价
        private String productId;			//商品id
        private String salesVolume;        //商品销量
        private String integral;		//积分
        private String price;			//商品价格
        private String couponMoney;		//优惠券金额
        private String coverImage;		//封面图片
        private String productName;		//商品名称


        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getProductId() {
            return productId;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getProductName() {
            return productName;
        }
    }
}
