/*
 * Builds the system notifications for friend requests, rejections, confirmations, server errors
 * and chat requests. Each method picks the Intent a tap opens, then calls
 * ViewModelFactories.showNotification with a per-type number, an icon, a ticker, a title and a
 * body, plus two true flags. Ticker and body templates come from string resources and are filled
 * through MessageFormat, so a {0} placeholder receives the nickname. A null nickname prints as the
 * text null, and single quotes in a template act as escapes.
 */
package app.chat.notify;

import android.content.Context;
import android.content.Intent;

import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;

import personal.enterprise.api.ViewModelFactories;

/**
 * 好友请求、实时聊天等系统通知的显示方法。
 */

public class NotificationHelper
{
    // 显示"XXX拒绝了你成为好友"的通知（含处理结果的详情APP页面）
    public static void showFriendRejectNotification(Context ctx, RosterElementEntity toroforElement) {
        // Tapping opens the friend info screen built from the rejecting user's roster entry.
        Intent intent = ViewModelFactories.createFriendInfoIntent(ctx, toroforElement);
        ViewModelFactories.showNotification(4, ctx, intent, R.drawable.main_alarms_sns_addfriendreject2r_message_icon, MessageFormat.format(ctx.getResources().getString(R.string.notification_sns_add_friend_reject_ticker_text), toroforElement.getNickname()), ctx.getResources().getString(R.string.notification_sns_add_friend_reject_info_title), MessageFormat.format(ctx.getResources().getString(R.string.notification_sns_add_friend_reject_info_text), toroforElement.getNickname()), true, true);
    }

    // 显示"XXX请求加您为好友"的通知（含处理结果的详情APP页面）
    public static void showFriendRequestNotification(Context ctx, RosterElementEntity friend4Me) {
        // ARouter resolves the route to its target activity class, and an explicit Intent is built
        // from that class.
        Intent intent = new Intent(ctx, com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/message/ContactsDetailActivity").getDestination());
        intent.putExtra("imUserId", friend4Me.getUser_uid());
        // setFlags replaces any existing flags; CLEAR_TOP finishes activities stacked above an
        // existing instance of the detail screen and brings that instance forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ViewModelFactories.showNotification(1, ctx, intent, R.drawable.main_alarms_sns_addfriendrequest_message_icon, MessageFormat.format(ctx.getResources().getString(R.string.notification_sns_add_friend_reauest_ticker_text), friend4Me.getNickname()), ctx.getResources().getString(R.string.notification_sns_add_friend_reauest_info_title), MessageFormat.format(ctx.getResources().getString(R.string.notification_sns_add_friend_reauest_info_text), friend4Me.getNickname()), true, true);
    }

    // 显示来自服务器响应的原始错误信息的通知
    public static void showServerErrorNotification(Context ctx, String errorMsg) {
        // There is no target screen here, so an empty Intent is used, and the server text is shown
        // as the body without formatting.
        ViewModelFactories.showNotification(2, ctx, new Intent(), R.drawable.main_alarms_system_message_icon, ctx.getResources().getString(R.string.notification_sns_add_friend_response_from_server_error_ticker_text), ctx.getResources().getString(R.string.notification_sns_add_friend_response_from_server_error_info_title), errorMsg, true, true);
    }

    // 显示"XXX已确认成为好友"的通知（含处理结果的详情APP页面）
    public static void showFriendAddedNotification(Context ctx, String friendNicknameWhoAddedMe, String friendUidWhoAddedMe) {
        // A confirmed friend opens straight into chat with that uid.
        Intent intent = ViewModelFactories.createChatIntent(ctx, friendUidWhoAddedMe);
        ViewModelFactories.showNotification(3, ctx, intent, R.drawable.main_alarms_sns_addfriendok_message_icon, MessageFormat.format(ctx.getResources().getString(R.string.notification_sns_add_friend_success_ticker_text), friendNicknameWhoAddedMe), ctx.getResources().getString(R.string.notification_sns_add_friend_success_info_title), MessageFormat.format(ctx.getResources().getString(R.string.notification_sns_add_friend_success_info_text), friendNicknameWhoAddedMe), true, true);
    }

    /**
     * 显示“XXX想与你聊天”的通知（含收到请求后的处理结果的详情APP页面）
     */
    public static void showRealTimeChatNotification(Context ctx, String friendUid, String friendNickname) {
        // The current time in milliseconds is stamped into the Intent when the notification is
        // built, not when the user taps it.
        Intent intent = ViewModelFactories.createRealTimeChatIntent(ctx, friendUid, true, System.currentTimeMillis());
        ViewModelFactories.showNotification(9, ctx, intent, R.drawable.main_alarms_chat_opr_realtime_voice_icon, MessageFormat.format(ctx.getResources().getString(R.string.notification_real_time_chat_request_ticker_text), friendNickname), ctx.getResources().getString(R.string.notification_real_time_chat_request_info_title), MessageFormat.format(ctx.getResources().getString(R.string.notification_real_time_chat_request_info_text), friendNickname), true, true);
    }

    /**
     * 显示“XXX想与你进行视频/语音聊天”的通知（含收到请求后的处理结果的详情APP页面）
     */
    public static void showVideoChatNotification(Context ctx, String friendUid, String friendNickname) {
        // Video and voice requests open the regular chat screen for the friend, unlike the
        // real-time chat request above.
        Intent intent = ViewModelFactories.createChatIntent(ctx, friendUid);
        ViewModelFactories.showNotification(5, ctx, intent, R.drawable.main_alarms_chat_opr_realtime_video_icon, MessageFormat.format(ctx.getResources().getString(R.string.notification_video_and_voice_chat_request_ticker_text), friendNickname), ctx.getResources().getString(R.string.notification_video_and_voice_chat_request_info_title), MessageFormat.format(ctx.getResources().getString(R.string.notification_video_and_voice_chat_request_info_text), friendNickname), true, true);
    }
}
