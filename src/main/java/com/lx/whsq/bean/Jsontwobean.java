/*
 * Holds a three-level place tree: a province, its cities and each city's districts. Gson fills the
 * fields by their names from the JSON, and a list stays null when its key is absent.
 */
package com.lx.whsq.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the asset city.min.json: name, its cities (c) and each city's districts (d).
 * The picker shows getPickerViewText().
 */
public class Jsontwobean implements IPickerViewData {

    private String name;
    private List<CBean> c;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CBean> getC() {
        return c;
    }

    public void setC(List<CBean> c) {
        this.c = c;
    }

    /**
     * Returns the province name, so a picker row is empty text when the JSON carried no name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * City level: d holds its districts and is null when the JSON lacks that key, so readers must
     * check it, as CitySelectCuiActivity does for c.
     */
    public static class CBean {
        private String name;
        private List<DBean> d;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DBean> getD() {
            return d;
        }

        public void setD(List<DBean> d) {
            this.d = d;
        }

        /**
         * District level carries only a name.
         */
        public static class DBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
