package com.lx.whsq.base;

import java.io.Serializable;

/**
 * One picked picture of a photo grid (GridImgAdapter): its file path and the path shown as the
 * thumbnail.
 */
public class ImageItem implements Serializable {
    private String imagePath;
    private String thumbnailPath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public String toString() {
        return "ImageItem{imagePath='" + imagePath + "', thumbnailPath='" + thumbnailPath + "'}";
    }
}
