/*
 * Holds one named int constant per Android color resource, so callers pick a color by a stable
 * symbol rather than a bare number. The class is final, has only static fields and a private
 * constructor, so it keeps no state and is never instantiated; callers just read the fields. Each
 * field is a compile-time constant, so javac copies its value into every class that reads it, and
 * a changed number here only reaches callers once they are recompiled.
 */
package com.megvii.modcom;

/**
 * The dollar sign is a legal Java identifier character, so source code names this class exactly as
 * written, R$color, with no nesting implied by the compiler.
 */
public final class R$color {

    /**
     * Values rise with field order: this first entry is 2131099661 and the next is exactly one
     * higher at 2131099662, but later runs jump, so code must look a color up by its field and
     * never derive one identifier from another by adding an offset.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099661;

    /**
     * Many entries come in _dark and _light pairs that sit side by side because "dark" sorts
     * before "light"; their values differ by one, as here with 2131099661 and 2131099662, but that
     * closeness comes from the ordering and is not a link a caller may rely on.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099662;

    /**
     * Every value is strictly larger than the one before it, so no two fields share a number, and
     * a reverse search from an identifier back to a field name finds at most one match.
     */
    public static final int abc_btn_colored_borderless_text_material = 2131099663;

    public static final int abc_btn_colored_text_material = 2131099664;

    /**
     * Because each field is a constant expression, callers may use these names as switch case
     * labels or annotation arguments; the distinct values mean no two case labels built from this
     * class can collide.
     */
    public static final int abc_color_highlight_material = 2131099665;

    public static final int abc_decor_view_status_guard = 2131099666;

    public static final int abc_decor_view_status_guard_light = 2131099667;

    public static final int abc_hint_foreground_material_dark = 2131099668;

    public static final int abc_hint_foreground_material_light = 2131099669;

    public static final int abc_primary_text_disable_only_material_dark = 2131099670;

    public static final int abc_primary_text_disable_only_material_light = 2131099671;

    public static final int abc_primary_text_material_dark = 2131099672;

    public static final int abc_primary_text_material_light = 2131099673;

    /**
     * The bare name sorts ahead of its suffixed forms, so abc_search_url_text gets 2131099674 and
     * its _normal, _pressed and _selected variants take 2131099675 to 2131099677 in that textual
     * order.
     */
    public static final int abc_search_url_text = 2131099674;

    public static final int abc_search_url_text_normal = 2131099675;

    public static final int abc_search_url_text_pressed = 2131099676;

    public static final int abc_search_url_text_selected = 2131099677;

    public static final int abc_secondary_text_material_dark = 2131099678;

    public static final int abc_secondary_text_material_light = 2131099679;

    public static final int abc_tint_btn_checkable = 2131099680;

    public static final int abc_tint_default = 2131099681;

    public static final int abc_tint_edittext = 2131099682;

    public static final int abc_tint_seek_thumb = 2131099683;

    public static final int abc_tint_spinner = 2131099684;

    public static final int abc_tint_switch_track = 2131099685;

    public static final int accent_material_dark = 2131099686;

    public static final int accent_material_light = 2131099687;

    /**
     * Shared name prefixes keep related entries next to each other in the sorted list, which is
     * why a whole family can be found by scanning one contiguous block of fields.
     */
    public static final int androidx_core_ripple_material_light = 2131099688;

    public static final int androidx_core_secondary_text_default_material_light = 2131099689;

    public static final int background_floating_material_dark = 2131099690;

    public static final int background_floating_material_light = 2131099691;

    public static final int background_material_dark = 2131099692;

    public static final int background_material_light = 2131099693;

    /**
     * The sequence skips here: background_material_light is 2131099693 and this field is
     * 2131099702, so the eight numbers 2131099694 to 2131099701 match no field in the class and
     * should not be treated as one of these colors.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099702;

    public static final int bright_foreground_disabled_material_light = 2131099703;

    public static final int bright_foreground_inverse_material_dark = 2131099704;

    public static final int bright_foreground_inverse_material_light = 2131099705;

    public static final int bright_foreground_material_dark = 2131099706;

    public static final int bright_foreground_material_light = 2131099707;

    /**
     * Another gap: bright_foreground_material_light ends at 2131099707 and this entry starts at
     * 2131099712, leaving four numbers with no field here.
     */
    public static final int button_material_dark = 2131099712;

    public static final int button_material_light = 2131099713;

    public static final int cardview_dark_background = 2131099714;

    public static final int cardview_light_background = 2131099715;

    public static final int cardview_shadow_end_color = 2131099716;

    public static final int cardview_shadow_start_color = 2131099717;

    public static final int checkbox_themeable_attribute_color = 2131099722;

    /**
     * The suffix on each color_ name is only a label; the int stored is a resource identifier, not
     * a packed ARGB color, so passing the field where a color int is expected would paint an
     * unrelated value instead of resolving the resource first. Seven numbers, 2131099723 to
     * 2131099729, are skipped between checkbox_themeable_attribute_color and this entry.
     */
    public static final int color_000000 = 2131099730;

    public static final int color_00000000 = 2131099731;

    public static final int color_007AFF = 2131099732;

    public static final int color_0080FF = 2131099733;

    public static final int color_00A9E2 = 2131099734;

    public static final int color_0175F3 = 2131099735;

    public static final int color_03BFFE = 2131099736;

    public static final int color_080808 = 2131099737;

    public static final int color_09BB07 = 2131099738;

    /**
     * Six- and eight-character suffixes are interleaved by character order alone, so
     * color_0D0080FF (2131099739) lands between color_09BB07 and color_0D63696D instead of in a
     * separate group by length.
     */
    public static final int color_0D0080FF = 2131099739;

    public static final int color_0D63696D = 2131099740;

    public static final int color_0E95FF = 2131099741;

    public static final int color_111A34 = 2131099742;

    public static final int color_1167D1 = 2131099743;

    public static final int color_190080FF = 2131099744;

    public static final int color_1A63696D = 2131099745;

    public static final int color_1AD3D3D3 = 2131099746;

    public static final int color_1B1C35 = 2131099747;

    public static final int color_202020 = 2131099748;

    public static final int color_212121 = 2131099749;

    public static final int color_21272A = 2131099750;

    public static final int color_242527 = 2131099751;

    public static final int color_28AA91 = 2131099752;

    public static final int color_29DEB0 = 2131099753;

    public static final int color_2B2B2B = 2131099754;

    public static final int color_2F86F6 = 2131099755;

    public static final int color_303630 = 2131099756;

    public static final int color_3176EC = 2131099757;

    public static final int color_3370FF = 2131099758;

    public static final int color_3A3E47 = 2131099759;

    public static final int color_3F434B = 2131099760;

    public static final int color_41485D = 2131099761;

    public static final int color_494F5D = 2131099762;

    public static final int color_4C0080FF = 2131099763;

    public static final int color_4CFFFFFF = 2131099764;

    public static final int color_4E525C = 2131099765;

    public static final int color_53575A = 2131099766;

    public static final int color_55B737 = 2131099767;

    public static final int color_575C67 = 2131099768;

    public static final int color_5B5A5D = 2131099769;

    public static final int color_63696D = 2131099770;

    public static final int color_666666 = 2131099771;

    public static final int color_666F83 = 2131099772;

    public static final int color_66D3D3D3 = 2131099773;

    public static final int color_676D79 = 2131099774;

    public static final int color_6D7589 = 2131099775;

    public static final int color_71BAFF = 2131099776;

    public static final int color_73B6FF = 2131099777;

    /**
     * This is the only color_ suffix written with lower-case letters; it still sorts by character,
     * after color_73B6FF and before color_787878, and since Java names are case-sensitive callers
     * must use exactly these letters.
     */
    public static final int color_767b88 = 2131099778;

    public static final int color_787878 = 2131099779;

    public static final int color_80000000 = 2131099780;

    public static final int color_80939393 = 2131099781;

    public static final int color_80FCFCFE = 2131099782;

    public static final int color_820080FF = 2131099783;

    public static final int color_83878E = 2131099784;

    public static final int color_838892 = 2131099785;

    public static final int color_848484 = 2131099786;

    public static final int color_898A8D = 2131099787;

    public static final int color_979A97 = 2131099788;

    /**
     * Placement follows character order, not numeric order: color_99121820 gets 2131099789 and
     * color_999999 gets 2131099790 because their third characters compare as 1 before 9.
     */
    public static final int color_99121820 = 2131099789;

    public static final int color_999999 = 2131099790;

    public static final int color_9B9B9B = 2131099791;

    public static final int color_A2A7B2 = 2131099792;

    public static final int color_B2B2B2 = 2131099793;

    public static final int color_B3212121 = 2131099794;

    public static final int color_B5B5B5 = 2131099795;

    public static final int color_BABABA = 2131099796;

    public static final int color_BBBBBB = 2131099797;

    public static final int color_C50101 = 2131099798;

    public static final int color_C5CAD5 = 2131099799;

    public static final int color_C8C7CC = 2131099800;

    public static final int color_CC000000 = 2131099801;

    public static final int color_D8D8D8 = 2131099802;

    public static final int color_DE8C17 = 2131099803;

    public static final int color_DFDFDF = 2131099804;

    public static final int color_E0E0E0 = 2131099805;

    public static final int color_E2E4EA = 2131099806;

    public static final int color_E64340 = 2131099807;

    public static final int color_E6E6E6 = 2131099808;

    public static final int color_E80000 = 2131099809;

    public static final int color_E94734 = 2131099810;

    public static final int color_EAEAEC = 2131099811;

    public static final int color_ECF2F8 = 2131099812;

    public static final int color_ED5B4A = 2131099813;

    public static final int color_EEEEEE = 2131099814;

    public static final int color_F2F2F2 = 2131099815;

    public static final int color_F2F3F3 = 2131099816;

    public static final int color_F2F7F8 = 2131099817;

    public static final int color_F2F8FF = 2131099818;

    public static final int color_F3F3F5 = 2131099819;

    public static final int color_F43531 = 2131099820;

    public static final int color_F4F4F4 = 2131099821;

    public static final int color_F4F4F6 = 2131099822;

    public static final int color_F52C72 = 2131099823;

    public static final int color_F6F6F6 = 2131099824;

    public static final int color_F75D5D = 2131099825;

    public static final int color_F7FCFD = 2131099826;

    public static final int color_F88B74 = 2131099827;

    public static final int color_F8F8F8 = 2131099828;

    public static final int color_F9FAFB = 2131099829;

    public static final int color_FCF6ED = 2131099830;

    public static final int color_FCFCFC = 2131099831;

    public static final int color_FF3B30 = 2131099832;

    public static final int color_FF6161 = 2131099833;

    public static final int color_FF7F7F = 2131099834;

    public static final int color_FF9100 = 2131099835;

    public static final int color_FFFFFF = 2131099836;

    /**
     * The largest gap in the class sits here: color_FFFFFF is 2131099836 and this field is
     * 2131099863, so the 26 numbers 2131099837 to 2131099862 belong to no field below.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099863;

    public static final int design_box_stroke_color = 2131099864;

    /**
     * All design_dark_default_ entries come before design_default_ because "da" sorts before "de";
     * each run lists the same thirteen role names in the same order, from background to surface,
     * taking 2131099865 to 2131099877 and 2131099878 to 2131099890 respectively.
     */
    public static final int design_dark_default_color_background = 2131099865;

    public static final int design_dark_default_color_error = 2131099866;

    public static final int design_dark_default_color_on_background = 2131099867;

    public static final int design_dark_default_color_on_error = 2131099868;

    public static final int design_dark_default_color_on_primary = 2131099869;

    public static final int design_dark_default_color_on_secondary = 2131099870;

    public static final int design_dark_default_color_on_surface = 2131099871;

    public static final int design_dark_default_color_primary = 2131099872;

    public static final int design_dark_default_color_primary_dark = 2131099873;

    public static final int design_dark_default_color_primary_variant = 2131099874;

    public static final int design_dark_default_color_secondary = 2131099875;

    public static final int design_dark_default_color_secondary_variant = 2131099876;

    public static final int design_dark_default_color_surface = 2131099877;

    public static final int design_default_color_background = 2131099878;

    public static final int design_default_color_error = 2131099879;

    public static final int design_default_color_on_background = 2131099880;

    public static final int design_default_color_on_error = 2131099881;

    public static final int design_default_color_on_primary = 2131099882;

    public static final int design_default_color_on_secondary = 2131099883;

    public static final int design_default_color_on_surface = 2131099884;

    public static final int design_default_color_primary = 2131099885;

    public static final int design_default_color_primary_dark = 2131099886;

    public static final int design_default_color_primary_variant = 2131099887;

    public static final int design_default_color_secondary = 2131099888;

    public static final int design_default_color_secondary_variant = 2131099889;

    public static final int design_default_color_surface = 2131099890;

    public static final int design_error = 2131099891;

    public static final int design_fab_shadow_end_color = 2131099892;

    public static final int design_fab_shadow_mid_color = 2131099893;

    public static final int design_fab_shadow_start_color = 2131099894;

    public static final int design_fab_stroke_end_inner_color = 2131099895;

    public static final int design_fab_stroke_end_outer_color = 2131099896;

    public static final int design_fab_stroke_top_inner_color = 2131099897;

    public static final int design_fab_stroke_top_outer_color = 2131099898;

    public static final int design_icon_tint = 2131099899;

    public static final int design_snackbar_background_color = 2131099900;

    public static final int dim_foreground_disabled_material_dark = 2131099901;

    public static final int dim_foreground_disabled_material_light = 2131099902;

    public static final int dim_foreground_material_dark = 2131099903;

    public static final int dim_foreground_material_light = 2131099904;

    public static final int emui_color_gray_1 = 2131099905;

    /**
     * Number-like suffixes sort as text, so _1 gets 2131099905, _10 gets 2131099906 and _7 gets
     * 2131099907; the digits in a name say nothing about where its value falls.
     */
    public static final int emui_color_gray_10 = 2131099906;

    public static final int emui_color_gray_7 = 2131099907;

    public static final int error_color_material_dark = 2131099908;

    public static final int error_color_material_light = 2131099909;

    /**
     * One number, 2131099910, is skipped between error_color_material_light and this field.
     */
    public static final int foreground_material_dark = 2131099911;

    public static final int foreground_material_light = 2131099912;

    /**
     * Nine numbers, 2131099913 to 2131099921, are skipped before this field, after
     * foreground_material_light at 2131099912.
     */
    public static final int highlighted_text_material_dark = 2131099922;

    public static final int highlighted_text_material_light = 2131099923;

    public static final int keyboard_bg_color = 2131099924;

    public static final int keyboard_dark_cell_bg_color = 2131099925;

    /**
     * Nine more numbers are skipped here, from 2131099926 to 2131099934, after
     * keyboard_dark_cell_bg_color.
     */
    public static final int material_blue_grey_800 = 2131099935;

    public static final int material_blue_grey_900 = 2131099936;

    public static final int material_blue_grey_950 = 2131099937;

    public static final int material_cursor_color = 2131099938;

    public static final int material_deep_teal_200 = 2131099939;

    public static final int material_deep_teal_500 = 2131099940;

    public static final int material_grey_100 = 2131099941;

    public static final int material_grey_300 = 2131099942;

    /**
     * Text ordering again puts _50 after _300: material_grey_300 is 2131099942 and
     * material_grey_50 is 2131099943, followed by _600 at 2131099944.
     */
    public static final int material_grey_50 = 2131099943;

    public static final int material_grey_600 = 2131099944;

    public static final int material_grey_800 = 2131099945;

    public static final int material_grey_850 = 2131099946;

    public static final int material_grey_900 = 2131099947;

    public static final int material_on_background_disabled = 2131099948;

    public static final int material_on_background_emphasis_high_type = 2131099949;

    public static final int material_on_background_emphasis_medium = 2131099950;

    public static final int material_on_primary_disabled = 2131099951;

    public static final int material_on_primary_emphasis_high_type = 2131099952;

    public static final int material_on_primary_emphasis_medium = 2131099953;

    public static final int material_on_surface_disabled = 2131099954;

    public static final int material_on_surface_emphasis_high_type = 2131099955;

    public static final int material_on_surface_emphasis_medium = 2131099956;

    public static final int material_on_surface_stroke = 2131099957;

    public static final int material_slider_active_tick_marks_color = 2131099958;

    public static final int material_slider_active_track_color = 2131099959;

    public static final int material_slider_halo_color = 2131099960;

    public static final int material_slider_inactive_tick_marks_color = 2131099961;

    public static final int material_slider_inactive_track_color = 2131099962;

    public static final int material_slider_thumb_color = 2131099963;

    public static final int material_timepicker_button_background = 2131099964;

    public static final int material_timepicker_button_stroke = 2131099965;

    public static final int material_timepicker_clock_text_color = 2131099966;

    public static final int material_timepicker_clockface = 2131099967;

    public static final int material_timepicker_modebutton_tint = 2131099968;

    /**
     * Three numbers, 2131099969 to 2131099971, separate material_timepicker_modebutton_tint from
     * this field.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099972;

    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099973;

    public static final int mtrl_bottom_nav_item_tint = 2131099974;

    public static final int mtrl_bottom_nav_ripple_color = 2131099975;

    public static final int mtrl_btn_bg_color_selector = 2131099976;

    public static final int mtrl_btn_ripple_color = 2131099977;

    public static final int mtrl_btn_stroke_color_selector = 2131099978;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099979;

    public static final int mtrl_btn_text_btn_ripple_color = 2131099980;

    public static final int mtrl_btn_text_color_disabled = 2131099981;

    public static final int mtrl_btn_text_color_selector = 2131099982;

    public static final int mtrl_btn_transparent_bg_color = 2131099983;

    public static final int mtrl_calendar_item_stroke_color = 2131099984;

    public static final int mtrl_calendar_selected_range = 2131099985;

    public static final int mtrl_card_view_foreground = 2131099986;

    public static final int mtrl_card_view_ripple = 2131099987;

    public static final int mtrl_chip_background_color = 2131099988;

    public static final int mtrl_chip_close_icon_tint = 2131099989;

    public static final int mtrl_chip_surface_color = 2131099990;

    public static final int mtrl_chip_text_color = 2131099991;

    public static final int mtrl_choice_chip_background_color = 2131099992;

    public static final int mtrl_choice_chip_ripple_color = 2131099993;

    public static final int mtrl_choice_chip_text_color = 2131099994;

    public static final int mtrl_error = 2131099995;

    public static final int mtrl_fab_bg_color_selector = 2131099996;

    public static final int mtrl_fab_icon_text_color_selector = 2131099997;

    public static final int mtrl_fab_ripple_color = 2131099998;

    public static final int mtrl_filled_background_color = 2131099999;

    /**
     * The decimal rollover to 2131100000 has no meaning of its own; the value is simply one more
     * than mtrl_filled_background_color.
     */
    public static final int mtrl_filled_icon_tint = 2131100000;

    public static final int mtrl_filled_stroke_color = 2131100001;

    public static final int mtrl_indicator_text_color = 2131100002;

    public static final int mtrl_navigation_item_background_color = 2131100003;

    public static final int mtrl_navigation_item_icon_tint = 2131100004;

    public static final int mtrl_navigation_item_text_color = 2131100005;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100006;

    public static final int mtrl_on_surface_ripple_color = 2131100007;

    public static final int mtrl_outlined_icon_tint = 2131100008;

    public static final int mtrl_outlined_stroke_color = 2131100009;

    public static final int mtrl_popupmenu_overlay_color = 2131100010;

    public static final int mtrl_scrim_color = 2131100011;

    public static final int mtrl_tabs_colored_ripple_color = 2131100012;

    public static final int mtrl_tabs_icon_color_selector = 2131100013;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131100014;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131100015;

    public static final int mtrl_tabs_ripple_color = 2131100016;

    public static final int mtrl_text_btn_text_color_selector = 2131100017;

    public static final int mtrl_textinput_default_box_stroke_color = 2131100018;

    public static final int mtrl_textinput_disabled_color = 2131100019;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131100020;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131100021;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100022;

    public static final int notification_action_color_filter = 2131100023;

    public static final int notification_icon_bg_color = 2131100024;

    public static final int notification_material_background_media_default_color = 2131100025;

    /**
     * Sorting is by character code, where upper-case letters come before the underscore, so
     * pickerview_bgColor_overlay (2131100026) precedes pickerview_bg_topbar (2131100027).
     */
    public static final int pickerview_bgColor_overlay = 2131100026;

    public static final int pickerview_bg_topbar = 2131100027;

    public static final int pickerview_timebtn_nor = 2131100028;

    public static final int pickerview_timebtn_pre = 2131100029;

    public static final int possible_result_points = 2131100030;

    public static final int primary_dark_material_dark = 2131100031;

    public static final int primary_dark_material_light = 2131100032;

    public static final int primary_material_dark = 2131100033;

    public static final int primary_material_light = 2131100034;

    public static final int primary_text_default_material_dark = 2131100035;

    public static final int primary_text_default_material_light = 2131100036;

    public static final int primary_text_disabled_material_dark = 2131100037;

    public static final int primary_text_disabled_material_light = 2131100038;

    public static final int radiobutton_themeable_attribute_color = 2131100039;

    /**
     * Seventeen numbers, 2131100040 to 2131100056, are skipped between
     * radiobutton_themeable_attribute_color and this field.
     */
    public static final int result_view = 2131100057;

    public static final int ripple_material_dark = 2131100058;

    public static final int ripple_material_light = 2131100059;

    public static final int secondary_text_default_material_dark = 2131100060;

    public static final int secondary_text_default_material_light = 2131100061;

    public static final int secondary_text_disabled_material_dark = 2131100062;

    public static final int secondary_text_disabled_material_light = 2131100063;

    /**
     * Five numbers, 2131100064 to 2131100068, are skipped after
     * secondary_text_disabled_material_light.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100069;

    public static final int switch_thumb_disabled_material_light = 2131100070;

    public static final int switch_thumb_material_dark = 2131100071;

    public static final int switch_thumb_material_light = 2131100072;

    public static final int switch_thumb_normal_material_dark = 2131100073;

    public static final int switch_thumb_normal_material_light = 2131100074;

    public static final int test_mtrl_calendar_day = 2131100075;

    public static final int test_mtrl_calendar_day_selected = 2131100076;

    /**
     * Eight numbers, 2131100077 to 2131100084, are skipped after test_mtrl_calendar_day_selected.
     */
    public static final int tooltip_background_dark = 2131100085;

    public static final int tooltip_background_light = 2131100086;

    public static final int transparent = 2131100087;

    public static final int upsdk_blue_text_007dff = 2131100088;

    public static final int upsdk_category_button_select_pressed = 2131100089;

    public static final int upsdk_white = 2131100090;

    public static final int viewfinder_mask = 2131100091;

    /**
     * As the name that sorts last, this holds the largest value; all fields lie between 2131099661
     * and 2131100092, well inside the positive int range, so none of them is zero or negative.
     */
    public static final int white = 2131100092;

    /**
     * Private together with the final class modifier, so no code outside can create an instance or
     * subclass; the body is empty because there is nothing to initialise, and nothing in the class
     * calls it.
     */
    private R$color() {}
}
