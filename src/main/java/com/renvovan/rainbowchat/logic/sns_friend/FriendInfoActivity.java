/*
 * Shows the profile of one user, passed in through the launching Intent, and lets the local user
 * send a friend request or open a chat with them. initDataFromIntent stores the entity in
 * friendInfoForInit, which initViews reads at once, so it must be set first. initViews binds the
 * widgets, hides the add-friend controls when the user is already in the roster, fills the fields
 * through refreshToView, and starts the avatar and photo preview loads. initListeners wires the
 * click handlers, and refreshToView also starts LoadResTypeTask to show voice and photo counts.
 * The static sendAddFriendRequestWidthDialog collects a message in a dialog, then
 * sendAddFriendRequest checks for self, duplicate and the friend limit before sending in the
 * background.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.avatar.AvatarLoader;
import com.chat.app.logic.avatar.view.AvatarViewer;
import app.chat.send.FriendMessageSender;
import com.chat.app.logic.friendinfo.CancelRequestListener;
import com.chat.app.logic.friendinfo.PreviewBitmapCallback;
import com.chat.app.logic.friendinfo.SubmitRequestListener;
import app.profile.media.ResTypeListToken;
import app.profile.media.LoadResTypeTask;
import app.profile.media.photo.PhotoPathUtils;
import app.util2.CommonUtils;
import app.util3.StringUtils;
import personal.enterprise.api.ViewModelFactories;
import app.text.TextHelper;
import app.base.image.RoundedImageUtils;
import app.base.ui.ImageLoader;
import app.ui.dialog.CustomAlertDialog;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.WidgetUtils.ToastType;
import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.renvovan.rainbowchat.logic.profile.photo.PhotosViewActivity;
import com.renvovan.rainbowchat.logic.profile.voice.PVoiceViewActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 好友信息展示界面。
 */
public class FriendInfoActivity extends DataLoadableActivity 
{
	/**
	 * Log tag used by refreshToView when it is given something other than a RosterElementEntity.
	 */
	private static String TAG = FriendInfoActivity.class.getSimpleName();
	
	/**
	 * Photo and voice album entries; clicking them opens the matching album screen, and
	 * LoadResTypeTask in refreshToView makes them visible when the counts are positive.
	 */
	private ViewGroup layoutOfPhotos = null;
	private ViewGroup layoutOfPVoices = null;
	private TextView viewPhotosCount = null;
	private TextView viewPVoicesCount = null;

	private TextView viewNickname = null;
	private TextView viewUid = null;
	private TextView viewRegisterTime = null;
	private TextView viewStatus = null;
	private TextView viewLatestLoginTime = null;
	private TextView viewGuestFlag = null;
	private TextView viewWhatsup = null;
	private TextView viewOtherCaption = null;
	private ImageView viewAvadar = null;
	private Button btnAddFriend = null;
	private Button btnOpenChat = null;
	
	
	/**
	 * Profile entity taken from the "__friendInfo__" Intent extra. Every click handler and both
	 * background tasks read it. When it is null, refreshToView shows an error dialog instead of
	 * querying counts.
	 */
	private RosterElementEntity friendInfoForInit = null;
	
	/**
	 * 检查是否能对界面上的这个人发起临时聊天。
	 * 
	 * @param ifCheckSelfIsFriend true表示检查这个人是不是自已
	 * @param ifCheckIsFriend true表示检查这个人是不是已经被自已加为好友，false表示无需检查这个人是不
	 * 是已经被自已加为好友
	 * @return 此方法在返回true时表示可以继续发起临时聊天，反之false表示不可以
	 */
	private boolean checkValidForTempChat(boolean ifCheckSelfIsFriend, boolean ifCheckIsFriend)
	{
		// The self check compares this profile's uid with the uid of the logged-in user held in
		// IMClientManager.rosterElement.
		if(ifCheckSelfIsFriend)
		{
			// 以下代码判断要打开聊天界面的这个人是不是自已
			if(this.friendInfoForInit.getUser_uid().equals(IMApplication.getInstance(this).getIMClientManager().rosterElement.getUser_uid()))
			{
				WidgetUtils.showLongToast(this
						, getString(R.string.sns_friend_info_form_tempchat_self_tip)
						, ToastType.WARN);
				return false;
			}
		}
		
		// The only call in this class passes false here, so the already-a-friend warning does not
		// run from the chat button.
		if(ifCheckIsFriend)
		{
			// 以下代码判断要打开聊天界面的这个人是不是自已已添加的的好友了
			if(IMApplication.getInstance(this).getIMClientManager().rosterManager.containsUid(this.friendInfoForInit.getUser_uid()))
			{
				WidgetUtils.showLongToast(this
						, MessageFormat.format($$(R.string.sns_friend_info_form_tempchat_hasadd_tip), this.friendInfoForInit.getNickname())
						, ToastType.WARN);
				return false;
			}
		}
		
		return true;
	}

	private static String getLatestLoginTimeStr(String latest_login_time)
	{
		// Reformats a server timestamp string into the default time zone as "yyyy-MM-dd HH:mm";
		// refreshToView calls it only for non-blank values.
		return TimeToolKit.convertTimstampToDefaultTimeZone(latest_login_time, "yyyy-MM-dd HH:mm");
	}
	
	/**
	 * 发送添加好友请求任务。
	 * 
	 * @param context
	 * @param friendUID 要添加的好友的uid
	 * @param maxFriendCount 本地用户最大可设置好友的数量
	 * @see #sendAddFriendRequestWidthDialog(Activity, String, String, int)
	 */
	public static void sendAddFriendRequest(Activity context, String friendUID, String friendNickName, int maxFriendCount, String saySomething)
	{
		// A null uid falls through to the else branch and returns with no toast and no request.
		if(friendUID != null)
		{
			// 不可以添加自己为好友
			if(friendUID.equals(IMApplication.getInstance(context).getIMClientManager().rosterElement.getUser_uid()))
			{
				WidgetUtils.showLongToast(context
						, context.getString(R.string.sns_friend_info_form_add_self_tip)
						, ToastType.WARN);
				return;
			}
			
			// 不可以重复添加好友
			if(IMApplication.getInstance(context).getIMClientManager().rosterManager.containsUid(friendUID))
			{
				// The duplicate check uses the local roster, so a user who is not yet in it
				// locally passes this step.
				WidgetUtils.showLongToast(context
						, MessageFormat.format(context.getString(R.string.sns_friend_info_form_has_friend_tip), friendNickName)
						, ToastType.WARN);
				return;
			}
			
			// 加好友逻辑的检查（当前已到上限就别加了）
			if(maxFriendCount > 0)
			if(IMApplication.getInstance(context).getIMClientManager().rosterManager.rosterList.dataList.size() >= maxFriendCount)
			{
				// Reached only when maxFriendCount is positive and the roster already holds at
				// least that many entries. For example, with a limit of 100 and 100 friends, the
				// dialog appears and nothing is sent. A limit of 0 or below skips the check
				// entirely.
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
				builder.setTitle(MessageFormat.format(context.getString(R.string.sns_friend_info_form_info_more_than_one_hint_title), maxFriendCount));
				builder.setMessage1(MessageFormat.format(context.getString(R.string.sns_friend_info_form_info_more_than_one_hint_msg), maxFriendCount));
				builder.setPositiveButton(R.string.general_ok, null);
				builder.show2();
				return;
			}
		}
		// uid为null时不发送请求
		else
			return;
		
		// The request is sent in doInBackground to keep the network call off the UI thread.
		// onPostExecute then runs on the UI thread to show the result toast, using the captured
		// context, uid and message.
		new AsyncTask() {
			@Override
			public Object doInBackground(Object[] params) 
			{
				return FriendMessageSender.sendAddFriendRequest(context, friendUID, saySomething);
			}
			
			@Override
			public void onPostExecute(Object code)
			{
				// The sender's return value is cast to Integer. A result of 0 shows the success
				// toast, and any other code shows the failure toast.
				if((Integer)code == 0)
				{
					CommonUtils.showToast(context, true, R.string.sns_friend_info_form_request_success, Toast.LENGTH_SHORT);
				}
				else
				{
					CommonUtils.showToast(context, false, R.string.sns_friend_info_form_request_fialure, Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
	
	/**
	 * 发送好友请求的对话框内容。
	 * 
	 * @see #sendAddFriendRequest(Activity, String, String, int, String)
	 */
	public static abstract class FriendRequestDialog
	{
		/**
		 * Holds the activity, the inflated form and its input field so that the dialog's button
		 * listeners can reach them through this one object.
		 */
		public Activity activity = null;
		/** alert视图 */
		public View rootView = null;
		public TextView saySomethingView = null;
		
		/** 要添加的好友的昵称 */
		public String nickname = null;
		
		/**
		 * Subclasses supply sendRequest. The constructor builds the form view at once, so it must
		 * run on the UI thread with a live activity.
		 */
		public FriendRequestDialog(Activity activity, String nickname)
		{
			super();
			
			this.activity = activity;
			this.nickname = nickname;

			// rootView is later passed to the dialog as its custom view, and the message field is
			// looked up inside it.
			rootView = activity.getLayoutInflater().inflate(R.layout.sns_friend_request_send_form, (LinearLayout) activity.findViewById(R.id.sns_friend_request_send_form_LL));
			saySomethingView = (TextView) rootView.findViewById(R.id.sns_friend_request_send_form_editSaySomthing);
			// 请求添加这个人为好友时要输入的一句话
			saySomethingView.setHint(MessageFormat.format(activity.getString(R.string.sns_friend_request_send_form_request_saysomething_hint), nickname));
		}

		/** 发送好友请求，附上用户输入的一句话 */
		public abstract void sendRequest(String saySomething);
	}

	/**
	 * 发送好友请求界面。
	 * 
	 * @param friendUID 要添加的好友的uid
	 * @param friendNickName 要添加的好友的昵称
	 * @param maxFriendCount 本地用户最大可设置好友的数量
	 */
	public static void sendAddFriendRequestWidthDialog(final Activity context, final String friendUID, final String friendNickName, int maxFriendCount)
	{
		// The anonymous subclass binds uid, nickname and limit into sendRequest, so the submit
		// listener only needs the dialog object to trigger sendAddFriendRequest with the typed
		// message.
		final FriendRequestDialog d = new FriendRequestDialog(context, friendNickName)
		{
			@Override
			public void sendRequest(String saySomething)
			{
				sendAddFriendRequest(context, friendUID, friendNickName, maxFriendCount, saySomething);
			}
		};
		
		// The dialog's title and button texts come from d.activity, which is the same activity as
		// context.
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(d.activity);
		builder.setTitle(d.activity.getString(R.string.sns_friend_request_send_form_title));

		// 设置自定义view
		builder.setCustomView(d.rootView);
		builder.setPositiveButtonText(d.activity.getString(R.string.sns_friend_request_send_form_submit_btn_txt), new SubmitRequestListener(d));
		builder.setNegativeButtonText(d.activity.getString(R.string.general_cancel), new CancelRequestListener(d));

		builder.show2();
	}
	
	@Override
	public void initDataFromIntent()
	{
		// A missing "__friendInfo__" extra yields null, which later makes refreshToView show the
		// error dialog.
		Intent i = getIntent();
		List<Object> ol = new ArrayList<Object>();
		ol.add(i.getSerializableExtra("__friendInfo__"));
		// Passing the value through a one-element list does not change it; the element is cast
		// straight to RosterElementEntity.
		this.friendInfoForInit = (RosterElementEntity)ol.get(0);
	}
	
	@Override
	public void initListeners()
	{
		// 添加好友按钮的事件处理
		this.btnAddFriend.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 本地用户可设置的好友上限
				RosterElementEntity localUser = IMApplication.getInstance(FriendInfoActivity.this).getIMClientManager().rosterElement;
				// The limit comes from the local user's getMaxFriend string, parsed by
				// StringUtils.toIntSafe. When no local user is present, the string "1" is parsed
				// instead.
				int maxFriend = StringUtils.toIntSafe(localUser == null ? "1" : localUser.getMaxFriend());

				sendAddFriendRequestWidthDialog(FriendInfoActivity.this, 
						friendInfoForInit.getUser_uid(), 
						friendInfoForInit.getNickname(), 
						maxFriend);
			}
		});

		// 发起聊天（临时聊天）按钮事件处理
		this.btnOpenChat.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				// 以下代码判断要打开聊天界面的这个人是不是自已
				if(!checkValidForTempChat(true, false))
					return;
				
				// 已与这个人建立了好友关系时，就当正常的好友聊天来处理，
				// 否则打开临时聊天界面
				if(IMApplication.getInstance(FriendInfoActivity.this).getIMClientManager().rosterManager!=null && IMApplication.getInstance(FriendInfoActivity.this).getIMClientManager().rosterManager.containsUid(friendInfoForInit.getUser_uid()))
				{
					// 显示好友聊天界面
					startActivity(ViewModelFactories.buildChatIntent(FriendInfoActivity.this, friendInfoForInit.getUser_uid()));
				}
				else
				{
					// 显示临时聊天界面
					startActivity(ViewModelFactories.buildTempChatIntent(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), friendInfoForInit.getNickname()));
				}

			}
		});

		// 头像单击事件处理
		this.findViewById(R.id.sns_friend_info_form_friendAdavarImageView).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the avatar viewer for this profile's uid, with null as the third argument.
				AvatarViewer.showAvatar(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), null);
			}
		});
		
		this.layoutOfPhotos.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With no entity there is no uid to open, so the click does nothing.
				RosterElementEntity ree = friendInfoForInit;
				if(ree != null)
				{
					// 进入该用户的相册
					String user_uid = ree.getUser_uid();
					// Both album screens receive the uid under the same "__photoOfUid__" key, plus
					// a boolean false stored under an empty-string key.
					Intent intent = new Intent(FriendInfoActivity.this, PhotosViewActivity.class);
					intent.putExtra("__photoOfUid__", user_uid);
					intent.putExtra("", false);
					startActivity(intent);
				}
			}
		});

		this.layoutOfPVoices.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				RosterElementEntity ree = friendInfoForInit;
				if(ree != null)
				{
					// 进入该用户的语音相册
					String user_uid = ree.getUser_uid();
					Intent intent = new Intent(FriendInfoActivity.this, PVoiceViewActivity.class);
					intent.putExtra("__photoOfUid__", user_uid);
					intent.putExtra("", false);
					startActivity(intent);
				}
			}
		});

	}
	
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		// The title bar id is set before setContentView, together with the layout that contains
		// it.
		this.customeTitleBarResId = R.id.sns_friend_info_form_titleBar;

		setContentView(R.layout.sns_friend_info);
		
		this.viewNickname = (TextView)this.findViewById(R.id.sns_friend_info_form_nickNameView);
		this.viewUid = (TextView)this.findViewById(R.id.sns_friend_info_form_uidView);
		this.viewRegisterTime = (TextView)this.findViewById(R.id.sns_friend_info_form_registerTimeView);
		this.viewLatestLoginTime = (TextView)this.findViewById(R.id.sns_friend_info_form_latestLoginTimeView);
		this.viewGuestFlag = (TextView)this.findViewById(R.id.sns_friend_info_form_guestFlagView); 
		this.btnAddFriend = (Button)this.findViewById(R.id.sns_friend_info_form_addFriendBtn);
		this.btnOpenChat = (Button)this.findViewById(R.id.sns_friend_info_form_temporay_chat_ex_btn);
		this.viewAvadar = (ImageView)this.findViewById(R.id.sns_friend_info_form_friendAdavarImageView);
		this.viewStatus = (TextView)this.findViewById(R.id.sns_friend_list_form_item_status);
		this.viewWhatsup = (TextView)this.findViewById(R.id.sns_friend_list_form_item_whatsupView);
		this.viewOtherCaption = (TextView)this.findViewById(R.id.sns_friend_list_form_item_othercaptionView); 
		
		this.layoutOfPhotos = (ViewGroup)this.findViewById(R.id.sns_friend_list_form_item_photos_LL);
		this.layoutOfPVoices = (ViewGroup)this.findViewById(R.id.sns_friend_list_form_item_profilevoices_LL);
		this.viewPhotosCount = (TextView)this.findViewById(R.id.sns_friend_list_form_item_photos_count);
		this.viewPVoicesCount = (TextView)this.findViewById(R.id.sns_friend_list_form_item_pvoices_count); 
		
		// 本地用户已经加了这个人为好友
		if(friendInfoForInit != null
				&& IMApplication.getInstance(this).getIMClientManager().rosterManager != null
				&& IMApplication.getInstance(this).getIMClientManager().rosterManager.containsUid(friendInfoForInit.getUser_uid()))
		{
			// For an existing friend, the add button and its separator are hidden, the chat button
			// is relabelled, and the guest flag is hidden. The button's listener picks the normal
			// chat screen in that case.
			this.btnAddFriend.setVisibility(View.GONE);
			this.findViewById(R.id.sns_friend_info_form_btns_seperator).setVisibility(View.GONE);
			this.btnOpenChat.setText("进入聊天界面");
			
			this.viewGuestFlag.setVisibility(View.GONE);
		}
		
		// 设置显示界面标题
		this.setTitle(R.string.sns_friend_info_form_title);
		
		// Loading on create is turned off, so queryData does not run. The screen is filled
		// directly from the entity received in the Intent.
		setLoadDataOnCreate(false);

		// After the fields are filled, the avatar is loaded at 197 by 197 and the photo preview
		// task starts, all from friendInfoForInit.
		refreshToView(this.friendInfoForInit);
		
		// 加载好友头像图片并显示
		new AvatarLoader(this, this.friendInfoForInit.getUser_uid(), viewAvadar, true, 197, 197)
		{
			
		}.load();
	
		// 个人相片预览加载（异步获取用户最新的个人相片预览图）
		new PhotoPreviewTask(this).execute();
	}
	
	/**
	 * Returns null because loading on create is turned off in initViews.
	 */
	@Override
	public DataFromServer queryData(String... fackParams)
	{
		// 未开通懒加载（参见initViews中的setLoadDataOnCreate），
		// 本方法中的代码不会执行
		return null;
	}

	@Override
	public void refreshToView(Object dateToView)
	{
			// 数据刷新
			if(dateToView != null && dateToView instanceof RosterElementEntity)
			{
				RosterElementEntity childDataList = (RosterElementEntity)dateToView;

				viewNickname.setText(childDataList.getNickname());
				viewUid.setText(childDataList.getUser_uid());
				viewRegisterTime.setText(childDataList.getRegister_time());
				// A blank or whitespace-only login time leaves the view empty instead of calling
				// the time converter.
				viewLatestLoginTime.setText(StringUtils.isEmptyTrimmed(childDataList.getLatest_login_time()) ? "" : getLatestLoginTimeStr(childDataList.getLatest_login_time()));
				// The online flag picks both the status text and its colour, so the two always
				// match.
				viewStatus.setText(childDataList.isOnline()?
						$$(R.string.sns_friend_list_form_item_status_online):
							$$(R.string.sns_friend_list_form_item_status_offline));
				viewStatus.setTextColor(childDataList.isOnline()?
						getResources().getColor(R.color.sns_friend_list_form_item_status_txt_color_online):
						getResources().getColor(R.color.sns_friend_list_form_item_status_txt_color_offline));

				// A blank "what's up" leaves the view's existing text in place. A blank
				// description is replaced with "-" instead.
				if(!StringUtils.isEmptyString(childDataList.getWhatsUp(), true))
					this.viewWhatsup.setText(childDataList.getWhatsUp());

				if(!StringUtils.isEmptyString(childDataList.getUserDesc(), true))
					this.viewOtherCaption.setText(childDataList.getUserDesc());
				else
					this.viewOtherCaption.setText("-");
				
				// 显示性别图片
				int g_resId = (childDataList.isMan() ? 
					R.drawable.sns_friend_list_form_item_male_img : R.drawable.sns_friend_list_form_item_female_img);
				// setCompoundDrawables draws with the drawable's own bounds, unlike the
				// intrinsic-bounds variant. Setting them to the minimum width and height gives the
				// gender icon a non-zero size next to the status text.
				Drawable drawable = getResources().getDrawable(g_resId);
				// 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
				this.viewStatus.setCompoundDrawables(null, null, drawable, null);
			}
			else
			{
				// A null or wrong-typed argument is logged and shown as a warning toast, and the
				// method then continues to the null check below.
				Log.w(TAG, "dateToView="+dateToView);
				WidgetUtils.showShortToast(this, "dateToView="+dateToView, ToastType.WARN);
			}
		
		// The check uses the field, not the argument, so a missing entity shows the dialog and
		// returns before the count query, which needs the uid.
		if(this.friendInfoForInit == null)
		{
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage1("APP出现了未知异常，请退出后再重新启动应用！");
			builder.setPositiveButtonText($$(R.string.general_ok), null);
			builder.show2();
			
			return;
		}
		
		// 查询语音介绍和相片的数量
		new LoadResTypeTask(this, this.friendInfoForInit.getUser_uid())
		{
			// onResTypeOne receives the voice count and onResTypeZero the photo count. A positive
			// count shows the section and its badge. Zero hides only the badge and leaves the
			// section as the layout set it.
			@Override
			public void onResTypeOne(int pVoiceCount)
			{
				if(pVoiceCount > 0)
				{
					layoutOfPVoices.setVisibility(View.VISIBLE);
					viewPVoicesCount.setVisibility(View.VISIBLE);
					viewPVoicesCount.setText(String.valueOf(pVoiceCount));
				}
				else
				{
					viewPVoicesCount.setVisibility(View.GONE);
				}

			}

			@Override
			public void onResTypeZero(int photoCount)
			{
				if(photoCount > 0)
				{
					layoutOfPhotos.setVisibility(View.VISIBLE);
					viewPhotosCount.setVisibility(View.VISIBLE);
					viewPhotosCount.setText(String.valueOf(photoCount));
				}
				else
				{
					viewPhotosCount.setVisibility(View.GONE);
				}

			}
		}.execute();
		
	}

	/**
	 * 异步查询该用户的相片列表，并在相片墙上显示前几张相片的预览图（共4个预览控件）。
	 */
	public class PhotoPreviewTask extends AsyncTask 
	{
		/** 此上下文变量用于显示布局文件中的图片控件 */
		public Context context = null;
		/** 预览图片缓存对象 */
		public ImageLoader bitmapCache = null;

		/**
		 * The loader caches into the local photo directory, with a trailing slash, so file names
		 * can be appended directly.
		 */
		public PhotoPreviewTask(Context context)
		{
			this.context = context;
			// One loader per task instance, and it is shared by all four previews.
			this.bitmapCache=new ImageLoader(PhotoPathUtils.getPhotoDirWithSlash(context));
		}

		@Override
		public Object doInBackground(Object[] params) 
		{
			// The uid is read from the activity field when the task runs. The request's only
			// payload is the JSON object {"user_uid": uid}, built with fixed numeric arguments.
			final String user_uid = friendInfoForInit.getUser_uid();
			return TextHelper.sendToServer(TextHelper.
					newDataFromClient(
					1008
				, 10
				, 22).
				setNewData(new Gson().toJson(RestHashMap.create()
				.add("user_uid", user_uid))));
		}

		@Override
		public void onPostExecute(Object result) 
		{
			// A null or unsuccessful response leaves the photo wall hidden, with no message.
			DataFromServer dr = (DataFromServer)result;

			// 如果从服务端返回的数据没有异常则进行更新UI等后继操作
			if(dr != null && dr.isSuccess())
			{
				try
				{
					Object resOfPhotoList = dr.getReturnValue();
					Gson gson = new Gson();
					// The return value is a JSON string parsed into a Vector using the type from
					// ResTypeListToken. Each element is itself a Vector whose first item is the
					// photo's file name.
					final Vector sourcePhotoList = (Vector)gson.fromJson((String)resOfPhotoList, new ResTypeListToken(null).getType());
					
					// 有预览图片时才显示相片墙
					if(sourcePhotoList.size() > 0)
					{
						ViewGroup previewLL = (ViewGroup)findViewById(R.id.sns_friend_list_form_item_photos_previewLL);
						// 4个相片预览控件
						ImageView v1 = (ImageView)findViewById(R.id.sns_friend_list_form_item_photos_preview1View);
						ImageView v2 = (ImageView)findViewById(R.id.sns_friend_list_form_item_photos_preview2View);
						ImageView v3 = (ImageView)findViewById(R.id.sns_friend_list_form_item_photos_preview3View);
						ImageView v4 = (ImageView)findViewById(R.id.sns_friend_list_form_item_photos_preview4View);
						ImageView[] fourPreviews = new ImageView[] {v1,v2,v3,v4};
						
						// 显示相片墙
						previewLL.setVisibility(View.VISIBLE);

						// i walks the preview slots in list order, one photo per slot, and each
						// used slot is made visible.
						int i=0;
						// 相片预览图片显示
						for(Iterator it = sourcePhotoList.iterator(); it.hasNext();)
						{
							Vector aPhotoInfo = (Vector)it.next();
							// 相片名（文件名）
							String photoName = (String)aPhotoInfo.get(0);

							ImageView imageView = fourPreviews[i++];
							imageView.setVisibility(View.VISIBLE);

							// The loader is given the photo URL, the file name as the cache key, a
							// PreviewBitmapCallback and a 100 by 100 size. When it returns null, a
							// rounded placeholder is shown until the image arrives. Both paths
							// round the corners with a 6dp radius converted to pixels.
							Bitmap bitmap = bitmapCache.loadBitmap(
										imageView,
										PhotoPathUtils.buildPhotoUrl(context, ""+photoName),
										""+photoName,
										new PreviewBitmapCallback(this),
										100,
										100);
							// 该图片还没下载过，除了上面已给出异步加载外，还需要给出第1次展示的默认图片
							if(bitmap == null){
								RoundedImageUtils.setRoundedResource(context,R.drawable.common_default_img_no_border_50dp_3x,imageView,CommonUtils.dpToPx(context,6.0F),0,-1);
							}
							else{
								RoundedImageUtils.setRoundedBitmap(context,bitmap,imageView,CommonUtils.dpToPx(context,6.0F),0,-1);
							}
						}
					}
				}
				catch (Exception e) 
				{
					// Any parsing or display error is logged with its stack trace, and the
					// previews already set stay as they are.
					Log.w(PhotoPreviewTask.class.getSimpleName(), e.getMessage(), e);
				}
			}
		}
	}
}
