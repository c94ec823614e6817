/*
 * Sends friend-to-friend chat messages and friend requests over the IM layer. Text, contact and
 * location sends each make a fingerprint, then call sendChatMessage with a wrapper observer that
 * runs only after a successful send. That observer caches the outgoing entity, tagged with the
 * same fingerprint, before calling the caller's observer. sendChatMessage sends on an AsyncTask
 * and then either updates the recent-chat list or shows an error toast.
 */
package app.chat.send;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.chat.event.MessageSender;
import app.text.TextHelper;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4AddFriendRequest;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

public class FriendMessageSender {
	public static final String TAG = "b";
	
	/**
	 * 好友拒绝通知
	 */
	public static RosterElementEntity parseFriendRejection(String dataContent) {
		// Gson maps the JSON onto a new RosterElementEntity, which is returned without being added
		// to the roster.
		System.out.println("!!!!!!收到服务端发过来的好加友被拒信息："+ dataContent);
		RosterElementEntity re = new Gson().fromJson(dataContent, RosterElementEntity.class);
		return re;
	}
	
	/**
	 * Fills the request with the logged-in user's UID as sender, the target UID and the
	 * description, then returns the code that MessageSender.sendMessage gives for its JSON.
	 */
	public static int sendAddFriendRequest(Context context,String friendUID, String desc) {
		CMDBody4AddFriendRequest request = new CMDBody4AddFriendRequest();
		request.setLocalUserUid(IMApplication.getInstance(context).getIMClientManager().rosterElement.getUser_uid());
		request.setFriendUserUid(friendUID);
		request.setDesc(desc);

		return MessageSender.sendMessage(context
                , "0"
				, new Gson().toJson(request)
                , true
                , 5);
	}
	
	/**
	 * 发送名片
	 */
    public static void sendContactCard(Activity activity, final String friendUID,
                                       final ContactMeta contact, final Observer observer) {
        // The fingerprint goes both into the network send and into the stored outgoing entity, so
        // the local copy and the sent message share one identifier.
        final String fp = Protocal.genFingerPrint();
        Observer newObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // Runs only after sendChatMessage sees code 0, so a failed send leaves no outgoing
                // contact entry in the cache.
                MessageDispatcher.storeOutgoingMessage(activity, friendUID,
                        MessageExt.createChatMsgEntity_OUTGO_CONTACT(contact, fp));

                if (observer != null) {
                    observer.update(null, null);
                }
            }
        };

        // Type 7 is used here for contact cards and type 8 below for locations; each card travels
        // as its Gson JSON.
        sendChatMessage(activity, 7, friendUID,
                new Gson().toJson(contact), fp, newObserver);
    }

    public static void sendLocationCard(Activity activity, final String friendUID,
                                        final LocationMeta location, Observer observer) {
        final String fp = Protocal.genFingerPrint();
        Observer newObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                MessageDispatcher.storeOutgoingMessage(activity, friendUID,
                        MessageExt.createChatMsgEntity_OUTGO_LOCATION(location, fp));

                if (observer != null) {
                    observer.update(null, null);
                }
            }
        };

        sendChatMessage(activity, 8, friendUID,
                new Gson().toJson(location), fp, newObserver);
    }

    /**
     * 发送（原始）聊天消息。
     *
     * @param friendUID <br>最终的聊天对方的uid号
     * @param msg <br>聊天内容
     */
    public static void sendChatMessage(final Context context, final int messageType, final String friendUID,
									   final String msg, final String fp, final Observer observer) {
		// A null or empty msg returns silently: no send, no toast and no observer call.
		if(msg != null && msg.length() > 0) {
            RosterElementEntity friendInfo = IMApplication.getInstance(context).getIMClientManager().rosterManager.findByUid(friendUID);

            // The friend must be in the local roster; otherwise a warning toast naming the UID is
            // shown and nothing is sent.
            if(friendInfo != null) {
                new AsyncTask() {
                    public Observer callback = null;

                    @Override
                    public Object doInBackground(Object[] params) {
                        if (params != null) {
                            // The observer arrives through the execute() params and is kept in a
                            // field so that onPostExecute, which runs on the UI thread, can reach
                            // it.
                            callback = (Observer) params[0];
                        }

                        // 构造消息体
                        MsgBody4Friend m = MsgBody4Friend.constructFriendChatMsgBody(IMApplication.getInstance(context).getIMClientManager().rosterElement.getUser_uid(), friendUID, msg, messageType);
                        return MessageSender.sendCommonData(friendInfo.getUser_uid(), new Gson().toJson(m), true,
                                fp, 3);
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        Integer code = (Integer) result;

                        if (code == 0) {
                            // The callback runs before the recent-chat update, so with this
                            // class's wrapper observers the outgoing message is already cached
                            // when the list entry is added.
                            if (callback != null) {
                                callback.update(null, null);
                            }

                            // 保存一条最新消息到最近聊天列表
                            String alertText = MessageExt.parseMessageContentPreview(context, msg, messageType);
                            // The preview of the raw msg goes into the recent-chat list with last
                            // argument 0, the value MessageDispatcher passes for the chat
                            // currently open.
                            IMApplication.getInstance(context).getIMClientManager().alarmManager.addChatMessage(context,
                                    friendInfo.getUser_uid(), friendInfo.getNickname(),
                                    friendInfo.getUserAvatarFileName(), alertText, 0);
                        } else {
                            // Any nonzero code counts as failure: it is logged, the user sees an
                            // error toast, and the callback is never called.
                            Log.e(TAG, "网络发送数据失败，错误码：code=" + code);
                            WidgetUtils.showShortToast(context, context.getString(R.string.chat_message_send_error),
                                    WidgetUtils.ToastType.ERROR);
                        }
                    }
                }.execute(observer);
            } else {
                WidgetUtils.showLongToast(context, TextHelper.concatThree("ID:", friendUID
                                , " is not your lover, please check it!"), WidgetUtils.ToastType.WARN);
            }
        }
	}
	
	public static void sendTextMessage(final Context context, final String friendUID, final String text,
                                       final Observer observer) {
		// 生成发送出去的消息的指纹
		final String fp = Protocal.genFingerPrint();
		
		// Type 0 is used for plain text.
		sendChatMessage(context, 0, friendUID, text, fp, new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				MessageDispatcher.storeOutgoingMessage(context, friendUID, MessageExt.createChatMsgEntity_OUTGO_TEXT(text, fp));
				if(observer != null)
					observer.update(null, null);
			}
		});
	}
}
