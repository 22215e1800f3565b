/*
 * A static facade that the UI calls to clean and scan storage. Each clean method resets
 * totalStats, runs worker passes over primary storage and, when getRemovableStoragePath finds one,
 * over the removable volume, then deletes media-store image and video rows and reports through a
 * listener. scanStorage fills runStats from worker.scanAll in the same way. Both stats objects are
 * shared statics that the next call overwrites, so callers read them through the getters after the
 * call returns. Accessibility events, model checks and notifications go straight to CleanEngine,
 * while openHome sets up the HTTP client and preferences before it launches a home screen.
 */
package com.zenritro.cleansdk;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import app.util.AppInfo;
import app.util.CleanHelper;
import app.util.SpUtil;
import app.sdk.ui.util.ToastUtil;

import com.zenritro.cleansdk.engine.CleanEngine;
import com.zenritro.sdkui.activity.CleanHomeActivity;
import com.zenritro.sdkui.activity.HomeActivity;
import com.zenritro.sdkui.service.CtlAccessibilityService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class CleanManager {

    /**
     * Holds the amounts from the last clean call; every clean method resets it first, so figures
     * never add up across runs.
     */
    private static TotalStats totalStats = new TotalStats();
    /**
     * Holds the figures from the last scanStorage call, fed from the scanned* and *Bytes fields of
     * worker.ScanStats.
     */
    private static RunStats runStats = new RunStats();

    public static TotalStats getTotalStats() {
        return totalStats;
    }

    public static void setAccessibilityService(AccessibilityService service) {
        CleanEngine.setAccessibilityService(service);
    }

    /**
     * Walks every row of the external images table, ordered by bucket name, and deletes each row
     * by appending its _ID to the images content URI. An empty table skips the loop because
     * isAfterLast is already true. Any exception, including one from a null cursor, stops the walk
     * where it is and is only printed.
     */
    public static void deleteImages(Activity me) {
        final String FIELD_NAME = MediaStore.Images.Media.DATA;
        try {
            ContentResolver cr = me.getContentResolver();
            Uri uri = Uri.parse("content://media/external/images/media");
            Cursor c = me.managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String name = c.getString(c.getColumnIndex(FIELD_NAME));
                int ID = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
                cr.delete(Uri.withAppendedPath(uri, "" + ID), null, null);
                c.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type 1 selects the single-pass cleanQuick, plus cleanPathFull on a removable volume; any
     * other value selects the three-round cleanDeep and cleanPathDeep. Progress is switched off,
     * so worker starts no monitor thread. Example: type 2 with a removable volume adds cleanDeep
     * and then cleanPathDeep into totalStats. Everything runs on the caller's thread; onSuccess
     * follows the media deletion, and onFailure fires if any step throws.
     */
    public static void cleanWithMode(Activity me, int type, CompletionListener listener) {
        try {
            totalStats.reset();
            worker.setProgressListener(null);
            // Each call here repeats the reflective lookup. An empty result means no removable
            // volume was found, so only primary storage is cleaned.
            if (TextUtils.isEmpty(getRemovableStoragePath())) {
                if (type == 1) {
                    totalStats.accumulate(worker.cleanQuick());
                } else {
                    totalStats.accumulate(worker.cleanDeep());
                }
            } else {
                if (type == 1) {
                    totalStats.accumulate(worker.cleanQuick());
                    totalStats.accumulate(worker.cleanPathFull(getRemovableStoragePath()));
                } else {
                    totalStats.accumulate(worker.cleanDeep());
                    totalStats.accumulate(worker.cleanPathDeep(getRemovableStoragePath()));
                }
            }
            deleteImages(me);
            deleteVideos(me);
            listener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure();
        }
    }

    /**
     * Works like cleanWithCallback, but first installs a ProgressListener so that worker starts
     * its polling thread, which forwards each percentage to listener.onProgress from that
     * background thread.
     */
    public static void cleanWithProgress(Activity me, CleanListener listener) {
        try {
            totalStats.reset();
            worker.setProgressListener(new worker.ProgressListener() {
                @Override
                public void onProgress(int percent) {
                    listener.onProgress(percent);
                }
            });
            if (TextUtils.isEmpty(getRemovableStoragePath())) {
                totalStats.accumulate(worker.cleanStandard());
            } else {
                totalStats.accumulate(worker.cleanStandard());
                totalStats.accumulate(worker.cleanPathOnce(getRemovableStoragePath()));
            }
            deleteImages(me);
            deleteVideos(me);
            listener.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    /**
     * Runs one standard pass through cleanStandard, plus cleanPathOnce on a removable volume, with
     * no progress reporting, then the same media deletion and listener calls as cleanWithMode.
     */
    public static void cleanWithCallback(Activity me, CompletionListener listener) {
        try {
            totalStats.reset();
            worker.setProgressListener(null);
            if (TextUtils.isEmpty(getRemovableStoragePath())) {
                totalStats.accumulate(worker.cleanStandard());
            } else {
                totalStats.accumulate(worker.cleanStandard());
                totalStats.accumulate(worker.cleanPathOnce(getRemovableStoragePath()));
            }
            deleteImages(me);
            deleteVideos(me);
            listener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure();
        }
    }

    /**
     * Three gates run in order. CtlAccessibilityService must be running, or a toast shows and the
     * system accessibility settings open. The config.json asset text must pass isModelSupported,
     * or a toast reports the model as unsupported. Only then does the engine start.
     */
    public static void startIfAccessible(Context context) {
        String path = CtlAccessibilityService.class.getName();
        if (!CleanHelper.isServiceRunning(context, path)) {
            Toast.makeText(context.getApplicationContext(), "请先打开无障碍服务", Toast.LENGTH_LONG).show();
            CleanHelper.openAccessibilitySettings(context);
            return;
        }
        String model = CleanHelper.readAssetText(context, "config.json");
        if (!isModelSupported(model)) {
            Toast.makeText(context.getApplicationContext(), "该机型还未适配", Toast.LENGTH_LONG).show();
            return;
        }
        startEngine();
    }

    /**
     * Both resource ids must be non-zero, or only an error toast shows. Otherwise it configures
     * OkGo, initialises SpUtil again with AppInfo's app and posts the result notification through
     * CleanEngine. It then starts CleanHomeActivity when the app name matches one fixed string,
     * and HomeActivity for any other name.
     */
    public static void openHome(Context context, int iconRes, int stringRes) {
        AppInfo.init(context.getApplicationContext());
        if (iconRes != 0 && stringRes != 0) {
            initHttpClient();
            SpUtil.init(AppInfo.getApp());
            Intent intent;
            String appName = context.getResources().getString(stringRes);
            if (appName.equals("示例隐私清理")) {
                intent = new Intent(context, CleanHomeActivity.class);
            } else {
                intent = new Intent(context, HomeActivity.class);
            }
            // NEW_TASK is needed because context may be a non-activity context, such as the
            // application, which cannot start an activity without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notifyResult(context, iconRes, stringRes);
            context.startActivity(intent);
        } else {
            ToastUtil.show("参数错误");
        }
    }

    public static void processNodeInfo(AccessibilityNodeInfo info) {
        CleanEngine.processNodeInfo(info);
    }

    public static boolean isModelSupported(String jsonText) {
        return CleanEngine.isModelSupported(jsonText);
    }

    /**
     * runStats is cleared first so that scans never add up. If scanAll throws, the error is
     * printed and runStats stays at zero.
     */
    public static void scanStorage() {
        try {
            runStats.reset();
            runStats.accumulate(worker.scanAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same walk as deleteImages over the external video table, ordered by title, and
     * deletes each row through the URI built below with its _ID appended.
     */
    private static void deleteVideos(Activity me) {
        final String FIELD_NAME = MediaStore.Video.Media.DATA;
        try {
            ContentResolver cr = me.getContentResolver();
            Uri uri = Uri.parse("content://media/external/images/media");
            Cursor c = me.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String name = c.getString(c.getColumnIndex(FIELD_NAME));
                int ID = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
                cr.delete(Uri.withAppendedPath(uri, "" + ID), null, null);
                c.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyResult(Context context, int iconId, int appNameId) {
        CleanEngine.notifyResult(context, iconId, appNameId);
    }

    // Uses hidden framework APIs to find a removable storage volume; returns "" if none is found.
    private static String getRemovableStoragePath() {
        try {
            Class<?> envClass = Class.forName("android.os.Environment$UserEnvironment");
            Method getExternalDirsMethod = envClass.getDeclaredMethod("getExternalDirs");
            getExternalDirsMethod.setAccessible(true);
            Class<?> userHandleClass = Class.forName("android.os.UserHandle");
            Method myUserIdMethod = userHandleClass.getDeclaredMethod("myUserId");
            myUserIdMethod.setAccessible(true);
            // myUserId is static, so invoke ignores the receiver argument; the user id picks which
            // UserEnvironment has its external directories listed.
            int myUserId = (Integer) myUserIdMethod.invoke(UserHandle.class);
            Object environment = envClass.getDeclaredConstructor(int.class).newInstance(myUserId);
            File[] files = (File[]) getExternalDirsMethod.invoke(environment);
            // The first directory the platform reports as removable wins. With none, or when any
            // reflective step throws, the empty string below is returned and callers skip the
            // removable pass.
            for (int i = 0; i < files.length; ++i) {
                if (Environment.isExternalStorageRemovable(files[i])) {
                    return files[i].getPath();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static RunStats getRunStats() {
        return runStats;
    }

    /**
     * totalSize takes each pass's cacheSize, and the other fields add the matching ScanStats
     * fields, so a primary pass plus a removable pass sum both volumes.
     */
    public static class TotalStats {
        public long totalSize = 0;
        public long imageSize = 0;
        public long videoSize = 0;
        public long audioSize = 0;
        public long docSize = 0;
        public long apkSize = 0;
        public long wechatSize = 0;
        public long qqSize = 0;

        void reset() {
            totalSize = 0;
            imageSize = 0;
            videoSize = 0;
            audioSize = 0;
            docSize = 0;
            apkSize = 0;
            wechatSize = 0;
            qqSize = 0;
        }

        void accumulate(worker.ScanStats stats) {
            totalSize += stats.cacheSize;
            imageSize += stats.imageSize;
            videoSize += stats.videoSize;
            audioSize += stats.audioSize;
            docSize += stats.docSize;
            apkSize += stats.apkSize;
            wechatSize += stats.wechatSize;
            qqSize += stats.qqSize;
        }
    }

    /**
     * Has the same shape as TotalStats but is fed from the scan fields: totalSize from
     * scannedSize, the per-type sizes from scanned*, and wechatSize and qqSize from wechatBytes
     * and qqBytes rather than from the ScanStats fields of the same name.
     */
    public static class RunStats {
        public long totalSize = 0;
        public long imageSize = 0;
        public long videoSize = 0;
        public long audioSize = 0;
        public long docSize = 0;
        public long apkSize = 0;
        public long wechatSize = 0;
        public long qqSize = 0;

        void reset() {
            totalSize = 0;
            imageSize = 0;
            videoSize = 0;
            audioSize = 0;
            docSize = 0;
            apkSize = 0;
            wechatSize = 0;
            qqSize = 0;
        }

        void accumulate(worker.ScanStats stats) {
            totalSize += stats.scannedSize;
            imageSize += stats.scannedImage;
            videoSize += stats.scannedVideo;
            audioSize += stats.scannedAudio;
            docSize += stats.scannedDoc;
            apkSize += stats.scannedApk;
            wechatSize += stats.wechatBytes;
            qqSize += stats.qqBytes;
        }
    }

    /**
     * Used by cleanWithProgress. onProgress comes from the worker's monitor thread, while
     * onComplete and onError come from the thread that started the clean.
     */
    public interface CleanListener {
        void onComplete();

        void onProgress(int percent);

        void onError();
    }

    /**
     * Called on the calling thread, by cleanWithMode and cleanWithCallback, once media deletion is
     * done or once any step throws.
     */
    public interface CompletionListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Configures the OkGo singleton with an OkHttp client that logs full bodies under the
     * CleanHttp tag. It sets 60-second read, write and connect timeouts, keeps cookies in a
     * database store, uses no response cache and retries three times. It runs again on every
     * openHome call.
     */
    private static void initHttpClient() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpInterceptor = new HttpLoggingInterceptor("CleanHttp");
        httpInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        httpInterceptor.setColorLevel(Level.SEVERE);
        httpBuilder.addInterceptor(httpInterceptor);
        httpBuilder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        httpBuilder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        httpBuilder.cookieJar(new CookieJarImpl(new DBCookieStore(AppInfo.getApp())));
        OkGo h = OkGo.getInstance();
        h.init(AppInfo.getApp());
        h.setOkHttpClient(httpBuilder.build());
        h.setCacheMode(CacheMode.NO_CACHE);
        h.setCacheTime(-1L);
        h.setRetryCount(3);
    }

    /**
     * Starts CleanEngine directly, without the accessibility and model checks that
     * startIfAccessible makes first.
     */
    public static void startEngine() {
        CleanEngine.start();
    }
}
