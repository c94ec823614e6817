/*
 * Drives one list screen whose mode comes from intent extras: picking friends to create a group,
 * viewing or (for the owner) removing members, inviting friends who are not yet members, and
 * choosing a new owner. initDataFromIntent stores the mode, group id and owner flag. initViews
 * reads them, so the extras must be read before it runs. It then sets the title, the confirm
 * button and the checkbox or single-selection flags that getView and the click listeners depend
 * on. queryData loads either the local roster or the server member list, and refreshToView turns
 * that into staticListData, which the adapter shares. The confirm button starts CreateGroupTask or
 * GroupMemberSubmitTask; their post-execute steps update the group cache, post notices, set the
 * activity result and finish.
 */
package com.renvovan.rainbowchat.logic.sns_group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util3.StringUtils;
import app.ui.BaseAsyncTask;
import app.ui.BaseListAdapter;
import app.base.ui.ImageLoader;
import app.ui.dialog.CustomAlertDialog;
import app.text.TextHelper;
import app.util2.BroadcastUtils;
import app.util2.CommonUtils;
import app.chat.groupcache.GroupListCache;
import app.chat.logic.local.image.avatar.AvatarHelper;
import app.roster.task.FindFriendByMailTask;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

/**
 * <p>群成员查看/管理、创建群、邀请入群及群主转让共用的页面.</p>
 * 
 * <p>注意：此Activity的页面通过Intent传入的参数决定其用途，详见：
 * usedForForInit的取值及USED_FOR_*系列常量.</p>
 */
public class GroupMemberActivity extends DataLoadableActivity
{
	private static final String TAG = GroupMemberActivity.class.getSimpleName();

	/** 此Activity通过intent传进来的参数：当前页面是为创建群使用的*/
	public static final int USED_FOR_CREATE_GROUP = 0;
	/** 此Activity通过intent传进来的参数：当前页面是为查看或管理群成员使用的*/
	public static final int USED_FOR_VIEW_OR_MANAGER_MEMBERS = 1;
	/** 此Activity通过intent传进来的参数：当前页面是为邀请群成员使用的*/
	public static final int USED_FOR_INVITE_MEMBERS = 2;
	/** 此Activity通过intent传进来的参数：当前页面是为群主转让使用的 */
	public static final int USED_FOR_TRANSFER = 3;

	// Begin-Activity参数相关字段
	/**
	 * 当前页面用途类型，具体作用可取{@link #USED_FOR_CREATE_GROUP}、{@link #USED_FOR_VIEW_OR_MANAGER_MEMBERS}等.
	 */
	private int usedForForInit = -1;
	/** 传进来的群id */
	private String gidForInit = null;
	/** 当前登录用户是否是这个群的群主。true表示是群主，否则不是群主 */
	private boolean isGroupOwnerForInit = false;
	// END

	private ViewGroup addGroupLL = null;
	private Button btnOK = null;
	private ListView groupListView;

	/** 列表数据（创建群时为本地的好友列表） */
	private ArrayList<GroupMemberEntity> staticListData = null;

	/**
	 * Its items list is swapped for staticListData in refreshToView; selection state lives on the
	 * entities themselves, not in the adapter.
	 */
	private GroupMemberAdapter2 groupListAdapter;

	/**
	 * 是否显示可以选好友用的CheckBox。true表示显示，否则不显示。
	 * 查看群成员列表（非群主）时为false。
	 */
	private boolean showCheckBox = true;
	/** 单选模式开关。true表示单选，否则为多选。
	 *  单选模式下，用户每次点击列表项时：会先把其它已选的项置为不选，然后再选中当前项。
	 *  用于群主转让时的场景。*/
	private boolean singleSelection = false;

	/**
	 * Also fixes showCheckBox and singleSelection for the life of the screen. getView relies on
	 * showCheckBox staying constant, so the listener type stored in a row's tag always matches the
	 * cast made when rebinding.
	 */
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		// 设定顶部导航栏
		this.customeTitleBarResId = R.id.groupchat_groupmember_list_view_titleBar;
				
		setContentView(R.layout.groupchat_groupmember_list);
				
		// The title bar's right button doubles as the confirm/delete button, so it is shown and
		// sized here: 15dp right margin and 32dp height.
		this.getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
		
		WidgetUtils.setViewMargins(this.getCustomeTitleBar().getRightGeneralButton(), 0, 0, CommonUtils.dpToPx(this, 15.0f), 0);
		WidgetUtils.setViewHeight(this.getCustomeTitleBar().getRightGeneralButton(), CommonUtils.dpToPx(this, 32.0f));

		addGroupLL = (ViewGroup)this.findViewById(R.id.groupchat_groupmember_list_view_addGroupLL);

		btnOK = this.getCustomeTitleBar().getRightGeneralButton();
		// Starts disabled; adapter.notifyDataSetChanged re-enables it as soon as at least one row
		// is selected.
		_setOkButtonEnable(false);
				
		groupListView = (ListView)this.findViewById(R.id.groupchat_groupmember_list_listView);

		// 列表数据由异步加载完成后在refreshToView()中设置
		if(this.staticListData == null)
			this.staticListData = new ArrayList<GroupMemberEntity>();
		
		// Created before any data arrives; its getItems returns staticListData, which was just
		// made non-null, so the list can render empty until the async load completes.
		groupListAdapter = new GroupMemberAdapter2(this);
		groupListView.setAdapter(groupListAdapter);
		
		// 动态配置页面
		if(usedForForInit == USED_FOR_CREATE_GROUP)
		{
			setTitle("创建群聊");
			this.btnOK.setVisibility(View.VISIBLE);
			// 配置用于创建群时的特殊状态
			showCheckBox = true;
		}
		else if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
		{
			// A non-owner only browses: no checkboxes and no button, and row taps open the
			// member's profile instead of toggling selection.
			if(!isGroupOwnerForInit)
			{
				setTitle("查看群员");
				this.btnOK.setVisibility(View.GONE);
				// 配置用于查看群时的特殊状态
				showCheckBox = false;
			}
			else
			{
				setTitle("管理群员");
				this.btnOK.setVisibility(View.VISIBLE);
				// 配置用于管理群时的特殊状态
				showCheckBox = true;
			}
		}
		else if(usedForForInit == USED_FOR_INVITE_MEMBERS)
		{
			// Invite mode leaves the defaults in place: checkboxes shown and multi-select.
			setTitle("邀请入群");
		}
		else if(usedForForInit == USED_FOR_TRANSFER)
		{
			// Single selection makes ItemSelectClickListener clear every other row before
			// selecting the tapped one, so at most one candidate is selected.
			setTitle("选择新群主");
			// 配置用户转让群主时的特殊状态
			singleSelection = true;
		}
	}
	
	/**
	 * Walks the adapter items on every call. notifyDataSetChanged uses the result to label and
	 * enable the confirm button.
	 */
	public int getSelectedCount()
	{
		int c = 0;
		// 已选中数量
		for(int i = 0; i < groupListAdapter.items.size(); i++)
		{
			if(groupListAdapter.items.get(i).isSelected())
			{
				c++;
			}
		}
		return c;
	}
	
	@Override
	public void initDataFromIntent()
	{
		// Missing extras fall back to -1, null and false. A mode of -1 matches no USED_FOR_*
		// constant, so no title is set and queryData returns an unfilled DataFromServer.
		Intent intent = getIntent();

		ArrayList<Object> params = new ArrayList<Object>();
		params.add(intent.getIntExtra("__usedFor__", -1));
		params.add(intent.getStringExtra("__gid__"));
		params.add(intent.getBooleanExtra("__isGroupOwner__", false));

		usedForForInit = (Integer)params.get(0);
		gidForInit = (String)params.get(1);
		isGroupOwnerForInit = (Boolean)params.get(2);

		Log.w(TAG, "【群成员查看】Intent传进来的参数：usedForForInit="+usedForForInit+", gidForInit="+ gidForInit +", isGroupOwnerForInit="+ isGroupOwnerForInit);
	}

	@Override
	public void initListeners()
	{
		// Dispatches on the mode fixed at init. Each branch hands its work to an async task so the
		// network call stays off the UI thread.
		this.btnOK.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if(usedForForInit == USED_FOR_CREATE_GROUP)
				{
					// Creating a group needs at least one selected friend; otherwise only a
					// warning toast is shown.
					ArrayList<GroupMemberEntity> selectedIDs = getSelectedItems();
					if(selectedIDs.size() > 0)
						new GroupMemberActivity.CreateGroupTask().execute();
					else
						WidgetUtils.showShortToast(GroupMemberActivity.this, "请选择要加入群聊的好友！", WidgetUtils.ToastType.WARN);
				}
				else if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
				{
					// For a non-owner the button is hidden anyway, so a click here does nothing.
					if(isGroupOwnerForInit)
					{
						// Passes the compact [g_id, uid, nickname] lists to the removal request;
						// an empty selection sends nothing.
						ArrayList<ArrayList> selectedIDs = getSelectedItemsSimple();
						if(selectedIDs != null && selectedIDs.size() > 0)
							new GroupMemberActivity.GroupMemberSubmitTask().execute(USED_FOR_VIEW_OR_MANAGER_MEMBERS, selectedIDs);
					}
				}
				else if(usedForForInit == USED_FOR_INVITE_MEMBERS)
				{
					// No size check here; with zero selections setOkButtonForSelected has already
					// disabled the button.
					new GroupMemberSubmitTask().execute(USED_FOR_INVITE_MEMBERS, getSelectedItemsSimple());
				}
				else if(usedForForInit == USED_FOR_TRANSFER)
				{
					// Only the action is passed; the task finds the single selected candidate
					// itself in doInBackground.
					new GroupMemberSubmitTask().execute(USED_FOR_TRANSFER);
				}
			}
		});
	}
	
	/**
	 * ListView中已选中的成员列表.
	 */
	private ArrayList<GroupMemberEntity> getSelectedItems()
	{
		// Keeps list order and returns the same entity objects the adapter holds, not copies.
		ArrayList<GroupMemberEntity> idList = new ArrayList<GroupMemberEntity>();
		
		for(GroupMemberEntity friend : groupListAdapter.items)
		{
			if(friend.isSelected())
			{
				idList.add(friend);
			}
		}
		
		return idList;
	}
	
	/**
	 * ListView中已选中的成员列表（“简单”结构，便于提交到服务端）.
	 * List中的每一个成员，依次存放着被选中项的g_id、user_uid和nickname。
	 * 
	 * @see #getSelectedItems()
	 */
	private ArrayList<ArrayList> getSelectedItemsSimple()
	{
		// With two rows selected the result is [[gid, "u1", "n1"], [gid, "u2", "n2"]]. For rows
		// built from the roster, g_id is gidForInit.
		ArrayList<ArrayList> idList = new ArrayList<ArrayList>();
		
		for(GroupMemberEntity friend : groupListAdapter.items)
		{
			if(friend.isSelected())
			{
				ArrayList fi = new ArrayList();
				fi.add(friend.getG_id());
				fi.add(friend.getUser_uid());
				fi.add(friend.getNickname());
				idList.add(fi);
			}
		}
		
		return idList;
	}

	/**
	 * 获取当前选中的用户（仅单选时可使用）.
	 */
	private GroupMemberEntity getSingleSelectedUser()
	{
		// Returns the first selected row, or null if none is selected. In transfer mode the
		// single-selection listener guarantees there is at most one.
		GroupMemberEntity currentTrueUser = null;
		for(GroupMemberEntity tempUser : groupListAdapter.items)
		{
			if(tempUser.isSelected())
			{
				currentTrueUser = tempUser;
				break;
			}
		}
		return currentTrueUser;
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		// Create mode needs no request: it builds the list from the local roster and marks the
		// result successful. The three group modes all fetch the same server member list and
		// differ only in how refreshToView filters it.
		DataFromServer data = new DataFromServer();
		
		if(usedForForInit == USED_FOR_CREATE_GROUP)
		{
			data.setSuccess(true);
			
			ArrayList<GroupMemberEntity> allData = new ArrayList<GroupMemberEntity>();
			
			ArrayListObservable<RosterElementEntity> friendsList = IMApplication.getInstance(this)
					.getIMClientManager().rosterManager.getRosterList(this, false);
			// A null or empty roster yields an empty but successful result, which shows the
			// empty-state layout.
			if(friendsList != null && friendsList.dataList.size() > 0)
			{
				for(RosterElementEntity e : friendsList.dataList)
				{
					GroupMemberEntity item = constructFromRosterElement(e);
					if(item != null)
						allData.add(item);
				}
			}
			data.setReturnValue(allData);
		}
		else if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
		{
			data = ViewModelFactories.queryGroupMembers(gidForInit);
		}
		else if(usedForForInit == USED_FOR_INVITE_MEMBERS)
		{
			data = ViewModelFactories.queryGroupMembers(gidForInit);
		}
		else if(usedForForInit == USED_FOR_TRANSFER)
		{
			data = ViewModelFactories.queryGroupMembers(gidForInit);
		}
		
		return data;
	}

	@Override
	public void refreshToView(Object result)
	{
		// In create mode the result is the list built in queryData. In the other modes it is a
		// string that ViewModelFactories.parseGroupMembers turns into entities.
		if(usedForForInit == USED_FOR_CREATE_GROUP)
		{
			this.staticListData = (ArrayList<GroupMemberEntity>) result;
		}
		else if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
		{
			// A null result keeps the previous staticListData, which is the empty list from
			// initViews on first load.
			if(result != null)
			{
				this.staticListData = ViewModelFactories.parseGroupMembers((String) result);
			}
		}
		else if(usedForForInit == USED_FOR_INVITE_MEMBERS)
		{
			// Keeps only friends whose uid matches no current member. The inner loop breaks on a
			// match and adds the friend when it reaches the last index without one. For members
			// [u1, u2], friend u3 is added at index 1, while friend u1 stops at index 0.
			ArrayList<GroupMemberEntity> inviteList = new ArrayList<GroupMemberEntity>();
			if(result != null)
			{
				ArrayList<GroupMemberEntity> groupMemberList = ViewModelFactories.parseGroupMembers((String) result);

				// 过滤掉已经在群里的人，剩下就是可以邀请到群里的好友
				ArrayListObservable<RosterElementEntity> friendsList = IMApplication.getInstance(this)
						.getIMClientManager().rosterManager.getRosterList(this, false);
				for(RosterElementEntity f : friendsList.dataList)
				{
					for(int index=0; index < groupMemberList.size(); index++)
					{
						GroupMemberEntity m = groupMemberList.get(index);
						boolean flag = f.getUser_uid().equals(m.getUser_uid());
						if(flag)
						{
							Log.i(TAG, "[i="+index+"]A正在匹配friend.getUser_uid()="+f.getUser_uid()+"，member.getUser_uid()="+ m.getUser_uid() +"， 匹配了吗？"+ flag);
							break;
						}
						else
							Log.i(TAG, "[i="+index+"]B正在匹配friend.getUser_uid()="+f.getUser_uid()+"，member.getUser_uid()="+ m.getUser_uid() +"， 匹配了吗？"+ flag);
						// 匹配完所有群成员后发现该好友不在群里
						if(index == groupMemberList.size()-1)
						{
							GroupMemberEntity item = constructFromRosterElement(f);
							if(item != null)
								inviteList.add(item);
						}
					}
				}
			}
			this.staticListData = inviteList;
		}
		else if(usedForForInit == USED_FOR_TRANSFER)
		{
			// 当前登录用户信息
			RosterElementEntity currentUserInfo = IMApplication.getInstance(this)
					.getIMClientManager().rosterElement;
			// If the current user is unknown or the parsed list is empty, staticListData is left
			// as it was.
			if(currentUserInfo != null)
			{
				ArrayList<GroupMemberEntity> transferList = ViewModelFactories.parseGroupMembers((String) result);
				if(transferList.size() > 0)
				{
					// 当前登录用户自已的位置索引
					int currentUserIndex = -1;
					// The owner is removed from the candidates by uid, so the owner cannot
					// transfer the group to themselves.
					for (int i = 0; i < transferList.size(); i++) {
						if (currentUserInfo.getUser_uid().equals(transferList.get(i).getUser_uid())) {
							currentUserIndex = i;
							break;
						}
					}

					if (currentUserIndex != -1) {
						// 从“群主转让”的候选列表中剔除当前登录用户自已
						transferList.remove(currentUserIndex);
					}

					this.staticListData = transferList;
				}
			}
		}
		
		// 通知UI更新
		groupListAdapter.items = staticListData;
		// The adapter now holds the same list object that getItems returns. The overridden notify
		// also toggles the empty view and refreshes the confirm button.
		groupListAdapter.notifyDataSetChanged();
		
		groupListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Copies uid, nickname and avatar file name from the roster entry, stamps gidForInit as the
	 * group id and starts unselected. A null entry gives null, and every caller skips null.
	 */
	private GroupMemberEntity constructFromRosterElement(RosterElementEntity e)
	{
		if(e != null)
		{
			GroupMemberEntity item = new GroupMemberEntity();
			item.setG_id(gidForInit);
			item.setUser_uid(e.getUser_uid());
			item.setNickname(e.getNickname());
			item.setSelected(false);
			item.setUserAvatarFileName(e.getUserAvatarFileName());
			
			return item;
		}
		
		return null;
	}

	/**
	 * getView reads the group cache and the current user on every draw, so redrawing on resume
	 * picks up changes made on other screens.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		// 重新刷新列表UI
		groupListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 重置确定按钮状态.
	 */
	private void _resetOkButton()
	{
		// Disabled look: translucent background, half-transparent text, not clickable. The label
		// is "删除" only when the owner is managing members.
		btnOK.setBackgroundResource(R.drawable.common_btn_red_2018_transparent);
		btnOK.setTextColor(getResources().getColor(R.color.white_50transparent));
		btnOK.setEnabled(false);
		
		if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && this.isGroupOwnerForInit)
			btnOK.setText("删除");
		else
			btnOK.setText("确定");
	}

	/**
	 * 设定确定按钮状态.
	 */
	private void _setOkButtonEnable(boolean enable)
	{
		// Disabling goes through _resetOkButton so the label is also reset; enabling leaves the
		// label to setOkButtonForSelected.
		if(enable)
		{
			btnOK.setBackgroundResource(R.drawable.common_btn_red_2018);
			btnOK.setTextColor(getResources().getColor(R.color.white));
			btnOK.setEnabled(true);
		}
		else
			_resetOkButton();
	}

	/**
	 * 按已选数量设定确定按钮文案.
	 */
	private void setOkButtonForSelected(int selectedNumber)
	{
		// With 3 rows selected, an owner managing members sees "删除(3)", transfer mode shows plain
		// "确定", and every other mode shows "确定(3)". Zero selected disables the button.
		if(selectedNumber > 0)
		{
			_setOkButtonEnable(true);
			if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && this.isGroupOwnerForInit)
				btnOK.setText("删除("+selectedNumber+")");
			else if(usedForForInit == USED_FOR_TRANSFER)
				btnOK.setText("确定");
			else
				btnOK.setText("确定("+selectedNumber+")");
		}
		else
		{
			_setOkButtonEnable(false);
		}
	}

	/**
	 * Each inflated row gets its listeners once, stored in view tags. On every getView those
	 * listeners are re-pointed at the row's current entity, so recycled rows act on the right
	 * member.
	 */
	public class GroupMemberAdapter2 extends BaseListAdapter<GroupMemberEntity>
	{
		/**
		 * Ignores clicks until a member with a uid is bound; otherwise it looks the user up by uid
		 * with FindFriendByMailTask to open their profile.
		 */
		public class UserProfileClickListener implements View.OnClickListener
		{
			public GroupMemberEntity member = null;

			@Override
			public void onClick(View v)
			{
				if(this.member != null && this.member.getUser_uid() != null)
				{
					// 查询并打开该用户的信息界面
					Activity activity = (Activity) GroupMemberAdapter2.this.context;
					new FindFriendByMailTask(activity).execute(Boolean.FALSE, null, this.member.getUser_uid());
				}
			}
		}

		/**
		 * Does nothing for rows isCheckBoxDisabled rejects. After changing selection it calls
		 * notifyDataSetChanged, which redraws the checkboxes and updates the button count.
		 */
		public class ItemSelectClickListener implements View.OnClickListener
		{
			/** 当前列表项对应的群成员 */
			public GroupMemberEntity member = null;

			@Override
			public void onClick(View v)
			{
	         	if(this.member != null && !GroupMemberAdapter2.this.isCheckBoxDisabled(this.member))
	        	{
					if(!singleSelection)
					{
						this.member.setSelected(!this.member.isSelected());
					}
					else
					{
						for(GroupMemberEntity tempUser : GroupMemberAdapter2.this.items)
							tempUser.setSelected(false);

						this.member.setSelected(true);
					}
					GroupMemberAdapter2.this.notifyDataSetChanged();
        		}
			}
		}

        public static final int NO_FLAG = 0;

		public ImageLoader avatarLoader = null;

        /**
         * Avatars are loaded from the shared avatar directory, with a trailing separator appended.
         */
        public GroupMemberAdapter2(Activity context)
        {
            super(context, R.layout.groupchat_groupmember_list_item);

        	avatarLoader = new ImageLoader(AvatarHelper.getAvatarDir()+ "/");
        }

		/**
		 * Returns the activity's list, so refreshToView and the adapter always see the same data.
		 */
		@Override
		public ArrayList<GroupMemberEntity> getItems()
		{
			return staticListData;
		}

		/**
		 * Only when the owner is managing members is their own row locked, so they cannot select
		 * themselves for removal. In every other mode all rows are selectable.
		 */
		public final boolean isCheckBoxDisabled(GroupMemberEntity member)
		{
			boolean disabled = false;

			// 群主管理群成员时，列表中群主自已的那一项不允许操作
			if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && isGroupOwnerForInit)
			{
				disabled = isSelf(member);
			}

			return disabled;
		}

		/**
		 * Compares the row's uid with the logged-in user's uid. Returns false when either the
		 * current user or the member is null.
		 */
		public final boolean isSelf(GroupMemberEntity member)
		{
			// 当前登录用户信息
			RosterElementEntity currentUserInfo = IMApplication.getInstance(GroupMemberActivity.this)
					.getIMClientManager().rosterElement;

			return currentUserInfo != null && member != null && member.getUser_uid().equals(currentUserInfo.getUser_uid());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
        {
			// 为true时表示需要新建列表项视图
			boolean reuse = convertView == null;
			final GroupMemberEntity item = this.items.get(position);

        	if(reuse)
	            convertView = layoutInflater.inflate(itemResId, null);

        	ViewGroup contentLL = (ViewGroup)convertView.findViewById(R.id.groupchat_groupmember_list_item_contentLL);
            TextView nameView = (TextView)convertView.findViewById(R.id.groupchat_groupmember_list_item_nameView);
            TextView idView = (TextView)convertView.findViewById(R.id.groupchat_groupmember_list_item_idView);
			CheckBox selectCb = (CheckBox)convertView.findViewById(R.id.groupchat_groupmember_list_item_selectCb);
            ImageView avatarView = (ImageView)convertView.findViewById(R.id.groupchat_groupmember_list_item_imageView);

			TextView ownerFlagView = (TextView)convertView.findViewById(R.id.groupchat_groupmember_list_item_ownerFlagView);
			TextView myselfFlagView = (TextView)convertView.findViewById(R.id.groupchat_groupmember_list_item_myselfFlagView);
            
            ///【控制选中框】
			if(showCheckBox)
			{
				// Even in checkbox modes, a locked row hides its checkbox instead of showing it
				// disabled.
				if(isCheckBoxDisabled(item))
					selectCb.setVisibility(View.GONE);
				else
					selectCb.setVisibility(View.VISIBLE);
			}
			else
				selectCb.setVisibility(View.GONE);

			///【控制群主标识】
			GroupEntity group = IMApplication.getInstance(context).getIMClientManager().groupListCache.findGroup(gidForInit);
			// The owner badge depends on the cached group. If the gid is not in the cache, no row
			// gets the badge.
			if(group != null && item.getUser_uid().equals(group.getG_owner_user_uid()))
				ownerFlagView.setVisibility(View.VISIBLE);
			else
				ownerFlagView.setVisibility(View.GONE);

			///【控制“我“标识】
			if(isSelf(item))
				myselfFlagView.setVisibility(View.VISIBLE);
			else
				myselfFlagView.setVisibility(View.GONE);

			
        	// Listeners are created only for freshly inflated views. Recycled views keep theirs in
        	// tags, so no new listeners are allocated while scrolling.
        	if(reuse)
        	{
				if(showCheckBox)
				{
					ItemSelectClickListener listener = new ItemSelectClickListener();
					contentLL.setOnClickListener(listener);
					contentLL.setTag(listener);
				}
				else
				{
					UserProfileClickListener listener = new UserProfileClickListener();
					contentLL.setOnClickListener(listener);
					contentLL.setTag(listener);
				}
				UserProfileClickListener avatarListener = new UserProfileClickListener();
				avatarView.setOnClickListener(avatarListener);
				avatarView.setTag(avatarListener);
        	}

			nameView.setText(GroupListCache.first(item.getNickname(), item.getNickname_ingroup()));
            idView.setText("ID："+item.getUser_uid());
			selectCb.setChecked(item.isSelected());
            ///【控制头像】
			if(!StringUtils.isEmptyString(item.getUserAvatarFileName(), true))
			{
				// 如果头像本地文件存在，则显示之
				Bitmap localAvatar = this.avatarLoader.loadAvatar(avatarView
						, AvatarHelper.getUserAvatarDir(this.context, item.getUser_uid())
						, item.getUserAvatarFileName(), new ImageLoader.LoadListener()
				{
					@Override
					public void onLoaded(ImageView imageView, Bitmap bitmap)
					{
						imageView.setImageBitmap(bitmap);
						GroupMemberAdapter2.this.notifyDataSetChanged();
					}

				}, 90, 90);
				// loadAvatar may return a cached bitmap at once. Otherwise onLoaded sets the image
				// later and triggers a redraw; the image is requested at 90x90.
				if (localAvatar != null)
				{
					avatarView.setImageBitmap(localAvatar);
				}
			}
			else
				avatarView.setImageDrawable(null);

        	// 把当前项数据绑定到（可能被复用的）监听器上
        	if(showCheckBox)
        	{
				// Rebinding the tag's listener to this position's entity keeps clicks correct
				// after the view has been recycled.
				ItemSelectClickListener listener = (ItemSelectClickListener)contentLL.getTag();
				listener.member = item;
        	}
        	else
        	{
				UserProfileClickListener listener = (UserProfileClickListener)contentLL.getTag();
				listener.member = item;
        	}
			UserProfileClickListener avatarListener = (UserProfileClickListener)avatarView.getTag();
			avatarListener.member = item;

            return convertView;
        }

        /**
         * Every selection change and data load passes through here. It shows the addGroupLL
         * placeholder instead of the list when there are no items, then sets the confirm button
         * from the current selected count.
         */
        @Override
        public void notifyDataSetChanged()
        {
            super.notifyDataSetChanged();

            if(this.items.size() > 0)
			{
				addGroupLL.setVisibility(View.GONE);
				groupListView.setVisibility(View.VISIBLE);
			}
            else
			{
				addGroupLL.setVisibility(View.VISIBLE);
				groupListView.setVisibility(View.GONE);
			}

			setOkButtonForSelected(getSelectedCount());
       }
	}
	
	/**
	 * 创建群聊的异步提交任务.
	 */
	public class CreateGroupTask extends BaseAsyncTask
	{
		/** 当前APP登录用户信息 */
		public RosterElementEntity currentUser = null;
		
		/**
		 * Captures the logged-in user when the task is created; doInBackground uses it for the
		 * creator uid.
		 */
		public CreateGroupTask()
		{
			super(GroupMemberActivity.this, GroupMemberActivity.this.$$(R.string.general_submitting));

			this.currentUser = IMApplication.getInstance(GroupMemberActivity.this).getIMClientManager().rosterElement;
		}

		@Override
		public void onPostExecuteImpl(Object result)
		{
			// A null result ends silently. A result that does not parse into a group shows an
			// error dialog and keeps the screen open so the user can retry.
			if(result != null)
			{
				GroupEntity g = ViewModelFactories.parseGroupInfo((String) result);
				if(g == null)
				{
					CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(GroupMemberActivity.this);
					builder.setTitle2(R.string.general_error);
					builder.params.message = "建群失败，请稍后再试！";
					builder.setPositiveButton(R.string.general_ok, null);
					builder.setNegativeButton(R.string.general_cancel, null);
					builder.show2();
					return;
				}

				// 将新建的群的信息记到缓存
				IMApplication.getInstance(GroupMemberActivity.this).getIMClientManager().groupListCache.addOrUpdateGroup(g);

				// 给UI用户以提示
				WidgetUtils.showShortToast(GroupMemberActivity.this, "建群成功了！", WidgetUtils.ToastType.OK);

				// Passes false so the invite notice lists only the chosen friends, not the
				// creator.
				ViewModelFactories.sendInviteNotice(GroupMemberActivity.this, this.buildMemberList(false), g.getG_id(), g.getG_name());

				// 打开群聊天界面
				GroupMemberActivity.this.startActivity(ViewModelFactories.getGroupChattingIntent(
						GroupMemberActivity.this, g.getG_id(), g.getG_name()));
				// 本Activity结束了
				GroupMemberActivity.this.setResult(RESULT_OK);
				GroupMemberActivity.this.finish();
			}
		}

        /**
         * 取得当前被选中的成员列表，可选择把群创建者自已也加进去.
         * 
         * @param contaninCrteateUserAsMember true表示把群创建者自已也加到列表中
         * @return 当前被选中的成员项列表
         */
        public final ArrayList<GroupMemberEntity> buildMemberList(boolean contaninCrteateUserAsMember)
        {
        	// The creator is appended only when requested, the current user is known and at least
        	// one friend is selected. With two friends selected and the flag set, the list has
        	// three entries.
        	ArrayList<GroupMemberEntity> members = getSelectedItems();

            if(contaninCrteateUserAsMember)
            {
	            // 把群创建者自已加上
	            if(currentUser != null && members.size() > 0)
	            {
	            	GroupMemberEntity createUser = new GroupMemberEntity();
	            	createUser.setNickname(GroupListCache.getGroupNickname(context, gidForInit));
	            	createUser.setUser_uid(currentUser.getUser_uid());
	            	createUser.setUserAvatarFileName(currentUser.getUserAvatarFileName());

	            	members.add(createUser);
	            }
            }
            
            return members;
        }

		@Override
		public Object doInBackground(Object[] arg0)
		{
			// Sends buildMemberList(true), so the server receives the creator plus the selected
			// friends.
			return ViewModelFactories.submitCreateGroup(// 当前登录用户的uid
					this.currentUser.getUser_uid()
					// 当前登录用户的昵称
					, GroupListCache.getGroupNickname(context, gidForInit)
					// 本次发起群聊时选中的群成员列表
					, buildMemberList(true));
		}

	}
	
	/**
	 * 提交群成员变更（移除、邀请、群主转让）到服务端的异步Task.
	 */
	public class GroupMemberSubmitTask extends BaseAsyncTask
	{
		/** 任务类型：见USED_FOR_*常量系列 */
		public int action = 0;
		/** 当前登录用户信息 */
		public RosterElementEntity currentUser = null;

		/**
		 * doInBackground stores the raw execute arguments here and derives action from the first
		 * one. onPostExecuteImpl branches on action, so it depends on doInBackground having run
		 * first.
		 */
		public Object[] args;

		public GroupMemberSubmitTask()
		{
			super(GroupMemberActivity.this, GroupMemberActivity.this.$$(R.string.general_submitting));

			this.currentUser = IMApplication.getInstance(GroupMemberActivity.this).getIMClientManager().rosterElement;
		}

		@Override
		public void onPostExecuteImpl(Object result)
		{
			String strDesc = $$(R.string.general_faild);

			// Only the string "1" counts as success. Any other value keeps the generic failure
			// text, except in transfer mode, where "2" and "3" get specific messages.
			final boolean updateSucess = "1".equals((String)result);
			if(updateSucess)
				strDesc = $$(R.string.user_info_update_success);

			Log.e(TAG, "【转让群主-DEBUG-C】进onPostExecuteImpl里了，updateSucess=" + updateSucess + "， result=" + result);


			// 修改成功时的额外处理逻辑
			if(updateSucess)
			{
				// 【群成员管理】
				if(this.action == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
				{
					// 用户刚刚勾选的（即被移除的）群成员列表
					ArrayList<GroupMemberEntity> selectedIDs = getSelectedItems();

					// 修改群成员数量
					this.updateGroupMemberCount(gidForInit, - selectedIDs.size());

					// The selection still holds the removed members, because the list is not
					// reloaded before this point. The same rows therefore give both the count
					// decrease and the notice names.
					GroupEntity ge = IMApplication.getInstance(GroupMemberActivity.this)
							.getIMClientManager().groupListCache.findGroup(gidForInit);
					if(ge != null)
					{
						// 在群聊中显示“群成员被移除”的提示
						int size = selectedIDs.size();
						// One removed member gives "你将\"n1\"移出了本群"; three give "你将\"n1 等\"
						// 3人移出了本群", naming only the first.
						if(size > 0)
						{
							ViewModelFactories.addSystemNotice(GroupMemberActivity.this, gidForInit, ge.getG_name()
									, "你将" + (size > 1
											? "\"" + selectedIDs.get(0).getNickname() + " 等\" " + size + "人"
											: "\"" + selectedIDs.get(0).getNickname() + "\"")
									+ "移出了本群"
									, 0L, false, false);
						}

						// Sends a broadcast carrying the group id, only when the group was found
						// in the cache.
						BroadcastUtils.send(GroupMemberActivity.this, gidForInit);
					}
				}
				// 【群主转让】
				else if(this.action == USED_FOR_TRANSFER)
				{
					// Updates the cached group's owner uid and owner name, and clears
					// isGroupOwnerForInit so this screen no longer treats the user as owner.
					GroupMemberEntity transferTo = getSingleSelectedUser();
					Log.e(TAG, "【转让群主-DEBUG-D】transferTo=" + transferTo);

					if(transferTo != null)
					{
						GroupEntity currentGroupInfo = IMApplication.getInstance(GroupMemberActivity.this)
								.getIMClientManager().groupListCache.findGroup(gidForInit);
						Log.e(TAG, "【转让群主-DEBUG-E】ge=" + currentGroupInfo );
						if (currentGroupInfo != null)
						{
							// 更新群内存数据
							currentGroupInfo.setG_owner_user_uid(transferTo.getUser_uid());
							currentGroupInfo.setG_owner_name(GroupListCache.first(transferTo.getNickname(), transferTo.getNickname_ingroup()));
							// 当前登录用户已不再是群主
							GroupMemberActivity.this.isGroupOwnerForInit = false;

							// 在群聊中显示群主转让的提示
							String ownerName = currentGroupInfo.getG_owner_name();
							if(ownerName != null)
							{
								ViewModelFactories.addSystemNotice(GroupMemberActivity.this, gidForInit, currentGroupInfo.getG_name()
										, "你已将群主权限转让给\"" + ownerName + "\"", 0L, false, false);
							}

							// Returns the updated group under "__updatedGroupInfo__" with
							// RESULT_OK so the caller can refresh its copy.
							Intent r = new Intent();
							r.putExtra("__updatedGroupInfo__", currentGroupInfo);
							GroupMemberActivity.this.setResult(RESULT_OK, r);
							// 关闭本界面
							GroupMemberActivity.this.finish();
							Log.e(TAG, "【转让群主-DEBUG-F】activityFinish了！");
						}
					}
				}
				// 【群成员邀请入群】
				else if(this.action == USED_FOR_INVITE_MEMBERS)
				{
					// The invitees are the rows still selected; the member count grows by their
					// number before the invite notice is sent.
					ArrayList<GroupMemberEntity> inviteIDs = GroupMemberActivity.this.getSelectedItems();
					
					// 修改群成员数量
					this.updateGroupMemberCount(gidForInit, inviteIDs.size());
					
					GroupEntity ge = IMApplication.getInstance(GroupMemberActivity.this)
							.getIMClientManager().groupListCache.findGroup(gidForInit);
					if(ge != null)
					{
						ViewModelFactories.sendInviteNotice(GroupMemberActivity.this, inviteIDs, gidForInit, ge.getG_name());

						BroadcastUtils.send(GroupMemberActivity.this, gidForInit);
					}

					// Replaces the generic success text for invites only.
					strDesc = "邀请成功！";
				}
			}
			else
			{
				if(this.action == USED_FOR_TRANSFER)
				{
					// "2" means the user is no longer the owner. "3" means the chosen candidate is
					// not in the group, and the message uses that candidate's name when one is
					// selected.
					if("2".equals((String)result))
						strDesc = "您已不是群主，本次转让失败！";
					else if("3".equals((String)result))
					{
						GroupMemberEntity transferTo = getSingleSelectedUser();
						if(transferTo != null)
							strDesc = GroupListCache.first(transferTo.getNickname(), transferTo.getNickname_ingroup())
									+ "不在群内，本次转让失败！";
					}
				}
			}

			// Success closes the screen; failure only shows a warning toast and leaves the screen
			// and its selection in place for a retry.
			if(updateSucess)
			{
				// 给UI用户以提示
	        	WidgetUtils.showShortToast(GroupMemberActivity.this, strDesc, WidgetUtils.ToastType.OK);

				GroupMemberActivity.this.finish();
			}
			else
        	{
				// 如果错误，也需要给UI用户以提示
	        	WidgetUtils.showShortToast(GroupMemberActivity.this, strDesc, WidgetUtils.ToastType.WARN);
        	}
		}

		/**
		 * 修改群成员数量.
		 * 
		 * @param gid
		 * @param addCount
		 */
		public final void updateGroupMemberCount(String gid, int addCount)
		{
			GroupEntity ge = IMApplication.getInstance(GroupMemberActivity.this)
					.getIMClientManager().groupListCache.findGroup(gid);
			if(ge != null)
			{
				// The count string is parsed with 1 as the default. For "5" and -2 the new count
				// is 3. For "1" and -3 the sum of -2 is raised to 1, so the stored count never
				// drops below 1.
				int count = StringUtils.toIntOrDefault(ge.getG_member_count(), 1);
				int newCount = count + addCount;
				
				String newCountStr = ""+(newCount < 1?1:newCount);
				
				// 修改当前群的群成员数量
				ge.setG_member_count(newCountStr);
				
				// 把新群成员数量设置到返回结果中
				Intent r = new Intent();
				// Reports the new count to the caller under "__currentGroupMemberCount__" with
				// RESULT_OK, replacing any result set earlier.
				r.putExtra("__currentGroupMemberCount__", newCountStr);
				GroupMemberActivity.this.setResult(RESULT_OK, r);
			}
		}

		@Override
		public Object doInBackground(Object[] arg0)
		{
			this.args = arg0;
			// The first argument is always the action constant; removal and invite also pass the
			// selection list as the second argument.
			this.action = (Integer)arg0[0];

			if(this.action == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
			{
				// Removal and invite need the current user for its uid. Without it they fall
				// through to the failed DataFromServer at the end.
				if(this.currentUser != null)
				{
					return ViewModelFactories.submitRemoveMembers(// 当前登录用户的uid
							this.currentUser.getUser_uid()
							// 当前登录用户的昵称
							, GroupListCache.getGroupNickname(context, gidForInit)
							, gidForInit, (ArrayList<ArrayList>)arg0[1]);
				}
			}
			else if(this.action == USED_FOR_INVITE_MEMBERS)
			{
				if(this.currentUser != null)
				{
					return ViewModelFactories.submitInviteMembers(// 当前登录用户的uid
							this.currentUser.getUser_uid()
							// 当前登录用户的昵称
							, GroupListCache.getGroupNickname(context, gidForInit)
							, gidForInit, (ArrayList)arg0[1]);
				}
			}
			else if(this.action == USED_FOR_TRANSFER)
			{
				// Transfer needs both a selected candidate and the group in the cache; otherwise
				// it falls through to the failure result.
				GroupMemberEntity transferTo = getSingleSelectedUser();
				GroupEntity ge = IMApplication.getInstance(context)
						.getIMClientManager().groupListCache.findGroup(gidForInit);
				Log.i(TAG, "【转让群主-DEBUG-A】gme=" + transferTo + ", ge=" + ge + ", GroupsProvider.sie=" + IMApplication.getInstance(context).getIMClientManager().groupListCache.groupList.dataList.size());
				if(transferTo != null && ge != null)
				{
					Log.e(TAG, "【转让群主-DEBUG-B】HTTP请求已经提交了！！！");
					String formerGroupOwnerId = this.currentUser.getUser_uid();
					String conferOwnerId = transferTo.getUser_uid();
					String conferOwnerName = GroupListCache.first(transferTo.getNickname(), transferTo.getNickname_ingroup());
					String groupId = gidForInit;
					// The request carries the old owner uid, the new owner uid and nickname, and
					// the group id, serialized with Gson into a DataFromClient and sent through
					// TextHelper.sendToServer.
					DataFromClient data = TextHelper.newDataFromClient(1016, 24, 25);

					Gson gson = new Gson();
					return TextHelper.sendToServer(TextHelper.putAndSetNewData(
							TextHelper.newRestMap("old_owner_uid", formerGroupOwnerId, "new_owner_uid", conferOwnerId)
									.add("new_owner_nickname", conferOwnerName)
							, "g_id", groupId, gson, data));
				}
			}

			// Returned when a mode's preconditions are not met or the action matches no branch.
			DataFromServer data = new DataFromServer();
			data.setSuccess(false);
			return data;
		}
	}
	
}
