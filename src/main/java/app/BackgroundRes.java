package app;

/**
 * 首页列表背景 id: each field is the drawable of the same name in res/drawable.
 */
public final class BackgroundRes {
    public static final int home_list_item_cache_bg = R.drawable.home_list_item_cache_bg;
    public static final int home_list_item_complete_bg = R.drawable.home_list_item_complete_bg;
    public static final int home_list_item_fast_bg = R.drawable.home_list_item_fast_bg;
    public static final int home_list_item_full_bg = R.drawable.home_list_item_full_bg;
}
