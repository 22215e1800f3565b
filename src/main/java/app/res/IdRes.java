/*
 * Maps names to int values in the same way as DrawableRes. Every field is a public static final
 * int with a literal initializer, so it is a compile-time constant that is inlined into each
 * referencing class and can be used as a switch case label. Values rise strictly from 2131230722
 * to 2131231053, with gaps between some neighbours, and none repeats. The whole range lies below
 * DrawableRes's smallest value, 2131492864, by at least 261811. A number taken from one class
 * therefore never equals a number taken from the other, and the two can be told apart by range
 * alone.
 */
package app.res;

/**
 * Final, like DrawableRes, so the set of names cannot be extended or hidden by subclassing. The
 * default public constructor still exists but adds nothing beyond the static fields.
 */
public final class IdRes {
    /**
     * Field names keep their case exactly as written. Java identifiers are case-sensitive, so
     * ChasingDots and the other capitalised names here are distinct from any lower-case spelling
     * and must be referenced with matching case.
     */
    public final static int ChasingDots = 2131230722;
    public final static int Circle = 2131230723;
    public final static int CubeGrid = 2131230724;
    public final static int DoubleBounce = 2131230725;
    /**
     * The number 2131230726 is skipped between DoubleBounce and FadingCircle, so values are not
     * contiguous. Code that computes 2131230722 plus a list position would land on a number no
     * field here holds.
     */
    public final static int FadingCircle = 2131230727;
    public final static int FoldingCube = 2131230728;
    public final static int MultiplePulse = 2131230730;
    public final static int MultiplePulseRing = 2131230731;
    public final static int Pulse = 2131230732;
    public final static int PulseRing = 2131230733;
    public final static int RotatingCircle = 2131230734;
    public final static int RotatingPlane = 2131230735;
    /**
     * A three-step jump: RotatingPlane is 2131230735 and ThreeBounce is 2131230738, with nothing
     * listed between them.
     */
    public final static int ThreeBounce = 2131230738;
    public final static int WanderingCubes = 2131230739;
    public final static int Wave = 2131230740;
    /**
     * From action_bar at 2131230741 through alertTitle at 2131230761, the values run without a
     * gap, 21 consecutive numbers. After that, async resumes at 2131230764.
     */
    public final static int action_bar = 2131230741;
    public final static int action_bar_activity_content = 2131230742;
    public final static int action_bar_container = 2131230743;
    public final static int action_bar_root = 2131230744;
    public final static int action_bar_spinner = 2131230745;
    public final static int action_bar_subtitle = 2131230746;
    public final static int action_bar_title = 2131230747;
    public final static int action_container = 2131230748;
    public final static int action_context_bar = 2131230749;
    public final static int action_divider = 2131230750;
    public final static int action_image = 2131230751;
    public final static int action_menu_divider = 2131230752;
    public final static int action_menu_presenter = 2131230753;
    public final static int action_mode_bar = 2131230754;
    public final static int action_mode_bar_stub = 2131230755;
    public final static int action_mode_close_button = 2131230756;
    public final static int action_text = 2131230757;
    public final static int actions = 2131230758;
    public final static int activity_chooser_view_content = 2131230759;
    public final static int add = 2131230760;
    public final static int alertTitle = 2131230761;
    public final static int async = 2131230764;
    public final static int auto = 2131230765;
    /**
     * The name back has the value 2131230766 here but 2131492865 in DrawableRes. These are
     * separate fields, so the qualifying class decides which number a reference compiles to.
     * Static-importing both classes on demand leaves a bare back ambiguous. The same holds for
     * cloud, launcher, mine_mail and rocket, which also appear in both classes with different
     * values.
     */
    public final static int back = 2131230766;
    public final static int bgaqrcode_camera_preview = 2131230769;
    public final static int blocking = 2131230770;
    public final static int bottom = 2131230771;
    public final static int buttonPanel = 2131230773;
    public final static int cache_bg = 2131230774;
    public final static int cache_clean_success_lin = 2131230775;
    public final static int cache_success_text = 2131230776;
    public final static int cancel_btn = 2131230777;
    public final static int center = 2131230778;
    /**
     * checkbox at 2131230782 sits four above center at 2131230778. From here through cleaning_list
     * at 2131230811, the sequence runs 30 values without a gap.
     */
    public final static int checkbox = 2131230782;
    public final static int chronometer = 2131230783;
    public final static int clean_anim = 2131230784;
    public final static int clean_anim_complete = 2131230785;
    public final static int clean_anim_size = 2131230786;
    public final static int clean_anim_size_lin = 2131230787;
    public final static int clean_anim_size_unit = 2131230788;
    public final static int clean_home_back = 2131230789;
    public final static int clean_layout = 2131230790;
    public final static int clean_list_item_number = 2131230791;
    public final static int clean_list_item_pic = 2131230792;
    public final static int clean_list_item_type = 2131230793;
    public final static int clean_out_lin = 2131230794;
    public final static int clean_progressbar_one = 2131230795;
    public final static int clean_progressbar_text = 2131230796;
    public final static int clean_progressbar_three = 2131230797;
    public final static int clean_progressbar_two = 2131230798;
    public final static int clean_rel = 2131230799;
    public final static int clean_success_btn = 2131230800;
    public final static int clean_success_duihao_layout = 2131230801;
    public final static int clean_success_head_des = 2131230802;
    public final static int clean_success_head_name = 2131230803;
    public final static int clean_success_list_lin_bg = 2131230804;
    public final static int clean_success_recyclerview = 2131230805;
    public final static int clean_success_text_lin = 2131230806;
    public final static int clean_success_text_re = 2131230807;
    public final static int clean_success_view = 2131230808;
    public final static int clean_swirl_pic = 2131230809;
    public final static int cleaning_layout = 2131230810;
    public final static int cleaning_list = 2131230811;
    /**
     * cloud jumps three from cleaning_list, from 2131230811 to 2131230814. complete_clean_btn_text
     * then skips 2131230815, so even short stretches here are not contiguous.
     */
    public final static int cloud = 2131230814;
    public final static int complete_clean_btn_text = 2131230816;
    public final static int complete_schedule_lin = 2131230817;
    public final static int container = 2131230818;
    public final static int content = 2131230819;
    public final static int contentPanel = 2131230820;
    public final static int coordinator = 2131230821;
    public final static int cos = 2131230822;
    public final static int custom = 2131230823;
    public final static int customPanel = 2131230824;
    public final static int decor_content_parent = 2131230825;
    public final static int default_activity_button = 2131230826;
    public final static int design_bottom_sheet = 2131230827;
    public final static int design_menu_item_action_area = 2131230828;
    public final static int design_menu_item_action_area_stub = 2131230829;
    public final static int design_menu_item_text = 2131230830;
    public final static int design_navigation_view = 2131230831;
    /**
     * A four-step jump follows this field: 2131230832 is followed by edit_query at 2131230836. end
     * at 2131230837 is then followed by expand_activities_button at 2131230841.
     */
    public final static int dialoa_time_text = 2131230832;
    public final static int edit_query = 2131230836;
    public final static int end = 2131230837;
    public final static int expand_activities_button = 2131230841;
    public final static int expanded_menu = 2131230842;
    public final static int fill = 2131230843;
    public final static int filled = 2131230846;
    public final static int fixed = 2131230847;
    public final static int forever = 2131230848;
    public final static int ghost_view = 2131230849;
    public final static int group_divider = 2131230851;
    public final static int home = 2131230853;
    /**
     * From home_anim at 2131230855 through icon_group at 2131230871, the values are consecutive,
     * 17 numbers. image then follows at 2131230873, and home itself sits two below at 2131230853.
     */
    public final static int home_anim = 2131230855;
    public final static int home_anim_bg_in = 2131230856;
    public final static int home_anim_bg_out = 2131230857;
    public final static int home_anim_layout = 2131230858;
    public final static int home_anim_percentage = 2131230859;
    public final static int home_anim_percentage_des = 2131230860;
    public final static int home_anim_percentage_percentsign = 2131230861;
    public final static int home_anim_space = 2131230862;
    public final static int home_list_item_des = 2131230863;
    public final static int home_list_item_name = 2131230864;
    public final static int home_list_layout = 2131230865;
    public final static int home_list_layout_bg = 2131230866;
    public final static int home_out_lin = 2131230867;
    public final static int home_recyclerview = 2131230868;
    public final static int home_scan_bg_fram = 2131230869;
    public final static int icon = 2131230870;
    public final static int icon_group = 2131230871;
    public final static int image = 2131230873;
    public final static int info = 2131230874;
    public final static int inside = 2131230875;
    public final static int italic = 2131230877;
    public final static int item_touch_helper_previous_elevation = 2131230878;
    public final static int labeled = 2131230879;
    public final static int largeLabel = 2131230880;
    public final static int launcher = 2131230881;
    public final static int left = 2131230882;
    /**
     * line1 and line3 are adjacent values, 2131230883 and 2131230884. The digits in the names bear
     * no relation to the spacing of the numbers.
     */
    public final static int line1 = 2131230883;
    public final static int line3 = 2131230884;
    public final static int listMode = 2131230885;
    public final static int list_item = 2131230886;
    public final static int loading11 = 2131230887;
    public final static int loading_statu = 2131230888;
    public final static int loading_wait_text = 2131230889;
    public final static int lottie_layer_name = 2131230890;
    public final static int main_tab = 2131230891;
    public final static int main_viewpager = 2131230892;
    public final static int masked = 2131230893;
    public final static int message = 2131230894;
    /**
     * mine_mail at 2131230896 follows message at 2131230894. Its DrawableRes namesake holds
     * 2131492924, a different number, so the two cannot be swapped for one another.
     */
    public final static int mine_mail = 2131230896;
    public final static int mine_versionname = 2131230897;
    public final static int mini = 2131230898;
    public final static int mtrl_child_content_container = 2131230899;
    public final static int mtrl_internal_children_alpha_tag = 2131230900;
    public final static int multiply = 2131230901;
    public final static int navigation_header_container = 2131230902;
    public final static int none = 2131230904;
    public final static int normal = 2131230905;
    public final static int notification_background = 2131230906;
    public final static int notification_main_column = 2131230907;
    public final static int notification_main_column_container = 2131230908;
    public final static int outline = 2131230909;
    public final static int parallax = 2131230911;
    public final static int parentPanel = 2131230913;
    public final static int parent_matrix = 2131230914;
    public final static int pin = 2131230916;
    public final static int progress = 2131230917;
    public final static int progress_circular = 2131230918;
    public final static int progress_horizontal = 2131230919;
    /**
     * From qrcode_iv at 2131230921 through screen at 2131230958, the values are consecutive, 38
     * numbers, the longest unbroken run in this class.
     */
    public final static int qrcode_iv = 2131230921;
    public final static int radio = 2131230922;
    public final static int recyclerView = 2131230923;
    public final static int request = 2131230924;
    public final static int restart = 2131230925;
    public final static int restore_clean_btn = 2131230926;
    public final static int reverse = 2131230927;
    public final static int right = 2131230928;
    public final static int right_icon = 2131230929;
    public final static int right_side = 2131230930;
    /**
     * rocket holds 2131230931 here and 2131492932 in DrawableRes. A reference with the wrong class
     * prefix still compiles, but it yields the other table's number.
     */
    public final static int rocket = 2131230931;
    public final static int root = 2131230932;
    public final static int save_image_matrix = 2131230933;
    public final static int save_non_transition_alpha = 2131230934;
    public final static int save_scale_type = 2131230935;
    public final static int scan_anim = 2131230936;
    public final static int scan_anim_end_bg_in = 2131230937;
    public final static int scan_anim_end_size = 2131230938;
    public final static int scan_anim_end_unit = 2131230939;
    public final static int scan_anim_point = 2131230940;
    public final static int scan_anim_re = 2131230941;
    public final static int scan_end_lin = 2131230942;
    public final static int scan_end_lottie = 2131230943;
    public final static int scan_file_type = 2131230944;
    public final static int scan_list_item_bg = 2131230945;
    public final static int scan_list_layout = 2131230946;
    public final static int scan_list_lin_bg = 2131230947;
    public final static int scan_list_size = 2131230948;
    public final static int scan_out_end_lin = 2131230949;
    public final static int scan_recyclerview = 2131230950;
    public final static int scan_start_btn = 2131230951;
    public final static int scan_success_head_des = 2131230952;
    public final static int scan_success_head_title = 2131230953;
    public final static int scan_success_layout = 2131230954;
    public final static int scan_success_layout_head = 2131230955;
    public final static int scan_success_list_layout = 2131230956;
    public final static int scan_success_recyclerview = 2131230957;
    public final static int screen = 2131230958;
    public final static int scrollIndicatorDown = 2131230960;
    public final static int scrollIndicatorUp = 2131230961;
    /**
     * scrollView (2131230962) and scroll_view (2131230963) differ only in underscore and case.
     * Mixing them up compiles without complaint and silently selects the neighbouring number, so
     * each reference must use the exact spelling intended.
     */
    public final static int scrollView = 2131230962;
    public final static int scroll_view = 2131230963;
    public final static int scrollable = 2131230964;
    public final static int search_badge = 2131230965;
    public final static int search_bar = 2131230966;
    public final static int search_button = 2131230967;
    public final static int search_close_btn = 2131230968;
    public final static int search_edit_frame = 2131230969;
    public final static int search_go_btn = 2131230970;
    public final static int search_mag_icon = 2131230971;
    public final static int search_plate = 2131230972;
    public final static int search_src_text = 2131230973;
    public final static int search_voice_btn = 2131230974;
    public final static int select_dialog_listview = 2131230975;
    public final static int selected = 2131230976;
    public final static int shortcut = 2131230977;
    /**
     * sin comes four after shortcut, 2131230977 to 2131230981. cos, earlier at 2131230822, is a
     * separate field with an unrelated value.
     */
    public final static int sin = 2131230981;
    public final static int smallLabel = 2131230982;
    public final static int snackbar_action = 2131230983;
    public final static int snackbar_text = 2131230984;
    /**
     * spacer at 2131230987 jumps three from snackbar_text at 2131230984. split_action_bar at
     * 2131230988 is then followed by src_atop at 2131230991.
     */
    public final static int spacer = 2131230987;
    public final static int split_action_bar = 2131230988;
    public final static int src_atop = 2131230991;
    public final static int src_in = 2131230992;
    public final static int src_over = 2131230993;
    public final static int start = 2131230995;
    public final static int start_cache_clean_btn = 2131230996;
    public final static int statusbarutil_fake_status_bar_view = 2131230999;
    public final static int statusbarutil_translucent_view = 2131231000;
    public final static int stretch = 2131231001;
    public final static int submenuarrow = 2131231002;
    public final static int submit_area = 2131231003;
    public final static int success = 2131231004;
    public final static int success_iv = 2131231005;
    public final static int success_list = 2131231006;
    public final static int tabMode = 2131231007;
    public final static int tab_iv = 2131231008;
    public final static int tab_tex = 2131231009;
    public final static int tag_transition_group = 2131231010;
    public final static int tag_unhandled_key_event_manager = 2131231011;
    public final static int tag_unhandled_key_listeners = 2131231012;
    /**
     * text, text11 and text2 are three distinct fields holding 2131231013, 2131231014 and
     * 2131231015 in that order. The numbers in their names have no bearing on their values.
     */
    public final static int text = 2131231013;
    public final static int text11 = 2131231014;
    public final static int text2 = 2131231015;
    public final static int textSpacerNoButtons = 2131231016;
    public final static int textSpacerNoTitle = 2131231017;
    /**
     * text_input_password_toggle at 2131231019 skips 2131231018 after textSpacerNoTitle. From here
     * through up at 2131231043, the values run consecutively.
     */
    public final static int text_input_password_toggle = 2131231019;
    public final static int text_view = 2131231020;
    public final static int textinput_counter = 2131231021;
    public final static int textinput_error = 2131231022;
    public final static int textinput_helper_text = 2131231023;
    public final static int time = 2131231024;
    public final static int title = 2131231025;
    public final static int titleDividerNoCustom = 2131231026;
    public final static int title_name = 2131231027;
    public final static int title_template = 2131231028;
    public final static int top = 2131231029;
    public final static int topPanel = 2131231030;
    public final static int touch_outside = 2131231031;
    public final static int transition_current_scene = 2131231032;
    public final static int transition_layout_save = 2131231033;
    public final static int transition_position = 2131231034;
    public final static int transition_scene_layoutid_cache = 2131231035;
    public final static int transition_transform = 2131231036;
    public final static int tv_message_cancel = 2131231037;
    public final static int tv_message_confirm = 2131231038;
    public final static int tv_message_message = 2131231039;
    public final static int tv_message_title = 2131231040;
    public final static int uniform = 2131231041;
    public final static int unlabeled = 2131231042;
    public final static int up = 2131231043;
    /**
     * user_privacy and user_protocol are adjacent values, 2131231045 and 2131231046, after a skip
     * from up at 2131231043.
     */
    public final static int user_privacy = 2131231045;
    public final static int user_protocol = 2131231046;
    public final static int v_message_line = 2131231047;
    public final static int view_offset_helper = 2131231048;
    public final static int visible = 2131231049;
    public final static int webview = 2131231050;
    /**
     * The last and largest value, 2131231053, comes after a jump of three from webview at
     * 2131231050. A new field reusing any number already present in this class would still
     * compile. However, a switch naming both fields as case labels would then fail with a
     * duplicate label.
     */
    public final static int wrap_content = 2131231053;
}
