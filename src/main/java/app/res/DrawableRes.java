/*
 * Holds named int constants, one per field, so other code can refer to each value by name instead
 * of writing the raw number. The class has no methods and no state beyond these values. Every
 * field is static final with a literal initializer, which makes it a compile-time constant. javac
 * copies each value into every class that uses it, so a changed number reaches that class only
 * after it is recompiled. Values are listed in strictly ascending order, and none repeats within
 * the class.
 */
package app.res;

/**
 * Declared final, so no subclass can add fields that hide these names. No constructor is declared,
 * so the default public one remains, but an instance offers nothing the static fields do not.
 */
public final class DrawableRes {
    /**
     * Because each value is a constant expression, it can serve as a case label in a switch. A
     * second field given the same number would make two such labels collide at compile time.
     */
    public final static int appli = 2131492864;
    /**
     * The name back also appears in IdRes with the different value 2131230766, so the class prefix
     * decides which number a reference gets. Static-importing both classes on demand would make a
     * bare back ambiguous.
     */
    public final static int back = 2131492865;
    public final static int bigfile = 2131492866;
    public final static int btn_bg = 2131492867;
    public final static int btn_wrap_bg = 2131492868;
    public final static int call = 2131492869;
    public final static int canliu = 2131492870;
    public final static int clean_cache = 2131492871;
    public final static int clean_fast = 2131492872;
    public final static int clean_full = 2131492873;
    public final static int clean_gb = 2131492874;
    public final static int clean_home_apk = 2131492875;
    public final static int clean_home_back_right = 2131492876;
    public final static int clean_home_bg = 2131492877;
    public final static int clean_home_call = 2131492878;
    public final static int clean_home_canliu = 2131492879;
    public final static int clean_home_pic = 2131492880;
    public final static int clean_home_qq = 2131492881;
    public final static int clean_home_system = 2131492882;
    public final static int clean_home_video = 2131492883;
    public final static int clean_home_wechat = 2131492884;
    public final static int clean_mb = 2131492885;
    public final static int clean_none = 2131492886;
    public final static int clean_pic = 2131492887;
    public final static int clean_succ = 2131492888;
    public final static int clean_success_cir = 2131492889;
    public final static int clean_success_duihao = 2131492890;
    public final static int clean_video = 2131492891;
    public final static int cloud = 2131492892;
    public final static int dialog_close = 2131492893;
    public final static int fangdajing = 2131492894;
    public final static int fanhui = 2131492895;
    public final static int file = 2131492896;
    public final static int finish = 2131492897;
    public final static int home_anim_bg = 2131492898;
    public final static int home_anim_in_bg = 2131492899;
    public final static int home_btn = 2131492900;
    public final static int home_cache_bg = 2131492901;
    public final static int home_cache_bg_p = 2131492902;
    public final static int home_list_item_complete = 2131492903;
    public final static int home_list_item_complete_p = 2131492904;
    public final static int home_list_item_fast = 2131492905;
    public final static int home_list_item_fast_ok = 2131492906;
    public final static int home_list_item_fast_p = 2131492907;
    public final static int home_list_item_full = 2131492908;
    public final static int home_list_item_full_no = 2131492909;
    public final static int home_list_item_full_ok = 2131492910;
    public final static int home_list_item_full_p = 2131492911;
    /**
     * Numbering skips here: 2131492911 is followed by 2131492914. A constant's position in the
     * list therefore cannot be derived as its value minus 2131492864.
     */
    public final static int ico_clean = 2131492914;
    public final static int install = 2131492915;
    public final static int launcher = 2131492916;
    public final static int list_scan_bg = 2131492917;
    public final static int main_home_tab_select = 2131492918;
    public final static int main_home_tab_un = 2131492919;
    public final static int main_mine_tab_select = 2131492920;
    public final static int main_mine_tab_un = 2131492921;
    public final static int mine_background = 2131492922;
    /**
     * Another skip, from 2131492922 to 2131492924. The same happens between shape and
     * start_clean_bg, which jump from 2131492939 to 2131492942.
     */
    public final static int mine_mail = 2131492924;
    public final static int nav_icon_back = 2131492925;
    public final static int progressbar_no = 2131492926;
    public final static int progressbar_ok = 2131492927;
    public final static int qq = 2131492928;
    public final static int qrcode_default_grid_scan_line = 2131492929;
    public final static int qrcode_default_scan_line = 2131492930;
    public final static int restore_iv = 2131492931;
    public final static int rocket = 2131492932;
    public final static int scan_bg = 2131492933;
    public final static int scan_circle = 2131492934;
    public final static int scan_list_bg = 2131492935;
    public final static int scan_success_bg = 2131492936;
    public final static int scaning_bg = 2131492937;
    public final static int self_logo = 2131492938;
    public final static int shape = 2131492939;
    public final static int start_clean_bg = 2131492942;
    public final static int success_apk2 = 2131492943;
    public final static int success_call2 = 2131492944;
    public final static int success_file2 = 2131492945;
    public final static int success_pic2 = 2131492946;
    public final static int success_qq2 = 2131492947;
    public final static int success_uninst2 = 2131492948;
    public final static int success_video2 = 2131492949;
    public final static int success_wechat2 = 2131492950;
    public final static int swirl = 2131492951;
    public final static int wait_clean_cir = 2131492952;
    /**
     * This is the largest value here. At 2131492953 it leaves 15990694 of headroom below
     * Integer.MAX_VALUE (2147483647), so every literal in the class fits an int without overflow.
     */
    public final static int wechat = 2131492953;
}
