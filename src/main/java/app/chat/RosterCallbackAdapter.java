/*
 * Connects a roster refresh task to a RosterManager: when the task delivers a loaded friend list,
 * the entries go to addRosterList, which merges them and notifies observers.
 */
package app.chat;

import android.content.Context;

import app.roster.task.RosterRefreshTask;

import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

public class RosterCallbackAdapter extends RosterRefreshTask
{
	/**
	 * Receives every roster list that this task loads.
	 */
	public final RosterManager rosterManager;
	
	public RosterCallbackAdapter(RosterManager rosterManager, Context context)
	{
		super(context);
		
		this.rosterManager = rosterManager;
	}

// ------------------------------------------------------------------------------ override 方法
	@Override
	public void onRosterLoaded(ArrayList<RosterElementEntity> rosterList)
	{
		//** 将新拉取到的好友列表条目存入数据模型列表中
		this.rosterManager.addRosterList(rosterList);
	}
//------------------------------------------------------------------------------- override 方法完毕
}
