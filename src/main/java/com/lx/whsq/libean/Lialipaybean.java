/*
 * Adds three text fields, body, isdaimai and point, to what ResultBean supplies; each setter
 * stores its argument as given and each getter returns it, null until set.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

public class Lialipaybean extends ResultBean {
    private String body;
    private String isdaimai;
    private String point;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getIsdaimai() {
        return isdaimai;
    }

    public void setIsdaimai(String isdaimai) {
        this.isdaimai = isdaimai;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
