package app.sdk.ui.util;

import android.widget.Toast;

import app.util.AppInfo;

/**
 * 提示工具: a short toast over the app context, so callers need no context of their own.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppInfo.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
