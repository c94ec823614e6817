/*
 * Turns group packets handed over by RealTimeCallHandler into app actions. Group chat and
 * system-notice packets (typeu 44 and 47-50) are decoded, their group is looked up, and the body
 * is passed to ViewModelFactories.openGroupChat; a group that cannot be found is only logged.
 * Invite (45) and rename (46) commands arrive as JSON, update the cached group and raise
 * notifications. Notices 48 and 49 also drop the group from GroupListCache, and 50 passes the
 * group id to BroadcastUtils.send. All methods are static and reach the shared group cache through
 * IMApplication.
 */
package app.chat.event;

import android.content.Context;
import android.util.Log;

import app.util3.StringUtils;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.CMDBody4MyselfBeInvitedGroupResponse;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;

import app.chat.group.send.GroupMessageSender;
import app.chat.groupcache.GroupListCache;
import app.text.TextHelper;
import app.util.CommonUtils;
import app.util2.BroadcastUtils;
import personal.enterprise.api.ViewModelFactories;

public class GroupMessageHandler
{
    public static final String TAG = "e";

    /**
     * The fingerPrint parameter receives the packet's dataContent (typeu 44), which
     * decodeGroupMessage turns into the group body. The body must not be null, because getT() is
     * read from it without a check.
     */
    public static void handleGroupMessage(Context context, String fingerPrint)
    {
        Log.d(TAG, GroupMessageSender.decodeGroupMessage(fingerPrint).toString());

        MsgBody4Group mb4g = GroupMessageSender.decodeGroupMessage(fingerPrint);
        String gid = mb4g.getT();
        GroupEntity ge = null;
        //* 如果是“世界频道”则单独处理
        if (GroupEntity.isWorldChat(gid))
            ge = GroupListCache.createWorldChannel();
        else
            ge = IMApplication.getInstance(context).getIMClientManager().groupListCache.findGroup(gid);

        // A null ge means the id is neither the world channel nor in the cached group list. The
        // message is then logged with its sender and gid and is not shown.
        if (ge != null)
            ViewModelFactories.openGroupChat(context, ge.getG_id(), ge.getG_name(), mb4g, 0, true, true);
        else
            Log.w(TAG, TextHelper.newBuilder("来自userid=").append(mb4g.getF()).append("的群聊消息虽收到，但目标群").append(gid).append("并不在我的群列表里，本条群消息将被忽略！！").toString());
    }

    /**
     * _dataContent is the JSON of a CMDBody4MyselfBeInvitedGroupResponse. Gson yields null for
     * null or empty input, and that case takes the warning branch.
     */
    public static void handleGroupInvitation(Context context, String _dataContent)
    {
        System.out.println("!!!!!!收到服务端发过来的群聊指令be_invited：" + _dataContent);

        CMDBody4MyselfBeInvitedGroupResponse bibgReponse = new Gson().fromJson(_dataContent, CMDBody4MyselfBeInvitedGroupResponse.class);

        Log.d(TAG, bibgReponse != null ? CommonUtils.toJsonString(bibgReponse) : "null");
        if(bibgReponse != null)
        {
            // The cache is updated before any notification, so a later findGroup on this id, as in
            // handleGroupMessage, can find the group.
            IMApplication.getInstance(context).getIMClientManager().groupListCache.addOrUpdateGroup(bibgReponse);
            String gname = bibgReponse.getG_name();

            // Two notifications are raised: a system one titled by buildGroupTitle with the group
            // name in quotes, then a group one whose text puts the inviter's nickname in quotes
            // ahead of the invite phrase.
            ViewModelFactories.showNotification(12, context,
                    ViewModelFactories.buildGroupTitle(context, bibgReponse.getG_id(), gname),
                    R.drawable.main_alarms_sns_addgroupok_cmd_icon,
                    TextHelper.concatThree("您已加入群聊\"", gname, "\""), "已加入群聊", TextHelper.concatThree("您已加入群聊\"", gname, "\"，点击进入..."), true, true);

            String inviteContent = TextHelper.newBuilder("\"").append(bibgReponse.getInitveBeNickName()).append("\"邀请您加入了群聊").toString();
            ViewModelFactories.showGroupNotification(context, bibgReponse.getG_id(), bibgReponse.getG_name(),
                    inviteContent, 0, true, true);
        }
        else
            Log.w(TAG, TextHelper.newBuilder("来自gid=").append((String) null).append("的加群成功后通知，但ge==null，本条通知将被忽略！！").toString());
    }

    /**
     * Handles typeu 47 with the same lookup as handleGroupMessage. It differs only in its warning,
     * which is built with joinFive and uses the caller's userId rather than the body's sender.
     */
    public static void handleGroupSystemMessage(Context context, String userId, String fingerPrint)
    {
        MsgBody4Group mb4g = GroupMessageSender.decodeGroupMessage(fingerPrint);
        Log.d(TAG, mb4g != null ? mb4g.toString() : null);

        String gid = mb4g.getT();
        GroupEntity ge = null;
        //* 如果是“世界频道”则单独处理
        if (GroupEntity.isWorldChat(gid))
            ge = GroupListCache.createWorldChannel();
        else
            ge = IMApplication.getInstance(context).getIMClientManager().groupListCache.findGroup(gid);

        if (ge != null)
            ViewModelFactories.openGroupChat(context, ge.getG_id(), ge.getG_name(), mb4g, 0, true, true);
        else
            Log.w(TAG, TextHelper.joinFive("来自userid=", userId, "的群聊系统MT47指令/通知虽收到，但目标群", gid, "并不在我的群列表里，本条群消息将被忽略！！"));
    }

    /**
     * Handles typeu 48. After the notice is shown, the group is removed from the local cache by
     * the position that indexOfGroup gives for ge's id, so the removal targets the group that was
     * just looked up.
     */
    public static void handleGroupMembershipChange(Context context, String userId, String fingerPrint)
    {
        MsgBody4Group mb4g = GroupMessageSender.decodeGroupMessage(fingerPrint);
        Log.d(TAG, mb4g != null ? mb4g.toString() : null);

        String gid = mb4g.getT();
        GroupEntity ge = null;
        if (GroupEntity.isWorldChat(gid))
            ge = GroupListCache.createWorldChannel();
        else
            ge = IMApplication.getInstance(context).getIMClientManager().groupListCache.findGroup(gid);

        if (ge != null)
        {
            ViewModelFactories.openGroupChat(context, ge.getG_id(), ge.getG_name(), mb4g, 0, true, true);
            //* 从本地群缓存中移除该群
            GroupListCache cacheGroupList = IMApplication.getInstance(context).getIMClientManager().groupListCache;
            int position = cacheGroupList.indexOfGroup(ge.getG_id());
            cacheGroupList.removeGroupAt(position, true);
        }
        else
            Log.w(TAG, TextHelper.joinFive("来自userid=", userId, "的群聊系统MT48指令/通知虽收到，但目标群", gid, "并不在我的群列表里，本条群消息将被忽略！！"));
    }

    /**
     * Handles typeu 49 with exactly the same steps as handleGroupMembershipChange; only the log
     * text differs.
     */
    public static void handleGroupMemberSync(Context context, String userId, String fingerPrint)
    {
        MsgBody4Group mb4g = GroupMessageSender.decodeGroupMessage(fingerPrint);
        Log.d(TAG, mb4g != null ? mb4g.toString() : null);

        String gid = mb4g.getT();
        GroupEntity ge = null;
        if (GroupEntity.isWorldChat(gid))
            ge = GroupListCache.createWorldChannel();
        else
            ge = IMApplication.getInstance(context).getIMClientManager().groupListCache.findGroup(gid);
        if (ge != null)
        {
            ViewModelFactories.openGroupChat(context, ge.getG_id(), ge.getG_name(), mb4g, 0, true, true);
            //* 从本地群缓存中移除该群
            GroupListCache cacheGroupList = IMApplication.getInstance(context).getIMClientManager().groupListCache;
            int position = cacheGroupList.indexOfGroup(ge.getG_id());
            cacheGroupList.removeGroupAt(position, true);
        }
        else
            Log.w(TAG, TextHelper.joinFive("来自userid=", userId, "的群聊系统MT49指令/通知虽收到，但目标群", gid, "并不在我的群列表里，本条群消息将被忽略！！"));
    }

    /**
     * Handles typeu 50. It shows the notice and then sends the group id through BroadcastUtils,
     * and it leaves the group cache unchanged.
     */
    public static void handleGroupPresenceUpdate(Context context, String userId, String fingerPrint)
    {
        MsgBody4Group mb4g = GroupMessageSender.decodeGroupMessage(fingerPrint);
        Log.d(TAG, mb4g != null ? mb4g.toString() : null);

        String gid = mb4g.getT();
        GroupEntity ge = null;
        if (GroupEntity.isWorldChat(gid))
            ge = GroupListCache.createWorldChannel();
        else
            ge = IMApplication.getInstance(context).getIMClientManager().groupListCache.findGroup(gid);
        if (ge != null)
        {
            ViewModelFactories.openGroupChat(context, ge.getG_id(), ge.getG_name(), mb4g, 0, true, true);

            BroadcastUtils.send(context, ge.getG_id());
        }
        else
            Log.w(TAG, TextHelper.joinFive("来自userid=", userId, "的群聊系统MT50指令/通知虽收到，但目标群", gid, "并不在我的群列表里，本条群消息将被忽略！！"));
    }

    /**
     * Handles typeu 46. The JSON must parse to a non-null notification, because getGid() is called
     * on it directly. World-channel ids are not special-cased here.
     */
    public static void handleGroupNameChanged(Context context, String _dataContent)
    {
        System.out.println("!!!!!!收到服务端发过来的群聊指令gname_changed：" + _dataContent);
        CMDBody4GroupNameChangedNotification cb4gNotification = new Gson().fromJson(_dataContent, CMDBody4GroupNameChangedNotification.class);

        Log.d(TAG, cb4gNotification != null ? cb4gNotification.toString() : null);

        String gid = cb4gNotification.getGid();
        GroupEntity ge = IMApplication.getInstance(context).getIMClientManager().groupListCache.findGroup(gid);
        if(ge != null)
        {
            // * 更新群名
            if(!StringUtils.isEmptyString(cb4gNotification.getNnewGroupName(), true))
                ge.setG_name(cb4gNotification.getNnewGroupName());
            // The notification below reads ge.getG_name() after the set above, so it shows the new
            // name when one was given and the old name when it was empty.
            String notifyContent = cb4gNotification.getNotificationContent();

            ViewModelFactories.showGroupNotification(context, ge.getG_id(), ge.getG_name(), notifyContent, 0, true, true);
        }
        else
        {
            // An unknown group only produces a warning; nothing is cached or shown.
            TextHelper.logWarnConcat("来自gid=", gid, "的群名被改通知，但ge==null，本条通知将被忽略！！",TAG);
        }
    }
}
