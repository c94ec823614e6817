/*
 * Loads the friend list from the server in the background and hands the decoded list to the
 * subclass on the main thread. Subclasses supply only the onRosterLoaded callback. The fetch
 * itself is done by RosterManager.fetchRosterFromServer. A null or failed reply only logs a
 * message and never calls onRosterLoaded.
 */
package app.roster.task;

import android.content.Context;
import android.os.AsyncTask;

import app.chat.RosterManager;
import app.roster.RosterListTypeToken;
import app.util.log.Logger2;

import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

/**
 * 对通过http读取的好友列表进行cache和通补界面列表的异步子Task.
 */
public abstract class RosterRefreshTask extends AsyncTask
{
    public Context context = null;

    public RosterRefreshTask(Context context)
    {
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] params)
    {
        Logger2.log("RefreshRosterAsyncTask doInBackground", 4);
        return  RosterManager.fetchRosterFromServer(context);
    }

    @Override
    public void onPostExecute(Object result)
    {
        DataFromServer dfs = (DataFromServer)result;

        if(dfs != null && dfs.isSuccess())
        {
            String returnValue = (String)dfs.getReturnValue();
            ArrayList<RosterElementEntity> myRoster = (new Gson()).fromJson(returnValue, new RosterListTypeToken().getType());

            // Each entry's live status is read and written back before the list is passed on.
            if(myRoster != null && myRoster.size() > 0) {
                for (RosterElementEntity ree: myRoster) {
                    int newLiveStatus = ree.getLiveStatus();
                    ree.setLiveStatus(newLiveStatus);
                }
            }

            // onRosterLoaded can receive null or an empty list when the reply decodes to nothing,
            // so implementations must handle both. The log line below counts null as 0 friends.
            this.onRosterLoaded(myRoster);
            Logger2.log("好友列表读取成功，共有好友数："+(myRoster != null?myRoster.size():0), 4);
        }
        else
            Logger2.log("好友列表从服务端获取失败.", 4);
    }

    /**
     * 好友列表读取成功后的回调.
     *
     * @param myRoster
     */
    public abstract void onRosterLoaded(ArrayList<RosterElementEntity> myRoster);

}
