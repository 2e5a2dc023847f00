// Stand-in for EasyPhotos 3.x (com.huantansheng.easyphotos.engine.ImageEngine).
package com.huantansheng.easyphotos.engine;

/**
 * The image loader handed to EasyPhotos.createAlbum (the app's GlideEngine). The stand-in album
 * uses the system picker, which draws its own thumbnails, so no member is called on it.
 */
public interface ImageEngine {
}
