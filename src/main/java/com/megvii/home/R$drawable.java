/*
 * Holds a fixed table of named int ids, one public static final int field per name, with no
 * methods apart from a private constructor. The values share the upper half 0x7f08. In Android's
 * packed resource id layout (package byte, type byte, 16-bit entry), that places them all in one
 * package and one resource type, so only the low 16 bits tell them apart. The fields are listed in
 * name order, and their values climb down the list in step with that order. Most fields are
 * compile-time constants. Twenty-seven are declared blank and get their values in the static block
 * near the end.
 */
package com.megvii.home;

/**
 * Declared final and given only a private constructor, so the class works purely as a namespace
 * for its static fields. Other code can neither subclass it nor create instances of it.
 */
public final class R$drawable {
  /**
   * The first run of names, from here to abc_vector_test, takes 79 consecutive values, 0x7f080007
   * through 0x7f080055. The span checks out as 0x55 − 0x07 + 1 = 0x4f = 79 slots for 79
   * declarations. This field's 0x7f080007 is the lowest value in the whole class.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * The three-digit suffixes _000 and _015 are zero-padded, so name order matches numeric order.
   * Here _000 gets 0x7f08000c and _015 the next value, 0x7f08000d. The radio and switch pairs
   * further down follow the same pattern.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * Five-digit suffixes keep _00001 (0x7f080014) before _00012 (0x7f080015). Without padding, "1"
   * and "12" would still sort this way, but a later "2" would land after "12".
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * Last of the 79 abc_ names, at 0x7f080055. The next field, about_logo, takes 0x7f080056, so the
   * names beginning with "abo" follow straight on from "abc".
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * about_logo holds 0x7f080056, and the field after it holds 0x7f080058, not 0x7f080057. An id
   * therefore cannot be found by adding one to its neighbour's value; each must be read through
   * its own field name.
   */
  public static final int about_logo = 0x7f080056;

  public static final int add_friend_requesr_news = 0x7f080058;

  /**
   * The 26 anim_ fields fill 0x7f080059 through 0x7f08006d and on to 0x7f080072 with no break.
   * Because the suffix is zero-padded to five digits, anim_NNNNN equals 0x7f080059 + NNNNN for
   * NNNNN from 0 to 25. For example, anim_00012 = 0x59 + 12 = 0x65, which matches its declared
   * 0x7f080065.
   */
  public static final int anim_00000 = 0x7f080059;

  public static final int anim_00001 = 0x7f08005a;

  public static final int anim_00002 = 0x7f08005b;

  public static final int anim_00003 = 0x7f08005c;

  public static final int anim_00004 = 0x7f08005d;

  public static final int anim_00005 = 0x7f08005e;

  public static final int anim_00006 = 0x7f08005f;

  public static final int anim_00007 = 0x7f080060;

  public static final int anim_00008 = 0x7f080061;

  public static final int anim_00009 = 0x7f080062;

  public static final int anim_00010 = 0x7f080063;

  public static final int anim_00011 = 0x7f080064;

  public static final int anim_00012 = 0x7f080065;

  public static final int anim_00013 = 0x7f080066;

  public static final int anim_00014 = 0x7f080067;

  public static final int anim_00015 = 0x7f080068;

  public static final int anim_00016 = 0x7f080069;

  public static final int anim_00017 = 0x7f08006a;

  public static final int anim_00018 = 0x7f08006b;

  public static final int anim_00019 = 0x7f08006c;

  public static final int anim_00020 = 0x7f08006d;

  public static final int anim_00021 = 0x7f08006e;

  public static final int anim_00022 = 0x7f08006f;

  public static final int anim_00023 = 0x7f080070;

  public static final int anim_00024 = 0x7f080071;

  /**
   * anim_00025 closes the numbered run at 0x7f080072 = 0x59 + 25. Any arithmetic that walks these
   * ids by suffix must stop here, because the next value, 0x7f080073, belongs to
   * animation_recording.
   */
  public static final int anim_00025 = 0x7f080072;

  /**
   * The "animation_" names sort after every "anim_" name because "anim_" compares '_' (0x5f)
   * against 'a' (0x61) at the fifth character. That puts animation_recording at 0x7f080073, right
   * after anim_00025.
   */
  public static final int animation_recording = 0x7f080073;

  public static final int animation_voice_gray_play = 0x7f080074;

  public static final int animation_voice_play = 0x7f080075;

  /**
   * The hide and show fields sit side by side, 0x7f080076 and 0x7f080077, because "hide" sorts
   * before "show".
   */
  public static final int avd_hide_password = 0x7f080076;

  public static final int avd_show_password = 0x7f080077;

  public static final int back_bg = 0x7f080078;

  /**
   * Declared without a value. Its id, 0x7f080079, is assigned in the static block and fits between
   * back_bg (0x7f080078) and banner_gray_white (0x7f08007a). Because the field is not a
   * compile-time constant, it cannot serve as a switch case label. Code in other classes reads it
   * through this class at run time rather than having the number copied in when that code is
   * compiled.
   */
  public static final int banner_gray;

  /**
   * Also blank. The static block gives it 0x7f08007a, one above banner_gray, since "banner_gray"
   * is a prefix of "banner_gray_white" and so sorts first.
   */
  public static final int banner_gray_white;

  /**
   * The bbs_ names run 21 fields from 0x7f08007b to 0x7f08008f: 0x8f − 0x7b + 1 = 0x15 = 21, one
   * value per field with no skips.
   */
  public static final int bbs_alarm_layout_selector = 0x7f08007b;

  public static final int bbs_chatting_layout_avatar_hole_img = 0x7f08007c;

  public static final int bbs_chatting_layout_bg = 0x7f08007d;

  public static final int bbs_chatting_layout_bg2 = 0x7f08007e;

  public static final int bbs_chatting_layout_bg_pressed = 0x7f08007f;

  public static final int bbs_chatting_layout_bg_pressed2 = 0x7f080080;

  public static final int bbs_chatting_layout_finger_icon = 0x7f080081;

  public static final int bbs_chatting_layout_hot_icon = 0x7f080082;

  public static final int bbs_chatting_layout_member_icon = 0x7f080083;

  public static final int bbs_chatting_layout_member_icon2 = 0x7f080084;

  public static final int bbs_chatting_layout_right_green_bg_icon = 0x7f080085;

  public static final int bbs_chatting_layout_silence_icon = 0x7f080086;

  /**
   * Holds 0x7f080087. The field chatting_list_view_plus_normal_icon further down differs only by
   * its leading "bbs_" and holds 0x7f0800f7. Swapping the two names selects a different resource
   * without any compile error.
   */
  public static final int bbs_chatting_list_view_plus_normal_icon = 0x7f080087;

  public static final int bbs_chatting_plus_btn = 0x7f080088;

  public static final int bbs_chatting_prohibit_speech_checker_bgimg = 0x7f080089;

  public static final int bbs_chatting_send_btn_icon_normal = 0x7f08008a;

  public static final int bbs_chatting_send_prohibit_bg_img = 0x7f08008b;

  public static final int bbs_chatting_sendimg_btn = 0x7f08008c;

  public static final int bbs_chatting_sendimg_btn_icon_normal = 0x7f08008d;

  public static final int bbs_chatting_sendvoice_btn = 0x7f08008e;

  public static final int bbs_chatting_sendvoice_btn_icon_norm = 0x7f08008f;

  public static final int bg_dot_dashed = 0x7f080090;

  /**
   * The btn_ names span 0x7f080091 to 0x7f0800a1, 17 values for 17 fields. Three of them,
   * btn_gray, btn_keybord_unclick and btn_white, are blank and only gain their values when the
   * static block runs.
   */
  public static final int btn_bg = 0x7f080091;

  public static final int btn_checkbox_checked_mtrl = 0x7f080092;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080093;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080094;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080095;

  /**
   * btn_gray and btn_keybord_unclick take 0x7f080096 and 0x7f080097 from the static block. Those
   * values fall between btn_checkbox_unchecked_to_checked_mtrl_animation (0x7f080095) and
   * btn_radio_off_mtrl (0x7f080098), so the blank fields keep the same ascending order as the
   * constant ones.
   */
  public static final int btn_gray;

  public static final int btn_keybord_unclick;

  /**
   * The radio fields alternate between plain states and transitions: off 0x98, off_to_on 0x99, on
   * 0x9a, on_to_off 0x9b. This follows from "off" < "off_to_on" < "on" < "on_to_off" in character
   * order.
   */
  public static final int btn_radio_off_mtrl = 0x7f080098;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080099;

  public static final int btn_radio_on_mtrl = 0x7f08009a;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08009b;

  public static final int btn_style_alert_dialog_background = 0x7f08009c;

  public static final int btn_style_alert_dialog_commonbutton = 0x7f08009d;

  public static final int btn_style_alert_dialog_topbutton = 0x7f08009e;

  public static final int btn_style_alert_dialog_topitem_normal = 0x7f08009f;

  public static final int btn_style_alert_dialog_topitem_pressed = 0x7f0800a0;

  /**
   * Blank final, assigned 0x7f0800a1 in the static block. That is the last btn_ value, one below
   * camera_btn_selected_nor at 0x7f0800a2.
   */
  public static final int btn_white;

  public static final int camera_btn_selected_nor = 0x7f0800a2;

  public static final int camera_crop_height_2019 = 0x7f0800a3;

  public static final int camera_crop_width_2019 = 0x7f0800a4;

  /**
   * The chat_ names from here to chat_time hold 37 consecutive values, 0x7f0800a5 to 0x7f0800c9
   * (0xc9 − 0xa5 + 1 = 37). The values in this block do not overlap those of the separate
   * chatting_, chatfrom_ and chatto_ runs.
   */
  public static final int chat_friend_info_nromal = 0x7f0800a5;

  public static final int chat_friend_info_pressed = 0x7f0800a6;

  public static final int chat_info_bg_normal2 = 0x7f0800a7;

  public static final int chat_item_gift_price_bg_img = 0x7f0800a8;

  public static final int chat_plus_btn = 0x7f0800a9;

  /**
   * Each func_ item appears as a triple of normal, pressed and selector on three consecutive ids.
   * Audio is 0xaa, 0xab, 0xac; contact is 0xad, 0xae, 0xaf; file is 0xb0, 0xb1, 0xb2. Inside each
   * triple the selector value is therefore normal + 2.
   */
  public static final int chat_plus_func_audio_normal = 0x7f0800aa;

  public static final int chat_plus_func_audio_pressed = 0x7f0800ab;

  public static final int chat_plus_func_audio_selector = 0x7f0800ac;

  public static final int chat_plus_func_contact_normal = 0x7f0800ad;

  public static final int chat_plus_func_contact_pressed = 0x7f0800ae;

  public static final int chat_plus_func_contact_selector = 0x7f0800af;

  public static final int chat_plus_func_file_normal = 0x7f0800b0;

  public static final int chat_plus_func_file_pressed = 0x7f0800b1;

  public static final int chat_plus_func_file_selector = 0x7f0800b2;

  /**
   * chat_plus_func_gift_selector sits at 0x7f0800b3 among the func_ triples. Its normal and
   * pressed partners, however, are spelled chat_plus_function_gift_, and "func_" sorts before
   * "funct" because '_' (0x5f) < 't' (0x74). They therefore land apart, at 0x7f0800c3 and
   * 0x7f0800c4.
   */
  public static final int chat_plus_func_gift_selector = 0x7f0800b3;

  public static final int chat_plus_func_image_normal = 0x7f0800b4;

  public static final int chat_plus_func_image_pressed = 0x7f0800b5;

  public static final int chat_plus_func_image_selector = 0x7f0800b6;

  public static final int chat_plus_func_location_normal = 0x7f0800b7;

  public static final int chat_plus_func_location_pressed = 0x7f0800b8;

  public static final int chat_plus_func_location_selector = 0x7f0800b9;

  public static final int chat_plus_func_photo_normal = 0x7f0800ba;

  public static final int chat_plus_func_photo_pressed = 0x7f0800bb;

  public static final int chat_plus_func_photo_selector = 0x7f0800bc;

  public static final int chat_plus_func_shortvideo_normal = 0x7f0800bd;

  public static final int chat_plus_func_shortvideo_pressed = 0x7f0800be;

  public static final int chat_plus_func_shortvideo_selector = 0x7f0800bf;

  /**
   * chat_plus_func_vedio_pressed (0x7f0800c0) sorts ahead of chat_plus_func_video_normal
   * (0x7f0800c1) because 'e' < 'i'. The video triple is therefore split, with the pressed entry
   * first. Use the names exactly as spelled.
   */
  public static final int chat_plus_func_vedio_pressed = 0x7f0800c0;

  public static final int chat_plus_func_video_normal = 0x7f0800c1;

  public static final int chat_plus_func_video_selector = 0x7f0800c2;

  public static final int chat_plus_function_gift_normal = 0x7f0800c3;

  public static final int chat_plus_function_gift_pressed = 0x7f0800c4;

  public static final int chat_plus_functions_layout_bg = 0x7f0800c5;

  public static final int chat_put_in = 0x7f0800c6;

  public static final int chat_realvoice_btn = 0x7f0800c7;

  public static final int chat_short_video_preview_play_icon = 0x7f0800c8;

  public static final int chat_time = 0x7f0800c9;

  /**
   * The chatfrom_ names occupy eight consecutive values, 0x7f0800ca to 0x7f0800d1. A plain name
   * comes before its _normal and _pressed variants, for example chatfrom_hole_bg 0xcf, then
   * _normal 0xd0, then _pressed 0xd1.
   */
  public static final int chatfrom_bg = 0x7f0800ca;

  public static final int chatfrom_bg_forget_l = 0x7f0800cb;

  public static final int chatfrom_bg_gift = 0x7f0800cc;

  public static final int chatfrom_bg_normal = 0x7f0800cd;

  public static final int chatfrom_bg_pressed = 0x7f0800ce;

  public static final int chatfrom_hole_bg = 0x7f0800cf;

  public static final int chatfrom_hole_bg_normal = 0x7f0800d0;

  public static final int chatfrom_hole_bg_pressed = 0x7f0800d1;

  public static final int chatgroup_groups_list_noitems = 0x7f0800d2;

  public static final int chating_list_arrow_gray = 0x7f0800d3;

  public static final int chating_list_arrow_red = 0x7f0800d4;

  /**
   * The chatting_ names form the second-largest prefix run: 97 fields over 0x7f0800d5 to
   * 0x7f080135, where 0x135 − 0xd5 + 1 = 0x61 = 97. The run is unbroken, so each chatting_ field's
   * value equals its position in the run plus 0x7f0800d5.
   */
  public static final int chatting_device_btn = 0x7f0800d5;

  public static final int chatting_device_ineract_progress_bar = 0x7f0800d6;

  public static final int chatting_device_ineract_progress_bar_red = 0x7f0800d7;

  public static final int chatting_friendinfo_btn = 0x7f0800d8;

  public static final int chatting_get_location_pio_item_checkbox_selector = 0x7f0800d9;

  public static final int chatting_gift_cell_bg = 0x7f0800da;

  public static final int chatting_gift_cell_forget_bg_img = 0x7f0800db;

  public static final int chatting_gift_cell_score_big_icon = 0x7f0800dc;

  public static final int chatting_gift_cell_score_icon = 0x7f0800dd;

  /**
   * The gift effect fields go base 0x7f0800de, then _1 0xdf, _2 0xe0, _3 0xe1, _4 0xe2. So
   * chatting_gift_efeect_anim_N = base + N for N from 1 to 4. The shared spelling "efeect" must be
   * kept for these names to resolve.
   */
  public static final int chatting_gift_efeect_anim = 0x7f0800de;

  public static final int chatting_gift_efeect_anim_1 = 0x7f0800df;

  public static final int chatting_gift_efeect_anim_2 = 0x7f0800e0;

  public static final int chatting_gift_efeect_anim_3 = 0x7f0800e1;

  public static final int chatting_gift_efeect_anim_4 = 0x7f0800e2;

  public static final int chatting_gift_history_list_item_icon = 0x7f0800e3;

  public static final int chatting_gifttools_cell_price_bg_img = 0x7f0800e4;

  public static final int chatting_gifttools_head_bg_img = 0x7f0800e5;

  /**
   * Suffixes inpressedl (0xe6) and normal (0xe7) sort by their first differing letter, 'i' < 'n'.
   * That is why the pressed-style name comes first here, unlike the normal-then-pressed order seen
   * elsewhere.
   */
  public static final int chatting_gifttools_head_btn_inpressedl_icon = 0x7f0800e6;

  public static final int chatting_gifttools_head_btn_normal_icon = 0x7f0800e7;

  public static final int chatting_gifttools_head_get_icon = 0x7f0800e8;

  public static final int chatting_gifttools_head_gift_icon = 0x7f0800e9;

  public static final int chatting_gifttools_head_package_count_bg_img = 0x7f0800ea;

  public static final int chatting_gifttools_head_package_icon = 0x7f0800eb;

  public static final int chatting_gifttools_head_package_null_arrow_l = 0x7f0800ec;

  /**
   * The pager indicator pair is ordered selected (0xed) before unselected (0xee) because 's' <
   * 'u'. The morefunc pair at 0x118 and 0x119 follows the same rule.
   */
  public static final int chatting_gifttools_pager_indicator_selected_icon = 0x7f0800ed;

  public static final int chatting_gifttools_pager_indicator_unselected_icon = 0x7f0800ee;

  public static final int chatting_goto_friendinfo_btn = 0x7f0800ef;

  public static final int chatting_input_layout_bg = 0x7f0800f0;

  public static final int chatting_list_myinfo_mylovers_icon = 0x7f0800f1;

  public static final int chatting_list_no_lover_icon = 0x7f0800f2;

  public static final int chatting_list_view_circle_hold_mask_35_35_3x = 0x7f0800f3;

  public static final int chatting_list_view_item_msg_send_error = 0x7f0800f4;

  public static final int chatting_list_view_item_msg_send_error2 = 0x7f0800f5;

  public static final int chatting_list_view_main_bg = 0x7f0800f6;

  public static final int chatting_list_view_plus_normal_icon = 0x7f0800f7;

  public static final int chatting_list_view_plus_pressed_icon = 0x7f0800f8;

  public static final int chatting_list_view_realtime_voice_ba = 0x7f0800f9;

  public static final int chatting_list_view_realtime_voice_close_btn = 0x7f0800fa;

  public static final int chatting_list_view_realtime_voice_close_btn_pressed = 0x7f0800fb;

  public static final int chatting_list_view_realtime_voice_icon = 0x7f0800fc;

  public static final int chatting_list_view_realtimevoice_close_btn = 0x7f0800fd;

  public static final int chatting_list_view_record_frame_btn_light = 0x7f0800fe;

  public static final int chatting_list_view_record_frame_btn_speech = 0x7f0800ff;

  public static final int chatting_list_view_record_frame_btn_speech_hover = 0x7f080100;

  public static final int chatting_list_view_record_frame_selector = 0x7f080101;

  public static final int chatting_list_view_tempchat_sendimage_normal_icon = 0x7f080102;

  public static final int chatting_list_view_tempchat_sendimage_pressed_icon = 0x7f080103;

  public static final int chatting_list_view_voice_recording_cancel_btn = 0x7f080104;

  public static final int chatting_list_view_voice_recording_cancel_btn_normal = 0x7f080105;

  public static final int chatting_list_view_voice_recording_cancel_btn_pressed = 0x7f080106;

  /**
   * chatting_listview_unread_bg2 (0x7f080107) follows every chatting_list_view_ name because
   * "list_" sorts before "listv" ('_' 0x5f < 'v' 0x76). Search for both spellings when looking for
   * these fields.
   */
  public static final int chatting_listview_unread_bg2 = 0x7f080107;

  public static final int chatting_location_addr_list_nodata_icon2 = 0x7f080108;

  public static final int chatting_location_checkbox_checked = 0x7f080109;

  public static final int chatting_location_current_flag_icon = 0x7f08010a;

  public static final int chatting_location_current_pin_icon = 0x7f08010b;

  public static final int chatting_location_current_pin_medium_icon = 0x7f08010c;

  public static final int chatting_location_gps_black = 0x7f08010d;

  public static final int chatting_location_gps_red = 0x7f08010e;

  public static final int chatting_location_preview_default = 0x7f08010f;

  public static final int chatting_location_search_edittext_bg = 0x7f080110;

  public static final int chatting_location_search_icon = 0x7f080111;

  public static final int chatting_location_search_input_normal = 0x7f080112;

  public static final int chatting_location_search_input_pressed = 0x7f080113;

  public static final int chatting_location_viewlocation_3rd_navi_btn = 0x7f080114;

  public static final int chatting_location_viewlocation_navigation_with_ico_normal = 0x7f080115;

  public static final int chatting_location_viewlocation_navigation_with_ico_normal2 = 0x7f080116;

  public static final int chatting_location_viewlocation_navigation_with_ico_pressed = 0x7f080117;

  public static final int chatting_morefunc_pager_indicator_selected_icon = 0x7f080118;

  public static final int chatting_morefunc_pager_indicator_unselected_icon = 0x7f080119;

  public static final int chatting_msg_textedit_bg = 0x7f08011a;

  public static final int chatting_msg_time_flag = 0x7f08011b;

  public static final int chatting_msg_time_flag2 = 0x7f08011c;

  public static final int chatting_other_tools_bottom_raido_button_bg = 0x7f08011d;

  public static final int chatting_play_face_bg = 0x7f08011e;

  public static final int chatting_scence_mgr_header_raido_button_bg = 0x7f08011f;

  public static final int chatting_sence_mgr_header_btn_normal = 0x7f080120;

  public static final int chatting_sence_mgr_header_btn_pressed = 0x7f080121;

  public static final int chatting_sence_mgr_header_line = 0x7f080122;

  public static final int chatting_send_pic_defalt = 0x7f080123;

  public static final int chatting_send_pic_faild = 0x7f080124;

  public static final int chatting_tools_background_bg = 0x7f080125;

  public static final int chatting_tools_viewpager_parent_btn_normal = 0x7f080126;

  public static final int chatting_tools_viewpager_parent_btn_pressed = 0x7f080127;

  public static final int chatting_tools_viewpager_parent_line = 0x7f080128;

  public static final int chatting_tools_wabes_others_bg = 0x7f080129;

  public static final int chatting_tools_waves_null_bg = 0x7f08012a;

  public static final int chatting_tools_waves_wavebg = 0x7f08012b;

  /**
   * The left voice set runs chatting_voice_normal_l 0x12c, then _l_1 0x12d, _l_2 0x12e, _l_3
   * 0x12f. The right set mirrors it at 0x130 to 0x133. So each _r_N value is its _l_N value + 4;
   * for example, _l_2 0x12e + 4 = 0x132 = _r_2.
   */
  public static final int chatting_voice_normal_l = 0x7f08012c;

  public static final int chatting_voice_normal_l_1 = 0x7f08012d;

  public static final int chatting_voice_normal_l_2 = 0x7f08012e;

  public static final int chatting_voice_normal_l_3 = 0x7f08012f;

  public static final int chatting_voice_normal_r = 0x7f080130;

  public static final int chatting_voice_normal_r_1 = 0x7f080131;

  public static final int chatting_voice_normal_r_2 = 0x7f080132;

  public static final int chatting_voice_normal_r_3 = 0x7f080133;

  /**
   * The two playing-animation fields close the chatting_ block at 0x134 (l) and 0x135 (r),
   * directly after the eight voice_normal fields.
   */
  public static final int chatting_voice_playing_anim_l = 0x7f080134;

  public static final int chatting_voice_playing_anim_r = 0x7f080135;

  /**
   * The chatto_ names take nine values, 0x7f080136 to 0x7f08013e. A name with "_light" inside
   * sorts after its plain "_bg_" sibling, for example chatto_bg 0x136, then chatto_bg_light_normal
   * 0x137.
   */
  public static final int chatto_bg = 0x7f080136;

  public static final int chatto_bg_light_normal = 0x7f080137;

  public static final int chatto_bg_light_pressed = 0x7f080138;

  public static final int chatto_bg_normal = 0x7f080139;

  public static final int chatto_bg_pressed = 0x7f08013a;

  public static final int chatto_hole_bg_light_normal = 0x7f08013b;

  public static final int chatto_hole_bg_light_pressed = 0x7f08013c;

  public static final int chatto_hole_light_bg = 0x7f08013d;

  public static final int chatto_light_bg = 0x7f08013e;

  public static final int check_blue_gray = 0x7f08013f;

  public static final int check_blue_in = 0x7f080140;

  public static final int check_blue_on = 0x7f080141;

  /**
   * Four of the five circle_ fields, at 0x142 through 0x145, are blank and set by the static
   * block. Only circle_yellow, at 0x146, is a compile-time constant here.
   */
  public static final int circle_blue;

  public static final int circle_gray;

  public static final int circle_gray1;

  public static final int circle_gray_white;

  public static final int circle_yellow = 0x7f080146;

  /**
   * The common_ names form the largest prefix run: 316 fields from 0x7f080147 to 0x7f080282. The
   * check is 0x282 − 0x147 + 1 = 0x13c = 316, one value per field.
   */
  public static final int common_arrows = 0x7f080147;

  public static final int common_blue_btn_nor = 0x7f080148;

  public static final int common_blue_btn_normal = 0x7f080149;

  public static final int common_blue_btn_pressed = 0x7f08014a;

  public static final int common_btn_bg = 0x7f08014b;

  public static final int common_btn_blue = 0x7f08014c;

  public static final int common_btn_down = 0x7f08014d;

  public static final int common_btn_green = 0x7f08014e;

  public static final int common_btn_green_usedindark = 0x7f08014f;

  public static final int common_btn_lightblue_2019 = 0x7f080150;

  public static final int common_btn_lightgray_2019 = 0x7f080151;

  public static final int common_btn_lightgreen_2019 = 0x7f080152;

  public static final int common_btn_lightred_2019 = 0x7f080153;

  public static final int common_btn_red = 0x7f080154;

  public static final int common_btn_red_2018 = 0x7f080155;

  public static final int common_btn_red_2018_transparent = 0x7f080156;

  public static final int common_btn_red_abc = 0x7f080157;

  public static final int common_btn_red_usedindark = 0x7f080158;

  public static final int common_btn_transparent_for_light_2019 = 0x7f080159;

  public static final int common_button_green_disabled = 0x7f08015a;

  public static final int common_button_green_focused = 0x7f08015b;

  public static final int common_button_green_normal = 0x7f08015c;

  public static final int common_button_green_pressed = 0x7f08015d;

  public static final int common_button_lightblue_normal_2019 = 0x7f08015e;

  public static final int common_button_lightblue_pressed_2019 = 0x7f08015f;

  public static final int common_button_lightgray_normal_2019 = 0x7f080160;

  public static final int common_button_lightgray_pressed_2019 = 0x7f080161;

  public static final int common_button_lightgreen_normal_2019 = 0x7f080162;

  public static final int common_button_lightgreen_pressed_2019 = 0x7f080163;

  public static final int common_button_lightred_normal_2019 = 0x7f080164;

  public static final int common_button_lightred_pressed_2019 = 0x7f080165;

  public static final int common_button_red_normal = 0x7f080166;

  public static final int common_button_red_pressed = 0x7f080167;

  /**
   * The double underscore in common_button_red_usedindark__pressed is part of the name. It puts
   * this field (0x168) before _focused (0x169) and _normal (0x16a), because the second '_' (0x5f)
   * sorts below 'f' and 'n'.
   */
  public static final int common_button_red_usedindark__pressed = 0x7f080168;

  public static final int common_button_red_usedindark_focused = 0x7f080169;

  public static final int common_button_red_usedindark_normal = 0x7f08016a;

  public static final int common_cancel_gray_btn = 0x7f08016b;

  public static final int common_cancel_white_btn = 0x7f08016c;

  public static final int common_check_box_bg = 0x7f08016d;

  public static final int common_check_box_big_bg = 0x7f08016e;

  public static final int common_check_box_big_off = 0x7f08016f;

  public static final int common_check_box_big_on = 0x7f080170;

  public static final int common_check_box_off = 0x7f080171;

  public static final int common_check_box_on = 0x7f080172;

  /**
   * In the circle hold mask names, the state word comes before the size. The ids therefore group
   * by state: seletor 50 0x173 and 60 0x174, then normal 50 0x175 and 60 0x176, then pressed 50
   * 0x177 and 60 0x178. The 60 variant is always its 50 sibling + 1.
   */
  public static final int common_circle_hold_mask_50_50_seletor = 0x7f080173;

  public static final int common_circle_hold_mask_60_60_seletor = 0x7f080174;

  public static final int common_circle_hold_mask_normal_50_50 = 0x7f080175;

  public static final int common_circle_hold_mask_normal_60_60 = 0x7f080176;

  public static final int common_circle_hold_mask_pressed_50_50 = 0x7f080177;

  public static final int common_circle_hold_mask_pressed_60_60 = 0x7f080178;

  public static final int common_default_img_no_border_120dp_3x = 0x7f080179;

  public static final int common_default_img_no_border_50dp_3x = 0x7f08017a;

  public static final int common_default_img_no_border_fail_120dp_3x = 0x7f08017b;

  public static final int common_default_img_no_border_fail_50dp_3x = 0x7f08017c;

  public static final int common_default_short_video_thumb_120dp_3x = 0x7f08017d;

  public static final int common_detail_portal_tab_bg_basic = 0x7f08017e;

  public static final int common_detail_portal_tab_bg_comment = 0x7f08017f;

  public static final int common_detail_portal_tab_bg_detail = 0x7f080180;

  public static final int common_dialog_bg = 0x7f080181;

  public static final int common_dialog_btn_pressed = 0x7f080182;

  public static final int common_dialog_title = 0x7f080183;

  public static final int common_dialog_title_bg = 0x7f080184;

  public static final int common_dialog_title_bg2 = 0x7f080185;

  public static final int common_edit_text_box1 = 0x7f080186;

  public static final int common_edit_txt_bg = 0x7f080187;

  public static final int common_friend_request_agree_btn = 0x7f080188;

  public static final int common_friend_request_agree_btn_pressed = 0x7f080189;

  public static final int common_friend_request_agree_button = 0x7f08018a;

  public static final int common_friend_request_refuse_btn = 0x7f08018b;

  public static final int common_friend_request_refuse_btn_pressed = 0x7f08018c;

  public static final int common_friend_request_refuse_button = 0x7f08018d;

  public static final int common_good_detail_basic_info_bg = 0x7f08018e;

  public static final int common_good_detail_color_nor = 0x7f08018f;

  public static final int common_good_detail_color_pressed = 0x7f080190;

  public static final int common_good_detail_color_selected = 0x7f080191;

  public static final int common_good_detail_portal_basic = 0x7f080192;

  public static final int common_good_detail_portal_basic_select = 0x7f080193;

  public static final int common_good_detail_portal_comment = 0x7f080194;

  public static final int common_good_detail_portal_comment_select = 0x7f080195;

  public static final int common_good_detail_portal_detail = 0x7f080196;

  public static final int common_good_detail_portal_detail_select = 0x7f080197;

  public static final int common_good_detail_portal_item_pressed = 0x7f080198;

  public static final int common_good_detail_portal_item_select = 0x7f080199;

  public static final int common_good_detail_portal_tab_bg = 0x7f08019a;

  public static final int common_good_detail_portal_tab_divider_line = 0x7f08019b;

  public static final int common_good_detail_portal_tab_selector = 0x7f08019c;

  public static final int common_gray_bth_bg = 0x7f08019d;

  public static final int common_green9_btn_bg = 0x7f08019e;

  public static final int common_green9_btn_down = 0x7f08019f;

  public static final int common_green9_btn_normal = 0x7f0801a0;

  public static final int common_green_btn_nor = 0x7f0801a1;

  public static final int common_green_btn_pressed = 0x7f0801a2;

  public static final int common_image_view_btns_button_bg = 0x7f0801a3;

  public static final int common_image_view_image_hint_ico = 0x7f0801a4;

  public static final int common_image_view_image_loadfaild_ico_2019 = 0x7f0801a5;

  public static final int common_image_view_image_save_pics_btn_normal = 0x7f0801a6;

  public static final int common_image_view_image_save_pics_btn_press = 0x7f0801a7;

  public static final int common_image_view_image_unload_ico_2019 = 0x7f0801a8;

  public static final int common_image_view_rotate_ni_btn = 0x7f0801a9;

  public static final int common_image_view_rotate_ni_btn_2019 = 0x7f0801aa;

  public static final int common_image_view_rotate_ni_btn_normal = 0x7f0801ab;

  public static final int common_image_view_rotate_ni_btn_pressed = 0x7f0801ac;

  public static final int common_image_view_rotate_shun_btn = 0x7f0801ad;

  public static final int common_image_view_rotate_shun_btn_normal = 0x7f0801ae;

  public static final int common_image_view_rotate_shun_btn_normal_2019 = 0x7f0801af;

  public static final int common_image_view_rotate_shun_btn_pressed = 0x7f0801b0;

  public static final int common_image_view_rotate_shun_btn_pressed_2019 = 0x7f0801b1;

  public static final int common_image_view_save_to_galary_btn = 0x7f0801b2;

  public static final int common_info_blue_icon = 0x7f0801b3;

  public static final int common_info_icon = 0x7f0801b4;

  public static final int common_jiang9_btn_bg = 0x7f0801b5;

  public static final int common_jiang9_btn_down = 0x7f0801b6;

  public static final int common_jiang9_btn_normal = 0x7f0801b7;

  public static final int common_list_bg_custome_divider0dp_2019 = 0x7f0801b8;

  public static final int common_list_bg_custome_divider0dp_2019_dark = 0x7f0801b9;

  public static final int common_list_bg_custome_divider17dp_2019 = 0x7f0801ba;

  public static final int common_list_bg_custome_divider37dp_2019 = 0x7f0801bb;

  public static final int common_list_bg_custome_full_normal = 0x7f0801bc;

  public static final int common_list_bg_custome_full_pressed = 0x7f0801bd;

  public static final int common_list_item_rightarrow_small_selector = 0x7f0801be;

  public static final int common_list_view_right_arrow = 0x7f0801bf;

  public static final int common_list_view_right_arrow_small = 0x7f0801c0;

  public static final int common_list_view_right_arrow_small_hilight = 0x7f0801c1;

  public static final int common_list_view_single_selector_2019 = 0x7f0801c2;

  /**
   * The loading sequence sorts as text, not as numbers. Base 0x1c3 is followed by _0 0x1c4, _1
   * 0x1c5, _10 0x1c6, _11 0x1c7, _2 0x1c8 and on to _9 0x1cf. So base + 1 + N holds only for N of
   * 0 or 1; for N = 2 it gives 0x1c6, which is _10.
   */
  public static final int common_loading_small1 = 0x7f0801c3;

  public static final int common_loading_small1_0 = 0x7f0801c4;

  public static final int common_loading_small1_1 = 0x7f0801c5;

  public static final int common_loading_small1_10 = 0x7f0801c6;

  public static final int common_loading_small1_11 = 0x7f0801c7;

  public static final int common_loading_small1_2 = 0x7f0801c8;

  public static final int common_loading_small1_3 = 0x7f0801c9;

  public static final int common_loading_small1_4 = 0x7f0801ca;

  public static final int common_loading_small1_5 = 0x7f0801cb;

  public static final int common_loading_small1_6 = 0x7f0801cc;

  public static final int common_loading_small1_7 = 0x7f0801cd;

  public static final int common_loading_small1_8 = 0x7f0801ce;

  public static final int common_loading_small1_9 = 0x7f0801cf;

  public static final int common_login_btn_bg = 0x7f0801d0;

  /**
   * The common_mall_ names inside the common_ run span 110 values, 0x7f0801d1 to 0x7f08023e (0x23e
   * − 0x1d1 + 1 = 0x6e = 110), with no skips.
   */
  public static final int common_mall_bg = 0x7f0801d1;

  public static final int common_mall_btn_spinner_default = 0x7f0801d2;

  public static final int common_mall_btn_spinner_pressed = 0x7f0801d3;

  public static final int common_mall_cart_count_btn_bg_normal = 0x7f0801d4;

  public static final int common_mall_cart_count_btn_bg_pressed = 0x7f0801d5;

  public static final int common_mall_cart_count_btn_selector = 0x7f0801d6;

  public static final int common_mall_consignee_address_bg = 0x7f0801d7;

  public static final int common_mall_consignee_address_input_bg = 0x7f0801d8;

  public static final int common_mall_consignee_address_submit_bg = 0x7f0801d9;

  public static final int common_mall_default_pic = 0x7f0801da;

  public static final int common_mall_del_normal_b = 0x7f0801db;

  public static final int common_mall_detail_addtocart_btn = 0x7f0801dc;

  public static final int common_mall_detail_addtocart_btn_selector = 0x7f0801dd;

  public static final int common_mall_detail_btn_pressed = 0x7f0801de;

  public static final int common_mall_detail_purchase_btn = 0x7f0801df;

  public static final int common_mall_detail_purchase_btn_selector = 0x7f0801e0;

  public static final int common_mall_edittext_bg = 0x7f0801e1;

  public static final int common_mall_edittext_default = 0x7f0801e2;

  public static final int common_mall_edittext_focused = 0x7f0801e3;

  public static final int common_mall_edittext_pressed = 0x7f0801e4;

  public static final int common_mall_guide_dot_black = 0x7f0801e5;

  public static final int common_mall_guide_dot_white = 0x7f0801e6;

  public static final int common_mall_input_bg = 0x7f0801e7;

  public static final int common_mall_layout_entrance_arrow_down = 0x7f0801e8;

  public static final int common_mall_layout_entrance_arrow_right = 0x7f0801e9;

  public static final int common_mall_layout_order_confirm_good_item_null = 0x7f0801ea;

  public static final int common_mall_layout_shopcar_bottom_line = 0x7f0801eb;

  public static final int common_mall_layout_shopcar_listview_divier = 0x7f0801ec;

  public static final int common_mall_layout_shopcar_settlement_btn = 0x7f0801ed;

  public static final int common_mall_list_blockbg_normal = 0x7f0801ee;

  public static final int common_mall_list_blockbg_pressed = 0x7f0801ef;

  public static final int common_mall_list_blockbg_single_selector = 0x7f0801f0;

  public static final int common_mall_list_item_rightarrow_icon = 0x7f0801f1;

  public static final int common_mall_list_rightarrow_icon = 0x7f0801f2;

  public static final int common_mall_list_rightarrow_icon_big = 0x7f0801f3;

  public static final int common_mall_listview_divider = 0x7f0801f4;

  public static final int common_mall_main_empty_dot = 0x7f0801f5;

  public static final int common_mall_main_entrance_btn_bg = 0x7f0801f6;

  public static final int common_mall_main_entrance_btns_bg = 0x7f0801f7;

  public static final int common_mall_main_entrance_order_manage_btn_bg = 0x7f0801f8;

  public static final int common_mall_main_full_dot = 0x7f0801f9;

  public static final int common_mall_main_layout_entrance_gridview_item_cut_line = 0x7f0801fa;

  public static final int common_mall_main_layout_entrance_gridview_item_detail = 0x7f0801fb;

  public static final int common_mall_main_layout_entrance_header_shop_car_count = 0x7f0801fc;

  public static final int common_mall_main_layout_entrance_jifen_history_btn = 0x7f0801fd;

  public static final int common_mall_main_layout_entrance_jifen_history_btn_nor = 0x7f0801fe;

  public static final int common_mall_main_layout_entrance_jifen_history_btn_pressed = 0x7f0801ff;

  public static final int common_mall_main_layout_entrance_jifen_history_btn_selector = 0x7f080200;

  public static final int common_mall_main_layout_entrance_jifen_refresh_btn = 0x7f080201;

  public static final int common_mall_main_list_item_bg = 0x7f080202;

  public static final int common_mall_main_list_item_bg_pressed = 0x7f080203;

  public static final int common_mall_main_list_item_bg_selector = 0x7f080204;

  public static final int common_mall_main_list_item_line = 0x7f080205;

  public static final int common_mall_order_confirm_shipping_btn_nor = 0x7f080206;

  public static final int common_mall_order_confirm_shipping_btn_pressed = 0x7f080207;

  public static final int common_mall_order_confirm_shipping_btn_selector = 0x7f080208;

  public static final int common_mall_order_confirm_shipping_cart = 0x7f080209;

  public static final int common_mall_order_manage_order_icon = 0x7f08020a;

  public static final int common_mall_order_manage_pay_btn = 0x7f08020b;

  public static final int common_mall_order_manage_pay_down = 0x7f08020c;

  public static final int common_mall_order_manage_pay_normal = 0x7f08020d;

  public static final int common_mall_order_spinner_bg = 0x7f08020e;

  public static final int common_mall_recharge_score_bg = 0x7f08020f;

  public static final int common_mall_recharge_score_current_score_bg = 0x7f080210;

  public static final int common_mall_recharge_score_current_score_coin_bg = 0x7f080211;

  public static final int common_mall_recharge_score_current_score_icon = 0x7f080212;

  public static final int common_mall_recharge_score_current_score_line = 0x7f080213;

  public static final int common_mall_recharge_score_pay_btn_nor = 0x7f080214;

  public static final int common_mall_recharge_score_pay_btn_pressed = 0x7f080215;

  public static final int common_mall_recharge_score_pay_btn_selector = 0x7f080216;

  public static final int common_mall_recharge_score_refresh_btn_nor = 0x7f080217;

  public static final int common_mall_recharge_score_refresh_btn_pressed = 0x7f080218;

  public static final int common_mall_recharge_score_refresh_btn_selector = 0x7f080219;

  public static final int common_mall_recharger_score_history_bg = 0x7f08021a;

  public static final int common_mall_recharger_score_history_title = 0x7f08021b;

  public static final int common_mall_recharger_score_input_bg = 0x7f08021c;

  public static final int common_mall_score_layout_charge_history_item_icon = 0x7f08021d;

  public static final int common_mall_shop_car_count_input_bg = 0x7f08021e;

  public static final int common_mall_shop_car_del_selector = 0x7f08021f;

  public static final int common_mall_shop_car_delbtn_nor = 0x7f080220;

  public static final int common_mall_shop_car_delbtn_pressed = 0x7f080221;

  public static final int common_mall_shop_car_list_item_bg = 0x7f080222;

  public static final int common_mall_shop_car_list_item_line = 0x7f080223;

  public static final int common_mall_shop_comment_rating = 0x7f080224;

  public static final int common_mall_shop_good_pic_bg = 0x7f080225;

  public static final int common_mall_shop_icon_hot = 0x7f080226;

  public static final int common_mall_shop_icon_new = 0x7f080227;

  public static final int common_mall_shop_layout_entrance_arrow_down = 0x7f080228;

  public static final int common_mall_shop_layout_entrance_arrow_right = 0x7f080229;

  /**
   * Each decrease and plus button uses three consecutive values, plain, _normal and _pressed.
   * Decrease is 0x22a, 0x22b, 0x22c. The null entry at 0x22d separates it from plus at 0x22e,
   * 0x22f, 0x230.
   */
  public static final int common_mall_shop_layout_order_confirm_good_item_decrease_btn = 0x7f08022a;

  public static final int common_mall_shop_layout_order_confirm_good_item_decrease_btn_normal = 0x7f08022b;

  public static final int common_mall_shop_layout_order_confirm_good_item_decrease_btn_pressed = 0x7f08022c;

  public static final int common_mall_shop_layout_order_confirm_good_item_null = 0x7f08022d;

  public static final int common_mall_shop_layout_order_confirm_good_item_plus_btn = 0x7f08022e;

  public static final int common_mall_shop_layout_order_confirm_good_item_plus_btn_normal = 0x7f08022f;

  public static final int common_mall_shop_layout_order_confirm_good_item_plus_btn_pressed = 0x7f080230;

  public static final int common_mall_shop_layout_shopcar_delbtn = 0x7f080231;

  public static final int common_mall_shop_layout_shopcar_delbtn_pressed = 0x7f080232;

  public static final int common_mall_shop_layout_shopcar_delbtn_selector = 0x7f080233;

  public static final int common_mall_shop_numflag = 0x7f080234;

  public static final int common_mall_shop_order_btn = 0x7f080235;

  public static final int common_mall_shop_order_btn_pressed = 0x7f080236;

  public static final int common_mall_shop_order_btn_selector = 0x7f080237;

  public static final int common_mall_shop_shopping_btn = 0x7f080238;

  public static final int common_mall_shop_shopping_btn_pressed = 0x7f080239;

  public static final int common_mall_shop_shopping_btn_selector = 0x7f08023a;

  public static final int common_mall_shop_transparent_tip_bg = 0x7f08023b;

  public static final int common_mall_sub_title_bg = 0x7f08023c;

  public static final int common_mall_sub_title_bg2 = 0x7f08023d;

  public static final int common_mall_sub_title_bg2_transparent = 0x7f08023e;

  public static final int common_no_data_img_120dp_3x = 0x7f08023f;

  public static final int common_no_data_img_50transparent_120dp_3x = 0x7f080240;

  public static final int common_ok_flag = 0x7f080241;

  public static final int common_order_manage_orderid_title = 0x7f080242;

  public static final int common_progress_bar1 = 0x7f080243;

  public static final int common_progress_bar_bg_green_background_2019 = 0x7f080244;

  public static final int common_progress_bar_bg_green_foraground2019 = 0x7f080245;

  public static final int common_progress_bar_green = 0x7f080246;

  public static final int common_progress_bar_green_small = 0x7f080247;

  public static final int common_progress_bar_light = 0x7f080248;

  public static final int common_pull_down_arrow = 0x7f080249;

  public static final int common_pull_down_footer_bg = 0x7f08024a;

  public static final int common_radio_button_choose = 0x7f08024b;

  public static final int common_radio_button_select = 0x7f08024c;

  public static final int common_raido_button_bg = 0x7f08024d;

  public static final int common_rating_off = 0x7f08024e;

  public static final int common_rating_on = 0x7f08024f;

  public static final int common_red_btn_bg = 0x7f080250;

  public static final int common_red_btn_normal = 0x7f080251;

  public static final int common_refresh_button = 0x7f080252;

  public static final int common_refresh_normal = 0x7f080253;

  public static final int common_refresh_pressed = 0x7f080254;

  public static final int common_register_btn = 0x7f080255;

  public static final int common_round_hold_mask_12px = 0x7f080256;

  public static final int common_round_hold_mask_20px_normal = 0x7f080257;

  public static final int common_round_hold_mask_20px_pressed = 0x7f080258;

  public static final int common_round_hold_mask_20px_seletor = 0x7f080259;

  public static final int common_score_layout_charge_layout_bg = 0x7f08025a;

  public static final int common_settings_item_bg_group_2019 = 0x7f08025b;

  public static final int common_settings_item_bg_group_full = 0x7f08025c;

  /**
   * Pause (0x25d) sorts before play (0x25e) because 'a' < 'l'. The two short-video control fields
   * are adjacent, though they are unrelated in value.
   */
  public static final int common_short_video_control_pause = 0x7f08025d;

  public static final int common_short_video_control_play = 0x7f08025e;

  public static final int common_short_video_player_continue_play_ico_nor = 0x7f08025f;

  public static final int common_short_video_player_continue_play_ico_pressed = 0x7f080260;

  public static final int common_short_video_player_error_icon = 0x7f080261;

  public static final int common_short_video_player_progress_bar = 0x7f080262;

  public static final int common_short_video_record_close_btn = 0x7f080263;

  public static final int common_short_video_recording_animation = 0x7f080264;

  public static final int common_short_video_recordvideo_close2_normal = 0x7f080265;

  public static final int common_short_video_recordvideo_close2_pressed = 0x7f080266;

  public static final int common_short_video_recordvideo_start = 0x7f080267;

  public static final int common_short_video_recordvideo_start_amination_light = 0x7f080268;

  public static final int common_short_video_recordvideo_start_amination_normal = 0x7f080269;

  public static final int common_short_video_recordvideo_start_amination_null = 0x7f08026a;

  public static final int common_short_video_recordvideo_stop = 0x7f08026b;

  public static final int common_shortvideo_player_continue_play_btn = 0x7f08026c;

  /**
   * common_tips_loading02_nor (0x26d) comes before common_tips_loading_nor (0x26e) because the
   * digit '0' (0x30) sorts below '_' (0x5f).
   */
  public static final int common_tips_loading02_nor = 0x7f08026d;

  public static final int common_tips_loading_nor = 0x7f08026e;

  public static final int common_title_btn_back = 0x7f08026f;

  public static final int common_title_btn_back_nor = 0x7f080270;

  public static final int common_title_btn_back_pressed = 0x7f080271;

  public static final int common_title_btn_close = 0x7f080272;

  public static final int common_title_btn_general = 0x7f080273;

  public static final int common_title_btn_more = 0x7f080274;

  public static final int common_title_btn_refresh_t = 0x7f080275;

  public static final int common_title_btn_search = 0x7f080276;

  public static final int common_toast_bg = 0x7f080277;

  public static final int common_toast_image_right = 0x7f080278;

  public static final int common_toast_image_wrong = 0x7f080279;

  public static final int common_top_rount_white_bg = 0x7f08027a;

  public static final int common_top_rount_white_bg_shadow = 0x7f08027b;

  public static final int common_unread_bg_img = 0x7f08027c;

  public static final int common_unread_bitmap = 0x7f08027d;

  public static final int common_vertical_line = 0x7f08027e;

  public static final int common_vertical_line_icon = 0x7f08027f;

  public static final int common_warn_icon = 0x7f080280;

  public static final int common_web_error_ico = 0x7f080281;

  /**
   * Last of the 316 common_ fields, at 0x7f080282. cosplay_downloaded follows at 0x7f080283.
   */
  public static final int common_white_round20dp_btn_bg = 0x7f080282;

  public static final int cosplay_downloaded = 0x7f080283;

  public static final int cosplay_preview_small_bg = 0x7f080284;

  public static final int cosplay_preview_small_bg_rover = 0x7f080285;

  public static final int cosplay_preview_small_bgselector = 0x7f080286;

  public static final int cosplay_using = 0x7f080287;

  public static final int custom_dialog_btn = 0x7f080288;

  public static final int dashed_line = 0x7f080289;

  /**
   * The default_avatar_ names take nine values from 0x28a. The four size variants 40, 50, 60, 70
   * sit at 0x28a to 0x28d, the for_chattingui name at 0x28e, and the yuan set at 0x28f to 0x292,
   * in the same size order.
   */
  public static final int default_avatar_40_3x = 0x7f08028a;

  public static final int default_avatar_50_3x = 0x7f08028b;

  public static final int default_avatar_60_3x = 0x7f08028c;

  public static final int default_avatar_70_3x = 0x7f08028d;

  public static final int default_avatar_for_chattingui_40_3x = 0x7f08028e;

  public static final int default_avatar_yuan_40_3x = 0x7f08028f;

  public static final int default_avatar_yuan_50_3x = 0x7f080290;

  public static final int default_avatar_yuan_60_3x = 0x7f080291;

  public static final int default_avatar_yuan_70_3x = 0x7f080292;

  public static final int design_bottom_navigation_item_background = 0x7f080293;

  public static final int design_fab_background = 0x7f080294;

  public static final int design_ic_visibility = 0x7f080295;

  public static final int design_ic_visibility_off = 0x7f080296;

  public static final int design_password_eye = 0x7f080297;

  public static final int design_snackbar_background = 0x7f080298;

  public static final int discover_btn_back_nor = 0x7f080299;

  public static final int discover_btn_delete_nor = 0x7f08029a;

  public static final int discover_btn_zhuanhuan_nor = 0x7f08029b;

  public static final int discover_icon_return_nor = 0x7f08029c;

  public static final int discover_icon_video_nor = 0x7f08029d;

  public static final int diy_btn_unselected_nor = 0x7f08029e;

  /**
   * The e_e_ names hold 35 values, 0x7f08029f to 0x7f0802c1, ordered by text. So e_e_1 + 1 is
   * e_e_10 (0x2a0), not e_e_2. e_e_2 sits at 0x2aa, after e_e_19 (0x2a9). Index into these by
   * name, not by adding to e_e_1.
   */
  public static final int e_e_1 = 0x7f08029f;

  public static final int e_e_10 = 0x7f0802a0;

  public static final int e_e_11 = 0x7f0802a1;

  public static final int e_e_12 = 0x7f0802a2;

  public static final int e_e_13 = 0x7f0802a3;

  public static final int e_e_14 = 0x7f0802a4;

  public static final int e_e_15 = 0x7f0802a5;

  public static final int e_e_16 = 0x7f0802a6;

  public static final int e_e_17 = 0x7f0802a7;

  public static final int e_e_18 = 0x7f0802a8;

  public static final int e_e_19 = 0x7f0802a9;

  public static final int e_e_2 = 0x7f0802aa;

  public static final int e_e_20 = 0x7f0802ab;

  public static final int e_e_21 = 0x7f0802ac;

  public static final int e_e_22 = 0x7f0802ad;

  public static final int e_e_23 = 0x7f0802ae;

  public static final int e_e_24 = 0x7f0802af;

  public static final int e_e_25 = 0x7f0802b0;

  public static final int e_e_26 = 0x7f0802b1;

  public static final int e_e_27 = 0x7f0802b2;

  public static final int e_e_28 = 0x7f0802b3;

  public static final int e_e_29 = 0x7f0802b4;

  public static final int e_e_3 = 0x7f0802b5;

  public static final int e_e_30 = 0x7f0802b6;

  public static final int e_e_31 = 0x7f0802b7;

  public static final int e_e_32 = 0x7f0802b8;

  public static final int e_e_33 = 0x7f0802b9;

  public static final int e_e_34 = 0x7f0802ba;

  public static final int e_e_35 = 0x7f0802bb;

  public static final int e_e_4 = 0x7f0802bc;

  public static final int e_e_5 = 0x7f0802bd;

  public static final int e_e_6 = 0x7f0802be;

  public static final int e_e_7 = 0x7f0802bf;

  public static final int e_e_8 = 0x7f0802c0;

  public static final int e_e_9 = 0x7f0802c1;

  public static final int emptyimg5 = 0x7f0802c2;

  public static final int face_bg = 0x7f0802c3;

  public static final int face_bg_selected = 0x7f0802c4;

  public static final int face_bg_unselected = 0x7f0802c5;

  /**
   * The file_type_ names pair a small and a _big field on adjacent values. apk is 0x2c6 and 0x2c7,
   * and zip, the last, is 0x2e0 and 0x2e1. Across all 14 kinds here, the _big value equals the
   * plain value + 1, giving 28 fields in total.
   */
  public static final int file_type_apk = 0x7f0802c6;

  public static final int file_type_apk_big = 0x7f0802c7;

  public static final int file_type_excel = 0x7f0802c8;

  public static final int file_type_excel_big = 0x7f0802c9;

  public static final int file_type_gif = 0x7f0802ca;

  public static final int file_type_gif_big = 0x7f0802cb;

  public static final int file_type_html = 0x7f0802cc;

  public static final int file_type_html_big = 0x7f0802cd;

  public static final int file_type_jpg = 0x7f0802ce;

  public static final int file_type_jpg_big = 0x7f0802cf;

  public static final int file_type_mp4 = 0x7f0802d0;

  public static final int file_type_mp4_big = 0x7f0802d1;

  public static final int file_type_pdf = 0x7f0802d2;

  public static final int file_type_pdf_big = 0x7f0802d3;

  public static final int file_type_png = 0x7f0802d4;

  public static final int file_type_png_big = 0x7f0802d5;

  public static final int file_type_ppt = 0x7f0802d6;

  public static final int file_type_ppt_big = 0x7f0802d7;

  public static final int file_type_rar = 0x7f0802d8;

  public static final int file_type_rar_big = 0x7f0802d9;

  public static final int file_type_txt = 0x7f0802da;

  public static final int file_type_txt_big = 0x7f0802db;

  /**
   * The unknow pair (0x2dc, 0x2dd) uses that exact spelling, and the lfilepickerlibrary_ set
   * repeats it. A lookup built from a file kind string must use "unknow" to match either field.
   */
  public static final int file_type_unknow = 0x7f0802dc;

  public static final int file_type_unknow_big = 0x7f0802dd;

  public static final int file_type_word = 0x7f0802de;

  public static final int file_type_word_big = 0x7f0802df;

  public static final int file_type_zip = 0x7f0802e0;

  public static final int file_type_zip_big = 0x7f0802e1;

  public static final int floatmenu_bg_shadow = 0x7f0802e2;

  public static final int floatmenu_selector_item = 0x7f0802e3;

  public static final int forget_password_icon_mail = 0x7f0802e4;

  public static final int full_time = 0x7f0802e5;

  public static final int full_time2 = 0x7f0802e6;

  public static final int full_time3 = 0x7f0802e7;

  /**
   * The gifts_1_ suffixes (1, 11, 21 and so on) do not follow the ids, which step by one from
   * 0x2e8 through 0x2f1 with _default last. For example, gifts_1_11 is 0x2e9, not 0x2e8 + 11.
   */
  public static final int gifts_1_1 = 0x7f0802e8;

  public static final int gifts_1_11 = 0x7f0802e9;

  public static final int gifts_1_21 = 0x7f0802ea;

  public static final int gifts_1_31 = 0x7f0802eb;

  public static final int gifts_1_41 = 0x7f0802ec;

  public static final int gifts_1_61 = 0x7f0802ed;

  public static final int gifts_1_71 = 0x7f0802ee;

  public static final int gifts_1_81 = 0x7f0802ef;

  public static final int gifts_1_91 = 0x7f0802f0;

  public static final int gifts_1_default = 0x7f0802f1;

  public static final int good1_default_preview = 0x7f0802f2;

  public static final int good2_default_preview = 0x7f0802f3;

  public static final int good3_default_preview = 0x7f0802f4;

  /**
   * The groupchat_ names take 13 consecutive values, 0x2f5 to 0x301. They include two
   * groupchat_grous_ entries whose spelling makes them sort after
   * groupchat_groups_listview_divider (0x2ff).
   */
  public static final int groupchat_groupmember_listview_divider = 0x7f0802f5;

  public static final int groupchat_groupmembers_myself_flag_bg = 0x7f0802f6;

  public static final int groupchat_groupmembers_owner_flag_bg = 0x7f0802f7;

  public static final int groupchat_groups_icon_default = 0x7f0802f8;

  public static final int groupchat_groups_list_creategroup_btn = 0x7f0802f9;

  public static final int groupchat_groups_list_creategroup_btn_normal = 0x7f0802fa;

  public static final int groupchat_groups_list_creategroup_btn_pressed = 0x7f0802fb;

  public static final int groupchat_groups_list_viewgroup_btn = 0x7f0802fc;

  public static final int groupchat_groups_list_viewgroup_btn_normal = 0x7f0802fd;

  public static final int groupchat_groups_list_viewgroup_btn_pressed = 0x7f0802fe;

  public static final int groupchat_groups_listview_divider = 0x7f0802ff;

  public static final int groupchat_grous_list_item_owner = 0x7f080300;

  public static final int groupchat_grous_list_item_owner2 = 0x7f080301;

  public static final int head_bg_hole = 0x7f080302;

  public static final int head_man_online_userinfo = 0x7f080303;

  /**
   * The four help_ fields are ordered by the spelling of their number words: four 0x304, one
   * 0x305, three 0x306, two 0x307. Their ids do not follow the counting order.
   */
  public static final int help_four = 0x7f080304;

  public static final int help_one = 0x7f080305;

  public static final int help_three = 0x7f080306;

  public static final int help_two = 0x7f080307;

  public static final int home_btn_photo_completed_nor = 0x7f080308;

  public static final int home_btn_photograph_ai_nor = 0x7f080309;

  public static final int home_btn_photograph_finish_nor = 0x7f08030a;

  public static final int home_btn_photograph_nor = 0x7f08030b;

  /**
   * The ic_ names run 12 values from 0x30c to 0x317. The rotate fields pair up as normal then
   * pressed, for left at 0x314 and 0x315 and for right at 0x316 and 0x317.
   */
  public static final int ic_clock_black_24dp = 0x7f08030c;

  public static final int ic_keyboard_black_24dp = 0x7f08030d;

  public static final int ic_launcher_background = 0x7f08030e;

  public static final int ic_launcher_foreground = 0x7f08030f;

  public static final int ic_mtrl_checked_circle = 0x7f080310;

  public static final int ic_mtrl_chip_checked_black = 0x7f080311;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080312;

  public static final int ic_mtrl_chip_close_circle = 0x7f080313;

  public static final int ic_rotate_left_normal_2019 = 0x7f080314;

  public static final int ic_rotate_left_pressed_2019 = 0x7f080315;

  public static final int ic_rotate_right_normal_2019 = 0x7f080316;

  public static final int ic_rotate_right_pressed_2019 = 0x7f080317;

  /**
   * icon is a prefix of every icon_ name, so it sorts first at 0x7f080318. The nine icon_ fields
   * follow at 0x319 through 0x321.
   */
  public static final int icon = 0x7f080318;

  public static final int icon_douban = 0x7f080319;

  public static final int icon_facebook = 0x7f08031a;

  public static final int icon_mail = 0x7f08031b;

  public static final int icon_meduim_nobg = 0x7f08031c;

  public static final int icon_official_website = 0x7f08031d;

  public static final int icon_tumblr = 0x7f08031e;

  public static final int icon_twitter = 0x7f08031f;

  public static final int icon_volume_0_nor = 0x7f080320;

  public static final int icon_weibo = 0x7f080321;

  public static final int img_round_corner = 0x7f080322;

  public static final int img_seekbar_pulse_bg = 0x7f080323;

  public static final int img_seekbar_ver_progress = 0x7f080324;

  public static final int img_thumb_pulse = 0x7f080325;

  public static final int indicator_autocrop = 0x7f080326;

  public static final int info_bg = 0x7f080327;

  public static final int item_bg_selector = 0x7f080328;

  public static final int jpush_btn_bg_green_playable = 0x7f080329;

  public static final int jpush_ic_action_cancle = 0x7f08032a;

  public static final int jpush_ic_action_close = 0x7f08032b;

  public static final int jpush_ic_action_close2 = 0x7f08032c;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f08032d;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f08032e;

  public static final int jpush_richpush_btn_selector = 0x7f08032f;

  public static final int jpush_richpush_progressbar = 0x7f080330;

  public static final int js = 0x7f080331;

  /**
   * The jz_ names fill 45 values, 0x7f080332 to 0x7f08035e (0x35e − 0x332 + 1 = 0x2d = 45), with
   * no skips.
   */
  public static final int jz_add_volume = 0x7f080332;

  public static final int jz_back_normal = 0x7f080333;

  public static final int jz_back_pressed = 0x7f080334;

  public static final int jz_back_tiny_normal = 0x7f080335;

  public static final int jz_back_tiny_pressed = 0x7f080336;

  public static final int jz_backward_icon = 0x7f080337;

  /**
   * The battery level suffixes sort as text: 10 0x338, 100 0x339, 30 0x33a, 50 0x33b, 70 0x33c, 90
   * 0x33d. Code choosing a level by number must map each number to its field; it cannot step
   * through ids in order.
   */
  public static final int jz_battery_level_10 = 0x7f080338;

  public static final int jz_battery_level_100 = 0x7f080339;

  public static final int jz_battery_level_30 = 0x7f08033a;

  public static final int jz_battery_level_50 = 0x7f08033b;

  public static final int jz_battery_level_70 = 0x7f08033c;

  public static final int jz_battery_level_90 = 0x7f08033d;

  public static final int jz_bottom_bg = 0x7f08033e;

  public static final int jz_bottom_progress = 0x7f08033f;

  public static final int jz_bottom_seek_progress = 0x7f080340;

  public static final int jz_bottom_seek_thumb = 0x7f080341;

  public static final int jz_brightness_video = 0x7f080342;

  public static final int jz_clarity_popwindow_bg = 0x7f080343;

  public static final int jz_click_back_selector = 0x7f080344;

  public static final int jz_click_back_tiny_selector = 0x7f080345;

  public static final int jz_click_pause_selector = 0x7f080346;

  public static final int jz_click_play_selector = 0x7f080347;

  public static final int jz_click_replay_selector = 0x7f080348;

  public static final int jz_click_share_selector = 0x7f080349;

  public static final int jz_close_volume = 0x7f08034a;

  public static final int jz_dialog_progress = 0x7f08034b;

  public static final int jz_dialog_progress_bg = 0x7f08034c;

  public static final int jz_enlarge = 0x7f08034d;

  public static final int jz_forward_icon = 0x7f08034e;

  public static final int jz_loading = 0x7f08034f;

  public static final int jz_loading_bg = 0x7f080350;

  /**
   * The pause, play, restart, seek_thumb and share names each pair _normal with _pressed on
   * consecutive ids, for example pause 0x351 and 0x352. For these five pairs, pressed = normal +
   * 1.
   */
  public static final int jz_pause_normal = 0x7f080351;

  public static final int jz_pause_pressed = 0x7f080352;

  public static final int jz_play_normal = 0x7f080353;

  public static final int jz_play_pressed = 0x7f080354;

  public static final int jz_restart_normal = 0x7f080355;

  public static final int jz_restart_pressed = 0x7f080356;

  public static final int jz_seek_thumb_normal = 0x7f080357;

  public static final int jz_seek_thumb_pressed = 0x7f080358;

  public static final int jz_share_normal = 0x7f080359;

  public static final int jz_share_pressed = 0x7f08035a;

  public static final int jz_shrink = 0x7f08035b;

  public static final int jz_title_bg = 0x7f08035c;

  public static final int jz_volume_icon = 0x7f08035d;

  public static final int jz_volume_progress_bg = 0x7f08035e;

  public static final int lay_seekbar_pulsation_bg = 0x7f08035f;

  public static final int layout_rounded_corner = 0x7f080360;

  /**
   * The lfilepickerlibrary_ names take 21 values, 0x361 to 0x375. The file type part has one field
   * per kind and no _big variants. It also includes dir at 0x363, which sorts between apk (0x362)
   * and excel (0x364).
   */
  public static final int lfilepickerlibrary_common_title_btn_back = 0x7f080361;

  public static final int lfilepickerlibrary_file_type_apk = 0x7f080362;

  public static final int lfilepickerlibrary_file_type_dir = 0x7f080363;

  public static final int lfilepickerlibrary_file_type_excel = 0x7f080364;

  public static final int lfilepickerlibrary_file_type_gif = 0x7f080365;

  public static final int lfilepickerlibrary_file_type_html = 0x7f080366;

  public static final int lfilepickerlibrary_file_type_jpg = 0x7f080367;

  public static final int lfilepickerlibrary_file_type_mp4 = 0x7f080368;

  public static final int lfilepickerlibrary_file_type_pdf = 0x7f080369;

  public static final int lfilepickerlibrary_file_type_png = 0x7f08036a;

  public static final int lfilepickerlibrary_file_type_ppt = 0x7f08036b;

  public static final int lfilepickerlibrary_file_type_rar = 0x7f08036c;

  public static final int lfilepickerlibrary_file_type_txt = 0x7f08036d;

  public static final int lfilepickerlibrary_file_type_unknow = 0x7f08036e;

  public static final int lfilepickerlibrary_file_type_word = 0x7f08036f;

  public static final int lfilepickerlibrary_file_type_zip = 0x7f080370;

  public static final int lfilepickerlibrary_widget_title_btn_back_normal = 0x7f080371;

  public static final int lfilepickerlibrary_widget_title_btn_back_pressed = 0x7f080372;

  public static final int lfilepickerlibrary_widget_title_btn_menu = 0x7f080373;

  public static final int lfilepickerlibrary_widget_title_btn_menu_normal2 = 0x7f080374;

  public static final int lfilepickerlibrary_widget_title_btn_menu_pressed2 = 0x7f080375;

  public static final int listview_span_line_unselect = 0x7f080376;

  public static final int loading = 0x7f080377;

  public static final int loading_run1 = 0x7f080378;

  public static final int login_lock_icon = 0x7f080379;

  public static final int login_user = 0x7f08037a;

  /**
   * The m00_ names take 15 values, 0x37b to 0x389. The _off and _on pairs for radio_box and
   * selection_box sit on adjacent ids, off first.
   */
  public static final int m00_blue_button_selector = 0x7f08037b;

  public static final int m00_button_bule = 0x7f08037c;

  public static final int m00_button_bule_on = 0x7f08037d;

  public static final int m00_button_disabled = 0x7f08037e;

  public static final int m00_button_gray = 0x7f08037f;

  public static final int m00_button_gray_on = 0x7f080380;

  public static final int m00_check_box_selector = 0x7f080381;

  public static final int m00_check_radio_selector = 0x7f080382;

  public static final int m00_gray_button_selector = 0x7f080383;

  public static final int m00_pop_up_divider = 0x7f080384;

  public static final int m00_popup_bg = 0x7f080385;

  public static final int m00_radio_box_off = 0x7f080386;

  public static final int m00_radio_box_on = 0x7f080387;

  public static final int m00_selection_box_off = 0x7f080388;

  public static final int m00_selection_box_on = 0x7f080389;

  /**
   * The main_ names hold 80 values, 0x7f08038a to 0x7f0803d9 (0x3d9 − 0x38a + 1 = 0x50 = 80), one
   * per field.
   */
  public static final int main_alarms_bbschat_message_icon = 0x7f08038a;

  public static final int main_alarms_chat_message_icon = 0x7f08038b;

  public static final int main_alarms_chat_opr_realtime_video_icon = 0x7f08038c;

  public static final int main_alarms_chat_opr_realtime_voice_icon = 0x7f08038d;

  public static final int main_alarms_chat_opr_voice_icon = 0x7f08038e;

  public static final int main_alarms_floatmenu_addgroup = 0x7f08038f;

  public static final int main_alarms_floatmenu_adduser = 0x7f080390;

  public static final int main_alarms_head_right_btn = 0x7f080391;

  public static final int main_alarms_head_right_btn_nor = 0x7f080392;

  public static final int main_alarms_head_right_btn_pressed = 0x7f080393;

  public static final int main_alarms_item_flag_guest_bg_ico = 0x7f080394;

  public static final int main_alarms_list_down = 0x7f080395;

  public static final int main_alarms_list_item_alwaytop = 0x7f080396;

  /**
   * The notify icon sizes sort by their digits, 12dp 0x397, 14dp 0x398, 16dp 0x399, and the text
   * suffix menium comes after them at 0x39a.
   */
  public static final int main_alarms_list_item_icon_notify_12dp_3x = 0x7f080397;

  public static final int main_alarms_list_item_icon_notify_14dp_3x = 0x7f080398;

  public static final int main_alarms_list_item_icon_notify_16dp_3x = 0x7f080399;

  public static final int main_alarms_list_item_icon_notify_menium = 0x7f08039a;

  public static final int main_alarms_list_line = 0x7f08039b;

  public static final int main_alarms_listview_divider = 0x7f08039c;

  public static final int main_alarms_menu_item_del_ico = 0x7f08039d;

  public static final int main_alarms_menu_item_read_ico = 0x7f08039e;

  public static final int main_alarms_menu_item_top_ico = 0x7f08039f;

  public static final int main_alarms_menu_item_unread_ico = 0x7f0803a0;

  public static final int main_alarms_menu_item_uptop_ico = 0x7f0803a1;

  public static final int main_alarms_sns_addfriendok_message_icon = 0x7f0803a2;

  public static final int main_alarms_sns_addfriendreject2r_message_icon = 0x7f0803a3;

  public static final int main_alarms_sns_addfriendrequest_message_icon = 0x7f0803a4;

  public static final int main_alarms_sns_addgroupok_cmd_icon = 0x7f0803a5;

  public static final int main_alarms_sns_undefine_icon = 0x7f0803a6;

  public static final int main_alarms_system_message_icon = 0x7f0803a7;

  public static final int main_alarms_tenpchat_message_icon = 0x7f0803a8;

  public static final int main_login_form_bg_bottom = 0x7f0803a9;

  public static final int main_more_bg = 0x7f0803aa;

  public static final int main_more_profile_photo_default_thumb = 0x7f0803ab;

  public static final int main_more_profile_photo_opr_btn = 0x7f0803ac;

  public static final int main_more_profile_photo_oprate_bg = 0x7f0803ad;

  public static final int main_more_profile_photo_oprate_pressed = 0x7f0803ae;

  public static final int main_more_profile_photo_oprate_split = 0x7f0803af;

  public static final int main_more_profile_photo_view_icon = 0x7f0803b0;

  public static final int main_more_profile_pvoice_anim_icons2 = 0x7f0803b1;

  public static final int main_more_profile_pvoice_anim_icons3 = 0x7f0803b2;

  public static final int main_more_profile_pvoice_anim_icons4 = 0x7f0803b3;

  public static final int main_more_profile_pvoice_delete_btn = 0x7f0803b4;

  public static final int main_more_profile_pvoice_delete_btn_bg_nor = 0x7f0803b5;

  public static final int main_more_profile_pvoice_delete_btn_bg_pressed = 0x7f0803b6;

  public static final int main_more_profile_pvoice_delete_btn_bg_selector = 0x7f0803b7;

  public static final int main_more_profile_pvoice_gridview_item_voice_icon = 0x7f0803b8;

  public static final int main_more_profile_pvoice_playing_anim = 0x7f0803b9;

  public static final int main_more_profile_pvoice_view_icon = 0x7f0803ba;

  public static final int main_more_profile_record_frame_btn_speech = 0x7f0803bb;

  public static final int main_more_profile_record_frame_btn_speech_hover = 0x7f0803bc;

  public static final int main_more_profile_record_frame_selector = 0x7f0803bd;

  public static final int main_more_profile_voice_add_btn = 0x7f0803be;

  public static final int main_more_profile_voice_add_btn_nor = 0x7f0803bf;

  public static final int main_more_profile_voice_add_btn_pressed = 0x7f0803c0;

  public static final int main_more_switch_msgtone_checkbtn = 0x7f0803c1;

  public static final int main_more_switch_msgtone_checkbtn_checked = 0x7f0803c2;

  public static final int main_more_switch_msgtone_checkbtn_unchecked = 0x7f0803c3;

  public static final int main_more_user_info_new_icon = 0x7f0803c4;

  /**
   * The main_portal_ tab fields pair each plain name with a _select name one value higher: chat
   * 0x3c5 and 0x3c6, group 0x3c7 and 0x3c8, message 0x3c9 and 0x3ca, settings 0x3cb and 0x3cc,
   * shopping 0x3cd and 0x3ce.
   */
  public static final int main_portal_chat = 0x7f0803c5;

  public static final int main_portal_chat_select = 0x7f0803c6;

  public static final int main_portal_group = 0x7f0803c7;

  public static final int main_portal_group_select = 0x7f0803c8;

  public static final int main_portal_message = 0x7f0803c9;

  public static final int main_portal_message_select = 0x7f0803ca;

  public static final int main_portal_settings = 0x7f0803cb;

  public static final int main_portal_settings_select = 0x7f0803cc;

  public static final int main_portal_shopping = 0x7f0803cd;

  public static final int main_portal_shopping_select = 0x7f0803ce;

  public static final int main_portal_tab_bg_exit = 0x7f0803cf;

  public static final int main_portal_tab_bg_groups = 0x7f0803d0;

  public static final int main_portal_tab_bg_moreitems = 0x7f0803d1;

  public static final int main_portal_tab_bg_myfunctions = 0x7f0803d2;

  public static final int main_portal_tab_bg_mynotice = 0x7f0803d3;

  public static final int main_portal_tab_bg_np = 0x7f0803d4;

  public static final int main_portal_tab_selector = 0x7f0803d5;

  public static final int main_search_button_bg = 0x7f0803d6;

  public static final int main_search_button_bg_n = 0x7f0803d7;

  public static final int main_search_button_bg_s = 0x7f0803d8;

  public static final int main_verification_reminders_listview_divider = 0x7f0803d9;

  /**
   * The ten material_ fields take 0x3da to 0x3e3, and the nine mtrl_ fields that follow take 0x3e4
   * to 0x3ec. "material" sorts before "mtrl" because 'a' < 't'.
   */
  public static final int material_cursor_drawable = 0x7f0803da;

  public static final int material_ic_calendar_black_24dp = 0x7f0803db;

  public static final int material_ic_clear_black_24dp = 0x7f0803dc;

  public static final int material_ic_edit_black_24dp = 0x7f0803dd;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0803de;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0803df;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0803e0;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0803e1;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0803e2;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0803e3;

  public static final int mtrl_dialog_background = 0x7f0803e4;

  public static final int mtrl_dropdown_arrow = 0x7f0803e5;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0803e6;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0803e7;

  public static final int mtrl_ic_cancel = 0x7f0803e8;

  public static final int mtrl_ic_error = 0x7f0803e9;

  public static final int mtrl_popupmenu_background = 0x7f0803ea;

  public static final int mtrl_popupmenu_background_dark = 0x7f0803eb;

  public static final int mtrl_tabs_default_indicator = 0x7f0803ec;

  public static final int multi_chatting_list_view_silence_off = 0x7f0803ed;

  public static final int multi_chatting_list_view_silence_on = 0x7f0803ee;

  /**
   * The n_ names span 13 values, 0x3ef to 0x3fb. Six are blank and set by the static block: the
   * two n_bg_checked_ fields and the four n_point_ fields.
   */
  public static final int n_bg_checked_default;

  public static final int n_bg_checked_today;

  public static final int n_common_edit_text_bg = 0x7f0803f1;

  public static final int n_gray_btn_normal = 0x7f0803f2;

  public static final int n_gray_btn_pressed = 0x7f0803f3;

  public static final int n_login_bottom_seperate_line_h = 0x7f0803f4;

  public static final int n_login_form_flag_icon = 0x7f0803f5;

  public static final int n_login_signin_form_bg = 0x7f0803f6;

  /**
   * The four n_point_ fields, at 0x3f7 through 0x3fa, are all blank. In name order, checked sorts
   * before unchecked and default before today.
   */
  public static final int n_point_checked_default;

  public static final int n_point_checked_today;

  public static final int n_point_unchecked_default;

  public static final int n_point_unchecked_today;

  public static final int n_rainbowchat_login_logo = 0x7f0803fb;

  public static final int nav_btn_cancel_nor = 0x7f0803fc;

  /**
   * The _copy variant (0x3fd) sorts directly after nav_btn_cancel_nor (0x3fc), because the shorter
   * name is a prefix of the longer one.
   */
  public static final int nav_btn_cancel_nor_copy = 0x7f0803fd;

  public static final int nav_btn_photograph_nor = 0x7f0803fe;

  public static final int nav_btn_push_nor = 0x7f0803ff;

  public static final int navigation_empty_icon = 0x7f080400;

  public static final int net_login_faild_arrow2 = 0x7f080401;

  public static final int net_login_faild_bg = 0x7f080402;

  public static final int net_login_faild_icon2 = 0x7f080403;

  public static final int no_chat = 0x7f080404;

  public static final int no_chat3 = 0x7f080405;

  /**
   * The notification_ names take 11 values, 0x406 to 0x410. notification_bg_low and
   * notification_bg_normal each precede their own _normal or _pressed variants.
   */
  public static final int notification_action_background = 0x7f080406;

  public static final int notification_bg = 0x7f080407;

  public static final int notification_bg_low = 0x7f080408;

  public static final int notification_bg_low_normal = 0x7f080409;

  public static final int notification_bg_low_pressed = 0x7f08040a;

  public static final int notification_bg_normal = 0x7f08040b;

  public static final int notification_bg_normal_pressed = 0x7f08040c;

  public static final int notification_icon_background = 0x7f08040d;

  public static final int notification_template_icon_bg = 0x7f08040e;

  public static final int notification_template_icon_low_bg = 0x7f08040f;

  public static final int notification_tile_bg = 0x7f080410;

  public static final int notify_panel_notification_icon_bg = 0x7f080411;

  public static final int null_pic = 0x7f080412;

  public static final int null_pic_black = 0x7f080413;

  public static final int oval = 0x7f080414;

  public static final int pay_loading = 0x7f080415;

  public static final int paypal = 0x7f080416;

  public static final int paypal_express_checkout_btn = 0x7f080417;

  public static final int paypal_express_checkout_btn_selector = 0x7f080418;

  public static final int paypal_sdk_payment_btn = 0x7f080419;

  public static final int paypal_sdk_payment_btn_selector = 0x7f08041a;

  public static final int play_icon_nor = 0x7f08041b;

  public static final int popup_bg = 0x7f08041c;

  public static final int preview_selected_nor = 0x7f08041d;

  public static final int preview_unselected_nor = 0x7f08041e;

  public static final int processbar_vote = 0x7f08041f;

  public static final int progress_horizontal = 0x7f080420;

  public static final int push_pure_close = 0x7f080421;

  public static final int rainbowchat_logo = 0x7f080422;

  /**
   * The 14 record_animate_ fields are two-digit zero-padded, so name order matches numeric order.
   * Each value is 0x7f080422 + NN; for example, _01 = 0x423 and _14 = 0x430.
   */
  public static final int record_animate_01 = 0x7f080423;

  public static final int record_animate_02 = 0x7f080424;

  public static final int record_animate_03 = 0x7f080425;

  public static final int record_animate_04 = 0x7f080426;

  public static final int record_animate_05 = 0x7f080427;

  public static final int record_animate_06 = 0x7f080428;

  public static final int record_animate_07 = 0x7f080429;

  public static final int record_animate_08 = 0x7f08042a;

  public static final int record_animate_09 = 0x7f08042b;

  public static final int record_animate_10 = 0x7f08042c;

  public static final int record_animate_11 = 0x7f08042d;

  public static final int record_animate_12 = 0x7f08042e;

  public static final int record_animate_13 = 0x7f08042f;

  public static final int record_animate_14 = 0x7f080430;

  public static final int register_form_line = 0x7f080431;

  public static final int register_form_remind = 0x7f080432;

  public static final int register_success_tick = 0x7f080433;

  public static final int retry_bg = 0x7f080434;

  /**
   * The roster_ names take 19 values, 0x435 to 0x447, with no skips.
   */
  public static final int roster_list_heart_icon = 0x7f080435;

  public static final int roster_list_item_delete_icon = 0x7f080436;

  public static final int roster_list_item_reddot_icon = 0x7f080437;

  public static final int roster_list_item_separate_line = 0x7f080438;

  public static final int roster_list_item_separate_line_img = 0x7f080439;

  public static final int roster_list_item_vertival_line_img = 0x7f08043a;

  public static final int roster_list_localinfo_bg_img2 = 0x7f08043b;

  public static final int roster_list_localinfo_heart_small_icon = 0x7f08043c;

  public static final int roster_list_localinfo_mask_img = 0x7f08043d;

  public static final int roster_list_view_bg_bm = 0x7f08043e;

  public static final int roster_list_view_menu_overlay_bg = 0x7f08043f;

  public static final int roster_list_view_more_btn_nomal = 0x7f080440;

  public static final int roster_list_view_more_btn_pressed = 0x7f080441;

  public static final int roster_list_view_package_btn = 0x7f080442;

  public static final int roster_list_view_package_btn_normal = 0x7f080443;

  public static final int roster_list_view_package_btn_pressed = 0x7f080444;

  public static final int roster_listview_divider = 0x7f080445;

  public static final int roster_more_adduser_ico = 0x7f080446;

  public static final int roster_more_ivnvite_ico = 0x7f080447;

  public static final int sc_systemicon = 0x7f080448;

  /**
   * "sel_" sorts before "select_" and "selector_" because '_' (0x5f) < 'e'. That puts
   * sel_shape_albumitem at 0x449 ahead of the select_ fields (0x44a to 0x44e) and the selector_
   * fields (0x44f to 0x452).
   */
  public static final int sel_shape_albumitem = 0x7f080449;

  public static final int select_car_main_bg = 0x7f08044a;

  public static final int select_enter_name_bg = 0x7f08044b;

  public static final int select_enter_name_text = 0x7f08044c;

  public static final int select_radio_bg = 0x7f08044d;

  public static final int select_window_bg = 0x7f08044e;

  public static final int selector_crop_rotate_left_button = 0x7f08044f;

  public static final int selector_crop_rotate_right_button = 0x7f080450;

  public static final int selector_pickerview_btn = 0x7f080451;

  public static final int selector_white_gray = 0x7f080452;

  public static final int shadow_bottom = 0x7f080453;

  public static final int shadow_left = 0x7f080454;

  public static final int shadow_right = 0x7f080455;

  /**
   * The shape_ names are 73 fields spread over 75 values, 0x7f080456 to 0x7f0804a0. The two extra
   * values fall after shape_btn_blue_unuse, as shown two fields below. Ten of these fields are
   * blank and set by the static block.
   */
  public static final int shape_adv = 0x7f080456;

  public static final int shape_black_tran = 0x7f080457;

  public static final int shape_blue = 0x7f080458;

  public static final int shape_blue_4 = 0x7f080459;

  /**
   * shape_blue_5 is blank and gets 0x45a from the static block. That value lies between the
   * constants shape_blue_4 (0x459) and shape_blue_8 (0x45b), so the ascending order holds across
   * both kinds of field.
   */
  public static final int shape_blue_5;

  public static final int shape_blue_8 = 0x7f08045b;

  public static final int shape_blue_act = 0x7f08045c;

  public static final int shape_blue_bg_user = 0x7f08045d;

  public static final int shape_blue_gradient = 0x7f08045e;

  public static final int shape_blue_label;

  /**
   * shape_blue_light (0x460) comes before light1 (0x461) and light2 (0x462), and those come before
   * light_4 (0x463) and light_5 (0x464). The digits '1' and '2' (0x31, 0x32) sort below '_'
   * (0x5f).
   */
  public static final int shape_blue_light;

  public static final int shape_blue_light1 = 0x7f080461;

  public static final int shape_blue_light2 = 0x7f080462;

  public static final int shape_blue_light_4;

  public static final int shape_blue_light_5;

  public static final int shape_bottom_line_blue = 0x7f080465;

  public static final int shape_btn_blue;

  public static final int shape_btn_blue_empty = 0x7f080467;

  public static final int shape_btn_blue_empty_50;

  public static final int shape_btn_blue_light = 0x7f080469;

  /**
   * Blank, set to 0x7f08046a in the static block. The next field, shape_btn_red, holds 0x7f08046d,
   * three higher. This is one of the places where neighbouring fields are not one value apart.
   */
  public static final int shape_btn_blue_unuse;

  public static final int shape_btn_red = 0x7f08046d;

  public static final int shape_btn_red_empty_50 = 0x7f08046e;

  public static final int shape_btn_reserve_parking_cancel = 0x7f08046f;

  public static final int shape_btn_white_2 = 0x7f080470;

  public static final int shape_btn_white_50 = 0x7f080471;

  public static final int shape_btn_white_50_unuse = 0x7f080472;

  public static final int shape_bubble_my_blue = 0x7f080473;

  public static final int shape_bubble_remote_white = 0x7f080474;

  public static final int shape_chatting_msg_textedit_bg_normal = 0x7f080475;

  public static final int shape_chatting_msg_textedit_bg_pressed = 0x7f080476;

  public static final int shape_chatting_sysinfo_bg_normal = 0x7f080477;

  public static final int shape_circle_blue = 0x7f080478;

  public static final int shape_circle_green = 0x7f080479;

  public static final int shape_circle_red = 0x7f08047a;

  public static final int shape_circle_white = 0x7f08047b;

  public static final int shape_circle_yellow = 0x7f08047c;

  public static final int shape_common_white_round20dp_btn_normal = 0x7f08047d;

  public static final int shape_common_white_round20dp_btn_pressed = 0x7f08047e;

  /**
   * Blank, assigned 0x7f08047f in the static block, between
   * shape_common_white_round20dp_btn_pressed (0x47e) and shape_enter_name (0x480).
   */
  public static final int shape_dot;

  public static final int shape_enter_name = 0x7f080480;

  public static final int shape_enter_name_select = 0x7f080481;

  public static final int shape_gray = 0x7f080482;

  public static final int shape_gray_f2f2f2 = 0x7f080483;

  /**
   * shape_gray_label (0x484), shape_gray_light_4 (0x487) and shape_gray_white (0x489) are the
   * blank fields in the gray group. The constants around them keep the run ascending.
   */
  public static final int shape_gray_label;

  public static final int shape_gray_left_bottom = 0x7f080485;

  public static final int shape_gray_light = 0x7f080486;

  public static final int shape_gray_light_4;

  public static final int shape_gray_state = 0x7f080488;

  public static final int shape_gray_white;

  public static final int shape_gray_white_16 = 0x7f08048a;

  public static final int shape_gray_white_3 = 0x7f08048b;

  public static final int shape_gray_white_8 = 0x7f08048c;

  public static final int shape_green_20 = 0x7f08048d;

  public static final int shape_login_signin_btn_normal = 0x7f08048e;

  public static final int shape_login_signin_btn_pressed = 0x7f08048f;

  public static final int shape_login_signin_btn_transparent_normal = 0x7f080490;

  public static final int shape_login_signin_btn_transparent_pressed = 0x7f080491;

  public static final int shape_orange = 0x7f080492;

  public static final int shape_orange_light = 0x7f080493;

  public static final int shape_red = 0x7f080494;

  public static final int shape_red_left_bottom = 0x7f080495;

  public static final int shape_register_signin_btn_normal = 0x7f080496;

  public static final int shape_register_signin_btn_pressed = 0x7f080497;

  public static final int shape_toast = 0x7f080498;

  public static final int shape_url_link = 0x7f080499;

  public static final int shape_white = 0x7f08049a;

  public static final int shape_white_3 = 0x7f08049b;

  public static final int shape_white_blue_20 = 0x7f08049c;

  public static final int shape_white_btn_normal = 0x7f08049d;

  public static final int shape_white_btn_pressed = 0x7f08049e;

  public static final int shape_white_personal = 0x7f08049f;

  public static final int shape_white_top = 0x7f0804a0;

  public static final int share_selector = 0x7f0804a1;

  public static final int sis_findfriend_form_separator1_h_img = 0x7f0804a2;

  public static final int skin_enlarge_video = 0x7f0804a3;

  public static final int skin_seek_progress = 0x7f0804a4;

  public static final int skin_shrink_video = 0x7f0804a5;

  /**
   * The sns_ names take 59 values, 0x4a6 to 0x4e0 (0x4e0 − 0x4a6 + 1 = 0x3b = 59), with no skips.
   */
  public static final int sns_add_friend_form_bg = 0x7f0804a6;

  public static final int sns_add_friend_form_condition_bg = 0x7f0804a7;

  public static final int sns_add_friend_form_condition_bg_pressed = 0x7f0804a8;

  public static final int sns_add_friend_form_condition_bg_selector = 0x7f0804a9;

  public static final int sns_add_friend_form_line = 0x7f0804aa;

  public static final int sns_add_friend_form_say_hi_greet_bg = 0x7f0804ab;

  public static final int sns_add_friend_form_search_all_img = 0x7f0804ac;

  public static final int sns_add_friend_form_search_arrow = 0x7f0804ad;

  public static final int sns_add_friend_form_search_bg = 0x7f0804ae;

  public static final int sns_add_friend_form_search_btn_bg = 0x7f0804af;

  public static final int sns_add_friend_form_search_btn_checked = 0x7f0804b0;

  public static final int sns_add_friend_form_search_btn_nor = 0x7f0804b1;

  public static final int sns_add_friend_form_search_icon = 0x7f0804b2;

  public static final int sns_add_friend_form_search_item_btn = 0x7f0804b3;

  public static final int sns_add_friend_form_search_item_btn_pressed = 0x7f0804b4;

  public static final int sns_add_friend_form_search_item_btn_selector = 0x7f0804b5;

  public static final int sns_add_friend_form_search_item_nor = 0x7f0804b6;

  public static final int sns_add_friend_form_search_item_pressed = 0x7f0804b7;

  public static final int sns_add_friend_form_search_ll_bg = 0x7f0804b8;

  public static final int sns_add_friend_form_search_random_btn = 0x7f0804b9;

  public static final int sns_add_friend_form_search_random_nor = 0x7f0804ba;

  public static final int sns_add_friend_form_search_random_pressed = 0x7f0804bb;

  public static final int sns_add_friend_form_search_strict_btn = 0x7f0804bc;

  public static final int sns_add_friend_form_strict_nor = 0x7f0804bd;

  public static final int sns_add_friend_form_strict_pressed = 0x7f0804be;

  /**
   * The result flag colour fields sort by colour word, and a _kong or _man/_woman variant sits
   * right after its base. gray is 0x4c0 and gray_kong 0x4c1; pink is 0x4c4, pink_man 0x4c5 and
   * pink_woman 0x4c6.
   */
  public static final int sns_find_friend_result_flag_blue = 0x7f0804bf;

  public static final int sns_find_friend_result_flag_gray = 0x7f0804c0;

  public static final int sns_find_friend_result_flag_gray_kong = 0x7f0804c1;

  public static final int sns_find_friend_result_flag_green = 0x7f0804c2;

  public static final int sns_find_friend_result_flag_green_kong = 0x7f0804c3;

  public static final int sns_find_friend_result_flag_pink = 0x7f0804c4;

  public static final int sns_find_friend_result_flag_pink_man = 0x7f0804c5;

  public static final int sns_find_friend_result_flag_pink_woman = 0x7f0804c6;

  public static final int sns_find_friend_result_recyclerview_divider2 = 0x7f0804c7;

  public static final int sns_friend_info_form_add_friend_btn = 0x7f0804c8;

  public static final int sns_friend_info_form_add_friend_btn_pressed = 0x7f0804c9;

  public static final int sns_friend_info_form_add_friend_button = 0x7f0804ca;

  public static final int sns_friend_info_form_info_last_login_time_icon = 0x7f0804cb;

  public static final int sns_friend_info_form_info_register_time_icon = 0x7f0804cc;

  public static final int sns_friend_info_form_photo_preview_default_img = 0x7f0804cd;

  public static final int sns_friend_info_guest_flag_bg = 0x7f0804ce;

  public static final int sns_friend_info_guest_flag_bg2 = 0x7f0804cf;

  public static final int sns_friend_list_form_item_bg = 0x7f0804d0;

  public static final int sns_friend_list_form_item_bg_normal = 0x7f0804d1;

  public static final int sns_friend_list_form_item_bg_pressed = 0x7f0804d2;

  public static final int sns_friend_list_form_item_female_img = 0x7f0804d3;

  public static final int sns_friend_list_form_item_male_img = 0x7f0804d4;

  public static final int sns_friend_list_form_item_othercaption_icon = 0x7f0804d5;

  public static final int sns_friend_list_form_item_photos_icon = 0x7f0804d6;

  public static final int sns_friend_list_form_item_profilevoices_icon = 0x7f0804d7;

  public static final int sns_friend_list_form_item_profilevoices_item_bg = 0x7f0804d8;

  public static final int sns_friend_list_form_item_status_offline_ico2 = 0x7f0804d9;

  public static final int sns_friend_list_form_item_status_online_ico2 = 0x7f0804da;

  public static final int sns_friend_list_form_item_uid_icon = 0x7f0804db;

  public static final int sns_friend_req_news_bg = 0x7f0804dc;

  public static final int sns_friend_request_process_form_userinfo_bg = 0x7f0804dd;

  public static final int sns_friend_request_process_form_userinfo_bg_pressed = 0x7f0804de;

  public static final int sns_friend_request_process_form_userinfo_bg_selector = 0x7f0804df;

  public static final int sns_search_reault_noresult = 0x7f0804e0;

  public static final int srart_bg = 0x7f0804e1;

  public static final int stat_sys_third_app_notify = 0x7f0804e2;

  public static final int temp_chat_sendimg_btn = 0x7f0804e3;

  public static final int temp_chatting_list_view_add_friend = 0x7f0804e4;

  public static final int temp_chatting_list_view_add_friend_normal = 0x7f0804e5;

  public static final int temp_chatting_list_view_add_friend_sel = 0x7f0804e6;

  public static final int test_custom_background = 0x7f0804e7;

  public static final int tips_icon_refresh_white = 0x7f0804e8;

  public static final int toastdialog_bk = 0x7f0804e9;

  /**
   * The dark and light tooltip frame fields sit on adjacent values 0x4ea and 0x4eb, dark first,
   * because 'd' < 'l'.
   */
  public static final int tooltip_frame_dark = 0x7f0804ea;

  public static final int tooltip_frame_light = 0x7f0804eb;

  public static final int update_processbar = 0x7f0804ec;

  public static final int update_processbar_error = 0x7f0804ed;

  public static final int upsdk_btn_emphasis_normal_layer = 0x7f0804ee;

  public static final int upsdk_cancel_bg = 0x7f0804ef;

  public static final int upsdk_cancel_normal = 0x7f0804f0;

  public static final int upsdk_cancel_pressed_bg = 0x7f0804f1;

  public static final int upsdk_third_download_bg = 0x7f0804f2;

  public static final int upsdk_update_all_button = 0x7f0804f3;

  public static final int user_choose_recycleview_divider = 0x7f0804f4;

  /**
   * The user_info_ names take ten values, 0x4f5 to 0x4fe. The five edit_icon_ fields come first,
   * because "edit" sorts before "email".
   */
  public static final int user_info_edit_icon_changepsw = 0x7f0804f5;

  public static final int user_info_edit_icon_nick = 0x7f0804f6;

  public static final int user_info_edit_icon_othercaption = 0x7f0804f7;

  public static final int user_info_edit_icon_sex = 0x7f0804f8;

  public static final int user_info_edit_icon_whatsup = 0x7f0804f9;

  public static final int user_info_email_icon = 0x7f0804fa;

  public static final int user_info_nick_name_icon = 0x7f0804fb;

  public static final int user_info_personal_bg = 0x7f0804fc;

  public static final int user_info_sex_icon = 0x7f0804fd;

  public static final int user_info_what_s_up_icon = 0x7f0804fe;

  /**
   * The video_ names take 14 values, 0x4ff to 0x50c. The _btn_ fields group first, at 0x4ff to
   * 0x504.
   */
  public static final int video_btn_fullscreen_nor = 0x7f0804ff;

  public static final int video_btn_narrow_nor = 0x7f080500;

  public static final int video_btn_pause_nor = 0x7f080501;

  public static final int video_btn_play_nor = 0x7f080502;

  public static final int video_btn_retry_nor = 0x7f080503;

  public static final int video_btn_ruler_nor = 0x7f080504;

  public static final int video_change_camera = 0x7f080505;

  public static final int video_dialogbox_bg = 0x7f080506;

  public static final int video_icon_play_nor02 = 0x7f080507;

  public static final int video_loading = 0x7f080508;

  public static final int video_otherface_back = 0x7f080509;

  public static final int video_room_charge_hint_bg_normal = 0x7f08050a;

  public static final int video_seekbar = 0x7f08050b;

  public static final int video_topicons_back = 0x7f08050c;

  /**
   * The voice_call_ names take 17 values, 0x50d to 0x51d. Each _default/_on pair sits on adjacent
   * values, for example ok_default 0x511, then ok_gray_default 0x512, then ok_on 0x513.
   */
  public static final int voice_call_2column_mid_shadow_01 = 0x7f08050d;

  public static final int voice_call_bt_devider = 0x7f08050e;

  public static final int voice_call_bt_icon_ok = 0x7f08050f;

  public static final int voice_call_bt_icon_reject = 0x7f080510;

  public static final int voice_call_bt_ok_default = 0x7f080511;

  public static final int voice_call_bt_ok_gray_default = 0x7f080512;

  public static final int voice_call_bt_ok_on = 0x7f080513;

  public static final int voice_call_bt_reject_default = 0x7f080514;

  public static final int voice_call_bt_reject_on = 0x7f080515;

  public static final int voice_call_end_bt = 0x7f080516;

  public static final int voice_call_end_bt_default = 0x7f080517;

  public static final int voice_call_end_bt_on = 0x7f080518;

  public static final int voice_call_end_shadow_01 = 0x7f080519;

  public static final int voice_call_end_shadow_02 = 0x7f08051a;

  public static final int voice_call_general_bg = 0x7f08051b;

  public static final int voice_call_icon_end = 0x7f08051c;

  public static final int voice_call_icon_end_dim = 0x7f08051d;

  public static final int voice_send_btn_nor = 0x7f08051e;

  public static final int voice_send_btn_pressed = 0x7f08051f;

  /**
   * The voip_ names hold 16 values, 0x520 to 0x52f. voip_bg (0x521) and voip_bg2 (0x522) are
   * adjacent because the shorter name is a prefix of the longer one.
   */
  public static final int voip_accept_btn = 0x7f080520;

  public static final int voip_bg = 0x7f080521;

  public static final int voip_bg2 = 0x7f080522;

  public static final int voip_call_sayhi2 = 0x7f080523;

  public static final int voip_end_btn = 0x7f080524;

  public static final int voip_icon_callend = 0x7f080525;

  public static final int voip_reject_btn = 0x7f080526;

  public static final int voip_switch_checkbtn = 0x7f080527;

  public static final int voip_switchbg_left2 = 0x7f080528;

  public static final int voip_switchbg_right2 = 0x7f080529;

  public static final int voip_videoconnectbar = 0x7f08052a;

  public static final int voip_videoconnectbottombar2 = 0x7f08052b;

  public static final int voip_videoconnectbottombar3 = 0x7f08052c;

  public static final int voip_videoswitch = 0x7f08052d;

  public static final int voip_voiceconnect_bg = 0x7f08052e;

  public static final int voip_voiceswitch = 0x7f08052f;

  public static final int web_view_progress_bar_bg = 0x7f080530;

  /**
   * The widget_ names close the table with 33 values, 0x531 to 0x551 (0x551 − 0x531 + 1 = 0x21 =
   * 33).
   */
  public static final int widget_loading_dialog_bg = 0x7f080531;

  public static final int widget_loading_progress_gray_big = 0x7f080532;

  public static final int widget_loading_progress_gray_medium = 0x7f080533;

  public static final int widget_loading_progress_gray_small = 0x7f080534;

  public static final int widget_loading_progress_white_big = 0x7f080535;

  public static final int widget_loading_progress_white_medium = 0x7f080536;

  public static final int widget_loading_progress_white_small = 0x7f080537;

  public static final int widget_pagger_dot_black = 0x7f080538;

  public static final int widget_pagger_dot_white = 0x7f080539;

  public static final int widget_tips_view_bg = 0x7f08053a;

  /**
   * The six widget_title_btn_ items each pair _normal with _pressed one value higher, from back at
   * 0x53b and 0x53c to search at 0x545 and 0x546, filling 12 consecutive values.
   */
  public static final int widget_title_btn_back_normal = 0x7f08053b;

  public static final int widget_title_btn_back_pressed = 0x7f08053c;

  public static final int widget_title_btn_close_normal = 0x7f08053d;

  public static final int widget_title_btn_close_pressed = 0x7f08053e;

  public static final int widget_title_btn_confirm_normal = 0x7f08053f;

  public static final int widget_title_btn_confirm_pressed = 0x7f080540;

  public static final int widget_title_btn_mpre_normal = 0x7f080541;

  public static final int widget_title_btn_mpre_pressed = 0x7f080542;

  public static final int widget_title_btn_refresh_t_normal = 0x7f080543;

  public static final int widget_title_btn_refresh_t_pressed = 0x7f080544;

  public static final int widget_title_btn_search_normal = 0x7f080545;

  public static final int widget_title_btn_search_pressed = 0x7f080546;

  public static final int widget_title_top_shadow = 0x7f080547;

  /**
   * The four toast icon fields sort by their suffix word: error 0x548, info 0x549, ok 0x54a, warn
   * 0x54b. The unduplitoast _bg set below repeats these four words, with "none" added between info
   * and ok.
   */
  public static final int widget_toast_icon_error = 0x7f080548;

  public static final int widget_toast_icon_info = 0x7f080549;

  public static final int widget_toast_icon_ok = 0x7f08054a;

  public static final int widget_toast_icon_warn = 0x7f08054b;

  public static final int widget_unduplitoast_icon = 0x7f08054c;

  public static final int widget_unduplitoast_icon_error_bg = 0x7f08054d;

  public static final int widget_unduplitoast_icon_info_bg = 0x7f08054e;

  public static final int widget_unduplitoast_icon_none_bg = 0x7f08054f;

  public static final int widget_unduplitoast_icon_ok_bg = 0x7f080550;

  /**
   * The last and highest value is 0x7f080551. From 0x7f080007 up to here there are 0x551 − 0x7 + 1
   * = 1355 possible values shared by 1352 fields. That accounts for exactly the three values
   * skipped near about_logo and after shape_btn_blue_unuse.
   */
  public static final int widget_unduplitoast_icon_warn_bg = 0x7f080551;

  // These ids are assigned at class init rather than being compile-time constants
  static {
    // These 27 assignments match the 27 fields declared without a value, in the same name order.
    // Java requires each blank static final to be assigned exactly once before class
    // initialization finishes. Adding such a field without a line here, or assigning one twice,
    // fails to compile. Reading any of these fields from another class triggers initialization of
    // this class, whereas reading a constant field does not.
    banner_gray = 0x7f080079;
    banner_gray_white = 0x7f08007a;
    btn_gray = 0x7f080096;
    btn_keybord_unclick = 0x7f080097;
    btn_white = 0x7f0800a1;
    circle_blue = 0x7f080142;
    circle_gray = 0x7f080143;
    circle_gray1 = 0x7f080144;
    circle_gray_white = 0x7f080145;
    n_bg_checked_default = 0x7f0803ef;
    n_bg_checked_today = 0x7f0803f0;
    n_point_checked_default = 0x7f0803f7;
    n_point_checked_today = 0x7f0803f8;
    n_point_unchecked_default = 0x7f0803f9;
    n_point_unchecked_today = 0x7f0803fa;
    shape_blue_5 = 0x7f08045a;
    shape_blue_label = 0x7f08045f;
    shape_blue_light = 0x7f080460;
    shape_blue_light_4 = 0x7f080463;
    shape_blue_light_5 = 0x7f080464;
    shape_btn_blue = 0x7f080466;
    shape_btn_blue_empty_50 = 0x7f080468;
    shape_btn_blue_unuse = 0x7f08046a;
    shape_dot = 0x7f08047f;
    shape_gray_label = 0x7f080484;
    shape_gray_light_4 = 0x7f080487;
    shape_gray_white = 0x7f080489;
  }

  /**
   * The only constructor is private, and nothing in the class calls it, so no instance is ever
   * created. The class exists only for its static fields.
   */
  private R$drawable() {}
}
