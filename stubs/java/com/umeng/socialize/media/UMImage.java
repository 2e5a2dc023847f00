// Stand-in for Umeng U-Share (com.umeng.socialize.media.UMImage): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share, from a bitmap or a URL. */
public class UMImage {
    private Bitmap bitmap;
    private String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
