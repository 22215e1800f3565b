package app.clean.ui.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import app.util.StorageUtils;

/** The size texts that the scan screen splits and the home ring parses back. */
public class FormatUtilsTest {

    @Test
    public void sizeTextEndsInATwoLetterUnitFromKbUp() {
        // The scan screen cuts the last two characters off as the unit; the cache screen looks
        // for "0KB" when there is nothing to clean.
        assertEquals("0KB", FormatUtils.formatSize(0));
        assertEquals("0.5KB", FormatUtils.formatSize(512));
        assertEquals("1023KB", FormatUtils.formatSize(1023 * 1024));
        assertEquals("1MB", FormatUtils.formatSize(1024 * 1024));
        assertEquals("1.5GB", FormatUtils.formatSize(3L << 29));
    }

    @Test
    public void gbNumberParsesBackUnderAnyLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5f, Float.parseFloat(StorageUtils.formatSizeNumber(3L << 29)), 0f);
            assertEquals("64", StorageUtils.formatSizeNumber(64L << 30));
        } finally {
            Locale.setDefault(before);
        }
    }
}
