package com.lx.whsq.libean;

/**
 * Reply of the collectionOrCancelShop call, read through the getters below.
 */
public class Store_collctionbean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
