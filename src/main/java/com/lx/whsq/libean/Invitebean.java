package com.lx.whsq.libean;

/**
 * Reply of the sharePicture call, read through the getters below.
 */
public class Invitebean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
