package app.clean.ui.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 大小格式化
 */
public class FormatUtils {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    /**
     * Bytes as text with at most two decimals and a two-letter unit, from KB up, e.g. 0 -> "0KB",
     * 1536 -> "1.5KB", 52428800 -> "50MB". Callers split the last two characters off as the unit.
     */
    public static String formatSize(long size) {
        double value = size / 1024d;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value)
                + UNITS[unit];
    }
}
