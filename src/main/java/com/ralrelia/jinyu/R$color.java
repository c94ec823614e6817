/*
 * Defines a holder of 447 compile-time int constants that cannot be instantiated, one per name,
 * whose values act as identifiers rather than as data computed at run time. Every value has the
 * same upper half, 0x7f06, and the lower half counts up by one from 0x0000 at the first field to
 * 0x01be at the last, with no gaps or repeats, so each name maps to exactly one distinct number.
 * The fields appear in ascending ASCII order of their names, so a name's position fixes its value.
 * The class has no methods and no changing state, so callers only read the fields statically.
 */
package com.ralrelia.jinyu;

/**
 * Being final, and having only the private constructor below, the class allows static field reads
 * and nothing else: there is no instance and nothing can extend it. Each field is a static final
 * int set from a constant expression, so the Java compiler copies the number into every class that
 * references it. An edited value here reaches those classes only when they are recompiled too.
 */
public final class R$color {
    /**
     * The low 16 bits give the field's position counted from zero, and 0x0000 here means first.
     * Names that begin with uppercase N_ come ahead of every lowercase name because 'N' (0x4E)
     * sorts before any lowercase letter in ASCII, which is why this group opens the table.
     */
    public static final int N_defaultLunarTextColor = 0x7f060000;
    public static final int N_defaultSolarTextColor = 0x7f060001;
    public static final int N_defaultunSolarTextColor = 0x7f060002;
    public static final int N_holidayTextColor = 0x7f060003;
    public static final int N_hollowCircleColor = 0x7f060004;
    public static final int N_pointColor = 0x7f060005;
    public static final int N_solidCircleColor = 0x7f060006;
    public static final int N_stretchTextColor = 0x7f060007;
    public static final int N_todayCheckedColor = 0x7f060008;
    public static final int N_todaySolarUnCheckedTextColor = 0x7f060009;
    /**
     * Last of the N_ group, at 0x000a, which is index 10. The group therefore holds eleven
     * entries, indices 0 through 10, and the lowercase names start at index 11 on the next line.
     */
    public static final int N_workdayTextColor = 0x7f06000a;
    /**
     * abc1 and abc2 come before abc_background... because the digit '1' (0x31) sorts below the
     * underscore (0x5F). That puts abc2 at 0x000c and the first abc_ name at 0x000d.
     */
    public static final int abc1 = 0x7f06000b;
    public static final int abc2 = 0x7f06000c;
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000d;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f06000e;
    public static final int abc_btn_colored_borderless_text_material = 0x7f06000f;
    public static final int abc_btn_colored_text_material = 0x7f060010;
    public static final int abc_color_highlight_material = 0x7f060011;
    public static final int abc_decor_view_status_guard = 0x7f060012;
    public static final int abc_decor_view_status_guard_light = 0x7f060013;
    public static final int abc_hint_foreground_material_dark = 0x7f060014;
    public static final int abc_hint_foreground_material_light = 0x7f060015;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060016;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060017;
    public static final int abc_primary_text_material_dark = 0x7f060018;
    public static final int abc_primary_text_material_light = 0x7f060019;
    public static final int abc_search_url_text = 0x7f06001a;
    public static final int abc_search_url_text_normal = 0x7f06001b;
    public static final int abc_search_url_text_pressed = 0x7f06001c;
    public static final int abc_search_url_text_selected = 0x7f06001d;
    public static final int abc_secondary_text_material_dark = 0x7f06001e;
    public static final int abc_secondary_text_material_light = 0x7f06001f;
    public static final int abc_tint_btn_checkable = 0x7f060020;
    public static final int abc_tint_default = 0x7f060021;
    public static final int abc_tint_edittext = 0x7f060022;
    public static final int abc_tint_seek_thumb = 0x7f060023;
    public static final int abc_tint_spinner = 0x7f060024;
    public static final int abc_tint_switch_track = 0x7f060025;
    /**
     * accent_ follows the whole abc_ run because its second letter 'c' sorts after 'b'. Its value
     * 0x0026 is 38, meaning exactly 38 names sort ahead of it.
     */
    public static final int accent_material_dark = 0x7f060026;
    public static final int accent_material_light = 0x7f060027;
    public static final int androidx_core_ripple_material_light = 0x7f060028;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060029;
    /**
     * When two names differ only in a final _dark versus _light, the _dark one sorts first because
     * 'd' comes before 'l'. Where the pair is adjacent, as here, the _dark one takes the value one
     * lower: background_floating_material_dark is 0x002a and ..._light is 0x002b.
     */
    public static final int background_floating_material_dark = 0x7f06002a;
    public static final int background_floating_material_light = 0x7f06002b;
    public static final int background_material_dark = 0x7f06002c;
    public static final int background_material_light = 0x7f06002d;
    public static final int bg_blue_drak = 0x7f06002e;
    /**
     * bg_gray (0x002f) comes before bg_gray2 (0x0030) because a name that is a prefix of another
     * sorts first. bg_green_light then takes 0x0031, since 'a' sorts before 'e' at the fourth
     * character.
     */
    public static final int bg_gray = 0x7f06002f;
    public static final int bg_gray2 = 0x7f060030;
    public static final int bg_green_light = 0x7f060031;
    public static final int bg_mid_grey = 0x7f060032;
    public static final int bg_pink = 0x7f060033;
    /**
     * black (0x0034) comes before black_30 (0x0035) by the same prefix rule. Both sit after every
     * bg_ name because 'l' follows 'g' at the second character.
     */
    public static final int black = 0x7f060034;
    public static final int black_30 = 0x7f060035;
    public static final int bright_foreground_disabled_material_dark = 0x7f060036;
    public static final int bright_foreground_disabled_material_light = 0x7f060037;
    public static final int bright_foreground_inverse_material_dark = 0x7f060038;
    public static final int bright_foreground_inverse_material_light = 0x7f060039;
    public static final int bright_foreground_material_dark = 0x7f06003a;
    public static final int bright_foreground_material_light = 0x7f06003b;
    public static final int brown_for_register_form_text = 0x7f06003c;
    public static final int brown_for_text = 0x7f06003d;
    public static final int brown_light_for_text = 0x7f06003e;
    public static final int brown_mid_for_text = 0x7f06003f;
    public static final int button_material_dark = 0x7f060040;
    public static final int button_material_light = 0x7f060041;
    public static final int cardview_dark_background = 0x7f060042;
    public static final int cardview_light_background = 0x7f060043;
    public static final int cardview_shadow_end_color = 0x7f060044;
    public static final int cardview_shadow_start_color = 0x7f060045;
    public static final int chat_list_view_bg_color = 0x7f060046;
    public static final int chatting_list_view_voice_recording_popup_bg = 0x7f060047;
    public static final int chatting_msg_textedit_normal_bg_color = 0x7f060048;
    public static final int chatting_msg_textedit_pressed_bg_color = 0x7f060049;
    public static final int checkbox_themeable_attribute_color = 0x7f06004a;
    /**
     * colorAccent, colorPrimary and color_000000 are ordered by the character after "color": 'A'
     * (0x41), then 'P' (0x50), then '_' (0x5F). That gives them 0x004b, 0x0050 and 0x0052.
     */
    public static final int colorAccent = 0x7f06004b;
    public static final int colorAccent_dark = 0x7f06004c;
    public static final int colorAccent_dark_tranparent = 0x7f06004d;
    public static final int colorAccent_light = 0x7f06004e;
    public static final int colorAccent_tranparent = 0x7f06004f;
    public static final int colorPrimary = 0x7f060050;
    public static final int colorPrimaryDark = 0x7f060051;
    /**
     * From here the names carry a hex-looking suffix, but no field value is taken from it.
     * color_000000 holds 0x7f060052 and color_00000000 holds 0x7f060053, numbers set only by sort
     * position, so nothing about a suffix can be read back from a field's value.
     */
    public static final int color_000000 = 0x7f060052;
    public static final int color_00000000 = 0x7f060053;
    public static final int color_007AFF = 0x7f060054;
    public static final int color_0080FF = 0x7f060055;
    public static final int color_00A9E2 = 0x7f060056;
    public static final int color_0175F3 = 0x7f060057;
    public static final int color_03BFFE = 0x7f060058;
    public static final int color_080808 = 0x7f060059;
    public static final int color_09BB07 = 0x7f06005a;
    /**
     * Suffixes are compared as text, not as numbers. color_0D0080FF therefore lands between
     * color_09BB07 and color_0D63696D by character order, even though its suffix has eight
     * characters and most of its neighbours' have six.
     */
    public static final int color_0D0080FF = 0x7f06005b;
    public static final int color_0D63696D = 0x7f06005c;
    public static final int color_0E95FF = 0x7f06005d;
    public static final int color_111A34 = 0x7f06005e;
    public static final int color_1167D1 = 0x7f06005f;
    public static final int color_190080FF = 0x7f060060;
    public static final int color_1A63696D = 0x7f060061;
    public static final int color_1AD3D3D3 = 0x7f060062;
    public static final int color_1B1C35 = 0x7f060063;
    public static final int color_202020 = 0x7f060064;
    public static final int color_212121 = 0x7f060065;
    public static final int color_21272A = 0x7f060066;
    public static final int color_242527 = 0x7f060067;
    public static final int color_28AA91 = 0x7f060068;
    public static final int color_29DEB0 = 0x7f060069;
    public static final int color_2B2B2B = 0x7f06006a;
    public static final int color_2F86F6 = 0x7f06006b;
    public static final int color_303630 = 0x7f06006c;
    public static final int color_3176EC = 0x7f06006d;
    public static final int color_3370FF = 0x7f06006e;
    public static final int color_3A3E47 = 0x7f06006f;
    public static final int color_3F434B = 0x7f060070;
    public static final int color_41485D = 0x7f060071;
    public static final int color_494F5D = 0x7f060072;
    public static final int color_4C0080FF = 0x7f060073;
    public static final int color_4CFFFFFF = 0x7f060074;
    public static final int color_4E525C = 0x7f060075;
    public static final int color_53575A = 0x7f060076;
    public static final int color_55B737 = 0x7f060077;
    public static final int color_575C67 = 0x7f060078;
    public static final int color_5B5A5D = 0x7f060079;
    public static final int color_63696D = 0x7f06007a;
    public static final int color_666666 = 0x7f06007b;
    public static final int color_666F83 = 0x7f06007c;
    public static final int color_66D3D3D3 = 0x7f06007d;
    public static final int color_676D79 = 0x7f06007e;
    public static final int color_6D7589 = 0x7f06007f;
    public static final int color_71BAFF = 0x7f060080;
    public static final int color_73B6FF = 0x7f060081;
    /**
     * color_767b88 still falls between color_73B6FF and color_787878. The order is settled at the
     * second suffix character ('3' < '6' < '8') before the lowercase 'b' is ever compared with an
     * uppercase letter.
     */
    public static final int color_767b88 = 0x7f060082;
    public static final int color_787878 = 0x7f060083;
    public static final int color_80000000 = 0x7f060084;
    public static final int color_80939393 = 0x7f060085;
    public static final int color_80FCFCFE = 0x7f060086;
    public static final int color_820080FF = 0x7f060087;
    public static final int color_83878E = 0x7f060088;
    public static final int color_838892 = 0x7f060089;
    public static final int color_848484 = 0x7f06008a;
    public static final int color_898A8D = 0x7f06008b;
    public static final int color_979A97 = 0x7f06008c;
    /**
     * color_99121820 (0x008d) comes before color_999999 (0x008e) because the third suffix
     * character '1' sorts below '9'. Suffix length plays no part in the order.
     */
    public static final int color_99121820 = 0x7f06008d;
    public static final int color_999999 = 0x7f06008e;
    public static final int color_9B9B9B = 0x7f06008f;
    public static final int color_A2A7B2 = 0x7f060090;
    public static final int color_B2B2B2 = 0x7f060091;
    public static final int color_B3212121 = 0x7f060092;
    public static final int color_B5B5B5 = 0x7f060093;
    public static final int color_BABABA = 0x7f060094;
    public static final int color_BBBBBB = 0x7f060095;
    public static final int color_C50101 = 0x7f060096;
    public static final int color_C5CAD5 = 0x7f060097;
    public static final int color_C8C7CC = 0x7f060098;
    public static final int color_CC000000 = 0x7f060099;
    public static final int color_D8D8D8 = 0x7f06009a;
    public static final int color_DE8C17 = 0x7f06009b;
    public static final int color_DFDFDF = 0x7f06009c;
    public static final int color_E0E0E0 = 0x7f06009d;
    public static final int color_E2E4EA = 0x7f06009e;
    public static final int color_E64340 = 0x7f06009f;
    public static final int color_E6E6E6 = 0x7f0600a0;
    public static final int color_E80000 = 0x7f0600a1;
    public static final int color_E94734 = 0x7f0600a2;
    public static final int color_EAEAEC = 0x7f0600a3;
    public static final int color_ECF2F8 = 0x7f0600a4;
    public static final int color_ED5B4A = 0x7f0600a5;
    public static final int color_EEEEEE = 0x7f0600a6;
    public static final int color_F2F2F2 = 0x7f0600a7;
    public static final int color_F2F3F3 = 0x7f0600a8;
    public static final int color_F2F7F8 = 0x7f0600a9;
    public static final int color_F2F8FF = 0x7f0600aa;
    public static final int color_F3F3F5 = 0x7f0600ab;
    public static final int color_F43531 = 0x7f0600ac;
    public static final int color_F4F4F4 = 0x7f0600ad;
    public static final int color_F4F4F6 = 0x7f0600ae;
    public static final int color_F52C72 = 0x7f0600af;
    public static final int color_F6F6F6 = 0x7f0600b0;
    public static final int color_F75D5D = 0x7f0600b1;
    public static final int color_F7FCFD = 0x7f0600b2;
    public static final int color_F88B74 = 0x7f0600b3;
    public static final int color_F8F8F8 = 0x7f0600b4;
    public static final int color_F9FAFB = 0x7f0600b5;
    public static final int color_FCF6ED = 0x7f0600b6;
    public static final int color_FCFCFC = 0x7f0600b7;
    public static final int color_FF3B30 = 0x7f0600b8;
    public static final int color_FF6161 = 0x7f0600b9;
    public static final int color_FF7F7F = 0x7f0600ba;
    public static final int color_FF9100 = 0x7f0600bb;
    /**
     * Last color_ entry, at 0x00bc (index 188). The common_ names that follow start at 0x00bd
     * because, after the shared "co", 'l' sorts before 'm'.
     */
    public static final int color_FFFFFF = 0x7f0600bc;
    public static final int common_btn_pressed_bg_color_gray = 0x7f0600bd;
    public static final int common_btn_text_color_red = 0x7f0600be;
    public static final int common_content_bg_darkgray = 0x7f0600bf;
    public static final int common_content_bg_darkjiang = 0x7f0600c0;
    public static final int common_content_bg_gray = 0x7f0600c1;
    public static final int common_dialog_bg_color = 0x7f0600c2;
    public static final int common_info_bg_light_orange = 0x7f0600c3;
    public static final int common_light_green_2019 = 0x7f0600c4;
    public static final int common_list_bg_custom_bg = 0x7f0600c5;
    public static final int common_list_bg_custom_selected_bg = 0x7f0600c6;
    public static final int common_list_custom_divider = 0x7f0600c7;
    public static final int common_list_custom_divider_dark = 0x7f0600c8;
    public static final int common_list_hint_text = 0x7f0600c9;
    public static final int common_list_item_text = 0x7f0600ca;
    public static final int common_list_light_blue_for_text = 0x7f0600cb;
    public static final int common_list_light_green_for_text = 0x7f0600cc;
    public static final int common_list_light_red_for_text = 0x7f0600cd;
    public static final int common_listview_selecttor_pressed = 0x7f0600ce;
    public static final int common_title_bar = 0x7f0600cf;
    public static final int common_title_bar_slave = 0x7f0600d0;
    public static final int common_transparent_black = 0x7f0600d1;
    public static final int common_transparent_lightblack = 0x7f0600d2;
    public static final int common_widget_title_bg_color = 0x7f0600d3;
    public static final int common_widget_title_bottom_line_color = 0x7f0600d4;
    public static final int dark_gray = 0x7f0600d5;
    /**
     * defaultColor (0x00d6) comes after dark_gray, since 'a' sorts before 'e', and before the
     * design_ names, since 'f' sorts before 's'. No other name begins with "default", so its
     * uppercase C never decides an order.
     */
    public static final int defaultColor = 0x7f0600d6;
    public static final int design_bottom_navigation_shadow_color = 0x7f0600d7;
    public static final int design_box_stroke_color = 0x7f0600d8;
    public static final int design_dark_default_color_background = 0x7f0600d9;
    public static final int design_dark_default_color_error = 0x7f0600da;
    public static final int design_dark_default_color_on_background = 0x7f0600db;
    public static final int design_dark_default_color_on_error = 0x7f0600dc;
    public static final int design_dark_default_color_on_primary = 0x7f0600dd;
    public static final int design_dark_default_color_on_secondary = 0x7f0600de;
    public static final int design_dark_default_color_on_surface = 0x7f0600df;
    public static final int design_dark_default_color_primary = 0x7f0600e0;
    public static final int design_dark_default_color_primary_dark = 0x7f0600e1;
    public static final int design_dark_default_color_primary_variant = 0x7f0600e2;
    public static final int design_dark_default_color_secondary = 0x7f0600e3;
    public static final int design_dark_default_color_secondary_variant = 0x7f0600e4;
    public static final int design_dark_default_color_surface = 0x7f0600e5;
    /**
     * The design_dark_default_color_ names (0x00d9 to 0x00e5) sort ahead of design_default_color_
     * (0x00e6 to 0x00f2) because 'a' comes before 'e'. Each group holds the same 13 endings in the
     * same order, so a matching name in this group sits exactly 13 places later: ..._background
     * goes from 0x00d9 to 0x00e6.
     */
    public static final int design_default_color_background = 0x7f0600e6;
    public static final int design_default_color_error = 0x7f0600e7;
    public static final int design_default_color_on_background = 0x7f0600e8;
    public static final int design_default_color_on_error = 0x7f0600e9;
    public static final int design_default_color_on_primary = 0x7f0600ea;
    public static final int design_default_color_on_secondary = 0x7f0600eb;
    public static final int design_default_color_on_surface = 0x7f0600ec;
    public static final int design_default_color_primary = 0x7f0600ed;
    public static final int design_default_color_primary_dark = 0x7f0600ee;
    public static final int design_default_color_primary_variant = 0x7f0600ef;
    public static final int design_default_color_secondary = 0x7f0600f0;
    public static final int design_default_color_secondary_variant = 0x7f0600f1;
    public static final int design_default_color_surface = 0x7f0600f2;
    public static final int design_error = 0x7f0600f3;
    public static final int design_fab_shadow_end_color = 0x7f0600f4;
    public static final int design_fab_shadow_mid_color = 0x7f0600f5;
    public static final int design_fab_shadow_start_color = 0x7f0600f6;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600f7;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600f8;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600f9;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600fa;
    public static final int design_icon_tint = 0x7f0600fb;
    public static final int design_snackbar_background_color = 0x7f0600fc;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600fd;
    public static final int dim_foreground_disabled_material_light = 0x7f0600fe;
    public static final int dim_foreground_material_dark = 0x7f0600ff;
    public static final int dim_foreground_material_light = 0x7f060100;
    /**
     * Numbered names sort as strings, so emui_color_gray_10 (0x0102) falls between ..._1 (0x0101)
     * and ..._7 (0x0103). A number in a name does not follow arithmetic order in this table.
     */
    public static final int emui_color_gray_1 = 0x7f060101;
    public static final int emui_color_gray_10 = 0x7f060102;
    public static final int emui_color_gray_7 = 0x7f060103;
    public static final int error_color_material_dark = 0x7f060104;
    public static final int error_color_material_light = 0x7f060105;
    public static final int floatmenu_gray = 0x7f060106;
    public static final int foreground_material_dark = 0x7f060107;
    public static final int foreground_material_light = 0x7f060108;
    public static final int gray = 0x7f060109;
    public static final int gray_dark_for_contentbutton = 0x7f06010a;
    public static final int gray_dark_for_text = 0x7f06010b;
    public static final int gray_dark_for_time = 0x7f06010c;
    public static final int gray_dark_for_title = 0x7f06010d;
    public static final int gray_for_text = 0x7f06010e;
    public static final int green_dark_for_text = 0x7f06010f;
    public static final int green_for_text = 0x7f060110;
    public static final int green_light_for_text = 0x7f060111;
    public static final int highlighted_text_material_dark = 0x7f060112;
    public static final int highlighted_text_material_light = 0x7f060113;
    public static final int keyboard_bg_color = 0x7f060114;
    public static final int keyboard_dark_cell_bg_color = 0x7f060115;
    /**
     * light_gray, light_gray_for_text and lightgray take 0x0116, 0x0117 and 0x0118. A prefix sorts
     * first, and the underscore (0x5F) sorts below 'g' (0x67), so both light_ names come ahead of
     * lightgray.
     */
    public static final int light_gray = 0x7f060116;
    public static final int light_gray_for_text = 0x7f060117;
    public static final int lightgray = 0x7f060118;
    public static final int lightgray_dark_for_title = 0x7f060119;
    public static final int lightgray_for_plainbutton_separator = 0x7f06011a;
    /**
     * m00_ sorts before main_ because the digit '0' is below the letter 'a'. The three m00_ names
     * take 0x011b through 0x011d, and main_portal_tab_item_textcolor follows at 0x011e.
     */
    public static final int m00_text_black_333333_color = 0x7f06011b;
    public static final int m00_text_black_666666_color = 0x7f06011c;
    public static final int m00_text_blue_065590_color = 0x7f06011d;
    public static final int main_portal_tab_item_textcolor = 0x7f06011e;
    public static final int material_blue_grey_800 = 0x7f06011f;
    public static final int material_blue_grey_900 = 0x7f060120;
    public static final int material_blue_grey_950 = 0x7f060121;
    public static final int material_cursor_color = 0x7f060122;
    public static final int material_deep_teal_200 = 0x7f060123;
    public static final int material_deep_teal_500 = 0x7f060124;
    /**
     * material_grey_100, 300, 50, 600, 800, 850 and 900 run from 0x0125 to 0x012b in text order,
     * which places 50 after 300. The number inside each name has no link to its value or its
     * neighbours'.
     */
    public static final int material_grey_100 = 0x7f060125;
    public static final int material_grey_300 = 0x7f060126;
    public static final int material_grey_50 = 0x7f060127;
    public static final int material_grey_600 = 0x7f060128;
    public static final int material_grey_800 = 0x7f060129;
    public static final int material_grey_850 = 0x7f06012a;
    public static final int material_grey_900 = 0x7f06012b;
    public static final int material_on_background_disabled = 0x7f06012c;
    public static final int material_on_background_emphasis_high_type = 0x7f06012d;
    public static final int material_on_background_emphasis_medium = 0x7f06012e;
    public static final int material_on_primary_disabled = 0x7f06012f;
    public static final int material_on_primary_emphasis_high_type = 0x7f060130;
    public static final int material_on_primary_emphasis_medium = 0x7f060131;
    public static final int material_on_surface_disabled = 0x7f060132;
    public static final int material_on_surface_emphasis_high_type = 0x7f060133;
    public static final int material_on_surface_emphasis_medium = 0x7f060134;
    public static final int material_on_surface_stroke = 0x7f060135;
    public static final int material_slider_active_tick_marks_color = 0x7f060136;
    public static final int material_slider_active_track_color = 0x7f060137;
    public static final int material_slider_halo_color = 0x7f060138;
    public static final int material_slider_inactive_tick_marks_color = 0x7f060139;
    public static final int material_slider_inactive_track_color = 0x7f06013a;
    public static final int material_slider_thumb_color = 0x7f06013b;
    public static final int material_timepicker_button_background = 0x7f06013c;
    public static final int material_timepicker_button_stroke = 0x7f06013d;
    public static final int material_timepicker_clock_text_color = 0x7f06013e;
    public static final int material_timepicker_clockface = 0x7f06013f;
    public static final int material_timepicker_modebutton_tint = 0x7f060140;
    public static final int medium_gray = 0x7f060141;
    public static final int medium_gray2 = 0x7f060142;
    public static final int middle_gray1 = 0x7f060143;
    /**
     * The mtrl_ names fill 0x0144 through 0x0176, which is 51 consecutive values. Because strings
     * that share a prefix stay together in sorted order, no other name falls inside this run.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060144;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060145;
    public static final int mtrl_bottom_nav_item_tint = 0x7f060146;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f060147;
    public static final int mtrl_btn_bg_color_selector = 0x7f060148;
    public static final int mtrl_btn_ripple_color = 0x7f060149;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06014a;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06014b;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06014c;
    public static final int mtrl_btn_text_color_disabled = 0x7f06014d;
    public static final int mtrl_btn_text_color_selector = 0x7f06014e;
    public static final int mtrl_btn_transparent_bg_color = 0x7f06014f;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060150;
    public static final int mtrl_calendar_selected_range = 0x7f060151;
    public static final int mtrl_card_view_foreground = 0x7f060152;
    public static final int mtrl_card_view_ripple = 0x7f060153;
    public static final int mtrl_chip_background_color = 0x7f060154;
    public static final int mtrl_chip_close_icon_tint = 0x7f060155;
    public static final int mtrl_chip_surface_color = 0x7f060156;
    public static final int mtrl_chip_text_color = 0x7f060157;
    public static final int mtrl_choice_chip_background_color = 0x7f060158;
    public static final int mtrl_choice_chip_ripple_color = 0x7f060159;
    public static final int mtrl_choice_chip_text_color = 0x7f06015a;
    public static final int mtrl_error = 0x7f06015b;
    public static final int mtrl_fab_bg_color_selector = 0x7f06015c;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f06015d;
    public static final int mtrl_fab_ripple_color = 0x7f06015e;
    public static final int mtrl_filled_background_color = 0x7f06015f;
    public static final int mtrl_filled_icon_tint = 0x7f060160;
    public static final int mtrl_filled_stroke_color = 0x7f060161;
    public static final int mtrl_indicator_text_color = 0x7f060162;
    public static final int mtrl_navigation_item_background_color = 0x7f060163;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060164;
    public static final int mtrl_navigation_item_text_color = 0x7f060165;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060166;
    public static final int mtrl_on_surface_ripple_color = 0x7f060167;
    public static final int mtrl_outlined_icon_tint = 0x7f060168;
    public static final int mtrl_outlined_stroke_color = 0x7f060169;
    public static final int mtrl_popupmenu_overlay_color = 0x7f06016a;
    public static final int mtrl_scrim_color = 0x7f06016b;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06016c;
    public static final int mtrl_tabs_icon_color_selector = 0x7f06016d;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06016e;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06016f;
    public static final int mtrl_tabs_ripple_color = 0x7f060170;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060171;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060172;
    public static final int mtrl_textinput_disabled_color = 0x7f060173;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060174;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060175;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060176;
    public static final int notification_action_color_filter = 0x7f060177;
    public static final int notification_icon_bg_color = 0x7f060178;
    public static final int notification_material_background_media_default_color = 0x7f060179;
    /**
     * pickerview_bgColor_overlay (0x017a) comes before pickerview_bg_topbar (0x017b) because the
     * uppercase 'C' (0x43) sorts below the underscore (0x5F).
     */
    public static final int pickerview_bgColor_overlay = 0x7f06017a;
    public static final int pickerview_bg_topbar = 0x7f06017b;
    public static final int pickerview_timebtn_nor = 0x7f06017c;
    public static final int pickerview_timebtn_pre = 0x7f06017d;
    public static final int possible_result_points = 0x7f06017e;
    public static final int primary_dark_material_dark = 0x7f06017f;
    public static final int primary_dark_material_light = 0x7f060180;
    public static final int primary_material_dark = 0x7f060181;
    public static final int primary_material_light = 0x7f060182;
    public static final int primary_text_default_material_dark = 0x7f060183;
    public static final int primary_text_default_material_light = 0x7f060184;
    public static final int primary_text_disabled_material_dark = 0x7f060185;
    public static final int primary_text_disabled_material_light = 0x7f060186;
    public static final int radiobutton_themeable_attribute_color = 0x7f060187;
    /**
     * The rb_common_ names sort after radiobutton_ ('a' < 'b') and before red_for_text ('b' <
     * 'e'), so they fill 0x0188 through 0x0195. Each has its own value, separate from the
     * like-named field without the prefix: rb_common_dark_gray is 0x018c, while dark_gray is
     * 0x00d5.
     */
    public static final int rb_common_bg_blue = 0x7f060188;
    public static final int rb_common_bg_gray = 0x7f060189;
    public static final int rb_common_bg_pink_yellow = 0x7f06018a;
    public static final int rb_common_brown_for_text = 0x7f06018b;
    public static final int rb_common_dark_gray = 0x7f06018c;
    public static final int rb_common_light_gray_for_text = 0x7f06018d;
    public static final int rb_common_m00_text_black_333333_color = 0x7f06018e;
    public static final int rb_common_m00_text_black_666666_color = 0x7f06018f;
    public static final int rb_common_m00_text_black_aaaaaa_color = 0x7f060190;
    public static final int rb_common_m00_text_black_cccccc_color = 0x7f060191;
    public static final int rb_common_m00_text_blue_065590_color = 0x7f060192;
    public static final int rb_common_medium_gray = 0x7f060193;
    public static final int rb_common_text_bluesky1 = 0x7f060194;
    public static final int rb_common_yellow_title = 0x7f060195;
    public static final int red_for_text = 0x7f060196;
    public static final int register_btn_normal_bg_color = 0x7f060197;
    public static final int register_btn_pressed_bg_color = 0x7f060198;
    public static final int result_view = 0x7f060199;
    public static final int ripple_material_dark = 0x7f06019a;
    public static final int ripple_material_light = 0x7f06019b;
    public static final int secondary_text_default_material_dark = 0x7f06019c;
    public static final int secondary_text_default_material_light = 0x7f06019d;
    public static final int secondary_text_disabled_material_dark = 0x7f06019e;
    public static final int secondary_text_disabled_material_light = 0x7f06019f;
    public static final int selected_green = 0x7f0601a0;
    public static final int sns_friend_list_form_item_nickname = 0x7f0601a1;
    public static final int sns_friend_list_form_item_status_txt_color_offline = 0x7f0601a2;
    public static final int sns_friend_list_form_item_status_txt_color_online = 0x7f0601a3;
    public static final int sns_friend_list_form_item_whatsup = 0x7f0601a4;
    public static final int switch_thumb_disabled_material_dark = 0x7f0601a5;
    public static final int switch_thumb_disabled_material_light = 0x7f0601a6;
    public static final int switch_thumb_material_dark = 0x7f0601a7;
    public static final int switch_thumb_material_light = 0x7f0601a8;
    public static final int switch_thumb_normal_material_dark = 0x7f0601a9;
    public static final int switch_thumb_normal_material_light = 0x7f0601aa;
    /**
     * test_mtrl_calendar_day (0x01ab) comes before its _selected variant (0x01ac) because the
     * shorter name is a prefix of the longer one.
     */
    public static final int test_mtrl_calendar_day = 0x7f0601ab;
    public static final int test_mtrl_calendar_day_selected = 0x7f0601ac;
    public static final int text_blue = 0x7f0601ad;
    public static final int text_bluesky1 = 0x7f0601ae;
    public static final int text_dark = 0x7f0601af;
    public static final int text_green = 0x7f0601b0;
    public static final int text_pink = 0x7f0601b1;
    public static final int text_red = 0x7f0601b2;
    public static final int text_red_dark = 0x7f0601b3;
    public static final int text_red_light = 0x7f0601b4;
    public static final int tooltip_background_dark = 0x7f0601b5;
    public static final int tooltip_background_light = 0x7f0601b6;
    /**
     * transparent (0x01b7) and color_00000000 (0x0053) are different numbers. Comparing the ints
     * compares only the identifiers, so the two count as separate entries.
     */
    public static final int transparent = 0x7f0601b7;
    public static final int upsdk_blue_text_007dff = 0x7f0601b8;
    public static final int upsdk_category_button_select_pressed = 0x7f0601b9;
    public static final int upsdk_white = 0x7f0601ba;
    public static final int viewfinder_mask = 0x7f0601bb;
    /**
     * white (0x01bc), upsdk_white (0x01ba) and color_FFFFFF (0x00bc) are three separate values.
     * white and color_FFFFFF differ by exactly 0x100, which is 256 places in the sorted order;
     * that gap comes only from position, not from any tie between the names.
     */
    public static final int white = 0x7f0601bc;
    public static final int white_50transparent = 0x7f0601bd;
    /**
     * Final field, at 0x01be (index 446), so the table holds 447 entries. Adding a name in its
     * sorted place under this numbering would shift the value of every field after it by one.
     * Other code should therefore use the field name and never copy its number.
     */
    public static final int yellow_title = 0x7f0601be;

    /**
     * Private constructor that takes no arguments. With no other constructor declared and no code
     * here that calls it, no instance of this class can exist.
     */
    private R$color() {}
}
