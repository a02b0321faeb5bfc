/*
 * Stores and reads key-value pairs in the private preferences file share_data, opening it through
 * the application instance on every call. save picks the typed setter from the value's runtime
 * type, falls back to its String form, and writes synchronously with commit. get must be given a
 * default of the same type the key was saved with, because the getter is chosen by the default's
 * type.
 */
package com.evsalin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsalin.base.WEApplication;

/**
 * The app's one preferences file. get answers in the type of its default value.
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return WEApplication.getmInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, null included, is stored as its String.valueOf form, so null becomes
            // the text "null".
            editor.putString(key, String.valueOf(value));
        }
        // commit writes synchronously and returns only after the write completes.
        editor.commit();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Reached for a String default and for a null default.
        return sp.getString(key, (String) defaultValue);
    }

    public static boolean contain(String key) {
        return sp().contains(key);
    }

    public static void clear() {
        // Removes every key in share_data, not only those this class saved.
        sp().edit().clear().commit();
    }
}
