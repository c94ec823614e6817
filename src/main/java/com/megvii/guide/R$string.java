/*
 * Holds a fixed table of int constants, one per named string entry, so other code can refer to
 * each entry by field name instead of by number. The class has no behavior: apart from the private
 * constructor, every member is a public static final int. Nearly all fields are set to literal
 * values, which makes them compile-time constants that get copied into any class that reads them
 * when that class is compiled. Six guide_ fields are instead assigned in the static initializer at
 * the end, so reads of them go through the field at run time. The values climb as the field names
 * go down in ASCII order, but neighbouring values are not always one apart.
 */
package com.megvii.guide;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated. It is used only through static reads such as R$string.app_name. Every field is
 * final, so no value can be reassigned after class initialization. There are 900 fields spread
 * between 0x7f110000 and 0x7f1107ec, a span of 2029 possible numbers, so most numbers in that span
 * match no field here.
 */
public final class R$string {

    /**
     * This is the lowest value in the table. Names with a capital first letter come first because
     * ASCII uppercase sorts before lowercase: 'V' is 0x56 and 'a' is 0x61. So the capitalised run
     * ends at VideoView_render_texture_view = 0x7f110042, and the lowercase run starts right after
     * it at a_cache = 0x7f110043.
     */
    public final static int Agreed_to_your_group_chat_application = 0x7f110000;

    public final static int Apply_to_the_group_of = 0x7f110001;

    /**
     * Adjacent fields are not always one apart. Are_logged_out is 0x7f110002 and the next field,
     * Current_version, is 0x7f110005, a step of 3. Code that reaches one entry by adding an offset
     * to another would land on a number that no field here names. Refer to each entry by its own
     * field.
     */
    public final static int Are_logged_out = 0x7f110002;

    /**
     * Because this field is a constant variable with a literal value, a class that reads it gets
     * 0x7f110005 copied into its own code at compile time. If this number is ever changed here,
     * classes compiled against the earlier table keep the old number until they are recompiled
     * too.
     */
    public final static int Current_version = 0x7f110005;

    public final static int Has_agreed_to = 0x7f110008;

    public final static int Has_agreed_to_your_friend_refused = 0x7f110009;

    public final static int Has_agreed_to_your_friend_request = 0x7f11000a;

    public final static int Has_refused_to = 0x7f11000b;

    public final static int Invite_you_to_join_a_group_chat = 0x7f11000c;

    public final static int Join_the_group_chat = 0x7f11000d;

    public final static int Log_Upload_failed = 0x7f11000f;

    public final static int Log_uploaded_successfully = 0x7f110010;

    /**
     * N_A (0x7f110011) sorts before Not_Set (0x7f110024) because the underscore, 0x5F, is lower
     * than 'o', 0x6F. The two fields are 0x13 = 19 apart even though nothing is declared between
     * them.
     */
    public final static int N_A = 0x7f110011;

    public final static int Not_Set = 0x7f110024;

    public final static int Request_to_add_you_as_a_friend = 0x7f110027;

    public final static int Select_the_contact = 0x7f110029;

    /**
     * Six TrackType_ fields hold six consecutive values, 0x7f11002b through 0x7f110030. Their
     * suffixes are in plain alphabetical order. Since they are compile-time constants, each one
     * can serve as a case label in a switch over an int, for example case
     * R$string.TrackType_audio.
     */
    public final static int TrackType_audio = 0x7f11002b;

    public final static int TrackType_metadata = 0x7f11002c;

    public final static int TrackType_subtitle = 0x7f11002d;

    public final static int TrackType_timedtext = 0x7f11002e;

    public final static int TrackType_unknown = 0x7f11002f;

    public final static int TrackType_video = 0x7f110030;

    public final static int Upload_the_log = 0x7f110032;

    /**
     * Sixteen VideoView_ fields fill 0x7f110033 through 0x7f110042 with no gaps. The order
     * compares one character at a time, not by number. That is why VideoView_ar_16_9_fit_parent
     * (0x7f110033) comes before VideoView_ar_4_3_fit_parent (0x7f110034): '1' is lower than '4',
     * even though 16 is larger than 4.
     */
    public final static int VideoView_ar_16_9_fit_parent = 0x7f110033;

    public final static int VideoView_ar_4_3_fit_parent = 0x7f110034;

    public final static int VideoView_ar_aspect_fill_parent = 0x7f110035;

    public final static int VideoView_ar_aspect_fit_parent = 0x7f110036;

    public final static int VideoView_ar_aspect_wrap_content = 0x7f110037;

    public final static int VideoView_ar_match_parent = 0x7f110038;

    public final static int VideoView_error_button = 0x7f110039;

    public final static int VideoView_error_text_invalid_progressive_playback = 0x7f11003a;

    public final static int VideoView_error_text_unknown = 0x7f11003b;

    /**
     * Within the player names, VideoView_player_IjkExoMediaPlayer (0x7f11003d) comes before
     * VideoView_player_IjkMediaPlayer (0x7f11003e), because after the shared "Ijk" prefix 'E' is
     * lower than 'M'. The uppercase letters inside the names take part in the comparison just as
     * the leading letter does.
     */
    public final static int VideoView_player_AndroidMediaPlayer = 0x7f11003c;

    public final static int VideoView_player_IjkExoMediaPlayer = 0x7f11003d;

    public final static int VideoView_player_IjkMediaPlayer = 0x7f11003e;

    public final static int VideoView_player_none = 0x7f11003f;

    public final static int VideoView_render_none = 0x7f110040;

    public final static int VideoView_render_surface_view = 0x7f110041;

    public final static int VideoView_render_texture_view = 0x7f110042;

    /**
     * a_cache (0x7f110043) comes before every abc_ field because, after the shared 'a', the
     * underscore (0x5F) is lower than 'b' (0x62).
     */
    public final static int a_cache = 0x7f110043;

    /**
     * Twenty-seven abc_ fields fill 0x7f110044 through 0x7f11005e with no gaps.
     * abc_activity_chooser_view_see_all (0x7f110048) comes before
     * abc_activitychooserview_choose_application (0x7f110049). The split happens after
     * "abc_activity", where '_' (0x5F) is lower than 'c' (0x63).
     */
    public final static int abc_action_bar_home_description = 0x7f110044;

    public final static int abc_action_bar_up_description = 0x7f110045;

    public final static int abc_action_menu_overflow_description = 0x7f110046;

    public final static int abc_action_mode_done = 0x7f110047;

    public final static int abc_activity_chooser_view_see_all = 0x7f110048;

    public final static int abc_activitychooserview_choose_application = 0x7f110049;

    /**
     * abc_capital_off (0x7f11004a) comes before abc_capital_on (0x7f11004b) because 'f' is lower
     * than 'n'. Each field is just an int, so the compiler cannot catch a swap between the two;
     * passing either one where the other was meant still compiles.
     */
    public final static int abc_capital_off = 0x7f11004a;

    public final static int abc_capital_on = 0x7f11004b;

    public final static int abc_menu_alt_shortcut_label = 0x7f11004c;

    public final static int abc_menu_ctrl_shortcut_label = 0x7f11004d;

    public final static int abc_menu_delete_shortcut_label = 0x7f11004e;

    public final static int abc_menu_enter_shortcut_label = 0x7f11004f;

    public final static int abc_menu_function_shortcut_label = 0x7f110050;

    public final static int abc_menu_meta_shortcut_label = 0x7f110051;

    public final static int abc_menu_shift_shortcut_label = 0x7f110052;

    public final static int abc_menu_space_shortcut_label = 0x7f110053;

    public final static int abc_menu_sym_shortcut_label = 0x7f110054;

    public final static int abc_prepend_shortcut_label = 0x7f110055;

    public final static int abc_search_hint = 0x7f110056;

    public final static int abc_searchview_description_clear = 0x7f110057;

    public final static int abc_searchview_description_query = 0x7f110058;

    public final static int abc_searchview_description_search = 0x7f110059;

    public final static int abc_searchview_description_submit = 0x7f11005a;

    public final static int abc_searchview_description_voice = 0x7f11005b;

    public final static int abc_shareactionprovider_share_with = 0x7f11005c;

    public final static int abc_shareactionprovider_share_with_application = 0x7f11005d;

    public final static int abc_toolbar_collapse_description = 0x7f11005e;

    /**
     * accept_join_group is 0x7f11005f, and the next field, alert_request_tobe_audience, is
     * 0x7f11006b, a jump of 12. Any table a caller builds from these values must be keyed by the
     * values themselves, not by their position.
     */
    public final static int accept_join_group = 0x7f11005f;

    /**
     * The five alert_ fields are consecutive, from 0x7f11006b to 0x7f11006f. The three
     * alert_request_tobe_/alert_request_ names sort by the first letter that differs:
     * "tobe_audience" and "tobe_talker" split at 'a' versus 't', and "video" comes before "voice"
     * because 'i' is lower than 'o'.
     */
    public final static int alert_request_tobe_audience = 0x7f11006b;

    public final static int alert_request_tobe_talker = 0x7f11006c;

    public final static int alert_request_video = 0x7f11006d;

    public final static int alert_request_voice = 0x7f11006e;

    public final static int alert_window_permission_denied = 0x7f11006f;

    /**
     * app_name (0x7f110071) comes before appbar_scrolling_view_behavior (0x7f110077) because,
     * after the shared "app", '_' is lower than 'b'. The two values are six apart with no field
     * declared between them.
     */
    public final static int app_name = 0x7f110071;

    public final static int appbar_scrolling_view_behavior = 0x7f110077;

    public final static int auto_accept_group_invitation = 0x7f110078;

    public final static int banner_adapter_null_error = 0x7f11007a;

    public final static int be_kicked_for_offline = 0x7f110081;

    public final static int bit_rate = 0x7f110082;

    /**
     * bottom_sheet_behavior (0x7f110083) and bottomsheet_action_expand_halfway (0x7f110084) are
     * neighbours. The name with the underscore sorts first because 0x5F is lower than 's' (0x73).
     */
    public final static int bottom_sheet_behavior = 0x7f110083;

    public final static int bottomsheet_action_expand_halfway = 0x7f110084;

    /**
     * The three button_ fields are consecutive, from 0x7f110086 to 0x7f110088. The call_ fields
     * that follow continue the same run without a gap, from 0x7f110089 to 0x7f11008b.
     */
    public final static int button_logout = 0x7f110086;

    public final static int button_start_video_conference = 0x7f110087;

    public final static int button_uploadlog = 0x7f110088;

    public final static int call_no_float_permission = 0x7f110089;

    public final static int call_open_float_permission = 0x7f11008a;

    public final static int call_option = 0x7f11008b;

    public final static int cancel = 0x7f11008c;

    /**
     * The three character_counter_ fields hold 0x7f11008d through 0x7f11008f. The next field,
     * chatroom_allow_owner_leave, jumps to 0x7f1100c8, 0x39 = 57 higher.
     */
    public final static int character_counter_content_description = 0x7f11008d;

    public final static int character_counter_overflowed_content_description = 0x7f11008e;

    public final static int character_counter_pattern = 0x7f11008f;

    public final static int chatroom_allow_owner_leave = 0x7f1100c8;

    public final static int chip_text = 0x7f1100e0;

    /**
     * chip_text (0x7f1100e0) is followed by clear_text_end_icon_content_description at 0x7f110133,
     * a gap of 0x53 = 83. After that, clear_text_…, click_to_restart and close are consecutive, at
     * 0x133, 0x134 and 0x135.
     */
    public final static int clear_text_end_icon_content_description = 0x7f110133;

    public final static int click_to_restart = 0x7f110134;

    public final static int close = 0x7f110135;

    /**
     * The common_ fields run from common_album (0x7f110138) to common_finish (0x7f110145) with no
     * gaps. common_confirm (0x7f11013f) comes before common_confirm1 (0x7f110140) because a name
     * that is a prefix of another sorts first.
     */
    public final static int common_album = 0x7f110138;

    public final static int common_all = 0x7f110139;

    public final static int common_back = 0x7f11013a;

    public final static int common_begin = 0x7f11013b;

    public final static int common_book = 0x7f11013c;

    public final static int common_camera = 0x7f11013d;

    public final static int common_cancel = 0x7f11013e;

    public final static int common_confirm = 0x7f11013f;

    public final static int common_confirm1 = 0x7f110140;

    public final static int common_detail = 0x7f110141;

    public final static int common_develop = 0x7f110142;

    public final static int common_empty = 0x7f110143;

    public final static int common_exception = 0x7f110144;

    public final static int common_finish = 0x7f110145;

    /**
     * After common_finish (0x7f110145), common_logout_tip is three higher at 0x7f110148. The next
     * field, common_net_error, is at 0x7f1101cd. That is 0x1cd − 0x148 = 0x85 = 133 higher, so the
     * common_ group is not one unbroken run.
     */
    public final static int common_logout_tip = 0x7f110148;

    public final static int common_net_error = 0x7f1101cd;

    /**
     * common_nopass (0x7f1101ce) comes before common_nopermission (0x7f1101cf) because after
     * "common_nop", 'a' is lower than 'e'. From common_net_error up to common_permission_tip
     * (0x7f1101d3), the values step by one.
     */
    public final static int common_nopass = 0x7f1101ce;

    public final static int common_nopermission = 0x7f1101cf;

    public final static int common_normal = 0x7f1101d0;

    public final static int common_pass = 0x7f1101d1;

    public final static int common_pay_success = 0x7f1101d2;

    public final static int common_permission_tip = 0x7f1101d3;

    /**
     * common_preview is 0x7f1101d6, three above common_permission_tip. The run continues by ones
     * through common_submit (0x7f1101dc), then common_video jumps three more to 0x7f1101df.
     */
    public final static int common_preview = 0x7f1101d6;

    public final static int common_record = 0x7f1101d7;

    public final static int common_save = 0x7f1101d8;

    public final static int common_scan = 0x7f1101d9;

    public final static int common_setting = 0x7f1101da;

    public final static int common_store_camera = 0x7f1101db;

    public final static int common_submit = 0x7f1101dc;

    public final static int common_video = 0x7f1101df;

    /**
     * confirm (0x7f1101e7) and common_confirm (0x7f11013f) are separate fields with different
     * numbers. Both are plain ints, so choosing one in place of the other compiles without
     * complaint; only the field name tells them apart.
     */
    public final static int confirm = 0x7f1101e7;

    public final static int confirm_forward_to = 0x7f1101e8;

    public final static int copy = 0x7f1101ea;

    public final static int copy_message = 0x7f1101eb;

    public final static int default_appkey = 0x7f1101ec;

    /**
     * delete (0x7f1101ee) comes before the delete_… fields, because a name that is a prefix of a
     * longer one sorts first. The delete_ fields then run by ones up to delete_voice at
     * 0x7f1101f4.
     */
    public final static int delete = 0x7f1101ee;

    public final static int delete_conversation = 0x7f1101ef;

    public final static int delete_message = 0x7f1101f0;

    public final static int delete_msg_when_exit_chat_room = 0x7f1101f1;

    public final static int delete_msg_when_exit_group = 0x7f1101f2;

    public final static int delete_video = 0x7f1101f3;

    public final static int delete_voice = 0x7f1101f4;

    /**
     * The demo_ fields cover 89 declarations, from 0x7f1101f5 to 0x7f11024d, one value per field.
     * The thirteen demo_call_options_ fields take 0x7f1101f6 through 0x7f110202.
     */
    public final static int demo_app_product_name = 0x7f1101f5;

    public final static int demo_call_options_audio_sample_rate = 0x7f1101f6;

    public final static int demo_call_options_back_camera = 0x7f1101f7;

    public final static int demo_call_options_external_audio_input = 0x7f1101f8;

    public final static int demo_call_options_fix_video_resolution = 0x7f1101f9;

    public final static int demo_call_options_front_camera = 0x7f1101fa;

    public final static int demo_call_options_max_frame_rate = 0x7f1101fb;

    public final static int demo_call_options_max_video_kbps = 0x7f1101fc;

    public final static int demo_call_options_merge_stream = 0x7f1101fd;

    public final static int demo_call_options_min_video_kbps = 0x7f1101fe;

    public final static int demo_call_options_not_set = 0x7f1101ff;

    public final static int demo_call_options_record_on_server = 0x7f110200;

    public final static int demo_call_options_set_video_resolution = 0x7f110201;

    public final static int demo_call_options_watermark = 0x7f110202;

    public final static int demo_chat_room_add_member = 0x7f110203;

    public final static int demo_chat_room_destroy = 0x7f110204;

    /**
     * The fourteen demo_chat_room_listener_ fields take 0x7f110205 through 0x7f110212. The capital
     * letters inside the suffixes count in the ordering: onAdminAdded comes before
     * onAllMemberMuteStateChanged_mute because 'd' is lower than 'l'.
     */
    public final static int demo_chat_room_listener_onAdminAdded = 0x7f110205;

    public final static int demo_chat_room_listener_onAdminRemoved = 0x7f110206;

    public final static int demo_chat_room_listener_onAllMemberMuteStateChanged_mute = 0x7f110207;

    public final static int demo_chat_room_listener_onAllMemberMuteStateChanged_note_mute = 0x7f110208;

    public final static int demo_chat_room_listener_onAnnouncementChanged = 0x7f110209;

    public final static int demo_chat_room_listener_onChatRoomDestroyed = 0x7f11020a;

    public final static int demo_chat_room_listener_onMemberExited = 0x7f11020b;

    public final static int demo_chat_room_listener_onMemberJoined = 0x7f11020c;

    public final static int demo_chat_room_listener_onMuteListAdded = 0x7f11020d;

    public final static int demo_chat_room_listener_onMuteListRemoved = 0x7f11020e;

    public final static int demo_chat_room_listener_onOwnerChanged = 0x7f11020f;

    public final static int demo_chat_room_listener_onRemovedFromChatRoom = 0x7f110210;

    public final static int demo_chat_room_listener_onWhiteListAdded = 0x7f110211;

    public final static int demo_chat_room_listener_onWhiteListRemoved = 0x7f110212;

    public final static int demo_chat_room_modify_description = 0x7f110213;

    public final static int demo_chat_room_modify_name = 0x7f110214;

    public final static int demo_chat_room_remove_member = 0x7f110215;

    public final static int demo_contact_add_black = 0x7f110216;

    /**
     * The six demo_contact_listener_ fields are consecutive, 0x7f110217 through 0x7f11021c.
     * onContactDeleted (0x7f110218) comes before onContactDeleted_by_other (0x7f110219) because it
     * is a prefix of the longer name.
     */
    public final static int demo_contact_listener_onContactAdded = 0x7f110217;

    public final static int demo_contact_listener_onContactDeleted = 0x7f110218;

    public final static int demo_contact_listener_onContactDeleted_by_other = 0x7f110219;

    public final static int demo_contact_listener_onContactInvited = 0x7f11021a;

    public final static int demo_contact_listener_onFriendRequestAccepted = 0x7f11021b;

    public final static int demo_contact_listener_onFriendRequestDeclined = 0x7f11021c;

    public final static int demo_error_file_too_large = 0x7f11021d;

    public final static int demo_error_user_already_exist = 0x7f11021e;

    public final static int demo_error_user_authentication_failed = 0x7f11021f;

    public final static int demo_grid_file_null = 0x7f110220;

    public final static int demo_group_destroy = 0x7f110221;

    /**
     * The 23 demo_group_listener_ fields take 0x7f110222 through 0x7f110238. Within them,
     * onAnnouncementChanged (0x226) comes before onAutoAcceptInvitationFromGroup (0x227) because
     * 'n' is lower than 'u'.
     */
    public final static int demo_group_listener_onAdminAdded = 0x7f110222;

    public final static int demo_group_listener_onAdminRemoved = 0x7f110223;

    public final static int demo_group_listener_onAllMemberMuteStateChanged_mute = 0x7f110224;

    public final static int demo_group_listener_onAllMemberMuteStateChanged_not_mute = 0x7f110225;

    public final static int demo_group_listener_onAnnouncementChanged = 0x7f110226;

    public final static int demo_group_listener_onAutoAcceptInvitationFromGroup = 0x7f110227;

    public final static int demo_group_listener_onGroupDestroyed = 0x7f110228;

    public final static int demo_group_listener_onInvitationAccepted = 0x7f110229;

    public final static int demo_group_listener_onInvitationDeclined = 0x7f11022a;

    public final static int demo_group_listener_onInvitationReceived = 0x7f11022b;

    public final static int demo_group_listener_onMemberExited = 0x7f11022c;

    public final static int demo_group_listener_onMemberJoined = 0x7f11022d;

    public final static int demo_group_listener_onMuteListAdded = 0x7f11022e;

    public final static int demo_group_listener_onMuteListRemoved = 0x7f11022f;

    public final static int demo_group_listener_onOwnerChanged = 0x7f110230;

    public final static int demo_group_listener_onRequestToJoinAccepted = 0x7f110231;

    public final static int demo_group_listener_onRequestToJoinDeclined = 0x7f110232;

    public final static int demo_group_listener_onRequestToJoinReceived = 0x7f110233;

    public final static int demo_group_listener_onSharedFileAdded = 0x7f110234;

    public final static int demo_group_listener_onSharedFileDeleted = 0x7f110235;

    public final static int demo_group_listener_onUserRemoved = 0x7f110236;

    public final static int demo_group_listener_onWhiteListAdded = 0x7f110237;

    public final static int demo_group_listener_onWhiteListRemoved = 0x7f110238;

    /**
     * The eight demo_group_member_ fields take 0x7f110239 through 0x7f110240. The plain action
     * names come before their remove_ counterparts here because "add", "invite" and "mute" are
     * each lower than "remove".
     */
    public final static int demo_group_member_add_admin = 0x7f110239;

    public final static int demo_group_member_add_black = 0x7f11023a;

    public final static int demo_group_member_invite = 0x7f11023b;

    public final static int demo_group_member_mute = 0x7f11023c;

    public final static int demo_group_member_remove = 0x7f11023d;

    public final static int demo_group_member_remove_admin = 0x7f11023e;

    public final static int demo_group_member_remove_black = 0x7f11023f;

    public final static int demo_group_member_remove_mute = 0x7f110240;

    public final static int demo_no_disturb_time = 0x7f110241;

    public final static int demo_offline_nickname_update_success = 0x7f110242;

    /**
     * The nine demo_system_ fields take 0x7f110243 through 0x7f11024b in three groups of three:
     * agree_, decline_ and other_decline_. Each group is ordered the same way inside: invite,
     * received_remote_user_invitation, then remote_user_apply_to_join_group.
     */
    public final static int demo_system_agree_invite = 0x7f110243;

    public final static int demo_system_agree_received_remote_user_invitation = 0x7f110244;

    public final static int demo_system_agree_remote_user_apply_to_join_group = 0x7f110245;

    public final static int demo_system_decline_invite = 0x7f110246;

    public final static int demo_system_decline_received_remote_user_invitation = 0x7f110247;

    public final static int demo_system_decline_remote_user_apply_to_join_group = 0x7f110248;

    public final static int demo_system_other_decline_invite = 0x7f110249;

    public final static int demo_system_other_decline_received_remote_user_invitation = 0x7f11024a;

    public final static int demo_system_other_decline_remote_user_apply_to_join_group = 0x7f11024b;

    public final static int demo_take_video_capture = 0x7f11024c;

    public final static int demo_title_image_grid = 0x7f11024d;

    public final static int diagnose = 0x7f11024e;

    public final static int diy_done = 0x7f11024f;

    /**
     * The em_ fields form the largest block, 264 declarations from 0x7f110250 to 0x7f110357, one
     * value per field. The block starts right after diy_done (0x7f11024f).
     */
    public final static int em_about_hx_company_introduction = 0x7f110250;

    public final static int em_about_hx_product_introduction = 0x7f110251;

    public final static int em_about_hx_version = 0x7f110252;

    public final static int em_about_me_developer = 0x7f110253;

    public final static int em_about_me_feedback = 0x7f110254;

    public final static int em_about_me_hx = 0x7f110255;

    public final static int em_about_me_service_set = 0x7f110256;

    public final static int em_about_me_set = 0x7f110257;

    /**
     * The four em_account_ fields take 0x7f110258 through 0x7f11025b. em_account_user_forbidden
     * comes before em_account_user_remove because 'f' is lower than 'r'.
     */
    public final static int em_account_connect_conflict = 0x7f110258;

    public final static int em_account_logoff_notification = 0x7f110259;

    public final static int em_account_user_forbidden = 0x7f11025a;

    public final static int em_account_user_remove = 0x7f11025b;

    public final static int em_add_contact_add_a_friend = 0x7f11025c;

    public final static int em_add_contact_item_button_text = 0x7f11025d;

    public final static int em_add_contact_item_button_text_added = 0x7f11025e;

    public final static int em_add_contact_not_add_myself = 0x7f11025f;

    public final static int em_add_contact_send_successful = 0x7f110260;

    public final static int em_add_contact_this_user_is_already_your_friend = 0x7f110261;

    public final static int em_add_contact_user_already_in_contactlist = 0x7f110262;

    public final static int em_add_self_error = 0x7f110263;

    /**
     * The fourteen em_authority_ fields take 0x7f110264 through 0x7f110271.
     * em_authority_remove_group (0x271) comes after every em_authority_menu_ field, including
     * em_authority_menu_unmute (0x270), because 'm' is lower than 'r'.
     */
    public final static int em_authority_menu_add_admin = 0x7f110264;

    public final static int em_authority_menu_add_black = 0x7f110265;

    public final static int em_authority_menu_add_contact = 0x7f110266;

    public final static int em_authority_menu_admin_list = 0x7f110267;

    public final static int em_authority_menu_black_list = 0x7f110268;

    public final static int em_authority_menu_member_list = 0x7f110269;

    public final static int em_authority_menu_mute = 0x7f11026a;

    public final static int em_authority_menu_mute_list = 0x7f11026b;

    public final static int em_authority_menu_remove_admin = 0x7f11026c;

    public final static int em_authority_menu_remove_black = 0x7f11026d;

    public final static int em_authority_menu_remove_member = 0x7f11026e;

    public final static int em_authority_menu_transfer_owner = 0x7f11026f;

    public final static int em_authority_menu_unmute = 0x7f110270;

    public final static int em_authority_remove_group = 0x7f110271;

    public final static int em_black_list_search_hint = 0x7f110272;

    public final static int em_call_video_request = 0x7f110273;

    public final static int em_call_voice_calling = 0x7f110274;

    public final static int em_call_voice_request = 0x7f110275;

    public final static int em_chat_delete_conversation = 0x7f110276;

    public final static int em_chat_delete_title = 0x7f110277;

    public final static int em_chat_et_hint = 0x7f110278;

    public final static int em_chat_group_authority_transfer = 0x7f110279;

    public final static int em_chat_group_black_manage = 0x7f11027a;

    public final static int em_chat_group_delivery_ack = 0x7f11027b;

    /**
     * The eighteen em_chat_group_detail_ fields take 0x7f11027c through 0x7f11028d. Each _hint
     * variant comes directly after its base name, for example announcement at 0x27c and
     * announcement_hint at 0x27d.
     */
    public final static int em_chat_group_detail_announcement = 0x7f11027c;

    public final static int em_chat_group_detail_announcement_hint = 0x7f11027d;

    public final static int em_chat_group_detail_clear_history = 0x7f11027e;

    public final static int em_chat_group_detail_clear_history_warning = 0x7f11027f;

    public final static int em_chat_group_detail_dissolve = 0x7f110280;

    public final static int em_chat_group_detail_group_member = 0x7f110281;

    public final static int em_chat_group_detail_history = 0x7f110282;

    public final static int em_chat_group_detail_introduction = 0x7f110283;

    public final static int em_chat_group_detail_introduction_hint = 0x7f110284;

    public final static int em_chat_group_detail_member_manage = 0x7f110285;

    public final static int em_chat_group_detail_member_num = 0x7f110286;

    public final static int em_chat_group_detail_name = 0x7f110287;

    public final static int em_chat_group_detail_not_disturb = 0x7f110288;

    public final static int em_chat_group_detail_off_push = 0x7f110289;

    public final static int em_chat_group_detail_refund = 0x7f11028a;

    public final static int em_chat_group_detail_share_file = 0x7f11028b;

    public final static int em_chat_group_detail_title = 0x7f11028c;

    public final static int em_chat_group_detail_top = 0x7f11028d;

    public final static int em_chat_group_invite_group_member = 0x7f11028e;

    public final static int em_chat_group_mute_manage = 0x7f11028f;

    public final static int em_chat_group_read_ack = 0x7f110290;

    public final static int em_chat_group_read_ack_hint = 0x7f110291;

    public final static int em_chat_group_read_ack_send = 0x7f110292;

    public final static int em_chat_group_save = 0x7f110293;

    public final static int em_chat_group_select_contact = 0x7f110294;

    public final static int em_chat_group_select_contact_save = 0x7f110295;

    public final static int em_chat_group_shared_files_upload = 0x7f110296;

    public final static int em_chat_pick_user_title = 0x7f110297;

    /**
     * The eleven em_chat_room_detail_ fields take 0x7f110298 through 0x7f1102a2.
     * em_chat_room_detail_destroy (0x29b) is followed directly by em_chat_room_detail_destroy_info
     * (0x29c).
     */
    public final static int em_chat_room_detail_admins = 0x7f110298;

    public final static int em_chat_room_detail_description = 0x7f110299;

    public final static int em_chat_room_detail_description_hint = 0x7f11029a;

    public final static int em_chat_room_detail_destroy = 0x7f11029b;

    public final static int em_chat_room_detail_destroy_info = 0x7f11029c;

    public final static int em_chat_room_detail_id = 0x7f11029d;

    public final static int em_chat_room_detail_members = 0x7f11029e;

    public final static int em_chat_room_detail_out = 0x7f11029f;

    public final static int em_chat_room_detail_owner = 0x7f1102a0;

    public final static int em_chat_room_detail_room_name = 0x7f1102a1;

    public final static int em_chat_room_detail_title = 0x7f1102a2;

    public final static int em_chat_room_list_search_hint = 0x7f1102a3;

    public final static int em_chat_room_new_name_cannot_be_empty = 0x7f1102a4;

    public final static int em_chat_room_new_name_hint = 0x7f1102a5;

    public final static int em_chat_room_new_profile_hint = 0x7f1102a6;

    public final static int em_chat_room_new_save = 0x7f1102a7;

    public final static int em_chat_room_new_title = 0x7f1102a8;

    public final static int em_common_set_chat_room_set = 0x7f1102a9;

    public final static int em_common_set_group_set = 0x7f1102aa;

    public final static int em_conversation_list_search_hint = 0x7f1102ab;

    public final static int em_conversation_menu_friend = 0x7f1102ac;

    public final static int em_conversation_menu_group = 0x7f1102ad;

    public final static int em_conversation_menu_scan = 0x7f1102ae;

    public final static int em_conversation_menu_search_friend = 0x7f1102af;

    public final static int em_conversation_menu_search_group = 0x7f1102b0;

    public final static int em_conversation_menu_video = 0x7f1102b1;

    public final static int em_conversation_system_notification = 0x7f1102b2;

    public final static int em_delete_sys_msg_error = 0x7f1102b3;

    /**
     * The fourteen em_developer_ fields take 0x7f1102b4 through 0x7f1102c1. The
     * em_developer_appkey_ group sorts inside them by suffix: confirm, delete, self, self_add,
     * warning.
     */
    public final static int em_developer_allow_token = 0x7f1102b4;

    public final static int em_developer_appkey_confirm = 0x7f1102b5;

    public final static int em_developer_appkey_delete = 0x7f1102b6;

    public final static int em_developer_appkey_self = 0x7f1102b7;

    public final static int em_developer_appkey_self_add = 0x7f1102b8;

    public final static int em_developer_appkey_warning = 0x7f1102b9;

    public final static int em_developer_from_server = 0x7f1102ba;

    public final static int em_developer_msg_sort = 0x7f1102bb;

    public final static int em_developer_msg_sort_receive = 0x7f1102bc;

    public final static int em_developer_msg_sort_server = 0x7f1102bd;

    public final static int em_developer_service_result_unfinished = 0x7f1102be;

    public final static int em_developer_upload_to_hx = 0x7f1102bf;

    public final static int em_developer_upload_to_hx_notice = 0x7f1102c0;

    public final static int em_developer_version = 0x7f1102c1;

    public final static int em_dialog_default_title = 0x7f1102c2;

    public final static int em_empty_layout_content = 0x7f1102c3;

    /**
     * em_err_file_not_exist (0x7f1102c4) and em_err_image_android_min_version (0x2c5) come before
     * every em_error_ field (starting at 0x2c6). After "em_err", '_' is lower than 'o'.
     */
    public final static int em_err_file_not_exist = 0x7f1102c4;

    public final static int em_err_image_android_min_version = 0x7f1102c5;

    public final static int em_error_err_unknown = 0x7f1102c6;

    public final static int em_error_group_no_members = 0x7f1102c7;

    public final static int em_error_network_error = 0x7f1102c8;

    public final static int em_error_not_login = 0x7f1102c9;

    public final static int em_error_parse_error = 0x7f1102ca;

    public final static int em_error_user_already_exist = 0x7f1102cb;

    public final static int em_feedback_email_hint = 0x7f1102cc;

    public final static int em_feedback_email_title = 0x7f1102cd;

    public final static int em_feedback_et_hint = 0x7f1102ce;

    public final static int em_feedback_qq_hint = 0x7f1102cf;

    public final static int em_feedback_qq_title = 0x7f1102d0;

    public final static int em_feedback_question_bug = 0x7f1102d1;

    public final static int em_feedback_question_title = 0x7f1102d2;

    /**
     * The em_friend_ fields (0x7f1102d3 to 0x2d5) come before every em_friends_ field (from
     * 0x2d6), because after "em_friend", '_' is lower than 's'. The names differ by one letter,
     * and the compiler treats both as plain ints.
     */
    public final static int em_friend_black_error = 0x7f1102d3;

    public final static int em_friend_error = 0x7f1102d4;

    public final static int em_friend_list_search_hint = 0x7f1102d5;

    public final static int em_friends_av_conference = 0x7f1102d6;

    public final static int em_friends_chat_room = 0x7f1102d7;

    public final static int em_friends_chat_room_contact_title = 0x7f1102d8;

    public final static int em_friends_chat_room_create = 0x7f1102d9;

    public final static int em_friends_detail_add_black = 0x7f1102da;

    public final static int em_friends_detail_add_contact = 0x7f1102db;

    public final static int em_friends_detail_chat = 0x7f1102dc;

    public final static int em_friends_detail_note = 0x7f1102dd;

    public final static int em_friends_detail_title = 0x7f1102de;

    public final static int em_friends_detail_video = 0x7f1102df;

    public final static int em_friends_detail_voice = 0x7f1102e0;

    public final static int em_friends_group_chat = 0x7f1102e1;

    public final static int em_friends_group_contact_manage = 0x7f1102e2;

    public final static int em_friends_group_contact_participate = 0x7f1102e3;

    public final static int em_friends_group_contact_title = 0x7f1102e4;

    public final static int em_friends_group_join = 0x7f1102e5;

    public final static int em_friends_group_public = 0x7f1102e6;

    public final static int em_friends_label = 0x7f1102e7;

    public final static int em_friends_move_into_blacklist_success = 0x7f1102e8;

    public final static int em_friends_move_into_the_blacklist_new = 0x7f1102e9;

    public final static int em_friends_move_out_blacklist_success = 0x7f1102ea;

    public final static int em_friends_move_out_the_blacklist_hint = 0x7f1102eb;

    public final static int em_friends_move_out_the_blacklist_new = 0x7f1102ec;

    public final static int em_friends_new_chat = 0x7f1102ed;

    public final static int em_friends_official_account = 0x7f1102ee;

    public final static int em_group_list_search_hint = 0x7f1102ef;

    /**
     * em_group_max_users is 0x7f1102f0. Next come the four em_group_member_type_ fields at 0x2f1
     * through 0x2f4, and then em_group_members at 0x2f5, since after "member" '_' is lower than
     * 's'.
     */
    public final static int em_group_max_users = 0x7f1102f0;

    public final static int em_group_member_type_admin = 0x7f1102f1;

    public final static int em_group_member_type_member = 0x7f1102f2;

    public final static int em_group_member_type_member_num = 0x7f1102f3;

    public final static int em_group_member_type_title = 0x7f1102f4;

    public final static int em_group_members = 0x7f1102f5;

    /**
     * The nineteen em_group_new_ fields take 0x7f1102f6 through 0x7f110308. em_group_set_max_users
     * at 0x309 closes the em_group_ group.
     */
    public final static int em_group_new_if_public = 0x7f1102f6;

    public final static int em_group_new_if_public_check_hint = 0x7f1102f7;

    public final static int em_group_new_if_public_uncheck_hint = 0x7f1102f8;

    public final static int em_group_new_invite_join_group = 0x7f1102f9;

    public final static int em_group_new_member_limit = 0x7f1102fa;

    public final static int em_group_new_name = 0x7f1102fb;

    public final static int em_group_new_name_cannot_be_empty = 0x7f1102fc;

    public final static int em_group_new_name_hint = 0x7f1102fd;

    public final static int em_group_new_need_owner_approval_check_hint = 0x7f1102fe;

    public final static int em_group_new_need_owner_approval_public = 0x7f1102ff;

    public final static int em_group_new_need_owner_approval_uncheck_hint = 0x7f110300;

    public final static int em_group_new_open_invite = 0x7f110301;

    public final static int em_group_new_open_invite_check_hint = 0x7f110302;

    public final static int em_group_new_open_invite_uncheck_hint = 0x7f110303;

    public final static int em_group_new_profile = 0x7f110304;

    public final static int em_group_new_profile_hint = 0x7f110305;

    public final static int em_group_new_save = 0x7f110306;

    public final static int em_group_new_success = 0x7f110307;

    public final static int em_group_new_title = 0x7f110308;

    public final static int em_group_set_max_users = 0x7f110309;

    /**
     * The twelve em_login_ fields take 0x7f11030a through 0x7f110315. em_login_btn (0x30b) comes
     * before em_login_btn_info_incomplete (0x30c) because it is a prefix of the longer name.
     */
    public final static int em_login_agreement = 0x7f11030a;

    public final static int em_login_btn = 0x7f11030b;

    public final static int em_login_btn_info_incomplete = 0x7f11030c;

    public final static int em_login_failed = 0x7f11030d;

    public final static int em_login_name_hint = 0x7f11030e;

    public final static int em_login_out_hint = 0x7f11030f;

    public final static int em_login_password_hint = 0x7f110310;

    public final static int em_login_token_hint = 0x7f110311;

    public final static int em_login_tv_pwd = 0x7f110312;

    public final static int em_login_tv_register = 0x7f110313;

    public final static int em_login_tv_server_set = 0x7f110314;

    public final static int em_login_tv_token = 0x7f110315;

    public final static int em_main_title_discover = 0x7f110316;

    public final static int em_main_title_friends = 0x7f110317;

    public final static int em_main_title_home = 0x7f110318;

    public final static int em_main_title_me = 0x7f110319;

    public final static int em_map_title = 0x7f11031a;

    public final static int em_notify_agree = 0x7f11031b;

    public final static int em_notify_delete = 0x7f11031c;

    public final static int em_notify_refuse = 0x7f11031d;

    public final static int em_notify_title = 0x7f11031e;

    public final static int em_password_confirm_error = 0x7f11031f;

    public final static int em_privacy_black = 0x7f110320;

    public final static int em_privacy_equipments = 0x7f110321;

    public final static int em_public_group_add = 0x7f110322;

    public final static int em_public_group_information = 0x7f110323;

    public final static int em_public_group_introduce = 0x7f110324;

    public final static int em_public_group_introduce_hint = 0x7f110325;

    public final static int em_public_group_request_to_join = 0x7f110326;

    public final static int em_public_group_verification_information = 0x7f110327;

    public final static int em_register_btn = 0x7f110328;

    public final static int em_register_failed = 0x7f110329;

    public final static int em_register_password_confirm_hint = 0x7f11032a;

    public final static int em_register_privacy_agreement_url = 0x7f11032b;

    public final static int em_register_service_agreement_url = 0x7f11032c;

    public final static int em_register_success = 0x7f11032d;

    public final static int em_search_add_contact = 0x7f11032e;

    public final static int em_search_add_contact_hint = 0x7f11032f;

    public final static int em_search_black = 0x7f110330;

    public final static int em_search_chat = 0x7f110331;

    public final static int em_search_chat_room = 0x7f110332;

    public final static int em_search_contact = 0x7f110333;

    public final static int em_search_conversation = 0x7f110334;

    public final static int em_search_group = 0x7f110335;

    public final static int em_search_group_chat = 0x7f110336;

    public final static int em_search_group_public = 0x7f110337;

    public final static int em_search_group_public_hint = 0x7f110338;

    public final static int em_search_text_hint = 0x7f110339;

    public final static int em_send_forward_msg_success = 0x7f11033a;

    /**
     * The sixteen em_server_set_ fields take 0x7f11033b through 0x7f11034a.
     * em_server_set_button_reset_text (0x33e) comes before em_server_set_button_text (0x33f)
     * because 'r' is lower than 't'.
     */
    public final static int em_server_set_apns_cert_name = 0x7f11033b;

    public final static int em_server_set_appkey = 0x7f11033c;

    public final static int em_server_set_appkey_empty_hint = 0x7f11033d;

    public final static int em_server_set_button_reset_text = 0x7f11033e;

    public final static int em_server_set_button_text = 0x7f11033f;

    public final static int em_server_set_dialog_reset = 0x7f110340;

    public final static int em_server_set_https_set = 0x7f110341;

    public final static int em_server_set_im_port_empty_hint = 0x7f110342;

    public final static int em_server_set_im_server_empty_hint = 0x7f110343;

    public final static int em_server_set_rest_server_address = 0x7f110344;

    public final static int em_server_set_rest_server_empty_hint = 0x7f110345;

    public final static int em_server_set_server_address = 0x7f110346;

    public final static int em_server_set_server_hint = 0x7f110347;

    public final static int em_server_set_server_port = 0x7f110348;

    public final static int em_server_set_specify_server = 0x7f110349;

    public final static int em_server_set_title = 0x7f11034a;

    public final static int em_set_common_set = 0x7f11034b;

    public final static int em_set_message_set = 0x7f11034c;

    public final static int em_set_privacy = 0x7f11034d;

    public final static int em_set_security = 0x7f11034e;

    public final static int em_single_call_type = 0x7f11034f;

    public final static int em_single_clear_history = 0x7f110350;

    public final static int em_single_conversation_top = 0x7f110351;

    public final static int em_single_search_history = 0x7f110352;

    public final static int em_single_set_title = 0x7f110353;

    public final static int em_user_detail_avatar = 0x7f110354;

    public final static int em_user_detail_id = 0x7f110355;

    public final static int em_user_detail_nickname = 0x7f110356;

    public final static int em_user_detail_title = 0x7f110357;

    /**
     * email_digits (0x7f110358) comes right after em_user_detail_title (0x7f110357), the last em_
     * field. After "em", '_' (0x5F) is lower than 'a' (0x61), so the whole em_ block sorts ahead
     * of it.
     */
    public final static int email_digits = 0x7f110358;

    public final static int emojicon_test_name = 0x7f110359;

    public final static int error_icon_content_description = 0x7f11035a;

    public final static int exit = 0x7f11035b;

    public final static int exposed_dropdown_menu_content_description = 0x7f11035c;

    public final static int fab_transformation_scrim_behavior = 0x7f11035d;

    public final static int fab_transformation_sheet_behavior = 0x7f11035e;

    public final static int finish = 0x7f110360;

    public final static int forward = 0x7f110368;

    /**
     * forward is 0x7f110368. The seven found_ fields follow by ones, from 0x369 to 0x36f, and fps
     * comes after them at 0x370.
     */
    public final static int found_camera_title = 0x7f110369;

    public final static int found_most_9images = 0x7f11036a;

    public final static int found_most_9videos = 0x7f11036b;

    public final static int found_not_selected_together = 0x7f11036c;

    public final static int found_select_one = 0x7f11036d;

    public final static int found_select_video_one = 0x7f11036e;

    public final static int found_video_short = 0x7f11036f;

    public final static int fps = 0x7f110370;

    /**
     * group_name is 0x7f1103a0, 0x30 = 48 above fps (0x370), with no field declared between them.
     * group_owner follows at 0x3a1.
     */
    public final static int group_name = 0x7f1103a0;

    public final static int group_owner = 0x7f1103a1;

    /**
     * guide_begin_now and guide_begin_use have literal values, so they are compile-time constants.
     * That is unlike the guide_content_ and guide_title_ fields further down, which are assigned
     * in the static initializer.
     */
    public final static int guide_begin_now = 0x7f1103a2;

    public final static int guide_begin_use = 0x7f1103a3;

    /**
     * This field is declared without an initializer, so it is not a constant variable. Its value,
     * 0x7f1103a4, is assigned in the static initializer. As a result, it cannot be a switch case
     * label or an annotation value, it is not copied into callers at compile time, and the first
     * read of it runs class initialization first.
     */
    public final static int guide_content_1;

    public final static int guide_content_2;

    public final static int guide_content_3;

    /**
     * guide_jump (0x7f1103a7) is a literal constant placed between guide_content_3 (0x3a6) and
     * guide_title_1 (0x3a8). A switch could use guide_jump as a case label, but not the
     * initializer-assigned guide_ fields on either side of it.
     */
    public final static int guide_jump = 0x7f1103a7;

    /**
     * Like the guide_content_ fields, the three guide_title_ fields get their values, 0x7f1103a8
     * through 0x7f1103aa, from the static initializer. has_been_send follows at 0x3ab, so the
     * ascending order also holds across the fields assigned that way.
     */
    public final static int guide_title_1;

    public final static int guide_title_2;

    public final static int guide_title_3;

    public final static int has_been_send = 0x7f1103ab;

    public final static int hide_bottom_view_on_scroll_behavior = 0x7f1103ad;

    /**
     * Thirty hms_ fields fill 0x7f1103af through 0x7f1103cc with no gaps. hms_check_no_update
     * (0x3b7) comes before hms_checking (0x3b8) because after "hms_check", '_' is lower than 'i'.
     */
    public final static int hms_abort = 0x7f1103af;

    public final static int hms_abort_message = 0x7f1103b0;

    public final static int hms_base_google = 0x7f1103b1;

    public final static int hms_base_vmall = 0x7f1103b2;

    public final static int hms_bindfaildlg_message = 0x7f1103b3;

    public final static int hms_bindfaildlg_title = 0x7f1103b4;

    public final static int hms_cancel = 0x7f1103b5;

    public final static int hms_check_failure = 0x7f1103b6;

    public final static int hms_check_no_update = 0x7f1103b7;

    public final static int hms_checking = 0x7f1103b8;

    public final static int hms_confirm = 0x7f1103b9;

    public final static int hms_download_failure = 0x7f1103ba;

    public final static int hms_download_no_space = 0x7f1103bb;

    public final static int hms_download_retry = 0x7f1103bc;

    /**
     * hms_downloading (0x3bd) is followed by hms_downloading_loading (0x3be) and
     * hms_downloading_new (0x3bf). The shortest name comes first, and the suffixes are then
     * ordered by letter.
     */
    public final static int hms_downloading = 0x7f1103bd;

    public final static int hms_downloading_loading = 0x7f1103be;

    public final static int hms_downloading_new = 0x7f1103bf;

    public final static int hms_gamebox_name = 0x7f1103c0;

    public final static int hms_install = 0x7f1103c1;

    public final static int hms_install_message = 0x7f1103c2;

    public final static int hms_push_channel = 0x7f1103c3;

    public final static int hms_push_google = 0x7f1103c4;

    public final static int hms_push_vmall = 0x7f1103c5;

    public final static int hms_retry = 0x7f1103c6;

    public final static int hms_update = 0x7f1103c7;

    public final static int hms_update_continue = 0x7f1103c8;

    public final static int hms_update_message = 0x7f1103c9;

    public final static int hms_update_message_new = 0x7f1103ca;

    public final static int hms_update_nettype = 0x7f1103cb;

    public final static int hms_update_title = 0x7f1103cc;

    /**
     * The home_msg_ fields run by ones from 0x7f1103d3 to 0x3d9. After that, home_msg_location
     * skips to 0x3dc, three higher, and the rest continue by ones to home_msg_video at 0x3e5.
     */
    public final static int home_msg_album = 0x7f1103d3;

    public final static int home_msg_camera = 0x7f1103d4;

    public final static int home_msg_card = 0x7f1103d5;

    public final static int home_msg_custom = 0x7f1103d6;

    public final static int home_msg_custom_tip = 0x7f1103d7;

    public final static int home_msg_file = 0x7f1103d8;

    public final static int home_msg_finish_service = 0x7f1103d9;

    public final static int home_msg_location = 0x7f1103dc;

    public final static int home_msg_online_customer = 0x7f1103dd;

    public final static int home_msg_record_down_say = 0x7f1103de;

    public final static int home_msg_record_tip = 0x7f1103df;

    public final static int home_msg_record_up_cancel = 0x7f1103e0;

    public final static int home_msg_record_up_done = 0x7f1103e1;

    public final static int home_msg_returning = 0x7f1103e2;

    public final static int home_msg_send = 0x7f1103e3;

    public final static int home_msg_title = 0x7f1103e4;

    public final static int home_msg_video = 0x7f1103e5;

    public final static int icon_content_description = 0x7f1103ea;

    public final static int ijkplayer_dummy = 0x7f1103ec;

    public final static int indicator_color_error = 0x7f1103ee;

    public final static int input_new_nick_hint = 0x7f1103ef;

    public final static int invite_join_group = 0x7f1103f0;

    public final static int item_view_role_description = 0x7f1103f1;

    /**
     * The four jg_channel_name_p_ fields are consecutive, from 0x7f1103f2 to 0x3f5, and their
     * suffixes are in alphabetical order: default, high, low, min.
     */
    public final static int jg_channel_name_p_default = 0x7f1103f2;

    public final static int jg_channel_name_p_high = 0x7f1103f3;

    public final static int jg_channel_name_p_low = 0x7f1103f4;

    public final static int jg_channel_name_p_min = 0x7f1103f5;

    public final static int load_cost = 0x7f1103f6;

    public final static int loading = 0x7f1103f7;

    /**
     * The four main_ fields are 0x7f110434, 0x435, 0x465 and 0x468, steps of 1, 48 and 3.
     * main_friend itself is 61 above loading (0x3f7).
     */
    public final static int main_friend = 0x7f110434;

    public final static int main_home = 0x7f110435;

    public final static int main_name = 0x7f110465;

    public final static int main_set = 0x7f110468;

    /**
     * Fifteen material_ fields fill 0x7f110469 through 0x7f110477 with no gaps.
     * material_slider_range_end (0x46f) comes before material_slider_range_start (0x470) because
     * 'e' is lower than 's'.
     */
    public final static int material_clock_display_divider = 0x7f110469;

    public final static int material_clock_toggle_content_description = 0x7f11046a;

    public final static int material_hour_selection = 0x7f11046b;

    public final static int material_hour_suffix = 0x7f11046c;

    public final static int material_minute_selection = 0x7f11046d;

    public final static int material_minute_suffix = 0x7f11046e;

    public final static int material_slider_range_end = 0x7f11046f;

    public final static int material_slider_range_start = 0x7f110470;

    public final static int material_timepicker_am = 0x7f110471;

    public final static int material_timepicker_clock_mode_description = 0x7f110472;

    public final static int material_timepicker_hour = 0x7f110473;

    public final static int material_timepicker_minute = 0x7f110474;

    public final static int material_timepicker_pm = 0x7f110475;

    public final static int material_timepicker_select_time = 0x7f110476;

    public final static int material_timepicker_text_input_mode_description = 0x7f110477;

    public final static int media_information = 0x7f110478;

    /**
     * Seventeen mi_ fields fill 0x7f11049e through 0x7f1104ae. The three fields with a double
     * underscore come first, because the second '_' (0x5F) is lower than any lowercase letter that
     * follows "mi_" in the other names.
     */
    public final static int mi__selected_audio_track = 0x7f11049e;

    public final static int mi__selected_subtitle_track = 0x7f11049f;

    public final static int mi__selected_video_track = 0x7f1104a0;

    public final static int mi_bit_rate = 0x7f1104a1;

    public final static int mi_channels = 0x7f1104a2;

    public final static int mi_codec = 0x7f1104a3;

    public final static int mi_frame_rate = 0x7f1104a4;

    public final static int mi_language = 0x7f1104a5;

    public final static int mi_length = 0x7f1104a6;

    public final static int mi_media = 0x7f1104a7;

    public final static int mi_pixel_format = 0x7f1104a8;

    public final static int mi_player = 0x7f1104a9;

    public final static int mi_profile_level = 0x7f1104aa;

    public final static int mi_resolution = 0x7f1104ab;

    public final static int mi_sample_rate = 0x7f1104ac;

    public final static int mi_stream_fmt1 = 0x7f1104ad;

    public final static int mi_type = 0x7f1104ae;

    /**
     * The msg_ fields are spaced unevenly: 0x7f1104b5, 0x4b9, 0x4ba, 0x4bd, and then msg_setting_
     * from 0x4c0 to 0x4c4 by ones.
     */
    public final static int msg_conference_invite = 0x7f1104b5;

    public final static int msg_group_qrcode = 0x7f1104b9;

    public final static int msg_live_invite = 0x7f1104ba;

    public final static int msg_please_input = 0x7f1104bd;

    public final static int msg_setting_black = 0x7f1104c0;

    public final static int msg_setting_clear = 0x7f1104c1;

    public final static int msg_setting_darao = 0x7f1104c2;

    public final static int msg_setting_group_name = 0x7f1104c3;

    public final static int msg_setting_report = 0x7f1104c4;

    /**
     * Thirty-five mtrl_ fields fill 0x7f1104c5 through 0x7f1104e7 with no gaps. The 31
     * mtrl_picker_ fields start at 0x4c9, after four badge, chip and exceed fields.
     */
    public final static int mtrl_badge_numberless_content_description = 0x7f1104c5;

    public final static int mtrl_chip_close_icon_content_description = 0x7f1104c6;

    public final static int mtrl_exceed_max_badge_number_content_description = 0x7f1104c7;

    public final static int mtrl_exceed_max_badge_number_suffix = 0x7f1104c8;

    public final static int mtrl_picker_a11y_next_month = 0x7f1104c9;

    public final static int mtrl_picker_a11y_prev_month = 0x7f1104ca;

    public final static int mtrl_picker_announce_current_selection = 0x7f1104cb;

    public final static int mtrl_picker_cancel = 0x7f1104cc;

    public final static int mtrl_picker_confirm = 0x7f1104cd;

    public final static int mtrl_picker_date_header_selected = 0x7f1104ce;

    public final static int mtrl_picker_date_header_title = 0x7f1104cf;

    public final static int mtrl_picker_date_header_unselected = 0x7f1104d0;

    public final static int mtrl_picker_day_of_week_column_header = 0x7f1104d1;

    public final static int mtrl_picker_invalid_format = 0x7f1104d2;

    public final static int mtrl_picker_invalid_format_example = 0x7f1104d3;

    public final static int mtrl_picker_invalid_format_use = 0x7f1104d4;

    public final static int mtrl_picker_invalid_range = 0x7f1104d5;

    public final static int mtrl_picker_navigate_to_year_description = 0x7f1104d6;

    public final static int mtrl_picker_out_of_range = 0x7f1104d7;

    public final static int mtrl_picker_range_header_only_end_selected = 0x7f1104d8;

    public final static int mtrl_picker_range_header_only_start_selected = 0x7f1104d9;

    public final static int mtrl_picker_range_header_selected = 0x7f1104da;

    public final static int mtrl_picker_range_header_title = 0x7f1104db;

    public final static int mtrl_picker_range_header_unselected = 0x7f1104dc;

    public final static int mtrl_picker_save = 0x7f1104dd;

    public final static int mtrl_picker_text_input_date_hint = 0x7f1104de;

    public final static int mtrl_picker_text_input_date_range_end_hint = 0x7f1104df;

    public final static int mtrl_picker_text_input_date_range_start_hint = 0x7f1104e0;

    public final static int mtrl_picker_text_input_day_abbr = 0x7f1104e1;

    public final static int mtrl_picker_text_input_month_abbr = 0x7f1104e2;

    public final static int mtrl_picker_text_input_year_abbr = 0x7f1104e3;

    public final static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1104e4;

    public final static int mtrl_picker_toggle_to_day_selection = 0x7f1104e5;

    public final static int mtrl_picker_toggle_to_text_input_mode = 0x7f1104e6;

    public final static int mtrl_picker_toggle_to_year_selection = 0x7f1104e7;

    /**
     * Twenty-six multi_device_ fields fill 0x7f1104e8 through 0x7f110501. The five contact_ fields
     * come first, at 0x4e8 to 0x4ec. The twenty group_ fields follow, at 0x4ed to 0x500. The
     * single logged_in_device field sits at 0x501.
     */
    public final static int multi_device_contact_accept = 0x7f1104e8;

    public final static int multi_device_contact_add = 0x7f1104e9;

    public final static int multi_device_contact_allow = 0x7f1104ea;

    public final static int multi_device_contact_ban = 0x7f1104eb;

    public final static int multi_device_contact_decline = 0x7f1104ec;

    public final static int multi_device_group_add_admin = 0x7f1104ed;

    public final static int multi_device_group_add_mute = 0x7f1104ee;

    public final static int multi_device_group_allow = 0x7f1104ef;

    public final static int multi_device_group_apply = 0x7f1104f0;

    public final static int multi_device_group_apply_accept = 0x7f1104f1;

    public final static int multi_device_group_apply_decline = 0x7f1104f2;

    public final static int multi_device_group_assign_owner = 0x7f1104f3;

    public final static int multi_device_group_ban = 0x7f1104f4;

    public final static int multi_device_group_block = 0x7f1104f5;

    public final static int multi_device_group_create = 0x7f1104f6;

    public final static int multi_device_group_destroy = 0x7f1104f7;

    public final static int multi_device_group_invite = 0x7f1104f8;

    public final static int multi_device_group_invite_accept = 0x7f1104f9;

    public final static int multi_device_group_invite_decline = 0x7f1104fa;

    public final static int multi_device_group_join = 0x7f1104fb;

    public final static int multi_device_group_kick = 0x7f1104fc;

    public final static int multi_device_group_leave = 0x7f1104fd;

    public final static int multi_device_group_remove_admin = 0x7f1104fe;

    public final static int multi_device_group_remove_mute = 0x7f1104ff;

    public final static int multi_device_group_unblock = 0x7f110500;

    public final static int multi_device_logged_in_device_kick_item = 0x7f110501;

    /**
     * new_message_notify (0x7f110503) comes before newnotify (0x7f110504) because after "new", '_'
     * is lower than 'n'.
     */
    public final static int new_message_notify = 0x7f110503;

    public final static int newnotify = 0x7f110504;

    public final static int nickname_description = 0x7f110505;

    public final static int no_url = 0x7f110507;

    /**
     * The four offline_ fields take 0x7f110522 through 0x7f110525. They start 0x1b = 27 above
     * no_url (0x507).
     */
    public final static int offline_call_push = 0x7f110522;

    public final static int offline_default_time_range = 0x7f110523;

    public final static int offline_push_no_disturb = 0x7f110524;

    public final static int offline_time_rang_error = 0x7f110525;

    /**
     * password (0x7f110571) comes first as the shortest name, then password_digits (0x572) and
     * password_toggle_content_description (0x573). The four path_ fields continue the run from
     * 0x574 to 0x577.
     */
    public final static int password = 0x7f110571;

    public final static int password_digits = 0x7f110572;

    public final static int password_toggle_content_description = 0x7f110573;

    public final static int path_password_eye = 0x7f110574;

    public final static int path_password_eye_mask_strike_through = 0x7f110575;

    public final static int path_password_eye_mask_visible = 0x7f110576;

    public final static int path_password_strike_through = 0x7f110577;

    /**
     * The eight pickerview_ fields take 0x7f110596 through 0x7f11059d. pickerview_minutes (0x599)
     * comes before pickerview_month (0x59a) because 'i' is lower than 'o'. The order is
     * alphabetical, not the order of time units.
     */
    public final static int pickerview_cancel = 0x7f110596;

    public final static int pickerview_day = 0x7f110597;

    public final static int pickerview_hours = 0x7f110598;

    public final static int pickerview_minutes = 0x7f110599;

    public final static int pickerview_month = 0x7f11059a;

    public final static int pickerview_seconds = 0x7f11059b;

    public final static int pickerview_submit = 0x7f11059c;

    public final static int pickerview_year = 0x7f11059d;

    /**
     * Forty-three pref_ fields fill 0x7f1105a2 through 0x7f1105cc with no gaps. There are fourteen
     * pref_key_ fields, at 0x5a2 to 0x5af.
     */
    public final static int pref_key_enable_background_play = 0x7f1105a2;

    public final static int pref_key_enable_detached_surface_texture = 0x7f1105a3;

    public final static int pref_key_enable_no_view = 0x7f1105a4;

    public final static int pref_key_enable_surface_view = 0x7f1105a5;

    public final static int pref_key_enable_texture_view = 0x7f1105a6;

    public final static int pref_key_last_directory = 0x7f1105a7;

    public final static int pref_key_media_codec_handle_resolution_change = 0x7f1105a8;

    public final static int pref_key_pixel_format = 0x7f1105a9;

    public final static int pref_key_player = 0x7f1105aa;

    public final static int pref_key_using_android_player = 0x7f1105ab;

    public final static int pref_key_using_media_codec = 0x7f1105ac;

    public final static int pref_key_using_media_codec_auto_rotate = 0x7f1105ad;

    public final static int pref_key_using_mediadatasource = 0x7f1105ae;

    public final static int pref_key_using_opensl_es = 0x7f1105af;

    /**
     * The eleven pref_summary_ fields continue directly from the pref_key_ fields, at 0x7f1105b0
     * through 0x5ba.
     */
    public final static int pref_summary_enable_background_play = 0x7f1105b0;

    public final static int pref_summary_enable_detached_surface_texture = 0x7f1105b1;

    public final static int pref_summary_enable_no_view = 0x7f1105b2;

    public final static int pref_summary_enable_surface_view = 0x7f1105b3;

    public final static int pref_summary_enable_texture_view = 0x7f1105b4;

    public final static int pref_summary_media_codec_handle_resolution_change = 0x7f1105b5;

    public final static int pref_summary_using_android_player = 0x7f1105b6;

    public final static int pref_summary_using_media_codec = 0x7f1105b7;

    public final static int pref_summary_using_media_codec_auto_rotate = 0x7f1105b8;

    public final static int pref_summary_using_mediadatasource = 0x7f1105b9;

    public final static int pref_summary_using_opensl_es = 0x7f1105ba;

    /**
     * The eighteen pref_title_ fields close the pref_ run, at 0x7f1105bb through 0x5cc.
     * pref_title_media_codec_handle_resolution_change (0x5c3) sits between
     * pref_title_ijkplayer_video and pref_title_misc because of the letters 'i' < 'm' and "med" <
     * "mis".
     */
    public final static int pref_title_enable_background_play = 0x7f1105bb;

    public final static int pref_title_enable_detached_surface_texture = 0x7f1105bc;

    public final static int pref_title_enable_no_view = 0x7f1105bd;

    public final static int pref_title_enable_surface_view = 0x7f1105be;

    public final static int pref_title_enable_texture_view = 0x7f1105bf;

    public final static int pref_title_general = 0x7f1105c0;

    public final static int pref_title_ijkplayer_audio = 0x7f1105c1;

    public final static int pref_title_ijkplayer_video = 0x7f1105c2;

    public final static int pref_title_media_codec_handle_resolution_change = 0x7f1105c3;

    public final static int pref_title_misc = 0x7f1105c4;

    public final static int pref_title_pixel_format = 0x7f1105c5;

    public final static int pref_title_player = 0x7f1105c6;

    public final static int pref_title_render_view = 0x7f1105c7;

    public final static int pref_title_using_android_player = 0x7f1105c8;

    public final static int pref_title_using_media_codec = 0x7f1105c9;

    public final static int pref_title_using_media_codec_auto_rotate = 0x7f1105ca;

    public final static int pref_title_using_mediadatasource = 0x7f1105cb;

    public final static int pref_title_using_opensl_es = 0x7f1105cc;

    /**
     * The sixteen push_ fields take 0x7f1105ce through 0x7f1105dd. push_no_disturb (0x5d6) comes
     * before push_no_disturb_off and push_no_disturb_on, and "off" comes before "on" because 'f'
     * is lower than 'n'.
     */
    public final static int push_cat_body = 0x7f1105ce;

    public final static int push_cat_head = 0x7f1105cf;

    public final static int push_incoming_call = 0x7f1105d0;

    public final static int push_message_show_detail = 0x7f1105d1;

    public final static int push_message_style_simple = 0x7f1105d2;

    public final static int push_message_style_summary = 0x7f1105d3;

    public final static int push_message_style_title = 0x7f1105d4;

    public final static int push_nick = 0x7f1105d5;

    public final static int push_no_disturb = 0x7f1105d6;

    public final static int push_no_disturb_off = 0x7f1105d7;

    public final static int push_no_disturb_on = 0x7f1105d8;

    public final static int push_only_on = 0x7f1105d9;

    public final static int push_save_failed = 0x7f1105da;

    public final static int push_saving_settings = 0x7f1105db;

    public final static int push_settings = 0x7f1105dc;

    public final static int push_use_fcm = 0x7f1105dd;

    public final static int quiting_the_chat_room = 0x7f1105de;

    /**
     * recall is 0x7f110618, 0x3a = 58 above quiting_the_chat_room (0x5de). recent follows at
     * 0x619, and refuse_join_group skips one to 0x61b.
     */
    public final static int recall = 0x7f110618;

    public final static int recent = 0x7f110619;

    public final static int refuse_join_group = 0x7f11061b;

    public final static int replay = 0x7f110635;

    public final static int request = 0x7f11063c;

    public final static int required = 0x7f11063d;

    public final static int resend = 0x7f11063e;

    public final static int reserve_parking_cancel = 0x7f11063f;

    public final static int sample = 0x7f110656;

    public final static int save = 0x7f110657;

    /**
     * search (0x7f110659) is directly followed by search_menu_title (0x65a). seek_cost (0x65b)
     * comes before seek_load_cost (0x65c) because after "seek_", 'c' is lower than 'l'.
     */
    public final static int search = 0x7f110659;

    public final static int search_menu_title = 0x7f11065a;

    public final static int seek_cost = 0x7f11065b;

    public final static int seek_load_cost = 0x7f11065c;

    public final static int send_the_request_is = 0x7f11065d;

    public final static int set_autodownload_thumbnail = 0x7f11065e;

    public final static int set_transfer_file_by_userself = 0x7f11065f;

    /**
     * settings (0x7f110660) comes after set_transfer_file_by_userself (0x65f) because after "set",
     * '_' (0x5F) is lower than 't' (0x74).
     */
    public final static int settings = 0x7f110660;

    public final static int shake = 0x7f110661;

    public final static int share_screen_ongoing = 0x7f110662;

    public final static int show_info = 0x7f110665;

    /**
     * Thirty-nine signin_ fields fill 0x7f11066d through 0x7f110693 with no gaps. signin_phone
     * (0x685) comes before signin_phonecode_sended (0x688) because the names with an underscore
     * after "phone" sort first.
     */
    public final static int signin_code = 0x7f11066d;

    public final static int signin_confirm_password = 0x7f11066e;

    public final static int signin_forget_password = 0x7f11066f;

    public final static int signin_getcode = 0x7f110670;

    public final static int signin_getcode_regist_tip = 0x7f110671;

    public final static int signin_hello = 0x7f110672;

    public final static int signin_input_code = 0x7f110673;

    public final static int signin_input_password = 0x7f110674;

    public final static int signin_input_password_validate = 0x7f110675;

    public final static int signin_input_phone = 0x7f110676;

    public final static int signin_input_phone_code = 0x7f110677;

    public final static int signin_login = 0x7f110678;

    public final static int signin_login_error = 0x7f110679;

    public final static int signin_login_protocol = 0x7f11067a;

    public final static int signin_login_protocol_tip1 = 0x7f11067b;

    public final static int signin_login_protocol_tip2 = 0x7f11067c;

    public final static int signin_new_password = 0x7f11067d;

    public final static int signin_next = 0x7f11067e;

    public final static int signin_origin_password = 0x7f11067f;

    public final static int signin_password = 0x7f110680;

    public final static int signin_password_confirm = 0x7f110681;

    public final static int signin_password_login = 0x7f110682;

    public final static int signin_password_not_same = 0x7f110683;

    public final static int signin_password_reset_success = 0x7f110684;

    public final static int signin_phone = 0x7f110685;

    public final static int signin_phone_error = 0x7f110686;

    public final static int signin_phone_login = 0x7f110687;

    public final static int signin_phonecode_sended = 0x7f110688;

    public final static int signin_regist = 0x7f110689;

    public final static int signin_regist_areen = 0x7f11068a;

    public final static int signin_regist_areen_protocol = 0x7f11068b;

    public final static int signin_regist_login = 0x7f11068c;

    public final static int signin_regist_short = 0x7f11068d;

    public final static int signin_reset_password = 0x7f11068e;

    public final static int signin_reset_password_tip = 0x7f11068f;

    public final static int signin_reset_psd = 0x7f110690;

    public final static int signin_submit = 0x7f110691;

    public final static int signin_title = 0x7f110692;

    public final static int signin_wechat = 0x7f110693;

    /**
     * Seventeen srl_ fields fill 0x7f1106e1 through 0x7f1106f1. The seven srl_footer_ fields take
     * 0x6e3 to 0x6e9, and the eight srl_header_ fields take 0x6ea to 0x6f1.
     */
    public final static int srl_component_falsify = 0x7f1106e1;

    public final static int srl_content_empty = 0x7f1106e2;

    public final static int srl_footer_failed = 0x7f1106e3;

    public final static int srl_footer_finish = 0x7f1106e4;

    public final static int srl_footer_loading = 0x7f1106e5;

    public final static int srl_footer_nothing = 0x7f1106e6;

    public final static int srl_footer_pulling = 0x7f1106e7;

    public final static int srl_footer_refreshing = 0x7f1106e8;

    public final static int srl_footer_release = 0x7f1106e9;

    public final static int srl_header_failed = 0x7f1106ea;

    public final static int srl_header_finish = 0x7f1106eb;

    public final static int srl_header_loading = 0x7f1106ec;

    public final static int srl_header_pulling = 0x7f1106ed;

    public final static int srl_header_refreshing = 0x7f1106ee;

    public final static int srl_header_release = 0x7f1106ef;

    public final static int srl_header_secondary = 0x7f1106f0;

    public final static int srl_header_update = 0x7f1106f1;

    public final static int status_bar_notification_info_overflow = 0x7f1106f2;

    public final static int submit = 0x7f1106f3;

    public final static int system_default_channel = 0x7f1106f4;

    public final static int tcp_speed = 0x7f1106f5;

    public final static int the_current_chat_room_destroyed = 0x7f1106fd;

    /**
     * The six tips_ fields take 0x7f1106fe through 0x7f110703. tips_not_wifi is followed directly
     * by tips_not_wifi_cancel and tips_not_wifi_confirm, shortest name first.
     */
    public final static int tips_desk_share = 0x7f1106fe;

    public final static int tips_invite_to_join = 0x7f1106ff;

    public final static int tips_not_wifi = 0x7f110700;

    public final static int tips_not_wifi_cancel = 0x7f110701;

    public final static int tips_not_wifi_confirm = 0x7f110702;

    public final static int tips_select_contacts_first = 0x7f110703;

    public final static int title_live = 0x7f110704;

    public final static int title_msg_typing = 0x7f110705;

    /**
     * The three toggle_ fields (0x7f110706 to 0x708) and tracks (0x709) are consecutive. The next
     * group starts six higher, at 0x70f.
     */
    public final static int toggle_player = 0x7f110706;

    public final static int toggle_ratio = 0x7f110707;

    public final static int toggle_render = 0x7f110708;

    public final static int tracks = 0x7f110709;

    /**
     * Twenty-four upsdk_ fields fill 0x7f11070f through 0x7f110726 with no gaps.
     * upsdk_app_dl_installing comes before upsdk_app_download_info_new because after
     * "upsdk_app_d", 'l' followed by '_' is compared with 'o', and 'l' is lower.
     */
    public final static int upsdk_app_dl_installing = 0x7f11070f;

    public final static int upsdk_app_download_info_new = 0x7f110710;

    public final static int upsdk_app_size = 0x7f110711;

    public final static int upsdk_app_version = 0x7f110712;

    public final static int upsdk_cancel = 0x7f110713;

    public final static int upsdk_checking_update_prompt = 0x7f110714;

    public final static int upsdk_choice_update = 0x7f110715;

    public final static int upsdk_connect_server_fail_prompt_toast = 0x7f110716;

    public final static int upsdk_detail = 0x7f110717;

    public final static int upsdk_getting_message_fail_prompt_toast = 0x7f110718;

    public final static int upsdk_install = 0x7f110719;

    public final static int upsdk_no_available_network_prompt_toast = 0x7f11071a;

    public final static int upsdk_ota_app_name = 0x7f11071b;

    public final static int upsdk_ota_cancel = 0x7f11071c;

    public final static int upsdk_ota_force_cancel_new = 0x7f11071d;

    public final static int upsdk_ota_notify_updatebtn = 0x7f11071e;

    public final static int upsdk_ota_title = 0x7f11071f;

    public final static int upsdk_storage_utils = 0x7f110720;

    public final static int upsdk_store_url = 0x7f110721;

    public final static int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f110722;

    public final static int upsdk_third_app_dl_install_failed = 0x7f110723;

    public final static int upsdk_third_app_dl_sure_cancel_download = 0x7f110724;

    public final static int upsdk_update_check_no_new_version = 0x7f110725;

    public final static int upsdk_updating = 0x7f110726;

    /**
     * username is 0x7f1107ab, 0x85 = 133 above upsdk_updating (0x726). v_cache (0x7ac) and vdec
     * (0x7ad) follow by ones.
     */
    public final static int username = 0x7f1107ab;

    public final static int v_cache = 0x7f1107ac;

    public final static int vdec = 0x7f1107ad;

    /**
     * version_download_again (0x7f1107b2) and version_upgrade_now (0x7b3) are neighbours.
     * video_loading_failed then jumps 0x32 = 50 to 0x7e5, and voice and the two were_ fields
     * follow by ones.
     */
    public final static int version_download_again = 0x7f1107b2;

    public final static int version_upgrade_now = 0x7f1107b3;

    public final static int video_loading_failed = 0x7f1107e5;

    public final static int voice = 0x7f1107e6;

    public final static int were_mentioned = 0x7f1107e7;

    public final static int were_not_send_msg = 0x7f1107e8;

    /**
     * yangshengqi, at 0x7f1107ec, is the highest value in the table and four above
     * were_not_send_msg (0x7e8).
     */
    public final static int yangshengqi = 0x7f1107ec;

    static {
        // The static initializer runs once, during class initialization, before any read of the
        // six guide_ fields below can finish. Each assignment gives a blank final field its only
        // value. Leaving one of them unassigned would stop the class from compiling.
        guide_content_1 = 0x7f1103a4;
        guide_content_2 = 0x7f1103a5;
        guide_content_3 = 0x7f1103a6;
        // These three values, 0x7f1103a8 through 0x7f1103aa, are one apart here, just as
        // guide_content_1 + 1 equals guide_content_2 (0x7f1103a4 + 1 = 0x7f1103a5). Nothing in the
        // class ties the fields together that way, so each one should be read by name.
        guide_title_1 = 0x7f1103a8;
        guide_title_2 = 0x7f1103a9;
        guide_title_3 = 0x7f1103aa;
    }

    /**
     * This is the only constructor, and it is private, so no other class can create an R$string.
     * Together with the final class modifier, it leaves the static fields as the only way to use
     * this class.
     */
    private R$string() {
    }
}
