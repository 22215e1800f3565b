package app.util;

import android.content.Context;
import android.os.Environment;

import com.zenritro.sdkui.bean.SDCardInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 存储空间信息: the phone's own storage and a removable SD card, and their sizes in GB.
 */
public class StorageUtils {

    /**
     * The removable SD card, or null when the phone has none mounted. Storage that is only an
     * area of the phone's own memory is not counted again here.
     */
    public static SDCardInfo getSdCardInfo() {
        if (Environment.isExternalStorageRemovable()
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getInfo(Environment.getExternalStorageDirectory());
        }
        return null;
    }

    /**
     * 系统存储: the volume that holds the app's own files.
     */
    public static SDCardInfo getSystemSpaceInfo(Context context) {
        return getInfo(context.getFilesDir());
    }

    private static SDCardInfo getInfo(File path) {
        SDCardInfo info = new SDCardInfo();
        info.total = path.getTotalSpace();
        info.free = path.getUsableSpace();
        return info;
    }

    /**
     * Bytes as a number of GB with at most two decimals and a dot, e.g. 52613349376 -> "49".
     * Callers parse it back, so the text never holds a unit or a locale's comma.
     */
    public static String formatSizeNumber(long size) {
        return new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
                .format(size / 1024d / 1024d / 1024d);
    }
}
