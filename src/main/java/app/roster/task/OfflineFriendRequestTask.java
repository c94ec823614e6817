/*
 * Loads friend requests that arrived while the user was offline and raises one add-friend alarm
 * for all of them. fetchOfflineRequests builds the request from the signed-in user's UID and sends
 * it over HTTP. doInBackground only calls that method, and onPostExecute parses the reply into
 * roster entries on the main thread. Only the first request's sender, nickname and time are passed
 * on, together with the total count.
 */
package app.roster.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.im.network.HttpDataService;
import app.text.TextHelper;
import app.util.StringUtils;

import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

import personal.enterprise.api.ViewModelFactories;

/**
 * 离线好友请求异步读取Task.
 */
public class OfflineFriendRequestTask extends AsyncTask
{
    public Context context = null;

    public OfflineFriendRequestTask(Context context)
    {
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] params)
    {
    	return OfflineFriendRequestTask.fetchOfflineRequests(context);
    }

    @Override
    public void onPostExecute(Object result)
    {
        DataFromServer dfs = (DataFromServer) result;

        // A null or unsuccessful reply only logs an error. A successful reply that parses to null
        // or an empty list does nothing.
        if(dfs != null && dfs.isSuccess())
        {
            String dfsStr = (String)dfs.getReturnValue();
            ArrayList<RosterElementEntity> offlineRequestList = ViewModelFactories.parseRosterList(dfsStr);
            // 以第一条离线好友请求及请求总数交由好友请求模块处理
            if(offlineRequestList != null && offlineRequestList.size() > 0) {
                Log.d(OfflineFriendRequestTask.class.getSimpleName(), TextHelper.newBuilder("离线好友请求读取成功，共有请求数：").append(offlineRequestList.size()).toString());
                RosterElementEntity offF = offlineRequestList.get(0);
                // The request time comes from the ex10 field of the first entry, converted with
                // StringUtils.getLong.
                long datalong = StringUtils.getLong(offF.getEx10());
                // The count is the list size. For example, three pending requests give one alarm
                // naming the first sender, with count 3.
                IMApplication.getInstance(this.context).getIMClientManager().alarmManager.upsertAddFriendAlarm(offF.getUser_uid(), offF.getNickname(), datalong, offlineRequestList.size(), true, false);
            }
        }
        else {
            Log.e(OfflineFriendRequestTask.class.getSimpleName(), "离线好友请求从服务端获取失败.");
        }
    }

    /**
     * 查询离线好友请求.
     */
    public static DataFromServer fetchOfflineRequests(Context context)
    {
        // Without the signed-in user's roster element there is no UID to ask with, so a default
        // failed reply is returned and no request is sent.
        if(IMApplication.getInstance(context).getIMClientManager().rosterElement == null)
            return DataFromServer.createDefaultFailed();

        String user_uid = IMApplication.getInstance(context).getIMClientManager().rosterElement.getUser_uid();

        // The request is addressed by processor, job dispatch and action ids, and carries the bare
        // UID string as its data.
        DataFromClient dfc = DataFromClient.create()
                .setProcessorId(1008)
                .setJobDispatchId(4)
                .setActionId(7)
                .setNewData(user_uid);

        DataFromServer dfs = HttpDataService.getInstance().getService().send(dfc, true, 0);
        return dfs;
    }
}
