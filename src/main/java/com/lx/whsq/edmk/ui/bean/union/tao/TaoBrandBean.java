/*
 * Holds a list of TaoBrand entries, each with a brand name, an icon string and a list of TaoGoods.
 * The brand list and each product list are kept as the objects given, and no sorting or filtering
 * happens here.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import java.util.List;

/**
 * Taobao brands, each with some of its goods.
 */
public class TaoBrandBean extends ResultBean {
    /**
     * Null until set. The caller's list is kept rather than copied.
     */
    private List<TaoBrand> dataList;

    public List<TaoBrand> getDataList() {
        return dataList;
    }

    public void setDataList(List<TaoBrand> dataList) {
        this.dataList = dataList;
    }

    public static class TaoBrand {
        private String brandName;
        private String brandIcon;
        /**
         * Null until set and independent for each brand, so one brand can have goods while another
         * has none or null.
         */
        private List<TaoGoods> productList;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public void setBrandIcon(String brandIcon) {
            this.brandIcon = brandIcon;
        }

        public List<TaoGoods> getProductList() {
            return productList;
        }

        public void setProductList(List<TaoGoods> productList) {
            this.productList = productList;
        }
    }
}
