/*
 * Shows the users found by a random friend search. initDataFromIntent reads the two filter codes,
 * initViews builds the title-bar refresh button and the RecyclerView, and queryData sends the
 * local uid plus both filters through TextHelper. refreshToView parses the JSON reply into
 * RosterElementEntity objects and gives that list to the inner adapter, which also reads
 * friendInfoList through createListData. The adapter's dataSetChanged switches between the list
 * and an empty-state panel. The refresh button asks for confirmation before calling loadData again
 * with the same filters.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.StringUtils;
import app.chat.logic.local.image.avatar.AvatarHelper;
import app.roster.RosterListTypeToken;
import app.text.TextHelper;
import app.base.ui.ImageLoader;
import app.ui.dialog.CustomAlertDialog;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.android.widget.ARecyclerViewAdapter;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 随机查找后的好友显示界面。
 */
public class FindFriendResultActivity2 extends DataLoadableActivity {

	/** 随机搜索时可传入的查找指定“是否在线” */
	public final static String INTENT_ONLINE_STATUS = "__onlineStatus__";
	/** 随机搜索时可传入的查找指定“性别” */
	public final static String INTENT_MALE = "__male__";
	
	/**
	 * These hold the "-1"/"1"/"0" codes set by the form. They are null if the extra is absent, and
	 * are then sent as they are.
	 */
	private String onlineStatusForInit = null;
	private String maleForInit = null;
	private RecyclerView friendListView = null;
	private FriendListAdapter friendListViewAdapter = null;
	private LinearLayout llNoAlarms = null;
	/**
	 * The adapter's createListData returns this same list. refreshToView replaces the field with a
	 * new list and passes it on through setListData.
	 */
	public ArrayList<RosterElementEntity> friendInfoList = new ArrayList<RosterElementEntity>();
	// 标题栏上的刷新按钮
	private Button btnRefresh = null;

	private void _initRecyclerView()
	{
		friendListView.setHasFixedSize(true);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
		// The default divider is replaced by this drawable, drawn between vertical rows.
		itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.sns_find_friend_result_recyclerview_divider2));
		friendListView.addItemDecoration(itemDecoration);
		friendListView.setLayoutManager(new LinearLayoutManager(this));
		friendListViewAdapter = new FriendListAdapter(this, new ARecyclerViewAdapter.OnItemClickListener()
		{
		});
		friendListView.setAdapter(friendListViewAdapter);
		// The list is still empty at this point, and results only arrive through refreshToView.
		friendListViewAdapter.notifyDataSetChanged();
	}

	@Override
	public void initDataFromIntent()
	{
		Intent it = this.getIntent();
		ArrayList<Serializable> intentValues = new ArrayList<Serializable>();
		// The values are added in a fixed order: index 0 is online status and index 1 is sex. The
		// reads below rely on that order.
		intentValues.add(it.getSerializableExtra(INTENT_ONLINE_STATUS));
		intentValues.add(it.getSerializableExtra(INTENT_MALE));
		
		// The cast needs a String extra, which the form supplies. Any other Serializable type
		// would throw ClassCastException here.
		this.onlineStatusForInit = (String)intentValues.get(0);
		this.maleForInit = (String)intentValues.get(1);
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.sns_friend_list_form_titleBar;
		setContentView(R.layout.sns_friend_result_list2);

		setTitle(R.string.sns_friend_list_form_title);

		// The title bar's right button is reused as the refresh control. Its text is cleared so
		// only the background icon shows.
		btnRefresh = this.getCustomeTitleBar().getRightGeneralButton();
		btnRefresh.setVisibility(View.VISIBLE);
		btnRefresh.setText("");
		btnRefresh.setBackgroundResource(R.drawable.common_title_btn_refresh_t);
		
		llNoAlarms = findViewById(R.id.sns_friend_list_form_noAlarmsLL);
		friendListView = findViewById(R.id.sns_friend_list_form_listView);
		
		// This must follow both findViewById calls, because the RecyclerView setup uses
		// friendListView and the adapter's dataSetChanged uses llNoAlarms.
		_initRecyclerView();
	}

	@Override
	public void initListeners()
	{	
		btnRefresh.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(FindFriendResultActivity2.this);
				builder.params.title = FindFriendResultActivity2.this.$$(R.string.general_prompt);
				builder.params.message = FindFriendResultActivity2.this.$$(R.string.find_result_refresh);
				builder.setPositiveButton(FindFriendResultActivity2.this.$$(R.string.general_ok), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Confirming repeats the query with the same filters kept from the intent.
						FindFriendResultActivity2.this.loadData();
					}
				});
				builder.setNegativeButton(FindFriendResultActivity2.this.$$(R.string.general_cancel), null);
				builder.show();
			}
		});
	}

	@Override
	public void refreshToView(Object dataFromServer)
	{
		// 数据从后台获取成功了
		if(dataFromServer != null)
		{	
			Gson gson = new Gson();
			// The reply is cast to String and parsed as JSON into a list typed by
			// RosterListTypeToken.
			List<RosterElementEntity> data = gson.fromJson((String) dataFromServer, new RosterListTypeToken().getType());
			// A null parse result, such as a "null" body, becomes an empty list. The cast to
			// ArrayList holds because Gson builds an ArrayList for a List target.
			this.friendInfoList = data == null?new ArrayList<>():(ArrayList<RosterElementEntity>)data;
			this.friendListViewAdapter.setListData(this.friendInfoList);
			this.friendListViewAdapter.notifyDataSetChanged();
		}
		// 没有查询到结果时提示用户
		else
		{
			// With no data, only a prompt dialog is shown and the previously displayed list is
			// left unchanged.
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.params.title = getResources().getString(R.string.general_prompt);
			builder.params.message = $$(R.string.fint_result_no_result);
			builder.setPositiveButton($$(R.string.general_ok), null);
			builder.show();
		}
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		// 当前已登录用户的uid
		String localUID = IMApplication.getInstance(this).getIMClientManager().rosterElement.getUser_uid();
		
		Gson gson = new Gson();
		// The map sends local_uid and sex_condition, and online_condition is added to it in the
		// next two lines.
		RestHashMap restParams = TextHelper.newRestMap("local_uid", localUID, "sex_condition", maleForInit);
		DataFromClient dataFromClient = TextHelper.newDataFromClient(1008, 3, 23);
		DataFromClient urlWithParams = TextHelper.putAndSetNewData(restParams, "online_condition", onlineStatusForInit, gson, dataFromClient);
		return TextHelper.sendToServer(urlWithParams);
	}
	
	//------------------------------------------------------------------------------------------------------
	public class FriendListAdapter extends ARecyclerViewAdapter<RosterElementEntity>
	{
		/**
		 * Avatars are resolved under the avatar base directory, and the trailing "/" keeps file
		 * names from running into the folder name.
		 */
		public ImageLoader imageLoader = null;
		
		public FriendListAdapter(Activity context, ARecyclerViewAdapter.OnItemClickListener onItemClickListener)
		{
			super(context, R.layout.sns_friend_result_list_item2, onItemClickListener);
			imageLoader = new ImageLoader(AvatarHelper.getAvatarBaseDir()+"/");
		}

		@Override
		public ArrayList<RosterElementEntity> createListData()
		{
			// The adapter starts with the activity's own list object rather than a copy.
			return FindFriendResultActivity2.this.friendInfoList;
		}

		@Override
		public void dataSetChanged()
		{
			// A count of zero shows the empty-state panel and hides the list, and any positive
			// count does the reverse.
			if (getItemCount() <= 0)
			{
				llNoAlarms.setVisibility(View.VISIBLE);
				friendListView.setVisibility(View.GONE);
			}
			else
			{
				llNoAlarms.setVisibility(View.GONE);
				friendListView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			super.onBindViewHolder(holder, position);
			FriendViewHolder _holder1 = (FriendViewHolder) holder;
			RosterElementEntity friend = listData.get(position);

			_holder1.nicknameView.setText(friend.getNickname());
			// With a blank signature, the uid is shown next to its label. Otherwise the same view
			// shows the signature and the label is hidden. For example, whatsUp "" with uid
			// "400070" displays the label and 400070.
			if(StringUtils.isEmptyString(friend.getWhatsUp(), true))
			{
				_holder1.uidLabelView.setVisibility(View.VISIBLE);
				_holder1.uidView.setText(friend.getUser_uid());
			}
			else
			{
				_holder1.uidLabelView.setVisibility(View.GONE);
				_holder1.uidView.setText(friend.getWhatsUp());
			}
			// Holders are recycled, so the default avatar is set first. Without it, a row with no
			// avatar file, or one still loading, would keep the previous row's picture.
			_holder1.avatarView.setImageResource(R.drawable.default_avatar_yuan_50_3x);
			
			// The two online flags are exclusive: isOnline true shows only the online flag and
			// false shows only the offline flag.
			_holder1.onlineFlagView.setVisibility(friend.isOnline()?View.VISIBLE:View.GONE);
			_holder1.offlineFlagView.setVisibility(friend.isOnline()?View.GONE:View.VISIBLE);
			
			// Sex works the same way: isMan false always shows the woman flag.
			_holder1.manFlagView.setVisibility(friend.isMan()?View.VISIBLE:View.GONE);
			_holder1.womanFlagView.setVisibility(friend.isMan()?View.GONE:View.VISIBLE);
			
			if (!StringUtils.isEmptyString(friend.getUserAvatarFileName(), true))
			{
				// load is asked for a 140x140 image. A non-null return is set at once below, and
				// otherwise onLoaded sets the bitmap later and refreshes the whole adapter.
				Bitmap nickName_avatarBitmap = imageLoader.load(_holder1.avatarView, AvatarHelper.getAvatarFilePath(context, friend.getUser_uid()), friend.getUserAvatarFileName(), new ImageLoader.LoadListener()
				{
					@Override
					public void onLoaded(ImageView imageView, Bitmap bitmap)
					{
						imageView.setImageBitmap(bitmap);
						FriendListAdapter.this.notifyDataSetChanged();
					}
				}, 140, 140);
				if (nickName_avatarBitmap != null)
				{
					_holder1.avatarView.setImageBitmap(nickName_avatarBitmap);
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemView = layoutInflater.inflate(this.itemResId, parent, false);
			return new FriendViewHolder(itemView);
		}
		
		/**
		 * Each inflated row looks up its child views once and keeps them here for every later
		 * bind.
		 */
		public class FriendViewHolder extends RecyclerView.ViewHolder
		{
			/** 用户昵称 */
			public TextView nicknameView = null;
			/** 用户uid或个性签名 */
			public TextView uidView = null;
			public ImageView avatarView = null;
			public TextView uidLabelView = null;
			public TextView manFlagView = null;
			public TextView womanFlagView = null;
			public TextView onlineFlagView = null;
			public TextView offlineFlagView = null;
			
			public FriendViewHolder(View itemView)
			{
				super(itemView);
				this.nicknameView = (TextView)itemView.findViewById(R.id.sns_friend_list_form_item_nickname);
				this.uidView = (TextView)itemView.findViewById(R.id.sns_friend_list_form_item_uid);
				this.avatarView = (ImageView)itemView.findViewById(R.id.sns_friend_list_form_item_nickname_imageView);
				this.uidLabelView = (TextView)itemView.findViewById(R.id.sns_friend_list_form_item_uidLabel);
				this.manFlagView = (TextView)itemView.findViewById(R.id.sns_friend_list_form_item_sexManFlagView);
				this.womanFlagView = (TextView)itemView.findViewById(R.id.sns_friend_list_form_item_sexWomanFlagView);
				this.onlineFlagView = (TextView)itemView.findViewById(R.id.sns_friend_list_form_item_statusOnlineFlagView);
				this.offlineFlagView = (TextView)itemView.findViewById(R.id.sns_friend_list_form_item_statusOfflineFlagView);
			}
		}
	}
}
