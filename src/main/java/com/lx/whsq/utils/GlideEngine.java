/*
 * Keeps one shared instance behind a private constructor and creates it on the first getInstance
 * call. The null check is repeated inside the class lock so that two threads racing on first use
 * build only one instance.
 */
package com.lx.whsq.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to EasyPhotos.createAlbum(..., GlideEngine.getInstance()); one shared
 * instance.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
