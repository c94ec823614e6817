/*
 * Puts chat messages into the client's per-friend message cache and updates the UI around them.
 * For an incoming message it caches the entry, may refresh message views and show a notification,
 * then records a preview in the recent-chat list. It calls the observer last.
 * deliverIncomingSenderBody first parses a raw body into content and type. storeOutgoingMessage
 * only caches a sent message under the receiver UID and returns it unchanged.
 */
package app.chat.send;

import android.content.Context;
import android.content.Intent;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import java.text.MessageFormat;
import java.util.Observer;

import personal.enterprise.api.ViewModelFactories;

public class MessageDispatcher {
	public static void deliverIncomingMessage(Context context, RosterElementEntity fe, String chatContent,
                                              long sendTime, boolean refreshUI, boolean alarmMe,
                                              int messageType, Observer observer) {
		// The message is cached only for a known sender, and before the view refresh so that the
		// refresh can show it.
		if(fe != null) {
            Message chatMsgEntity = MessageExt.prepareChatMessageData_incoming(fe.getUser_uid(),
                    fe.getNickname(), chatContent, context, sendTime, messageType);
            IMApplication.getInstance(context).getIMClientManager().chatMessageCache.addMessage(context, fe.getUser_uid(), chatMsgEntity);
        }

		if(refreshUI)
			ViewModelFactories.refreshMessageViews(context);
		
		// One preview string serves both the notification text and the recent-chat entry.
		String alertText = MessageExt.parseMessageContentPreview(context, chatContent, messageType);
		
		// 此聊天消息是否是当前正在聊天的消息
		boolean isCurrentChattingMessage = (IMApplication.getInstance(context).getIMClientManager().currentChattingUserUid != null
				&& IMApplication.getInstance(context).getIMClientManager().currentChattingUserUid.equals(fe.getUser_uid()));
		
		// 自己没有正在跟发消息的朋友聊天，则作通知栏提示
		if(isCurrentChattingMessage) {}
		else {
			// A notification needs both alarmMe and a sender other than the currently open chat;
			// it carries an intent from createChattingIntent for that sender.
			if(alarmMe) {
				String user_uid = fe.getUser_uid();
				String nickName = fe.getNickname();
				Intent chattingIntent = ViewModelFactories.createChattingIntent(context, user_uid);
				String ticker = MessageFormat.format(context.getResources().getString(R.string.notification_text_chatting_message_ticker_text), nickName, alertText);
				String contentTitle = MessageFormat.format(context.getResources().getString(R.string.notification_text_chatting_message_info_title), nickName);
				String contentText = alertText;
				ViewModelFactories.showNotification(7
						, context, chattingIntent, R.drawable.main_alarms_chat_message_icon, ticker, contentTitle, contentText, true, false);
			}
		}
		
		// ** 更新所有"最近聊天"的数据状态  Begin **
		//保存一条最新消息到最近聊天列表
		IMApplication.getInstance(context).getIMClientManager().alarmManager.addChatMessage(context, fe.getUser_uid()
                , fe.getNickname(), fe.getUserAvatarFileName(), alertText
                , isCurrentChattingMessage?0:1);
		// ** 更新所有"最近聊天"的数据状态   End  **
		
		if(observer != null)
			observer.update(null, null);
	}
	
	//接收服务器发过来的聊天消息
	public static void deliverIncomingSenderBody(Context context, RosterElementEntity fe, String originalChatBodyText,
                                                 long sendTime, boolean refreshUI, boolean alarmMe, Observer observer) {
		// 解析数据文本
		MsgBodyRoot chatMessageBody = MsgBodyRoot.parseFromSender(originalChatBodyText);
		// 交给消息方法处理本条消息
		deliverIncomingMessage(context, fe, chatMessageBody.getM(), sendTime,
						refreshUI, alarmMe, chatMessageBody.getTy(), observer);
	}
	
	/**
	 * Returns the same instance it cached, so a caller can store the message and keep using it in
	 * one expression.
	 */
	public static Message storeOutgoingMessage(Context context, String receiverUid, Message message) {
        IMApplication.getInstance(context).getIMClientManager().chatMessageCache.addMessage(context, receiverUid, message);
		return message;
	}
}
