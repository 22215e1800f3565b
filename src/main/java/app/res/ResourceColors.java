package app.res;

import app.R;

/**
 * 颜色资源 id: each field is the colour of the same name in res/values/colors.xml.
 */
public final class ResourceColors {
    public static final int black_card = R.color.black_card;
    public static final int black_theme = R.color.black_theme;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
    public static final int white_1 = R.color.white_1;
}
