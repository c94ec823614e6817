package app.chat.event;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Observer;

import app.chat.RosterManager;
import app.chat.notify.NotificationHelper;
import app.chat.send.MessageDispatcher;
import app.chat.temp.send.GuestMessageHandler;
import app.gift.GiftManager;
import app.im.ImSessionManager;
import app.util.event.EventManager;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.im.dto.MsgType;

import net.x52im.mobileimsdk.android.event.ChatMessageEvent;

import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

/**
 * The message events of the IM client: every received packet is handed, by its typeu, to the
 * app's handler of that kind (chat messages, friend and group notices, online status, call
 * signalling); call-engine events are turned into the observers' callbacks.
 * <p>
 * typeu of the packets from the server: 1/2 a friend came online/went offline (dataContent: uid),
 * 3 friend chat message, 6 add-friend request (the requester's RosterElementEntity), 7 add-friend
 * refused (the refuser's RosterElementEntity), 10 friend added (the new friend's
 * RosterElementEntity), 42 temp chat message, 44 group chat message, 45 invited into a group,
 * 46 group renamed, 47-50 group system notices; from a peer: 17/18/20 video call invite, cancel,
 * reject, 14/15/16 during a video call hang-up, voice only, video on (to the call screen,
 * stateMachine) and 31/32/34 voice call request, cancel, reject (dataContent: the peer's uid).
 */
public class RealTimeCallHandler implements ChatMessageEvent, IReceiveEventListener
{
	public static final String logTag = "d";
	public Context context = null;
	
	//**************************** 事件观察者
	public Observer callObserver = null;
	public Observer voiceCallObserver = null;
	/**
	 * 收到对方同意实时视频聊天的指令时通知此观察者
	 */
	public Observer videoCallOutObserver = null;
	public Observer videoCallInObserver = null;
	/**
	 * 收到对方同意实时语音聊天的指令时通知此观察者
	 */
	public Observer realTimeVoiceCallOutObserver = null;
	public Observer realTimeVoiceCallInObserver = null;
	/**
	 * 礼物相关观察者收到通知后转发给此观察者
	 */
	public Observer giftObserver = null;
	
	// 处理由onReceiveEvent投递过来的事件
	public Handler messageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
        	Bundle params = msg.getData();
			// A missing fromAccount reads as 0, which both cases treat as invalid and only log.
			long fromAccount = params.getLong("fromAccount", 0L);

        	// Only types 1 (video accepted) and 2 (voice accepted) are handled; other types are
        	// dropped.
        	switch(msg.what)
        	{
				case 1:
					System.out.println("NTMD:2\u540c\u610f\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");

					Log.d(logTag, "《VV》《VEDEO》收到来自"+fromAccount+"的实时视频聊天\"同意\"指令。。。");
					if(fromAccount != 0)
					{
						String videoCallObjAccountId = String.valueOf(fromAccount);
						notifyVideoCallAccepted(videoCallObjAccountId);
					}
					else
						Log.e(logTag, "《VV》《VEDEO》收到来自"+fromAccount+"的实时视频聊天\"同意\"指令，可是fromAccount=0！");
					break;

				case 2:
					Log.d(logTag, "《VV》《VOICE》收到来自"+fromAccount+"的实时语音聊天\"同意\"指令。。。");
					if(fromAccount != 0)
					{
						String videoCallObjAccountId = String.valueOf(fromAccount);

						if(videoCallObjAccountId != null)
						{
							if(realTimeVoiceCallOutObserver != null)
								realTimeVoiceCallOutObserver.update(null, 1);
							else
								Log.d(logTag, "收到了来自"+videoCallObjAccountId+"的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
						}
					}
					else
						Log.e(logTag, "《VV》《VOICE》收到来自"+fromAccount+"的实时语音聊天\"同意\"指令，可是fromAccount=0！");
					break;
			}
		}
	};
	
	public RealTimeCallHandler(Context context)
	{
		this.context = context;
	}

	@Override
	public void onRecieveMessage(String fingerPrintOfProtocal, String userid, String dataContent, int typeu)
	{
		Log.d(logTag, "收到typeu=" + typeu + "的消息（来自" + userid + "）：" + dataContent);
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		long now = System.currentTimeMillis();
		switch(typeu)
		{
			case 1:
			case 2:
			{
				RosterElementEntity friend = m.rosterManager == null ? null : m.rosterManager.findByUid(dataContent);
				if(friend != null)
					friend.setLiveStatus(typeu == 1 ? 1 : 0);
				break;
			}
			case 3:
			{
				RosterManager rosters = m.rosterManager;
				MsgBodyRoot body = MsgBodyRoot.parseFromSender(dataContent);
				if(rosters != null && rosters.containsUid(userid))
					MessageDispatcher.deliverIncomingSenderBody(context, rosters.findByUid(userid), dataContent, now, true, true, null);
				else
					// Not (or no longer) a friend: kept as a temp-chat message, as offline ones are.
					GuestMessageHandler.saveAndNotifyGuestMessage(context, MsgBody4Guest.constructGuestChatMsgBody(body.getTy()
							, userid, userid, m.rosterElement == null ? null : m.rosterElement.getUser_uid(), body.getM()), now, true, true);
				if(body.getTy() == MsgType.TYPE_GIFT$SEND && giftObserver != null)
					giftObserver.update(null, new Object[]{body.getM(), GiftManager.getInstance().getGiftInPackageMeta(false, context)});
				break;
			}
			case 6:
			{
				RosterElementEntity requester = new Gson().fromJson(dataContent, RosterElementEntity.class);
				if(requester != null && m.alarmManager != null)
				{
					m.alarmManager.upsertAddFriendAlarm(requester.getUser_uid(), requester.getNickname(), now, 1, true, true);
					NotificationHelper.showFriendRequestNotification(context, requester);
					EventManager.getInstance().post("message_newfriend_apply", 1);
				}
				break;
			}
			case 7:
			{
				RosterElementEntity refuser = new Gson().fromJson(dataContent, RosterElementEntity.class);
				if(refuser != null)
					NotificationHelper.showFriendRejectNotification(context, refuser);
				break;
			}
			case 10:
			{
				RosterElementEntity friend = new Gson().fromJson(dataContent, RosterElementEntity.class);
				if(friend != null)
				{
					if(m.rosterManager != null)
						m.rosterManager.addOrUpdate(friend);
					NotificationHelper.showFriendAddedNotification(context, friend.getNickname(), friend.getUser_uid());
					EventManager.getInstance().post("message_newfriend_accepted", friend.getUser_uid());
				}
				break;
			}
			case 42:
			{
				MsgBody4Guest body = new Gson().fromJson(dataContent, MsgBody4Guest.class);
				if(body != null)
					GuestMessageHandler.saveAndNotifyGuestMessage(context, body, now, true, true);
				break;
			}
			case 44:
				GroupMessageHandler.handleGroupMessage(context, dataContent);
				break;
			case 45:
				GroupMessageHandler.handleGroupInvitation(context, dataContent);
				break;
			case 46:
				GroupMessageHandler.handleGroupNameChanged(context, dataContent);
				break;
			case 47:
				GroupMessageHandler.handleGroupSystemMessage(context, userid, dataContent);
				break;
			case 48:
				GroupMessageHandler.handleGroupMembershipChange(context, userid, dataContent);
				break;
			case 49:
				GroupMessageHandler.handleGroupMemberSync(context, userid, dataContent);
				break;
			case 50:
				GroupMessageHandler.handleGroupPresenceUpdate(context, userid, dataContent);
				break;
			case 17:
			{
				// A video call invite: the open chat screen shows it, else a notification does.
				if(callObserver != null)
					callObserver.update(null, dataContent);
				else
					NotificationHelper.showVideoChatNotification(context, dataContent, nicknameOf(m, dataContent));
				break;
			}
			case 18:
				if(videoCallInObserver != null)
					videoCallInObserver.update(null, dataContent);
				break;
			case 20:
				if(videoCallOutObserver != null)
					videoCallOutObserver.update(null, 0);
				break;
			case 14:
				// The peer hung up the video call: the call screen ends it and closes.
				if(m.stateMachine != null)
				{
					m.stateMachine.showHint(context.getString(R.string.video_call_over), true);
					m.stateMachine.finish();
				}
				break;
			case 15:
				if(m.stateMachine != null)
					m.stateMachine.switchToVoiceOnly(true);
				break;
			case 16:
				if(m.stateMachine != null)
					m.stateMachine.switchToVoiceAndVideo(true);
				break;
			case 31:
			{
				if(voiceCallObserver != null)
					voiceCallObserver.update(null, dataContent);
				else
					NotificationHelper.showRealTimeChatNotification(context, dataContent, nicknameOf(m, dataContent));
				break;
			}
			case 32:
				if(realTimeVoiceCallInObserver != null)
					realTimeVoiceCallInObserver.update(null, dataContent);
				break;
			case 34:
				if(realTimeVoiceCallOutObserver != null)
					realTimeVoiceCallOutObserver.update(null, 0);
				break;
			default:
				Log.w(logTag, "未处理的typeu=" + typeu + "的消息：" + dataContent);
				break;
		}
	}

	/** An error answer of the server (301, not logged in, is handled by the client itself). */
	@Override
	public void onErrorResponse(int errorCode, String errorMsg)
	{
		Log.w(logTag, "服务端返回错误：" + errorCode + "，" + errorMsg);
		if(errorCode != 301)
			NotificationHelper.showServerErrorNotification(context, errorMsg);
	}

	private static String nicknameOf(ImSessionManager m, String uid)
	{
		RosterElementEntity friend = m.rosterManager == null ? null : m.rosterManager.findByUid(uid);
		return friend != null ? friend.getNickname() : uid;
	}
	/**
	 * A null id is ignored. Otherwise videoCallOutObserver receives 1 as data, or the acceptance
	 * is only logged if no observer is registered.
	 */
	public final void notifyVideoCallAccepted(String videoCallObjAccountId)
	{
		if(videoCallObjAccountId == null)
			return;

		if(videoCallOutObserver != null){
            videoCallOutObserver.update(null, 1);
        }
		else
			Log.d(logTag, "收到了来自"+videoCallObjAccountId+"的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
	}

	/**
	 * Events are not handled here. They are packed into a Message and re-posted, so observers run
	 * on the thread whose Looper created messageHandler. The payload goes under "detail", which
	 * neither handled case reads.
	 */
	@Override
	public void onReceiveEvent(int eventType, long fromAccount, byte[] object)
	{
		Message msg = new Message();
		msg.what = eventType;

		Bundle params = new Bundle();
		params.putLong("fromAccount", fromAccount);
		params.putByteArray("detail", object);
		msg.setData(params);

		messageHandler.sendMessage(msg);
	};
}
