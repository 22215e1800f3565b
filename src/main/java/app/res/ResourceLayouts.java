package app.res;

import app.R;

/**
 * 布局资源 id: each field is the layout of the same name in res/layout.
 */
public final class ResourceLayouts {
    public static final int activity_clean_cache = R.layout.activity_clean_cache;
    public static final int activity_clean_end = R.layout.activity_clean_end;
    public static final int activity_clean_home1 = R.layout.activity_clean_home1;
    public static final int activity_clean_main = R.layout.activity_clean_main;
    public static final int activity_clean_success = R.layout.activity_clean_success;
    public static final int activity_cleaning = R.layout.activity_cleaning;
    public static final int activity_scan_success = R.layout.activity_scan_success;
    public static final int activity_start_clean = R.layout.activity_start_clean;
    public static final int activity_test = R.layout.activity_test;
    public static final int activity_webview = R.layout.activity_webview;
    public static final int clean_list_item = R.layout.clean_list_item;
    public static final int clean_loading_layout = R.layout.clean_loading_layout;
    public static final int dialog_message = R.layout.dialog_message;
    public static final int dialog_qrcode = R.layout.dialog_qrcode;
    public static final int dialog_time_layout = R.layout.dialog_time_layout;
    public static final int home_list_item = R.layout.home_list_item;
    public static final int scan_list_item = R.layout.scan_list_item;
    public static final int success_list_item = R.layout.success_list_item;
    public static final int tablayout_iv = R.layout.tablayout_iv;
}
