/*
 * Keeps the logged-in user's groups in an observable list. getGroupList with reload fetches them
 * over HTTP, parses the JSON with Gson and replaces the list through setGroups, which then sends a
 * single add notification. Lookups by g_id are linear scans. addOrUpdateGroup replaces a group in
 * place or inserts a new one at the head. Static helpers work from the logged-in user in
 * IMClientManager and from the groupListCache held there, not from this instance.
 */
package app.chat.groupcache;

import android.content.Context;
import android.util.Log;

import app.util3.StringUtils;
import app.roster.GroupListTypeToken;
import app.im.network.HttpDataService;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import app.util.log.Logger2;

import java.util.ArrayList;

//CHECKSTYLE:OFF
/**
 * 群列表缓存。
 * */
public class GroupListCache
{
	public final static String TAG = "c";
	/**
	 * 所有群列表缓存数据，每个元素用于群列表的一行数据填充
	 */
	public ArrayListObservable<GroupEntity> groupList = new ArrayListObservable<>();

	/**
	 * 创建虚拟的“世界频道”群对象（id为"-1"）。
	 */
	public static GroupEntity createWorldChannel()
	{
		// Only id and name are set; the object is not added to groupList here.
		GroupEntity ge = new GroupEntity();

		ge.setG_id("-1");
		ge.setG_name("世界频道");

		return ge;
	}

	/**
	 * 从服务端获取当前登录用户的群列表，未登录时返回默认的失败结果。
	 */
	public static DataFromServer fetchGroupList(Context context)
	{
		// 自己的uid
		RosterElementEntity localUserInfo = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		// Returning a failed result lets getGroupList treat "not logged in" like a failed request
		// and keep its old list.
		if(localUserInfo == null)
			return DataFromServer.createDefaultFailed();
		String localUid = localUserInfo.getUser_uid();

		// The payload is only the local user's uid.
		DataFromClient dfc = DataFromClient.create()
				.setProcessorId(1016)
				.setJobDispatchId(25)
				.setActionId(7)
				.setNewData(localUid);

		return HttpDataService.getInstance().getService().send(dfc, true, 0);
	}

	/**
	 * p2非空时返回p2，否则返回p1。
	 */
	public static String first(String p1, String p2)
	{
		// For example, first("a", null) returns "a" and first("a", "b") returns "b".
		if(!StringUtils.isEmptyString(p2, true))
			return p2;
		else
			return p1;
	}

	/**
	 * 输入的昵称非空时直接返回，否则返回当前登录用户的昵称（未登录时返回空串）。
	 */
	public static String resolveNickname(Context context, String inputNickname)
	{
		if(!StringUtils.isEmptyString(inputNickname, true))
			return inputNickname;
		else
		{
			RosterElementEntity me = IMApplication.getInstance(context).getIMClientManager().rosterElement;
			// Falls back to an empty string rather than null when no user is logged in.
			return (me != null) ? me.getNickname() : "";
		}
	}

	/**
	 * 根据群id获得自己在该群中的昵称，未设置时返回自己的昵称；出错时返回null.
	 *
	 * @param groupUid   群Uid
	 */
	public static String getGroupNickname(Context context, String groupUid)
	{
		String dispayName = null;
		try
		{
			// Static, so it reads the application-wide groupListCache. If the group is not cached,
			// the user's own nickname is used, and any exception leaves the result null.
			GroupEntity ge = IMApplication.getInstance2().getIMClientManager().groupListCache.findGroup(groupUid);
			if(ge != null)
			{
				dispayName = resolveNickname(context, ge.getNickname_ingroup());
			}
			else
			{
				dispayName = resolveNickname(context, null);
			}
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		return dispayName;
	}

	public static boolean isCurrentUser(String user_uid)
	{
		RosterElementEntity rosterElementEntity = IMApplication.getInstance2().getIMClientManager().rosterElement;
		// Requires a logged-in user, since rosterElement is dereferenced without a check.
		return rosterElementEntity.getUser_uid().equals(user_uid);
	}

	/**
	 * 返回群信息对象，没能找到则返回null.
	 *
	 * @param g_id 群id
	 * @return GroupEntity对象
	 */
	public GroupEntity findGroup(String g_id)
	{
		// Returns the first match; a null g_id never equals any id.
		if(groupList != null)
			for(GroupEntity ge : groupList.dataList)
				if(ge.getG_id().equals(g_id))
					return ge;

		return null;
	}

	public ArrayListObservable<GroupEntity> getGroupList(Context context, boolean isReload)
	{
		// Without reload, no request is made. After a failed request the previously cached list is
		// returned unchanged.
		if(isReload)
		{
			DataFromServer dfs = fetchGroupList(context);
			boolean requestSuccess = (dfs != null) && dfs.isSuccess();
			if(requestSuccess)
			{
				String json = (String)dfs.getReturnValue();
				// The type token supplies the generic list type Gson needs to build GroupEntity
				// elements.
				ArrayList<GroupEntity> results = new Gson().fromJson(json, new GroupListTypeToken().getType());
				setGroups(results);
			}
		}
		return groupList;
	}

	/***
	 * 获取群在群列表中的索引
	 * @param g_id g_id 群id
	 * @return 索引，没找到时返回-1
	 */
	public int indexOfGroup(String g_id)
	{
		// Uses the same first-match rule as findGroup, so both point at the same element.
		if(groupList != null)
			for(int i = 0; i < groupList.dataList.size(); i++)
				if(groupList.get(i).getG_id().equals(g_id))
					return i;
		return -1;
	}

	public void addOrUpdateGroup(GroupEntity group)
	{
		if(group == null)
		{
			Logger2.logError("Group is null, not do", 2);
			return;
		}
		String g_id = group.getG_id();

		boolean isUpdate = false;
		if(groupList != null)
			for(GroupEntity g : groupList.dataList)
			{// 遍历：进行符合条件的数据获取
				if(g.getG_id().equals(g_id)) //存在相同对象
				{
					isUpdate = true;
					break;
				}
			}

		if(isUpdate)
		{
			// 已存在：在原位置替换
			int idx = indexOfGroup(group.getG_id());
			// Removing and re-adding at idx keeps the group's position. Both calls pass true for
			// the flag that removeGroupAt documents as the background-thread indicator.
			groupList.remove(idx, true);
			groupList.add(idx, group, true);
		}
		else
		{
			// 新增(把新增群放首位)
			groupList.add(0, group, true);
		}
	}

	/**
	 * 设置群列表对象，并通知观察者
	 * @param _groups 群列表
	 */
	public void setGroups(ArrayList<GroupEntity> _groups)
	{
		// Data is set without notifying. Observers then get one add notification carrying the last
		// group, and none when the list is empty.
		groupList.setData(_groups, false);
		if(groupList.dataList.size() > 0) {
			GroupEntity last = groupList.get(groupList.dataList.size() - 1);
			ArrayListObservable.UpdateDataToObserver<GroupEntity> dc = new ArrayListObservable.UpdateDataToObserver<>(ArrayListObservable.UpdateTypeToObserver.add, last);
			groupList.notifyUpdate(dc);
		}
	}

	/**
	 * 删除群会话，并自动通知观察者
	 * @param index 要删除的群在列表中的索引
	 * @param isNewThread 是否在异步后台线程调用本方法
	 */
	public boolean removeGroupAt(int index, boolean isNewThread)
	{
        // Accepts only 0..size-1. With 3 groups, index 3 or -1 returns false without touching the
        // list.
        boolean idx_valid = index >= 0 && index <= groupList.dataList.size()-1;
		return idx_valid && null != groupList.remove(index, isNewThread);
	}
}
