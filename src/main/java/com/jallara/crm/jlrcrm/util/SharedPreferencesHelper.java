/*
 * Wraps one named SharedPreferences file, "sp_info" by default, with typed getters that supply
 * fixed defaults and setters that each write one key synchronously.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    public final static String DEFAULT_PREFS_NAME = "sp_info";

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;

    public final static String KEY_DOWNLOAD_ID = "download_id";


    public SharedPreferencesHelper(Context context, String name) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(name, 0);
        // This editor is replaced on every put call, so it is never used across writes.
        this.editor = this.prefs.edit();
    }

    public SharedPreferencesHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(DEFAULT_PREFS_NAME, 0);
        this.editor = this.prefs.edit();
    }

    public boolean getBoolean(String key) {
        // A missing key gives false; getLong gives 0 and getString gives null for missing keys.
        return this.prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public long getLong(String key) {
        return this.prefs.getLong(key, 0L);
    }

    public String getString(String key) {
        return this.prefs.getString(key, null);
    }

    public void putBoolean2(String key, boolean value) {
        // Each write takes a fresh editor and calls commit(), which stores the value before
        // returning and blocks the calling thread; its boolean result is ignored.
        this.editor = this.prefs.edit();
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public void putLong2(String key, long value) {
        this.editor = this.prefs.edit();
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    public void putString2(String key, String value) {
        this.editor = this.prefs.edit();
        this.editor.putString(key, value);
        this.editor.commit();
    }
}
