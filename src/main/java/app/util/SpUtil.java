package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static SharedPreferences prefs;

    /**
     * This must be called before any other method here, or prefs is null. Writes use apply, so
     * they are saved asynchronously.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences("vqs_shared_data",
                Context.MODE_PRIVATE);
    }

    public static void putLong2(String name, long value) {
        prefs.edit().putLong(name, value).apply();
    }

    public static void putBoolean2(String name, boolean value) {
        prefs.edit().putBoolean(name, value).apply();
    }

    /**
     * A missing key reads as false, or as 0 for longs, so an unset key cannot be told apart from a
     * stored default.
     */
    public static boolean getBoolean(String name) {
        return prefs.getBoolean(name, false);
    }

    public static long getLong(String name) {
        return prefs.getLong(name, 0);
    }

}
