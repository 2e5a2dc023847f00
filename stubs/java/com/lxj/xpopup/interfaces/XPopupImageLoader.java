// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupImageLoader), in the 3-argument loadImage form the app implements.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

/** Loads one image of the viewer into its ImageView, or fetches it as a file. */
public interface XPopupImageLoader {

    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
