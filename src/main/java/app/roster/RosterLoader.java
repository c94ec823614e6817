/*
 * Turns pending offline friend requests into add-friend alarm messages. loadRoster fetches them
 * through OfflineFriendRequestTask and parses the returned JSON into roster entries. It then
 * builds one AlarmMessage per entry, attaching the entry serialized back to JSON. A failed fetch
 * yields an empty list.
 */
package app.roster;

import android.content.Context;

import personal.enterprise.api.ViewModelFactories;

import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

import alarm.manager.AlarmManager;
import app.alarm.AlarmMessage;
import app.roster.task.OfflineFriendRequestTask;
import app.util3.StringUtils;

public class RosterLoader {
    public Context context;

    public RosterLoader(Context context) {
        this.context = context;
    }


    public ArrayList<AlarmMessage> loadRoster() {
        DataFromServer dfs = OfflineFriendRequestTask.fetchOfflineRequests(context);
        if (dfs.isSuccess()) {
            // On success the return value is expected to be the JSON text of the roster list.
            String json = (String) dfs.getReturnValue();
            ArrayList<RosterElementEntity> rosterList = ViewModelFactories.parseRosterList(json);
            ArrayList<AlarmMessage> rosterMessageList = new ArrayList<>();
            // The size check only skips the loop; an empty parsed list still returns a new empty
            // list.
            if (rosterList.size() > 0) {
                for (RosterElementEntity roster : rosterList) {
                    // The request time comes from the Ex10 field through toLongSafe rather than a
                    // plain parse.
                    long requestTime = StringUtils.toLongSafe(roster.getEx10());
                    // The whole entity is re-serialized with Gson and travels with the alarm
                    // alongside its uid, nickname and time.
                    AlarmMessage rosterMessage = AlarmManager.createAddFriendAlarm(context, roster.getUser_uid(), roster.getNickname(), requestTime, new Gson().toJson(roster), 0);
                    rosterMessageList.add(rosterMessage);
                }
            }
            return rosterMessageList;
        } else {
            // Failure returns a fresh empty list, so this method never returns null.
            return new ArrayList<>();
        }
    }
}
