/*
 * Sends outgoing group chat messages and records them locally once a send succeeds. sendText,
 * sendLocation and sendContactCard each generate a fingerprint, turn their content into a string
 * (location and contact as JSON) and call sendGroupMessage with an Observer that adds the matching
 * outgoing entity to the group's messages before calling the caller's callback. sendGroupMessage
 * drops empty content and rejects groups missing from the cached group list unless the id is the
 * world chat. It then sends on an AsyncTask through sendGroupMessage_novalidate and acts on the
 * result code on the UI thread. decodeGroupMessage is the inbound side, parsing a JSON string into
 * a MsgBody4Group.
 */
package app.chat.group.send;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import alarm.manager.AlarmManager;
import app.chat.event.MessageSender;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * <li>聊天：发送消息构造器</li>
 */
public class GroupMessageSender {
    /** TAG. */
    public static final String TAG = "a";

    /**
     * 将json格式解析成不同的ChatMsgEntiy.msgType对应的对象.
     */
    public static MsgBody4Group decodeGroupMessage(String jsonStr) {
        // The raw JSON is printed to standard output before parsing; Gson returns null for a null
        // or empty input string.
        System.out.println("!!!!!!收到服务端发过来的群聊聊天信息：" + jsonStr);
        Gson gson = new Gson();
        MsgBody4Group msgBody = gson.fromJson(jsonStr, MsgBody4Group.class);
        return msgBody;
    }

    public static void sendContactCard(final Activity activity, final String groupId, final ContactMeta contact, Observer delegate) {
        // The same fingerprint goes into the sent packet and into the locally saved entity, so
        // both refer to one message.
        final String fingerPrint = Protocal.genFingerPrint();
        final Observer _callbakc = delegate;

        // 发送成功后保存并直接显示在聊天界面上
        Gson gson = new Gson();
        sendGroupMessage(activity, groupId, 7 // 名片消息
                , gson.toJson(contact), fingerPrint
                , new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // Runs only after sendGroupMessage sees code 0, so a skipped or failed
                        // send never adds the card to the group's history or reaches the caller's
                        // callback.
                        ViewModelFactories.addGroupMessage(activity, groupId
                                , MessageExt.createChatMsgEntity_OUTGO_CONTACT(contact, fingerPrint));

                        if (_callbakc != null)
                            _callbakc.update(null, null);
                    }
                });
    }

    public static void sendLocation(final Activity activity, final String groupId, final LocationMeta locationMeta, final Observer callback) {
        final String fingerPrint = Protocal.genFingerPrint();

        // 发送成功后保存并直接显示在聊天界面上
        Gson gson = new Gson();
        sendGroupMessage(activity, groupId, 8 // 位置消息
                , gson.toJson(locationMeta), fingerPrint
                , new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // As with the contact card, the location entity is stored only on success
                        // and reuses the fingerprint sent with the packet.
                        ViewModelFactories.addGroupMessage(activity, groupId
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
     * @param groupId
     * @param text
     */
    public static void sendText(final Activity activity, final String groupId, final String text, final Observer callback) {
        final String fingerPrint = Protocal.genFingerPrint();
        // Text is sent unchanged; a null or empty text makes sendGroupMessage return at once, so
        // neither the entity nor the callback is produced.
        sendGroupMessage(activity, groupId, 0 /* 文本消息 */, text, fingerPrint,
                new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // 保存并直接显示在聊天界面上
                        ViewModelFactories.addGroupMessage(activity, groupId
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
     * @param groupId
     * @param content     消息内容，根据本消息的类型，约定为具体的类型
     * @param fingerPrint
     * @see #sendText(Activity, String, String, Observer)
     */
    public static void sendGroupMessage(final Activity activity, final String groupId
            , final int msgType, final String content, final String fingerPrint, final Observer callback) {
        // 没有实际要发送的消息数据时直接返回
        if (content != null && content.length() > 0) {
            // Membership is checked against the client's cached group list; the world chat id is
            // exempt, so it may send even when findGroup returns null.
            GroupEntity g = IMApplication.getInstance(activity).getIMClientManager().groupListCache.findGroup(groupId);
            if (!GroupEntity.isWorldChat(groupId) && g == null) {
                WidgetUtils.showLongToast(activity, "您已不在该群组中，无法发送消息哦！", WidgetUtils.ToastType.WARN);
                return;
            }

            // The caller's callback is handed to execute and read back from params[0] into the
            // task's own field, which shadows the method parameter; onPostExecute then reads that
            // field on the UI thread.
            new AsyncTask<Observer, Integer, Integer>() {
                // 此观察者默认是null
                Observer callback = null;

                @Override
                protected Integer doInBackground(Observer... params) {
                    if (params != null)
                        callback = params[0];

                    // Runs off the UI thread and returns the sender's status code, where 0 means
                    // the packet was sent.
                    return sendGroupMessage_novalidate(activity, msgType
                            , groupId, content, fingerPrint);
                }

                @Override
                protected void onPostExecute(Integer code) {
                    // Only code 0 counts as sent: the callback, which saves and shows the message,
                    // fires first, then a non-world group gets an alarm built from msgType, the
                    // group name and the content.
                    if (code == 0) {
                        if (callback != null)
                            callback.update(null, null);

                        // 群聊：创建闹钟
                        if (!GroupEntity.isWorldChat(groupId)) {
                            AlarmManager.createAlarm(activity, msgType, groupId, g.getG_name(), content);
                        }
                    }
                    else {
                        // 消息没有正常发送：弹出提示
                        Log.e(TAG, "网络发送数据失败，错误码：code=" + code);

                        // On any non-zero code the message is neither saved nor passed to the
                        // callback; the user only sees an error toast.
                        WidgetUtils.showShortToast(activity, activity.getString(R.string.chat_message_send_error), WidgetUtils.ToastType.ERROR);
                    }
                }
            }.execute(callback);
        }
    }


    /**
     * 构造并发送群聊消息包.
     *
     * @return code 状态码，当返回0时，说明已成功发送
     */
    private static int sendGroupMessage_novalidate(Activity activity, int msgType, String groupId
            , String content, String fingerPrint) {
        // 构造消息内容
        MsgBody4Group fmb = MsgBody4Group.constructGroupChatMsgBody(msgType
                , IMApplication.getInstance(activity).getIMClientManager().rosterElement.getUser_uid()
                , IMApplication.getInstance(activity).getIMClientManager().rosterElement.getNickname()
                , groupId
                , content);
        // 发送消息包
        return MessageSender.sendCommonData(
                "0"
                , new Gson().toJson(fmb) // 业务上要真正发送的消息内容
                , true
                , fingerPrint, 44
        );
    }
}
