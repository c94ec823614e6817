/*
 * Runs the one-to-one chat screen for a single friend. The friend uid and the incoming-call flags
 * come from the launching Intent. The cached message list for that friend is bound to an inner
 * list adapter, and an observer on that list refreshes and scrolls the view. Shared IM client
 * manager slots (current chat uid, call, voice, live-status and file-upload observers) are filled
 * in onResume and cleared in onPause, so only the visible screen receives those events. initViews
 * depends on friendUIDForInit having been set by initDataFromIntent, and it must create the
 * adapter before initToFriend binds data to it.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.GiftReceivedObserver;
import app.chat.StatusChangeObserver;
import app.chat.VideoRequestObserver;
import app.chat.VoiceChatRequestObserver;
import app.chat.badge.UnreadBadge;
import app.chat.bigfile.BigFileSender;
import app.chat.input.ChatBottomView;
import app.chat.input.RealtimeVoiceView;
import app.chat.input.RealtimeVoiceWrapper;
import app.chat.input.VoiceCallOutDialog;
import app.chat.message.ChatMessage;
import app.chat.message.ImageMessage;
import app.chat.message.TextMessage;
import app.chat.notify.AvatarLoader;
import app.chat.recording.VoiceSender;
import app.chat.send.ChainedObserverOne;
import app.chat.send.ChainedObserverTwo;
import app.chat.send.FriendMessageSender;
import app.chat.send.GiftGetObserver;
import app.chat.send.GiftSendObserver;
import app.chat.ui.message.ChattingAdapterBase;
import app.presenter.base.BasePresenter;
import app.im.StatusCodes;
import app.shortvideo.upload.ShortVideoSender;
import app.text.TextHelper;
import app.ui.dialog.CustomAlertDialog;
import app.ui.floatmenu.FloatMenu;
import app.ui.floatmenu.MenuItem;
import app.ui.ContextUtils;
import app.util2.BroadcastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoCallOutActivity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import personal.enterprise.api.ViewModelFactories;

/**
 * （新）好友聊天界面。
 */
public class FriendChattingActivityNew<VM extends BasePresenter> extends DataLoadableActivity<VM>
{

	/** 日志TAG. */
	private final static String TAG = FriendChattingActivityNew.class.getSimpleName();

	private RosterElementEntity friendRee;
	
	/** 消息长按悬浮菜单中“复制”项的ID */
	private final int CONTEXT_MENU_ID_COPY = 1;

	/** 悬浮菜单显示的锚点坐标（最近一次按下时的触摸位置） */
	private Point floatMenuShowPoint = new Point();

	/**
	 * Created in initViews with FULL_WAKE_LOCK, acquired in onResume and released in onPause, so
	 * the screen stays on only while this chat is in the foreground.
	 */
	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
	
	private ListView listView;
    /**
     * Inner adapter created in initListViewAndAdapter; the message, file-status and broadcast
     * callbacks all call it, so it must exist before any of them can fire.
     */
    private FriendChattingActivityNew<VM>.ChattingListAdapter listAdapter;
	private ChatBottomView imBottomView;
	/**
	 * Counts incoming messages that arrive while the list is scrolled away from the bottom; the
	 * adapter resets it to zero in onListScrolledToBottom.
	 */
	private UnreadBadge unreadMessageBallonWrapper = null;
	private SendVoiceDialog sendVoiceDialog = null;

	private LinearLayout layoutChattingRoot = null;

	/** 当前正在聊天会话的好友ID */
	private String friendUIDForInit = null;

	/** 本界面是否是从语音request推送通知唤醒而来 */
	private boolean startupRealTimeVoiceBeCallingForInit = false;
	/** 本界面如果是从语音request推送通知唤醒而来，则该唤醒通知推送时间 */
	private long startupRealTimeVoiceBeCallingTimeForInit = 0;
	
	/** 聊天消息数据list对象 */
	private ArrayListObservable<Message> chattingDatas = null;
	/** 聊天消息数据的Observer，当有新消息数据进来时会放入chattingDatas里，本Observer则被执行用以刷新界面 */
	private Observer chattingDatasObserver = null;

	/**
	 * Created in initViews for the current friend; its bitmaps are recycled in onDestroy.
	 */
	private AvatarLoader avatarGetWrapper;
	
	/** 好友在线状态改变的observer */
	private Observer friendsLiveStatusChangeObs = createFriendsLiveStatusChangeObs();

	/** 礼物接收Observer（只在本通用UI界面有效） */
	private Observer receivedGiftObserverForCommonUI = new GiftReceivedObserver(this);

	/** 语音聊天控制类 */
	private RealtimeVoiceView realTimeVoiceWrapper = null;
	/**
	 * Built in initViews around the voice wrapper's control layout. It is registered as
	 * avManager.voiceCallObserver in onResume and called directly when the screen was opened from
	 * a call notification that is still within time.
	 */
	private Observer realTimeVoiceChatRequestObserver = null;

	/**
	 * Installed as avManager.callObserver in onResume and removed in onPause, so incoming video
	 * requests reach this screen only while it is visible.
	 */
	private Observer viodeoChatRequestObserver = new VideoRequestObserver(this);

	/**
	 * 文件消息发送进度+状态改变观察者通知，当有文件发送时，本ui的listview就会持续被刷新。
	 * <p>
	 * 本Observer放在activity中，切记要有activity生命周期的保护！ */
    private Observer fileStatusChangedObserver = createFileStatusChangedObserver();

	/**
	 * The returned observer ignores its arguments and only refreshes the adapter. It is attached
	 * to the big-file upload manager in onResume and detached in onPause, which keeps upload
	 * callbacks from touching the list while the screen is paused.
	 */
	private Observer createFileStatusChangedObserver()
	{
		return new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				// 只要文件上传状态有变化，界面的相关待发送的文件消息显示状态就会改变
				listAdapter.notifyDataSetChanged();
			}
		};
	}

	/**
	 * 位置消息的地图预览图保存完成后的广播接收者，收到后刷新listview的adapter以显示最新的地图预览图。
	 */
	private BroadcastReceiver locationMsgPreviewImgUploadedBR = null;


	/**
	 * Field initializers run before this body, so the live-status, gift, video and file-status
	 * observers already exist at this point; only the listed fields are reset.
	 */
	public FriendChattingActivityNew()
	{
		sendVoiceDialog = null;
		layoutChattingRoot = null;
		chattingDatasObserver = null;
	}

	/***
	 * 注册聊天列表的触摸事件
	 */
	private void initChatFunctionsLisnter()
	{
		//当触摸聊天信息区域时自动关闭更多功能面板
		listView.setOnTouchListener(new View.OnTouchListener() 
		{
			// Returns false so the ListView still scrolls and delivers clicks; any down, move or
			// up on the list only hides the more-functions panel as a side effect.
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_MOVE:
					//隐藏更多功能面板
					imBottomView.moreLayout.setVisibility(View.GONE);
					break;
				}
				
				return false;
			}
		});
	}

	/**
	 * The bottom bar is bound to the friend uid with StatusCodes.ZERO, the same code the resend
	 * paths pass to their senders. onActivityResult forwards picker and camera results to this
	 * object, so it must be created before such results return.
	 */
	private void initChatFunctionsUI()
	{
		// 输入框区域
		imBottomView = new ChatBottomView(mContext
				, findViewById(R.id.view_botton)
				, friendUIDForInit
				, null
				, StatusCodes.ZERO); // 普通聊天
	}

	/**
	 * 初始化消息列表及其适配器
	 */
    private void initListViewAndAdapter()
	{
		// Keeps a non-null, empty list so getChattingDatas has something to return before
		// initToFriend swaps in the cached list.
		if(chattingDatas == null)
		{
			chattingDatas = new ArrayListObservable<Message>();
		}
		
		// 点击未读消息气泡时滚动到列表底部
		unreadMessageBallonWrapper = new UnreadBadge(FriendChattingActivityNew.this
			, R.id.chatting_list_view_unreadBallonBtn)
		{
			// The badge is created before the adapter, so the click guards against a null adapter.
			@Override
			public void onBadgeClick()
			{
				if(listAdapter != null)
					listAdapter.scrollToBottom();
			}
		};
		
		// The adapter starts without messages; initToFriend later points its messages at the
		// cached data list.
		listAdapter = new ChattingListAdapter(FriendChattingActivityNew.this, listView, friendUIDForInit);
		listView.setAdapter(listAdapter);
	}
	
	
	/**
	 * Looks the uid up in the roster. An unknown uid gets a dialog whose button calls finish. A
	 * known friend gets its title and status shown, and its cached message list is observed and
	 * bound to the adapter. The adapter then scrolls to the last message.
	 */
	private void initToFriend()
	{
		RosterElementEntity friendRee = IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(friendUIDForInit);
		
		// Not in the roster: the screen stays open until the user confirms, and
		// chattingDatasObserver stays null, so deInitToFriend later has nothing to remove.
		if(friendRee == null)
		{
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(FriendChattingActivityNew.this);
			builder.params.title = $$(R.string.general_prompt);
			builder.params.message = MessageFormat.format($$(R.string.chat_has_been_not_lover_hint), friendUIDForInit);
			builder.setPositiveButton($$(R.string.general_got_it), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				});
			builder.show();
		}
		// 已是好友就正常初化会话
		else
		{
			setTitle(friendRee.getNickname());
			refreshLiveStatusUI(friendRee.isOnline());
			
			// Observer作为本对象的field，目地是可以在destory生命周期时释放掉
			chattingDatasObserver = new Observer()
			{
				// Refreshes the list on every change, then picks a scroll action. An outgoing
				// message always scrolls to the bottom. An incoming change while at the bottom
				// also scrolls. An add while scrolled up raises the badge by one. Example: the
				// user scrolls up and two friend messages are added, so the badge shows 2 and the
				// list keeps its place. Other update types while scrolled up only refresh.
				@SuppressWarnings({ "unchecked", "rawtypes" })
				@Override
				public void update(Observable observable, Object data)
				{
					// when data update then listview update automatic
					listAdapter.notifyDataSetChanged();
					
					// 当发出的消息时，要定位到最底部以正常查看
					if(data != null)
					{
						// data is expected to be the cache's UpdateDataToObserver, and extraData
						// is read as the changed Message.
						ArrayListObservable.UpdateDataToObserver _d = (ArrayListObservable.UpdateDataToObserver)data;
						if(_d != null 
								&& _d.extraData != null
								&& ((Message)_d.extraData).isOutgoing())
						{
							if(listAdapter != null)
								listAdapter.scrollToBottom();
						}
						else
						{
							// 悬浮提示未读消息条数时要判断当前ListView的滚动条是否在底部，
							// 如果当前正好是底部则没必要悬浮提示，直接滚动到底部即可
							if(!listAdapter.atBottom)
							{
								// 只处理新增消息事件
								if(_d.updateType == ArrayListObservable.UpdateTypeToObserver.add)
								{									
									if(unreadMessageBallonWrapper != null)
										unreadMessageBallonWrapper.addCount(1);
								}
							}
							else
							{
								if(listAdapter != null)
									listAdapter.scrollToBottom();
							}
						}
					}
				}
			};
			
			// The cache keeps the list for this friend, and this observer is appended to that
			// list's observers, so messages the cache adds for this friend refresh this screen
			// until onDestroy removes it.
			chattingDatas = IMApplication.getInstance(this).getIMClientManager().chatMessageCache.getMessageList(this, friendRee.getUser_uid());
			chattingDatas.observers.add(chattingDatasObserver);
			
			// 把UI绑定数据
			listAdapter.messages = chattingDatas.dataList;
			// The adapter now reads the cache's dataList directly, so cache updates show up after
			// the observer's notify without any copying.
			listAdapter.notifyDataSetChanged();
			
			listAdapter.notifyDataSetChanged();
			// 加载完成后滚动到底部
			listAdapter.scrollToBottom();
		}
	}

	/**
	 * Both callbacks push the new state to the status UI and log the uid. The observer takes
	 * effect only while it is registered through setLiveStatusChangeObs, which happens in
	 * onResume.
	 */
	private Observer createFriendsLiveStatusChangeObs()
	{
		return new StatusChangeObserver()
		{
			@Override
			public void onUserOffline(String uid, String nickName)
			{
				refreshLiveStatusUI(false);
				Log.d(TAG, MessageFormat.format($$(R.string.chat_friend_off_line), uid));
			}

			@Override
			public void onUserOnline(String uid, String nickName)
			{
				refreshLiveStatusUI(true);
				ViewModelFactories.log(TAG, MessageFormat.format($$(R.string.chat_friend_on_line), uid));
			}
		};
	}
	
	/**
	 * A uid missing from the roster is shown as offline.
	 */
	private void refreshLiveStatusUIAuto()
	{
		RosterElementEntity friendRee = IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(friendUIDForInit);

		if (friendRee != null)
			refreshLiveStatusUI(friendRee.isOnline());
		else
			refreshLiveStatusUI(false);
	}
	
	private void refreshLiveStatusUI(boolean isOnLine)
	{
	}


	/**
	 * 每次按下时都进行floatMenuShowPoint维护，供后面显示菜单时用作锚点坐标参数
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Raw screen coordinates of the last press become the anchor for the long-press float menu
		// in initListeners.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			floatMenuShowPoint.x = (int)ev.getRawX();
			floatMenuShowPoint.y = (int)ev.getRawY();
		}
		
		// An exception thrown while dispatching is logged and the event is reported as unhandled
		// instead of crashing the screen.
		try
		{
			return super.dispatchTouchEvent(ev);
		} 
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		return false;
	}
	
	/**
	 * While a voice call is active (the static inCall flag), leaving asks for confirmation. Yes
	 * ends the call and calls super.finish directly, so this check does not run again. No keeps
	 * the activity open. The not-a-friend dialog in initToFriend also passes through here.
	 */
	@Override
	public void finish()
	{
		// 如果正在通信中就给出提示对话框
		if(realTimeVoiceWrapper != null && RealtimeVoiceWrapper.inCall)
		{
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.setTitle2(R.string.general_prompt);
			builder.params.message = getString(R.string.real_time_chat_end_chatting);
			builder.setPositiveButton(R.string.general_yes, new android.content.DialogInterface.OnClickListener()
				{
					public void onClick(android.content.DialogInterface dialog, int which)
					{	
						// 结束语音聊天
						((RealtimeVoiceWrapper) realTimeVoiceWrapper).endIfActive(true);
						// 真正执行finish以退出Activity
						FriendChattingActivityNew.super.finish();
					}
				});
			builder.setNegativeButton(getString(R.string.general_no), null);
			builder.show();
		}
		else
			super.finish();
	}
	
	/**
	 * Read by the title bar's right button to open the chat settings route for this friend.
	 */
	public String getFriendUserId() {
		return friendUIDForInit;
	}
	/**
	 * Returning false means no options menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.chatting_list_view_new;
	}

	/**
	 * The receiver only refreshes the adapter; the fname extra is logged, not used. Registration
	 * is with the local broadcast manager, and onDestroy unregisters it; a registration failure is
	 * logged and the screen carries on without map refreshes.
	 */
	public void initBroadCastReciever()
	{
		// 用于更新地图预览图片使用的广播接收者
		locationMsgPreviewImgUploadedBR = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				String mapImgFileName = intent.getStringExtra("fname");
				ViewModelFactories.log(TAG, "【好友聊天界面-收到位置消息地图预览图" + mapImgFileName + "保存完成的通知！】");

                // 刷新UI即可
				listAdapter.notifyDataSetChanged();
			}
		};
		try
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction("__bc_action_location_msg_preview_saved__");
			LocalBroadcastManager.getInstance(this).registerReceiver(locationMsgPreviewImgUploadedBR, filter);
		}
		catch (Exception e)
		{
			Log.w(BroadcastUtils.TAG, e);
		}
	}

	@Override
	public DataFromServer queryData(String... args) {
		return null;
	}

	@Override
	public void refreshToView(Object dfs) {

	}

	/**
	 * Each extra falls back to its default when absent: false for the call flag and 0 for the
	 * time. The uid extra is cast to String, so a missing extra gives a null uid, and a non-String
	 * value throws ClassCastException here.
	 */
	@Override
	public void initDataFromIntent() {
		Intent intent = getIntent();
		ArrayList<Object> intentData = new ArrayList<>();

		intentData.add(intent.getSerializableExtra("__selected$friend__"));		
		intentData.add(intent.getBooleanExtra("__startupRealTimeVoiceBeCallingForInit__", false));
		intentData.add(intent.getLongExtra("__startupRealTimeVoiceBeCallingTimeForInit__", 0));
		/**
		 * intentData data type: String                getSerializableExtra
		 * intentData data type: boolean               getBoolean
		 * intentData data type: long                  getLong
		 */
		friendUIDForInit = (String) intentData.get(0);
		startupRealTimeVoiceBeCallingForInit = (boolean) intentData.get(1);
		startupRealTimeVoiceBeCallingTimeForInit = (long) intentData.get(2);
	}

	@Override
	public void initView() {
		setRightImage(R.mipmap.icon_right_more);
		// Opens the settings route with the friend uid as the imUserId string extra.
		findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String friendUserId = getFriendUserId();
				ARouter.getInstance().build("/message/ChatSettingActivity").withString("imUserId", friendUserId).navigation();
			}
		});
	}


	/**
	 * The order matters. The adapter must exist before initToFriend sets its messages. The voice
	 * wrapper and its observer must exist before the incoming-call branch uses them. The bottom
	 * bar and broadcast receiver are set up last, so imBottomView is null until then.
	 */
	@Override
	public void initViews(Bundle bundle) {
		layoutChattingRoot = (LinearLayout) findViewById(R.id.chatting_list_view_rootLL);
		listView = (ListView) findViewById(R.id.chatting_list_view_listView);
		
		initListViewAndAdapter();

		// 在打开聊天界面时就立即加载头像
		avatarGetWrapper = new AvatarLoader(FriendChattingActivityNew.this, friendUIDForInit);
		avatarGetWrapper.loadAvatars(true);
		// 初化当前好友
		initToFriend();

		
		// The voice request observer is given the wrapper's oprLayout and the wrapper itself, so
		// requests it handles act on this screen's call controls.
		realTimeVoiceWrapper = new RealtimeVoiceWrapper(this);
		// 实时语音接收、拨号前准备
		this.realTimeVoiceChatRequestObserver = new VoiceChatRequestObserver(this, ((RealtimeVoiceWrapper) realTimeVoiceWrapper).oprLayout, realTimeVoiceWrapper);


		// 如果是通过收到实时语音邀请通知而来，则立即进入接听状态
		if(startupRealTimeVoiceBeCallingForInit)
		{
			// 推送通知到达时可能已经太晚，超过26秒则认为对方的请求已超时
			if(System.currentTimeMillis() - startupRealTimeVoiceBeCallingTimeForInit > 26 * 1000)
			{
				// Example: the notification was stamped at T and the screen opens at T+30s, so
				// 30000 > 26000 and this dialog appears. Its positive button sends the friend a
				// text that the request timed out; cancel does nothing.
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
				builder.params.title = $$(R.string.general_prompt);
				builder.params.message = $$(R.string.real_time_chat_be_request_from_notification_timeout_hint);
				builder.setPositiveButton($$(R.string.real_time_chat_be_request_from_notification_timeout_hint_btn)
							, new android.content.DialogInterface.OnClickListener()
							{
								public void onClick(android.content.DialogInterface dialog, int which)
								{
									// 立即给对方发送一条提示消息
									ChatMessage cm = ChatMessage.buildTxtMsg(friendUIDForInit
										, $$(R.string.real_time_chat_be_request_from_notification_timeout_hint_message));
									// The built message is dispatched by its runtime type: a
									// TextMessage is sent through the friend sender, and an
									// ImageMessage goes through the image send intent.
									if(cm instanceof TextMessage)
									{
										String data = ((TextMessage) cm).data;
										FriendMessageSender.sendTextMessage(mContext, cm.toUser, data, null);
									}
									else if(cm instanceof ImageMessage)
									{
										mContext.startActivity(ViewModelFactories.buildImageSendIntent(mContext, 0
												, ((ImageMessage) cm).getImage(), cm.toUser, cm.usedFor));
									}
								}
							});
				builder.setNegativeButton($$(R.string.general_cancel), null);
				builder.show();
			}
			else
			{
				// Within 26 seconds, for example opened at T+20s, the observer is invoked directly
				// with the friend uid, as if the request had just arrived.
				if(realTimeVoiceChatRequestObserver != null)
					realTimeVoiceChatRequestObserver.update(null, friendUIDForInit);
			}
		}

		// 防止屏幕锁屏的变量初始化
		//PowerManager 提供了控制设备电源状态的方法
		powerManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));
		// Tagged wake lock held from onResume to onPause; creating it does not acquire it.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Rainbowchat:My Lock");
		
		
		//--------------------------------------------------------- ui init
		initChatFunctionsUI();
		initBroadCastReciever();
		setLoadDataOnCreate(false);

	}

	@Override
	public void initListeners() {
		// Only the touch listener is set here; tapping the list closes the bottom panel without
		// consuming the touch.
		initChatFunctionsLisnter();

		/**长按菜单事件*/
		this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// Returning true consumes the long press, so a rejected position or a null message
				// produces no normal click afterwards either.
				if(!listAdapter.canOpenMenu(position))
					return true;
				
				final Message message = listAdapter.messages.get(position);
				if(message == null)
					return true;
				
				// Only messages with type 0 get the copy item; any other type opens the menu with
				// an empty item list.
				final ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
				// 文本消息才提供“复制”菜单
				if(message.getMsgType() == 0)
				{
					MenuItem menuItemShow = new MenuItem();
					menuItemShow.title = "复制内容";
					menuItemShow.code = CONTEXT_MENU_ID_COPY;
					menuItems.add(menuItemShow);
				}

				FloatMenu floatMenu = new FloatMenu(FriendChattingActivityNew.this);
				floatMenu.setItems(menuItems);
				floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener()
				{
					@Override
					public void onItemClick(View view, int position)
					{
						// The position here indexes menuItems, not the chat list; the copied text
						// is that of the message captured at long-press time.
						MenuItem item = menuItems.get(position);
						if(item != null && item.code == CONTEXT_MENU_ID_COPY)
						{
							ContextUtils.copyToClipboard(FriendChattingActivityNew.this, message.getText());
							WidgetUtils.showShortToast(FriendChattingActivityNew.this, "复制成功", WidgetUtils.ToastType.OK);
						}
					}
				});
				// Anchored at the last ACTION_DOWN point recorded in dispatchTouchEvent.
				floatMenu.showAtPoint(floatMenuShowPoint);
				
				return true;
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 重要：
		//但凡是调用过本方法的界面，都能调用imBottomView的
		//handleActivityResult，从而实现在不同的界面自动完成不同结果来源的处理
		//因此如果本方法不被调用，则意味着不能在该界面完成如：选择照片、
		//相机拍照的功能
		imBottomView.handleActivityResult(requestCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the call and voice observers, the gift observer lives from onCreate to onDestroy,
		// so gifts are handled here even while paused.
		IMApplication.getInstance(this).getIMClientManager().avManager.giftObserver = receivedGiftObserverForCommonUI;
	}

	/**
	 * Teardown order: release avatars, end any voice call, close the voice dialog, release the
	 * adapter, detach the message observer, clear the gift observer and unregister the receiver,
	 * then call super.onDestroy.
	 */
	@Override
	public void onDestroy()
	{
		// 释放头像bitmap的缓存
		this.avatarGetWrapper.recycleBitmaps();
		// 结束和好友之间的语音聊天
		((RealtimeVoiceWrapper) realTimeVoiceWrapper).endIfActive(true);
		// 关掉语音发送框
		if(sendVoiceDialog != null)
			sendVoiceDialog.dismiss();
		// 防止上层activity中的Listener对象内存泄漏
		if(listAdapter != null)
			listAdapter.release();
		
		// 解除聊天数据的Observer
		deInitToFriend(friendUIDForInit);
		
		// 礼物接收监听
		IMApplication.getInstance(this).getIMClientManager().avManager.giftObserver = null;
		// 解注册广播接收器
		if(locationMsgPreviewImgUploadedBR != null)
		{
			try
			{
				LocalBroadcastManager.getInstance(this).unregisterReceiver(locationMsgPreviewImgUploadedBR);
			}
			catch (Exception e)
			{
				Log.w(BroadcastUtils.TAG, e);
			}
		}
		
		super.onDestroy();
	}
	
	/**
	 * The friend's list is fetched again from the cache by uid, and this screen's observer is
	 * removed from it, so the cache stops calling into a destroyed activity.
	 */
	private void deInitToFriend(String friendUID)
	{
		// 解除聊天数据的Observer
		chattingDatas = IMApplication.getInstance(this).getIMClientManager().chatMessageCache.getMessageList(this, friendUID);
		if(chattingDatas != null && chattingDatasObserver != null)
			chattingDatas.observers.remove(chattingDatasObserver);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// 【2】把实现了对应的Observer的引用置空（对应的在onResume里进行了注册）
		IMApplication.getInstance(this).getIMClientManager().currentChattingUserUid = null;
		// 注销好友聊天界面收到视频聊天请求时收到的Observer
		IMApplication.getInstance(this).getIMClientManager().avManager.callObserver = null;
		// 语音聊天控制Observer注销
		IMApplication.getInstance(this).getIMClientManager().avManager.voiceCallObserver = null;
		// 注销好友在线状态通知Observer
		RosterElementEntity.setLiveStatusChangeObs(null);
		
		// 注销文件消息发送状态改变通知
		IMApplication.getInstance(this).getBigFileUploadManager().observer = null;	
		
		listAdapter.stopPlaying();

		// Balances the acquire in onResume.
		wakeLock.release();

		// 隐藏语音发送框
		if(sendVoiceDialog != null)
			sendVoiceDialog.hide();
	}
	
	@Override
	public void onResume()
	{
		// Runs each time the screen returns to the foreground. It re-registers what onPause
		// cleared, reacquires the wake lock, asks the server for the friend's state, and shows the
		// roster's current status.
		super.onResume();
		
		// 【1】注册需要在onPause()里置空的引用
		// 记录当前正在聊天的好友
		IMApplication.getInstance(this).getIMClientManager().currentChattingUserUid = friendUIDForInit;
		// 好友聊天界面收到视频聊天请求时收到的Observer
		IMApplication.getInstance(this).getIMClientManager().avManager.callObserver = this.viodeoChatRequestObserver;
		// 语音聊天控制Observer注册
		IMApplication.getInstance(this).getIMClientManager().avManager.voiceCallObserver = realTimeVoiceChatRequestObserver;
		
		// 好友在线状态通知Observer
		RosterElementEntity.setLiveStatusChangeObs(friendsLiveStatusChangeObs);
		// 用于通知"文件消息发送状态有改变"
		IMApplication.getInstance(this).getBigFileUploadManager().observer = fileStatusChangedObserver;
		
		//防止屏幕锁屏
		wakeLock.acquire();

		// 刷新好友的最新状态
		IMApplication.getInstance(this).getIMClientManager().dataSender.sendCommand(4, friendUIDForInit, 0, true);
		// Shows the roster's last known state right away, before any reply to the command above
		// arrives.
		refreshLiveStatusUIAuto();
		
		// Picks up message changes that happened while the screen was paused.
		listAdapter.notifyDataSetChanged();
	}
	
	/*-------------------------------------------------------------------------------------------------*/
	/*------------------------------------------------------------------------- 语音聊天 Begin ---------*/
	/**
	 * 此方法执行前请务必保证主叫或被叫的请求方已明确确定下来
	 */
	private void doRealtimeVideoChat()
	{
		// 如果正在通信中，则不允许再通话
		if(realTimeVoiceWrapper != null && RealtimeVoiceWrapper.inCall)
		{
			// Any active voice call blocks a new video call, and the user only gets an
			// explanation.
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.params.title = $$(R.string.general_faild);
			builder.params.message = $$(R.string.real_time_chat_request_at_real_time_voice_chating_for_source);
			builder.setPositiveButton($$(R.string.general_got_it), null);
			builder.show();
		}
		else
		{
			// The video screen opens only for a friend who is in the roster and online; otherwise
			// the method returns silently.
			RosterElementEntity friendRee = IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(friendUIDForInit);
			// 对方在线才允许视频聊天
			if(friendRee != null && friendRee.isOnline())
			{
				String ownerForInit = friendUIDForInit;	
				Intent intent = new Intent(FriendChattingActivityNew.this
						, VideoCallOutActivity.class);
				// The callee uid is passed to the video screen under this extra key.
				if(ownerForInit != null)
					intent.putExtra("__friendUIDForInit__", ownerForInit);

  				startActivity(intent);
			}
		}
	}
	/**
	 * 此方法执行前请务必保证主叫或被叫的请求方已明确确定下来
	 */
	private void doRealtimeVoiceChat()
	{
		// The roster is read before the busy check; that result is used only when no call is
		// active.
		final RosterElementEntity friendRee = IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(friendUIDForInit);
		
		// 如果正在通信中，则不允许再通话
		if(realTimeVoiceWrapper != null && RealtimeVoiceWrapper.inCall)
		{
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.params.title = $$(R.string.general_faild);
			builder.params.message = $$(R.string.real_time_chat_request_at_real_time_voice_chating_for_source);
			builder.setPositiveButton($$(R.string.general_got_it), null);
			builder.show();
		}
		else
		{
			// 对方在线才允许语音聊天
			if(friendRee != null && friendRee.isOnline())
				new VoiceCallOutDialog(FriendChattingActivityNew.this, friendUIDForInit)
				{
					// A refused request leaves the screen unchanged.
					@Override
					public void onRequestRefused()
					{}

					// Once the friend accepts, the shared voice wrapper starts the call with this
					// friend's uid.
					@Override
					public void onRequestAccepted()
					{
						((RealtimeVoiceWrapper) realTimeVoiceWrapper).start(true, friendUIDForInit, -1);
					}
				}.show();
		}
	}

	/*------------------------------------------------------------------------- 语音聊天 End -----------*/
	/*-------------------------------------------------------------------------------------------------*/

	public class ChattingListAdapter extends ChattingAdapterBase
	{
		/**
		 * Non-static inner class, so it reads the activity's chattingDatas, unread badge and
		 * friendUIDForInit directly.
		 */
		public ChattingListAdapter(Activity context, ListView listView, String targetUid)
		{
			super(context, listView, targetUid, true, false);
		}

		@Override
		public ArrayListObservable<Message> getChattingDatas()
		{
			// Returns whatever list the activity holds now: the empty placeholder first, then the
			// cache's list after initToFriend.
			return chattingDatas;
		}
		
		@Override
		public void onListScrolledToBottom()
		{
			// Reaching the bottom means every new message has been seen, so the badge count goes
			// back to zero.
			if(unreadMessageBallonWrapper != null)
				unreadMessageBallonWrapper.showCount(0);
		}
		
		/**
		 * Resends only outgoing messages, choosing the sender by msgType. 0 resends the text; 1
		 * passes the stored text as a file path to the image send logic; 2 resends it as voice; 3
		 * and 4 use the generic chat sender with gift observers; 5 and 6 read a FileMeta path and
		 * MD5; 7 and 8 resend contact and location cards. Any other type, such as 9, only shows an
		 * alert naming that type.
		 */
		@Override
		public void resendMessage(Message message)
		{
			// 重发时会用到的变量
			Activity context = (Activity)this.context;
			String toUid = this.targetUid;
			
			// 本方法用于任何消息的重发
			if(message != null && message.isOutgoing())
			{
				switch(message.getMsgType())
				{
					case 0:
					{
						String data = message.getText();
						FriendMessageSender.sendTextMessage(context, toUid, data, null);
						break;
					}
					case 1:
					{
						String originalFile = message.getText();
						PreviewAndSendActivity.doSendLogic(context, toUid, StatusCodes.ZERO, originalFile);
						break;
					}
					case 2:
					{
						String data = message.getText();
						VoiceSender.sendVoiceMessage(context, toUid, StatusCodes.ZERO, data);
						break;
					}
					case 3:
					{
						String data = message.getText();
						// A fresh fingerprint is generated and handed to both the sender and the
						// observer, so the observer tracks this exact send.
						String fingerPrint = Protocal.genFingerPrint();
						FriendMessageSender.sendChatMessage(context, 3, toUid, data, fingerPrint
								, new GiftSendObserver(context, toUid, data, fingerPrint, null));
						break;
					}
					case 4:
					{
						String data = message.getText();
						String fingerPrint = Protocal.genFingerPrint();
						FriendMessageSender.sendChatMessage(context, 4, toUid, data, fingerPrint
								, new GiftGetObserver(context, toUid, data, fingerPrint, null));
						break;
					}
					case 5:
					{
						// For file and short-video types the message object is expected to be a
						// FileMeta; a different object type throws ClassCastException here.
						FileMeta fm = (FileMeta)message.getTextObject();
						String filePath = fm.getFilePath();
						String fileMd5 = fm.getFileMd5();
						BigFileSender.sendBigFile(context, toUid, null, StatusCodes.ZERO, filePath, fileMd5);
						break;
					}
					case 6:
					{
						FileMeta fm = (FileMeta)message.getTextObject();
						String filePath = fm.getFilePath();
						String fileMd5 = fm.getFileMd5();
						ShortVideoSender.send(context, toUid, null, StatusCodes.ZERO, filePath, fileMd5);
						break;
					}
					case 7:
					{
						ContactMeta cm = (ContactMeta)message.getTextObject();
						FriendMessageSender.sendContactCard(context, toUid, cm, null);
						break;
					}
					case 8:
					{
						LocationMeta lm = (LocationMeta)message.getTextObject();
						FriendMessageSender.sendLocationCard(context, toUid, lm, null);
						break;
					}
					default:
					{
						WidgetUtils.showAlertDialog(context, context.getResources().getString(R.string.general_prompt)
							,TextHelper.newBuilder("暂时不支持重发类型为").append(message.getMsgType()).append("的消息！").toString());
						break;
					}
				}
			}
			else
				WidgetUtils.showAlertDialog(context, context.getResources().getString(R.string.general_prompt), "数据不完整，无法进行消息重发！");
		}

		/**
		 * Acts only on success with actionType 1 or 2. It sends a chat message of that same type,
		 * with the given content and fingerprint, to the current friend, chained to the matching
		 * observer. Failures and other action types are ignored.
		 */
		@Override
		public void onSendResult(int actionType, boolean resultCode, String localMessageContent,String fingerPrint)
		{
			if(resultCode)
			{
				if(actionType == 1)
				{
					FriendMessageSender.sendChatMessage((Activity)context, 1,
							friendUIDForInit, localMessageContent, fingerPrint, new ChainedObserverOne(null));
				}
				else if(actionType == 2)
				{
					FriendMessageSender.sendChatMessage((Activity)context, 2,
							friendUIDForInit, localMessageContent, fingerPrint, new ChainedObserverTwo(null));
				}
			}
		}
	}

}
