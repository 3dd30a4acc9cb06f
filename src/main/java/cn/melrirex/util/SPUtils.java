/*
 * Wraps the app-private SharedPreferences file named "config". Getters default to "", 0 or 0f, and
 * setters write asynchronously.
 */
package cn.melrirex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（SharedPreferences）
 */
public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public float getFloat(String key) {
        return sp.getFloat(key, 0f);
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void clear() {
        // Removes every key in the "config" file, including keys written elsewhere.
        sp.edit().clear().apply();
    }
}
