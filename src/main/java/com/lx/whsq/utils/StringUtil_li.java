/*
 * Groups unrelated static helpers: text checks, date conversion and comparison in yyyy-MM-dd,
 * picture loading and saving, phone masking and closing the soft keyboard. No helper keeps state
 * between calls, and each date helper builds its own SimpleDateFormat, so calls never share one.
 */
package com.lx.whsq.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * String, date, keyboard and picture helpers of the li screens.
 */
public class StringUtil_li {

    /**
     * 是否为 null 或只含空白字符
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        // Character.isWhitespace decides what counts as space, so an empty string, tabs and line
        // breaks all count as space.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The text must be a count of milliseconds. A non-numeric or null value throws
        // NumberFormatException here, and the day is taken in the device's time zone.
        long lt = Long.parseLong(s);
        return simpleDateFormat.format(new Date(lt));
    }

    /**
     * 身份证号：15 位数字，或 17 位数字加数字或 X
     */
    public static boolean isIdCardNum(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Only the shape is checked, not the date part or the check digit, so any 17 digits
        // followed by X pass.
        return idCard.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)");
    }

    /**
     * Reads a picture file scaled down so that its longer side stays within 1024 pixels.
     */
    public static Bitmap decodeFile(File f) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), o);
        final int REQUIRED_SIZE = 1024;
        int scale = 1;
        // Doubling keeps inSampleSize a power of two. For a 3000x2000 image the longer side gives
        // 3000, then 1500, then 750 against 1024, so scale ends at 4 and the result is about
        // 750x500. An unreadable file leaves the bounds at -1, so scale stays 1 and the second
        // decode returns null.
        while (Math.max(o.outWidth, o.outHeight) / scale > REQUIRED_SIZE) {
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeFile(f.getAbsolutePath(), o2);
    }

    /**
     * 保存图片到系统相册 (DCIM/picName) and tells the media scanner. Returns "1" when saved,
     * "0" when not.
     */
    public static String saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), picName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            outStream.flush();
            outStream.close();
            // insertImage also registers the picture with the media store. An exception from any
            // step in this block counts as a failed save.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception ignored) {
                }
            }
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            return "0";
        }
        // The scan broadcast and the success toast run only when every step above finished without
        // an exception.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
        return "1";
    }

    /**
     * 手机号中间四位换成 ****，例如 13812345678 → 138****5678; shorter text is returned as is.
     */
    public static String replacePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Text of 11 or more characters keeps its first three characters and everything from the
        // eighth on, so longer input is masked the same way.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Compares two yyyy-MM-dd dates: 1 when the first is later, -1 when earlier, 0 when the same
     * day or when either cannot be read.
     */
    public static int compare_date(String date1, String date2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // Both dates are parsed to midnight in the device's time zone, so comparing their
            // millisecond values compares whole days.
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            }
        } catch (ParseException e) {
            // An unreadable date is only printed and falls through to 0, so a caller cannot tell
            // it apart from equal dates.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 今天零点的毫秒时间戳
     */
    public static long getTodayZero() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done and the
        // keyboard may stay open.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
