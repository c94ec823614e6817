/*
 * Maps string entry names to int resource IDs, so Android code can pass a name to APIs such as
 * Resources.getString(int) or TextView.setText(int) instead of a bare number; the framework then
 * returns the text stored under that entry for the current configuration. All 2029 fields are
 * public static final int constants whose values rise by one from 0x7f120000 to 0x7f1207ec, in the
 * same order as their names sorted by character code. The class holds no state and has nothing to
 * call, so no call order applies; it only supplies numbers. Because each field is a constant
 * expression, javac copies its value into every class that reads it, so callers carry the numbers
 * themselves rather than a live link to this class.
 */
package com.ralrelia.jinyu;

/**
 * Final with a private constructor, so the class can be neither subclassed nor instantiated, and
 * reading its static fields is the only way to use it. Every field shares the top 16 bits 0x7f12.
 * Under the Android resource ID layout 0xPPTTEEEE, 0x7f is the application package byte and 0x12
 * is the type byte shared by this whole table. The low 16 bits number each entry from 0 upward
 * with no gaps.
 */
public final class R$string {
  /**
   * Lowest ID in the table: entry 0x0000, the base every other value is measured from. The last
   * field, 0x7f1207ec, lies 0x7ec = 2028 steps further on, which gives 2029 entries in all. Names
   * that start with an uppercase letter come first because 'A' to 'Z' (0x41 to 0x5A) sort before
   * 'a' to 'z' (0x61 to 0x7A).
   */
  public static final int Agreed_to_your_group_chat_application=0x7f120000;

  public static final int Apply_to_the_group_of=0x7f120001;

  public static final int Are_logged_out=0x7f120002;

  /**
   * Java names are case-sensitive, so Cancel (0x7f120003) and the lowercase cancel (0x7f12008c)
   * are two separate constants, 0x8c − 0x03 = 137 entries apart. Neither is an alias of the other.
   * The same holds for common_cancel, general_cancel and the other names ending in _cancel: each
   * selects its own entry, and the text shown depends on which field a caller names.
   */
  public static final int Cancel=0x7f120003;

  /**
   * Sits after Cancel because the second characters compare 'h' (0x68) with 'a' (0x61).
   * Current_version follows at 0x7f120005 because 'u' is greater than 'h'. The ordering depends
   * only on character codes, so entries that appear together on one screen can land far apart in
   * this table.
   */
  public static final int ChooseTip=0x7f120004;

  public static final int Current_version=0x7f120005;

  public static final int Detail=0x7f120006;

  public static final int FileSize=0x7f120007;

  /**
   * Has_agreed_to is a prefix of the next two names, and a name that is a strict prefix of another
   * sorts first. It therefore gets 0x7f120008 and the longer names get 0x09 and 0x0a. Between
   * those two, the one ending in "refused" comes before the one ending in "request" because 'f'
   * (0x66) is less than 'q' (0x71).
   */
  public static final int Has_agreed_to=0x7f120008;

  public static final int Has_agreed_to_your_friend_refused=0x7f120009;

  public static final int Has_agreed_to_your_friend_request=0x7f12000a;

  public static final int Has_refused_to=0x7f12000b;

  public static final int Invite_you_to_join_a_group_chat=0x7f12000c;

  public static final int Join_the_group_chat=0x7f12000d;

  /**
   * The low 16 bits give entry 0x000e = 14. Uppercase letters inside a name still compare by code,
   * so LItem comes before Log_Upload_failed: at the second character, 'I' (0x49) is less than 'o'
   * (0x6F).
   */
  public static final int LItem=0x7f12000e;

  /**
   * Log_Upload_failed (0x7f12000f) and Log_uploaded_successfully (0x7f120010) first differ at 'U'
   * (0x55) versus 'u' (0x75). The case of that one letter, not its place in the alphabet alone,
   * decides which of the two gets the lower ID.
   */
  public static final int Log_Upload_failed=0x7f12000f;

  public static final int Log_uploaded_successfully=0x7f120010;

  /**
   * N_A sorts ahead of every N_NCalendar_ name because, after the shared "N_", 'A' (0x41) is lower
   * than 'N' (0x4E). Its entry number is 0x11 = 17.
   */
  public static final int N_A=0x7f120011;

  /**
   * The three N_NCalendar_ entries take 0x7f120012 to 0x7f120014. N_calendarState_illegal follows
   * at 0x15 even though the words look alike, because the uppercase 'N' (0x4E) sorts below the
   * lowercase 'c' (0x63).
   */
  public static final int N_NCalendar_calendar_background_illegal=0x7f120012;

  public static final int N_NCalendar_child_num=0x7f120013;

  public static final int N_NCalendar_set_calendar_background_illegal=0x7f120014;

  public static final int N_calendarState_illegal=0x7f120015;

  public static final int N_date_format_illegal=0x7f120016;

  public static final int N_date_format_jump=0x7f120017;

  public static final int N_disabledString=0x7f120018;

  public static final int N_end_after_20991231=0x7f120019;

  public static final int N_holidayText=0x7f12001a;

  public static final int N_initialize_date_illegal=0x7f12001b;

  public static final int N_set_checked_dates_count_illegal=0x7f12001c;

  public static final int N_set_checked_dates_illegal=0x7f12001d;

  public static final int N_start_after_end=0x7f12001e;

  public static final int N_start_before_19010101=0x7f12001f;

  public static final int N_stretch_month_height=0x7f120020;

  public static final int N_workdayText=0x7f120021;

  /**
   * Follows the N_ block, which ends with N_workdayText at 0x7f120021, because after the leading
   * 'N' the underscore (0x5F) sorts below 'o' (0x6F). Its entry number is 0x22 = 34.
   */
  public static final int NotFoundBooks=0x7f120022;

  public static final int NotFoundPath=0x7f120023;

  /**
   * Comes after NotFoundPath (0x7f120023) because at the fourth character 'F' (0x46) is lower than
   * '_' (0x5F). Underscores sort after uppercase letters and digits but before lowercase letters,
   * and that rule places most neighbours in this table.
   */
  public static final int Not_Set=0x7f120024;

  /**
   * Worked split of one ID: 0x7f120025 is package byte 0x7f, type byte 0x12 and entry 0x0025 = 37.
   * That makes it the 38th field, counting Agreed_to_your_group_chat_application as entry 0.
   * Because the value is a compile-time constant it can serve as a switch case label, and no two
   * fields here share a value, so any set of them compiles as distinct cases.
   */
  public static final int OK=0x7f120025;

  public static final int OutSize=0x7f120026;

  public static final int Request_to_add_you_as_a_friend=0x7f120027;

  public static final int SelectAll=0x7f120028;

  public static final int Select_the_contact=0x7f120029;

  public static final int Selected=0x7f12002a;

  /**
   * The six TrackType_ constants take the consecutive IDs 0x7f12002b to 0x7f120030, in sorted
   * order audio, metadata, subtitle, timedtext, unknown, video. Code that reached one of them by
   * adding an offset to another would depend on that adjacency holding; code that reads each field
   * by name does not.
   */
  public static final int TrackType_audio=0x7f12002b;

  public static final int TrackType_metadata=0x7f12002c;

  public static final int TrackType_subtitle=0x7f12002d;

  public static final int TrackType_timedtext=0x7f12002e;

  public static final int TrackType_unknown=0x7f12002f;

  public static final int TrackType_video=0x7f120030;

  public static final int UpOneLevel=0x7f120031;

  public static final int Upload_the_log=0x7f120032;

  /**
   * Digits sort before letters, so VideoView_ar_16_9_fit_parent (0x33) and
   * VideoView_ar_4_3_fit_parent (0x34) come before the VideoView_ar_aspect_ names (0x35 onward):
   * '1' (0x31) < '4' (0x34) < 'a' (0x61). The comparison goes character by character, so "16" is
   * compared as the digit '1', not as the number sixteen.
   */
  public static final int VideoView_ar_16_9_fit_parent=0x7f120033;

  public static final int VideoView_ar_4_3_fit_parent=0x7f120034;

  public static final int VideoView_ar_aspect_fill_parent=0x7f120035;

  public static final int VideoView_ar_aspect_fit_parent=0x7f120036;

  public static final int VideoView_ar_aspect_wrap_content=0x7f120037;

  public static final int VideoView_ar_match_parent=0x7f120038;

  public static final int VideoView_error_button=0x7f120039;

  public static final int VideoView_error_text_invalid_progressive_playback=0x7f12003a;

  public static final int VideoView_error_text_unknown=0x7f12003b;

  /**
   * Among the VideoView_player_ names, AndroidMediaPlayer (0x3c) comes first because 'A' is below
   * 'I'. IjkExoMediaPlayer (0x3d) and IjkMediaPlayer (0x3e) share "Ijk" and split at 'E' (0x45) <
   * 'M' (0x4D).
   */
  public static final int VideoView_player_AndroidMediaPlayer=0x7f12003c;

  public static final int VideoView_player_IjkExoMediaPlayer=0x7f12003d;

  public static final int VideoView_player_IjkMediaPlayer=0x7f12003e;

  /**
   * VideoView_player_none gets 0x3f, after all three capitalised player names, because its first
   * letter after the prefix is lowercase. Every uppercase letter sorts below every lowercase one,
   * whatever the alphabet position.
   */
  public static final int VideoView_player_none=0x7f12003f;

  public static final int VideoView_render_none=0x7f120040;

  public static final int VideoView_render_surface_view=0x7f120041;

  public static final int VideoView_render_texture_view=0x7f120042;

  /**
   * First name that starts with a lowercase letter, at entry 0x43 = 67. Entries 0 to 66 are
   * therefore exactly the 67 names that begin with an uppercase letter. It comes before the abc_
   * names because '_' (0x5F) is below 'b' (0x62).
   */
  public static final int a_cache=0x7f120043;

  /**
   * The abc_ prefix covers 27 consecutive IDs, 0x7f120044 to 0x7f12005e (0x5e − 0x44 = 26, plus
   * one). Only the sorting keeps names with a shared prefix together; the class has no nested
   * grouping or other structure.
   */
  public static final int abc_action_bar_home_description=0x7f120044;

  public static final int abc_action_bar_up_description=0x7f120045;

  public static final int abc_action_menu_overflow_description=0x7f120046;

  public static final int abc_action_mode_done=0x7f120047;

  public static final int abc_activity_chooser_view_see_all=0x7f120048;

  public static final int abc_activitychooserview_choose_application=0x7f120049;

  public static final int abc_capital_off=0x7f12004a;

  public static final int abc_capital_on=0x7f12004b;

  public static final int abc_menu_alt_shortcut_label=0x7f12004c;

  public static final int abc_menu_ctrl_shortcut_label=0x7f12004d;

  public static final int abc_menu_delete_shortcut_label=0x7f12004e;

  public static final int abc_menu_enter_shortcut_label=0x7f12004f;

  public static final int abc_menu_function_shortcut_label=0x7f120050;

  public static final int abc_menu_meta_shortcut_label=0x7f120051;

  public static final int abc_menu_shift_shortcut_label=0x7f120052;

  public static final int abc_menu_space_shortcut_label=0x7f120053;

  public static final int abc_menu_sym_shortcut_label=0x7f120054;

  public static final int abc_prepend_shortcut_label=0x7f120055;

  public static final int abc_search_hint=0x7f120056;

  public static final int abc_searchview_description_clear=0x7f120057;

  public static final int abc_searchview_description_query=0x7f120058;

  public static final int abc_searchview_description_search=0x7f120059;

  public static final int abc_searchview_description_submit=0x7f12005a;

  public static final int abc_searchview_description_voice=0x7f12005b;

  public static final int abc_shareactionprovider_share_with=0x7f12005c;

  public static final int abc_shareactionprovider_share_with_application=0x7f12005d;

  public static final int abc_toolbar_collapse_description=0x7f12005e;

  /**
   * accept_join_group takes 0x5f, directly after the last abc_ entry at 0x5e, because "ac" follows
   * "ab". Its position depends only on its spelling relative to its neighbours.
   */
  public static final int accept_join_group=0x7f12005f;

  public static final int access_control=0x7f120060;

  public static final int air_conditioner=0x7f120061;

  public static final int alarms_list_view_net_faild_hint=0x7f120062;

  public static final int alarms_provider_add_friend_chk_message=0x7f120063;

  public static final int alarms_provider_add_friend_chk_title=0x7f120064;

  public static final int alarms_provider_add_friend_refuse_message=0x7f120065;

  public static final int alarms_provider_add_friend_refuse_title=0x7f120066;

  public static final int alarms_provider_bluetooth_control_title=0x7f120067;

  public static final int alarms_provider_message_say=0x7f120068;

  public static final int alarms_provider_scence_cmd_message=0x7f120069;

  public static final int alarms_provider_scence_cmd_title=0x7f12006a;

  public static final int alert_request_tobe_audience=0x7f12006b;

  public static final int alert_request_tobe_talker=0x7f12006c;

  public static final int alert_request_video=0x7f12006d;

  public static final int alert_request_voice=0x7f12006e;

  public static final int alert_window_permission_denied=0x7f12006f;

  public static final int all_off=0x7f120070;

  /**
   * app_name is 0x7f120071 and app_name2 is 0x7f120072: a strict prefix sorts first, so the
   * suffixed form comes immediately after. They are distinct constants, so using one in place of
   * the other reads a different entry.
   */
  public static final int app_name=0x7f120071;

  public static final int app_name2=0x7f120072;

  public static final int app_notification_content_text=0x7f120073;

  public static final int app_notification_content_title=0x7f120074;

  public static final int app_notification_ticker=0x7f120075;

  public static final int app_start=0x7f120076;

  /**
   * appbar_scrolling_view_behavior (0x77) comes after app_start (0x76) because, after "app", the
   * underscore 0x5F is below 'b' 0x62. Every name beginning "app_" therefore precedes every name
   * beginning "appb".
   */
  public static final int appbar_scrolling_view_behavior=0x7f120077;

  public static final int auto_accept_group_invitation=0x7f120078;

  public static final int automatic=0x7f120079;

  public static final int banner_adapter_null_error=0x7f12007a;

  public static final int bbs_alarm_click_hint_content=0x7f12007b;

  public static final int bbs_alarm_click_hint_right_txt=0x7f12007c;

  public static final int bbs_alarm_click_hint_title=0x7f12007d;

  public static final int bbs_chatting_list_view_tip=0x7f12007e;

  public static final int bbs_chatting_list_view_title=0x7f12007f;

  public static final int bbs_send_message_prohibit_hint=0x7f120080;

  public static final int be_kicked_for_offline=0x7f120081;

  public static final int bit_rate=0x7f120082;

  public static final int bottom_sheet_behavior=0x7f120083;

  public static final int bottomsheet_action_expand_halfway=0x7f120084;

  public static final int building_control=0x7f120085;

  public static final int button_logout=0x7f120086;

  public static final int button_start_video_conference=0x7f120087;

  public static final int button_uploadlog=0x7f120088;

  public static final int call_no_float_permission=0x7f120089;

  public static final int call_open_float_permission=0x7f12008a;

  public static final int call_option=0x7f12008b;

  /**
   * Entry 0x8c = 140. Passing this ID to getString instead of Cancel's 0x7f120003 reads a
   * different entry, even though the two names differ only in the case of one letter.
   */
  public static final int cancel=0x7f12008c;

  public static final int character_counter_content_description=0x7f12008d;

  public static final int character_counter_overflowed_content_description=0x7f12008e;

  /**
   * The three character_counter_ names take 0x8d, 0x8e and 0x8f in the order content, overflowed,
   * pattern ('c' < 'o' < 'p'). Whether an entry expects format arguments cannot be told from its
   * ID; that depends on the stored text, not on anything in this table.
   */
  public static final int character_counter_pattern=0x7f12008f;

  public static final int chat_activity_livestatus_offline_desc=0x7f120090;

  public static final int chat_activity_livestatus_onlie_desc=0x7f120091;

  /**
   * chat_friend_off_line (0x92) and chat_friend_on_line (0x93) are adjacent because, after the
   * shared "o", 'f' (0x66) sorts below 'n' (0x6E). The pairs roster_list_friend_off_line/on_line
   * (0x648/0x649) and sns_friend_list_form_item_status_offline/online (0x6c2/0x6c3) follow the
   * same rule.
   */
  public static final int chat_friend_off_line=0x7f120092;

  public static final int chat_friend_on_line=0x7f120093;

  public static final int chat_has_been_not_lover_hint=0x7f120094;

  public static final int chat_init_to_friend_data_empty=0x7f120095;

  public static final int chat_message_background=0x7f120096;

  public static final int chat_message_face=0x7f120097;

  public static final int chat_message_input_hint=0x7f120098;

  public static final int chat_message_send_error=0x7f120099;

  public static final int chat_playvoice_cancel=0x7f12009a;

  /**
   * chat_playvoice_play_faild (0x9b) is a prefix of the next three names, so it comes first.
   * faild2, faild3 and faild4 follow at 0x9c, 0x9d and 0x9e because their final digits sort in
   * numeric order. The four form an unbroken run of four IDs.
   */
  public static final int chat_playvoice_play_faild=0x7f12009b;

  public static final int chat_playvoice_play_faild2=0x7f12009c;

  public static final int chat_playvoice_play_faild3=0x7f12009d;

  public static final int chat_playvoice_play_faild4=0x7f12009e;

  public static final int chat_playvoice_send=0x7f12009f;

  public static final int chat_playvoice_send_for_at_max=0x7f1200a0;

  public static final int chat_playvoice_send_for_at_max_hint=0x7f1200a1;

  public static final int chat_reply_message=0x7f1200a2;

  public static final int chat_resend_prompt_msg=0x7f1200a3;

  public static final int chat_resend_prompt_title=0x7f1200a4;

  public static final int chat_scence_mgr_download_count=0x7f1200a5;

  public static final int chat_scence_mgr_file_size=0x7f1200a6;

  public static final int chat_send_message=0x7f1200a7;

  public static final int chat_sendpic_choice_choosephoto=0x7f1200a8;

  public static final int chat_sendpic_choice_takephoto=0x7f1200a9;

  public static final int chat_sendpic_image_is_so_big=0x7f1200aa;

  public static final int chat_sendpic_image_oom=0x7f1200ab;

  public static final int chat_sendpic_image_sdcar_error=0x7f1200ac;

  public static final int chat_sendpic_image_view_file_path_not_valid=0x7f1200ad;

  public static final int chat_sendpic_image_view_image_not_valid=0x7f1200ae;

  public static final int chat_sendpic_image_view_imagebig_for_memery=0x7f1200af;

  public static final int chat_sendpic_image_view_imagedata_not_valid=0x7f1200b0;

  public static final int chat_sendpic_image_view_imageloading=0x7f1200b1;

  public static final int chat_sendpic_image_view_imageloading2=0x7f1200b2;

  public static final int chat_sendpic_image_view_multitouch_hint=0x7f1200b3;

  public static final int chat_sendpic_image_view_oom_for_rotate=0x7f1200b4;

  public static final int chat_sendpic_image_view_sendpic=0x7f1200b5;

  public static final int chat_sendpic_image_view_title=0x7f1200b6;

  public static final int chat_sendpic_preview_and_send_compressfailed=0x7f1200b7;

  public static final int chat_sendpic_preview_and_send_oom=0x7f1200b8;

  public static final int chat_sendpic_preview_and_send_title=0x7f1200b9;

  public static final int chat_sendpic_send_status_sencondary_hint_error=0x7f1200ba;

  public static final int chat_sendpic_send_status_sencondary_hint_faild=0x7f1200bb;

  public static final int chat_sendpic_send_status_sencondary_hint_pending=0x7f1200bc;

  public static final int chat_sendpic_send_status_sencondary_hint_sending=0x7f1200bd;

  public static final int chat_sendvoice_startup_recorder_faild=0x7f1200be;

  public static final int chat_sendvoice_voice_file_invalid=0x7f1200bf;

  public static final int chat_sendvoice_voice_file_not_exists=0x7f1200c0;

  public static final int chat_sendvoice_voice_is_small=0x7f1200c1;

  public static final int chat_sendvoice_voice_is_so_big=0x7f1200c2;

  public static final int chat_sendvoice_voice_oom=0x7f1200c3;

  public static final int chat_sendvoice_voice_rename_faild=0x7f1200c4;

  public static final int chat_sendvoice_voice_send_faild=0x7f1200c5;

  public static final int chat_tools_waves_wave_preview=0x7f1200c6;

  public static final int chat_voice_actor=0x7f1200c7;

  /**
   * chatroom_allow_owner_leave (0xc8) comes after the 56 names beginning "chat_" (0x7f120090 to
   * 0x7f1200c7; 0xc7 − 0x90 = 55, plus one) because '_' (0x5F) sorts below 'r' (0x72). The
   * chatting_ names follow from 0xc9 because 'r' is less than 't'.
   */
  public static final int chatroom_allow_owner_leave=0x7f1200c8;

  /**
   * The chatting_ prefix runs from 0x7f1200c9 to 0x7f1200df, which is 0xdf − 0xc9 + 1 = 23
   * entries. chip_text (0xe0) comes right after because "chi" sorts above "cha".
   */
  public static final int chatting_bluetooth_interact_request_permission=0x7f1200c9;

  public static final int chatting_bluetooth_interact_request_receive=0x7f1200ca;

  public static final int chatting_bluetooth_interact_request_refuse=0x7f1200cb;

  public static final int chatting_gift_after_send_hint=0x7f1200cc;

  public static final int chatting_gift_before_send_hint=0x7f1200cd;

  public static final int chatting_gift_history_title=0x7f1200ce;

  public static final int chatting_gift_opr_btn_get=0x7f1200cf;

  public static final int chatting_gift_opr_btn_goto_chongzhi=0x7f1200d0;

  public static final int chatting_gift_opr_btn_goto_exchangejifen=0x7f1200d1;

  public static final int chatting_gift_opr_btn_package=0x7f1200d2;

  public static final int chatting_gift_opr_btn_send=0x7f1200d3;

  public static final int chatting_gift_opr_hint_current_jifen=0x7f1200d4;

  public static final int chatting_gift_opr_package_null_hint1=0x7f1200d5;

  public static final int chatting_gift_opr_package_null_hint2=0x7f1200d6;

  public static final int chatting_gift_received_hint=0x7f1200d7;

  public static final int chatting_gift_score_exchang_faild=0x7f1200d8;

  public static final int chatting_gift_score_exchang_hint=0x7f1200d9;

  public static final int chatting_gift_score_exchang_packageisempty_hint=0x7f1200da;

  public static final int chatting_gift_score_exchang_sucess=0x7f1200db;

  public static final int chatting_gift_score_exchanging=0x7f1200dc;

  public static final int chatting_gift_send_for_faild=0x7f1200dd;

  public static final int chatting_gift_send_for_faild2=0x7f1200de;

  public static final int chatting_gift_send_for_score_not_enough=0x7f1200df;

  public static final int chip_text=0x7f1200e0;

  /**
   * The circle_ prefix spans 0x7f1200e1 to 0x7f120132, which is 0x132 − 0xe1 + 1 = 82 consecutive
   * IDs. It starts after chip_text because 'r' (0x72) is greater than 'p' (0x70).
   */
  public static final int circle_activity_address=0x7f1200e1;

  public static final int circle_activity_begin_date=0x7f1200e2;

  public static final int circle_activity_detail=0x7f1200e3;

  public static final int circle_activity_detail_content=0x7f1200e4;

  public static final int circle_activity_detail_item_1=0x7f1200e5;

  public static final int circle_activity_detail_item_2=0x7f1200e6;

  public static final int circle_activity_end_date=0x7f1200e7;

  public static final int circle_activity_enlist_cancel=0x7f1200e8;

  public static final int circle_activity_enlist_company=0x7f1200e9;

  public static final int circle_activity_enlist_company_hint=0x7f1200ea;

  public static final int circle_activity_enlist_info=0x7f1200eb;

  public static final int circle_activity_enlist_name=0x7f1200ec;

  public static final int circle_activity_enlist_name_hint=0x7f1200ed;

  public static final int circle_activity_enlist_phone=0x7f1200ee;

  public static final int circle_activity_enlist_phone_hint=0x7f1200ef;

  public static final int circle_activity_enlist_sex=0x7f1200f0;

  public static final int circle_activity_enlist_sex_hint=0x7f1200f1;

  public static final int circle_activity_enlist_sign=0x7f1200f2;

  public static final int circle_activity_location=0x7f1200f3;

  public static final int circle_activity_man_count=0x7f1200f4;

  public static final int circle_activity_man_max=0x7f1200f5;

  public static final int circle_activity_man_min=0x7f1200f6;

  public static final int circle_activity_scan_sign=0x7f1200f7;

  public static final int circle_activity_scan_signin_count=0x7f1200f8;

  public static final int circle_activity_scan_signup_count=0x7f1200f9;

  public static final int circle_activity_search_location=0x7f1200fa;

  public static final int circle_activity_sign=0x7f1200fb;

  public static final int circle_activity_sign_look_detail=0x7f1200fc;

  public static final int circle_activity_sign_success=0x7f1200fd;

  public static final int circle_activity_status_end=0x7f1200fe;

  public static final int circle_activity_stop_date=0x7f1200ff;

  public static final int circle_activity_title=0x7f120100;

  public static final int circle_activity_upload=0x7f120101;

  public static final int circle_delete_ensure_activity=0x7f120102;

  public static final int circle_delete_ensure_topic=0x7f120103;

  public static final int circle_delete_ensure_vote=0x7f120104;

  public static final int circle_home_add_activity=0x7f120105;

  public static final int circle_home_add_lable=0x7f120106;

  public static final int circle_home_add_linkname=0x7f120107;

  public static final int circle_home_add_topic=0x7f120108;

  public static final int circle_home_add_topic_say=0x7f120109;

  public static final int circle_home_add_vote=0x7f12010a;

  /**
   * circle_home_item_1 to circle_home_item_4 take 0x10b to 0x10e, and circle_home_title follows at
   * 0x10f because digits sort before 't'. A loop that built IDs as circle_home_item_1 + i would
   * reach exactly these four for i from 0 to 3; i = 4 would land on circle_home_title instead.
   */
  public static final int circle_home_item_1=0x7f12010b;

  public static final int circle_home_item_2=0x7f12010c;

  public static final int circle_home_item_3=0x7f12010d;

  public static final int circle_home_item_4=0x7f12010e;

  public static final int circle_home_title=0x7f12010f;

  public static final int circle_lable_choose=0x7f120110;

  public static final int circle_lable_click_create=0x7f120111;

  public static final int circle_lable_create=0x7f120112;

  public static final int circle_more_item_collect=0x7f120113;

  public static final int circle_more_item_delete=0x7f120114;

  public static final int circle_more_item_edit=0x7f120115;

  public static final int circle_more_item_report=0x7f120116;

  public static final int circle_state_activity_cancel=0x7f120117;

  public static final int circle_state_revoke=0x7f120118;

  public static final int circle_state_vote_cancel=0x7f120119;

  public static final int circle_topic_comment_count=0x7f12011a;

  public static final int circle_topic_comment_day_before=0x7f12011b;

  public static final int circle_topic_comment_reply=0x7f12011c;

  public static final int circle_topic_comment_reply_count=0x7f12011d;

  public static final int circle_topic_comment_write=0x7f12011e;

  public static final int circle_topic_custom=0x7f12011f;

  public static final int circle_topic_detail=0x7f120120;

  public static final int circle_topic_hot=0x7f120121;

  public static final int circle_user_add_friend=0x7f120122;

  public static final int circle_user_nickname=0x7f120123;

  public static final int circle_user_send_msg=0x7f120124;

  public static final int circle_vote_add_item=0x7f120125;

  public static final int circle_vote_add_lable=0x7f120126;

  public static final int circle_vote_anonymity=0x7f120127;

  public static final int circle_vote_count=0x7f120128;

  public static final int circle_vote_deadline=0x7f120129;

  public static final int circle_vote_desc=0x7f12012a;

  public static final int circle_vote_detail=0x7f12012b;

  public static final int circle_vote_enlist_has=0x7f12012c;

  public static final int circle_vote_enlist_now=0x7f12012d;

  public static final int circle_vote_expiration_date=0x7f12012e;

  public static final int circle_vote_over=0x7f12012f;

  public static final int circle_vote_support_multiple=0x7f120130;

  public static final int circle_vote_title=0x7f120131;

  public static final int circle_vote_unset=0x7f120132;

  public static final int clear_text_end_icon_content_description=0x7f120133;

  public static final int click_to_restart=0x7f120134;

  public static final int close=0x7f120135;

  public static final int common_add_img=0x7f120136;

  public static final int common_add_video=0x7f120137;

  public static final int common_album=0x7f120138;

  public static final int common_all=0x7f120139;

  public static final int common_back=0x7f12013a;

  public static final int common_begin=0x7f12013b;

  public static final int common_book=0x7f12013c;

  public static final int common_camera=0x7f12013d;

  /**
   * common_cancel is entry 0x13e = 318, 0x13e − 0x8c = 178 entries after the plain cancel. Both
   * names mean different entries to every API that takes a resource ID.
   */
  public static final int common_cancel=0x7f12013e;

  public static final int common_confirm=0x7f12013f;

  public static final int common_confirm1=0x7f120140;

  public static final int common_detail=0x7f120141;

  public static final int common_develop=0x7f120142;

  public static final int common_empty=0x7f120143;

  public static final int common_exception=0x7f120144;

  public static final int common_finish=0x7f120145;

  public static final int common_general_female=0x7f120146;

  public static final int common_general_male=0x7f120147;

  public static final int common_logout_tip=0x7f120148;

  /**
   * The common_mall_ prefix spans 0x7f120149 to 0x7f1201cc, which is 0x1cc − 0x149 + 1 = 132 IDs.
   * That makes it one of the largest runs in the table, and every name inside it sorts by its full
   * spelling, not by any sub-grouping.
   */
  public static final int common_mall_consignee_info_address=0x7f120149;

  public static final int common_mall_consignee_info_address_addr=0x7f12014a;

  public static final int common_mall_consignee_info_address_addr_validate=0x7f12014b;

  public static final int common_mall_consignee_info_address_appender=0x7f12014c;

  public static final int common_mall_consignee_info_address_city=0x7f12014d;

  public static final int common_mall_consignee_info_address_city_validate=0x7f12014e;

  public static final int common_mall_consignee_info_address_code=0x7f12014f;

  public static final int common_mall_consignee_info_address_code_validate=0x7f120150;

  public static final int common_mall_consignee_info_address_country=0x7f120151;

  public static final int common_mall_consignee_info_address_mail=0x7f120152;

  public static final int common_mall_consignee_info_address_mail_validate_isnull=0x7f120153;

  public static final int common_mall_consignee_info_address_mail_validate_isok=0x7f120154;

  public static final int common_mall_consignee_info_address_name=0x7f120155;

  public static final int common_mall_consignee_info_address_name_validate=0x7f120156;

  public static final int common_mall_consignee_info_address_phone=0x7f120157;

  public static final int common_mall_consignee_info_address_phone_validate=0x7f120158;

  public static final int common_mall_consignee_info_address_submit=0x7f120159;

  public static final int common_mall_consignee_info_address_suname=0x7f12015a;

  public static final int common_mall_consignee_info_address_suname_validate=0x7f12015b;

  public static final int common_mall_consignee_info_title=0x7f12015c;

  public static final int common_mall_main_entrance_buy_machine=0x7f12015d;

  public static final int common_mall_main_entrance_buy_score=0x7f12015e;

  public static final int common_mall_main_entrance_list_item_target_sex=0x7f12015f;

  public static final int common_mall_main_entrance_loading_data=0x7f120160;

  public static final int common_mall_main_entrance_now_socre=0x7f120161;

  public static final int common_mall_main_entrance_order_manage=0x7f120162;

  public static final int common_mall_main_entrance_refresh=0x7f120163;

  public static final int common_mall_main_entrance_score_history=0x7f120164;

  public static final int common_mall_main_entrance_title=0x7f120165;

  public static final int common_mall_main_entrance_to_pay=0x7f120166;

  public static final int common_mall_recharge_history_amount=0x7f120167;

  public static final int common_mall_recharge_history_create_time=0x7f120168;

  public static final int common_mall_recharge_history_order_id=0x7f120169;

  public static final int common_mall_recharge_history_title=0x7f12016a;

  public static final int common_mall_recharge_history_token=0x7f12016b;

  public static final int common_mall_recharge_history_top_5=0x7f12016c;

  public static final int common_mall_recharge_info_pay=0x7f12016d;

  public static final int common_mall_recharge_score_amount=0x7f12016e;

  public static final int common_mall_recharge_score_count=0x7f12016f;

  public static final int common_mall_recharge_score_count_tip=0x7f120170;

  public static final int common_mall_recharge_score_pay_failure=0x7f120171;

  public static final int common_mall_recharge_score_pay_success=0x7f120172;

  public static final int common_mall_recharge_score_your_score_count=0x7f120173;

  public static final int common_mall_recharge_title=0x7f120174;

  public static final int common_mall_recharge_user_uid=0x7f120175;

  public static final int common_mall_shop_good_detail_add_shop_car=0x7f120176;

  public static final int common_mall_shop_good_detail_add_shop_car_toast=0x7f120177;

  public static final int common_mall_shop_good_detail_basic_info=0x7f120178;

  public static final int common_mall_shop_good_detail_color=0x7f120179;

  public static final int common_mall_shop_good_detail_detail_title=0x7f12017a;

  public static final int common_mall_shop_good_detail_device_name=0x7f12017b;

  public static final int common_mall_shop_good_detail_evaluate_title=0x7f12017c;

  public static final int common_mall_shop_good_detail_pay=0x7f12017d;

  public static final int common_mall_shop_good_detail_portal_detail=0x7f12017e;

  public static final int common_mall_shop_good_detail_portal_evaluate=0x7f12017f;

  public static final int common_mall_shop_good_detail_portal_normal=0x7f120180;

  public static final int common_mall_shop_good_detail_price=0x7f120181;

  public static final int common_mall_shop_good_detail_sale_info=0x7f120182;

  public static final int common_mall_shop_good_detail_select_color_toast=0x7f120183;

  public static final int common_mall_shop_good_detail_target_sex=0x7f120184;

  public static final int common_mall_shop_good_detail_title1=0x7f120185;

  public static final int common_mall_shop_good_detail_title2=0x7f120186;

  /**
   * Mixed-case names compare the same way as all the others: at "t-o" versus "t-r", 'o' (0x6F) is
   * below 'r' (0x72). This field therefore takes 0x187, just before the one ending in
   * transferFareCurrency at 0x188.
   */
  public static final int common_mall_shop_order_confirm_amount_totalAmountCurrency=0x7f120187;

  public static final int common_mall_shop_order_confirm_amount_transferFareCurrency=0x7f120188;

  public static final int common_mall_shop_order_confirm_comment_count=0x7f120189;

  public static final int common_mall_shop_order_confirm_comment_help_info1=0x7f12018a;

  public static final int common_mall_shop_order_confirm_comment_product_name=0x7f12018b;

  public static final int common_mall_shop_order_confirm_comment_review=0x7f12018c;

  public static final int common_mall_shop_order_confirm_comment_review_msg=0x7f12018d;

  public static final int common_mall_shop_order_confirm_comment_submit=0x7f12018e;

  public static final int common_mall_shop_order_confirm_comment_submitting=0x7f12018f;

  public static final int common_mall_shop_order_confirm_comment_tip=0x7f120190;

  public static final int common_mall_shop_order_confirm_comment_tip2=0x7f120191;

  public static final int common_mall_shop_order_confirm_comment_title=0x7f120192;

  public static final int common_mall_shop_order_confirm_consignee_info=0x7f120193;

  public static final int common_mall_shop_order_confirm_consignee_info_addr_is_null=0x7f120194;

  public static final int common_mall_shop_order_confirm_consignee_info_country_city_is_null=0x7f120195;

  public static final int common_mall_shop_order_confirm_consignee_info_suname_is_null=0x7f120196;

  public static final int common_mall_shop_order_confirm_create_so=0x7f120197;

  public static final int common_mall_shop_order_confirm_detail_comment_success=0x7f120198;

  public static final int common_mall_shop_order_confirm_detail_consignee_address=0x7f120199;

  public static final int common_mall_shop_order_confirm_detail_consignee_name=0x7f12019a;

  public static final int common_mall_shop_order_confirm_detail_create_time=0x7f12019b;

  public static final int common_mall_shop_order_confirm_detail_order_id=0x7f12019c;

  public static final int common_mall_shop_order_confirm_detail_sum=0x7f12019d;

  public static final int common_mall_shop_order_confirm_detail_title=0x7f12019e;

  public static final int common_mall_shop_order_confirm_detail_total=0x7f12019f;

  public static final int common_mall_shop_order_confirm_detail_transfer_info=0x7f1201a0;

  public static final int common_mall_shop_order_confirm_good_info=0x7f1201a1;

  public static final int common_mall_shop_order_confirm_good_list_amount=0x7f1201a2;

  public static final int common_mall_shop_order_confirm_good_list_count_validate=0x7f1201a3;

  public static final int common_mall_shop_order_confirm_good_list_item_color=0x7f1201a4;

  public static final int common_mall_shop_order_confirm_good_list_validate=0x7f1201a5;

  public static final int common_mall_shop_order_confirm_good_reciever_validate=0x7f1201a6;

  public static final int common_mall_shop_order_confirm_good_total_amount=0x7f1201a7;

  public static final int common_mall_shop_order_confirm_result_amount=0x7f1201a8;

  public static final int common_mall_shop_order_confirm_result_order_id=0x7f1201a9;

  public static final int common_mall_shop_order_confirm_result_pay=0x7f1201aa;

  public static final int common_mall_shop_order_confirm_result_pay_faliure=0x7f1201ab;

  public static final int common_mall_shop_order_confirm_result_pay_success=0x7f1201ac;

  public static final int common_mall_shop_order_confirm_result_success=0x7f1201ad;

  public static final int common_mall_shop_order_confirm_result_tip=0x7f1201ae;

  public static final int common_mall_shop_order_confirm_result_title=0x7f1201af;

  public static final int common_mall_shop_order_confirm_result_to_list=0x7f1201b0;

  public static final int common_mall_shop_order_confirm_submit_data=0x7f1201b1;

  public static final int common_mall_shop_order_confirm_submit_failure=0x7f1201b2;

  public static final int common_mall_shop_order_confirm_submit_success=0x7f1201b3;

  public static final int common_mall_shop_order_confirm_title=0x7f1201b4;

  public static final int common_mall_shop_order_confirm_transfer_amount=0x7f1201b5;

  public static final int common_mall_shop_order_confirm_transfer_fare_validate=0x7f1201b6;

  public static final int common_mall_shop_order_confirm_transfer_info=0x7f1201b7;

  public static final int common_mall_shop_order_confirm_transfer_name=0x7f1201b8;

  public static final int common_mall_shop_order_manage_good_list_item_order_id=0x7f1201b9;

  public static final int common_mall_shop_order_manage_good_list_item_order_nororders=0x7f1201ba;

  public static final int common_mall_shop_order_manage_good_list_item_order_pay_time=0x7f1201bb;

  public static final int common_mall_shop_order_manage_good_list_item_order_status=0x7f1201bc;

  public static final int common_mall_shop_order_manage_good_list_item_order_to_comment=0x7f1201bd;

  public static final int common_mall_shop_order_manage_good_list_item_order_to_pay=0x7f1201be;

  public static final int common_mall_shop_order_manage_good_list_item_order_total=0x7f1201bf;

  public static final int common_mall_shop_order_manage_order_pay_failure=0x7f1201c0;

  public static final int common_mall_shop_order_manage_order_pay_success=0x7f1201c1;

  public static final int common_mall_shop_order_manage_title=0x7f1201c2;

  public static final int common_mall_shop_shop_car=0x7f1201c3;

  public static final int common_mall_shop_shop_car_good_list_count_validate=0x7f1201c4;

  public static final int common_mall_shop_shop_car_good_price=0x7f1201c5;

  public static final int common_mall_shop_shop_car_is_empty=0x7f1201c6;

  public static final int common_mall_shop_shop_car_list_amount=0x7f1201c7;

  public static final int common_mall_shop_shop_car_list_item_color=0x7f1201c8;

  public static final int common_mall_shop_shop_car_list_item_target_sex=0x7f1201c9;

  public static final int common_mall_shop_shop_car_sure_delete=0x7f1201ca;

  public static final int common_mall_shop_shop_car_sure_delete_all=0x7f1201cb;

  public static final int common_mall_shop_shop_car_to_pay=0x7f1201cc;

  /**
   * common_net_error (0x1cd) comes directly after the last common_mall_ entry (0x1cc) because
   * "common_n" sorts above "common_m". No other common_ name falls between them.
   */
  public static final int common_net_error=0x7f1201cd;

  public static final int common_nopass=0x7f1201ce;

  public static final int common_nopermission=0x7f1201cf;

  public static final int common_normal=0x7f1201d0;

  public static final int common_pass=0x7f1201d1;

  public static final int common_pay_success=0x7f1201d2;

  public static final int common_permission_tip=0x7f1201d3;

  public static final int common_please_choose=0x7f1201d4;

  public static final int common_please_content=0x7f1201d5;

  public static final int common_preview=0x7f1201d6;

  public static final int common_record=0x7f1201d7;

  public static final int common_save=0x7f1201d8;

  public static final int common_scan=0x7f1201d9;

  public static final int common_setting=0x7f1201da;

  public static final int common_store_camera=0x7f1201db;

  public static final int common_submit=0x7f1201dc;

  public static final int common_upload_img=0x7f1201dd;

  public static final int common_upload_video=0x7f1201de;

  public static final int common_video=0x7f1201df;

  public static final int common_web_activity_load_error_content=0x7f1201e0;

  public static final int common_web_activity_load_error_title=0x7f1201e1;

  public static final int common_web_activity_more_choice_copy=0x7f1201e2;

  public static final int common_web_activity_more_choice_copy_ok_hint=0x7f1201e3;

  public static final int common_web_activity_more_choice_open_with=0x7f1201e4;

  public static final int common_web_activity_more_choice_reload=0x7f1201e5;

  public static final int common_web_activity_more_choice_safe_hint=0x7f1201e6;

  /**
   * confirm at 0x7f1201e7 is one of several confirm names, alongside common_confirm (0x13f),
   * common_confirm1 (0x140), hms_confirm (0x3b9) and mtrl_picker_confirm (0x4cd). Each selects its
   * own entry.
   */
  public static final int confirm=0x7f1201e7;

  public static final int confirm_forward_to=0x7f1201e8;

  public static final int connect_service_failure=0x7f1201e9;

  public static final int copy=0x7f1201ea;

  public static final int copy_message=0x7f1201eb;

  public static final int default_appkey=0x7f1201ec;

  public static final int dehumidification=0x7f1201ed;

  /**
   * delete (0x1ee) and general_delete (0x37e) are 0x37e − 0x1ee = 400 entries apart. They are
   * separate IDs, so swapping one for the other changes which entry is read even if the stored
   * texts happen to match.
   */
  public static final int delete=0x7f1201ee;

  public static final int delete_conversation=0x7f1201ef;

  public static final int delete_message=0x7f1201f0;

  public static final int delete_msg_when_exit_chat_room=0x7f1201f1;

  public static final int delete_msg_when_exit_group=0x7f1201f2;

  public static final int delete_video=0x7f1201f3;

  public static final int delete_voice=0x7f1201f4;

  /**
   * The demo_ prefix covers 0x7f1201f5 to 0x7f12024d, which is 0x24d − 0x1f5 + 1 = 89 entries.
   * diagnose (0x24e) follows it because 'i' (0x69) is greater than 'e' (0x65).
   */
  public static final int demo_app_product_name=0x7f1201f5;

  public static final int demo_call_options_audio_sample_rate=0x7f1201f6;

  public static final int demo_call_options_back_camera=0x7f1201f7;

  public static final int demo_call_options_external_audio_input=0x7f1201f8;

  public static final int demo_call_options_fix_video_resolution=0x7f1201f9;

  public static final int demo_call_options_front_camera=0x7f1201fa;

  public static final int demo_call_options_max_frame_rate=0x7f1201fb;

  public static final int demo_call_options_max_video_kbps=0x7f1201fc;

  public static final int demo_call_options_merge_stream=0x7f1201fd;

  public static final int demo_call_options_min_video_kbps=0x7f1201fe;

  public static final int demo_call_options_not_set=0x7f1201ff;

  public static final int demo_call_options_record_on_server=0x7f120200;

  public static final int demo_call_options_set_video_resolution=0x7f120201;

  public static final int demo_call_options_watermark=0x7f120202;

  public static final int demo_chat_room_add_member=0x7f120203;

  public static final int demo_chat_room_destroy=0x7f120204;

  public static final int demo_chat_room_listener_onAdminAdded=0x7f120205;

  public static final int demo_chat_room_listener_onAdminRemoved=0x7f120206;

  /**
   * The two chat-room names ending in _mute and _note_mute take 0x207 and 0x208, split at 'm' <
   * 'n'. The matching group pair starts 0x224 − 0x207 = 29 entries later. Code that maps a
   * chat-room event to its group counterpart must name both fields; the gap between the pairs is
   * not guaranteed by anything in the class.
   */
  public static final int demo_chat_room_listener_onAllMemberMuteStateChanged_mute=0x7f120207;

  public static final int demo_chat_room_listener_onAllMemberMuteStateChanged_note_mute=0x7f120208;

  public static final int demo_chat_room_listener_onAnnouncementChanged=0x7f120209;

  public static final int demo_chat_room_listener_onChatRoomDestroyed=0x7f12020a;

  public static final int demo_chat_room_listener_onMemberExited=0x7f12020b;

  public static final int demo_chat_room_listener_onMemberJoined=0x7f12020c;

  public static final int demo_chat_room_listener_onMuteListAdded=0x7f12020d;

  public static final int demo_chat_room_listener_onMuteListRemoved=0x7f12020e;

  public static final int demo_chat_room_listener_onOwnerChanged=0x7f12020f;

  public static final int demo_chat_room_listener_onRemovedFromChatRoom=0x7f120210;

  public static final int demo_chat_room_listener_onWhiteListAdded=0x7f120211;

  public static final int demo_chat_room_listener_onWhiteListRemoved=0x7f120212;

  public static final int demo_chat_room_modify_description=0x7f120213;

  public static final int demo_chat_room_modify_name=0x7f120214;

  public static final int demo_chat_room_remove_member=0x7f120215;

  public static final int demo_contact_add_black=0x7f120216;

  public static final int demo_contact_listener_onContactAdded=0x7f120217;

  public static final int demo_contact_listener_onContactDeleted=0x7f120218;

  public static final int demo_contact_listener_onContactDeleted_by_other=0x7f120219;

  public static final int demo_contact_listener_onContactInvited=0x7f12021a;

  public static final int demo_contact_listener_onFriendRequestAccepted=0x7f12021b;

  public static final int demo_contact_listener_onFriendRequestDeclined=0x7f12021c;

  public static final int demo_error_file_too_large=0x7f12021d;

  public static final int demo_error_user_already_exist=0x7f12021e;

  public static final int demo_error_user_authentication_failed=0x7f12021f;

  public static final int demo_grid_file_null=0x7f120220;

  public static final int demo_group_destroy=0x7f120221;

  public static final int demo_group_listener_onAdminAdded=0x7f120222;

  public static final int demo_group_listener_onAdminRemoved=0x7f120223;

  /**
   * Within the group pair, the name ending _mute (0x224) precedes the one ending _not_mute (0x225)
   * because 'm' (0x6D) < 'n' (0x6E). The suffix spelling differs from the chat-room pair, so a
   * caller must name each field exactly as written.
   */
  public static final int demo_group_listener_onAllMemberMuteStateChanged_mute=0x7f120224;

  public static final int demo_group_listener_onAllMemberMuteStateChanged_not_mute=0x7f120225;

  public static final int demo_group_listener_onAnnouncementChanged=0x7f120226;

  public static final int demo_group_listener_onAutoAcceptInvitationFromGroup=0x7f120227;

  public static final int demo_group_listener_onGroupDestroyed=0x7f120228;

  public static final int demo_group_listener_onInvitationAccepted=0x7f120229;

  public static final int demo_group_listener_onInvitationDeclined=0x7f12022a;

  public static final int demo_group_listener_onInvitationReceived=0x7f12022b;

  public static final int demo_group_listener_onMemberExited=0x7f12022c;

  public static final int demo_group_listener_onMemberJoined=0x7f12022d;

  public static final int demo_group_listener_onMuteListAdded=0x7f12022e;

  public static final int demo_group_listener_onMuteListRemoved=0x7f12022f;

  public static final int demo_group_listener_onOwnerChanged=0x7f120230;

  public static final int demo_group_listener_onRequestToJoinAccepted=0x7f120231;

  public static final int demo_group_listener_onRequestToJoinDeclined=0x7f120232;

  public static final int demo_group_listener_onRequestToJoinReceived=0x7f120233;

  public static final int demo_group_listener_onSharedFileAdded=0x7f120234;

  public static final int demo_group_listener_onSharedFileDeleted=0x7f120235;

  public static final int demo_group_listener_onUserRemoved=0x7f120236;

  public static final int demo_group_listener_onWhiteListAdded=0x7f120237;

  public static final int demo_group_listener_onWhiteListRemoved=0x7f120238;

  public static final int demo_group_member_add_admin=0x7f120239;

  public static final int demo_group_member_add_black=0x7f12023a;

  public static final int demo_group_member_invite=0x7f12023b;

  public static final int demo_group_member_mute=0x7f12023c;

  public static final int demo_group_member_remove=0x7f12023d;

  public static final int demo_group_member_remove_admin=0x7f12023e;

  public static final int demo_group_member_remove_black=0x7f12023f;

  public static final int demo_group_member_remove_mute=0x7f120240;

  public static final int demo_no_disturb_time=0x7f120241;

  public static final int demo_offline_nickname_update_success=0x7f120242;

  public static final int demo_system_agree_invite=0x7f120243;

  public static final int demo_system_agree_received_remote_user_invitation=0x7f120244;

  public static final int demo_system_agree_remote_user_apply_to_join_group=0x7f120245;

  public static final int demo_system_decline_invite=0x7f120246;

  public static final int demo_system_decline_received_remote_user_invitation=0x7f120247;

  public static final int demo_system_decline_remote_user_apply_to_join_group=0x7f120248;

  public static final int demo_system_other_decline_invite=0x7f120249;

  public static final int demo_system_other_decline_received_remote_user_invitation=0x7f12024a;

  public static final int demo_system_other_decline_remote_user_apply_to_join_group=0x7f12024b;

  public static final int demo_take_video_capture=0x7f12024c;

  public static final int demo_title_image_grid=0x7f12024d;

  public static final int diagnose=0x7f12024e;

  public static final int diy_done=0x7f12024f;

  /**
   * The em_ prefix is the largest run here: 0x7f120250 to 0x7f120357, which is 0x357 − 0x250 + 1 =
   * 264 entries. It begins after em_ names' neighbour diy_done (0x24f) because 'e' follows 'd'.
   */
  public static final int em_about_hx_company_introduction=0x7f120250;

  public static final int em_about_hx_product_introduction=0x7f120251;

  public static final int em_about_hx_version=0x7f120252;

  public static final int em_about_me_developer=0x7f120253;

  public static final int em_about_me_feedback=0x7f120254;

  public static final int em_about_me_hx=0x7f120255;

  public static final int em_about_me_service_set=0x7f120256;

  public static final int em_about_me_set=0x7f120257;

  public static final int em_account_connect_conflict=0x7f120258;

  public static final int em_account_logoff_notification=0x7f120259;

  public static final int em_account_user_forbidden=0x7f12025a;

  public static final int em_account_user_remove=0x7f12025b;

  public static final int em_add_contact_add_a_friend=0x7f12025c;

  public static final int em_add_contact_item_button_text=0x7f12025d;

  public static final int em_add_contact_item_button_text_added=0x7f12025e;

  public static final int em_add_contact_not_add_myself=0x7f12025f;

  public static final int em_add_contact_send_successful=0x7f120260;

  public static final int em_add_contact_this_user_is_already_your_friend=0x7f120261;

  public static final int em_add_contact_user_already_in_contactlist=0x7f120262;

  public static final int em_add_self_error=0x7f120263;

  public static final int em_authority_menu_add_admin=0x7f120264;

  public static final int em_authority_menu_add_black=0x7f120265;

  public static final int em_authority_menu_add_contact=0x7f120266;

  public static final int em_authority_menu_admin_list=0x7f120267;

  public static final int em_authority_menu_black_list=0x7f120268;

  public static final int em_authority_menu_member_list=0x7f120269;

  public static final int em_authority_menu_mute=0x7f12026a;

  public static final int em_authority_menu_mute_list=0x7f12026b;

  public static final int em_authority_menu_remove_admin=0x7f12026c;

  public static final int em_authority_menu_remove_black=0x7f12026d;

  public static final int em_authority_menu_remove_member=0x7f12026e;

  public static final int em_authority_menu_transfer_owner=0x7f12026f;

  public static final int em_authority_menu_unmute=0x7f120270;

  public static final int em_authority_remove_group=0x7f120271;

  public static final int em_black_list_search_hint=0x7f120272;

  public static final int em_call_video_request=0x7f120273;

  public static final int em_call_voice_calling=0x7f120274;

  public static final int em_call_voice_request=0x7f120275;

  public static final int em_chat_delete_conversation=0x7f120276;

  public static final int em_chat_delete_title=0x7f120277;

  public static final int em_chat_et_hint=0x7f120278;

  public static final int em_chat_group_authority_transfer=0x7f120279;

  public static final int em_chat_group_black_manage=0x7f12027a;

  public static final int em_chat_group_delivery_ack=0x7f12027b;

  public static final int em_chat_group_detail_announcement=0x7f12027c;

  public static final int em_chat_group_detail_announcement_hint=0x7f12027d;

  public static final int em_chat_group_detail_clear_history=0x7f12027e;

  public static final int em_chat_group_detail_clear_history_warning=0x7f12027f;

  public static final int em_chat_group_detail_dissolve=0x7f120280;

  public static final int em_chat_group_detail_group_member=0x7f120281;

  public static final int em_chat_group_detail_history=0x7f120282;

  public static final int em_chat_group_detail_introduction=0x7f120283;

  public static final int em_chat_group_detail_introduction_hint=0x7f120284;

  public static final int em_chat_group_detail_member_manage=0x7f120285;

  public static final int em_chat_group_detail_member_num=0x7f120286;

  public static final int em_chat_group_detail_name=0x7f120287;

  public static final int em_chat_group_detail_not_disturb=0x7f120288;

  public static final int em_chat_group_detail_off_push=0x7f120289;

  public static final int em_chat_group_detail_refund=0x7f12028a;

  public static final int em_chat_group_detail_share_file=0x7f12028b;

  public static final int em_chat_group_detail_title=0x7f12028c;

  public static final int em_chat_group_detail_top=0x7f12028d;

  public static final int em_chat_group_invite_group_member=0x7f12028e;

  public static final int em_chat_group_mute_manage=0x7f12028f;

  public static final int em_chat_group_read_ack=0x7f120290;

  public static final int em_chat_group_read_ack_hint=0x7f120291;

  public static final int em_chat_group_read_ack_send=0x7f120292;

  public static final int em_chat_group_save=0x7f120293;

  public static final int em_chat_group_select_contact=0x7f120294;

  public static final int em_chat_group_select_contact_save=0x7f120295;

  public static final int em_chat_group_shared_files_upload=0x7f120296;

  public static final int em_chat_pick_user_title=0x7f120297;

  public static final int em_chat_room_detail_admins=0x7f120298;

  public static final int em_chat_room_detail_description=0x7f120299;

  public static final int em_chat_room_detail_description_hint=0x7f12029a;

  public static final int em_chat_room_detail_destroy=0x7f12029b;

  public static final int em_chat_room_detail_destroy_info=0x7f12029c;

  public static final int em_chat_room_detail_id=0x7f12029d;

  public static final int em_chat_room_detail_members=0x7f12029e;

  public static final int em_chat_room_detail_out=0x7f12029f;

  public static final int em_chat_room_detail_owner=0x7f1202a0;

  public static final int em_chat_room_detail_room_name=0x7f1202a1;

  public static final int em_chat_room_detail_title=0x7f1202a2;

  public static final int em_chat_room_list_search_hint=0x7f1202a3;

  public static final int em_chat_room_new_name_cannot_be_empty=0x7f1202a4;

  public static final int em_chat_room_new_name_hint=0x7f1202a5;

  public static final int em_chat_room_new_profile_hint=0x7f1202a6;

  public static final int em_chat_room_new_save=0x7f1202a7;

  public static final int em_chat_room_new_title=0x7f1202a8;

  public static final int em_common_set_chat_room_set=0x7f1202a9;

  public static final int em_common_set_group_set=0x7f1202aa;

  public static final int em_conversation_list_search_hint=0x7f1202ab;

  public static final int em_conversation_menu_friend=0x7f1202ac;

  public static final int em_conversation_menu_group=0x7f1202ad;

  public static final int em_conversation_menu_scan=0x7f1202ae;

  public static final int em_conversation_menu_search_friend=0x7f1202af;

  public static final int em_conversation_menu_search_group=0x7f1202b0;

  public static final int em_conversation_menu_video=0x7f1202b1;

  public static final int em_conversation_system_notification=0x7f1202b2;

  public static final int em_delete_sys_msg_error=0x7f1202b3;

  public static final int em_developer_allow_token=0x7f1202b4;

  public static final int em_developer_appkey_confirm=0x7f1202b5;

  public static final int em_developer_appkey_delete=0x7f1202b6;

  public static final int em_developer_appkey_self=0x7f1202b7;

  public static final int em_developer_appkey_self_add=0x7f1202b8;

  public static final int em_developer_appkey_warning=0x7f1202b9;

  public static final int em_developer_from_server=0x7f1202ba;

  public static final int em_developer_msg_sort=0x7f1202bb;

  public static final int em_developer_msg_sort_receive=0x7f1202bc;

  public static final int em_developer_msg_sort_server=0x7f1202bd;

  public static final int em_developer_service_result_unfinished=0x7f1202be;

  public static final int em_developer_upload_to_hx=0x7f1202bf;

  public static final int em_developer_upload_to_hx_notice=0x7f1202c0;

  public static final int em_developer_version=0x7f1202c1;

  public static final int em_dialog_default_title=0x7f1202c2;

  public static final int em_empty_layout_content=0x7f1202c3;

  public static final int em_err_file_not_exist=0x7f1202c4;

  public static final int em_err_image_android_min_version=0x7f1202c5;

  public static final int em_error_err_unknown=0x7f1202c6;

  public static final int em_error_group_no_members=0x7f1202c7;

  public static final int em_error_network_error=0x7f1202c8;

  public static final int em_error_not_login=0x7f1202c9;

  public static final int em_error_parse_error=0x7f1202ca;

  public static final int em_error_user_already_exist=0x7f1202cb;

  public static final int em_feedback_email_hint=0x7f1202cc;

  public static final int em_feedback_email_title=0x7f1202cd;

  public static final int em_feedback_et_hint=0x7f1202ce;

  public static final int em_feedback_qq_hint=0x7f1202cf;

  public static final int em_feedback_qq_title=0x7f1202d0;

  public static final int em_feedback_question_bug=0x7f1202d1;

  public static final int em_feedback_question_title=0x7f1202d2;

  public static final int em_friend_black_error=0x7f1202d3;

  public static final int em_friend_error=0x7f1202d4;

  public static final int em_friend_list_search_hint=0x7f1202d5;

  public static final int em_friends_av_conference=0x7f1202d6;

  public static final int em_friends_chat_room=0x7f1202d7;

  public static final int em_friends_chat_room_contact_title=0x7f1202d8;

  public static final int em_friends_chat_room_create=0x7f1202d9;

  public static final int em_friends_detail_add_black=0x7f1202da;

  public static final int em_friends_detail_add_contact=0x7f1202db;

  public static final int em_friends_detail_chat=0x7f1202dc;

  public static final int em_friends_detail_note=0x7f1202dd;

  public static final int em_friends_detail_title=0x7f1202de;

  public static final int em_friends_detail_video=0x7f1202df;

  public static final int em_friends_detail_voice=0x7f1202e0;

  public static final int em_friends_group_chat=0x7f1202e1;

  public static final int em_friends_group_contact_manage=0x7f1202e2;

  public static final int em_friends_group_contact_participate=0x7f1202e3;

  public static final int em_friends_group_contact_title=0x7f1202e4;

  public static final int em_friends_group_join=0x7f1202e5;

  public static final int em_friends_group_public=0x7f1202e6;

  public static final int em_friends_label=0x7f1202e7;

  public static final int em_friends_move_into_blacklist_success=0x7f1202e8;

  public static final int em_friends_move_into_the_blacklist_new=0x7f1202e9;

  public static final int em_friends_move_out_blacklist_success=0x7f1202ea;

  public static final int em_friends_move_out_the_blacklist_hint=0x7f1202eb;

  public static final int em_friends_move_out_the_blacklist_new=0x7f1202ec;

  public static final int em_friends_new_chat=0x7f1202ed;

  public static final int em_friends_official_account=0x7f1202ee;

  public static final int em_group_list_search_hint=0x7f1202ef;

  public static final int em_group_max_users=0x7f1202f0;

  public static final int em_group_member_type_admin=0x7f1202f1;

  public static final int em_group_member_type_member=0x7f1202f2;

  public static final int em_group_member_type_member_num=0x7f1202f3;

  public static final int em_group_member_type_title=0x7f1202f4;

  public static final int em_group_members=0x7f1202f5;

  public static final int em_group_new_if_public=0x7f1202f6;

  public static final int em_group_new_if_public_check_hint=0x7f1202f7;

  public static final int em_group_new_if_public_uncheck_hint=0x7f1202f8;

  public static final int em_group_new_invite_join_group=0x7f1202f9;

  public static final int em_group_new_member_limit=0x7f1202fa;

  public static final int em_group_new_name=0x7f1202fb;

  public static final int em_group_new_name_cannot_be_empty=0x7f1202fc;

  public static final int em_group_new_name_hint=0x7f1202fd;

  public static final int em_group_new_need_owner_approval_check_hint=0x7f1202fe;

  public static final int em_group_new_need_owner_approval_public=0x7f1202ff;

  public static final int em_group_new_need_owner_approval_uncheck_hint=0x7f120300;

  public static final int em_group_new_open_invite=0x7f120301;

  public static final int em_group_new_open_invite_check_hint=0x7f120302;

  public static final int em_group_new_open_invite_uncheck_hint=0x7f120303;

  public static final int em_group_new_profile=0x7f120304;

  public static final int em_group_new_profile_hint=0x7f120305;

  public static final int em_group_new_save=0x7f120306;

  public static final int em_group_new_success=0x7f120307;

  public static final int em_group_new_title=0x7f120308;

  public static final int em_group_set_max_users=0x7f120309;

  /**
   * em_login_agreement (0x30a) belongs to the em_ run. Other login entries such as
   * login_form_btn_login (0x3fb) and signin_login (0x678) lie in separate runs. Each is a distinct
   * ID, and none of them refers to another.
   */
  public static final int em_login_agreement=0x7f12030a;

  public static final int em_login_btn=0x7f12030b;

  public static final int em_login_btn_info_incomplete=0x7f12030c;

  public static final int em_login_failed=0x7f12030d;

  public static final int em_login_name_hint=0x7f12030e;

  public static final int em_login_out_hint=0x7f12030f;

  public static final int em_login_password_hint=0x7f120310;

  public static final int em_login_token_hint=0x7f120311;

  public static final int em_login_tv_pwd=0x7f120312;

  public static final int em_login_tv_register=0x7f120313;

  public static final int em_login_tv_server_set=0x7f120314;

  public static final int em_login_tv_token=0x7f120315;

  public static final int em_main_title_discover=0x7f120316;

  public static final int em_main_title_friends=0x7f120317;

  public static final int em_main_title_home=0x7f120318;

  public static final int em_main_title_me=0x7f120319;

  public static final int em_map_title=0x7f12031a;

  public static final int em_notify_agree=0x7f12031b;

  public static final int em_notify_delete=0x7f12031c;

  public static final int em_notify_refuse=0x7f12031d;

  public static final int em_notify_title=0x7f12031e;

  public static final int em_password_confirm_error=0x7f12031f;

  public static final int em_privacy_black=0x7f120320;

  public static final int em_privacy_equipments=0x7f120321;

  public static final int em_public_group_add=0x7f120322;

  public static final int em_public_group_information=0x7f120323;

  public static final int em_public_group_introduce=0x7f120324;

  public static final int em_public_group_introduce_hint=0x7f120325;

  public static final int em_public_group_request_to_join=0x7f120326;

  public static final int em_public_group_verification_information=0x7f120327;

  public static final int em_register_btn=0x7f120328;

  public static final int em_register_failed=0x7f120329;

  public static final int em_register_password_confirm_hint=0x7f12032a;

  public static final int em_register_privacy_agreement_url=0x7f12032b;

  public static final int em_register_service_agreement_url=0x7f12032c;

  public static final int em_register_success=0x7f12032d;

  public static final int em_search_add_contact=0x7f12032e;

  public static final int em_search_add_contact_hint=0x7f12032f;

  public static final int em_search_black=0x7f120330;

  public static final int em_search_chat=0x7f120331;

  public static final int em_search_chat_room=0x7f120332;

  public static final int em_search_contact=0x7f120333;

  public static final int em_search_conversation=0x7f120334;

  public static final int em_search_group=0x7f120335;

  public static final int em_search_group_chat=0x7f120336;

  public static final int em_search_group_public=0x7f120337;

  public static final int em_search_group_public_hint=0x7f120338;

  public static final int em_search_text_hint=0x7f120339;

  public static final int em_send_forward_msg_success=0x7f12033a;

  public static final int em_server_set_apns_cert_name=0x7f12033b;

  public static final int em_server_set_appkey=0x7f12033c;

  public static final int em_server_set_appkey_empty_hint=0x7f12033d;

  public static final int em_server_set_button_reset_text=0x7f12033e;

  public static final int em_server_set_button_text=0x7f12033f;

  public static final int em_server_set_dialog_reset=0x7f120340;

  public static final int em_server_set_https_set=0x7f120341;

  public static final int em_server_set_im_port_empty_hint=0x7f120342;

  public static final int em_server_set_im_server_empty_hint=0x7f120343;

  public static final int em_server_set_rest_server_address=0x7f120344;

  public static final int em_server_set_rest_server_empty_hint=0x7f120345;

  public static final int em_server_set_server_address=0x7f120346;

  public static final int em_server_set_server_hint=0x7f120347;

  public static final int em_server_set_server_port=0x7f120348;

  public static final int em_server_set_specify_server=0x7f120349;

  public static final int em_server_set_title=0x7f12034a;

  public static final int em_set_common_set=0x7f12034b;

  public static final int em_set_message_set=0x7f12034c;

  public static final int em_set_privacy=0x7f12034d;

  public static final int em_set_security=0x7f12034e;

  public static final int em_single_call_type=0x7f12034f;

  public static final int em_single_clear_history=0x7f120350;

  public static final int em_single_conversation_top=0x7f120351;

  public static final int em_single_search_history=0x7f120352;

  public static final int em_single_set_title=0x7f120353;

  public static final int em_user_detail_avatar=0x7f120354;

  public static final int em_user_detail_id=0x7f120355;

  public static final int em_user_detail_nickname=0x7f120356;

  public static final int em_user_detail_title=0x7f120357;

  /**
   * email_digits (0x358) comes immediately after em_user_detail_title (0x357) because, after "em",
   * '_' (0x5F) sorts below 'a' (0x61). The whole em_ run therefore ends before any name in which
   * "em" is followed by a letter.
   */
  public static final int email_digits=0x7f120358;

  public static final int emojicon_test_name=0x7f120359;

  public static final int error_icon_content_description=0x7f12035a;

  public static final int exit=0x7f12035b;

  public static final int exposed_dropdown_menu_content_description=0x7f12035c;

  public static final int fab_transformation_scrim_behavior=0x7f12035d;

  public static final int fab_transformation_sheet_behavior=0x7f12035e;

  public static final int find_result_refresh=0x7f12035f;

  /**
   * finish is entry 0x360 = 864. find_result_refresh (0x35f) precedes it because 'd' < 'i'.
   * fint_result_no_result (0x361) follows because "fini" sorts below "fint" ('i' < 't').
   * common_finish at 0x145 is a separate constant.
   */
  public static final int finish=0x7f120360;

  public static final int fint_result_no_result=0x7f120361;

  public static final int forget_password_mail_address=0x7f120362;

  public static final int forget_password_mail_address_invalid=0x7f120363;

  public static final int forget_password_next_step=0x7f120364;

  public static final int forget_password_save_mail_tip=0x7f120365;

  public static final int forget_password_send_request_message=0x7f120366;

  public static final int forget_password_title=0x7f120367;

  public static final int forward=0x7f120368;

  public static final int found_camera_title=0x7f120369;

  /**
   * found_most_9images (0x36a) and found_most_9videos (0x36b) share "found_most_9" and split at
   * 'i' (0x69) < 'v' (0x76). The digit inside the name plays no part in the value; only character
   * order does.
   */
  public static final int found_most_9images=0x7f12036a;

  public static final int found_most_9videos=0x7f12036b;

  public static final int found_not_selected_together=0x7f12036c;

  public static final int found_select_one=0x7f12036d;

  public static final int found_select_video_one=0x7f12036e;

  public static final int found_video_short=0x7f12036f;

  public static final int fps=0x7f120370;

  public static final int full_open=0x7f120371;

  public static final int ga_trackingId=0x7f120372;

  /**
   * The general_ prefix spans 0x7f120373 to 0x7f12039a, which is 0x39a − 0x373 + 1 = 40 entries.
   * It starts after ga_trackingId (0x372) because "ge" sorts above "ga".
   */
  public static final int general_add=0x7f120373;

  public static final int general_all=0x7f120374;

  public static final int general_are_u_sure=0x7f120375;

  public static final int general_back=0x7f120376;

  public static final int general_bigfile_desc=0x7f120377;

  public static final int general_can_not_search_self=0x7f120378;

  public static final int general_cancel=0x7f120379;

  public static final int general_change=0x7f12037a;

  public static final int general_connecting=0x7f12037b;

  public static final int general_contact_desc=0x7f12037c;

  public static final int general_data_loading=0x7f12037d;

  public static final int general_delete=0x7f12037e;

  public static final int general_error=0x7f12037f;

  public static final int general_faild=0x7f120380;

  /**
   * general_female (0x381) and general_male (0x38a) are 0x38a − 0x381 = 9 apart, because names
   * such as general_gift_get_desc sort between them. user_sex_female (0x7a2) and user_sex_male
   * (0x7a3), by contrast, are adjacent, so no fixed offset links a female ID to its male partner
   * across families.
   */
  public static final int general_female=0x7f120381;

  public static final int general_gift_get_desc=0x7f120382;

  public static final int general_gift_send_desc=0x7f120383;

  public static final int general_got_it=0x7f120384;

  public static final int general_image_desc=0x7f120385;

  public static final int general_invild=0x7f120386;

  public static final int general_loading=0x7f120387;

  public static final int general_location_desc=0x7f120388;

  public static final int general_lover_offline=0x7f120389;

  public static final int general_male=0x7f12038a;

  public static final int general_network_faild=0x7f12038b;

  /**
   * general_no (0x38c) and general_yes (0x39a) are 0x39a − 0x38c = 14 apart. The distance comes
   * only from the general_ names that sort between "no" and "yes", not from any pairing of the
   * two.
   */
  public static final int general_no=0x7f12038c;

  /**
   * general_offline (0x38d), general_ok (0x38e) and general_online (0x38f) sit in that order
   * because, after the shared "o", 'f' < 'k' < 'n'. general_ok therefore lands between two names
   * that look like a pair.
   */
  public static final int general_offline=0x7f12038d;

  public static final int general_ok=0x7f12038e;

  public static final int general_online=0x7f12038f;

  public static final int general_prompt=0x7f120390;

  public static final int general_retry=0x7f120391;

  public static final int general_save=0x7f120392;

  public static final int general_send=0x7f120393;

  public static final int general_shortvideo_desc=0x7f120394;

  public static final int general_submitting=0x7f120395;

  public static final int general_successfully=0x7f120396;

  public static final int general_tip=0x7f120397;

  public static final int general_voice_desc=0x7f120398;

  public static final int general_wait=0x7f120399;

  public static final int general_yes=0x7f12039a;

  public static final int get_location_goto_3rd_baidu=0x7f12039b;

  public static final int get_location_goto_3rd_fail=0x7f12039c;

  public static final int get_location_goto_3rd_gaode=0x7f12039d;

  public static final int get_location_goto_3rd_tencent=0x7f12039e;

  public static final int get_location_is_null=0x7f12039f;

  public static final int group_name=0x7f1203a0;

  public static final int group_owner=0x7f1203a1;

  /**
   * The guide_ prefix holds nine IDs, 0x3a2 to 0x3aa: begin_now, begin_use, content_1 to
   * content_3, jump, then title_1 to title_3. content_1 + 3 reaches guide_jump, not a fourth
   * content entry.
   */
  public static final int guide_begin_now=0x7f1203a2;

  public static final int guide_begin_use=0x7f1203a3;

  public static final int guide_content_1=0x7f1203a4;

  public static final int guide_content_2=0x7f1203a5;

  public static final int guide_content_3=0x7f1203a6;

  public static final int guide_jump=0x7f1203a7;

  public static final int guide_title_1=0x7f1203a8;

  public static final int guide_title_2=0x7f1203a9;

  public static final int guide_title_3=0x7f1203aa;

  public static final int has_been_send=0x7f1203ab;

  public static final int heating=0x7f1203ac;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f1203ad;

  public static final int high_speed=0x7f1203ae;

  /**
   * The hms_ prefix covers 0x7f1203af to 0x7f1203cc, which is 0x3cc − 0x3af + 1 = 30 entries.
   * hms_cancel (0x3b5) here is unrelated by value to cancel (0x8c) or general_cancel (0x379).
   */
  public static final int hms_abort=0x7f1203af;

  public static final int hms_abort_message=0x7f1203b0;

  public static final int hms_base_google=0x7f1203b1;

  public static final int hms_base_vmall=0x7f1203b2;

  public static final int hms_bindfaildlg_message=0x7f1203b3;

  public static final int hms_bindfaildlg_title=0x7f1203b4;

  public static final int hms_cancel=0x7f1203b5;

  public static final int hms_check_failure=0x7f1203b6;

  public static final int hms_check_no_update=0x7f1203b7;

  public static final int hms_checking=0x7f1203b8;

  public static final int hms_confirm=0x7f1203b9;

  public static final int hms_download_failure=0x7f1203ba;

  public static final int hms_download_no_space=0x7f1203bb;

  public static final int hms_download_retry=0x7f1203bc;

  public static final int hms_downloading=0x7f1203bd;

  public static final int hms_downloading_loading=0x7f1203be;

  public static final int hms_downloading_new=0x7f1203bf;

  public static final int hms_gamebox_name=0x7f1203c0;

  public static final int hms_install=0x7f1203c1;

  public static final int hms_install_message=0x7f1203c2;

  public static final int hms_push_channel=0x7f1203c3;

  public static final int hms_push_google=0x7f1203c4;

  public static final int hms_push_vmall=0x7f1203c5;

  public static final int hms_retry=0x7f1203c6;

  public static final int hms_update=0x7f1203c7;

  public static final int hms_update_continue=0x7f1203c8;

  public static final int hms_update_message=0x7f1203c9;

  public static final int hms_update_message_new=0x7f1203ca;

  public static final int hms_update_nettype=0x7f1203cb;

  public static final int hms_update_title=0x7f1203cc;

  /**
   * The home_ prefix spans 0x7f1203cd to 0x7f1203e9, which is 29 entries. Within it, home_msg_
   * names take 0x3d3 to 0x3e5, after home_more_title (0x3d2), because "ms" sorts above "mo".
   */
  public static final int home_bus_record=0x7f1203cd;

  public static final int home_complaint_list=0x7f1203ce;

  public static final int home_copy_success=0x7f1203cf;

  public static final int home_forum=0x7f1203d0;

  public static final int home_more=0x7f1203d1;

  public static final int home_more_title=0x7f1203d2;

  public static final int home_msg_album=0x7f1203d3;

  public static final int home_msg_camera=0x7f1203d4;

  public static final int home_msg_card=0x7f1203d5;

  public static final int home_msg_custom=0x7f1203d6;

  public static final int home_msg_custom_tip=0x7f1203d7;

  public static final int home_msg_file=0x7f1203d8;

  public static final int home_msg_finish_service=0x7f1203d9;

  public static final int home_msg_item_ask=0x7f1203da;

  public static final int home_msg_item_change=0x7f1203db;

  public static final int home_msg_location=0x7f1203dc;

  public static final int home_msg_online_customer=0x7f1203dd;

  public static final int home_msg_record_down_say=0x7f1203de;

  public static final int home_msg_record_tip=0x7f1203df;

  public static final int home_msg_record_up_cancel=0x7f1203e0;

  public static final int home_msg_record_up_done=0x7f1203e1;

  public static final int home_msg_returning=0x7f1203e2;

  public static final int home_msg_send=0x7f1203e3;

  public static final int home_msg_title=0x7f1203e4;

  public static final int home_msg_video=0x7f1203e5;

  public static final int home_page_goods_list=0x7f1203e6;

  public static final int home_page_repairs_list=0x7f1203e7;

  public static final int home_pass_borrlist=0x7f1203e8;

  public static final int home_visitor_record=0x7f1203e9;

  public static final int icon_content_description=0x7f1203ea;

  public static final int ident_genius_services_started=0x7f1203eb;

  public static final int ijkplayer_dummy=0x7f1203ec;

  public static final int illumination=0x7f1203ed;

  public static final int indicator_color_error=0x7f1203ee;

  public static final int input_new_nick_hint=0x7f1203ef;

  public static final int invite_join_group=0x7f1203f0;

  public static final int item_view_role_description=0x7f1203f1;

  /**
   * The four jg_channel_name_p_ names take 0x3f2 to 0x3f5 in the order default, high, low, min.
   * That is plain character order; their numeric order says nothing else about the entries.
   */
  public static final int jg_channel_name_p_default=0x7f1203f2;

  public static final int jg_channel_name_p_high=0x7f1203f3;

  public static final int jg_channel_name_p_low=0x7f1203f4;

  public static final int jg_channel_name_p_min=0x7f1203f5;

  public static final int load_cost=0x7f1203f6;

  /**
   * loading (0x3f7) is a different ID from general_loading (0x387), srl_footer_loading (0x6e5) and
   * srl_header_loading (0x6ec). A caller gets the entry for whichever field it names, even when
   * the names share a word.
   */
  public static final int loading=0x7f1203f7;

  /**
   * login_failure_by_code (0x3f8) precedes the login_form_ run because "login_fa" sorts below
   * "login_fo". That run spans 0x3f9 to 0x415, which is 0x415 − 0x3f9 + 1 = 29 entries.
   */
  public static final int login_failure_by_code=0x7f1203f8;

  public static final int login_form_begin_update_version=0x7f1203f9;

  public static final int login_form_btn_forgetpsw=0x7f1203fa;

  public static final int login_form_btn_login=0x7f1203fb;

  public static final int login_form_btn_register=0x7f1203fc;

  public static final int login_form_cb_rememberpsw=0x7f1203fd;

  public static final int login_form_connect_chat_server=0x7f1203fe;

  public static final int login_form_connect_service_error=0x7f1203ff;

  public static final int login_form_connect_to_chatserver_timeout_content=0x7f120400;

  public static final int login_form_connect_to_chatserver_timeout_retry=0x7f120401;

  public static final int login_form_connect_to_chatserver_timeout_title=0x7f120402;

  public static final int login_form_contecting_service=0x7f120403;

  public static final int login_form_error=0x7f120404;

  public static final int login_form_error_message=0x7f120405;

  public static final int login_form_error_psw_message=0x7f120406;

  public static final int login_form_error_psw_tip=0x7f120407;

  public static final int login_form_exit_app_tip=0x7f120408;

  public static final int login_form_have_latest_version=0x7f120409;

  public static final int login_form_have_latest_version_descrption=0x7f12040a;

  public static final int login_form_have_latest_version_ignore=0x7f12040b;

  public static final int login_form_have_latest_version_update_now=0x7f12040c;

  public static final int login_form_hint_loginname=0x7f12040d;

  public static final int login_form_hint_loginpassword=0x7f12040e;

  public static final int login_form_loading_login=0x7f12040f;

  public static final int login_form_login_service_error=0x7f120410;

  public static final int login_form_send_data_successful=0x7f120411;

  public static final int login_form_validate_login_name_empty=0x7f120412;

  public static final int login_form_validate_login_psw_length_less_six=0x7f120413;

  public static final int login_form_version_error=0x7f120414;

  public static final int login_form_version_info=0x7f120415;

  /**
   * long_rent_status_0 to long_rent_status_3 take 0x416 to 0x419, and long_rent_status_all follows
   * at 0x41a because digits sort before 'a'. For a status digit d from 0 to 3, long_rent_status_0
   * + d equals the field named with d; d = 4 reaches long_rent_status_all, and larger values leave
   * the family.
   */
  public static final int long_rent_status_0=0x7f120416;

  public static final int long_rent_status_1=0x7f120417;

  public static final int long_rent_status_2=0x7f120418;

  public static final int long_rent_status_3=0x7f120419;

  public static final int long_rent_status_all=0x7f12041a;

  public static final int low_speed=0x7f12041b;

  /**
   * The main_about_ names span 0x41c to 0x42a, which is 15 entries. They precede the main_alarms_
   * names because "ab" sorts below "al".
   */
  public static final int main_about_douban=0x7f12041c;

  public static final int main_about_facebook=0x7f12041d;

  public static final int main_about_mail=0x7f12041e;

  public static final int main_about_official_website=0x7f12041f;

  public static final int main_about_privacy_policy=0x7f120420;

  public static final int main_about_publish_by=0x7f120421;

  public static final int main_about_send_mail_content=0x7f120422;

  public static final int main_about_send_mail_title=0x7f120423;

  public static final int main_about_terms_conditions=0x7f120424;

  public static final int main_about_title=0x7f120425;

  public static final int main_about_tumblr=0x7f120426;

  public static final int main_about_twitter=0x7f120427;

  public static final int main_about_version=0x7f120428;

  public static final int main_about_version_detail=0x7f120429;

  public static final int main_about_weibo=0x7f12042a;

  public static final int main_alarms_list_view_cant_delete_systemdefine=0x7f12042b;

  public static final int main_alarms_list_view_delete_item_hint=0x7f12042c;

  public static final int main_alarms_list_view_help_text=0x7f12042d;

  public static final int main_alarms_list_view_help_title=0x7f12042e;

  public static final int main_alarms_list_view_item_title_flag_guest=0x7f12042f;

  public static final int main_alarms_list_view_no_new_tip=0x7f120430;

  public static final int main_alarms_list_view_qna_text=0x7f120431;

  public static final int main_alarms_list_view_qna_title=0x7f120432;

  /**
   * main_circle (0x433), main_friend (0x434), main_home (0x435) and main_message (0x436) are
   * consecutive. The 45 main_more_ entries that follow (0x437 to 0x463) push main_my out to 0x464,
   * 0x464 − 0x436 = 46 places after main_message.
   */
  public static final int main_circle=0x7f120433;

  public static final int main_friend=0x7f120434;

  public static final int main_home=0x7f120435;

  public static final int main_message=0x7f120436;

  public static final int main_more_lauch_help_go=0x7f120437;

  public static final int main_more_msg_tone_closed_hint=0x7f120438;

  public static final int main_more_msg_tone_exit_to_login=0x7f120439;

  public static final int main_more_msg_tone_hint=0x7f12043a;

  public static final int main_more_msg_tone_opend_hint=0x7f12043b;

  public static final int main_more_profile_photo_image_is_so_big=0x7f12043c;

  public static final int main_more_profile_photo_image_oom=0x7f12043d;

  public static final int main_more_profile_photo_image_sdcar_error=0x7f12043e;

  public static final int main_more_profile_photo_list_nodata_hint=0x7f12043f;

  public static final int main_more_profile_photo_previewandupload_title=0x7f120440;

  public static final int main_more_profile_photo_previewandupload_uploadbtn=0x7f120441;

  public static final int main_more_profile_photo_previewandupload_uploadfaild=0x7f120442;

  public static final int main_more_profile_photo_previewandupload_uploading=0x7f120443;

  public static final int main_more_profile_photo_previewandupload_uploadok=0x7f120444;

  public static final int main_more_profile_photo_previewandupload_uploadopr=0x7f120445;

  public static final int main_more_profile_photo_viewforme=0x7f120446;

  public static final int main_more_profile_photo_viewforother=0x7f120447;

  public static final int main_more_profile_photo_viewphoto_deletebtn=0x7f120448;

  public static final int main_more_profile_photo_viewphoto_deletehint=0x7f120449;

  public static final int main_more_profile_photo_viewphoto_deletewaiting=0x7f12044a;

  public static final int main_more_profile_photo_viewphoto_title=0x7f12044b;

  public static final int main_more_profile_pvoice_list_nodata_hint=0x7f12044c;

  public static final int main_more_profile_pvoice_upload_startfaild=0x7f12044d;

  public static final int main_more_profile_pvoice_upload_timesolong_hint=0x7f12044e;

  public static final int main_more_profile_pvoice_upload_timesolong_send=0x7f12044f;

  public static final int main_more_profile_pvoice_upload_validpath=0x7f120450;

  public static final int main_more_profile_pvoice_viewall_deletehint=0x7f120451;

  public static final int main_more_profile_pvoice_viewall_deleting=0x7f120452;

  public static final int main_more_profile_pvoice_viewall_forme_title=0x7f120453;

  public static final int main_more_profile_pvoice_viewall_forother_title=0x7f120454;

  public static final int main_more_profile_pvoice_viewall_uploadfaild=0x7f120455;

  public static final int main_more_profile_pvoice_viewall_uploading=0x7f120456;

  public static final int main_more_profile_pvoice_viewall_uploadok=0x7f120457;

  public static final int main_more_setting_about_us=0x7f120458;

  public static final int main_more_setting_auto_send=0x7f120459;

  public static final int main_more_setting_config_video=0x7f12045a;

  public static final int main_more_setting_current_user=0x7f12045b;

  public static final int main_more_setting_exit_system=0x7f12045c;

  public static final int main_more_setting_help=0x7f12045d;

  public static final int main_more_setting_news_tip=0x7f12045e;

  public static final int main_more_setting_rate_us=0x7f12045f;

  public static final int main_more_setting_recommend_app=0x7f120460;

  public static final int main_more_setting_this_version=0x7f120461;

  public static final int main_more_version_check_is_latest=0x7f120462;

  public static final int main_more_version_check_loading=0x7f120463;

  /**
   * main_my (0x464) follows the main_more_ run because "my" sorts above "mo". main_name (0x465)
   * comes next because 'n' follows 'm'.
   */
  public static final int main_my=0x7f120464;

  public static final int main_name=0x7f120465;

  public static final int main_navigation=0x7f120466;

  public static final int main_server=0x7f120467;

  public static final int main_set=0x7f120468;

  /**
   * The material_ prefix covers 0x469 to 0x477, which is 0x477 − 0x469 + 1 = 15 entries. Its hour,
   * minute and timepicker names appear in plain character order.
   */
  public static final int material_clock_display_divider=0x7f120469;

  public static final int material_clock_toggle_content_description=0x7f12046a;

  public static final int material_hour_selection=0x7f12046b;

  public static final int material_hour_suffix=0x7f12046c;

  public static final int material_minute_selection=0x7f12046d;

  public static final int material_minute_suffix=0x7f12046e;

  public static final int material_slider_range_end=0x7f12046f;

  public static final int material_slider_range_start=0x7f120470;

  public static final int material_timepicker_am=0x7f120471;

  public static final int material_timepicker_clock_mode_description=0x7f120472;

  public static final int material_timepicker_hour=0x7f120473;

  public static final int material_timepicker_minute=0x7f120474;

  public static final int material_timepicker_pm=0x7f120475;

  public static final int material_timepicker_select_time=0x7f120476;

  public static final int material_timepicker_text_input_mode_description=0x7f120477;

  public static final int media_information=0x7f120478;

  public static final int medium_speed=0x7f120479;

  /**
   * The meeting_ prefix spans 0x47a to 0x49d, which is 0x49d − 0x47a + 1 = 36 entries.
   * meeting_reserve_home_item1 to item4 form a run of four, 0x487 to 0x48a.
   */
  public static final int meeting_all=0x7f12047a;

  public static final int meeting_empty_tip1=0x7f12047b;

  public static final int meeting_empty_tip2=0x7f12047c;

  public static final int meeting_end_time=0x7f12047d;

  public static final int meeting_location=0x7f12047e;

  public static final int meeting_my_meeting=0x7f12047f;

  public static final int meeting_my_room=0x7f120480;

  public static final int meeting_person=0x7f120481;

  public static final int meeting_person_choose=0x7f120482;

  public static final int meeting_reserve_again=0x7f120483;

  public static final int meeting_reserve_cancel=0x7f120484;

  public static final int meeting_reserve_detail=0x7f120485;

  public static final int meeting_reserve_enable_room=0x7f120486;

  public static final int meeting_reserve_home_item1=0x7f120487;

  public static final int meeting_reserve_home_item2=0x7f120488;

  public static final int meeting_reserve_home_item3=0x7f120489;

  public static final int meeting_reserve_home_item4=0x7f12048a;

  public static final int meeting_reserve_readd=0x7f12048b;

  public static final int meeting_room=0x7f12048c;

  public static final int meeting_room_choose=0x7f12048d;

  public static final int meeting_room_reserve=0x7f12048e;

  public static final int meeting_room_reserve_title=0x7f12048f;

  public static final int meeting_scan_tip_1=0x7f120490;

  public static final int meeting_scan_tip_2=0x7f120491;

  public static final int meeting_select_time_tip=0x7f120492;

  public static final int meeting_sign_state=0x7f120493;

  public static final int meeting_start_time=0x7f120494;

  public static final int meeting_state_cancel=0x7f120495;

  public static final int meeting_state_end=0x7f120496;

  public static final int meeting_state_opening=0x7f120497;

  public static final int meeting_state_wait=0x7f120498;

  public static final int meeting_theme=0x7f120499;

  public static final int meeting_theme_choose=0x7f12049a;

  public static final int meeting_time_choose=0x7f12049b;

  public static final int meeting_time_limit=0x7f12049c;

  public static final int meeting_time_range=0x7f12049d;

  /**
   * The doubled underscore makes "mi__" sort below "mi_b", so the three mi__selected_ names (0x49e
   * to 0x4a0) lead the mi_ names, ahead of mi_bit_rate at 0x4a1. mi_bit_rate and the plain
   * bit_rate (0x082) are separate IDs.
   */
  public static final int mi__selected_audio_track=0x7f12049e;

  public static final int mi__selected_subtitle_track=0x7f12049f;

  public static final int mi__selected_video_track=0x7f1204a0;

  public static final int mi_bit_rate=0x7f1204a1;

  public static final int mi_channels=0x7f1204a2;

  public static final int mi_codec=0x7f1204a3;

  public static final int mi_frame_rate=0x7f1204a4;

  public static final int mi_language=0x7f1204a5;

  public static final int mi_length=0x7f1204a6;

  public static final int mi_media=0x7f1204a7;

  public static final int mi_pixel_format=0x7f1204a8;

  public static final int mi_player=0x7f1204a9;

  public static final int mi_profile_level=0x7f1204aa;

  public static final int mi_resolution=0x7f1204ab;

  public static final int mi_sample_rate=0x7f1204ac;

  public static final int mi_stream_fmt1=0x7f1204ad;

  public static final int mi_type=0x7f1204ae;

  public static final int model=0x7f1204af;

  public static final int more_app_desc_content=0x7f1204b0;

  public static final int msg_add_friend=0x7f1204b1;

  public static final int msg_add_message=0x7f1204b2;

  public static final int msg_business_minglu=0x7f1204b3;

  public static final int msg_bussiness_contacts=0x7f1204b4;

  public static final int msg_conference_invite=0x7f1204b5;

  public static final int msg_contact_add=0x7f1204b6;

  public static final int msg_contacts=0x7f1204b7;

  public static final int msg_group_chat=0x7f1204b8;

  public static final int msg_group_qrcode=0x7f1204b9;

  public static final int msg_live_invite=0x7f1204ba;

  public static final int msg_message=0x7f1204bb;

  public static final int msg_notification=0x7f1204bc;

  public static final int msg_please_input=0x7f1204bd;

  public static final int msg_search=0x7f1204be;

  public static final int msg_search_bus_tip=0x7f1204bf;

  public static final int msg_setting_black=0x7f1204c0;

  public static final int msg_setting_clear=0x7f1204c1;

  public static final int msg_setting_darao=0x7f1204c2;

  public static final int msg_setting_group_name=0x7f1204c3;

  public static final int msg_setting_report=0x7f1204c4;

  /**
   * The mtrl_ prefix covers 0x4c5 to 0x4e7, which is 0x4e7 − 0x4c5 + 1 = 35 entries.
   * mtrl_picker_cancel (0x4cc) and mtrl_picker_confirm (0x4cd) sit next to each other only because
   * 'a' < 'o'.
   */
  public static final int mtrl_badge_numberless_content_description=0x7f1204c5;

  public static final int mtrl_chip_close_icon_content_description=0x7f1204c6;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f1204c7;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f1204c8;

  public static final int mtrl_picker_a11y_next_month=0x7f1204c9;

  public static final int mtrl_picker_a11y_prev_month=0x7f1204ca;

  public static final int mtrl_picker_announce_current_selection=0x7f1204cb;

  public static final int mtrl_picker_cancel=0x7f1204cc;

  public static final int mtrl_picker_confirm=0x7f1204cd;

  public static final int mtrl_picker_date_header_selected=0x7f1204ce;

  public static final int mtrl_picker_date_header_title=0x7f1204cf;

  public static final int mtrl_picker_date_header_unselected=0x7f1204d0;

  public static final int mtrl_picker_day_of_week_column_header=0x7f1204d1;

  public static final int mtrl_picker_invalid_format=0x7f1204d2;

  public static final int mtrl_picker_invalid_format_example=0x7f1204d3;

  public static final int mtrl_picker_invalid_format_use=0x7f1204d4;

  public static final int mtrl_picker_invalid_range=0x7f1204d5;

  public static final int mtrl_picker_navigate_to_year_description=0x7f1204d6;

  public static final int mtrl_picker_out_of_range=0x7f1204d7;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f1204d8;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f1204d9;

  public static final int mtrl_picker_range_header_selected=0x7f1204da;

  public static final int mtrl_picker_range_header_title=0x7f1204db;

  public static final int mtrl_picker_range_header_unselected=0x7f1204dc;

  public static final int mtrl_picker_save=0x7f1204dd;

  public static final int mtrl_picker_text_input_date_hint=0x7f1204de;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f1204df;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f1204e0;

  public static final int mtrl_picker_text_input_day_abbr=0x7f1204e1;

  public static final int mtrl_picker_text_input_month_abbr=0x7f1204e2;

  public static final int mtrl_picker_text_input_year_abbr=0x7f1204e3;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f1204e4;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f1204e5;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f1204e6;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f1204e7;

  /**
   * The multi_device_ prefix spans 0x4e8 to 0x501, which is 26 entries. Its contact_ names (0x4e8
   * to 0x4ec) come before its group_ names (0x4ed to 0x500) because 'c' < 'g'.
   */
  public static final int multi_device_contact_accept=0x7f1204e8;

  public static final int multi_device_contact_add=0x7f1204e9;

  public static final int multi_device_contact_allow=0x7f1204ea;

  public static final int multi_device_contact_ban=0x7f1204eb;

  public static final int multi_device_contact_decline=0x7f1204ec;

  public static final int multi_device_group_add_admin=0x7f1204ed;

  public static final int multi_device_group_add_mute=0x7f1204ee;

  public static final int multi_device_group_allow=0x7f1204ef;

  public static final int multi_device_group_apply=0x7f1204f0;

  public static final int multi_device_group_apply_accept=0x7f1204f1;

  public static final int multi_device_group_apply_decline=0x7f1204f2;

  public static final int multi_device_group_assign_owner=0x7f1204f3;

  public static final int multi_device_group_ban=0x7f1204f4;

  public static final int multi_device_group_block=0x7f1204f5;

  public static final int multi_device_group_create=0x7f1204f6;

  public static final int multi_device_group_destroy=0x7f1204f7;

  public static final int multi_device_group_invite=0x7f1204f8;

  public static final int multi_device_group_invite_accept=0x7f1204f9;

  public static final int multi_device_group_invite_decline=0x7f1204fa;

  public static final int multi_device_group_join=0x7f1204fb;

  public static final int multi_device_group_kick=0x7f1204fc;

  public static final int multi_device_group_leave=0x7f1204fd;

  public static final int multi_device_group_remove_admin=0x7f1204fe;

  public static final int multi_device_group_remove_mute=0x7f1204ff;

  public static final int multi_device_group_unblock=0x7f120500;

  public static final int multi_device_logged_in_device_kick_item=0x7f120501;

  public static final int net_connect_close=0x7f120502;

  public static final int new_message_notify=0x7f120503;

  public static final int newnotify=0x7f120504;

  public static final int nickname_description=0x7f120505;

  public static final int no_storage_card=0x7f120506;

  public static final int no_url=0x7f120507;

  public static final int not_enough_space=0x7f120508;

  /**
   * The notification_ prefix runs from 0x509 to 0x521, which is 0x521 − 0x509 + 1 = 25 entries.
   * Names built from the same parts, such as the info_text, info_title and ticker_text triples,
   * land next to each other only where their earlier characters match.
   */
  public static final int notification_bbs_text_chatting_message_info_text=0x7f120509;

  public static final int notification_bbs_text_chatting_message_info_title=0x7f12050a;

  public static final int notification_bbs_text_chatting_message_ticker_text=0x7f12050b;

  public static final int notification_real_time_chat_request_info_text=0x7f12050c;

  public static final int notification_real_time_chat_request_info_title=0x7f12050d;

  public static final int notification_real_time_chat_request_ticker_text=0x7f12050e;

  public static final int notification_sns_add_friend_reauest_info_text=0x7f12050f;

  public static final int notification_sns_add_friend_reauest_info_title=0x7f120510;

  public static final int notification_sns_add_friend_reauest_ticker_text=0x7f120511;

  public static final int notification_sns_add_friend_reject_info_text=0x7f120512;

  public static final int notification_sns_add_friend_reject_info_title=0x7f120513;

  public static final int notification_sns_add_friend_reject_ticker_text=0x7f120514;

  public static final int notification_sns_add_friend_response_from_server_error_info_title=0x7f120515;

  public static final int notification_sns_add_friend_response_from_server_error_ticker_text=0x7f120516;

  public static final int notification_sns_add_friend_success_info_text=0x7f120517;

  public static final int notification_sns_add_friend_success_info_title=0x7f120518;

  public static final int notification_sns_add_friend_success_ticker_text=0x7f120519;

  public static final int notification_temp_text_chatting_message_info_text=0x7f12051a;

  public static final int notification_temp_text_chatting_message_info_title=0x7f12051b;

  public static final int notification_temp_text_chatting_message_ticker_text=0x7f12051c;

  public static final int notification_text_chatting_message_info_title=0x7f12051d;

  public static final int notification_text_chatting_message_ticker_text=0x7f12051e;

  public static final int notification_video_and_voice_chat_request_info_text=0x7f12051f;

  public static final int notification_video_and_voice_chat_request_info_title=0x7f120520;

  public static final int notification_video_and_voice_chat_request_ticker_text=0x7f120521;

  public static final int offline_call_push=0x7f120522;

  public static final int offline_default_time_range=0x7f120523;

  public static final int offline_push_no_disturb=0x7f120524;

  public static final int offline_time_rang_error=0x7f120525;

  /**
   * The parking_ prefix covers 0x526 to 0x56f, which is 0x56f − 0x526 + 1 = 74 entries. Within it,
   * parking_fee_ (0x526 to 0x533) precedes parking_home_ (0x534 to 0x53b) because 'f' < 'h'.
   */
  public static final int parking_fee_cost=0x7f120526;

  public static final int parking_fee_duration=0x7f120527;

  public static final int parking_fee_entry_time=0x7f120528;

  public static final int parking_fee_input_num=0x7f120529;

  public static final int parking_fee_input_num_tip=0x7f12052a;

  public static final int parking_fee_name=0x7f12052b;

  public static final int parking_fee_new_power=0x7f12052c;

  public static final int parking_fee_pay_now=0x7f12052d;

  public static final int parking_fee_search_err=0x7f12052e;

  public static final int parking_fee_search_err_retry=0x7f12052f;

  public static final int parking_fee_search_result=0x7f120530;

  public static final int parking_fee_select=0x7f120531;

  public static final int parking_fee_warn_tips=0x7f120532;

  public static final int parking_fee_warn_tips_body=0x7f120533;

  /**
   * parking_home_item1 to item7 span 0x534 to 0x53a, six steps apart from first to last.
   * parking_home_title at 0x53b is the next value, so item1 + 7 is the title, not an eighth item.
   */
  public static final int parking_home_item1=0x7f120534;

  public static final int parking_home_item2=0x7f120535;

  public static final int parking_home_item3=0x7f120536;

  public static final int parking_home_item4=0x7f120537;

  public static final int parking_home_item5=0x7f120538;

  public static final int parking_home_item6=0x7f120539;

  public static final int parking_home_item7=0x7f12053a;

  public static final int parking_home_title=0x7f12053b;

  public static final int parking_long_rent_apply=0x7f12053c;

  public static final int parking_long_rent_apply_number=0x7f12053d;

  public static final int parking_long_rent_apply_title=0x7f12053e;

  public static final int parking_long_rent_approval=0x7f12053f;

  public static final int parking_long_rent_detail=0x7f120540;

  public static final int parking_long_rent_my=0x7f120541;

  public static final int parking_long_rent_title=0x7f120542;

  public static final int parking_reserve_parking_back=0x7f120543;

  public static final int parking_reserve_parking_book_end_time=0x7f120544;

  public static final int parking_reserve_parking_book_end_time_hint=0x7f120545;

  public static final int parking_reserve_parking_book_save=0x7f120546;

  public static final int parking_reserve_parking_book_start_time=0x7f120547;

  public static final int parking_reserve_parking_book_start_time_hint=0x7f120548;

  public static final int parking_reserve_parking_continue=0x7f120549;

  public static final int parking_reserve_parking_plate_number=0x7f12054a;

  public static final int parking_reserve_parking_plate_number_hint=0x7f12054b;

  public static final int parking_reserve_parking_plate_number_tips=0x7f12054c;

  public static final int parking_reserve_parking_success=0x7f12054d;

  public static final int parking_reserve_parking_success_tips=0x7f12054e;

  public static final int parking_reserve_parking_times_tips=0x7f12054f;

  /**
   * Five neighbours show how prefixes and digits order: car_name1 (0x550), car_num (0x551),
   * car_num1 (0x552), car_num_hint (0x553), car_num_tips (0x554). "num" precedes "num1" as a
   * strict prefix, and "num1" precedes "num_" because '1' (0x31) < '_' (0x5F).
   */
  public static final int parking_vehicle_binding_add_car_name1=0x7f120550;

  public static final int parking_vehicle_binding_add_car_num=0x7f120551;

  public static final int parking_vehicle_binding_add_car_num1=0x7f120552;

  public static final int parking_vehicle_binding_add_car_num_hint=0x7f120553;

  public static final int parking_vehicle_binding_add_car_num_tips=0x7f120554;

  public static final int parking_vehicle_binding_add_car_phone1=0x7f120555;

  public static final int parking_vehicle_binding_add_color=0x7f120556;

  public static final int parking_vehicle_binding_add_color1=0x7f120557;

  public static final int parking_vehicle_binding_add_color_hint=0x7f120558;

  /**
   * The five add_color_item names take 0x559 to 0x55d, followed by add_color_title at 0x55e.
   * add_color_item1 + 5 therefore selects the title.
   */
  public static final int parking_vehicle_binding_add_color_item1=0x7f120559;

  public static final int parking_vehicle_binding_add_color_item2=0x7f12055a;

  public static final int parking_vehicle_binding_add_color_item3=0x7f12055b;

  public static final int parking_vehicle_binding_add_color_item4=0x7f12055c;

  public static final int parking_vehicle_binding_add_color_item5=0x7f12055d;

  public static final int parking_vehicle_binding_add_color_title=0x7f12055e;

  public static final int parking_vehicle_binding_add_main_car=0x7f12055f;

  public static final int parking_vehicle_binding_add_main_car_item1=0x7f120560;

  public static final int parking_vehicle_binding_add_main_car_item2=0x7f120561;

  public static final int parking_vehicle_binding_add_main_car_item_title=0x7f120562;

  public static final int parking_vehicle_binding_add_people=0x7f120563;

  public static final int parking_vehicle_binding_add_people_hint=0x7f120564;

  public static final int parking_vehicle_binding_add_people_tips=0x7f120565;

  public static final int parking_vehicle_binding_add_phone=0x7f120566;

  public static final int parking_vehicle_binding_add_phone_hint=0x7f120567;

  public static final int parking_vehicle_binding_add_phone_tips=0x7f120568;

  public static final int parking_vehicle_binding_main_car=0x7f120569;

  public static final int parking_vehicle_binding_select_hint=0x7f12056a;

  public static final int parking_vehicle_binding_tips=0x7f12056b;

  public static final int parking_vehicle_binding_tips_bind_more=0x7f12056c;

  public static final int parking_vehicle_binding_unbind=0x7f12056d;

  public static final int parking_vehicle_binding_unbind_ensure_topic=0x7f12056e;

  public static final int parking_vehicle_binding_update_master_ensure_topic=0x7f12056f;

  public static final int partnet_exit_talk=0x7f120570;

  public static final int password=0x7f120571;

  public static final int password_digits=0x7f120572;

  public static final int password_toggle_content_description=0x7f120573;

  public static final int path_password_eye=0x7f120574;

  public static final int path_password_eye_mask_strike_through=0x7f120575;

  public static final int path_password_eye_mask_visible=0x7f120576;

  public static final int path_password_strike_through=0x7f120577;

  /**
   * The patrol_ prefix covers 0x578 to 0x58b, which is 0x58b − 0x578 + 1 = 20 entries. It follows
   * the path_ names because "pat" sorts above "pas" and "rol" sorts above "h_p".
   */
  public static final int patrol_audit=0x7f120578;

  public static final int patrol_audit_input=0x7f120579;

  public static final int patrol_has_cache=0x7f12057a;

  public static final int patrol_has_sign=0x7f12057b;

  public static final int patrol_require=0x7f12057c;

  public static final int patrol_road_line=0x7f12057d;

  public static final int patrol_road_tip=0x7f12057e;

  public static final int patrol_sign=0x7f12057f;

  public static final int patrol_sign_date=0x7f120580;

  public static final int patrol_sign_point=0x7f120581;

  public static final int patrol_sign_report=0x7f120582;

  public static final int patrol_sign_result=0x7f120583;

  public static final int patrol_sign_upload_img=0x7f120584;

  public static final int patrol_strong_camera=0x7f120585;

  public static final int patrol_strong_camera_tip=0x7f120586;

  public static final int patrol_task_begin_time=0x7f120587;

  public static final int patrol_task_end_time=0x7f120588;

  public static final int patrol_task_man=0x7f120589;

  public static final int patrol_task_name=0x7f12058a;

  public static final int patrol_task_number=0x7f12058b;

  /**
   * The ten permission_name_ IDs run from 0x58c to 0x595. A table of permission groups keyed by
   * these ints will not collide, because every field in the class has a distinct value.
   */
  public static final int permission_name_accounts=0x7f12058c;

  public static final int permission_name_calendar=0x7f12058d;

  public static final int permission_name_camera=0x7f12058e;

  public static final int permission_name_contacts=0x7f12058f;

  public static final int permission_name_location=0x7f120590;

  public static final int permission_name_microphone=0x7f120591;

  public static final int permission_name_phone=0x7f120592;

  public static final int permission_name_sensors=0x7f120593;

  public static final int permission_name_sms=0x7f120594;

  public static final int permission_name_storage=0x7f120595;

  /**
   * The eight pickerview_ IDs run from 0x596 to 0x59d, from pickerview_cancel to pickerview_year.
   * pickerview_submit (0x59c) and pickerview_cancel are different entries from submit (0x6f3) and
   * cancel (0x8c).
   */
  public static final int pickerview_cancel=0x7f120596;

  public static final int pickerview_day=0x7f120597;

  public static final int pickerview_hours=0x7f120598;

  public static final int pickerview_minutes=0x7f120599;

  public static final int pickerview_month=0x7f12059a;

  public static final int pickerview_seconds=0x7f12059b;

  public static final int pickerview_submit=0x7f12059c;

  public static final int pickerview_year=0x7f12059d;

  public static final int portal_activity_mall=0x7f12059e;

  public static final int portal_activity_more=0x7f12059f;

  public static final int portal_activity_news=0x7f1205a0;

  public static final int portal_activity_partner=0x7f1205a1;

  /**
   * The pref_ prefix spans 0x5a2 to 0x5cc, which is 43 entries: 14 pref_key_ (0x5a2 to 0x5af), 11
   * pref_summary_ (0x5b0 to 0x5ba) and 18 pref_title_ (0x5bb to 0x5cc). The three families do not
   * match one to one. For example pref_key_last_directory (0x5a7) has no summary or title
   * counterpart.
   */
  public static final int pref_key_enable_background_play=0x7f1205a2;

  public static final int pref_key_enable_detached_surface_texture=0x7f1205a3;

  public static final int pref_key_enable_no_view=0x7f1205a4;

  public static final int pref_key_enable_surface_view=0x7f1205a5;

  public static final int pref_key_enable_texture_view=0x7f1205a6;

  public static final int pref_key_last_directory=0x7f1205a7;

  public static final int pref_key_media_codec_handle_resolution_change=0x7f1205a8;

  public static final int pref_key_pixel_format=0x7f1205a9;

  public static final int pref_key_player=0x7f1205aa;

  public static final int pref_key_using_android_player=0x7f1205ab;

  public static final int pref_key_using_media_codec=0x7f1205ac;

  public static final int pref_key_using_media_codec_auto_rotate=0x7f1205ad;

  public static final int pref_key_using_mediadatasource=0x7f1205ae;

  public static final int pref_key_using_opensl_es=0x7f1205af;

  /**
   * No fixed offset links a key to its summary. pref_summary_enable_background_play is 0x5b0 −
   * 0x5a2 = 14 after its key, but pref_summary_using_opensl_es is 0x5ba − 0x5af = 11 after its
   * key. Each pairing must be written out by field name.
   */
  public static final int pref_summary_enable_background_play=0x7f1205b0;

  public static final int pref_summary_enable_detached_surface_texture=0x7f1205b1;

  public static final int pref_summary_enable_no_view=0x7f1205b2;

  public static final int pref_summary_enable_surface_view=0x7f1205b3;

  public static final int pref_summary_enable_texture_view=0x7f1205b4;

  public static final int pref_summary_media_codec_handle_resolution_change=0x7f1205b5;

  public static final int pref_summary_using_android_player=0x7f1205b6;

  public static final int pref_summary_using_media_codec=0x7f1205b7;

  public static final int pref_summary_using_media_codec_auto_rotate=0x7f1205b8;

  public static final int pref_summary_using_mediadatasource=0x7f1205b9;

  public static final int pref_summary_using_opensl_es=0x7f1205ba;

  /**
   * pref_title_enable_background_play (0x5bb) lies 0x5bb − 0x5a2 = 25 after the matching pref_key_
   * field. Titles such as pref_title_general, pref_title_misc and pref_title_render_view have no
   * pref_key_ partner at all, so counting positions across the families goes wrong.
   */
  public static final int pref_title_enable_background_play=0x7f1205bb;

  public static final int pref_title_enable_detached_surface_texture=0x7f1205bc;

  public static final int pref_title_enable_no_view=0x7f1205bd;

  public static final int pref_title_enable_surface_view=0x7f1205be;

  public static final int pref_title_enable_texture_view=0x7f1205bf;

  public static final int pref_title_general=0x7f1205c0;

  public static final int pref_title_ijkplayer_audio=0x7f1205c1;

  public static final int pref_title_ijkplayer_video=0x7f1205c2;

  public static final int pref_title_media_codec_handle_resolution_change=0x7f1205c3;

  public static final int pref_title_misc=0x7f1205c4;

  public static final int pref_title_pixel_format=0x7f1205c5;

  public static final int pref_title_player=0x7f1205c6;

  public static final int pref_title_render_view=0x7f1205c7;

  public static final int pref_title_using_android_player=0x7f1205c8;

  public static final int pref_title_using_media_codec=0x7f1205c9;

  public static final int pref_title_using_media_codec_auto_rotate=0x7f1205ca;

  public static final int pref_title_using_mediadatasource=0x7f1205cb;

  public static final int pref_title_using_opensl_es=0x7f1205cc;

  public static final int preparing_card=0x7f1205cd;

  /**
   * The push_ prefix holds 16 IDs, 0x5ce to 0x5dd. push_no_disturb (0x5d6), push_no_disturb_off
   * (0x5d7) and push_no_disturb_on (0x5d8) follow the prefix-first rule, and "off" sorts below
   * "on".
   */
  public static final int push_cat_body=0x7f1205ce;

  public static final int push_cat_head=0x7f1205cf;

  public static final int push_incoming_call=0x7f1205d0;

  public static final int push_message_show_detail=0x7f1205d1;

  public static final int push_message_style_simple=0x7f1205d2;

  public static final int push_message_style_summary=0x7f1205d3;

  public static final int push_message_style_title=0x7f1205d4;

  public static final int push_nick=0x7f1205d5;

  public static final int push_no_disturb=0x7f1205d6;

  public static final int push_no_disturb_off=0x7f1205d7;

  public static final int push_no_disturb_on=0x7f1205d8;

  public static final int push_only_on=0x7f1205d9;

  public static final int push_save_failed=0x7f1205da;

  public static final int push_saving_settings=0x7f1205db;

  public static final int push_settings=0x7f1205dc;

  public static final int push_use_fcm=0x7f1205dd;

  public static final int quiting_the_chat_room=0x7f1205de;

  /**
   * The seven rb_ IDs take 0x5df to 0x5e5. They sit between push_use_fcm and
   * real_time_chat_abort_calling (0x5e6) because 'b' falls between 'a' and 'e' after the leading
   * 'r'.
   */
  public static final int rb_message_notification_fail=0x7f1205df;

  public static final int rb_message_notification_rationale=0x7f1205e0;

  public static final int rb_permission_fail_to_cancel=0x7f1205e1;

  public static final int rb_permission_fail_to_exite=0x7f1205e2;

  public static final int rb_permission_setting_btn_go=0x7f1205e3;

  public static final int rb_permission_setting_content=0x7f1205e4;

  public static final int rb_permission_setting_title=0x7f1205e5;

  /**
   * The real_time_chat_ prefix covers 0x5e6 to 0x5ff, which is 0x5ff − 0x5e6 + 1 = 26 entries.
   * realty_ (0x600 onward) follows because "real_" sorts below "realt".
   */
  public static final int real_time_chat_abort_calling=0x7f1205e6;

  public static final int real_time_chat_be_request=0x7f1205e7;

  public static final int real_time_chat_be_request_abort=0x7f1205e8;

  public static final int real_time_chat_be_request_abort_faild=0x7f1205e9;

  public static final int real_time_chat_be_request_agree=0x7f1205ea;

  public static final int real_time_chat_be_request_agree_faild=0x7f1205eb;

  public static final int real_time_chat_be_request_cancel=0x7f1205ec;

  public static final int real_time_chat_be_request_from_notification_duplicate_be_calling=0x7f1205ed;

  public static final int real_time_chat_be_request_from_notification_timeout_hint=0x7f1205ee;

  public static final int real_time_chat_be_request_from_notification_timeout_hint_btn=0x7f1205ef;

  public static final int real_time_chat_be_request_from_notification_timeout_hint_message=0x7f1205f0;

  public static final int real_time_chat_be_request_reject=0x7f1205f1;

  public static final int real_time_chat_be_request_timeout=0x7f1205f2;

  public static final int real_time_chat_calling=0x7f1205f3;

  public static final int real_time_chat_end_btn_text=0x7f1205f4;

  public static final int real_time_chat_end_chatting=0x7f1205f5;

  public static final int real_time_chat_has_been_end=0x7f1205f6;

  public static final int real_time_chat_request_at_real_time_voice_chating=0x7f1205f7;

  public static final int real_time_chat_request_at_real_time_voice_chating_for_source=0x7f1205f8;

  public static final int real_time_chat_request_be_agree=0x7f1205f9;

  public static final int real_time_chat_request_be_refused=0x7f1205fa;

  public static final int real_time_chat_request_canceled=0x7f1205fb;

  public static final int real_time_chat_request_canceled_request_send_faild=0x7f1205fc;

  public static final int real_time_chat_request_send_faild=0x7f1205fd;

  public static final int real_time_chat_request_timeout=0x7f1205fe;

  public static final int real_time_chat_tailking_label_text=0x7f1205ff;

  /**
   * The realty_ prefix spans 0x600 to 0x617, which is 24 entries. realty_plan_list_content1
   * (0x607) and content2 (0x608) come before content_by (0x609) because digits sort below '_'.
   */
  public static final int realty_cache=0x7f120600;

  public static final int realty_choose_device=0x7f120601;

  public static final int realty_end_date=0x7f120602;

  public static final int realty_hand_name=0x7f120603;

  public static final int realty_my_done=0x7f120604;

  public static final int realty_on_doing=0x7f120605;

  public static final int realty_plan_id=0x7f120606;

  public static final int realty_plan_list_content1=0x7f120607;

  public static final int realty_plan_list_content2=0x7f120608;

  public static final int realty_plan_list_content_by=0x7f120609;

  public static final int realty_plan_list_content_xj=0x7f12060a;

  public static final int realty_plan_name=0x7f12060b;

  public static final int realty_plan_status=0x7f12060c;

  public static final int realty_start_date=0x7f12060d;

  public static final int realty_task_check_item=0x7f12060e;

  public static final int realty_task_choose_man=0x7f12060f;

  public static final int realty_task_choose_man_title=0x7f120610;

  public static final int realty_task_detail=0x7f120611;

  public static final int realty_task_input_tag=0x7f120612;

  public static final int realty_task_list=0x7f120613;

  public static final int realty_task_look_pic=0x7f120614;

  public static final int realty_wait_do=0x7f120615;

  public static final int realty_wait_doing=0x7f120616;

  public static final int realty_zd=0x7f120617;

  public static final int recall=0x7f120618;

  public static final int recent=0x7f120619;

  public static final int refrigeration=0x7f12061a;

  public static final int refuse_join_group=0x7f12061b;

  /**
   * register_form_ holds 20 IDs (0x61c to 0x62f) and register_success_ holds 5 (0x630 to 0x634).
   * They are adjacent because "f" < "s" and nothing else shares "register_".
   */
  public static final int register_form_btn_submit=0x7f12061c;

  public static final int register_form_error_mail_exist=0x7f12061d;

  public static final int register_form_error_message=0x7f12061e;

  public static final int register_form_notice=0x7f12061f;

  public static final int register_form_title=0x7f120620;

  public static final int register_form_valid_agree_role=0x7f120621;

  public static final int register_form_valid_mail=0x7f120622;

  public static final int register_form_valid_nick_name=0x7f120623;

  public static final int register_form_valid_psw=0x7f120624;

  public static final int register_form_valid_psw_not_same=0x7f120625;

  public static final int register_form_view_agreelisence=0x7f120626;

  public static final int register_form_view_confirmpsw=0x7f120627;

  public static final int register_form_view_eMail=0x7f120628;

  public static final int register_form_view_look_caluse=0x7f120629;

  public static final int register_form_view_look_caluse_simple=0x7f12062a;

  public static final int register_form_view_man=0x7f12062b;

  public static final int register_form_view_nickname=0x7f12062c;

  public static final int register_form_view_password=0x7f12062d;

  public static final int register_form_view_password_length_hint=0x7f12062e;

  public static final int register_form_view_woman=0x7f12062f;

  /**
   * register_success_btn_go is entry 0x630 = 1584. It starts the five-entry register_success_ run
   * that ends with register_success_title at 0x634.
   */
  public static final int register_success_btn_go=0x7f120630;

  public static final int register_success_content_text=0x7f120631;

  public static final int register_success_content_text2=0x7f120632;

  public static final int register_success_login_by_mail=0x7f120633;

  public static final int register_success_title=0x7f120634;

  public static final int replay=0x7f120635;

  public static final int report_fire_tip=0x7f120636;

  public static final int report_hand_feed=0x7f120637;

  public static final int report_hand_feedback=0x7f120638;

  public static final int report_pic_or_video=0x7f120639;

  public static final int report_status=0x7f12063a;

  public static final int report_title=0x7f12063b;

  public static final int request=0x7f12063c;

  public static final int required=0x7f12063d;

  public static final int resend=0x7f12063e;

  public static final int reserve_parking_cancel=0x7f12063f;

  /**
   * reserve_parking_status_0 (0x640), reserve_parking_status_1 (0x641) and
   * reserve_parking_status_all (0x642) follow reserve_parking_cancel (0x63f) because 'c' < 's'.
   * Here _all comes straight after _1, unlike long_rent_status_, which has four numbered entries
   * before its _all.
   */
  public static final int reserve_parking_status_0=0x7f120640;

  public static final int reserve_parking_status_1=0x7f120641;

  public static final int reserve_parking_status_all=0x7f120642;

  /**
   * The roster_list_ prefix covers 0x643 to 0x650, which is 0x650 − 0x643 + 1 = 14 entries. Its
   * off_line/on_line pair sits at 0x648 and 0x649.
   */
  public static final int roster_list_custome_title=0x7f120643;

  public static final int roster_list_delete_confirm_message=0x7f120644;

  public static final int roster_list_delete_return_failure=0x7f120645;

  public static final int roster_list_delete_return_success=0x7f120646;

  public static final int roster_list_delete_title=0x7f120647;

  public static final int roster_list_friend_off_line=0x7f120648;

  public static final int roster_list_friend_on_line=0x7f120649;

  public static final int roster_list_view_add_partner=0x7f12064a;

  public static final int roster_list_view_add_partner_tip=0x7f12064b;

  public static final int roster_list_view_delete=0x7f12064c;

  public static final int roster_list_view_delete_no_lover=0x7f12064d;

  public static final int roster_list_view_invite=0x7f12064e;

  public static final int roster_list_view_myfriend_count=0x7f12064f;

  public static final int roster_list_view_search=0x7f120650;

  /**
   * The five s_chatting_other_tools_ IDs take 0x651 to 0x655 and come before sample (0x656)
   * because "s_" sorts below "sa". Within them, ..._send_pic (0x652) precedes ..._sendpic (0x653)
   * because '_' < 'p'.
   */
  public static final int s_chatting_other_tools_real_time_voice=0x7f120651;

  public static final int s_chatting_other_tools_send_pic=0x7f120652;

  public static final int s_chatting_other_tools_sendpic=0x7f120653;

  public static final int s_chatting_other_tools_videochat=0x7f120654;

  public static final int s_chatting_other_tools_videochat_new=0x7f120655;

  public static final int sample=0x7f120656;

  /**
   * save (0x657) is separate from general_save (0x392), common_save (0x1d8), em_chat_group_save
   * (0x293) and mtrl_picker_save (0x4dd). Equal-looking names do not share IDs.
   */
  public static final int save=0x7f120657;

  public static final int saving_image=0x7f120658;

  public static final int search=0x7f120659;

  public static final int search_menu_title=0x7f12065a;

  public static final int seek_cost=0x7f12065b;

  public static final int seek_load_cost=0x7f12065c;

  public static final int send_the_request_is=0x7f12065d;

  public static final int set_autodownload_thumbnail=0x7f12065e;

  public static final int set_transfer_file_by_userself=0x7f12065f;

  public static final int settings=0x7f120660;

  public static final int shake=0x7f120661;

  public static final int share_screen_ongoing=0x7f120662;

  public static final int short_video_dir_not_prepared=0x7f120663;

  public static final int short_video_recording_complete_alert_title=0x7f120664;

  public static final int show_info=0x7f120665;

  public static final int showroom_back_home=0x7f120666;

  public static final int showroom_baseinfo=0x7f120667;

  public static final int showroom_detail_add=0x7f120668;

  public static final int showroom_look_book=0x7f120669;

  public static final int showroom_open_time=0x7f12066a;

  public static final int showroom_res_desc=0x7f12066b;

  public static final int showroom_res_name=0x7f12066c;

  /**
   * The signin_ prefix spans 0x66d to 0x693, which is 0x693 − 0x66d + 1 = 39 entries.
   * signin_regist (0x689) and its longer variants follow the prefix-first rule up to
   * signin_regist_short at 0x68d.
   */
  public static final int signin_code=0x7f12066d;

  public static final int signin_confirm_password=0x7f12066e;

  public static final int signin_forget_password=0x7f12066f;

  public static final int signin_getcode=0x7f120670;

  public static final int signin_getcode_regist_tip=0x7f120671;

  public static final int signin_hello=0x7f120672;

  public static final int signin_input_code=0x7f120673;

  public static final int signin_input_password=0x7f120674;

  public static final int signin_input_password_validate=0x7f120675;

  public static final int signin_input_phone=0x7f120676;

  public static final int signin_input_phone_code=0x7f120677;

  public static final int signin_login=0x7f120678;

  public static final int signin_login_error=0x7f120679;

  public static final int signin_login_protocol=0x7f12067a;

  public static final int signin_login_protocol_tip1=0x7f12067b;

  public static final int signin_login_protocol_tip2=0x7f12067c;

  public static final int signin_new_password=0x7f12067d;

  public static final int signin_next=0x7f12067e;

  public static final int signin_origin_password=0x7f12067f;

  public static final int signin_password=0x7f120680;

  public static final int signin_password_confirm=0x7f120681;

  public static final int signin_password_login=0x7f120682;

  public static final int signin_password_not_same=0x7f120683;

  public static final int signin_password_reset_success=0x7f120684;

  public static final int signin_phone=0x7f120685;

  public static final int signin_phone_error=0x7f120686;

  public static final int signin_phone_login=0x7f120687;

  public static final int signin_phonecode_sended=0x7f120688;

  public static final int signin_regist=0x7f120689;

  public static final int signin_regist_areen=0x7f12068a;

  public static final int signin_regist_areen_protocol=0x7f12068b;

  public static final int signin_regist_login=0x7f12068c;

  public static final int signin_regist_short=0x7f12068d;

  public static final int signin_reset_password=0x7f12068e;

  public static final int signin_reset_password_tip=0x7f12068f;

  public static final int signin_reset_psd=0x7f120690;

  public static final int signin_submit=0x7f120691;

  public static final int signin_title=0x7f120692;

  public static final int signin_wechat=0x7f120693;

  /**
   * The sns_ prefix covers 0x694 to 0x6e0, which is 0x6e0 − 0x694 + 1 = 77 entries. Names are used
   * exactly as spelt, so any caller must match each field name character for character.
   */
  public static final int sns_find_firend_form_add_uid=0x7f120694;

  public static final int sns_find_firend_form_check_mail_format=0x7f120695;

  public static final int sns_find_firend_form_check_text_empty=0x7f120696;

  public static final int sns_find_firend_form_condition_all=0x7f120697;

  public static final int sns_find_firend_form_condition_female=0x7f120698;

  public static final int sns_find_firend_form_condition_male=0x7f120699;

  public static final int sns_find_firend_form_invite_uid=0x7f12069a;

  public static final int sns_find_firend_form_mail_not_exist=0x7f12069b;

  public static final int sns_find_firend_form_mail_not_exist_tip=0x7f12069c;

  public static final int sns_find_firend_form_random_search=0x7f12069d;

  public static final int sns_find_firend_form_random_search_gender_condition=0x7f12069e;

  public static final int sns_find_firend_form_random_search_hint=0x7f12069f;

  public static final int sns_find_firend_form_random_search_isonline_condition=0x7f1206a0;

  public static final int sns_find_firend_form_search_hint=0x7f1206a1;

  public static final int sns_find_firend_form_search_strict_hint=0x7f1206a2;

  public static final int sns_find_firend_form_strict_search=0x7f1206a3;

  public static final int sns_find_firend_form_submit=0x7f1206a4;

  public static final int sns_find_firend_form_title=0x7f1206a5;

  public static final int sns_find_firend_form_uid_not_exist_tip=0x7f1206a6;

  public static final int sns_friend_info_form_add_self_tip=0x7f1206a7;

  public static final int sns_friend_info_form_has_friend_tip=0x7f1206a8;

  public static final int sns_friend_info_form_info_add_friend=0x7f1206a9;

  public static final int sns_friend_info_form_info_guest_flag=0x7f1206aa;

  public static final int sns_friend_info_form_info_last_login_time=0x7f1206ab;

  public static final int sns_friend_info_form_info_more_than_one_hint_msg=0x7f1206ac;

  public static final int sns_friend_info_form_info_more_than_one_hint_title=0x7f1206ad;

  public static final int sns_friend_info_form_info_myphotos=0x7f1206ae;

  public static final int sns_friend_info_form_info_myvoices=0x7f1206af;

  public static final int sns_friend_info_form_info_register_time=0x7f1206b0;

  public static final int sns_friend_info_form_info_say_hi_failure=0x7f1206b1;

  public static final int sns_friend_info_form_info_say_hi_send=0x7f1206b2;

  public static final int sns_friend_info_form_info_say_hi_successd=0x7f1206b3;

  public static final int sns_friend_info_form_info_say_hi_text=0x7f1206b4;

  public static final int sns_friend_info_form_info_say_hi_title=0x7f1206b5;

  public static final int sns_friend_info_form_info_sex=0x7f1206b6;

  public static final int sns_friend_info_form_info_sex_female=0x7f1206b7;

  public static final int sns_friend_info_form_info_sex_male=0x7f1206b8;

  public static final int sns_friend_info_form_info_temporay_chat=0x7f1206b9;

  public static final int sns_friend_info_form_info_temporay_chat_ex=0x7f1206ba;

  public static final int sns_friend_info_form_request_fialure=0x7f1206bb;

  public static final int sns_friend_info_form_request_success=0x7f1206bc;

  public static final int sns_friend_info_form_tempchat_hasadd_tip=0x7f1206bd;

  public static final int sns_friend_info_form_tempchat_self_tip=0x7f1206be;

  public static final int sns_friend_info_form_title=0x7f1206bf;

  public static final int sns_friend_list_form_item_email=0x7f1206c0;

  public static final int sns_friend_list_form_item_status=0x7f1206c1;

  public static final int sns_friend_list_form_item_status_offline=0x7f1206c2;

  public static final int sns_friend_list_form_item_status_online=0x7f1206c3;

  public static final int sns_friend_list_form_item_uid=0x7f1206c4;

  public static final int sns_friend_list_form_title=0x7f1206c5;

  public static final int sns_friend_request_process_form_agree_request=0x7f1206c6;

  public static final int sns_friend_request_process_form_extra_info=0x7f1206c7;

  public static final int sns_friend_request_process_form_no_desc=0x7f1206c8;

  public static final int sns_friend_request_process_form_only_one_friend_message=0x7f1206c9;

  public static final int sns_friend_request_process_form_only_one_friend_tip=0x7f1206ca;

  public static final int sns_friend_request_process_form_refuse_friend_request=0x7f1206cb;

  public static final int sns_friend_request_process_form_refuse_friend_request_failure=0x7f1206cc;

  public static final int sns_friend_request_process_form_refuse_request=0x7f1206cd;

  public static final int sns_friend_request_process_form_request_friend_message=0x7f1206ce;

  public static final int sns_friend_request_process_form_send_request_failure_tip=0x7f1206cf;

  public static final int sns_friend_request_process_form_tip=0x7f1206d0;

  public static final int sns_friend_request_process_form_title=0x7f1206d1;

  public static final int sns_friend_request_send_form_request_saysomething_hint=0x7f1206d2;

  public static final int sns_friend_request_send_form_submit_btn_txt=0x7f1206d3;

  public static final int sns_friend_request_send_form_text_count_hint=0x7f1206d4;

  public static final int sns_friend_request_send_form_title=0x7f1206d5;

  public static final int sns_friend_strange_message_form_add_lover=0x7f1206d6;

  public static final int sns_friend_strange_message_form_from=0x7f1206d7;

  public static final int sns_friend_strange_message_form_replay_title=0x7f1206d8;

  public static final int sns_friend_strange_message_form_reply=0x7f1206d9;

  public static final int sns_friend_strange_message_form_title=0x7f1206da;

  public static final int sns_invite_friend_form_send_invite_success_message=0x7f1206db;

  public static final int sns_invite_friend_form_send_mail=0x7f1206dc;

  public static final int sns_invite_friend_form_send_mail_hint=0x7f1206dd;

  public static final int sns_invite_friend_form_send_message=0x7f1206de;

  public static final int sns_invite_friend_form_title=0x7f1206df;

  public static final int sns_invite_friend_form_validate_mail_not_format=0x7f1206e0;

  /**
   * The srl_ prefix holds 17 IDs: two standalone names (0x6e1, 0x6e2), seven srl_footer_ (0x6e3 to
   * 0x6e9) and eight srl_header_ (0x6ea to 0x6f1). Footer and header states with the same suffix
   * are 7 apart for "failed", but the header family has secondary and update names that the footer
   * family lacks.
   */
  public static final int srl_component_falsify=0x7f1206e1;

  public static final int srl_content_empty=0x7f1206e2;

  public static final int srl_footer_failed=0x7f1206e3;

  public static final int srl_footer_finish=0x7f1206e4;

  public static final int srl_footer_loading=0x7f1206e5;

  public static final int srl_footer_nothing=0x7f1206e6;

  public static final int srl_footer_pulling=0x7f1206e7;

  public static final int srl_footer_refreshing=0x7f1206e8;

  public static final int srl_footer_release=0x7f1206e9;

  public static final int srl_header_failed=0x7f1206ea;

  public static final int srl_header_finish=0x7f1206eb;

  public static final int srl_header_loading=0x7f1206ec;

  public static final int srl_header_pulling=0x7f1206ed;

  public static final int srl_header_refreshing=0x7f1206ee;

  public static final int srl_header_release=0x7f1206ef;

  public static final int srl_header_secondary=0x7f1206f0;

  public static final int srl_header_update=0x7f1206f1;

  public static final int status_bar_notification_info_overflow=0x7f1206f2;

  /**
   * submit (0x6f3) differs from common_submit (0x1dc), pickerview_submit (0x59c) and signin_submit
   * (0x691). Which entry appears is fixed by the field named at the call site, nothing else.
   */
  public static final int submit=0x7f1206f3;

  public static final int system_default_channel=0x7f1206f4;

  public static final int tcp_speed=0x7f1206f5;

  public static final int temp_chat_has_already_be_friend=0x7f1206f6;

  public static final int temp_chat_has_already_be_friend_confirm=0x7f1206f7;

  public static final int temp_chat_has_already_be_friend_confirm_title=0x7f1206f8;

  public static final int temp_chat_list_view_hint_addFriendBtn_txt=0x7f1206f9;

  public static final int temp_chat_list_view_hint_txt=0x7f1206fa;

  public static final int temp_chat_titile_hint_txt=0x7f1206fb;

  public static final int temperature=0x7f1206fc;

  public static final int the_current_chat_room_destroyed=0x7f1206fd;

  public static final int tips_desk_share=0x7f1206fe;

  public static final int tips_invite_to_join=0x7f1206ff;

  public static final int tips_not_wifi=0x7f120700;

  public static final int tips_not_wifi_cancel=0x7f120701;

  public static final int tips_not_wifi_confirm=0x7f120702;

  public static final int tips_select_contacts_first=0x7f120703;

  public static final int title_live=0x7f120704;

  public static final int title_msg_typing=0x7f120705;

  public static final int toggle_player=0x7f120706;

  public static final int toggle_ratio=0x7f120707;

  public static final int toggle_render=0x7f120708;

  public static final int tracks=0x7f120709;

  /**
   * The five transfer_status_ IDs (0x70a to 0x70e) are ordered by name only: cannot_sent,
   * not_payment, receipted, shipped, shipping. Their numeric order carries no meaning beyond that,
   * so code should map each state to its field explicitly.
   */
  public static final int transfer_status_cannot_sent=0x7f12070a;

  public static final int transfer_status_not_payment=0x7f12070b;

  public static final int transfer_status_receipted=0x7f12070c;

  public static final int transfer_status_shipped=0x7f12070d;

  public static final int transfer_status_shipping=0x7f12070e;

  /**
   * The upsdk_ prefix covers 0x70f to 0x726, which is 0x726 − 0x70f + 1 = 24 entries.
   * upsdk_ota_cancel (0x71c) and upsdk_cancel (0x713) are separate IDs nine places apart.
   */
  public static final int upsdk_app_dl_installing=0x7f12070f;

  public static final int upsdk_app_download_info_new=0x7f120710;

  public static final int upsdk_app_size=0x7f120711;

  public static final int upsdk_app_version=0x7f120712;

  public static final int upsdk_cancel=0x7f120713;

  public static final int upsdk_checking_update_prompt=0x7f120714;

  public static final int upsdk_choice_update=0x7f120715;

  public static final int upsdk_connect_server_fail_prompt_toast=0x7f120716;

  public static final int upsdk_detail=0x7f120717;

  public static final int upsdk_getting_message_fail_prompt_toast=0x7f120718;

  public static final int upsdk_install=0x7f120719;

  public static final int upsdk_no_available_network_prompt_toast=0x7f12071a;

  public static final int upsdk_ota_app_name=0x7f12071b;

  public static final int upsdk_ota_cancel=0x7f12071c;

  public static final int upsdk_ota_force_cancel_new=0x7f12071d;

  public static final int upsdk_ota_notify_updatebtn=0x7f12071e;

  public static final int upsdk_ota_title=0x7f12071f;

  public static final int upsdk_storage_utils=0x7f120720;

  public static final int upsdk_store_url=0x7f120721;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex=0x7f120722;

  public static final int upsdk_third_app_dl_install_failed=0x7f120723;

  public static final int upsdk_third_app_dl_sure_cancel_download=0x7f120724;

  public static final int upsdk_update_check_no_new_version=0x7f120725;

  public static final int upsdk_updating=0x7f120726;

  /**
   * The user_ prefix spans 0x727 to 0x7aa, which is 0x7aa − 0x727 + 1 = 132 entries, ending with
   * user_workcard_type. Its user_info_ names (0x753 to 0x780) form one unbroken run inside it.
   */
  public static final int user_about=0x7f120727;

  public static final int user_apply=0x7f120728;

  public static final int user_auth_add=0x7f120729;

  public static final int user_auth_again=0x7f12072a;

  public static final int user_auth_cancel=0x7f12072b;

  public static final int user_auth_hint_cer_number=0x7f12072c;

  public static final int user_auth_hint_choose_cer=0x7f12072d;

  public static final int user_auth_hint_choose_company=0x7f12072e;

  public static final int user_auth_hint_choose_park=0x7f12072f;

  public static final int user_auth_hint_department=0x7f120730;

  public static final int user_auth_hint_email=0x7f120731;

  public static final int user_auth_hint_email1=0x7f120732;

  public static final int user_auth_hint_email_suffix=0x7f120733;

  public static final int user_auth_hint_face=0x7f120734;

  public static final int user_auth_hint_real_name=0x7f120735;

  public static final int user_auth_tip_auth_info=0x7f120736;

  public static final int user_auth_tip_company=0x7f120737;

  public static final int user_auth_tip_company_name=0x7f120738;

  public static final int user_auth_tip_company_name1=0x7f120739;

  public static final int user_auth_tip_default=0x7f12073a;

  public static final int user_auth_tip_default_set=0x7f12073b;

  public static final int user_auth_tip_department=0x7f12073c;

  public static final int user_auth_tip_email=0x7f12073d;

  public static final int user_auth_tip_park=0x7f12073e;

  public static final int user_auth_tip_park_info=0x7f12073f;

  public static final int user_auth_tip_personal=0x7f120740;

  public static final int user_auth_tip_real_cer_num=0x7f120741;

  public static final int user_auth_tip_real_cer_type=0x7f120742;

  public static final int user_auth_tip_real_name=0x7f120743;

  public static final int user_auth_tip_statu_info=0x7f120744;

  public static final int user_business=0x7f120745;

  public static final int user_business_detail=0x7f120746;

  public static final int user_card=0x7f120747;

  public static final int user_choose_company=0x7f120748;

  public static final int user_choose_park=0x7f120749;

  public static final int user_collect=0x7f12074a;

  public static final int user_email=0x7f12074b;

  public static final int user_email_intput=0x7f12074c;

  public static final int user_email_set=0x7f12074d;

  public static final int user_face=0x7f12074e;

  public static final int user_face_tip=0x7f12074f;

  public static final int user_has_open=0x7f120750;

  public static final int user_head=0x7f120751;

  public static final int user_hot_line=0x7f120752;

  public static final int user_info_avatar_image_not_exists=0x7f120753;

  public static final int user_info_avatar_upload_faild1=0x7f120754;

  public static final int user_info_avatar_upload_faild2=0x7f120755;

  public static final int user_info_avatar_upload_faild3=0x7f120756;

  public static final int user_info_avatar_upload_faild4=0x7f120757;

  public static final int user_info_avatar_upload_sucess=0x7f120758;

  public static final int user_info_avatar_uploading=0x7f120759;

  public static final int user_info_change_psw=0x7f12075a;

  public static final int user_info_choose_photo=0x7f12075b;

  public static final int user_info_myphotos=0x7f12075c;

  public static final int user_info_myvoices=0x7f12075d;

  public static final int user_info_new_password_length_hint=0x7f12075e;

  public static final int user_info_nick_name=0x7f12075f;

  public static final int user_info_other_caption=0x7f120760;

  public static final int user_info_other_caption_form_text_count_hint=0x7f120761;

  public static final int user_info_other_caption_hint=0x7f120762;

  public static final int user_info_other_whatsup_form_text_count_hint=0x7f120763;

  public static final int user_info_profile_photo=0x7f120764;

  public static final int user_info_sex=0x7f120765;

  public static final int user_info_sex_female=0x7f120766;

  public static final int user_info_sex_male=0x7f120767;

  public static final int user_info_take_photo=0x7f120768;

  public static final int user_info_title=0x7f120769;

  public static final int user_info_update_failure=0x7f12076a;

  public static final int user_info_update_gender_female=0x7f12076b;

  public static final int user_info_update_gender_male=0x7f12076c;

  public static final int user_info_update_gender_title=0x7f12076d;

  public static final int user_info_update_nick_name_placehold=0x7f12076e;

  public static final int user_info_update_nick_name_title=0x7f12076f;

  public static final int user_info_update_nick_name_validate=0x7f120770;

  public static final int user_info_update_psw_title=0x7f120771;

  public static final int user_info_update_success=0x7f120772;

  public static final int user_info_update_user_nickname=0x7f120773;

  public static final int user_info_update_user_psw_invalid_hint1=0x7f120774;

  public static final int user_info_update_user_psw_invalid_hint2=0x7f120775;

  public static final int user_info_update_user_psw_invalid_hint3=0x7f120776;

  public static final int user_info_update_user_psw_length=0x7f120777;

  public static final int user_info_update_user_psw_new_psw=0x7f120778;

  public static final int user_info_update_user_psw_new_psw_not_equal=0x7f120779;

  public static final int user_info_update_user_psw_old_equal_new=0x7f12077a;

  public static final int user_info_update_user_psw_old_psw=0x7f12077b;

  public static final int user_info_update_user_psw_old_psw_false=0x7f12077c;

  public static final int user_info_update_user_psw_repeat_new_psw=0x7f12077d;

  public static final int user_info_user_uid=0x7f12077e;

  public static final int user_info_what_s_up=0x7f12077f;

  public static final int user_info_what_s_up_enter_hint=0x7f120780;

  public static final int user_logout=0x7f120781;

  public static final int user_nickname=0x7f120782;

  public static final int user_nickname_intput=0x7f120783;

  public static final int user_nickname_set=0x7f120784;

  public static final int user_pay_code=0x7f120785;

  public static final int user_paycode=0x7f120786;

  public static final int user_personal_info=0x7f120787;

  public static final int user_phone=0x7f120788;

  public static final int user_pubish=0x7f120789;

  public static final int user_qrcode=0x7f12078a;

  public static final int user_qrcode_tip=0x7f12078b;

  public static final int user_question=0x7f12078c;

  public static final int user_reset_phone_tip=0x7f12078d;

  public static final int user_servers=0x7f12078e;

  public static final int user_setting=0x7f12078f;

  public static final int user_setting_about_check_update=0x7f120790;

  public static final int user_setting_about_check_update_new=0x7f120791;

  public static final int user_setting_about_share=0x7f120792;

  public static final int user_setting_about_solft=0x7f120793;

  public static final int user_setting_about_tip=0x7f120794;

  public static final int user_setting_account_delete=0x7f120795;

  public static final int user_setting_account_safety=0x7f120796;

  public static final int user_setting_app_notify=0x7f120797;

  public static final int user_setting_clear_cache=0x7f120798;

  public static final int user_setting_modify_password=0x7f120799;

  public static final int user_setting_modify_phone=0x7f12079a;

  public static final int user_setting_msg_notify=0x7f12079b;

  public static final int user_setting_notify=0x7f12079c;

  public static final int user_setting_notify_setting=0x7f12079d;

  public static final int user_setting_notify_type=0x7f12079e;

  public static final int user_setting_remind_type=0x7f12079f;

  public static final int user_setting_system_notify=0x7f1207a0;

  public static final int user_sex=0x7f1207a1;

  public static final int user_sex_female=0x7f1207a2;

  public static final int user_sex_male=0x7f1207a3;

  public static final int user_sex_set=0x7f1207a4;

  public static final int user_title=0x7f1207a5;

  public static final int user_unset=0x7f1207a6;

  public static final int user_unset_tip=0x7f1207a7;

  public static final int user_version=0x7f1207a8;

  public static final int user_workcard_company=0x7f1207a9;

  public static final int user_workcard_type=0x7f1207aa;

  /**
   * username (0x7ab) sits just after the user_ run because, after "user", '_' (0x5F) sorts below
   * 'n' (0x6E). It is a different ID from user_nickname (0x782) and user_info_nick_name (0x75f).
   */
  public static final int username=0x7f1207ab;

  /**
   * v_cache (0x7ac) and a_cache (0x043) share a suffix but are 0x7ac − 0x43 = 1897 entries apart,
   * since only the first character places them. Each value, copied into callers as a constant,
   * stays fixed there until those callers are compiled again.
   */
  public static final int v_cache=0x7f1207ac;

  public static final int vdec=0x7f1207ad;

  public static final int ventilation=0x7f1207ae;

  public static final int verification_reminders_goto_friendinfo_invalid_data=0x7f1207af;

  public static final int verification_reminders_norequests_hint=0x7f1207b0;

  public static final int verification_reminders_title=0x7f1207b1;

  public static final int version_download_again=0x7f1207b2;

  public static final int version_upgrade_now=0x7f1207b3;

  /**
   * The video_call_ prefix covers 0x7b4 to 0x7e0, which is 0x7e0 − 0x7b4 + 1 = 45 entries. It
   * precedes video_chat_ because "cal" sorts below "cha".
   */
  public static final int video_call_come_agree=0x7f1207b4;

  public static final int video_call_come_answer=0x7f1207b5;

  public static final int video_call_come_ask_time_out=0x7f1207b6;

  public static final int video_call_come_asking=0x7f1207b7;

  public static final int video_call_come_cancle_ask=0x7f1207b8;

  public static final int video_call_come_disagree=0x7f1207b9;

  public static final int video_call_come_handle_invite=0x7f1207ba;

  public static final int video_call_come_invite_to=0x7f1207bb;

  public static final int video_call_come_receive_failure=0x7f1207bc;

  public static final int video_call_come_received=0x7f1207bd;

  public static final int video_call_come_refuse=0x7f1207be;

  public static final int video_call_come_refuse_invite=0x7f1207bf;

  public static final int video_call_come_send_refuse_failure=0x7f1207c0;

  public static final int video_call_common_hint=0x7f1207c1;

  public static final int video_call_exit_talking_confirm=0x7f1207c2;

  public static final int video_call_out_cancle_invite=0x7f1207c3;

  public static final int video_call_out_initing=0x7f1207c4;

  public static final int video_call_out_invite_received=0x7f1207c5;

  public static final int video_call_out_invite_refused=0x7f1207c6;

  public static final int video_call_out_invite_time_out=0x7f1207c7;

  public static final int video_call_out_inviting=0x7f1207c8;

  public static final int video_call_out_over=0x7f1207c9;

  public static final int video_call_out_respone_unkown=0x7f1207ca;

  public static final int video_call_out_send_cancle_failure=0x7f1207cb;

  public static final int video_call_out_send_invite_failure=0x7f1207cc;

  public static final int video_call_out_wait_answer=0x7f1207cd;

  public static final int video_call_out_wait_connect_to_anychat=0x7f1207ce;

  public static final int video_call_out_wait_respone=0x7f1207cf;

  public static final int video_call_over=0x7f1207d0;

  public static final int video_call_room_exit_voice_video=0x7f1207d1;

  public static final int video_call_room_face=0x7f1207d2;

  public static final int video_call_room_reply=0x7f1207d3;

  public static final int video_call_room_tip=0x7f1207d4;

  public static final int video_call_room_voice_artor=0x7f1207d5;

  public static final int video_call_room_wave=0x7f1207d6;

  public static final int video_call_send_exit_instruct=0x7f1207d7;

  public static final int video_call_send_exit_instruct_failure=0x7f1207d8;

  public static final int video_call_send_voice_instruct=0x7f1207d9;

  public static final int video_call_send_voice_instruct_failure=0x7f1207da;

  public static final int video_call_send_voice_instruct_success=0x7f1207db;

  public static final int video_call_send_voice_video_instruct_failure=0x7f1207dc;

  public static final int video_call_talking_running=0x7f1207dd;

  public static final int video_call_title=0x7f1207de;

  public static final int video_call_voice_running=0x7f1207df;

  public static final int video_call_voice_video_close=0x7f1207e0;

  /**
   * The four video_chat_ IDs take 0x7e1 to 0x7e4, and video_loading_failed follows at 0x7e5
   * because 'l' is greater than 'c'. After that only voice and the names beginning "w" and "y"
   * remain.
   */
  public static final int video_chat_request_at_real_time_chating=0x7f1207e1;

  public static final int video_chat_request_at_video_chating=0x7f1207e2;

  public static final int video_chat_scence_load_failure=0x7f1207e3;

  public static final int video_chat_scence_load_success=0x7f1207e4;

  public static final int video_loading_failed=0x7f1207e5;

  /**
   * voice (0x7e6) is a different ID from chat_voice_actor (0x0c7) and general_voice_desc (0x398).
   * Java types all of them as plain int, so the compiler cannot catch a swap between these or any
   * other resource ints.
   */
  public static final int voice=0x7f1207e6;

  public static final int were_mentioned=0x7f1207e7;

  public static final int were_not_send_msg=0x7f1207e8;

  public static final int widget_title_bar_left_setting=0x7f1207e9;

  public static final int widget_title_bar_setting=0x7f1207ea;

  public static final int wind_speed=0x7f1207eb;

  /**
   * Highest ID in the table, entry 0x7ec = 2028, so constants here range only from 0x7f120000 to
   * 0x7f1207ec. Resources.getString throws Resources.NotFoundException when asked for an ID that
   * no resource table defines.
   */
  public static final int yangshengqi=0x7f1207ec;

  /**
   * Private and empty, so no instance can be created from outside. Reading any field needs no
   * instance, and because every field is a constant variable, such a read does not even trigger
   * initialisation of the class.
   */
  private R$string() {}
}
