/*
 * Lists friend requests from other users and keeps the local add-friend reminder and its unread
 * count in step. queryData fetches offline requests. refreshToView parses a string result into
 * RosterElementEntity items, wraps each in an AlarmMessage that carries the entity's JSON, and
 * updates the add-friend alarm. Tapping a type-1 row rebuilds the entity from that JSON and opens
 * FriendReqProcessActivity for a result. On RESULT_OK, onActivityResult removes rows with the
 * returned uid and lowers the badge count. The adapter draws each row and switches between the
 * list and the empty placeholder whenever it is notified.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util3.StringUtils;
import app.alarm.AlarmMessage;
import app.ui.BaseListAdapter;
import app.base.ui.ImageLoader;
import app.ui.dialog.CustomAlertDialog;
import app.text.TextHelper;
import app.roster.task.OfflineFriendRequestTask;
import alarm.manager.AlarmManager;
import app.chat.logic.local.image.avatar.AvatarHelper;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

/**
 * 验证提醒界面，用于显示来自陌生人的加为好友邀请等信息。.
 */
public class VerificationsActivity extends DataLoadableActivity {

	private static final String TAG = VerificationsActivity.class.getSimpleName();

	private ListView listView = null;
	private VerificationsActivity.VerificationListAdapter listAdapter = null;
	private LinearLayout llNoAlarms = null;

	/**
	 * Used both to start FriendReqProcessActivity and to match its reply in onActivityResult.
	 */
	public static final int REQUEST_CODE_FOR_PROCESS = 1;

	@Override
	public void initViews(Bundle savedInstanceState)
    {
		customeTitleBarResId = R.id.main_verification_reminders_list_titleBar;

		setContentView(R.layout.main_verification_reminders_list_view);
		this.llNoAlarms = (LinearLayout)findViewById(R.id.main_verification_reminders_list_noAlarmsLL);
		this.listView = (ListView)findViewById(R.id.main_verification_reminders_list_listView);

		// The adapter's notifyDataSetChanged touches llNoAlarms and listView, so both are looked
		// up above before the adapter exists.
		this.listAdapter = new VerificationListAdapter(this);
		this.listView.setAdapter(listAdapter);

		this.setTitle(R.string.verification_reminders_title);
	}

	@Override
	public DataFromServer queryData(String... params) {
		// The fetch is delegated to OfflineFriendRequestTask.
		return OfflineFriendRequestTask.fetchOfflineRequests(this);
	}

	@Override
	public void refreshToView(Object dataToView)
    {
		// A null result leaves the list and the alarms unchanged; any other value must be a
		// String.
		if(dataToView != null) {
			String code = (String) dataToView;
			ArrayList<RosterElementEntity> contactList = ViewModelFactories.parseRosterList(code);

			ArrayList<AlarmMessage> alarmInfoList = new ArrayList<AlarmMessage>();

			for(RosterElementEntity friendItem : contactList)
			{
				long addDate = StringUtils.toLongSafe(friendItem.getEx10());
				// The whole entity is stored as JSON in the alarm so the click handler and getView
				// can rebuild it; ex10 supplies the request time.
				AlarmMessage am = AlarmManager.createAddFriendAlarm(this, friendItem.getUser_uid(), friendItem.getNickname(), addDate, (new Gson()).toJson(friendItem), 0);
				alarmInfoList.add(am);
			}

			if(contactList.size() > 0) {
				// The first parsed entry is treated as the newest, and the count is the list size.
				// With 3 requests, the alarm shows entry 0's user and a count of 3.
				RosterElementEntity lastestNewFriend = contactList.get(0);
				long lastAddDate = StringUtils.toLongSafe(lastestNewFriend.getEx10());
				IMApplication.getInstance(this).getIMClientManager().alarmManager.upsertAddFriendAlarm(lastestNewFriend.getUser_uid(), lastestNewFriend.getNickname()
						, lastAddDate, contactList.size(), true, false);

			}
			else
			{
				// With no requests, the unread count of the type-1 alarm found by indexOf is set
				// to 0.
				AlarmManager manager = IMApplication.getInstance(this).getIMClientManager().alarmManager;
				int alarmIdx = manager.indexOf(1, null);
				manager.setUnreadCountAt(alarmIdx, 0);
			}

			// The new list replaces the old items entirely before the view is redrawn.
			this.listAdapter.items = alarmInfoList;
			this.listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initListeners()
	{
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only type-1 rows (friend requests) react to a tap.
				AlarmMessage am = (AlarmMessage) listAdapter.getItem(position);
				if(am.messageType == 1)
				{
					// 提醒内容为空时视为无效数据，直接给出提示
					if(am.alarmContent != null) {
						// 根据userInfoJson的内容解析出RosterElementEntity对象（其中包含了请求人的基础信息）
						RosterElementEntity requestUser = (new Gson()).fromJson(am.userInfoJson, RosterElementEntity.class);
						// The rebuilt requester goes under the "__friendInfo__" key that
						// FriendReqProcessActivity reads; CLEAR_TOP drops any activities stacked
						// above an existing instance.
						Intent intent = new Intent(VerificationsActivity.this, FriendReqProcessActivity.class);
						intent.putExtra("__friendInfo__", requestUser);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						VerificationsActivity.this.startActivityForResult(intent, REQUEST_CODE_FOR_PROCESS);
					}
					else
					{
						// A row with null alarmContent gets an explanation dialog instead of
						// opening the request.
						CustomAlertDialog.Builder builder	= new CustomAlertDialog.Builder(VerificationsActivity.this); // 先得到构造器

						builder.params.title = VerificationsActivity.this.$$(R.string.general_prompt);
						builder.params.message = VerificationsActivity.this.$$(R.string.verification_reminders_goto_friendinfo_invalid_data);
						builder.setPositiveButtonText(VerificationsActivity.this.$$(R.string.general_got_it), null);
						builder.show2();
					}
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false keeps the options menu from being displayed.
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_FOR_PROCESS: {
				// Only a successful result carries data; FriendReqProcessActivity sets it in
				// setResultImpl before finishing.
				if (resultCode == RESULT_OK) {
					// 获得界面传回的加好友处理结果
					String processedUid = data.getStringExtra(FriendReqProcessActivity.RESULT_EXTRA_IDENT_PROCESSED_UID);
					// 清除处理完的好友请求条目
					this.clearAddFriendReqItems(processedUid, 1);
				}
			}
			// Other request codes are ignored.
			break;
		}
	}

	/**
	 * 在提示列表中移除掉已经处理过的好友请求条目，并相应减少本地加好友提醒的未读数。
	 *
	 * @param processedUid 被处理的好友请求的请求人的uid
	 * @param reqType 被处理的好友请求的请求类别
	 */
	private void clearAddFriendReqItems(String processedUid, int reqType)
	{
		// Walking backwards keeps remove(i) from shifting rows not yet checked, e.g. removing
		// index 2 of 4 leaves indexes 1 and 0 in place. Every row with a matching dataId is
		// removed, and each one lowers the count once.
		for(int i = this.listAdapter.items.size()-1; i >= 0; i--) {
			// 先获得要检查的提醒item
			AlarmMessage am = this.listAdapter.items.get(i);

			if (reqType == am.messageType) {
				// 目前只支持加好友请求类型的条目
				if (am.messageType == 1) {
					if(am.dataId.equals(processedUid)) {
						// 更新列表
						this.listAdapter.items.remove(i);
						// Notifying also re-runs the empty-list toggle, so removing the last row
						// shows the placeholder.
						this.listAdapter.notifyDataSetChanged();

						// 更新本地暂存的数据
						AlarmManager alarmManager = IMApplication.getInstance(this).getIMClientManager().alarmManager;
						// Looks up the type-1 alarm and changes it only if the index is valid.
						int idx = alarmManager.indexOf(1, null);
						if(idx != -1 && alarmManager.isValidIndex(idx))
						{
							AlarmMessage alarmVO = alarmManager.alarms.dataList.get(idx);
							if(alarmVO != null) {
								// 更新未读数量角标
								int newVOVal = StringUtils.toIntSafe(alarmVO.flagNum)-1;
								alarmVO.flagNum = TextHelper.newBuilder("").append(newVOVal<0?0:newVOVal).toString();
							}
						}
					}
				} else {
					// Reached only when reqType is not 1, because the outer check already requires
					// it to equal the row's type.
					Log.e(TAG, "还没有实现Alarm类型=" + reqType + "消息从AlarmsProvider中删除的方法，请实现之！");
				}
			}
		}
	}

	public class VerificationListAdapter extends BaseListAdapter<AlarmMessage>
	{
		public VerificationListAdapter(Activity context) {
			// Every row uses the same item layout.
			super(context, R.layout.main_verification_reminders_list_item);

			// The avatar loader is built from the context and reused for every row.
			this.avatarLoader = new ImageLoader(AvatarHelper.createAvatarLoader(context));
		}

		/** 头像图片加载器 */
		public ImageLoader avatarLoader = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			boolean isHasConvertView = convertView==null;
			//实际的单个条目数据（现在仅显示：提醒的标题、附加信息、提醒时间、图标）
			AlarmMessage itemData = this.items.get(position);

			// isHasConvertView is true when there is no recycled view, and only then is a new row
			// inflated.
			if (isHasConvertView)
			{
				convertView = layoutInflater.inflate(itemResId, null);
			}

			TextView titleTV = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_titleView);
			TextView msgTV = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_msgView);
			TextView dateTV = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_dateView);
			ImageView iconIV = (ImageView)convertView.findViewById(R.id.main_verification_reminders_list_item_iconView);

			titleTV.setText(itemData.title);
			msgTV.setText(itemData.alarmContent);
			dateTV.setText(itemData.getDateString());
			// 设置缺省头部图标
			iconIV.setImageResource(R.drawable.main_alarms_sns_addfriendrequest_message_icon);

			String avatarFileName = null;// 头像文件名，用于标记是否异步加载头像
			String uid = null;
			// Avatars are handled only for friend-request rows that carry user JSON.
			if(itemData.messageType == 1 && itemData.userInfoJson != null)
			{
				RosterElementEntity extInfo = (new Gson()).fromJson(itemData.userInfoJson, RosterElementEntity.class);
				if(extInfo != null)
				{
					// 暂且用缺省图像占位
					iconIV.setImageResource(R.drawable.default_avatar_yuan_50_3x);
				}

				avatarFileName = extInfo.getUserAvatarFileName();
				// A uid is set only for a non-empty avatar file name, so the async load below
				// needs both values.
				if(!StringUtils.isEmptyString(avatarFileName, true))
				{
					uid = extInfo.getUser_uid();
				}
			}

			// 头像图片异步加载
			if(avatarFileName != null && uid != null)
			{
				// 先取本地头像缓存
				Bitmap localCachedAvatarBitmap = this.avatarLoader.loadImage(iconIV, AvatarHelper.getAvatarPath(context, uid), avatarFileName
						, new ImageLoader.LoadListener() {
									// When the load finishes, the bitmap is put on the view it was
									// requested for and the list is redrawn.
									@Override
									public void onLoaded(ImageView imageView, Bitmap bitmap) {
										imageView.setImageBitmap(bitmap);
										VerificationListAdapter.this.notifyDataSetChanged();
									}
								}, 100, 100);
				// 如果该用户头像在本地有缓存，则直接显示之（否则，将显示缺省头像占位）
				if(localCachedAvatarBitmap != null)
					iconIV.setImageBitmap(localCachedAvatarBitmap);
			}

			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			// After the normal refresh, the placeholder is shown for an empty list and the list
			// view for a non-empty one.
			super.notifyDataSetChanged();

			// 当提示项为空时，显示空List提示界面，否则，把它隐藏
			if(this.getCount() <= 0)
			{
				llNoAlarms.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			else
			{
				llNoAlarms.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}
}
