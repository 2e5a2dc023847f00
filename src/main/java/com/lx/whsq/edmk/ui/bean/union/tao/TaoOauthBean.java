/*
 * Carries three strings over ResultBean, a relation id and two phone values, each read and written
 * through a plain accessor pair.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.edmk.ui.bean.ResultBean;

public class TaoOauthBean extends ResultBean {
    private String relationId;
    private String wohui_phone;
    private String bindPhone;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getWohui_phone() {
        return wohui_phone;
    }

    public void setWohui_phone(String wohui_phone) {
        this.wohui_phone = wohui_phone;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    @Override
    public String toString() {
        // Wraps each string in single quotes, so an unset field prints as 'null', which looks the
        // same as the four-letter string null.
        return "TaoOauthBean{" +
                "relationId='" + relationId + '\'' +
                ", wohui_phone='" + wohui_phone + '\'' +
                ", bindPhone='" + bindPhone + '\'' +
                '}';
    }
}
