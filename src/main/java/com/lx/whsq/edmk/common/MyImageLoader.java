package com.lx.whsq.edmk.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: loads each banner path through Glide (server URLs via NetClass.toServer).
 */
public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path instanceof String ? NetClass.toServer((String) path) : path).into(imageView);
    }
}
