/*
 * Handles an incoming temporary-chat message from a guest by storing it, optionally refreshing the
 * UI, raising a status-bar notification when needed and updating the recent-message list. The
 * client manager's currentChattingUserUid decides both whether the notification is skipped and
 * whether the unread count grows. saveMessage is also used by the outgoing sender to write a
 * message into the chat cache under the other user's id.
 */
package app.chat.temp.send;

import android.content.Context;

import personal.enterprise.api.ViewModelFactories;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import java.text.MessageFormat;

public class GuestMessageHandler {

    public static void saveAndNotifyGuestMessage(final Context context, final MsgBody4Guest fmb, long timestamp, boolean newMessageArrayed
            , boolean updateUIWhenArrayed) {
        // Example: a timestamp of 0 or -1 falls back to the local clock, while 5000 is used as
        // given.
        long chatTimestamp = 0;
        // 服务端时间戳无效时使用本地时间
        if (timestamp <= 0)
            chatTimestamp = System.currentTimeMillis();
        else
            chatTimestamp = timestamp;  // 服务端时间戳有效，则优先启用

        // 消息准备
        final Message cme = MessageExt.prepareChatMessageData_incoming(
                fmb.getF(), fmb.getNickName(), fmb.getM(), context, chatTimestamp, fmb.getTy());
        // 保存消息
        if (cme != null)
            GuestMessageHandler.saveMessage(context, fmb.getF(), cme);

        // The refresh depends only on the caller's flag and happens even when no message was
        // prepared.
        if (updateUIWhenArrayed)
            // 通知界面刷新
            ViewModelFactories.refreshUI(context);

        // 当正是与该信息来自友人对立的聊天界面时，就无需启动通知了
        boolean shouldBeNotNotification = IMApplication.getInstance(context).getIMClientManager().currentChattingUserUid != null
                && IMApplication.getInstance(context).getIMClientManager().currentChattingUserUid.equals(fmb.getF());
        // A notification appears only when newMessageArrayed is true and the sender is not the
        // open chat partner; chatting with uid A, a message from A shows nothing.
        if (shouldBeNotNotification || !newMessageArrayed) {
            // 正在与该用户聊天，或无需通知
        } else {
            //* Android 状态栏通知 begin ////////////////////////////////////////////////////////////

            String titleStr = fmb.getM();//取得音信消息内容
            String infoStr = fmb.getF();//取得发送离者的id
            String nickName = fmb.getNickName();

            // The raw content is replaced by a type-dependent preview, which is formatted with the
            // nickname into the notification text.
            titleStr = MessageExt.parseMessageContentPreview(context, titleStr, fmb.getTy());

            ViewModelFactories.showNotification(10
                    , context
                    , ViewModelFactories.createNotificationIntent(context, infoStr, nickName)
                    , R.drawable.main_alarms_tenpchat_message_icon
                    , context.getResources().getString(R.string.notification_temp_text_chatting_message_ticker_text) //状态栏上的提示文字
                    // 状态栏下拉后出现的通知标题
                    , context.getResources().getString(R.string.notification_temp_text_chatting_message_info_title)
                    // 状态栏下拉后出现的通知说明
                    , MessageFormat.format(context.getResources().getString(R.string.notification_temp_text_chatting_message_info_text), nickName, titleStr)
                    , true, true);

            //* Android 状态栏通知 end ////////////////////////////////////////////////////////////
        }

        // 更新首页消息：正在与该用户聊天时未读数不增加
        int unreadIncreaseCount = 1;
        // Unread count rises by 1, or by 0 when the open chat is with the sender.
        String curChattingMsgUid = IMApplication.getInstance(context).getIMClientManager().currentChattingUserUid;
        if (curChattingMsgUid != null && IMApplication.getInstance(context).getIMClientManager().currentChattingUserUid.equals(fmb.getF()))
            unreadIncreaseCount = 0;
        IMApplication.getInstance(context).getIMClientManager().alarmManager.updateRecentMessage(context, fmb.getTy(), fmb.getF()
                , fmb.getNickName(), fmb.getUserAvatarFileName()
                , fmb.getM(), timestamp, unreadIncreaseCount);
    }

    /**
     * Writes the message into the chat cache keyed by theOtherUid and returns the same instance it
     * was given.
     */
    public static Message saveMessage(final Context context, String theOtherUid, Message cme) {
        // * 写入聊天记录
        IMApplication.getInstance(context).getIMClientManager().chatMessageCache.addMessage(context
                , theOtherUid  // 好友用户ID
                , cme);
        return cme;
    }
}
