/*
 * Reads and writes strings in one private SharedPreferences file of the application.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ble.lib_base.BaseApp;

/**
 * Small key-value settings (language, auto-connect list) in the application's preferences.
 */
public class LocalStore {

    public static SharedPreferences preferences() {
        // Looked up on every call; BaseApp.app has to be set before the first one.
        return BaseApp.app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return preferences().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences().edit().putString(key, value).apply();
    }
}
