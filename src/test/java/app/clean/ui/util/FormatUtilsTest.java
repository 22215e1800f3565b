package app.clean.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The size texts that the scan screen splits and the cache screen reads. */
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

}
