package sdk.clean.app.util;

import android.content.Context;

import java.io.File;

import app.clean.ui.util.FormatUtils;

/**
 * 缓存大小
 */
public class CacheUtil {

    /**
     * Size of the app's internal and external cache folders, as FormatUtils writes it ("0KB" when
     * both are empty).
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return FormatUtils.formatSize(size);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
