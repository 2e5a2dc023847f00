/*
 * Holds a status string and a sceneUrl string, each set independently. status must be compared as
 * text with equals, and sceneUrl can be null whatever status holds.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * A generated Taobao scene link; status "0" ok, "1" not authorised.
 */
public class TaoGenSceneUrlBean extends ResultBean {
    private String status;
    private String sceneUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSceneUrl() {
        return sceneUrl;
    }

    public void setSceneUrl(String sceneUrl) {
        this.sceneUrl = sceneUrl;
    }
}
