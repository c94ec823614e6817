/*
 * Pulls the signed-in user's offline messages from the server and replays each one into the chat
 * handling paths. doInBackground builds a JSON body holding the user's UID. When a sender UID is
 * passed as the first parameter, it also sends that UID so only that sender's messages are
 * requested. onPostExecute decodes the reply into OfflineMsgDTO objects and routes each one by
 * chat type. Group messages go to group processing, messages from senders in the roster go to
 * MessageDispatcher, and all others are saved as guest messages.
 */
package app.roster.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.chat.RosterManager;
import app.chat.send.MessageDispatcher;
import app.chat.temp.send.GuestMessageHandler;
import app.roster.OfflineMessageListTypeToken;
import app.text.TextHelper;
import app.util.StringUtils;

import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.OfflineMsgDTO;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;

import java.util.ArrayList;

import personal.enterprise.api.ViewModelFactories;

/**
 * 离线消息异步读取Task.
 */
public class OfflineMessageTask  extends AsyncTask
{
    public static final String TAG = OfflineMessageTask.class.getSimpleName();

    public Context context = null;
    
    public OfflineMessageTask(Context context)
    {
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] params)
    {
        String fromUserUid = null;

        // 可选参数：只拉取该发送者uid的离线消息
        Object[] paramsArr = params;
        // Called with no parameters, fromUserUid stays null.
        if(paramsArr != null && paramsArr.length > 0)
            fromUserUid = (String) paramsArr[0];

        DataFromServer dfs = null;
        // This check comes before any request is built. Without a roster element there is no user
        // UID, so a default failed reply is returned.
        if(IMApplication.getInstance(context).getIMClientManager().rosterElement == null)
            return DataFromServer.createDefaultFailed();

        String user_uid = IMApplication.getInstance(context).getIMClientManager().rosterElement.getUser_uid();

        // The map with keys user_uid and from_user_uid is serialized by Gson into a JSON string
        // and set as the request data.
        DataFromClient dfc = TextHelper.newDataFromClient(1008, 4, 8).setNewData((new Gson()).toJson(
                RestHashMap.create().add("user_uid", user_uid)
                        .add("from_user_uid", (fromUserUid != null?fromUserUid:null))));
        dfs = TextHelper.sendToServer(dfc);
        return dfs;
    }
    
    @Override
    public void onPostExecute(Object result)
    {
    	DataFromServer dfs = (DataFromServer)result;

        // A null reply is dropped without logging. Only a non-null, unsuccessful reply logs an
        // error.
        if(dfs != null)
        {
            if(dfs.isSuccess())
            {
                String returnValue = (String)dfs.getReturnValue();
                // OfflineMessageListTypeToken gives Gson the element type. A null or empty list
                // skips all processing.
                ArrayList<OfflineMsgDTO> offlineMsgs = (new Gson()).fromJson(returnValue, new OfflineMessageListTypeToken().getType());
                if(offlineMsgs != null && offlineMsgs.size() > 0) {
                    Log.d(TAG, TextHelper.newBuilder("离线消息读取成功，共有消息条数：").append(offlineMsgs.size()).toString());

                    for (OfflineMsgDTO dto : offlineMsgs){
                        Log.i(TAG, "正在处理离线消息数据DTO->"+dto);

                        // 聊天类型2为群聊
                        if (StringUtils.getInt(dto.getChat_type(),-1) == 2){
                            MsgBody4Group body = MsgBody4Group.constructGroupChatMsgBody(dto.getMsg_type(),dto.getUser_uid(),dto.getNickName(),dto.getGroup_id(),dto.getMsg_content());
                            // history_time2, converted to a long, is passed as the message time.
                            // The same two false flags are passed on all three paths.
                            ViewModelFactories.processGroupChatMessage(context,dto.getGroup_id(),dto.getGroup_name(),body, StringUtils.getLong(dto.getHistory_time2()),false,false);
                        } else {
                            RosterManager rosterManager = IMApplication.getInstance(context).getIMClientManager().rosterManager;
                            // A missing roster manager is handled like an unknown sender, so the
                            // message is still stored as a guest message.
                            if (rosterManager == null || !rosterManager.containsUid(dto.getUser_uid())){
                                MsgBody4Guest body = MsgBody4Guest.constructGuestChatMsgBody(dto.getMsg_type(), dto.getUser_uid(), dto.getNickName(), dto.getFriend_user_uid(),dto.getMsg_content());
                                GuestMessageHandler.saveAndNotifyGuestMessage(context,body, StringUtils.getLong(dto.getHistory_time2()),false, false);
                            }else{
                                // Known senders are delivered with the roster entry found by their
                                // UID, the message type, and null as the last argument.
                                MessageDispatcher.deliverIncomingMessage(context, rosterManager.findByUid(dto.getUser_uid()), dto.getMsg_content(), StringUtils.getLong(dto.getHistory_time2()),false,false,dto.getMsg_type(),null);
                            }
                        }
                    }
                }
            }
            else {
                Log.e(TAG, "离线消息从服务端获取失败.");
            }
        }
    }
}
