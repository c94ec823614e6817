/*
 * Sends outgoing temporary chat messages to one guest and saves them to the local chat cache once
 * a send succeeds. sendText, sendLocation and sendContactCard each create a fingerprint, turn
 * content into a string and call sendGuestMessage with an Observer that stores the matching
 * outgoing entity through GuestMessageHandler.saveMessage before notifying the caller.
 * sendGuestMessage skips empty content and refuses guests already in the roster. It then sends on
 * an AsyncTask through sendGuestMessage_novalidate and, on code 0, runs the callback and updates
 * the recent-message list. decodeGuestMessage parses inbound guest JSON into MsgBody4Guest.
 */
package app.chat.temp.send;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import app.chat.event.MessageSender;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * <li>聊天：发送消息构造器</li>
 */
public class TempChatSender {
    /**
     * TAG.
     */
    public static final String TAG = "b";

    /**
     * 将json格式解析成不同的ChatMsgEntiy.msgType对应的对象.
     */
    public static MsgBody4Guest decodeGuestMessage(String jsonStr) {
        // The raw JSON is printed to standard output; Gson returns null when the string is null or
        // empty.
        System.out.println("!!!!!!收到服务端发过来的临时聊天信息：" + jsonStr);
        Gson gson = new Gson();
        MsgBody4Guest msgBody = gson.fromJson(jsonStr, MsgBody4Guest.class);
        return msgBody;
    }

    public static void sendContactCard(final Activity activity, final String guestUid, final String guestNickName, final ContactMeta contact, Observer delegate) {
        // One fingerprint is shared by the sent packet and the saved entity so the two match.
        final String fingerPrint = Protocal.genFingerPrint();
        final Observer _callbakc = delegate;

        // 发送成功后保存并直接显示在聊天界面上
        Gson gson = new Gson();
        sendGuestMessage(activity, 7 /* 名片消息 */, guestUid, guestNickName
                , gson.toJson(contact), fingerPrint
                , new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // Runs only after a send with code 0, so a refused friend, empty content
                        // or failed send leaves no saved card and no callback.
                        GuestMessageHandler.saveMessage(activity, guestUid
                                , MessageExt.createChatMsgEntity_OUTGO_CONTACT(contact, fingerPrint));

                        if (_callbakc != null)
                            _callbakc.update(null, null);
                    }
                });
    }

    public static void sendLocation(final Activity activity, final String guestUid
            , final String guestNickName, final LocationMeta locationMeta, final Observer callback) {
        final String fingerPrint = Protocal.genFingerPrint();

        // 发送成功后保存并直接显示在聊天界面上
        Gson gson = new Gson();
        sendGuestMessage(activity, 8 /* 位置消息 */, guestUid, guestNickName
                , gson.toJson(locationMeta), fingerPrint
                , new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // The location entity is saved under the guest's uid only on success, with
                        // the fingerprint used for sending.
                        GuestMessageHandler.saveMessage(activity, guestUid
                                , MessageExt.createChatMsgEntity_OUTGO_LOCATION(locationMeta, fingerPrint));
                        if (callback != null) {
                            callback.update(null, null);
                        }
                    }
                });
    }

    /**
     * 普通文本聊天消息的发送方法.
     *
     * @param guestUid
     * @param nickName
     * @param text
     */
    public static void sendText(final Activity activity, final String guestUid
            , final String nickName, final String text, final Observer callback) {
        final String fingerPrint = Protocal.genFingerPrint();

        // 消息内容不为空时才会发送，成功后保存并显示在聊天界面上
        sendGuestMessage(activity, 0 /* 文本消息 */, guestUid, nickName, text
                , fingerPrint, new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // Saving happens here after a successful send; if sendGuestMessage returns
                        // early, the text is never stored and the callback never runs.
                        GuestMessageHandler.saveMessage(activity, guestUid
                                , MessageExt.createChatMsgEntity_OUTGO_TEXT(text, fingerPrint));
                        if (callback != null) {
                            callback.update(null, null);
                        }
                    }
                });
    }

    /**
     * 发送聊天消息的方法.
     *
     * @param msgType     消息类型：本聊天消息将以此字段决定分什么类型的消息来发送
     * @param guestUid
     * @param guestNickName
     * @param content     消息内容，根据本消息的类型，约定为具体的类型
     * @param fingerPrint
     * @see #sendText(Activity, String, String, String, Observer)
     */
    public static void sendGuestMessage(final Activity activity, final int msgType
            , final String guestUid, final String guestNickName, final String content
            , final String fingerPrint, final Observer callback) {
        // 没有实际要发送的消息数据时直接返回
        if (content != null && content.length() > 0) {
            // 临时聊天时，不能给已经是好友的人发送消息
            boolean isFriend = IMApplication.getInstance(activity).getIMClientManager().rosterManager.containsUid(guestUid);
            // Temporary chat is refused for uids already in the roster; the toast names the guest,
            // or uses He/She when no nickname was given, and no callback fires.
            if (isFriend) {
                WidgetUtils.showLongToast(activity
                        , MessageFormat.format(activity.getString(R.string.temp_chat_has_already_be_friend)
                                , (guestNickName == null ? "He/She" : guestNickName))
                        , WidgetUtils.ToastType.WARN);
                return;
            }

            // The callback passed to execute is read from params[0] into the task's own field,
            // which shadows the method parameter and is used in onPostExecute on the UI thread.
            new AsyncTask<Observer, Integer, Integer>() {
                // 此观察者默认是null
                Observer callback = null;

                @Override
                protected Integer doInBackground(Observer... params) {
                    if (params != null)
                        callback = params[0];

                    // Runs off the UI thread and returns the sender's status code, 0 meaning sent.
                    return sendGuestMessage_novalidate(activity, msgType
                            , guestUid, content, fingerPrint);
                }

                @Override
                protected void onPostExecute(Integer code) {
                    if (code == 0) {
                        if (callback != null)
                            callback.update(null, null);

                        // After the callback saves the message, the recent entry gets a null
                        // avatar, timestamp 0 and an unread increase of 0, so sending never adds
                        // unread count.
                        IMApplication.getInstance(activity).getIMClientManager().alarmManager
                                .updateRecentMessage(activity, msgType, guestUid
                                        , guestNickName, null
                                        , content, 0, 0);
                    }
                    else {
                        // 消息没有正常发送：弹出提示
                        Log.e(TAG, "网络发送数据失败，错误码：code=" + code);

                        // Any non-zero code leaves the message unsaved and the callback uncalled;
                        // only an error toast is shown.
                        WidgetUtils.showShortToast(activity, activity.getString(R.string.chat_message_send_error), WidgetUtils.ToastType.ERROR);
                    }
                }
            }.execute(callback);
        }
    }


    /**
     * 构造并发送临时聊天消息包.
     *
     * @param guestUid
     * @param content
     * @return code 状态码，当返回0时，说明已成功发送
     */
    private static int sendGuestMessage_novalidate(Activity activity, int msgType
            , String guestUid, String content, String fingerPrint) {
        // 构造消息内容
        MsgBody4Guest fmb = MsgBody4Guest.constructGuestChatMsgBody(msgType
                , IMApplication.getInstance(activity).getIMClientManager().rosterElement.getUser_uid()
                , IMApplication.getInstance(activity).getIMClientManager().rosterElement.getNickname()
                , guestUid
                , content);
        // 发送消息包
        return MessageSender.sendCommonData("0"
                , new Gson().toJson(fmb) // 业务上要真正发送的消息内容
                , true
                , fingerPrint, 42);
    }
}
