/*
 * Gathers static helpers that build screen intents by class name and fixed extra keys. Others post
 * status-bar notifications, call group and user endpoints, and feed group messages into the local
 * stores. Group messages go through processGroupChatMessage, which writes to the group chat store,
 * updates the alarm entry and may notify. System notices and invite notices are built as type 90
 * bodies and take that same path. Each HTTP helper serializes its arguments to JSON with Gson,
 * hands them to send with a three-number id array, and returns the response it gets back.
 */
package personal.enterprise.api;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import alarm.manager.AlarmManager;
import app.alarm.AlarmMessage;
import app.im.ImSessionManager;
import app.im.network.HttpDataService;
import app.roster.RosterListTypeToken;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.megvii.common.data.PathInfo;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;
import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;

import java.util.ArrayList;
import java.util.Observer;

/**
 * 聊天模块的静态帮助方法：打开各聊天界面的Intent、系统通知、群的HTTP接口、群聊消息的保存和分发。
 * 同一件事在调用处有几个名字的，只有一个方法做事，其余的名字都交给它。
 * <p>
 * 群和用户资料的HTTP接口走RainbowChatServer公共控制器（{@link HttpDataService}），三级编号见下面的
 * 常量。群操作成功时服务端的returnValue为"1"。
 */
public class ViewModelFactories
{
	public static final String TAG = "ViewModelFactories";

	//------------------------------------------------------------------------------------ 界面
	private static final String FRIEND_CHATTING_ACTIVITY = "com.renvovan.rainbowchat.logic.chat_friend.FriendChattingActivityNew";
	/**
	 * Screens are addressed by class name strings, so a wrong name fails only when the intent is
	 * started, with ActivityNotFoundException.
	 */
	private static final String GROUP_CHATTING_ACTIVITY = "com.renvovan.rainbowchat.logic.chat_group.GroupChattingActivity";
	private static final String TEMP_CHATTING_ACTIVITY = "com.renvovan.rainbowchat.logic.chat_guest.TempChattingActivity";
	private static final String FRIEND_INFO_ACTIVITY = "com.renvovan.rainbowchat.logic.sns_friend.FriendInfoActivity";
	private static final String GROUP_MEMBER_ACTIVITY = "com.renvovan.rainbowchat.logic.sns_group.GroupMemberActivity";
	private static final String PREVIEW_AND_SEND_ACTIVITY = "com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity";
	private static final String USER_DETAIL_ACTIVITY = "com.megvii.message.view.ContactsDetailActivity";

	/** 图片预览界面（ImageViewActivity）读取的Intent参数：图片来源类型（0 文件路径，1 uri）、图片来源、附加数据1和2 */
	public static final String EXTRA_IMAGE_DATA_TYPE = "__imageDataType__";
	public static final String EXTRA_IMAGE_DATA_SRC = "__imageDataSrc__";
	/**
	 * buildPreviewIntent puts the target id in EX_DATA1 and the chat type in EX_DATA2.
	 */
	public static final String EXTRA_EX_DATA1 = "__exData1__";
	public static final String EXTRA_EX_DATA2 = "__exData2__";

	//------------------------------------------------------------------------------------ HTTP接口编号
	/** 群成员列表：newData为群id，returnValue为GroupMemberEntity的JSON数组 */
	public static final int[] GROUP_MEMBERS = {1016, 24, 7};
	/** 建群：newData为{owner_uid, owner_nickname, members:[GroupMemberEntity]}，returnValue为新群的GroupEntity JSON */
	public static final int[] GROUP_CREATE = {1016, 24, 8};
	/** 邀请入群：newData为{inviter_uid, inviter_nickname, g_id, members:[[g_id, user_uid, nickname]]} */
	public static final int[] GROUP_INVITE = {1016, 24, 23};
	/** 删除群成员：newData为{del_opr_uid, del_opr_nickname, g_id, members:[[g_id, user_uid, nickname]]} */
	public static final int[] GROUP_REMOVE_MEMBERS = {1016, 24, 24};
	/** 退出群：newData为{quit_uid, quit_nickname, g_id, members:[[g_id, user_uid, nickname]]} */
	public static final int[] GROUP_QUIT = {1016, 24, 27};
	/** 修改群名：newData为{g_name, g_id, modify_by_uid, modify_by_nickname} */
	public static final int[] GROUP_RENAME = {1016, 24, 28};
	/** 修改用户基本信息：newData为{uid, nickname, user_sex} */
	public static final int[] USER_BASE_INFO = {1008, 1, 8};
	/** 大文件/短视频断点续传信息：newData为{file_md5, user_uid, file_type}，returnValue为{retCode, chunkCount} */
	public static final int[] UPLOAD_INFO = {1013, 1, 7};

	/** 群聊消息通知的id */
	private static final int NOTIFICATION_ID_GROUP_MESSAGE = 8;
	/**
	 * Channel id used from API 26; showNotification creates it with the app name as its visible
	 * name.
	 */
	private static final String NOTIFICATION_CHANNEL = "chat_messages";

	//==================================================================================== Intent

	/** 与好友聊天的界面 */
	public static Intent singleChatIntent(Context context, String friendUid)
	{
		// The friend uid is passed under a fixed extra key that the chat screen must read by the
		// same string.
		Intent i = new Intent().setClassName(context, FRIEND_CHATTING_ACTIVITY);
		i.putExtra("__selected$friend__", friendUid);
		return i;
	}

	/**
	 * Same intent as singleChatIntent; createChatIntent and buildChatIntent below are further
	 * names for it.
	 */
	public static Intent createChattingIntent(Context context, String friendUid)
	{
		return singleChatIntent(context, friendUid);
	}

	public static Intent createChatIntent(Context context, String friendUid)
	{
		return singleChatIntent(context, friendUid);
	}

	public static Intent buildChatIntent(Context context, String friendUid)
	{
		return singleChatIntent(context, friendUid);
	}

	/** 与好友聊天的界面，并处理对方发来的实时语音请求（请求时间callTime） */
	public static Intent createRealTimeChatIntent(Context context, String friendUid, boolean beCalling, long callTime)
	{
		// Builds on the plain chat intent and adds only the call flag and call time.
		Intent i = singleChatIntent(context, friendUid);
		i.putExtra("__startupRealTimeVoiceBeCallingForInit__", beCalling);
		i.putExtra("__startupRealTimeVoiceBeCallingTimeForInit__", callTime);
		return i;
	}

	/** 群聊界面 */
	public static Intent groupChatIntent(Context context, String gid, String gname)
	{
		Intent i = new Intent().setClassName(context, GROUP_CHATTING_ACTIVITY);
		i.putExtra("__gid__", gid);
		i.putExtra("__gname__", gname);
		return i;
	}

	public static Intent getGroupChattingIntent(Context context, String gid, String gname)
	{
		return groupChatIntent(context, gid, gname);
	}

	/**
	 * Returns the group chat screen intent, exactly as groupChatIntent does.
	 */
	public static Intent buildGroupTitle(Context context, String gid, String gname)
	{
		return groupChatIntent(context, gid, gname);
	}

	/** 与陌生人临时聊天的界面 */
	public static Intent buildTempChatIntent(Context context, String uid, String nickname)
	{
		Intent i = new Intent().setClassName(context, TEMP_CHATTING_ACTIVITY);
		i.putExtra("__fromUserUid__", uid);
		i.putExtra("__fromUserNickName__", nickname);
		// Computed when the intent is built, from the logged-in user's maxFriend. It is 0 when
		// there is no user or the value is not a number.
		i.putExtra("__maxFriend__", localMaxFriend(context));
		return i;
	}

	/**
	 * Returns the temporary chat intent, the same as buildTempChatIntent.
	 */
	public static Intent createNotificationIntent(Context context, String uid, String nickname)
	{
		return buildTempChatIntent(context, uid, nickname);
	}

	/** 用户详情界面 */
	public static Intent userDetailIntent(Context context, String uid, String nickname)
	{
		Intent i = new Intent().setClassName(context, USER_DETAIL_ACTIVITY);
		// Only the uid goes into the intent; the nickname parameter is not used.
		i.putExtra("imUserId", uid);
		return i;
	}

	public static Intent getUserDetailIntent(Context context, String uid)
	{
		// Passes null for the nickname, which userDetailIntent does not read.
		return userDetailIntent(context, uid, null);
	}

	/** 聊天模块的用户资料界面（加好友、发起临时聊天） */
	public static Intent createFriendInfoIntent(Context context, RosterElementEntity user)
	{
		Intent i = new Intent().setClassName(context, FRIEND_INFO_ACTIVITY);
		// The whole entity travels as an extra, so the overload chosen at compile time requires it
		// to be Serializable or Parcelable.
		i.putExtra("__friendInfo__", user);
		return i;
	}

	/**
	 * 群成员界面。usedFor：0 建群，1 查看/管理成员，2 邀请成员，3 转让群主。
	 */
	public static Intent buildGroupMembersIntent(Context context, int usedFor, String gid, boolean isGroupOwner)
	{
		Intent i = new Intent().setClassName(context, GROUP_MEMBER_ACTIVITY);
		i.putExtra("__usedFor__", usedFor);
		i.putExtra("__gid__", gid);
		i.putExtra("__isGroupOwner__", isGroupOwner);
		return i;
	}

	public static Intent createGroupIntent(Context context, int usedFor, String gid, boolean isGroupOwner)
	{
		return buildGroupMembersIntent(context, usedFor, gid, isGroupOwner);
	}

	public static Intent getLaunchIntent(Context context, int usedFor, String gid, boolean isGroupOwner)
	{
		return buildGroupMembersIntent(context, usedFor, gid, isGroupOwner);
	}

	/**
	 * 图片预览并发送界面。
	 *
	 * @param imageDataType 0 文件路径，1 uri
	 * @param toId 发给谁
	 * @param chatType 聊天类型
	 */
	public static Intent buildPreviewIntent(Context context, int imageDataType, String imageDataSrc, String toId, String chatType)
	{
		Intent i = new Intent().setClassName(context, PREVIEW_AND_SEND_ACTIVITY);
		// The keys are the public EXTRA_ constants, so callers and the preview screen can refer to
		// the same names.
		i.putExtra(EXTRA_IMAGE_DATA_TYPE, imageDataType);
		i.putExtra(EXTRA_IMAGE_DATA_SRC, imageDataSrc);
		i.putExtra(EXTRA_EX_DATA1, toId);
		i.putExtra(EXTRA_EX_DATA2, chatType);
		return i;
	}

	public static Intent buildImageSendIntent(Context context, int imageDataType, String imageDataSrc, String toId, String chatType)
	{
		return buildPreviewIntent(context, imageDataType, imageDataSrc, toId, chatType);
	}

	//==================================================================================== 通知

	/**
	 * 在状态栏显示一条通知，点击时打开intent。同一id的通知会被替换。
	 *
	 * @param autoCancel 点击后自动消失
	 * @param withDefaults 使用系统默认的提示音和振动
	 */
	public static void showNotification(int id, Context context, Intent intent, int iconRes, String ticker,
			String title, String text, boolean autoCancel, boolean withDefaults)
	{
		// Returns quietly when the notification service is unavailable.
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if(nm == null)
			return;
		// A channel must exist before notifying from API 26. Creating one with an existing id does
		// not add a second channel, so calling this every time is harmless.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		// id doubles as the request code, so notifications with different ids keep separate
		// intents. FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the
		// same id. From API 31 an explicit mutability flag is required, hence FLAG_IMMUTABLE.
		PendingIntent pi = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder b = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
				.setSmallIcon(iconRes)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pi)
				.setAutoCancel(autoCancel)
				.setWhen(System.currentTimeMillis());
		// DEFAULT_ALL adds the default sound, vibration and lights.
		if(withDefaults)
			b.setDefaults(NotificationCompat.DEFAULT_ALL);
		// Replaces any shown notification with the same id. Every group message uses
		// NOTIFICATION_ID_GROUP_MESSAGE, so each one replaces the last.
		nm.notify(id, b.build());
	}

	//==================================================================================== 群聊消息

	/**
	 * 收到（或离线取到）一条群聊消息：存入群聊记录，更新“消息”列表（世界频道除外），必要时刷新界面、
	 * 发通知。正在看该群的聊天界面时不增加未读数也不通知。
	 *
	 * @param timestamp 消息时间，不大于0时用当前时间
	 * @param newMessageArrived 是新到的消息（可以通知）
	 * @param updateUI 存入后刷新聊天界面
	 */
	public static void processGroupChatMessage(Context context, String gid, String gname, MsgBody4Group body,
			long timestamp, boolean newMessageArrived, boolean updateUI)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		// Without a session manager or a body, nothing is stored, refreshed or notified.
		if(m == null || body == null)
			return;
		long time = timestamp > 0 ? timestamp : System.currentTimeMillis();

		// A null message skips the store, but the alarm entry and notification below still run.
		Message message = MessageExt.prepareChatMessageData_incoming(body.getF(), body.getNickName(), body.getM(),
				context, time, body.getTy());
		if(message != null && m.groupChatStore != null)
			m.groupChatStore.addMessage(context, gid, message);
		// Observers are refreshed right after the store write, before the alarm entry changes.
		if(updateUI)
			refreshGroupViews(m);

		// A null gid never counts as being in front.
		boolean inFront = gid != null && gid.equals(m.currentFrontGroupChattingId);
		String preview = MessageExt.parseMessageContentPreview(context, body.getM(), body.getTy());
		// Type 90 bodies, used for system notices, get no sender prefix. Others with a nickname
		// become "nickname: text"; for example, nickname N and text hi give "N: hi".
		if(body.getTy() != 90 && body.getNickName() != null && body.getNickName().length() > 0)
			preview = body.getNickName() + ": " + preview;

		// The world channel keeps a single alarm entry of its own instead of going through
		// addGroupChatMessage.
		if(GroupEntity.isWorldChat(gid))
		{
			// am stays null when there is no alarm manager, and the block below is then skipped.
			AlarmMessage am = m.alarmManager == null ? null : m.alarmManager.worldChatAlarmHolder.alarmMessage;
			if(m.alarmManager != null)
			{
				// The first world message creates the entry, with type 9 and an unread count of
				// "0". The same type 9 is used by onGroupNameChanged.
				if(am == null)
				{
					am = new AlarmMessage();
					am.messageType = 9;
					am.dataId = gid;
					am.flagNum = "0";
					m.alarmManager.worldChatAlarmHolder.alarmMessage = am;
				}
				am.title = gname;
				am.alarmContent = preview;
				am.date = time;
				// flagNum is text, and parseInt reads non-numbers as 0, so "4" becomes "5". While
				// the group is in front, the count stays as it is.
				if(!inFront)
					am.flagNum = String.valueOf(parseInt(am.flagNum) + 1);
				// The observer receives the updated entry as its argument; with no observer set,
				// the entry is only stored.
				Observer o = m.alarmManager.worldChatAlarmHolder.observer;
				if(o != null)
					o.update(null, am);
			}
		}
		else if(m.alarmManager != null)
			m.alarmManager.addGroupChatMessage(gid, gname, preview, time, inFront ? 0 : 1);

		// Only new arrivals for a group that is not in front produce a notification. Tapping it
		// opens that group's chat, and the ticker is the group name plus the preview.
		if(newMessageArrived && !inFront)
			showNotification(NOTIFICATION_ID_GROUP_MESSAGE, context, groupChatIntent(context, gid, gname),
					R.drawable.main_alarms_chat_message_icon, gname + ": " + preview, gname, preview, true, true);
	}

	public static void openGroupChat(Context context, String gid, String gname, MsgBody4Group body,
			long timestamp, boolean newMessageArrived, boolean updateUI)
	{
		processGroupChatMessage(context, gid, gname, body, timestamp, newMessageArrived, updateUI);
	}

	/**
	 * 在群聊记录里加一条系统提示（消息类型90），同样更新“消息”列表。
	 */
	public static void addSystemNotice(Context context, String gid, String gname, String content,
			long timestamp, boolean newMessageArrived, boolean updateUI)
	{
		// Type 90 keeps processGroupChatMessage from adding a nickname prefix to the notice.
		MsgBody4Group body = MsgBody4Group.constructGroupChatMsgBody(90, "0", null, gid, content);
		processGroupChatMessage(context, gid, gname, body, timestamp, newMessageArrived, updateUI);
	}

	public static void showGroupNotification(Context context, String gid, String gname, String content,
			long timestamp, boolean newMessageArrived, boolean updateUI)
	{
		addSystemNotice(context, gid, gname, content, timestamp, newMessageArrived, updateUI);
	}

	/**
	 * 在自己的群聊记录里加一条“你邀请了……加入群聊”的提示（不列出自己）。
	 */
	public static void sendInviteNotice(Context context, ArrayList<GroupMemberEntity> members, String gid, String gname)
	{
		if(members == null)
			return;
		// Used to leave the local user out of the list; with no logged-in user, nobody is
		// excluded.
		String myUid = localUid(context);
		StringBuilder names = new StringBuilder();
		for(GroupMemberEntity gm : members)
		{
			// Null entries are skipped as well.
			if(gm == null || (myUid != null && myUid.equals(gm.getUser_uid())))
				continue;
			// Names are joined with 、, so members A, B and self give A、B.
			if(names.length() > 0)
				names.append("、");
			names.append(gm.getNickname());
		}
		// If nothing but the local user (or nothing at all) remains, no notice is added.
		if(names.length() == 0)
			return;
		// Timestamp 0 makes processGroupChatMessage use the current time. false means no
		// notification, and true refreshes the group chat views.
		addSystemNotice(context, gid, gname, "你邀请\"" + names + "\"加入了群聊", 0, false, true);
	}

	/** 建群后（主线程）或邀请后（工作线程）调用：提示加在主线程上，群聊界面随之刷新 */
	public static void saveGroupMembers(final Context context, final ArrayList<GroupMemberEntity> members, final String gid, final String gname)
	{
		// Runs sendInviteNotice directly on the main thread; from any other thread it is posted to
		// the main looper and runs later.
		if(Looper.myLooper() == Looper.getMainLooper())
			sendInviteNotice(context, members, gid, gname);
		else
			new Handler(Looper.getMainLooper()).post(() -> sendInviteNotice(context, members, gid, gname));
	}

	/** 保存一条自己发出的群聊消息（显示在群聊界面上），返回它 */
	public static Message addGroupMessage(Context context, String gid, Message message)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		// The message is returned even when no store is available to hold it.
		if(m != null && m.groupChatStore != null)
			m.groupChatStore.addMessage(context, gid, message);
		return message;
	}

	public static Message sendMessage(Context context, String gid, Message message)
	{
		// sendMessage, sendOutgoingMessage and saveEnterpriseMessage only store the message
		// locally; nothing goes over the network here.
		return addGroupMessage(context, gid, message);
	}

	public static Message sendOutgoingMessage(Context context, String gid, Message message)
	{
		return addGroupMessage(context, gid, message);
	}

	public static Message saveEnterpriseMessage(Context context, String gid, Message message)
	{
		return addGroupMessage(context, gid, message);
	}

	/** 群名改成功后：更新本地群缓存和“消息”列表里该群的标题 */
	public static void onGroupNameChanged(Context context, String gid, String newName)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		if(m == null)
			return;
		if(m.groupListCache != null)
		{
			// Updates the cached GroupEntity in place; a gid that is not in the cache is skipped.
			GroupEntity g = m.groupListCache.findGroup(gid);
			if(g != null)
				g.setG_name(newName);
		}
		if(m.alarmManager != null)
			m.alarmManager.updateTitle(9, gid, newName);
	}

	public static void syncGroupName(Context context, String gid, String newName)
	{
		onGroupNameChanged(context, gid, newName);
	}

	/** 聊天记录有变化后通知好友/临时聊天界面刷新 */
	public static void refreshUI(Context context)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		// Only the chat message cache is refreshed here; group views refresh through
		// refreshGroupViews.
		if(m != null && m.chatMessageCache != null)
			m.chatMessageCache.refreshAllObservers();
	}

	public static void refreshMessageViews(Context context)
	{
		refreshUI(context);
	}

	private static void refreshGroupViews(ImSessionManager m)
	{
		// Called from processGroupChatMessage only when updateUI is true.
		if(m.groupChatStore != null)
			m.groupChatStore.refreshAllObservers();
	}

	//==================================================================================== 群的HTTP接口

	/** 群成员列表 */
	public static DataFromServer queryGroupMembers(String gid)
	{
		// newData here is the raw group id, not JSON.
		return send(GROUP_MEMBERS, gid);
	}

	public static DataFromServer requestGroupMembers(String gid)
	{
		return queryGroupMembers(gid);
	}

	public static DataFromServer getGroupMemberList(String gid)
	{
		return queryGroupMembers(gid);
	}

	/** 解析群成员列表JSON，无法解析时返回空列表 */
	public static ArrayList<GroupMemberEntity> parseGroupMembers(String json)
	{
		ArrayList<GroupMemberEntity> list = null;
		try
		{
			// The TypeToken subclass keeps the generic element type, so Gson builds
			// GroupMemberEntity objects rather than maps.
			list = new Gson().fromJson(json, new TypeToken<ArrayList<GroupMemberEntity>>(){}.getType());
		}
		catch (Exception e)
		{
			Log.w(TAG, "bad group member list: " + json, e);
		}
		// Gson returns null for null or empty input, and a parse error also leaves list null; both
		// cases become an empty list.
		return list != null ? list : new ArrayList<GroupMemberEntity>();
	}

	public static ArrayList<GroupMemberEntity> parseGroupMemberList(String json)
	{
		return parseGroupMembers(json);
	}

	/** 建群，members包括建群者自己 */
	public static DataFromServer createGroupRequest(String ownerUid, String ownerNickname, ArrayList<GroupMemberEntity> members)
	{
		// members is serialized as a JSON array of GroupMemberEntity objects.
		return send(GROUP_CREATE, new Gson().toJson(RestHashMap.create()
				.add("owner_uid", ownerUid).add("owner_nickname", ownerNickname).add("members", members)));
	}

	public static DataFromServer submitCreateGroup(String ownerUid, String ownerNickname, ArrayList<GroupMemberEntity> members)
	{
		return createGroupRequest(ownerUid, ownerNickname, members);
	}

	/** 邀请入群，members的每一项为[g_id, user_uid, nickname] */
	public static DataFromServer inviteToGroup(String inviterUid, String inviterNickname, String gid, ArrayList<ArrayList> members)
	{
		// Each member is itself a list, so members goes out as an array of arrays, such as [[gid,
		// uid, nickname]].
		return send(GROUP_INVITE, new Gson().toJson(RestHashMap.create()
				.add("inviter_uid", inviterUid).add("inviter_nickname", inviterNickname).add("g_id", gid).add("members", members)));
	}

	public static DataFromServer submitInviteMembers(String inviterUid, String inviterNickname, String gid, ArrayList<ArrayList> members)
	{
		return inviteToGroup(inviterUid, inviterNickname, gid, members);
	}

	/** 群主删除群成员，members的每一项为[g_id, user_uid, nickname] */
	public static DataFromServer submitRemoveMembers(String oprUid, String oprNickname, String gid, ArrayList<ArrayList> members)
	{
		return send(GROUP_REMOVE_MEMBERS, new Gson().toJson(RestHashMap.create()
				.add("del_opr_uid", oprUid).add("del_opr_nickname", oprNickname).add("g_id", gid).add("members", members)));
	}

	/** 退出群，members只有自己一项[g_id, user_uid, nickname] */
	public static DataFromServer quitGroupRequest(String uid, String nickname, String gid, ArrayList<ArrayList> members)
	{
		// Same array-of-arrays shape as the invite and remove calls, holding only the quitting
		// user.
		return send(GROUP_QUIT, new Gson().toJson(RestHashMap.create()
				.add("quit_uid", uid).add("quit_nickname", nickname).add("g_id", gid).add("members", members)));
	}

	/** 修改群名 */
	public static DataFromServer changeGroupName(String newName, String gid, String uid, String nickname)
	{
		return send(GROUP_RENAME, new Gson().toJson(RestHashMap.create()
				.add("g_name", newName).add("g_id", gid).add("modify_by_uid", uid).add("modify_by_nickname", nickname)));
	}

	public static DataFromServer updateGroupInfo(String newName, String gid, String uid, String nickname)
	{
		return changeGroupName(newName, gid, uid, nickname);
	}

	/** 解析一个群的JSON，无法解析时返回null */
	public static GroupEntity parseGroupEntity(String json)
	{
		try
		{
			// Malformed JSON returns null, and Gson also returns null for null or empty input.
			return new Gson().fromJson(json, GroupEntity.class);
		}
		catch (Exception e)
		{
			Log.w(TAG, "bad group: " + json, e);
			return null;
		}
	}

	public static GroupEntity parseGroupInfo(String json)
	{
		return parseGroupEntity(json);
	}

	//==================================================================================== 用户

	/** 解析用户列表JSON，无法解析时返回空列表 */
	public static ArrayList<RosterElementEntity> parseRosterList(String json)
	{
		ArrayList<RosterElementEntity> list = null;
		try
		{
			// RosterListTypeToken supplies the list's element type to Gson.
			list = new Gson().fromJson(json, new RosterListTypeToken().getType());
		}
		catch (Exception e)
		{
			Log.w(TAG, "bad user list: " + json, e);
		}
		// Parse errors and null input both end as an empty list, never null.
		return list != null ? list : new ArrayList<RosterElementEntity>();
	}

	/** 修改昵称和性别（"1" 男，"0" 女） */
	public static DataFromServer updateUserInfo(String nickname, String sex, String uid)
	{
		return send(USER_BASE_INFO, new Gson().toJson(RestHashMap.create()
				.add("uid", uid).add("nickname", nickname).add("user_sex", sex)));
	}

	public static DataFromServer updateImUser(String nickname, String sex, String uid)
	{
		return updateUserInfo(nickname, sex, uid);
	}

	//==================================================================================== 文件

	/**
	 * 查询一个文件在服务端的断点续传信息。
	 *
	 * @param fileType 0 大文件，1 短视频
	 */
	public static DataFromServer getUploadInfo(String fileMd5, String userUid, int fileType)
	{
		// fileType is sent as text, so 1 becomes "1".
		return send(UPLOAD_INFO, new Gson().toJson(RestHashMap.create()
				.add("file_md5", fileMd5).add("user_uid", userUid).add("file_type", String.valueOf(fileType))));
	}

	/** 收到的文件存放的目录（不带'/'结尾） */
	public static String getFileDir()
	{
		// Builds the path on every call; no directory is created here.
		return PathInfo.getInstance(IMApplication.getInstance2()).getProjectPath() + "/.rainbowchatx_pro/file";
	}

	/** 选择要发送的文件时，文件选择器默认打开的目录 */
	public static String getDefaultDirectory()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	//==================================================================================== 其它

	public static void log(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void logDebug(String tag, String msg)
	{
		log(tag, msg);
	}

	public static void logWithTag(String tag, String msg)
	{
		log(tag, msg);
	}

	/** 关掉为该界面显示的等待框（这些界面没有显示等待框时什么也不做） */
	public static void dismissProgress(Activity activity)
	{
		// Only logs; nothing is dismissed.
		Log.d(TAG, "no progress dialog shown for " + activity);
	}

	public static void hideLoading(Activity activity)
	{
		dismissProgress(activity);
	}

	//------------------------------------------------------------------------------------ 内部

	private static DataFromServer send(int[] ids, String newData)
	{
		// ids must have at least three items: processor, job dispatch and action, in that order.
		// doInput keeps its default of true.
		DataFromClient dfc = DataFromClient.create().setProcessorId(ids[0]).setJobDispatchId(ids[1]).setActionId(ids[2])
				.setNewData(newData);
		return HttpDataService.getInstance().getService().send(dfc, true, 0);
	}

	private static String localUid(Context context)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		// null when there is no session or no logged-in user.
		return m == null || m.rosterElement == null ? null : m.rosterElement.getUser_uid();
	}

	private static int localMaxFriend(Context context)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		// maxFriend is text and goes through parseInt, so a missing or non-numeric value becomes
		// 0.
		return m == null || m.rosterElement == null ? 0 : parseInt(m.rosterElement.getMaxFriend());
	}

	private static int parseInt(String s)
	{
		try
		{
			// Trims first, so " 12 " gives 12; null or non-numeric text gives 0.
			return s == null ? 0 : Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
