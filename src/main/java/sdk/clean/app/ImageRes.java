package sdk.clean.app;

import app.R;

/**
 * 底部标签图标 id: each field is the selector drawable of the same name in res/drawable.
 */
public final class ImageRes {
    public static final int tab_home_select = R.drawable.tab_home_select;
    public static final int tab_me_select = R.drawable.tab_me_select;
}
