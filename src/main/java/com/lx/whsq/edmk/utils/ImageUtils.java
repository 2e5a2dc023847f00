package com.lx.whsq.edmk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lx.whsq.edmk.common.NetClass;

import java.io.OutputStream;

/**
 * Image helpers: loading a URL into a view (server images through NetClass.toServer), drawing a
 * view into a bitmap, saving a bitmap to the album, decoding a base64 image.
 */
public class ImageUtils {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(NetClass.toServer(url)).into(imageView);
    }

    /** What the view shows, as a bitmap. */
    public static Bitmap getBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a JPEG into the system album and tells the user. */
    public static boolean saveToAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "whsq_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            ToastUtils.show(context, "已保存到相册");
            return true;
        } catch (Exception e) {
            LogUtils.e("ImageUtils", "saveToAlbum: " + e);
            ToastUtils.show(context, "保存失败");
            return false;
        }
    }

    /** A base64 image ("data:image/png;base64,..." or the bare data) as a bitmap, or null. */
    public static Bitmap convert(String base64) {
        try {
            String data = base64.substring(base64.indexOf(',') + 1);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
