package com.zenritro.cleansdk.engine;

import android.accessibilityservice.AccessibilityService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.view.accessibility.AccessibilityNodeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives the system settings through the accessibility service: start opens the settings and each
 * node event clicks the next button of the model's steps, taken from config.json, which maps a
 * device model to the button texts to click in order, e.g. {"robolectric": ["恢复出厂设置", "重置手机"]}.
 */
public class CleanEngine {

    private static final String CHANNEL_ID = "clean_engine";

    private static AccessibilityService service;
    private static JSONArray steps;
    private static int stepIndex = 0;
    private static boolean started = false;
    private static Context appContext;
    private static int iconId;
    private static int appNameId;

    public static void setAccessibilityService(AccessibilityService accessibilityService) {
        service = accessibilityService;
    }

    /**
     * True when the config lists this device's model; its steps are kept for start. Text that is
     * not a JSON object (an unreadable asset gives "") is no supported model.
     */
    public static boolean isModelSupported(String configJsonText) {
        try {
            steps = new JSONObject(configJsonText).optJSONArray(Build.MODEL);
        } catch (Exception e) {
            steps = null;
        }
        return steps != null;
    }

    /**
     * Opens the system settings from the service and arms the steps from the first one; without a
     * connected service or a checked model nothing starts.
     */
    public static void start() {
        if (service == null || steps == null) return;
        stepIndex = 0;
        started = true;
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }

    /**
     * Clicks the node that shows the current step's text (or its nearest clickable parent) and
     * moves to the next step; after the last one the engine stops and posts its result.
     */
    public static void processNodeInfo(AccessibilityNodeInfo info) {
        if (!started || info == null) return;
        AccessibilityNodeInfo node = findByText(info, steps.optString(stepIndex));
        while (node != null && !node.isClickable()) {
            node = node.getParent();
        }
        if (node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
            stepIndex++;
            if (stepIndex >= steps.length()) {
                started = false;
                postResult();
            }
        }
    }

    // Depth first, the node itself before its children.
    private static AccessibilityNodeInfo findByText(AccessibilityNodeInfo node, String text) {
        if (node == null) return null;
        if (node.getText() != null && node.getText().toString().contains(text)) return node;
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findByText(node.getChild(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Keeps the app's context, icon and name, which the result notification shows when the steps
     * are done.
     */
    public static void notifyResult(Context context, int icon, int appName) {
        appContext = context.getApplicationContext();
        iconId = icon;
        appNameId = appName;
    }

    private static void postResult() {
        if (appContext == null) return;
        NotificationManager manager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = appContext.getString(appNameId);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(1, new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(iconId)
                .setContentTitle(name)
                .setContentText("清理已完成")
                .build());
    }
}
