/*
 * Holds one compile-time int constant per resource id name in the com.megvii.common package, so
 * Java code can refer to a view or tag id by a stable field instead of a raw number. Callers read
 * these fields directly, for example in findViewById or as View tag keys, and the class carries no
 * state or behaviour beyond the values themselves. Because every field is static final and set
 * from a literal, javac copies the value into each class that reads it. A value changed here
 * therefore reaches other code only after that code is recompiled too.
 */
package com.megvii.common;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. It is used only through its static fields.
 */
public final class R$id {
    /**
     * Fields are listed in ASCII name order, and their values rise in the same order. Capitalised
     * names such as FILL through Translate sort before every lowercase name. That is why FILL
     * holds 2131296260 while accelerate, the first lowercase name, holds 2131296279.
     */
    public static final int FILL = 2131296260;
    public static final int FixedBehind = 2131296262;
    public static final int FixedFront = 2131296263;
    public static final int MatchLayout = 2131296265;
    public static final int STROKE = 2131296273;
    public static final int Scale = 2131296275;
    public static final int Translate = 2131296278;
    public static final int accelerate = 2131296279;
    /**
     * Each value is a constant expression, so it may appear as a case label in a switch over a
     * view id, which would not compile if the field were not final.
     */
    public static final int accessibility_action_clickable_span = 2131296280;
    /**
     * The numbered names sort as text, not as numbers, so the values do not follow the numeric
     * suffix. After accessibility_custom_action_1 (2131296282) comes _10 (2131296283), not _2.
     * Code that picks one of these actions by index needs an explicit lookup from index to field
     * rather than adding the index to action_0.
     */
    public static final int accessibility_custom_action_0 = 2131296281;
    public static final int accessibility_custom_action_1 = 2131296282;
    public static final int accessibility_custom_action_10 = 2131296283;
    public static final int accessibility_custom_action_11 = 2131296284;
    public static final int accessibility_custom_action_12 = 2131296285;
    public static final int accessibility_custom_action_13 = 2131296286;
    public static final int accessibility_custom_action_14 = 2131296287;
    public static final int accessibility_custom_action_15 = 2131296288;
    public static final int accessibility_custom_action_16 = 2131296289;
    public static final int accessibility_custom_action_17 = 2131296290;
    public static final int accessibility_custom_action_18 = 2131296291;
    public static final int accessibility_custom_action_19 = 2131296292;
    /**
     * Worked example of the text ordering: accessibility_custom_action_2 is 2131296293, one above
     * _19 (2131296292). Computing action_0 plus 2 gives 2131296283, which is the value of _10, the
     * wrong action.
     */
    public static final int accessibility_custom_action_2 = 2131296293;
    public static final int accessibility_custom_action_20 = 2131296294;
    public static final int accessibility_custom_action_21 = 2131296295;
    public static final int accessibility_custom_action_22 = 2131296296;
    public static final int accessibility_custom_action_23 = 2131296297;
    public static final int accessibility_custom_action_24 = 2131296298;
    public static final int accessibility_custom_action_25 = 2131296299;
    public static final int accessibility_custom_action_26 = 2131296300;
    public static final int accessibility_custom_action_27 = 2131296301;
    public static final int accessibility_custom_action_28 = 2131296302;
    public static final int accessibility_custom_action_29 = 2131296303;
    public static final int accessibility_custom_action_3 = 2131296304;
    public static final int accessibility_custom_action_30 = 2131296305;
    public static final int accessibility_custom_action_31 = 2131296306;
    public static final int accessibility_custom_action_4 = 2131296307;
    public static final int accessibility_custom_action_5 = 2131296308;
    public static final int accessibility_custom_action_6 = 2131296309;
    public static final int accessibility_custom_action_7 = 2131296310;
    public static final int accessibility_custom_action_8 = 2131296311;
    public static final int accessibility_custom_action_9 = 2131296312;
    /**
     * Values within the same prefix group are not all consecutive, so code must never step from
     * one field to the next by adding one.
     */
    public static final int action = 2131296313;
    public static final int action0 = 2131296314;
    public static final int action_bar = 2131296315;
    public static final int action_bar_activity_content = 2131296316;
    public static final int action_bar_container = 2131296317;
    public static final int action_bar_root = 2131296318;
    public static final int action_bar_spinner = 2131296319;
    public static final int action_bar_subtitle = 2131296320;
    public static final int action_bar_title = 2131296321;
    public static final int action_container = 2131296322;
    public static final int action_context_bar = 2131296323;
    public static final int action_divider = 2131296324;
    public static final int action_image = 2131296325;
    public static final int action_menu_divider = 2131296326;
    public static final int action_menu_presenter = 2131296327;
    public static final int action_mode_bar = 2131296328;
    public static final int action_mode_bar_stub = 2131296329;
    public static final int action_mode_close_button = 2131296330;
    public static final int action_text = 2131296331;
    public static final int actionbarLayoutId = 2131296332;
    public static final int actions = 2131296333;
    public static final int activity_chooser_view_content = 2131296334;
    /**
     * The jump from activity_chooser_view_content (2131296334) to add (2131296339) skips four
     * values. Gaps like this one mean the numbering here is not contiguous, and arithmetic between
     * two fields gives no meaningful result.
     */
    public static final int add = 2131296339;
    public static final int alertTitle = 2131296340;
    public static final int all = 2131296342;
    public static final int allsize_textview = 2131296343;
    public static final int appsize_textview = 2131296347;
    public static final int asConfigured = 2131296350;
    public static final int async = 2131296351;
    public static final int auto_focus = 2131296357;
    public static final int autofitViewPager = 2131296358;
    public static final int banner_body = 2131296362;
    public static final int banner_content_root = 2131296363;
    public static final int banner_data_key = 2131296364;
    public static final int banner_image = 2131296365;
    public static final int banner_image_only = 2131296366;
    public static final int banner_pos_key = 2131296367;
    public static final int banner_root = 2131296368;
    public static final int banner_text_container = 2131296369;
    public static final int banner_title = 2131296370;
    public static final int blocking = 2131296384;
    public static final int bottom = 2131296385;
    public static final int bounce = 2131296391;
    public static final int btnCancel = 2131296396;
    public static final int btnSubmit = 2131296397;
    public static final int btn_cancel = 2131296406;
    public static final int btn_get_video = 2131296415;
    public static final int btn_pick_photo = 2131296419;
    public static final int btn_record_video = 2131296422;
    public static final int btn_take_photo = 2131296430;
    public static final int buttonPanel = 2131296434;
    public static final int cancel_action = 2131296436;
    public static final int cancel_bg = 2131296437;
    public static final int cancel_imageview = 2131296439;
    public static final int center = 2131296443;
    /**
     * Another gap, from center (2131296443) to checkbox (2131296566), shows that distance between
     * two values says nothing about how related the names are.
     */
    public static final int checkbox = 2131296566;
    public static final int chronometer = 2131296573;
    public static final int content = 2131296794;
    public static final int contentPanel = 2131296795;
    public static final int content_container = 2131296796;
    public static final int content_layout = 2131296797;
    public static final int content_textview = 2131296798;
    public static final int cos = 2131296803;
    public static final int custom = 2131296807;
    public static final int customPanel = 2131296808;
    public static final int day = 2131296813;
    public static final int decelerate = 2131296814;
    public static final int decode = 2131296816;
    public static final int decode_failed = 2131296817;
    public static final int decode_succeeded = 2131296818;
    public static final int decor_content_parent = 2131296819;
    public static final int default_activity_button = 2131296820;
    public static final int deltaRelative = 2131296822;
    public static final int dialog_button = 2131296829;
    public static final int divider = 2131296837;
    public static final int download_info_progress = 2131296839;
    public static final int download_success_size = 2131296840;
    public static final int dragDown = 2131296841;
    public static final int dragLeft = 2131296843;
    public static final int dragRight = 2131296844;
    public static final int dragUp = 2131296846;
    public static final int easeIn = 2131296850;
    public static final int easeInOut = 2131296851;
    public static final int easeOut = 2131296852;
    public static final int edit_query = 2131296856;
    public static final int emptyView = 2131296858;
    public static final int enable_service_text = 2131296861;
    public static final int end = 2131296862;
    public static final int end_padder = 2131296864;
    public static final int et_password = 2131296891;
    public static final int et_phone = 2131296894;
    public static final int et_phone_code = 2131296895;
    public static final int expand_activities_button = 2131296927;
    public static final int expanded_menu = 2131296928;
    public static final int fl_video_content = 2131296940;
    public static final int flip = 2131296941;
    public static final int forever = 2131296943;
    public static final int fragment_container_view_tag = 2131296947;
    /**
     * Names ending in _tag, and the tag_ group further down, fit View.setTag(int, Object). That
     * method throws IllegalArgumentException when the key is not an application resource id. A key
     * for it must therefore be taken from a field like this, not from an arbitrary int literal.
     */
    public static final int glide_custom_view_target_tag = 2131296952;
    public static final int gone = 2131296953;
    public static final int group_divider = 2131296958;
    public static final int hms_message_text = 2131297025;
    public static final int hms_progress_bar = 2131297026;
    public static final int hms_progress_text = 2131297027;
    public static final int home = 2131297028;
    public static final int horizontal = 2131297031;
    public static final int hour = 2131297033;
    public static final int icon = 2131297034;
    public static final int icon_group = 2131297038;
    public static final int ijk_video_player = 2131297043;
    public static final int image = 2131297045;
    public static final int imageView = 2131297049;
    public static final int imgRichpushBtnBack = 2131297055;
    public static final int imgView = 2131297056;
    public static final int img_close = 2131297058;
    public static final int info = 2131297064;
    public static final int invisible = 2131297065;
    public static final int italic = 2131297069;
    /**
     * Like the tag names, this value can key per-view data stored with setTag and read back with
     * getTag on the same id. The same constant must be used on both sides for the lookup to match.
     */
    public static final int item_touch_helper_previous_elevation = 2131297070;
    public static final int iv_add = 2131297076;
    public static final int iv_back = 2131297084;
    public static final int iv_flash = 2131297103;
    public static final int iv_password_delete = 2131297129;
    public static final int iv_password_eye = 2131297131;
    public static final int iv_phone_delete = 2131297134;
    public static final int iv_phonecode_delete = 2131297135;
    public static final int iv_right = 2131297139;
    public static final int iv_video_fullscreen = 2131297163;
    public static final int iv_video_playcontrol = 2131297164;
    public static final int iv_video_playcontrol_pause = 2131297165;
    public static final int iv_video_preview = 2131297166;
    public static final int iv_video_retry = 2131297167;
    public static final int jad_action = 2131297172;
    public static final int jad_desc = 2131297173;
    public static final int jad_download_size = 2131297174;
    public static final int jad_download_status = 2131297175;
    public static final int jad_download_success = 2131297176;
    public static final int jad_download_success_status = 2131297177;
    public static final int jad_download_text = 2131297178;
    public static final int jad_icon = 2131297179;
    public static final int jad_root_view = 2131297180;
    public static final int jumpToEnd = 2131297181;
    public static final int jumpToStart = 2131297182;
    public static final int launch_product_query = 2131297191;
    public static final int layout_version_2 = 2131297199;
    public static final int left = 2131297201;
    public static final int line1 = 2131297208;
    public static final int line3 = 2131297209;
    public static final int linear = 2131297211;
    public static final int listMode = 2131297218;
    public static final int list_item = 2131297222;
    public static final int ll_back = 2131297239;
    public static final int ll_dialog_content = 2131297267;
    public static final int ll_loadingdialog_content = 2131297291;
    public static final int loading_tv = 2131297362;
    public static final int ltr = 2131297371;
    public static final int media_actions = 2131297499;
    public static final int message = 2131297500;
    public static final int middle_line = 2131297502;
    public static final int min = 2131297504;
    public static final int month = 2131297507;
    public static final int multiply = 2131297542;
    public static final int name = 2131297551;
    public static final int nameTv = 2131297552;
    public static final int name_layout = 2131297553;
    public static final int name_textview = 2131297554;
    public static final int none = 2131297560;
    public static final int normal = 2131297561;
    public static final int notification_background = 2131297562;
    public static final int notification_main_column = 2131297563;
    public static final int notification_main_column_container = 2131297564;
    /**
     * options1, options2 and options3 happen to be consecutive (2131297570 to 2131297572), but
     * that is only a result of name order. Per the gaps elsewhere, no code should rely on it.
     */
    public static final int options1 = 2131297570;
    public static final int options2 = 2131297571;
    public static final int options3 = 2131297572;
    public static final int optionspicker = 2131297573;
    public static final int outmost_container = 2131297576;
    public static final int packed = 2131297579;
    public static final int paddingView = 2131297580;
    public static final int parent = 2131297582;
    public static final int parentPanel = 2131297583;
    public static final int parentRelative = 2131297584;
    public static final int path = 2131297588;
    public static final int pathRelative = 2131297589;
    public static final int pb_video_loading = 2131297590;
    public static final int percent = 2131297592;
    public static final int popLayoutId = 2131297594;
    public static final int pop_layout = 2131297595;
    public static final int position = 2131297596;
    public static final int preview_view = 2131297601;
    public static final int progress_circular = 2131297605;
    public static final int progress_horizontal = 2131297606;
    public static final int pure_cyan = 2131297609;
    public static final int pure_teal = 2131297610;
    public static final int pushPrograssBar = 2131297611;
    public static final int push_big_bigtext_defaultView = 2131297612;
    public static final int push_big_bigview_defaultView = 2131297613;
    public static final int push_big_defaultView = 2131297614;
    public static final int push_big_notification = 2131297615;
    public static final int push_big_notification_content = 2131297616;
    public static final int push_big_notification_date = 2131297617;
    public static final int push_big_notification_icon = 2131297618;
    public static final int push_big_notification_icon2 = 2131297619;
    public static final int push_big_notification_title = 2131297620;
    public static final int push_big_pic_default_Content = 2131297621;
    public static final int push_big_text_notification_area = 2131297622;
    public static final int push_notification_banner_icon = 2131297623;
    public static final int push_notification_banner_img = 2131297624;
    public static final int push_notification_banner_layout = 2131297625;
    public static final int push_notification_big_icon = 2131297626;
    public static final int push_notification_content = 2131297627;
    public static final int push_notification_content_one_line = 2131297628;
    public static final int push_notification_date = 2131297629;
    public static final int push_notification_dot = 2131297630;
    public static final int push_notification_fb_content = 2131297631;
    public static final int push_notification_fb_content_no_like1 = 2131297632;
    public static final int push_notification_fb_content_no_like2 = 2131297633;
    public static final int push_notification_fb_content_no_like3 = 2131297634;
    public static final int push_notification_fb_content_no_like4 = 2131297635;
    public static final int push_notification_for_bottom_margin = 2131297636;
    public static final int push_notification_header_expand = 2131297637;
    public static final int push_notification_header_neg_fb = 2131297638;
    public static final int push_notification_layout_lefttop = 2131297639;
    public static final int push_notification_layout_time = 2131297640;
    public static final int push_notification_main_layout = 2131297641;
    public static final int push_notification_null = 2131297642;
    public static final int push_notification_small_icon = 2131297643;
    public static final int push_notification_style_1 = 2131297644;
    public static final int push_notification_style_1_banner_icon = 2131297645;
    public static final int push_notification_style_1_big_icon = 2131297646;
    public static final int push_notification_style_1_content = 2131297647;
    public static final int push_notification_style_1_date = 2131297648;
    public static final int push_notification_style_1_main_layout = 2131297649;
    public static final int push_notification_style_1_title = 2131297650;
    public static final int push_notification_style_default = 2131297651;
    public static final int push_notification_sub_title = 2131297652;
    public static final int push_notification_title = 2131297653;
    public static final int push_pure_bigview_banner = 2131297654;
    public static final int push_pure_bigview_expanded = 2131297655;
    public static final int push_pure_close = 2131297656;
    public static final int push_root_view = 2131297657;
    public static final int quit = 2131297658;
    public static final int radio = 2131297659;
    public static final int random = 2131297664;
    public static final int rectangles = 2131297682;
    public static final int recyclerView = 2131297683;
    public static final int refreshLayout = 2131297685;
    public static final int restart_preview = 2131297702;
    public static final int return_scan_result = 2131297705;
    public static final int reverseSawtooth = 2131297706;
    public static final int right = 2131297707;
    public static final int right_icon = 2131297710;
    public static final int right_side = 2131297711;
    public static final int rlRichpushTitleBar = 2131297712;
    public static final int rl_video_bottomcontent = 2131297718;
    public static final int rtl = 2131297742;
    public static final int rv_tab = 2131297771;
    public static final int rv_topbar = 2131297772;
    public static final int sawtooth = 2131297779;
    public static final int sb_video_process = 2131297780;
    public static final int screen = 2131297782;
    public static final int scrollIndicatorDown = 2131297784;
    public static final int scrollIndicatorUp = 2131297785;
    public static final int scrollView = 2131297786;
    public static final int scroll_layout = 2131297788;
    public static final int search_badge = 2131297791;
    public static final int search_bar = 2131297792;
    public static final int search_button = 2131297793;
    public static final int search_close_btn = 2131297794;
    public static final int search_edit_frame = 2131297795;
    public static final int search_go_btn = 2131297796;
    public static final int search_mag_icon = 2131297797;
    public static final int search_plate = 2131297798;
    public static final int search_src_text = 2131297799;
    public static final int search_voice_btn = 2131297800;
    public static final int second = 2131297801;
    public static final int select_dialog_listview = 2131297805;
    public static final int shortcut = 2131297809;
    public static final int sin = 2131297813;
    public static final int size_layout = 2131297815;
    public static final int sl_oval = 2131297817;
    public static final int spacer = 2131297895;
    public static final int spline = 2131297897;
    public static final int split_action_bar = 2131297898;
    public static final int split_line = 2131297899;
    public static final int spread = 2131297900;
    public static final int spread_inside = 2131297901;
    public static final int square = 2131297902;
    public static final int src_atop = 2131297903;
    public static final int src_in = 2131297904;
    public static final int src_over = 2131297905;
    public static final int srl_classics_arrow = 2131297906;
    public static final int srl_classics_center = 2131297907;
    public static final int srl_classics_progress = 2131297908;
    public static final int srl_classics_title = 2131297909;
    public static final int srl_classics_update = 2131297910;
    public static final int srl_tag = 2131297911;
    public static final int standard = 2131297912;
    public static final int start = 2131297913;
    public static final int startHorizontal = 2131297914;
    public static final int startVertical = 2131297916;
    public static final int status_bar_latest_event_content = 2131297920;
    public static final int submenuarrow = 2131297923;
    public static final int submit_area = 2131297924;
    public static final int tabMode = 2131297929;
    public static final int tabView = 2131297930;
    public static final int table = 2131297931;
    /**
     * The tag_ entries form a block of mostly consecutive values. tag_img (2131297937) and
     * tag_screen_reader_focusable (2131297941) still leave a gap, so even within one prefix the
     * values are not dense.
     */
    public static final int tag_accessibility_actions = 2131297932;
    public static final int tag_accessibility_clickable_spans = 2131297933;
    public static final int tag_accessibility_heading = 2131297934;
    public static final int tag_accessibility_pane_title = 2131297935;
    public static final int tag_img = 2131297937;
    public static final int tag_screen_reader_focusable = 2131297941;
    public static final int tag_transition_group = 2131297944;
    public static final int tag_unhandled_key_event_manager = 2131297945;
    public static final int tag_unhandled_key_listeners = 2131297946;
    /**
     * text (2131297965) and text2 (2131297967) differ by two, not one, which is another place
     * where index-style arithmetic would pick the wrong id.
     */
    public static final int text = 2131297965;
    public static final int text2 = 2131297967;
    public static final int textSpacerNoButtons = 2131297969;
    public static final int textSpacerNoTitle = 2131297970;
    public static final int third_app_dl_progress_text = 2131297993;
    public static final int third_app_dl_progressbar = 2131297994;
    public static final int third_app_warn_text = 2131297995;
    public static final int time = 2131297997;
    public static final int timepicker = 2131297998;
    public static final int title = 2131298000;
    public static final int titleBar = 2131298001;
    public static final int titleDividerNoCustom = 2131298003;
    public static final int title_template = 2131298006;
    public static final int toggle = 2131298008;
    public static final int top = 2131298009;
    public static final int topPanel = 2131298011;
    public static final int transitionToEnd = 2131298017;
    public static final int transitionToStart = 2131298018;
    public static final int triangle = 2131298024;
    public static final int tvRichpushTitle = 2131298027;
    public static final int tvTitle = 2131298028;
    public static final int tv_cancel = 2131298047;
    public static final int tv_confirm = 2131298059;
    public static final int tv_content = 2131298060;
    public static final int tv_country_code = 2131298063;
    public static final int tv_flash_tip = 2131298089;
    public static final int tv_getphone_code = 2131298091;
    public static final int tv_name = 2131298134;
    public static final int tv_right = 2131298176;
    public static final int tv_tag = 2131298207;
    public static final int tv_title = 2131298214;
    public static final int tv_video_starttime = 2131298235;
    public static final int tv_video_totaltime = 2131298236;
    public static final int uniform = 2131298252;
    public static final int up = 2131298255;
    public static final int v21 = 2131298299;
    public static final int value = 2131298302;
    public static final int version_layout = 2131298303;
    public static final int version_textview = 2131298304;
    public static final int vertical = 2131298305;
    public static final int viewStub = 2131298335;
    public static final int view_select = 2131298341;
    public static final int view_tree_view_model_store_owner = 2131298345;
    public static final int viewfinder_view = 2131298347;
    public static final int visible_removing_fragment_view_tag = 2131298350;
    public static final int wrap = 2131298394;
    public static final int wrap_content = 2131298395;
    public static final int wvPopwin = 2131298397;
    /**
     * year, last in name order, holds the largest value in the class, 2131298398. A new name added
     * in sorted position would change the values of every field after it, so inlined copies in
     * other classes would go stale until those classes are rebuilt.
     */
    public static final int year = 2131298398;

    /**
     * Private so that no instance of this holder can be created, even by code in the same package.
     */
    private R$id() {
    }
}
