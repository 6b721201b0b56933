/*
 * Reads and writes one private SharedPreferences file, with ints stored natively and everything
 * else as text. Objects go in as JSON under their class name, one per class. Getters must be given
 * a default of the type the value was saved with.
 */
package com.android.cg.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取；对象以 json 保存，键为类名
 */
public class SPUtils {

    private static final String FILE_NAME = "community";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Only Integer is stored as an int; booleans, longs and others are stored as their
        // String.valueOf text, and null as the text "null".
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply writes in the background and returns at once.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            // The default's type picks the getter, so reading a key saved as text with an Integer
            // default throws ClassCastException.
            return getSp(context).getInt(key, (Integer) defaultObject);
        }
        return getSp(context).getString(key, String.valueOf(defaultObject));
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    public static void saveObject(Context context, Object object) {
        // The key is the fully qualified class name, so saving a second object of the same class
        // replaces the first; removeObject uses the same key.
        setParam(context, object.getClass().getName(), JsonUtil.toString(object));
    }

    public static void removeObject(Context context, Class<?> clz) {
        remove(context, clz.getName());
    }
}
