/*
 * Holds the logged-in user's friend roster as an observable list, along with lookups on it.
 * getRosterList can pull the roster from the server synchronously, parse the JSON reply with Gson
 * and merge it through addRosterList, which also notifies observers. addOrUpdate moves a single
 * entry to the front. Lookups compare uids with equals in a linear scan, so each entry must carry
 * a non-null uid.
 */
package app.chat;

import android.content.Context;
import android.util.Log;

import app.im.network.HttpDataService;
import app.roster.RosterListTypeToken;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

public class RosterManager
{
    public static final String TAG = "b";

    public ArrayListObservable<RosterElementEntity> rosterList = new ArrayListObservable<RosterElementEntity>();
    
	public ArrayListObservable<RosterElementEntity> getRosterList(Context context, boolean reloadIfNeed)
	{
		//** 上层告知了可以加载的话，就重新拉取好友列表  //
		if(reloadIfNeed)
		{
			DataFromServer dfs = fetchRosterFromServer(context);
			// A failed or null reply leaves the current list unchanged, and the cached list is
			// returned either way.
			boolean rosterListFetchedSuccessed = dfs != null && dfs.isSuccess();
			if(rosterListFetchedSuccessed)
			{
				String resultValue = (String)dfs.getReturnValue();
				Gson gson = new Gson();
                ArrayList<RosterElementEntity> list;
				list = gson.fromJson(resultValue, new RosterListTypeToken().getType());
				this.addRosterList(list);
			}
		}
		return this.rosterList;
	}
	
	public void addRosterList(ArrayList<RosterElementEntity> rosterList)
	{
		//** 将新拉取到的好友列表条目存入数据模型列表中
		this.rosterList.putAll(rosterList, false);
		
		//** 更新GUI用
		if(this.rosterList.dataList.size() > 0)
		{
			// One notification is sent per merge, carrying the last element, and only when the
			// list is non-empty.
			ArrayListObservable.UpdateDataToObserver<RosterElementEntity> ao = new ArrayListObservable.UpdateDataToObserver<RosterElementEntity>(
					ArrayListObservable.UpdateTypeToObserver.unknow, this.rosterList.get(this.rosterList.dataList.size()-1));
			this.rosterList.notifyUpdate(ao);
		}
	}
	
	/**
	 * 从服务端拉取当前登录用户的好友列表。
	 *
	 * @param context 
	 * @return 服务端返回的结果，当前没有登录用户时返回默认的失败结果
	 * @see DataFromServer
	 */
	public static DataFromServer fetchRosterFromServer(Context context)
	{
		if(IMApplication.getInstance(context).getIMClientManager().rosterElement == null)
		{
			return DataFromServer.createDefaultFailed();
		}
		else
		{
			String user_uid = IMApplication.getInstance(context).getIMClientManager().rosterElement.getUser_uid();

			// The request carries fixed processor, job and action ids, with the user's uid as its
			// data.
			DataFromClient dfc = DataFromClient.create()
					.setProcessorId(1008)
					.setJobDispatchId(2)
					.setActionId(7)
					.setNewData(user_uid);
            return HttpDataService.getInstance().getService().send(dfc, true, 0);
		}
	}

	public int indexOfUid(String user_uid)
	{
		// Returns the index of the first matching uid, or -1 when none matches.
		int idx = -1;
		
		if(this.rosterList != null)
		{
			for(int i = 0; i < this.rosterList.dataList.size(); i++)
			{
				RosterElementEntity rosterElement = this.rosterList.get(i);
				if(rosterElement.getUser_uid().equals(user_uid))
				{
					idx = i;
					break;
				}
			}
		}
        return idx;
	}
	
	public boolean containsUid(String user_uid)
	{
		if(this.rosterList != null)
		{
            for (RosterElementEntity rosterElement : this.rosterList.dataList)
            {
                if (rosterElement.getUser_uid().equals(user_uid))
                {
                    return true;
                }
            }
		}
		return false;
	}
	
	/**
	 * Returns the first entry whose uid equals user_uid, or null when none does.
	 */
	public RosterElementEntity findByUid(String user_uid)
	{
		if(this.rosterList != null)
		{
            for (RosterElementEntity rosterElement : this.rosterList.dataList)
            {
                if (rosterElement.getUser_uid().equals(user_uid))
                {
                    return rosterElement;
                }
            }
		}
		return null;
	}
	
	/**
	 * Removes any existing entry with the same uid and then inserts ree at index 0, so an update
	 * also moves that user to the top of the list.
	 */
	public void addOrUpdate(RosterElementEntity ree)
	{
		//** 已存在列表中？先将老的删除
		if(this.containsUid(ree.getUser_uid()))
		{
			int idx = this.indexOfUid(ree.getUser_uid());
			if(idx != -1)
				this.rosterList.remove(idx, true);

			Log.d(TAG, ree.getUser_uid() + "已存在好友列表中，本次将先将老的从数据模型中删除后，再继续正常逻辑。");
		}

		this.rosterList.add(0, ree, true);
	}
}
