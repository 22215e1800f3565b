/*
 * Holds int constants named after strings used by the app's screens. The constants are grouped
 * under short headings for the profile page, QR code, clean prompts and permission dialogs, with
 * the home list names after them and then a long run of names with abc_, mtrl_ and similar
 * prefixes. Some fields are given a value where they are declared. The rest are blank finals that
 * are each assigned once in the static block at the end. The values are plain literals, and
 * nothing here checks that they are distinct.
 */
package app.res;

/**
 * 字符串资源 id
 */
public final class ResourceIds {

    /**我的**/
    public static final int me_about_text = 2131624001;
    /**
     * Fields given a literal at declaration are compile-time constants. Code that reads them
     * copies the value when that code is compiled, so changing a value here requires recompiling
     * those callers. These fields can also serve as switch case labels.
     */
    public static final int me_contact_text = 2131624002;
    public static final int me_dintroduce_text = 2131624003;
    /**
     * Blank final with no initializer; Java requires exactly one assignment to it in the static
     * block below, and a missing or second assignment fails compilation.
     */
    public static final int me_email_content;
    public static final int me_email_tip;
    public static final int me_email_title;
    public static final int user_privacy = 2131624026;


    /**二维码**/
    public static final int qrcode_btn_text;
    public static final int qrcode_title;

    /**清理提示**/
    public static final int cleaning_out_tip_name;
    public static final int cleaning_out_tip_text;
    public static final int common_cancel;
    public static final int common_confirm1;
    public static final int common_confirm;


    /**
     * user_protocol, like user_privacy, is set at declaration even though it sits among groups
     * whose fields are filled in by the static block.
     */
    public static final int user_protocol = 2131624028;

    /**
     * Blank finals such as this are not compile-time constants, so they cannot be used as case
     * labels. They are read from this class at run time, and the first such read runs the static
     * initializer.
     */
    public static final int dialog_time_text;

    public static final int title_settings_dialog;

    /**权限框**/
    public static final int rationale_ask;
    public static final int rationale_ask_again;


    /**
     * app_name and the home_list_* and home_anim_space_text fields are also blank finals; the
     * static block sets each name and des pair, e.g. home_list_fast_name and home_list_fast_des.
     */
    public static final int app_name;
    public static final int home_list_fast_name;
    public static final int home_list_fast_des;
    public static final int home_list_full_name;
    public static final int home_list_full_des;
    public static final int home_list_complete_name;
    public static final int home_list_complete_des;
    public static final int home_list_quicken_name;
    public static final int home_list_quicken_des;
    public static final int home_anim_space_text;
    /**
     * From here to the end of the field list every id is set at declaration, so all of them are
     * compile-time constants.
     */
    public static final int accessibility_description = 2131623975;
    public static final int accessibility_label = 2131623976;
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    public static final int abc_menu_alt_shortcut_label = 2131623956;
    public static final int abc_menu_ctrl_shortcut_label = 2131623957;
    public static final int abc_menu_delete_shortcut_label = 2131623958;
    public static final int abc_menu_enter_shortcut_label = 2131623959;
    public static final int abc_menu_function_shortcut_label = 2131623960;
    public static final int abc_menu_meta_shortcut_label = 2131623961;
    public static final int abc_menu_shift_shortcut_label = 2131623962;
    public static final int abc_menu_space_shortcut_label = 2131623963;
    public static final int abc_menu_sym_shortcut_label = 2131623964;
    public static final int abc_prepend_shortcut_label = 2131623965;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    public static final int appbar_scrolling_view_behavior = 2131623978;
    public static final int bottom_sheet_behavior = 2131623979;
    public static final int character_counter_content_description = 2131623980;
    public static final int character_counter_pattern = 2131623981;
    public static final int fab_transformation_scrim_behavior = 2131623989;
    public static final int fab_transformation_sheet_behavior = 2131623990;
    public static final int hide_bottom_view_on_scroll_behavior = 2131623991;
    public static final int mtrl_chip_close_icon_content_description = 2131624007;
    public static final int my_email = 2131624008;
    public static final int password_toggle_content_description = 2131624009;
    public static final int path_password_eye = 2131624010;
    public static final int path_password_eye_mask_strike_through = 2131624011;
    public static final int path_password_eye_mask_visible = 2131624012;
    public static final int path_password_strike_through = 2131624013;
    public static final int search_menu_title = 2131624019;
    public static final int status_bar_notification_info_overflow = 2131624024;

    static {
        app_name = 2131623977;
        cleaning_out_tip_name = 2131623982;
        cleaning_out_tip_text = 2131623983;
        common_cancel = 2131623984;
        common_confirm = 2131623985;
        common_confirm1 = 2131623986;
        dialog_time_text = 2131623988;
        home_anim_space_text = 2131623992;
        home_list_complete_des = 2131623993;
        home_list_complete_name = 2131623994;
        home_list_fast_des = 2131623995;
        home_list_fast_name = 2131623996;
        home_list_full_des = 2131623997;
        home_list_full_name = 2131623998;
        home_list_quicken_des = 2131623999;
        home_list_quicken_name = 2131624000;
        me_email_content = 2131624004;
        me_email_tip = 2131624005;
        me_email_title = 2131624006;
        qrcode_btn_text = 2131624015;
        qrcode_title = 2131624016;
        rationale_ask = 2131624017;
        rationale_ask_again = 2131624018;
        title_settings_dialog = 2131624025;
    }

}
