/*
 * Holds a flat table of public int constants keyed by view and attribute names, one value per
 * name. The 330 values are distinct and together cover every integer from 2131623936 to 2131624265
 * with no gap, so any new constant given a value inside that range would repeat an existing one.
 * The declaration order rarely follows the numbers, and nothing here is computed at run time.
 */
package com.sytevo.feast.androidv2;

/**
 * Has no instance members and no declared constructor, so Java gives it a public no-argument one,
 * and all use goes through the class name, as in ViewIds.tab_1. Each field is a constant variable
 * with a literal initializer. That lets it serve as a case label in a switch, and code that
 * references it takes the value in when that code is built, so changing a value here means
 * rebuilding the code that uses it.
 */
public final class ViewIds {

    /**
     * Declared first yet holds 2131624238, near the top of the range, while the smallest value,
     * 2131623936, belongs to action_bar_activity_content two entries down; find a value by
     * searching for the number, not by position.
     */
    public static final int action0 = 2131624238;

    public static final int action_bar = 2131624057;

    public static final int action_bar_activity_content = 2131623936;

    public static final int action_bar_container = 2131624056;

    public static final int action_bar_root = 2131624052;

    public static final int action_bar_spinner = 2131623937;

    public static final int action_bar_subtitle = 2131624026;

    public static final int action_bar_title = 2131624025;

    public static final int action_context_bar = 2131624058;

    public static final int action_divider = 2131624242;

    public static final int action_menu_divider = 2131623938;

    public static final int action_menu_presenter = 2131623939;

    /**
     * Declared among the action names, but its value 2131623940 places it between
     * action_menu_presenter at 2131623939 and home at 2131623941.
     */
    public static final int cast_notification_id = 2131623940;

    public static final int action_mode_close_button = 2131624027;

    public static final int action_mode_bar = 2131624054;

    public static final int action_mode_bar_stub = 2131624053;

    public static final int activity_chooser_view_content = 2131624028;

    public static final int adjust_height = 2131623989;

    public static final int adjust_width = 2131623990;

    public static final int alertTitle = 2131624040;

    public static final int home = 2131623941;

    public static final int item_touch_helper_previous_elevation = 2131623942;

    /**
     * contentPanel breaks the run around it: home and item_touch_helper_previous_elevation hold
     * 2131623941 and 2131623942, progress_circular resumes at 2131623943, and contentPanel's own
     * 2131624041 sits next to alertTitle's 2131624040.
     */
    public static final int contentPanel = 2131624041;

    /**
     * From progress_circular at 2131623943 to middle at 2131623988, each field is exactly one more
     * than the one above it, 46 fields in a row; adjust_height and adjust_width continue the count
     * at 2131623989 and 2131623990 but are declared much higher up.
     */
    public static final int progress_circular = 2131623943;

    public static final int progress_horizontal = 2131623944;

    public static final int split_action_bar = 2131623945;

    public static final int up = 2131623946;

    public static final int view_offset_helper = 2131623947;

    public static final int listMode = 2131623948;

    public static final int normal = 2131623949;

    public static final int tabMode = 2131623950;

    public static final int disableHome = 2131623951;

    public static final int homeAsUp = 2131623952;

    public static final int none = 2131623953;

    public static final int showCustom = 2131623954;

    public static final int showHome = 2131623955;

    public static final int showTitle = 2131623956;

    public static final int useLogo = 2131623957;

    public static final int enterAlways = 2131623958;

    public static final int enterAlwaysCollapsed = 2131623959;

    public static final int exitUntilCollapsed = 2131623960;

    public static final int scroll = 2131623961;

    public static final int snap = 2131623962;

    public static final int wrap_content = 2131623963;

    public static final int parallax = 2131623964;

    public static final int pin = 2131623965;

    public static final int bottom = 2131623966;

    public static final int center = 2131623967;

    public static final int center_horizontal = 2131623968;

    public static final int center_vertical = 2131623969;

    public static final int end = 2131623970;

    public static final int fill_vertical = 2131623971;

    public static final int left = 2131623972;

    public static final int right = 2131623973;

    public static final int start = 2131623974;

    public static final int top = 2131623975;

    public static final int multiply = 2131623976;

    public static final int screen = 2131623977;

    public static final int src_atop = 2131623978;

    public static final int src_in = 2131623979;

    public static final int src_over = 2131623980;

    public static final int clip_horizontal = 2131623981;

    public static final int clip_vertical = 2131623982;

    public static final int fill = 2131623983;

    public static final int fill_horizontal = 2131623984;

    public static final int slide = 2131623985;

    public static final int mini = 2131623986;

    public static final int beginning = 2131623987;

    public static final int middle = 2131623988;

    /**
     * terrain, satellite and hybrid run downward from 2131623993 to 2131623991, and
     * collapseActionView (2131623995) precedes always (2131623994); from ifRoom at 2131623996 the
     * count climbs by one per line again through donate_with_google at 2131624017.
     */
    public static final int terrain = 2131623993;

    public static final int satellite = 2131623992;

    public static final int hybrid = 2131623991;

    public static final int collapseActionView = 2131623995;

    public static final int always = 2131623994;

    public static final int ifRoom = 2131623996;

    public static final int never = 2131623997;

    public static final int withText = 2131623998;

    public static final int fixed = 2131623999;

    public static final int scrollable = 2131624000;

    public static final int triangle = 2131624001;

    public static final int underline = 2131624002;

    public static final int holo_dark = 2131624003;

    public static final int holo_light = 2131624004;

    public static final int production = 2131624005;

    public static final int sandbox = 2131624006;

    public static final int strict_sandbox = 2131624007;

    public static final int test = 2131624008;

    public static final int buyButton = 2131624009;

    public static final int selectionDetails = 2131624010;

    public static final int match_parent = 2131624011;

    public static final int book_now = 2131624012;

    public static final int buy_now = 2131624013;

    public static final int buy_with = 2131624014;

    public static final int buy_with_google = 2131624015;

    public static final int donate_with = 2131624016;

    public static final int donate_with_google = 2131624017;

    /**
     * These names break order: logo_only, declared after google_wallet_monochrome, holds
     * 2131624018, classic holds 2131624019 and google_wallet_classic 2131624020, then grayscale
     * and monochrome close the group at 2131624023 and 2131624024.
     */
    public static final int google_wallet_classic = 2131624020;

    public static final int classic = 2131624019;

    public static final int google_wallet_grayscale = 2131624021;

    public static final int google_wallet_monochrome = 2131624022;

    public static final int logo_only = 2131624018;

    public static final int grayscale = 2131624023;

    public static final int monochrome = 2131624024;

    /**
     * From default_activity_button through shortcut, the entries cover 2131624029 to 2131624051 in
     * shuffled order, for example image at 2131624030 after list_item at 2131624032; the two
     * values missing from that span, 2131624040 and 2131624041, belong to alertTitle and
     * contentPanel.
     */
    public static final int default_activity_button = 2131624031;

    public static final int list_item = 2131624032;

    public static final int image = 2131624030;

    public static final int expand_activities_button = 2131624029;

    public static final int icon = 2131624033;

    public static final int title = 2131624034;

    public static final int parentPanel = 2131624037;

    public static final int spacer = 2131624036;

    public static final int buttonPanel = 2131624035;

    public static final int topPanel = 2131624038;

    public static final int title_template = 2131624039;

    public static final int scrollView = 2131624043;

    public static final int scrollIndicatorUp = 2131624042;

    public static final int textSpacerNoButtons = 2131624044;

    public static final int scrollIndicatorDown = 2131624045;

    public static final int checkbox = 2131624049;

    public static final int custom = 2131624047;

    public static final int customPanel = 2131624046;

    public static final int expanded_menu = 2131624048;

    public static final int radio = 2131624051;

    public static final int shortcut = 2131624050;

    /**
     * select_dialog_listview (2131624071) caps the search entries below it, which fill 2131624059
     * to 2131624070 in no fixed order; decor_content_parent's 2131624055 sits beside
     * action_bar_container at 2131624056.
     */
    public static final int select_dialog_listview = 2131624071;

    public static final int decor_content_parent = 2131624055;

    public static final int search_voice_btn = 2131624070;

    public static final int search_mag_icon = 2131624064;

    public static final int search_close_btn = 2131624067;

    public static final int search_src_text = 2131624066;

    public static final int submit_area = 2131624068;

    public static final int search_plate = 2131624065;

    public static final int search_go_btn = 2131624069;

    public static final int search_edit_frame = 2131624063;

    public static final int search_bar = 2131624060;

    public static final int search_button = 2131624062;

    public static final int search_badge = 2131624061;

    public static final int edit_query = 2131624059;

    /**
     * buttons, disconnect and stop take 2131624235 to 2131624237, action0's 2131624238 fills the
     * slot after stop, and cancel_action, status_bar_latest_event_content and media_actions
     * continue at 2131624239 to 2131624241, with action_divider at 2131624242.
     */
    public static final int buttons = 2131624235;

    public static final int disconnect = 2131624236;

    public static final int stop = 2131624237;

    public static final int cancel_action = 2131624239;

    public static final int status_bar_latest_event_content = 2131624240;

    public static final int media_actions = 2131624241;

    /**
     * From play_pause at 2131624230 down to tv_name at 2131624075, the values fall by one per line
     * except in two places: v_center and tv_question (2131624208, 2131624207) come ahead of
     * btn_answer2 and btn_answer1 (2131624210, 2131624209), and tv_detail (2131624148) comes ahead
     * of btn_view_coupon (2131624149).
     */
    public static final int play_pause = 2131624230;

    public static final int art = 2131624229;

    public static final int default_control_frame = 2131624228;

    public static final int media_route_control_frame = 2131624227;

    public static final int settings = 2131624226;

    public static final int route_name = 2131624225;

    public static final int title_bar = 2131624224;

    public static final int media_route_list = 2131624223;

    public static final int imageView = 2131624222;

    public static final int btn_send_wish = 2131624221;

    public static final int et_wish = 2131624220;

    public static final int ll_wish = 2131624219;

    public static final int vote_list_view = 2131624218;

    public static final int btn_wish_item = 2131624217;

    public static final int btn_wish_list = 2131624216;

    public static final int btn_wish_vote = 2131624215;

    public static final int webView = 2131624214;

    public static final int btn_shake = 2131624213;

    public static final int iv_title = 2131624212;

    public static final int iv_bg = 2131624211;

    public static final int v_center = 2131624208;

    public static final int tv_question = 2131624207;

    public static final int btn_answer2 = 2131624210;

    public static final int btn_answer1 = 2131624209;

    public static final int vv = 2131624206;

    public static final int btn_logout = 2131624205;

    public static final int box_logout = 2131624204;

    public static final int btn_forget = 2131624203;

    public static final int btn_change = 2131624202;

    public static final int box_change = 2131624201;

    public static final int btn_modify = 2131624200;

    public static final int box_modify = 2131624199;

    public static final int btn_signin = 2131624198;

    public static final int box_signin = 2131624197;

    public static final int btn_register = 2131624196;

    public static final int box_register = 2131624195;

    public static final int btn_push = 2131624194;

    public static final int ll_keyword = 2131624193;

    public static final int city = 2131624192;

    public static final int country = 2131624191;

    public static final int ll_picker = 2131624190;

    public static final int fl_box = 2131624189;

    public static final int btn_keyword = 2131624188;

    public static final int btn_region = 2131624187;

    public static final int ll_segment = 2131624186;

    public static final int ll_footer = 2131624185;

    public static final int iv_gift = 2131624184;

    public static final int sv_root = 2131624183;

    public static final int tv_sc_title = 2131624182;

    public static final int scratch_view = 2131624181;

    public static final int et_cpassword = 2131624180;

    public static final int tv_pp = 2131624179;

    public static final int et_cpwd = 2131624178;

    public static final int et_pwd = 2131624177;

    public static final int et_old_pwd = 2131624176;

    public static final int btn_bind = 2131624175;

    public static final int et_name = 2131624174;

    public static final int img_next = 2131624173;

    public static final int img_last = 2131624172;

    public static final int btn_privacy = 2131624171;

    public static final int btn_login = 2131624170;

    public static final int sv_input = 2131624169;

    public static final int iv_coming_soon = 2131624168;

    /**
     * Numbered names do not follow their digits here: home_btn9 holds 2131624167 and home_btn1
     * holds 2131624081, and home_btn7 sits above home_btn8, so no home_btn id can be reached from
     * another by arithmetic on its digit.
     */
    public static final int home_btn9 = 2131624167;

    public static final int home_btn7 = 2131624166;

    public static final int home_btn8 = 2131624165;

    public static final int home_btn6 = 2131624164;

    public static final int home_btn4 = 2131624163;

    public static final int home_btn5 = 2131624162;

    public static final int ll_content = 2131624161;

    public static final int indicator = 2131624160;

    public static final int view_pager = 2131624159;

    public static final int rl_top = 2131624158;

    public static final int et_email = 2131624157;

    public static final int sv_ctn = 2131624156;

    public static final int tv_nofav = 2131624155;

    public static final int tv_login = 2131624154;

    public static final int store_box = 2131624153;

    public static final int bb_stores = 2131624152;

    public static final int tv_not_duration = 2131624151;

    public static final int tv_open_time = 2131624150;

    public static final int tv_detail = 2131624148;

    public static final int btn_view_coupon = 2131624149;

    public static final int btn_view_booking = 2131624147;

    public static final int view_booking = 2131624146;

    public static final int view_booking_line = 2131624145;

    public static final int btn_callout = 2131624144;

    public static final int btn_show_address = 2131624143;

    public static final int tv_address = 2131624142;

    public static final int box_address = 2131624141;

    public static final int tv_shop_name = 2131624140;

    public static final int tv_category = 2131624139;

    public static final int iv_image = 2131624138;

    public static final int iv_coupon = 2131624137;

    public static final int btn_add_calendar = 2131624136;

    public static final int tv_ctitle = 2131624135;

    public static final int sp_city = 2131624134;

    public static final int et_keyword = 2131624133;

    public static final int btn_city = 2131624132;

    public static final int ll_search = 2131624131;

    public static final int et_password = 2131624130;

    public static final int et_birthday = 2131624129;

    public static final int et_id = 2131624128;

    public static final int btn_submit = 2131624127;

    public static final int ll_category = 2131624126;

    public static final int h_scrollview = 2131624125;

    public static final int map = 2131624124;

    public static final int tv_notice = 2131624123;

    public static final int tv_info = 2131624122;

    public static final int vv_blank = 2131624121;

    public static final int tvv_title = 2131624120;

    public static final int listView = 2131624119;

    public static final int tv_agreement = 2131624118;

    public static final int btn_agree = 2131624117;

    public static final int btn_cancel = 2131624116;

    public static final int ll_btn = 2131624115;

    public static final int iv_ad = 2131624114;

    public static final int tv_ag_title = 2131624113;

    public static final int tab_bar = 2131624112;

    public static final int navigation_bar = 2131624111;

    public static final int design_menu_item_action_area = 2131624110;

    public static final int design_menu_item_action_area_stub = 2131624109;

    public static final int design_menu_item_text = 2131624108;

    public static final int design_navigation_view = 2131624107;

    public static final int navigation_header_container = 2131624106;

    public static final int snackbar_action = 2131624105;

    public static final int snackbar_text = 2131624104;

    public static final int btn_vote = 2131624103;

    public static final int tv_count = 2131624102;

    public static final int img_color = 2131624101;

    public static final int btn_map = 2131624100;

    public static final int btn_call = 2131624099;

    public static final int btn_item = 2131624098;

    public static final int bg_box = 2131624097;

    public static final int rl_box = 2131624096;

    public static final int img_cate = 2131624095;

    public static final int btn_list = 2131624094;

    public static final int tv_subtitle = 2131624093;

    public static final int tv_distance = 2131624092;

    public static final int img_arrow = 2131624091;

    public static final int img_icon = 2131624090;

    public static final int country_name = 2131624089;

    public static final int home_tv1 = 2131624088;

    public static final int home_tv2 = 2131624087;

    public static final int home_tv3 = 2131624086;

    public static final int home_iv3 = 2131624085;

    public static final int home_iv2 = 2131624084;

    public static final int home_iv1 = 2131624083;

    public static final int home_btn3 = 2131624082;

    public static final int home_btn1 = 2131624081;

    public static final int home_btn2 = 2131624080;

    public static final int img_banner = 2131624079;

    public static final int tv_duration = 2131624078;

    public static final int tv_title = 2131624077;

    public static final int big_btn = 2131624076;

    public static final int tv_name = 2131624075;

    /**
     * content_frame, btn_category and v_line climb from 2131624072 to 2131624074, between
     * select_dialog_listview at 2131624071 and tv_name at 2131624075.
     */
    public static final int content_frame = 2131624072;

    public static final int btn_category = 2131624073;

    public static final int v_line = 2131624074;

    /**
     * btn_back (2131624257) and btn_home (2131624259) leave 2131624258 to img_logo, which is
     * declared after the tab entries.
     */
    public static final int btn_back = 2131624257;

    public static final int btn_home = 2131624259;

    /**
     * tab_1 through tab_5 are the one numbered set that tracks its digit: tab_n equals 2131624259
     * + n, so tab_3 is 2131624262; btn_home holds 2131624259 itself, and selected, at 2131624265,
     * is the largest value in the class.
     */
    public static final int tab_1 = 2131624260;

    public static final int tab_2 = 2131624261;

    public static final int tab_3 = 2131624262;

    public static final int tab_4 = 2131624263;

    public static final int tab_5 = 2131624264;

    public static final int selected = 2131624265;

    public static final int img_logo = 2131624258;

    /**
     * txtName down to tv_message fall by one from 2131624256 to 2131624252, directly under
     * btn_back's 2131624257.
     */
    public static final int txtName = 2131624256;

    public static final int imgIcon = 2131624255;

    public static final int tv_item = 2131624254;

    public static final int tv_my_message = 2131624253;

    public static final int tv_message = 2131624252;

    /**
     * time, line1, chronometer, line3, text, text2, info and end_padder share 2131624243 to
     * 2131624250 in shuffled order, for example line1 at 2131624243 but line3 at 2131624247 and
     * text2 at 2131624246; iv_icon follows at 2131624251, just below tv_message at 2131624252.
     */
    public static final int time = 2131624244;

    public static final int line1 = 2131624243;

    public static final int chronometer = 2131624245;

    public static final int line3 = 2131624247;

    public static final int text = 2131624248;

    public static final int text2 = 2131624246;

    public static final int info = 2131624249;

    public static final int end_padder = 2131624250;

    public static final int iv_icon = 2131624251;

    /**
     * The last four entries fill the values between two runs: text_wrapper and subtitle hold
     * 2131624231 and 2131624232, just above play_pause at 2131624230, and
     * media_route_volume_layout and media_route_volume_slider hold 2131624233 and 2131624234, just
     * below buttons at 2131624235.
     */
    public static final int subtitle = 2131624232;

    public static final int text_wrapper = 2131624231;

    public static final int media_route_volume_slider = 2131624234;

    public static final int media_route_volume_layout = 2131624233;

}
