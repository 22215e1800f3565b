package app.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the app that helpers without a context of their own (toasts, preferences, the HTTP
 * client) use. CleanManager sets it on start with the application context.
 */
public class AppInfo {

    private static Application app;

    public static void init(Context context) {
        app = (Application) context;
    }

    public static Application getApp() {
        return app;
    }
}
