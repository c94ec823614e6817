/*
 * Lets the user pick one friend from the roster and returns that friend to the caller as a
 * ContactMeta under the result extra "selected_user". initDataFromIntent reads the mode, chat type
 * and peer id from the intent, and initViews builds the title-bar OK button and the RecyclerView.
 * queryData turns roster entries into selectable UserEntity copies, and refreshToView stores them
 * in staticListData for the adapter. Tapping a row changes the selection flags, and the adapter's
 * dataSetChanged updates the empty view and the OK button. All of this is driven only when usedFor
 * equals USED_FOR_SEND_CONTACT_MESSAGE.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.im.StatusCodes;
import app.chat.logic.local.image.avatar.AvatarHelper;
import app.roster.task.FindFriendByMailTask;
import app.util2.CommonUtils;
import app.util3.StringUtils;
import app.text.TextHelper;
import app.base.ui.ImageLoader;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.ARecyclerViewAdapter;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;

import java.util.ArrayList;

/**
 * 在此列表中选择好友的Activity（用于各种友选操作）。
 * */
public class UserChooseActivity extends DataLoadableActivity
{
	// 此Activity被用来发送名片消息时所需要传递的参数
	public static final int USED_FOR_SEND_CONTACT_MESSAGE = 0;

	private static final String TAG = UserChooseActivity.class.getSimpleName();

	/**
	 * Shown in place of the list whenever the adapter has no items; see dataSetChanged.
	 */
	private ViewGroup addGroupLL = null;
	/**
	 * This is the title bar's right button, assigned in initViews; it stays null until then, so
	 * the OK-button helpers and initListeners depend on initViews having run.
	 */
	private Button btnOK = null;
	private RecyclerView groupListView;
	private UserChooseAdapter groupListAdapter;

	/**
	 * Shared with the adapter, whose createListData returns this field; refreshToView replaces it
	 * with a new list rather than filling it.
	 */
	private ArrayList<UserEntity> staticListData = new ArrayList<UserEntity>();
	
	/**
	 * -1 is the value used when the intent has no "__usedFor__" extra; only 0
	 * (USED_FOR_SEND_CONTACT_MESSAGE) triggers any mode-specific behaviour.
	 */
	private int usedForForInit = -1;
	private String chatTypeForInit = null;
	private String toIdForInit = null;
    private boolean showCheckBox = true;
    /**
     * Read on each row tap by ContentClickListener; initViews sets it to true in contact mode, so
     * at most one row is selected there.
     */
    private boolean singleSelection = false;

	private void _initRecyclerView(){
        groupListView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.user_choose_recycleview_divider));
        groupListView.addItemDecoration(itemDecoration);
		groupListView.setLayoutManager(new LinearLayoutManager(this));
		// The callback argument is ignored by the constructor, so null has no effect here.
		groupListAdapter = new UserChooseAdapter(this, null);
		groupListView.setAdapter(groupListAdapter);
        groupListAdapter.notifyDataSetChanged();
	}

	/**
	 * Gives the button its disabled look, with translucent background and text, and restores the
	 * plain label without a count.
	 */
	private void _resetOkButton()
	{
		btnOK.setBackgroundResource(R.drawable.common_btn_red_2018_transparent);
		btnOK.setTextColor(getResources().getColor(R.color.white_50transparent));
		btnOK.setEnabled(false);
		btnOK.setText("确定");
	}

	private void _setOkButtonEnable(boolean enable)
	{
		if(enable)
		{
			btnOK.setBackgroundResource(R.drawable.common_btn_red_2018);
			btnOK.setTextColor(getResources().getColor(R.color.white));
			btnOK.setEnabled(true);
		}
		else
		{
			_resetOkButton();
		}
	}

	/**
	 * Serialises the roster entry with Gson and parses it back as UserEntity, so every serialised
	 * field is copied; selected is transient, so it is reset explicitly. Returns null for null
	 * input.
	 */
	private UserEntity constructFromRosterElement(RosterElementEntity ree)
    {
        if(ree != null)
        {
            Gson gson = new Gson();
            String reeStr = gson.toJson(ree);
            UserEntity u = gson.fromJson(reeStr, UserEntity.class);
            u.setSelected(false);
            return u;
        }
        return null;
    }

	private ArrayList<UserEntity> getSelectedItems()
	{
		// Collects selected users in list order and returns an empty list when none are selected.
		ArrayList<UserEntity> selectedData = new ArrayList<UserEntity>();
		ArrayList<UserEntity> data = groupListAdapter.getListData();
		for(UserEntity u : data)
		{
			if(u.isSelected())
				selectedData.add(u);
		}
		return selectedData;
	}

	// 在单选模式下可被用于获取真正被选中的那项item
	private UserEntity getSingleSelectedUser() {
		// Returns the first selected user, or null when nothing is selected; in single-selection
		// mode the first selected user is the only one.
		ArrayList<UserEntity> data = groupListAdapter.getListData();
		for (UserEntity u : data) {
			if (u.isSelected()) {
				return u;
			}
		}
		return null;
	}

    private void setOkButtonForSelected(int count)
    {
		// A count of zero or less disables the button. Otherwise contact mode keeps the plain
		// label, and other modes show the count, e.g. 3 gives "确定(3)".
		if(count > 0)
		{
			_setOkButtonEnable(true);
			if(usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE)
				btnOK.setText("确定");
			else
				btnOK.setText("确定("+count+")");
		}
		else
			_setOkButtonEnable(false);
    }

	public int getSelectedCount()
	{
		int count = 0;
		// Linear scan over the adapter's current list; called from dataSetChanged after every data
		// change.
		for(UserEntity u : groupListAdapter.getListData())
		{
			if(u.isSelected())
				count ++;
		}
		return count;
	}

	@Override
	public void initDataFromIntent()
	{
		/* 初始化传过来的参数 */
		Intent i = getIntent();
		ArrayList<Object> initParams = new ArrayList<Object>();
		// A missing int extra defaults to -1 and missing string extras come back as null; the
		// values are then copied into the fields by position.
		initParams.add(i.getIntExtra("__usedFor__", -1));
		initParams.add(i.getStringExtra("__chatType__"));
		initParams.add(i.getStringExtra("__toId__"));
			
		this.usedForForInit = (Integer)initParams.get(0);
		this.chatTypeForInit = (String)initParams.get(1);
		this.toIdForInit = (String)initParams.get(2);
	}

	@Override
	public void initListeners()
	{
		btnOK.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// 【选择好友完成...】
				if(usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE)
				{
					RosterElementEntity selectedUser = UserChooseActivity.this.getSingleSelectedUser();

					if(selectedUser != null){
						Log.i(TAG, TextHelper.newBuilder("【好友选择】选择完成，uid=")
								.append(selectedUser.getUser_uid())
								.append(", uname=").append(selectedUser.getNickname())
								.toString());
						// 准备好返回结果
						ContactMeta contact = new ContactMeta(selectedUser.getUser_uid(), selectedUser.getNickname());
						Intent i = new Intent();
						i.putExtra("selected_user", contact);

						// The result must be set before finish() so the caller receives RESULT_OK
						// with the contact extra.
						setResult(RESULT_OK, i);
						finish();
					}
					else
						WidgetUtils.showAlertDialog(UserChooseActivity.this, $$(R.string.general_prompt), "选择结果是空的！");
				}
			}
		});
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		// Set before the title bar is fetched below, so the custom title bar is looked up under
		// this view id.
		super.customeTitleBarResId = R.id.user_choose_list_view_titleBar;

		setContentView(R.layout.user_choose_list);

		getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
		// 15dp right margin and 32dp height for the OK button, converted to pixels.
		WidgetUtils.setViewMargins(getCustomeTitleBar().getRightGeneralButton(), 0, 0, CommonUtils.dpToPx(this, 15.0F), 0);
		WidgetUtils.setViewHeight(getCustomeTitleBar().getRightGeneralButton(), CommonUtils.dpToPx(this, 32.0F));

		addGroupLL = (ViewGroup) this.findViewById(R.id.user_choose_list_view_addGroupLL);
		btnOK = getCustomeTitleBar().getRightGeneralButton();
		// The button starts disabled until at least one row is selected.
		_setOkButtonEnable(false);

		groupListView = (RecyclerView) this.findViewById(R.id.user_choose_list_listView);

		// Must come after groupListView is assigned, because _initRecyclerView dereferences it.
		this._initRecyclerView();

		/** 为不同场景设置列表数据用的 adapter 做不同的参数设置 */
		if(usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE)
		{
			this.setTitle("选择好友");
			btnOK.setVisibility(View.VISIBLE);
            // These flags are set after the adapter exists, which works because they are read only
            // at bind and click time.
            showCheckBox = true;
            singleSelection = true;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Rebinds the rows so any changes made while paused are shown.
		groupListAdapter.notifyDataSetChanged();
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		DataFromServer data = new DataFromServer();

		/** 为不同场景设置列表数据用的 staticListData 做不同的参数设置 */
		// 选择好友
		if(usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE)
		{
			data.setSuccess(true);
			ArrayList<UserEntity> userList = new ArrayList<UserEntity>();
			ArrayListObservable<RosterElementEntity> list1 = IMApplication.getInstance(this).getIMClientManager().rosterManager.getRosterList(this, false);
			if(list1 != null && list1.dataList.size() > 0){
				for(RosterElementEntity f : list1.dataList){
				    // chatTypeForInit is dereferenced here, so in this mode the intent must carry
				    // "__chatType__". For chat types ZERO and ONE, the friend whose uid equals
				    // toIdForInit is left out of the list.
				    if(chatTypeForInit.equals(StatusCodes.ZERO) || chatTypeForInit.equals(StatusCodes.ONE))
				    {
				    	if(this.toIdForInit != null && this.toIdForInit.equals(f.getUser_uid()))
				    		continue;
				    }
					UserEntity u = constructFromRosterElement(f);
					if(u != null){
						userList.add(u);
					}
				}
			}
			// Success is reported even when the roster is null or empty; the list is then simply
			// empty.
			data.setReturnValue(userList);
		}

		return data;
	}

	@Override
	public void refreshToView(Object dataFromServer)
	{
		/** 为不同场景设置列表数据用的 staticListData 刷新 */
		if(usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE)
		{
			// A null result becomes an empty list. In other modes staticListData keeps its
			// previous contents.
			staticListData = (dataFromServer==null?new ArrayList<UserEntity>():(ArrayList<UserEntity>)dataFromServer);
		}

		groupListAdapter.setListData(staticListData);
        groupListAdapter.notifyDataSetChanged();
	}

    // 用户
	public class UserEntity extends RosterElementEntity
	{
		/**
		 * transient keeps this flag out of Gson serialisation, so constructFromRosterElement never
		 * copies it.
		 */
		public transient boolean selected = false;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	/**
	 * 用户列表数据的适配器.
	 * */
	public class UserChooseAdapter extends ARecyclerViewAdapter<UserEntity>
	{
		/**
		 * One listener instance is shared by all rows; each row's wrapper sets its user field just
		 * before delegating, so the field only holds the last tapped user.
		 */
		public ContentClickListener contentClickListener = new ContentClickListener();
		public AvatarClickListener avatarClickListener = new AvatarClickListener();

		/**
		 * Bitmaps are cached under the avatar cache directory; the trailing slash makes it a path
		 * prefix.
		 */
		public ImageLoader imageLoader = new ImageLoader(AvatarHelper.getAvatarCacheDir() + "/");

		// 每一item内容区click事件处理侦听器（item的content整个区域都可以被点击，以便复选操作不是必须去点击那个小复选框）
		public class ContentClickListener implements View.OnClickListener{
			public UserEntity user = null;

			@Override
			public void onClick(View v) {
				if(user != null){
				    // In multi-select mode a tap toggles the row. In single-select mode every row
				    // is cleared and the tapped one is set, so tapping an already selected row
				    // leaves it selected.
				    if(!UserChooseActivity.this.singleSelection){// 支持多选的话
						user.setSelected(!user.isSelected());
					}
					else{// 单选时
						for(UserEntity u : UserChooseAdapter.this.getListData()){
							u.setSelected(false);
						}
						user.setSelected(true);
					}
					// refresh UI
					UserChooseAdapter.this.notifyDataSetChanged();
				}
			}
		}

		/**
		 * 用户头像点击事件处理侦听器.
		 * */
		public class AvatarClickListener implements View.OnClickListener
		{
			public UserEntity user = null;

			@Override
			public void onClick(View v)
			{
				// Rows without a uid are ignored; otherwise a FindFriendByMailTask is started with
				// the row's uid as its third argument.
				if(user != null && user.getUser_uid() != null)
					new FindFriendByMailTask((Activity)context).execute(false, null, user.getUser_uid());
			}
		}
		
		/**
		 * 自定义ViewHolder 的好处是避免总去执行findViewById等耗时操作
		 * （同样定义在内部类中，以便能简单调用外层的变量，如adapter.this）.
		 * 
		 * @see UserChooseAdapter#onCreateViewHolder(ViewGroup, int)
		 * @see UserChooseAdapter#onBindViewHolder(RecyclerView.ViewHolder, int)
		 * */
		public class ItemViewHolder extends RecyclerView.ViewHolder
		{
			public ViewGroup contentLayout = null;
			public TextView nameView = null;
			public TextView idView = null;
			public CheckBox selectCheckBox = null;
			public ImageView avatarView = null;
			public Drawable defaultAvatar = null;

			public ItemViewHolder(View convertView)
			{
				super(convertView);

				contentLayout = (ViewGroup)convertView.findViewById(R.id.user_choose_list_item_contentLL);
				nameView = (TextView)convertView.findViewById(R.id.user_choose_list_item_nameView);
				idView = (TextView)convertView.findViewById(R.id.user_choose_list_item_idView);
				selectCheckBox = (CheckBox)convertView.findViewById(R.id.user_choose_list_item_selectCb);
				avatarView = (ImageView)convertView.findViewById(R.id.user_choose_list_item_imageView);
				// Captures the layout's placeholder image before any avatar replaces it, so
				// recycled rows without an avatar can get it back.
				defaultAvatar = avatarView.getDrawable();
			}
		}

		public UserChooseAdapter(Activity context, OnItemClickListener CallBack)
		{
			super(context, R.layout.user_choose_list_item, null);
		}

		@Override
		public ArrayList<UserEntity> createListData()
		{
			// Returns the activity's current list object rather than a copy.
			return staticListData;
		}

		@Override
		public void dataSetChanged()
		{
			// An empty list shows addGroupLL and hides the RecyclerView; a non-empty list does the
			// opposite. In both cases the OK button state is then recomputed from the selection
			// count.
			if(getItemCount() > 0)
			{
				UserChooseActivity.this.addGroupLL.setVisibility(View.GONE);
				UserChooseActivity.this.groupListView.setVisibility(View.VISIBLE);
			}
			else
			{
				UserChooseActivity.this.addGroupLL.setVisibility(View.VISIBLE);
				UserChooseActivity.this.groupListView.setVisibility(View.GONE);
			}
			UserChooseActivity.this.setOkButtonForSelected(UserChooseActivity.this.getSelectedCount());
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
		{
			// 构造复用缓存对象
			return new ItemViewHolder(layoutInflater.inflate(itemResId, viewGroup, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
		{
			super.onBindViewHolder(viewHolder, i);

			ItemViewHolder holder = (ItemViewHolder) viewHolder;

			// 取得当前data item对象
			final UserEntity user = listData.get(i);
			
			if(UserChooseActivity.this.showCheckBox)
				holder.selectCheckBox.setVisibility(View.VISIBLE);
			else
				holder.selectCheckBox.setVisibility(View.GONE);

			holder.nameView.setText(user.getNickname());
			holder.idView.setText(TextHelper.newBuilder("ID：").append(user.getUser_uid()).toString());
			// The checkbox only mirrors the model flag; row taps change selection through
			// contentClickListener.
			holder.selectCheckBox.setChecked(user.isSelected());

			// 头像处理
			if (!StringUtils.isEmptyString(user.getUserAvatarFileName(), true))
			{
				// Requests a 135x135 image (90*3/2); a non-null return is applied at once,
				// otherwise the listener sets the bitmap when loading finishes.
				Bitmap b = imageLoader.loadBitmap(holder.avatarView
						, AvatarHelper.getAvatarUrl(context, user.getUser_uid())
						, user.getUserAvatarFileName()
						, new ImageLoader.LoadListener() {
							@Override
							public void onLoaded(ImageView iv, Bitmap bm) {
								iv.setImageBitmap(bm);
								// Rebinds all rows once an avatar arrives.
								notifyDataSetChanged();
							}
						}
						, 90 * 3 / 2, 90 * 3 / 2);
				if (b != null) {
					holder.avatarView.setImageBitmap(b);
				}
			}
			else
			{
				holder.avatarView.setImageDrawable(holder.defaultAvatar);
			}
			
			// item content区click事件侦听器
			holder.contentLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
					contentClickListener.user = user;
					contentClickListener.onClick(v);
				}
			});
			
			// item 头像区click事件侦听器
			holder.avatarView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v)
				{
					avatarClickListener.user = user;
					avatarClickListener.onClick(v);
				}
			});
		}
	}
}
