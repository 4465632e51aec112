/*
 * Reads and writes single values in the private sdworld preferences file. The typed put or get is
 * chosen from the Java type of the value or the default.
 */
package com.sd.xsp.sdworld.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "sdworld";

    /**
     * Stores the value by its type: String, Boolean or Long.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Other types such as Integer, and null, match no branch. In that case apply() commits an
        // empty edit and nothing is stored.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Reads the value of the default's type, or the default when nothing is stored.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type picks the getter; for example, getParam(ctx, k, 0L) returns a Long.
        // Reading a key that was stored with another type throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of another type, or null, gives null even when the key holds a value.
        return null;
    }
}
