/*
 * Models a three-level place tree. An Area has a name and a list of City, each City has a name and
 * a list of District, and a District holds only a name.
 */
package com.lx.whsq.edmk.ui.entity;

import java.util.List;

/**
 * Province of the area list in assets city.min.json: name, cities (c) each with districts (d).
 */
public class Area {
    private String name;
    /**
     * The list is never initialised, so getC() returns null, not an empty list, until setC runs.
     * Code that walks the tree must check each level.
     */
    private List<City> c;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getC() {
        return c;
    }

    public void setC(List<City> c) {
        this.c = c;
    }

    public static class City {
        private String name;
        private List<District> d;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The same null rule as c applies here. District is the leaf and has no child list.
         */
        public List<District> getD() {
            return d;
        }

        public void setD(List<District> d) {
            this.d = d;
        }

        public static class District {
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
