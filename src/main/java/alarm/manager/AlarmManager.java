package alarm.manager;

import android.content.Context;
import android.util.Log;

import app.alarm.AlarmMessage;
import app.alarm.AlarmMessageHolder;
import app.im.ImSessionManager;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;
import com.renvovan.rainbowchat.sqlite.AlarmsHistoryTable;
import com.selsatec.android.ArrayListObservable;

import java.util.ArrayList;
import java.util.Observer;

/**
 * “消息”页的会话列表（最近聊天、好友请求、通知等）：内存中的可观察列表alarms加上SQLite表alarms_history。
 * <p>
 * 一个条目由(messageType, dataId)确定：1 好友请求汇总（dataId为最近一位请求者），2 好友请求处理结果，
 * 4 好友聊天（dataId为好友uid），6/7 系统通知，8 临时聊天（dataId为对方uid），9 群聊（dataId为群id）。
 * 条目的flagNum是未读数；read为“置顶”标志（与表中is_always_top一致）。置顶的条目排在最前，
 * 其余按时间从新到旧排列。
 */
public class AlarmManager
{
	public static final String TAG = "AlarmManager";

	public Context context = null;

	/** 会话列表（置顶的在前，其余新的在前） */
	public ArrayListObservable<AlarmMessage> alarms = new ArrayListObservable<AlarmMessage>();

	/** 本地持久层：每写入一条新记录就通知observer（数据为该AlarmMessage） */
	public final Store store = new Store();

	/** 世界频道的会话（不进会话列表，由群聊界面单独显示） */
	public AlarmMessageHolder worldChatAlarmHolder = new AlarmMessageHolder();

	private boolean historyLoaded = false;

	public static class Store
	{
		public Observer observer = null;
	}

	public AlarmManager(Context context)
	{
		this.context = context;
	}

	private static AlarmManager of(Context context)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		return m == null ? null : m.alarmManager;
	}

	//------------------------------------------------------------------------------------ 创建条目

	/**
	 * 群聊的会话条目：新建或更新群gid的条目（标题为群名，内容为msgType类型消息content的摘要），
	 * 放到列表前部并保存，返回它。
	 */
	public static AlarmMessage createAlarm(Context context, int msgType, String gid, String gname, String content)
	{
		String preview = MessageExt.parseMessageContentPreview(context, content, msgType);
		AlarmManager m = of(context);
		if(m == null)
			return newAlarm(9, gid, gname, preview, System.currentTimeMillis(), null, 0);
		return m.addGroupChatMessage(gid, gname, preview, System.currentTimeMillis(), 0);
	}

	/**
	 * 一条好友请求（类型1，dataId为请求者uid）的显示数据，只构造不加入列表。
	 */
	public static AlarmMessage createAddFriendAlarm(Context context, String uid, String nickname, long requestTime,
			String userInfoJson, int flagNum)
	{
		return newAlarm(1, uid, nickname, nickname, requestTime, userInfoJson, flagNum);
	}

	private static AlarmMessage newAlarm(int type, String dataId, String title, String content, long date,
			String userInfoJson, int flagNum)
	{
		AlarmMessage am = new AlarmMessage();
		am.messageType = type;
		am.dataId = dataId;
		am.title = title;
		am.alarmContent = content;
		am.date = date;
		am.userInfoJson = userInfoJson;
		am.flagNum = String.valueOf(flagNum);
		return am;
	}

	//------------------------------------------------------------------------------------ 加入/更新

	/**
	 * 好友聊天（类型4）收发了一条消息：更新该好友的会话条目，未读数加unreadIncrease。
	 */
	public void addChatMessage(Context context, String friendUid, String nickname, String avatarFileName,
			String alertText, int unreadIncrease)
	{
		putAlarm(4, friendUid, nickname, alertText, System.currentTimeMillis(), null, unreadIncrease, true);
	}

	/**
	 * 群聊（类型9）收发了一条消息：更新该群的会话条目（标题为群名，内容为消息摘要），未读数加
	 * unreadIncrease，返回它。
	 */
	public AlarmMessage addGroupChatMessage(String gid, String gname, String preview, long time, int unreadIncrease)
	{
		return putAlarm(9, gid, gname, preview, time, null, unreadIncrease, true);
	}

	/** 修改条目(type, dataId)的标题（如群改名后），并保存 */
	public void updateTitle(int type, String dataId, String title)
	{
		int idx = indexOf(type, dataId);
		if(idx == -1)
			return;
		AlarmMessage am = alarms.get(idx);
		am.title = title;
		updateRecord(am);
		notifyChanged(am);
	}

	/**
	 * 临时聊天（类型8）收到一条消息：更新与uid的会话条目（内容为msgType类型消息的摘要），未读数加
	 * unreadIncrease；timestamp不大于0时用当前时间。
	 */
	public void updateRecentMessage(Context context, int msgType, String uid, String nickname, String avatarFileName,
			String content, long timestamp, int unreadIncrease)
	{
		String preview = MessageExt.parseMessageContentPreview(context, content, msgType);
		putAlarm(8, uid, nickname, preview, timestamp > 0 ? timestamp : System.currentTimeMillis(), null,
				unreadIncrease, true);
	}

	/**
	 * 好友请求汇总条目（类型1，只有一条）：以最近一位请求者uid/nickname、请求时间更新它；未读数
	 * addToCount为false时设为count，为true时加上count。
	 */
	public void upsertAddFriendAlarm(String uid, String nickname, long requestTime, int count,
			boolean notifyObservers, boolean addToCount)
	{
		int idx = indexOf(1, null);
		AlarmMessage am;
		if(idx == -1)
		{
			am = newAlarm(1, uid, nickname, nickname, requestTime, null, count);
			insertSorted(am);
			insertRecord(am);
		}
		else
		{
			am = alarms.get(idx);
			am.dataId = uid;
			am.title = nickname;
			am.alarmContent = nickname;
			am.date = requestTime;
			am.flagNum = String.valueOf(addToCount ? parseCount(am.flagNum) + count : count);
			alarms.dataList.remove(idx);
			insertSorted(am);
			deleteRecords(1, null);
			insertRecord(am);
		}
		if(notifyObservers)
			notifyChanged(am);
	}

	/** 在指定位置加入一个条目并保存 */
	public void addAlarm(int index, AlarmMessage am, boolean notifyObservers)
	{
		alarms.dataList.add(Math.max(0, Math.min(index, alarms.dataList.size())), am);
		insertRecord(am);
		if(notifyObservers)
			notifyChanged(am);
	}

	/**
	 * 新建或更新条目(type, dataId)并移到它所在部分（置顶/非置顶）的最前，保存，返回它。
	 */
	private AlarmMessage putAlarm(int type, String dataId, String title, String content, long date,
			String userInfoJson, int unreadIncrease, boolean notifyObservers)
	{
		int idx = indexOf(type, dataId);
		AlarmMessage am;
		if(idx == -1)
		{
			am = newAlarm(type, dataId, title, content, date, userInfoJson, Math.max(unreadIncrease, 0));
			insertSorted(am);
			insertRecord(am);
		}
		else
		{
			am = alarms.dataList.remove(idx);
			if(title != null)
				am.title = title;
			am.alarmContent = content;
			am.date = date;
			if(userInfoJson != null)
				am.userInfoJson = userInfoJson;
			am.flagNum = String.valueOf(parseCount(am.flagNum) + unreadIncrease);
			insertSorted(am);
			updateRecord(am);
		}
		if(notifyObservers)
			notifyChanged(am);
		return am;
	}

	/** 放在所属部分的最前：置顶的放到列表头，非置顶的放到最后一个置顶条目之后 */
	private void insertSorted(AlarmMessage am)
	{
		int pos = 0;
		if(!am.read)
		{
			while(pos < alarms.dataList.size() && alarms.dataList.get(pos).read)
				pos++;
		}
		alarms.dataList.add(pos, am);
	}

	//------------------------------------------------------------------------------------ 查找

	/** 条目(type, dataId)的位置，dataId为null时找该类型的第一条；没有时返回-1 */
	public int indexOf(int type, String dataId)
	{
		// a row updated before the tab first loads the saved ones (offline messages at sign-in) updates its saved row
		loadHistoryOnce();
		ArrayList<AlarmMessage> list = alarms.dataList;
		for(int i = 0; i < list.size(); i++)
		{
			AlarmMessage am = list.get(i);
			if(am.messageType == type && (dataId == null || dataId.equals(am.dataId)))
				return i;
		}
		return -1;
	}

	/** 条目(type, dataId)，dataId为null时为该类型的第一条；没有时返回null */
	public AlarmMessage findByTypeAndUser(int type, String dataId)
	{
		int idx = indexOf(type, dataId);
		return idx == -1 ? null : alarms.get(idx);
	}

	public boolean isValidIndex(int index)
	{
		return index >= 0 && index < alarms.dataList.size();
	}

	/** 所有条目的未读数之和 */
	public int getUnreadCount()
	{
		int sum = 0;
		for(AlarmMessage am : alarms.dataList)
			sum += Math.max(parseCount(am.flagNum), 0);
		return sum;
	}

	//------------------------------------------------------------------------------------ 状态

	/** 设置条目(type, dataId)的未读数 */
	public void updateUnreadCount(int type, String dataId, int count, boolean notifyObservers)
	{
		int idx = indexOf(type, dataId);
		if(idx == -1)
			return;
		setUnreadCountAt(idx, count);
		if(!notifyObservers)
			return;
		notifyChanged(alarms.get(idx));
	}

	/** 设置指定位置条目的未读数并保存（位置无效时什么也不做），并通知观察者 */
	public void setUnreadCountAt(int index, int count)
	{
		if(!isValidIndex(index))
			return;
		AlarmMessage am = alarms.get(index);
		am.flagNum = String.valueOf(count);
		updateRecord(am);
		notifyChanged(am);
	}

	/** 把指定位置的条目设为已读 */
	public void markRead(Context context, int index, boolean notifyObservers)
	{
		if(!isValidIndex(index))
			return;
		AlarmMessage am = alarms.get(index);
		am.flagNum = "0";
		updateRecord(am);
		if(notifyObservers)
			notifyChanged(am);
	}

	/** 设为已读（未读数0）或未读（未读数1） */
	public void setReadState(AlarmMessage am, boolean read)
	{
		if(am == null)
			return;
		am.flagNum = read ? "0" : (parseCount(am.flagNum) > 0 ? am.flagNum : "1");
		updateRecord(am);
		notifyChanged(am);
	}

	/** 置顶或取消置顶（条目不在列表中时加入），并保存 */
	public void setAlwaysTop(Context context, boolean alwaysTop, AlarmMessage am)
	{
		if(am == null)
			return;
		am.read = alwaysTop;
		int idx = alarms.dataList.indexOf(am);
		if(idx != -1)
			alarms.dataList.remove(idx);
		insertSorted(am);
		if(countRecords(am) > 0)
			updateAlwaysTop(am);
		else
			insertRecord(am);
		notifyChanged(am);
	}

	//------------------------------------------------------------------------------------ 删除

	/** 删除指定位置的会话条目（保留聊天记录） */
	public void removeAlarm(Context context, int index, boolean notifyObservers)
	{
		removeAlarmAt(context, index, notifyObservers, true, false);
	}

	/**
	 * 删除指定位置的会话条目。
	 *
	 * @param deleteRecord 同时删除本地表中的记录
	 * @param deleteChatHistory 同时删除与该好友/陌生人/群的聊天记录
	 * @return 位置无效时为false
	 */
	public boolean removeAlarmAt(Context context, int index, boolean notifyObservers, boolean deleteRecord,
			boolean deleteChatHistory)
	{
		if(!isValidIndex(index))
			return false;
		AlarmMessage am = alarms.remove(index, false);
		if(deleteRecord)
			deleteRecords(am.messageType, am.dataId);
		if(deleteChatHistory && am.dataId != null)
		{
			ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
			if(am.messageType == 9 && m.groupChatStore != null)
				m.groupChatStore.deleteChatHistory(context, am.dataId);
			else if((am.messageType == 4 || am.messageType == 8) && m.chatMessageCache != null)
			{
				m.chatMessageCache.deleteChatHistory(context, am.dataId);
				// the chat open on that friend shows the list kept in memory: it is emptied too
				m.chatMessageCache.getMessageList(context, am.dataId).setData(null, true);
			}
		}
		if(notifyObservers)
			alarms.notifyUpdate(new ArrayListObservable.UpdateDataToObserver<AlarmMessage>(
					ArrayListObservable.UpdateTypeToObserver.remove, am));
		return true;
	}

	//------------------------------------------------------------------------------------ 载入

	/** 第一次调用时从本地表载入当前用户的会话列表（置顶的在前，其余新的在前） */
	public void loadHistoryOnce()
	{
		if(historyLoaded)
			return;
		withTable(t -> {
			ArrayList<AlarmMessage> top = t.queryRecords(AlarmsHistoryTable.FindHistotyType.OnlyAlwaysTopRecords);
			ArrayList<AlarmMessage> others = t.queryRecords(AlarmsHistoryTable.FindHistotyType.OnlyNotAlwaysTopRecords);
			ArrayList<AlarmMessage> all = new ArrayList<AlarmMessage>();
			// The table returns oldest first.
			for(int i = top.size() - 1; i >= 0; i--)
				all.add(top.get(i));
			for(int i = others.size() - 1; i >= 0; i--)
				all.add(others.get(i));
			alarms.setData(all, true);
			historyLoaded = true;
			return null;
		}, null);
	}

	//------------------------------------------------------------------------------------ 内部

	private void notifyChanged(AlarmMessage am)
	{
		alarms.notifyUpdate(new ArrayListObservable.UpdateDataToObserver<AlarmMessage>(
				ArrayListObservable.UpdateTypeToObserver.set, am));
	}

	private static int parseCount(String flagNum)
	{
		try
		{
			return flagNum == null ? 0 : Integer.parseInt(flagNum.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** 打开本地表执行work后关闭；出错时记日志并返回fallback */
	private <R> R withTable(TableWork<R> work, R fallback)
	{
		AlarmsHistoryTable t = null;
		try
		{
			t = AlarmsHistoryTable.getInstance(context);
			t.open();
			return work.run(t);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
			return fallback;
		}
		finally
		{
			close(t);
		}
	}

	private interface TableWork<R>
	{
		R run(AlarmsHistoryTable t) throws Exception;
	}

	private void insertRecord(AlarmMessage am)
	{
		withTable(t -> insertInto(t, am), null);
	}

	/** 在已打开的表中插入记录，成功时通知store的观察者 */
	private Void insertInto(AlarmsHistoryTable t, AlarmMessage am)
	{
		if(t.insertRecord(am) != -1 && store.observer != null)
			store.observer.update(null, am);
		return null;
	}

	private void updateRecord(AlarmMessage am)
	{
		withTable(t -> t.updateRecord(am) <= 0 ? insertInto(t, am) : null, null);
	}

	private void updateAlwaysTop(AlarmMessage am)
	{
		withTable(t -> t.updateAlwaysTop(am), 0L);
	}

	private long countRecords(AlarmMessage am)
	{
		return withTable(t -> t.countRecords(am.messageType, am.dataId), 0L);
	}

	/** 删除当前用户类型为type（dataId不为null时还须是该dataId）的记录 */
	private void deleteRecords(int type, String dataId)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		if(m == null || m.rosterElement == null)
			return;
		withTable(t -> {
			String uid = String.valueOf(m.rosterElement.getUser_uid());
			if(dataId != null)
				return t.manager.getDatabase(true).delete(t.getTableName(), "_acount_uid=? and alarmType=? and dataId=?",
						new String[]{uid, String.valueOf(type), dataId});
			return t.manager.getDatabase(true).delete(t.getTableName(), "_acount_uid=? and alarmType=?",
					new String[]{uid, String.valueOf(type)});
		}, 0);
	}

	private static void close(AlarmsHistoryTable t)
	{
		try
		{
			if(t != null)
				t.close();
		}
		catch (Exception ignored)
		{
		}
	}
}
