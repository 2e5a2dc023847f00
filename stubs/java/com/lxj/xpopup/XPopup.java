// Stand-in for XPopup (com.lxj.xpopup.XPopup): the builder of the image viewer the app opens.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/** Entry point: new XPopup.Builder(context).asImageViewer(...).show(). */
public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
            return new ImageViewerPopupView(context, srcView, currentPosition, urls, srcViewUpdateListener, imageLoader);
        }
    }
}
