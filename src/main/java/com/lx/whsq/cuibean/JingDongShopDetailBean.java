/*
 * Groups one item object, a list of category rows and a list of detail picture strings. The item
 * reuses every field and method of JingDongCainiBean.DataListBean, including the rebate from
 * getPTFL, so it is read the same way as a row of the goods list.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * JD product detail: the item with coupon, price, commission and images,
 * category rows and detail pictures.
 */
public class JingDongShopDetailBean extends CommonBean {

    private ItemCouponInfoBean itemCouponInfo;
    /**
     * Rows of sku id, category id and category name, separate from the item type above despite the
     * similar name.
     */
    private List<DataListBean> dataList;
    /**
     * Each entry is one picture string; the list is null until setDescPic runs.
     */
    private List<String> descPic;

    public ItemCouponInfoBean getItemCouponInfo() {
        return itemCouponInfo;
    }

    public void setItemCouponInfo(ItemCouponInfoBean itemCouponInfo) {
        this.itemCouponInfo = itemCouponInfo;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public List<String> getDescPic() {
        return descPic;
    }

    public void setDescPic(List<String> descPic) {
        this.descPic = descPic;
    }

    /** The item itself: the same fields as a row of JingDongCainiBean. */
    public class ItemCouponInfoBean extends JingDongCainiBean.DataListBean {
    }

    public class DataListBean {
        private String skuId;
        private String cid;
        private String cidName;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCidName() {
            return cidName;
        }

        public void setCidName(String cidName) {
            this.cidName = cidName;
        }

    }

}
