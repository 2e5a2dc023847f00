/*
 * Wraps one private SharedPreferences file, named by FILE_NAME, behind typed static helpers. The
 * short put/get/remove overloads use a context captured once at class load, and the Context-taking
 * methods let callers pass their own. puts and gets pick the SharedPreferences call from the
 * runtime type of the value or default, so a key must be read back with the type it was written
 * with. Every write goes through SharedPreferencesCompat.apply, which prefers apply() and falls
 * back to commit().
 */
package com.lx.whsq.edmk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.lx.whsq.edmk.common.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {

    private static final String TAG = "SPUtils";
    private static final String FILE_NAME = "whsq.data";
    /**
     * Read once when the class is initialized, so every context-less overload keeps using whatever
     * MyApplication.getContext() returned at that moment.
     */
    private static Context mContext = MyApplication.getContext();

    /**
     * 保存String数据
     *
     * @param key
     * @param value
     */
    public static void put(String key, String value) {
        Log.i(TAG, "put: key=" + key + ",value=" + value);
        String valueStr = "";
        // Null and empty both end up stored as an empty string, so put(k, null) followed by get(k)
        // returns "" and does not remove the key.
        if (TextUtils.isEmpty(value)) {
            valueStr = "";
        } else {
            valueStr = value;
        }
        puts(mContext, key, valueStr);
    }

    /**
     * 保存 long 类型的数据
     *
     * @param key
     * @param value
     */
    public static void put(String key, long value) {
        // The long is autoboxed to Long, so puts stores it with putLong and it must be read back
        // with get(key, long).
        puts(mContext, key, value);
    }

    /**
     * 保存 布尔类型 数据
     *
     * @param key
     * @param value
     */
    public static void put(String key, boolean value) {
        puts(mContext, key, value);
    }


    public static String get(String key) {
        // Uses "" as the default, so a missing key comes back as "" and not null.
        return gets(mContext, key, "").toString();
    }

    public static String get(String key, String defaultObject) {
        return gets(mContext, key, defaultObject).toString();
    }

    public static long get(String key, long defaultvalue) {
        // Because the default is boxed to Long, gets takes the getLong branch and returns a Long,
        // which this cast unboxes.
        return (long) gets(mContext, key, defaultvalue);
    }

    public static boolean get(String key, boolean defaultvalue) {
        return (boolean) gets(mContext, key, defaultvalue);
    }

    /**
     * @param context 上下文
     * @param key     key
     * @param object  要存入的值
     */
    public static void puts(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Branch order matters only for the fallback: a value of any other type, for example a
        // Double 1.5, is stored as the string "1.5" and can only be read back with a String
        // default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     *
     * @param context
     * @param key
     * @param defaultObject 默认值
     * @return
     */
    public static Object gets(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's type selects the getter; any other default type, including null, falls
        // through to return null.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 移除某个数据
     *
     * @param key
     */
    public static void remove(String key) {
        remove(mContext, key);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     *
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties every key in FILE_NAME, including values written through the context-less
        // overloads, since both paths use the same file.
        editor.clear();

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 根据 key 查询是否存在该条数据
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();

        return map;
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once by reflection when the nested class initializes; stays null if Editor has
         * no public apply().
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // ignore
            }

            return null;
        }

        /**
         * 优先异步 apply，不可用时回退到 commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background; if the method was not found, or invoking it throws one of the caught
                // exceptions, control falls through to the synchronous commit() below.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                // ignore
            }

            editor.commit();
        }
    }
}
