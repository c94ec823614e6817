/*
 * Shows one chat group's details and lets the local user change per-group settings and run group
 * operations on the server. initDataFromIntent stores the intent's GroupEntity in
 * groupInfoForInit, and initViews, refreshToView and every listener read it, so it must be set
 * before they run. Owner-only actions compare the group's owner uid with the current user through
 * GroupListCache.isCurrentUser. Server changes go through GroupOperationTask: doInBackground sends
 * a request picked by an operation code, and onPostExecuteImpl updates groupInfoForInit on
 * success, copies it into the cached group and redraws. After a quit or dismiss it clears the
 * group's alarm and list entry, sets a result code and finishes; the member screens report back
 * through onActivityResult.
 */
package com.renvovan.rainbowchat.logic.sns_group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util3.StringUtils;
import app.ui.BaseAsyncTask;
import personal.enterprise.api.ViewModelFactories;
import app.chat.groupcache.GroupListCache;
import app.chat.group.send.GroupMessageSender;
import app.avatar.AvatarLoader;
import app.text.TextHelper;
import app.ui.dialog.CustomAlertDialog;
import app.im.ImSessionManager;
import alarm.manager.AlarmManager;
import app.alarm.AlarmMessage;
import app.util2.PrefsUtils;
import app.roster.task.FindFriendByMailTask;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertController;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * 群信息查看页。
 */
public class GroupInfoActivity extends DataLoadableActivity
{
	private static String TAG = GroupInfoActivity.class.getSimpleName();
	
	/**
	 * Operation codes passed as params[0] to GroupOperationTask; they select the request built in
	 * doInBackground and the follow-up in onPostExecuteImpl.
	 */
	private static final int IS_CHANGE_GROUP_NAME = 0;
	private static final int IS_CHANGE_MY_NICKNAME_IN_GROUP = 1;
	private static final int IS_CHANGE_GROUP_NOTICE = 2;
	private static final int OPR_QUIT_GROUP = 3;
	private static final int OPR_DISMISS_GROUP = 4;

	/**
	 * The group being shown, null until initDataFromIntent runs; it is edited in place after each
	 * successful operation and replaced outright when the transfer screen returns an updated
	 * group.
	 */
	GroupEntity groupInfoForInit = null;

	/**
	 * Each row pairs a clickable Button with the TextView or CheckBox that shows its value; the
	 * CheckBox rows do their work in the checkbox listener, not the button.
	 */
	private Button btnClickGroupName;
	private TextView viewGroupName;
	private Button btnClickOwner;
	private TextView viewOwnerName;
	private Button btnClickNickNameInGroup;
	private TextView viewNickNameInGroup;
	private Button btnClickMsgTone;
	private CheckBox msgToneChkBox;
	private Button btnClickAlwaysTop;
	private CheckBox alwaysTopChkBox;
	private Button btnClickShowNick;
	private CheckBox showNickChkBox;
	private ViewGroup layoutNotice;
	private TextView viewNotice;
	private Button btnClickMembers;
	private TextView viewMembers;
	private Button btnClickInviteToGroup;
	private ViewGroup layoutOwnerBtns;
	private ViewGroup layoutmemberBtns;
	private Button btnTransferGroup;
	private Button btnDismissGroup;
	private Button btnExitGroup;

	/**
	 * @return 当前本地用户是否是此群的群主
	 */
	private boolean localUserIsGroupOwner()
	{
		// Needs groupInfoForInit to be set; the owner uid comes from the group, and the comparison
		// with the logged-in user is left to GroupListCache.
		return GroupListCache.isCurrentUser(groupInfoForInit.getG_owner_user_uid());
	}
	
	/**
	 * Exactly one of the two button rows is shown: the owner row holds transfer and dismiss, the
	 * member row holds exit.
	 */
	private void refreshButtonsVisible()
	{
		boolean isOwner = localUserIsGroupOwner();
		
		if(isOwner)
		{
			layoutOwnerBtns.setVisibility(View.VISIBLE);
			layoutmemberBtns.setVisibility(View.GONE);
		}
		else
		{
			layoutOwnerBtns.setVisibility(View.GONE);
			layoutmemberBtns.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 *  页面整体数据刷新
	 */
	private void refreshDatas()
	{
		// Visibility is updated before the values, and this pair is rerun after every change to
		// groupInfoForInit so ownership changes from a transfer are reflected.
		refreshButtonsVisible();
		refreshToView(this.groupInfoForInit);
	}

	@Override
	public void initDataFromIntent()
	{
		Intent intent = this.getIntent();
		// The list only wraps the extra and reads it straight back, so the result is the extra
		// itself; a missing extra leaves null, which refreshToView answers with an error dialog.
		ArrayList<GroupEntity> dataList = new ArrayList<>();
		GroupEntity group = (GroupEntity)intent.getSerializableExtra("__groupInfo__");
		dataList.add(group);
		
		this.groupInfoForInit = dataList.get(0);
	}

	@Override
	public void initListeners()
	{
		// The local user is read once here and captured by the name, dismiss and notice handlers;
		// the nickname dialog reads it again when saving.
		final RosterElementEntity localUser = IMApplication.getInstance(this).getIMClientManager().rosterElement;
		
		btnClickOwner.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				new FindFriendByMailTask(GroupInfoActivity.this).execute(false, null, groupInfoForInit.getG_owner_user_uid());
			}
		});
		btnClickMsgTone.setOnClickListener(new View.OnClickListener()		{
			@Override
			public void onClick(View v)
			{
				// The row button only flips the checkbox; since the new value always differs,
				// setChecked fires the checked listener below, which stores the setting.
				boolean checked = !msgToneChkBox.isChecked();
				msgToneChkBox.setChecked(checked);
			}
		});
		
		msgToneChkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The stored flag is the inverse of the checkbox: checked stores false, unchecked
				// stores true, and refreshToView negates the read value so both sides agree.
				if (isChecked)
				{
					PrefsUtils.setFlag(GroupInfoActivity.this, false, groupInfoForInit.getG_id());
				}
				else
				{
					PrefsUtils.setFlag(GroupInfoActivity.this, true, groupInfoForInit.getG_id());
				}
			}
		});
		
		
		btnClickAlwaysTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				boolean checked = !alwaysTopChkBox.isChecked();
				alwaysTopChkBox.setChecked(checked);
			}
		});
		alwaysTopChkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// With no alarm manager nothing is stored, though the checkbox keeps its new
				// state.
				AlarmManager alarmer = IMApplication.getInstance(GroupInfoActivity.this).getIMClientManager().alarmManager;
				if (alarmer != null)
				{
					// Looks for this group's entry of type 9; when none exists one is created with
					// the group's id and name and a fixed prompt text, so there is always an entry
					// to pin or unpin.
					AlarmMessage dto = alarmer.findByTypeAndUser(9, groupInfoForInit.getG_id());
					if(dto == null)
					{
						dto = AlarmManager.createAlarm(GroupInfoActivity.this, 0
								, groupInfoForInit.getG_id(), groupInfoForInit.getG_name(), "点此随时可开始群聊。");
					}
					alarmer.setAlwaysTop(GroupInfoActivity.this, isChecked, dto);// 置顶或取消置顶
				}
			}
		});
		
		btnClickShowNick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = !showNickChkBox.isChecked();
				showNickChkBox.setChecked(checked);
			}
		});
		showNickChkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				String gid = groupInfoForInit.getG_id();
				// Stored per group under a key made by appending the group id, for example id
				// "123" gives "__g_i_s_n__123".
				PrefsUtils.putBoolean(GroupInfoActivity.this, "__g_i_s_n__"+gid, isChecked);

				Log.d(PrefsUtils.TAG, "............. 正在设置 __g_i_s_n__" + gid + "的值：" + isChecked);
			}
		});
		
		this.btnClickGroupName.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only the owner gets the edit dialog; others see a warning toast.
				if(!GroupListCache.isCurrentUser(groupInfoForInit.getG_owner_user_uid()))
				{
					WidgetUtils.showShortToast(GroupInfoActivity.this, "只有群主可以修改群名称!"
							, WidgetUtils.ToastType.WARN);
				}
				else
				{
					LayoutInflater groupNameInflater = GroupInfoActivity.this.getLayoutInflater();

					View groupNameView = groupNameInflater.inflate(R.layout.groupchat_groupinfo_edit_gname,
							(LinearLayout) findViewById(R.id.groupchat_groupinfo_edit_gname_LL));
					final EditText text = (EditText) groupNameView.findViewById(R.id.groupchat_groupinfo_edit_gnameView);
					text.setText(groupInfoForInit.getG_name());
					CustomAlertDialog.Builder groupNameDialog = new CustomAlertDialog.Builder(GroupInfoActivity.this);

					AlertController.AlertParams groupNameParams = groupNameDialog.params;
					groupNameParams.title = "群名称";
					groupNameParams.view = groupNameView;
					groupNameDialog.setPositiveButtonText(GroupInfoActivity.this.$$(R.string.general_save),
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									String nickname = text.getText().toString();
									// Blank or whitespace-only names stop here with a toast and no
									// request.
									if (StringUtils.isEmptyTrimmed(nickname))
									{
										Toast.makeText(GroupInfoActivity.this, "群名称不能为空!", Toast.LENGTH_LONG).show();
										return;
									}
									// The check compares the trimmed input with the current name,
									// but the untrimmed text is sent; for current name "A", input
									// " A " sends nothing while "B " is sent as "B ".
									if(!groupInfoForInit.getG_name().equals(text.getText().toString().trim()))
									{
										// Argument order the task expects for this code: [1] new
										// name, [2] group id, [3] user uid, [4] the local user's
										// nickname in this group; onPostExecuteImpl later reads
										// [1] as the new name.
										new GroupOperationTask().execute(IS_CHANGE_GROUP_NAME
												, text.getText().toString()
												, groupInfoForInit.getG_id()
												, localUser.getUser_uid()
												, GroupListCache.getGroupNickname(GroupInfoActivity.this, groupInfoForInit.getG_id()));
									}
								}
							});
					groupNameDialog.setNegativeButtonText(GroupInfoActivity.this.$$(R.string.general_cancel)
							, null);
					groupNameDialog.show();
				}
			}
		});	
		
		this.btnClickNickNameInGroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LayoutInflater nicknameInflater = GroupInfoActivity.this.getLayoutInflater();

				View nicknameView = nicknameInflater.inflate(R.layout.groupchat_groupinfo_edit_nickname_in_group,
						(LinearLayout) findViewById(R.id.groupchat_groupinfo_edit_nickname_in_group_LL));
				final EditText text = (EditText) nicknameView.findViewById(R.id.groupchat_groupinfo_edit_nickname_in_groupView);
				text.setText(groupInfoForInit.getNickname_ingroup());
				CustomAlertDialog.Builder nicknameDialog = new CustomAlertDialog.Builder(GroupInfoActivity.this);

				AlertController.AlertParams nicknameParams = nicknameDialog.params;
				nicknameParams.title = "\"我\"的群昵称";
				nicknameParams.view = nicknameView;
				nicknameDialog.setPositiveButtonText(GroupInfoActivity.this.$$(R.string.general_save),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// A request goes out only with a known local user, a non-null
								// current nickname and a trimmed input that differs from it;
								// arguments are [1] text, [2] group id, [3] user uid.
								RosterElementEntity localUser = IMApplication.getInstance(GroupInfoActivity.this).getIMClientManager().rosterElement;
								
								if (localUser != null
										&& groupInfoForInit.getNickname_ingroup() != null
										&& !groupInfoForInit.getNickname_ingroup().equals(text.getText().toString().trim()))
								{
									new GroupOperationTask().execute(IS_CHANGE_MY_NICKNAME_IN_GROUP
											, text.getText().toString()
											, groupInfoForInit.getG_id()
											, localUser.getUser_uid());
								}
							}
						});
				nicknameDialog.setNegativeButtonText(GroupInfoActivity.this.$$(R.string.general_cancel)
						, null);
				nicknameDialog.show();
			}
		});
		
		// The notice row's behaviour, viewing or editing, lives in NoticeClickListener, which
		// receives this activity and the captured local user.
		this.layoutNotice.setOnClickListener(new NoticeClickListener(this, localUser));
		
		this.btnClickMembers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The three member-screen launches differ only in the mode argument (1, 2, 3) and
				// request code (1007, 1008, 1009); onActivityResult expects a member count back
				// for the first two and an updated group for 1009.
				Intent intent = ViewModelFactories.buildGroupMembersIntent(GroupInfoActivity.this, 1, groupInfoForInit.getG_id()
						, GroupListCache.isCurrentUser(groupInfoForInit.getG_owner_user_uid()));
				startActivityForResult(intent, 1007);
			}
		});
		
		this.btnClickInviteToGroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = ViewModelFactories.buildGroupMembersIntent(GroupInfoActivity.this, 2, groupInfoForInit.getG_id()
						, GroupListCache.isCurrentUser(groupInfoForInit.getG_owner_user_uid()));
				startActivityForResult(intent, 1008);
			}
		});
		
		this.btnExitGroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CustomAlertDialog.Builder quitGroupDialog = new CustomAlertDialog.Builder(GroupInfoActivity.this);
				AlertController.AlertParams quitGroupParams = quitGroupDialog.params;
				quitGroupParams.title = GroupInfoActivity.this.$$(R.string.general_prompt);
				quitGroupParams.message = "一旦退群，与此群有关的聊天记录都会被删除，确认退群吗？";
				
				quitGroupDialog.setPositiveButtonText(GroupInfoActivity.this.$$(R.string.general_ok),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Ownership is checked again when confirming; an owner is pointed
								// to dismissal instead. Only the code is passed because
								// doInBackground builds the quit request from groupInfoForInit and
								// the task's current user.
								if(!localUserIsGroupOwner())
									new GroupOperationTask().execute(OPR_QUIT_GROUP);
								else
									WidgetUtils.showShortToast(GroupInfoActivity.this, "您是本群群主，请使用\"解散本群\"!"
											, WidgetUtils.ToastType.WARN);
							}
						});
				quitGroupDialog.setNegativeButtonText(GroupInfoActivity.this.$$(R.string.general_cancel)
						, null);
				quitGroupDialog.show();
			}
		});	
		
		this.btnDismissGroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Non-owners are stopped with a toast; an owner with no local user gets no dialog
				// at all.
				if(!localUserIsGroupOwner())
				{
					WidgetUtils.showShortToast(GroupInfoActivity.this
							, "只有群主才能解散群!"
							, WidgetUtils.ToastType.WARN);
					return;
				}
				
				if(localUser != null)
				{
					CustomAlertDialog.Builder dismissGroupDialog = new CustomAlertDialog.Builder(GroupInfoActivity.this);
					
					AlertController.AlertParams dismissGroupParams = dismissGroupDialog.params;
					dismissGroupParams.title = GroupInfoActivity.this.$$(R.string.general_prompt);
					dismissGroupParams.message = "一旦解散群，所有与此群有关的记录都会被删除，确认解散吗？";
					dismissGroupDialog.setPositiveButtonText(GroupInfoActivity.this.$$(R.string.general_ok),
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// Arguments for dismissal: [1] owner uid, [2] the resolved
									// nickname in the group, [3] group id.
									new GroupOperationTask().execute(OPR_DISMISS_GROUP
											, localUser.getUser_uid()
											, GroupListCache.resolveNickname(GroupInfoActivity.this, groupInfoForInit.getNickname_ingroup())
											, groupInfoForInit.getG_id());
								}
							});
					dismissGroupDialog.setNegativeButtonText(GroupInfoActivity.this.$$(R.string.general_cancel)
							, null);
					dismissGroupDialog.show();
				}
			}
		});	
		
		this.btnTransferGroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = ViewModelFactories.buildGroupMembersIntent(GroupInfoActivity.this, 3, groupInfoForInit.getG_id()
						        , GroupListCache.isCurrentUser(groupInfoForInit.getG_owner_user_uid()));
				startActivityForResult(intent, 1009);
			}
		});	
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.groupchat_groupinfo_title_bar;		
		
		this.setContentView(R.layout.groupchat_groupinfo);
		
		this.btnClickGroupName = (Button) this.findViewById(R.id.groupchat_groupinfo_groupNameBtn);
		this.viewGroupName = (TextView) this.findViewById(R.id.groupchat_groupinfo_groupName_text);
		this.btnClickOwner = (Button) this.findViewById(R.id.groupchat_groupinfo_ownerBtn);
		this.viewOwnerName = (TextView) this.findViewById(R.id.groupchat_groupinfo_ownerName_text);
		this.btnClickNickNameInGroup = (Button) this.findViewById(R.id.groupchat_groupinfo_nickNameInGroupBtn);
		this.viewNickNameInGroup = (TextView) this.findViewById(R.id.groupchat_groupinfo_nickNameInGroup_text);
		this.btnClickMsgTone = (Button) this.findViewById(R.id.groupchat_groupinfo_msgNoPromtBtn);
		this.msgToneChkBox= (CheckBox)this.findViewById(R.id.groupchat_groupinfo_msgNoPromt_switch);
		this.btnClickAlwaysTop = (Button) this.findViewById(R.id.groupchat_groupinfo_topBtn);
		this.alwaysTopChkBox = (CheckBox) this.findViewById(R.id.groupchat_groupinfo_top_switch);
		this.btnClickShowNick = (Button) this.findViewById(R.id.groupchat_groupinfo_showNickBtn);
		this.showNickChkBox = (CheckBox) this.findViewById(R.id.groupchat_groupinfo_showNick_switch);
		this.layoutNotice = (ViewGroup) this.findViewById(R.id.groupchat_groupinfo_notice_LL);
		this.viewNotice = (TextView) this.findViewById(R.id.groupchat_groupinfo_noticeView);
		this.btnClickMembers = (Button) this.findViewById(R.id.groupchat_groupinfo_membersBtn);
		this.viewMembers = (TextView) this.findViewById(R.id.groupchat_groupinfo_members_count);
		this.btnClickInviteToGroup = (Button) this.findViewById(R.id.groupchat_groupinfo_inviteBtn);
		this.layoutOwnerBtns = (ViewGroup) this.findViewById(R.id.groupchat_groupinfo_ownerBtns_ll);
		this.layoutmemberBtns = (ViewGroup) this.findViewById(R.id.groupchat_groupinfo_memberBtns_ll);
		this.btnTransferGroup = (Button) this.findViewById(R.id.groupchat_groupinfo_invite_transferBtn);
		this.btnDismissGroup = (Button) this.findViewById(R.id.groupchat_groupinfo_invite_dismissBtn);
		this.btnExitGroup = (Button) this.findViewById(R.id.groupchat_groupinfo_invite_exitGroupBtn);
		
		refreshButtonsVisible();
		// 动态设置当前页面的title
		this.setTitle("查看群信息");
		
		// No data is loaded at creation; queryData returns null and the page is drawn from the
		// intent's group instead.
		this.setLoadDataOnCreate(false);
		
		this.refreshToView(groupInfoForInit);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than RESULT_OK leave the page unchanged; unknown request codes are only
		// logged.
		switch(requestCode)
		{
			case 1007:
			case 1008:
				if (resultCode == this.RESULT_OK)
				{
					// The count arrives as a string and is stored as is; refreshToView appends a
					// unit, so "12" shows as "12人".
					String n = data.getStringExtra("__currentGroupMemberCount__");
					this.groupInfoForInit.setG_member_count(n);
					refreshDatas();
				}
				break;
			case 1009:
				if (resultCode == this.RESULT_OK)
				{
					// A null group in the result keeps the current one.
					GroupEntity ge = (GroupEntity) data.getSerializableExtra("__updatedGroupInfo__");
					if(ge != null)
					{
						this.groupInfoForInit = ge;
						refreshDatas();
					}
				}
				break;
			default:
				Log.d(TAG, "!!! onActivityResult-> requestCode=" + requestCode);
				break;
		}
	}

	@Override
	public void refreshToView(Object dataObj)
	{
		// A null or non-GroupEntity argument only shows an error dialog and leaves the views as
		// they were.
		if(dataObj == null || !(dataObj instanceof GroupEntity))
		{
			CustomAlertDialog.Builder errorDialog = new CustomAlertDialog.Builder(this);
			AlertController.AlertParams errorParams = errorDialog.params;
			errorParams.title = "提示";
			errorParams.message = "参数异常，请退出后再试！";
			errorDialog.setPositiveButtonText($$(R.string.general_ok), null);
			errorDialog.show();
		}
		else
		{
			GroupEntity dto = (GroupEntity)dataObj;
			
			this.viewGroupName.setText(dto.getG_name());
			this.viewOwnerName.setText(dto.getG_owner_name());
			this.viewNickNameInGroup.setText(GroupListCache.resolveNickname(this, dto.getNickname_ingroup()));
			// If listeners are already attached, these setChecked calls fire them when the value
			// changes and write the same setting back.
			this.msgToneChkBox.setChecked(!PrefsUtils.getFlag(this, dto.getG_id()));// 正好相反，修正一下
			
			// Pinned state is the read field of this group's type 9 entry; no entry shows as
			// unpinned.
			AlarmMessage dtoa = IMApplication.getInstance(this).getIMClientManager().alarmManager.findByTypeAndUser(9, dto.getG_id());
			this.alwaysTopChkBox.setChecked(dtoa != null ? dtoa.read : false);
			
			this.showNickChkBox.setChecked(PrefsUtils.getFlagInternal(this, dto.getG_id()));
			
			// An empty notice shows a gray placeholder inviting the owner to set one; otherwise
			// the notice text is shown in blue.
			boolean gNoticeEmpty = StringUtils.isEmptyString(dto.getG_notice(), true);
			this.viewNotice.setText(gNoticeEmpty ? "还没有设置公告，群主可点击进行设置!" : dto.getG_notice());
			this.viewNotice.setTextColor(gNoticeEmpty ? this.getResources().getColor(R.color.medium_gray2)
					: this.getResources().getColor(R.color.text_bluesky1));
			this.viewMembers.setText(dto.getG_member_count()+"人");
			
			// 如果是群主，就显示为“管理群员”
			if(this.localUserIsGroupOwner())
			{
				this.btnClickMembers.setText("管理群员");
			}
			else
			{
				this.btnClickMembers.setText("查看群员");
			}
		}
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		// No server query backs this page; all data comes from the intent and from
		// GroupOperationTask.
		return null;
	}
	
	/**
	 * Handles taps on the notice row, holding the activity and the local user so
	 * NoticeSaveListener can reach them later.
	 */
	private class NoticeClickListener implements View.OnClickListener
	{
		private final GroupInfoActivity groupActivity;
		private final RosterElementEntity entity;
		
		public NoticeClickListener(GroupInfoActivity groupActivity, RosterElementEntity entity) 
		{
			super();
			this.groupActivity = groupActivity;
			this.entity = entity;
		}

		@Override
		public void onClick(View v)
		{
			boolean isOwner = GroupListCache.isCurrentUser(this.groupActivity.groupInfoForInit.getG_owner_user_uid());
			
			//###################### 群主之外的用户则只能进行该操作：查看完群公告后取消对话框，当然，如果该群公告原本就是内容为空的则不弹出
			if(!isOwner && StringUtils.isEmptyTrimmed(this.groupActivity.groupInfoForInit.getG_notice()))
			{
				WidgetUtils.showShortToast(this.groupActivity, "只有群主可以编辑群公告!"
						, WidgetUtils.ToastType.WARN);
			}
			//###################### 以下是群主显示群公告编辑对话框的代码，群成员仅查看该群公告
			else
			{
				LayoutInflater noticeInflater = this.groupActivity.getLayoutInflater();
				
				View noticeView = noticeInflater.inflate(R.layout.groupchat_groupinfo_edit_notice,
														 (LinearLayout) this.groupActivity.findViewById(R.id.groupchat_groupinfo_edit_notice_LL));
				ViewGroup updateUserInfoVG = (ViewGroup) noticeView.findViewById(R.id.groupchat_groupinfo_edit_notice_updateUserInfo_LL);
				ImageView lastEditAvatarIV = (ImageView) noticeView.findViewById(R.id.groupchat_groupinfo_edit_notice_lastEditAvatarView);
				TextView lastEditNameTV = (TextView) noticeView.findViewById(R.id.groupchat_groupinfo_edit_notice_lastEditNameView);
				TextView lastEditTimeTV = (TextView) noticeView.findViewById(R.id.groupchat_groupinfo_edit_notice_lastEditTimeView);
				
				final EditText text = (EditText) noticeView.findViewById(R.id.groupchat_groupinfo_edit_noticeView);

				// 更新此群公告的用户信息显示
				if(StringUtils.isEmptyTrimmed(this.groupActivity.groupInfoForInit.getG_notice_updateuid()))
				{
					updateUserInfoVG.setVisibility(View.GONE);
				}
				else
				{
					AvatarLoader helper = new AvatarLoader(this.groupActivity, this.groupActivity.groupInfoForInit.getG_notice_updateuid(), lastEditAvatarIV, true, 90, 90);
					helper.load();
					lastEditNameTV.setText(this.groupActivity.groupInfoForInit.getG_notice_updatenick());
					lastEditTimeTV.setText(this.groupActivity.groupInfoForInit.getG_notice_updatetime());
				}
				
				// Only the owner can type in the notice field; members see the same text disabled.
				if(isOwner)
					text.setEnabled(true);
				else
					text.setEnabled(false);
				text.setText(this.groupActivity.groupInfoForInit.getG_notice());

				if(isOwner)
				{
					CustomAlertDialog.Builder noticeDialog = new CustomAlertDialog.Builder(this.groupActivity);
					AlertController.AlertParams noticeParams = noticeDialog.params;
					noticeParams.title = "群公告";
					noticeParams.view = noticeView;
					noticeDialog.setPositiveButtonText(this.groupActivity.$$(R.string.general_save), new NoticeSaveListener(this, text));
					noticeDialog.setNegativeButtonText(this.groupActivity.$$(R.string.general_cancel), null);
					noticeDialog.show();
				}
				else
				{
					CustomAlertDialog.Builder noticeDialog = new CustomAlertDialog.Builder(this.groupActivity);
					AlertController.AlertParams noticeParams = noticeDialog.params;
					noticeParams.title = "群公告";
					noticeParams.view = noticeView;
					// Members get no save button, only cancel.
					noticeDialog.setPositiveButtonText(null, null);
					noticeDialog.setNegativeButtonText(this.groupActivity.$$(R.string.general_cancel), null);
					noticeDialog.show();

				}
			}
		}
	}
	
	/**
	 * Save button of the owner's notice dialog; it reads the text field and the user and group
	 * from the NoticeClickListener that created it.
	 */
	private class NoticeSaveListener implements DialogInterface.OnClickListener
	{
		private final NoticeClickListener clickListener;
		private final EditText text;
		
		public NoticeSaveListener(NoticeClickListener clickListener, EditText text) 
		{
			super();
			this.clickListener = clickListener;
			this.text = text;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			NoticeClickListener cl = this.clickListener;
			
			// Sends only with a known user, a non-null current notice and a trimmed input that
			// differs from it. Note the argument order differs from the name change: [1] text, [2]
			// user uid, [3] group id.
			if(cl.entity != null
					&& cl.groupActivity.groupInfoForInit.getG_notice() != null
					&& !cl.groupActivity.groupInfoForInit.getG_notice().equals(text.getText().toString().trim()))
			{
				cl.groupActivity.new GroupOperationTask().execute(IS_CHANGE_GROUP_NOTICE
						, text.getText().toString()
						, cl.entity.getUser_uid()
						, cl.groupActivity.groupInfoForInit.getG_id());
			}
		}
	}
	
	/**
	 * 执行更新群信息的异步任务。
	 */
	public class GroupOperationTask extends BaseAsyncTask
	{
		/**
		 * operationType and params are filled in doInBackground so onPostExecuteImpl can branch on
		 * the code and read params[1]; currentUser is taken when the task is built.
		 */
		public int operationType = IS_CHANGE_GROUP_NAME;
		public Object[] params = null;
		public RosterElementEntity currentUser = null;
			
		public GroupOperationTask()
		{
			super(GroupInfoActivity.this, GroupInfoActivity.this.$$(R.string.general_submitting));
			currentUser = IMApplication.getInstance(GroupInfoActivity.this).getIMClientManager().rosterElement;
		}
		
		@Override
		public void onPostExecuteImpl(Object result)
		{
			// The result is compared with "1" for success; on failure, "2" gives a not-owner
			// message for notice edits and dismissal, and any other value the generic failure
			// text.
			String resultStr = (String) result;
			boolean isRS = "1".equals(resultStr);
			String showMsg = isRS?$$(R.string.user_info_update_success):$$(R.string.general_faild);
			
			if(isRS)
			{
				switch (this.operationType)
				{
					case IS_CHANGE_GROUP_NAME:
						// The new name is also pushed through syncGroupName so other places
						// showing the group get it.
						groupInfoForInit.setG_name((String)params[1]);
						ViewModelFactories.syncGroupName(GroupInfoActivity.this, groupInfoForInit.getG_id(), groupInfoForInit.getG_name());
						break;
					case IS_CHANGE_MY_NICKNAME_IN_GROUP:
						groupInfoForInit.setNickname_ingroup((String)params[1]);
						break;
					case IS_CHANGE_GROUP_NOTICE:
						groupInfoForInit.setG_notice((String)params[1]);
						// The local notice metadata is rewritten to match the edit: this user as
						// editor, their nickname in the group, and the current time formatted to
						// the minute.
						groupInfoForInit.setG_notice_updateuid(currentUser.getUser_uid());
						groupInfoForInit.setG_notice_updatenick(GroupListCache.getGroupNickname(this.context, groupInfoForInit.getG_id()));
						groupInfoForInit.setG_notice_updatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
						break;
					case OPR_DISMISS_GROUP:
					case OPR_QUIT_GROUP:
					{
						ImSessionManager imClientManager = IMApplication.getInstance(GroupInfoActivity.this).getIMClientManager();

						// 解散或退群后，此群的通知消息就木有意义了，要从缓存中把此记录清掉哦
						AlarmManager nm = imClientManager.alarmManager;
						// The group's type 9 alarm is removed only when its index is valid; then
						// the group itself is removed from the group list cache.
						int index = nm.indexOf(9, groupInfoForInit.getG_id());
						if(nm.isValidIndex(index))
						{
							nm.removeAlarmAt(nm.context, index, true, true, true);
						}
						// 注意：从群列表中移除已被解散的群！
						GroupListCache groupListCache = imClientManager.groupListCache;
						groupListCache.removeGroupAt(groupListCache.indexOfGroup(groupInfoForInit.getG_id()), true);
					}
					default:break;
				}

				// 执行了修改群各项信息的操作，需要同步一下缓存
				GroupListCache groupCache = IMApplication.getInstance(GroupInfoActivity.this).getIMClientManager().groupListCache;
				GroupEntity localGroup = groupInfoForInit;
				if(localGroup != null)
				{
					GroupEntity cachedGroup = groupCache.findGroup(localGroup.getG_id());
					if(cachedGroup != null)
					{
						cachedGroup.update(localGroup);
					}
				}

				// 刷新UI显示
				refreshDatas();
					
				switch (this.operationType)
				{
					case OPR_DISMISS_GROUP:
					{
						// Result codes 2001 for dismiss and 2002 for quit tell the caller what
						// happened.
						GroupInfoActivity.this.setResult(2001);
						GroupInfoActivity.this.finish();
						
						showMsg = "此群已被您成功解散！";
						break;
					}
					case OPR_QUIT_GROUP:
					{
						GroupInfoActivity.this.setResult(2002);
						GroupInfoActivity.this.finish();
						
						showMsg = "您已退出此群！";
						break;
					}
					case IS_CHANGE_GROUP_NOTICE:
					{
						final String notice = (String)params[1];
						
						// A non-empty new notice triggers a dialog offering to broadcast it, and
						// the toast is suppressed by clearing showMsg; an empty notice just gets
						// the success toast.
						if(!StringUtils.isEmptyString(notice, true))
						{
							CustomAlertDialog.Builder ensureDialog = new CustomAlertDialog.Builder(GroupInfoActivity.this);
							AlertController.AlertParams ensureParams = ensureDialog.params;
							ensureParams.title = "通知确认";
							ensureParams.message = "该公告已修改成功，是否通知全部群成员？";
							ensureParams.positiveButtonText = "通知";
							ensureParams.positiveButtonListener = new DialogInterface.OnClickListener() 
							{	
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									//** 通知所有群成员公告变更
									String txtToSend = new StringBuilder().append("@所有人\n【群公告】")
																      	  .append((notice!=null&& notice.length() > 450 ? 
																	      	     	notice.substring(0, 450): notice)).toString();
									GroupMessageSender.sendText(GroupInfoActivity.this
										, groupInfoForInit.getG_id(), txtToSend, new Observer()
										{
											@Override
											public void update(Observable o, Object arg)
											{
												GroupInfoActivity.this.finish();
											}
										});
								}
							};
							ensureDialog.setNegativeButtonText(GroupInfoActivity.this.$$(R.string.general_no), null);
							ensureDialog.show();
								
							showMsg = null;
						}
						
						break;
					}
					default:break;
				}
			}
			else
			{
				switch (operationType)
				{
					case IS_CHANGE_GROUP_NOTICE:
						if("2".equals(resultStr))
						{
							showMsg = "您已不是群主，本次修改失败！";
						}
						break;
					case OPR_DISMISS_GROUP:
					{
						if("2".equals(resultStr))
						{
							showMsg = "您已不是群主，本次解散群失败！";
						}
						break;
					}
				}
			}
				
			// Success shows an OK toast, failure a warning; a null message shows nothing.
			if(showMsg != null)
			{
				if(isRS)
					WidgetUtils.showShortToast(GroupInfoActivity.this, showMsg, WidgetUtils.ToastType.OK);
				else
					WidgetUtils.showShortToast(GroupInfoActivity.this, showMsg, WidgetUtils.ToastType.WARN);
			}
		}
		
		@Override
		public Object doInBackground(Object[] params)
		{
			// params[0] must be an Integer operation code; the whole array is kept for
			// onPostExecuteImpl.
			this.params = params;
			this.operationType = (Integer)params[0];
			
			DataFromServer rs = null;
			
			if(this.operationType == IS_CHANGE_GROUP_NAME)
			{
				String group_name = (String)params[1];
				// Name changes need all five arguments; [4] is sent as the updater's nickname.
				String updateNickname = (String)params[4];
				rs = ViewModelFactories.updateGroupInfo(group_name
						, (String)params[2]
						, (String)params[3]
						, updateNickname);
			}
			else if(this.operationType == IS_CHANGE_MY_NICKNAME_IN_GROUP)
			{
				String nickname_ingroup = (String)params[1];
				
				// The nickname request carries nickname_ingroup, gid and user_uid, serialized with
				// Gson into the request model.
				DataFromClient model = TextHelper.newDataFromClient(1016, 24, 9);
				
				Gson gson = new Gson();
				rs = TextHelper.sendToServer(TextHelper.putAndSetNewData(
						TextHelper.newRestMap("nickname_ingroup", nickname_ingroup, "gid", (String)params[2])
						, "user_uid", (String)params[3], gson, model));
				
			}
			else if(this.operationType == IS_CHANGE_GROUP_NOTICE)
			{
				String notice = (String)params[1];
				
				DataFromClient model = TextHelper.newDataFromClient(1016, 24, 22);
				
				Gson gson = new Gson();
				rs = TextHelper.sendToServer(TextHelper.putAndSetNewData(
						TextHelper.newRestMap("g_notice", notice, "g_notice_updateuid", (String)params[2])
						, "g_id", (String)params[3], gson, model));
			}
			else if(operationType == OPR_QUIT_GROUP)
			{
				// Quitting re-checks ownership and a current user on the background thread; the
				// request carries a single member row of group id, user uid and group nickname,
				// and otherwise a failed result is made locally.
				if(!localUserIsGroupOwner() && this.currentUser != null)
				{
					ArrayList<ArrayList> members = new ArrayList<>();
					ArrayList gm = new ArrayList();
					gm.add(groupInfoForInit.getG_id());
					gm.add(this.currentUser.getUser_uid());
					gm.add(GroupListCache.getGroupNickname(this.context, groupInfoForInit.getG_id()));
					members.add(gm);
					
					rs = ViewModelFactories.quitGroupRequest(this.currentUser.getUser_uid(), GroupListCache.getGroupNickname(this.context, groupInfoForInit.getG_id())
							, groupInfoForInit.getG_id(), members);
				}
				else
				{
					rs = new DataFromServer();
					rs.setSuccess(false);
				}
			}
			else if(operationType == OPR_DISMISS_GROUP)
			{
				// Dismissal is sent only when the local user still owns the group; the request
				// carries owner_uid, owner_nickname and g_id.
				if(localUserIsGroupOwner())
				{
					String owner_uid = (String)params[1];
					String owner_nickname = (String)params[2];
					String gid = (String)params[3];
					
					DataFromClient model = TextHelper.newDataFromClient(1016, 24, 26);
					
					Gson gson = new Gson();
					rs = TextHelper.sendToServer(TextHelper.putAndSetNewData(
							TextHelper.newRestMap("owner_uid", owner_uid, "owner_nickname", owner_nickname)
							, "g_id", gid, gson, model));
				}
				else
				{
					rs = new DataFromServer();
					rs.setSuccess(false);
				}
			}
			else
			{
				// Any unknown operation code yields a locally made failed result instead of a
				// request.
				rs = new DataFromServer(); 
				rs.setSuccess(false);
			}
			
			return rs;
		}
	}
}
