/*
 * Runs the home screen's alarm list and keeps it in step with the alarm manager's data. initViews
 * builds the list, loads local history, wires the network and store observers, the add-button menu
 * and a broadcast receiver, in that order. Each observer and callback ends by refreshing
 * listAdapter and the title's unread count. A long press shows a float menu at the touch point
 * saved by dispatchTouchEvent and stores the row index that the menu actions then act on. Clicks
 * open a screen chosen by messageType. onDestroy detaches every observer and the receiver.
 */
package com.renvovan.rainbowchat.logic.alarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.util3.StringUtils;
import com.uikit.app.main.wrapper.AvatarLoadCallback;
import com.uikit.app.main.wrapper.BbsAlarmUiWrapper;
import core.gui.android.widget.hint.NetConnectionFaildHintWrapper;
import app.ui.dialog.CustomAlertDialog;
import app.ui.list.AlarmListAdapter;
import app.ui.floatmenu.FloatMenu;
import app.ui.floatmenu.MenuItem;
import app.alarm.AlarmMessage;
import app.roster.task.FindFriendByMailTask;
import app.graphics.BitmapUtils;
import app.util2.BroadcastUtils;
import app.util2.NavigationUtils;
import app.util2.PrefsUtils;
import app.chat.logic.local.image.avatar.AvatarHelper;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.more.CommonWebActivity2;
import com.renvovan.rainbowchat.logic.sns_friend.FindFriendFormActivity;
import com.renvovan.rainbowchat.logic.sns_friend.VerificationsActivity;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class AlarmsActivity extends DataLoadableActivity
{
	/**
	 * Tag for the log lines written by the group-avatar receiver and by the group-chat click
	 * branch.
	 */
	private static final String TAG = AlarmsActivity.class.getSimpleName();

	/** 长按contextWindow菜单项 ：删除 */
	private final int CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW = 1;
	/** 长按contextWindow菜单项 ：置顶聊天 */
	private final int CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW = 2;
	/** 长按contextWindow菜单项 ：取消置顶聊天 */
	private final int CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW = 3;
	/** 长按contextWindow菜单项 ：设为已读 */
	private final int CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW = 4;
	/** 长按contextWindow菜单项 ：设为未读 */
	private final int CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW = 5;
	/** 首页右上角“创建群聊/添加好友”上下文菜单项：添加好友 */
	private final int FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON = 1;
	/** 首页右上角“创建群聊/添加好友”上下文菜单项：创建群聊 */
	private final int FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON = 2;
	
	/** Adapter持有的List items数据的对象监听. */
	private Observer listDatasObserver = null;

	/**
	 * Assigned in _initListView; initListeners attaches the click and long-click handlers to it,
	 * so initViews must have run first.
	 */
	private ListView listView;
	private LinearLayout llNoAlarms = null;
	/** 提供右上角“创建群聊/添加好友”提示浮动菜单功能. */
	private FloatMenu floatMenu_forAddButton = null;
	/** headBar右上角添加按钮句柄. */
	private Button btnAdd;
	
	/**
	 * Built in _initListView. The list observer, the broadcast receiver, menu actions and onResume
	 * all refresh through it, so it must exist before any of them fires.
	 */
	private AlarmListAdapter listAdapter;
	
	private NetConnectionFaildHintWrapper netConnectionFaildHintWrapper = null;
	
	/**
	 * Created in _initOtherUI and filled only by the store observer. onResume dereferences it
	 * without a null check, so _initOtherUI must run before the first onResume.
	 */
	private BbsAlarmUiWrapper bbsAlarmUIWrapper = null;
	
	/** 长按选中的列表项索引. */
	private int current_position_index = -1;
	/** 提供“信息”列表项的“浮动式更多菜单”时的“长按确认点位置”.*/
	private Point floatMenuShowPoint_forListView = new Point();
	
	/**
	 * Registered in _initBroadCastReciever and unregistered in onDestroy with the same reference.
	 */
	private BroadcastReceiver resetGroupAvatarCacheBR = null;
	
	/**
	 * Builds the two-entry add-button menu anchored to btnAdd. btnAdd is assigned in
	 * _initListView, so this must run after it, as initViews arranges.
	 */
	private void _initFLoatMenu_forAddButton()
	{
		final ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
		
		MenuItem item1 = new MenuItem();
		item1.title = "添加好友";
		item1.iconRes = R.drawable.main_alarms_floatmenu_adduser;
		item1.code = FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON;		
		menuItems.add(item1);
		
		MenuItem item2 = new MenuItem();
		item2.title = "创建群聊";
		item2.iconRes = R.drawable.main_alarms_floatmenu_addgroup;
		item2.code = FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON;		
		menuItems.add(item2);
		
		// 构造出一个 FloatMenu 实例
		floatMenu_forAddButton = new FloatMenu(this, btnAdd);
		floatMenu_forAddButton.setItems(menuItems);
		floatMenu_forAddButton.setOnItemClickListener(new FloatMenu.OnItemClickListener() 
		{
			@Override
			public void onItemClick(View view, int index)
			{
				// The index given by FloatMenu points into menuItems, the same list passed to
				// setItems, so positions line up; the item's code, not its position, selects the
				// action.
				MenuItem item = menuItems.get(index);
				if(item != null)
				{
					switch(item.code)
					{
						case FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON:
							{
								Intent i = new Intent(AlarmsActivity.this, FindFriendFormActivity.class);
								AlarmsActivity.this.startActivity(i);
							}
							break;
						case FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON:
						{
							AlarmsActivity.this.startActivity(ViewModelFactories.createGroupIntent(AlarmsActivity.this, 0, null, true));
						}
						break;
					}
				}
			}
		});
	}
	
	
	// dispatchTouchEvent()的执行早于setOnLongClickListener()，
	// 在此记录ACTION_DOWN时的屏幕坐标，供长按列表项时显示浮动菜单使用
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		// Only ACTION_DOWN is recorded, so later MOVE events never shift the point. A press at raw
		// (300, 850) shows the long-press menu at that screen spot even if the finger drifts.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			// 保存实际的触控点屏幕坐标值（用于后用计算正确显示长按菜单界面的目标坐标值用）
			// raw xy(rawX, rawY)：相对于屏幕左上角的x和y坐标值
			int rawX = (int)ev.getRawX();
			int rawY = (int)ev.getRawY();
			floatMenuShowPoint_forListView.x = rawX;
			floatMenuShowPoint_forListView.y = rawY;
		}

		// Passing the event on keeps normal dispatch, so the ListView still sees the touch and can
		// fire its long-click.
		return super.dispatchTouchEvent(ev);
	}
	
	private void _initListView()
	{		
		// Added to alarms.observers just below and removed in onDestroy. Each notification from
		// the model redraws the rows and recomputes the unread count shown in the title.
		this.listDatasObserver = new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				listAdapter.notifyDataSetChanged();
				// 刷新UI显示
				refreshUnreadNumOnTitle();
			}
		};
		// 监听model层数据变化
		IMApplication.getInstance(this).getIMClientManager().alarmManager.alarms.observers.add(this.listDatasObserver);
		
		// The title bar's right button becomes btnAdd here. _initFLoatMenu_forAddButton and
		// initListeners both read this field later.
		btnAdd = getCustomeTitleBar().getRightGeneralButton();
		listView = (ListView) findViewById(R.id.main_alarms_list_listView);		
		// The adapter receives llNoAlarms, which initViews looks up before calling _initListView;
		// reversing that order would hand the adapter null.
		listAdapter = new AlarmListAdapter(this, this.llNoAlarms, this.listView);
		listView.setAdapter(listAdapter);		
		
		listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The two observers here are stored in single fields (disconnectObserver, store.observer)
	 * rather than lists. Assigning them replaces whatever listener was there, and onDestroy sets
	 * both back to null.
	 */
	private void _initOtherUI()
	{
		// 动态显示“网络联接断开”的提示view
		netConnectionFaildHintWrapper = new NetConnectionFaildHintWrapper(this);
		
		// 监听网络变化
		final Observer networkObserver = new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				// Guards against a network notification arriving while the hint wrapper is unset.
				if(netConnectionFaildHintWrapper != null)
					netConnectionFaildHintWrapper.refresh();
			}
		};
		IMApplication.getInstance(this).getIMClientManager().messageManager.disconnectObserver = networkObserver;
		
		bbsAlarmUIWrapper = new BbsAlarmUiWrapper(this);
		
		// 监听本地dbService层数据新新增
		Observer arlarmPersistentObsercer = new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				// A null payload is ignored; otherwise the payload is cast to AlarmMessage, so the
				// store must deliver that type.
				if(data != null)
				{
					BbsAlarmUiWrapper wrapper = bbsAlarmUIWrapper;
					AlarmMessage alarm = (AlarmMessage)data;
					wrapper.contentView.setText(alarm.alarmContent);
					// flagNum is shown as text. The check below hides the badge when it parses to
					// 0 or less: "0" hides it, "3" shows it.
					wrapper.flagNumView.setText(alarm.flagNum);
					wrapper.titleView.setText(alarm.title);
					wrapper.dateView.setText(alarm.getDateString());
					// 没有未读数时隐藏未读数显示
					if(StringUtils.toIntSafe(alarm.flagNum) <= 0)
						wrapper.flagNumView.setVisibility(View.GONE);
					else
						wrapper.flagNumView.setVisibility(View.VISIBLE);
					
					// Requests a 100x100 avatar for alarm.dataId with a callback bound to the
					// wrapper. When the rounded result is null, the default round avatar is shown
					// instead.
					Bitmap bitmap = wrapper.avatarLoader.loadBitmap(wrapper.avatarView
							, AvatarHelper.getAvatarUrl(wrapper.context, alarm.dataId)
							, null, new AvatarLoadCallback(wrapper), 100, 100);
					Bitmap avatarBitmap = app.util2.CommonUtils.toRoundedAvatar(wrapper.context, bitmap);
					if(avatarBitmap == null)
						wrapper.avatarView.setImageResource(R.drawable.default_avatar_yuan_50_3x);
					else
						wrapper.avatarView.setImageBitmap(avatarBitmap);
					// The BBS entry is made visible only once a record has arrived from the store
					// observer.
					wrapper.setVisible(true);
				}
			}
		};
		IMApplication.getInstance(this).getIMClientManager().alarmManager.store.observer = arlarmPersistentObsercer;
	}
	
	/**
	 * Appends the unread total to the base title: 5 unread gives "<title> (5)", and 0 or a
	 * negative count gives the bare title.
	 */
	private void refreshUnreadNumOnTitle()
	{
		String baseTitle = $$(R.string.portal_activity_news);
		
		int unreadCount = IMApplication.getInstance(this).getIMClientManager().alarmManager.getUnreadCount();
		if(unreadCount > 0)		
			this.setTitle(baseTitle + " ("+unreadCount+")");
		else
			this.setTitle(baseTitle);
	}
	
	/**
	 * The gid extra is used only in the log line. On receipt the whole list is redrawn, so the
	 * adapter re-reads every row, including group avatars.
	 */
	public void _initBroadCastReciever()
	{
		/**
		 * 群头像缓存重置广播的接收器
		 */
		this.resetGroupAvatarCacheBR = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				String receiveGid = intent.getStringExtra("gid");
				Log.i(TAG, "【首页\"消息\"-收到重置群聊"+receiveGid+"头像缓存的广播！】");

				// only fresh UI
				listAdapter.notifyDataSetChanged();
			}
		};
		
		BroadcastUtils.register(this, this.resetGroupAvatarCacheBR);
	}
	
	/**
	 * Runs after _initListView, so the adapter and the list observer already exist when local
	 * history is requested.
	 */
	public void _initExtraDatas()
	{
		// 加载本地历史数据
		IMApplication.getInstance(this).getIMClientManager().alarmManager.loadHistoryOnce();
	}
	
	/**
	 * This screen fetches nothing from a server; its rows come from alarmManager, so this hook
	 * returns null and refreshToView is empty.
	 */
	@Override
	public DataFromServer queryData(String... params)
	{
		return null;
	}

	@Override
	public void refreshToView(Object viewObj)
	{
	}
	
	/**
	 * Call order matters: llNoAlarms before _initListView (adapter argument), and _initListView
	 * before the menu and listeners (btnAdd, listView).
	 */
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		// 设置资源文件对应的 contentView
		customeTitleBarResId = R.id.main_alarms_list_titleBar;
		// The getCustomeTitleBar calls below come after the content view is set.
		this.setContentView(R.layout.main_alarms_list_view);
		// 设置本 Activity 的 Title 显示内容
		this.setTitle(R.string.portal_activity_news);
		// 不显示返回按钮
		getCustomeTitleBar().setLeftBackButtonVisible(false);
		// title bar右上方添加按钮
		getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
		// 清空按钮文字
		getCustomeTitleBar().getRightGeneralButton().setText("");
		getCustomeTitleBar().getRightGeneralButton().setBackgroundResource(R.drawable.main_alarms_head_right_btn);

		this.llNoAlarms = (LinearLayout) findViewById(R.id.main_alarms_list_noAlarmsLL);
		
		// 数据加载和UI展现
		this._initListView();
		this._initExtraDatas();
		this._initOtherUI();
		
		// 浮动菜单初始化
		this._initFLoatMenu_forAddButton();

		// 广播接收器初始化
		this._initBroadCastReciever();
		
		this.goHomeOnBackPressed = true;
	}
	
	/**
	 * Uses listView, listAdapter, btnAdd and floatMenu_forAddButton, all created in initViews, so
	 * this must be called after it.
	 */
	@Override
	public void initListeners()
	{
		// 对列表项的长按，显示浮动菜单
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Unselectable rows get no menu. The handler still returns true, which consumes
				// the long press so no item click follows it.
				if (listAdapter.isSelectable(position))
				{
					// Stored for fireContextMenuItemSelected_forListView and for the delete
					// dialog's confirm callback, which both read it later.
					current_position_index = position;
					listAdapter.selectedPosition = position;

					AlarmMessage entity = listAdapter.items.get(current_position_index);
					
					final ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
					AlarmsActivity.this.addContextMenuItems_forListView(menuItems, entity);
					FloatMenu floatMenu = new FloatMenu(AlarmsActivity.this);
					floatMenu.setItems(menuItems);
					floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() 
					{
						@Override
						public void onItemClick(View view, int index)
						{
							MenuItem item = menuItems.get(index);
							if(item != null)
							{
								AlarmsActivity.this.fireContextMenuItemSelected_forListView(item);
							}
						}
					});
					// Shows the menu at the raw screen point saved by dispatchTouchEvent on the
					// preceding ACTION_DOWN.
					floatMenu.showAtPoint(floatMenuShowPoint_forListView);
				}
				return true;
			}
		});
		// 列表项被点击时按消息类型进入相应界面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The entity is read through getItem; a null result ends the click without any
				// action.
				listAdapter.selectedPosition = position;
				AlarmMessage entity = (AlarmMessage)listAdapter.getItem(listAdapter.selectedPosition);
				if(entity == null)
					return;
				
				if(entity.messageType == 1)
				{
					startActivity(new Intent(AlarmsActivity.this, VerificationsActivity.class));
				}
				else if(entity.messageType == 8)
				{	
					String uid = entity.dataId;
					String uname = entity.title;
					// With a null uid nothing opens. Otherwise a uid found by
					// rosterManager.containsUid opens single chat, and any other uid opens the
					// user detail page.
					if(uid != null)
					{
						// 是好友则进入单聊，否则进入用户详情页
						if(IMApplication.getInstance(AlarmsActivity.this).getIMClientManager().rosterManager.containsUid(uid))
							AlarmsActivity.this.startActivity(ViewModelFactories.singleChatIntent(AlarmsActivity.this, uid));
						else
							AlarmsActivity.this.startActivity(ViewModelFactories.userDetailIntent(AlarmsActivity.this, uid, uname));
					}
				}
				else if(entity.messageType == 4)
				{	
					String uid = entity.dataId;
					String uname = entity.title;
					if(uid != null)
					{
						// 不是好友就进入用户详情页
						if(IMApplication.getInstance(AlarmsActivity.this).getIMClientManager().rosterManager.containsUid(uid))
							AlarmsActivity.this.startActivity(ViewModelFactories.singleChatIntent(AlarmsActivity.this, uid));
						else
							AlarmsActivity.this.startActivity(ViewModelFactories.userDetailIntent(AlarmsActivity.this, uid, uname));
					}
				}
				else if(entity.messageType == 2)
				{	
					// 进入查询到的好友详情
					new FindFriendByMailTask(AlarmsActivity.this).execute(Boolean.FALSE, null, entity.dataId);
				}
				else if(entity.messageType == 9)
				{
					// Both gid and gname must be non-null to open the group chat; the log line
					// records the values either way.
					String gid = entity.dataId;
					String gname = entity.title;

					Log.i(TAG, "从首页点击进入群聊：gid="+gid+", gname="+gname);
					// 进入群聊
					if(gid != null && gname != null)
						AlarmsActivity.this.startActivity(ViewModelFactories.groupChatIntent(AlarmsActivity.this, gid,gname));
				}
				else if(entity.messageType == 6)
				{}
				else if(entity.messageType == 7)
				{	
					// The page URL depends on NavigationUtils.isDefaultLocale(); URL, title and
					// the __for_safe__ flag travel as CommonWebActivity2 extras.
					Activity current = AlarmsActivity.this;
					String homeUrl = NavigationUtils.isDefaultLocale()?IMApplication.RBCHAT_QNA_CN_URL: IMApplication.RBCHAT_QNA_EN_URL;
					String title = AlarmsActivity.this.$$(R.string.main_alarms_list_view_qna_title);
					
					Intent intent = new Intent(current, CommonWebActivity2.class);
					intent.putExtra("__url__", homeUrl);
					intent.putExtra("__title__", title);
					intent.putExtra("__for_safe__", true);
					current.startActivity(intent);
				}
				else
				{
					// 其它类型暂不支持
					WidgetUtils.showPlainToast(AlarmsActivity.this, "Temporarily do not have this function.");
				}
			}
		});
		
		// Only opens the prebuilt menu; its item handling lives in _initFLoatMenu_forAddButton.
		btnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				floatMenu_forAddButton.showMenu();
			}
		});
	}
	
	/**
	 * 构造用于长按列表项时用的上下文窗口菜单.
	 * 
	 * @param menuItems 菜单列表
	 * @param entity 被长按的列表项数据
	 */
	public void addContextMenuItems_forListView(ArrayList<MenuItem> menuItems, AlarmMessage entity)
	{
		// A null list returns at once; entity itself is dereferenced without a check.
		if(menuItems == null)
			return;
		
		// Only messageType 9, 4 and 8 get the pin and read-state entries; every other type gets
		// only delete. The pin or unpin choice is made from entity.read.
		if(entity.messageType == 9
				|| entity.messageType == 4
				|| entity.messageType == 8)
		{
			// 已置顶时显示“取消置顶”，否则显示“置顶聊天”
			if(entity.read)
			{
				MenuItem item22 = new MenuItem();
				item22.title = "取消置顶";
				item22.iconRes = R.drawable.main_alarms_menu_item_uptop_ico;
				item22.code = CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW;		
				menuItems.add(item22);
			}
			else
			{
				MenuItem item2 = new MenuItem();
				item2.title = "置顶聊天";
				item2.iconRes = R.drawable.main_alarms_menu_item_top_ico;
				item2.code = CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW;		
				menuItems.add(item2);
			}
			
			// 有未读时显示“设为已读”，否则显示“设为未读”
			if(StringUtils.toIntOrDefault(entity.flagNum, 0) > 0)
			{
				// flagNum is parsed with a default of 0: "2" offers mark-as-read, while "0" or an
				// unparsable value offers mark-as-unread.
				MenuItem item2 = new MenuItem();
				item2.title = "设为已读";
				item2.iconRes = R.drawable.main_alarms_menu_item_read_ico;
				item2.code = CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW;		
				menuItems.add(item2);
			}
			else
			{
				MenuItem item2 = new MenuItem();
				item2.title = "设为未读";
				item2.iconRes = R.drawable.main_alarms_menu_item_unread_ico;
				item2.code = CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW;		
				menuItems.add(item2);
			}
		}

		// Delete is added for every entity and always last, so it is the only entry for types
		// outside 9, 4 and 8.
		MenuItem item3 = new MenuItem();
		item3.title = $$(R.string.general_delete);
		item3.iconRes = R.drawable.main_alarms_menu_item_del_ico;
		item3.code = CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW;		
		menuItems.add(item3);
	}
	
	/**
	 * 列表项的浮动更多菜单项被选中后的回调.
	 * 
	 * @param menuItem
	 */
	public void fireContextMenuItemSelected_forListView(MenuItem menuItem)
	{
		// 取当前最新的数据
		AlarmMessage currentEntity = IMApplication.getInstance(AlarmsActivity.this).getIMClientManager().alarmManager.alarms.dataList.get(current_position_index);
		
		// currentEntity is read from alarms.dataList at current_position_index rather than from
		// listAdapter.items, so the actions use the model's current object at that index.
		switch (menuItem.code)
		{
			case CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW:		
				// Types 6 and 7 cannot be deleted and get a toast instead. A null entity counts as
				// deletable and reaches the confirm dialog.
				boolean isCanNotDelete = currentEntity != null?(currentEntity.messageType == 6 || currentEntity.messageType == 7):false;
				
				if(!isCanNotDelete)
				{
					CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);  
					builder.params.title = $$(R.string.general_are_u_sure);
					builder.params.message = $$(R.string.main_alarms_list_view_delete_item_hint);
					builder.setPositiveButtonText($$(R.string.general_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The index is read when OK is pressed, not when the dialog
									// opened; the final true is passed to removeAlarm as given.
									IMApplication.getInstance(AlarmsActivity.this).getIMClientManager().alarmManager.removeAlarm(AlarmsActivity.this, current_position_index, true);
								}
							});
					builder.setNegativeButtonText($$(R.string.general_cancel),	null);  
					builder.show2();
				}
				else
				{
					WidgetUtils.showShortToast(AlarmsActivity.this
                            , getString(R.string.main_alarms_list_view_cant_delete_systemdefine)
                            , WidgetUtils.ToastType.INFO);
				}
                break;
                
			case CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW:
				// Each state change is followed by a list refresh so the row redraws with the new
				// pin or read state.
				IMApplication.getInstance(AlarmsActivity.this).getIMClientManager().alarmManager.setAlwaysTop(this, true, currentEntity);
				listAdapter.notifyDataSetChanged();
				break;
			case CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW:
				IMApplication.getInstance(AlarmsActivity.this).getIMClientManager().alarmManager.setAlwaysTop(this, false, currentEntity);
				listAdapter.notifyDataSetChanged();
				break;
			case CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW:
				// 设为"已读"状态
				IMApplication.getInstance(AlarmsActivity.this).getIMClientManager().alarmManager.setReadState(currentEntity, true);
				listAdapter.notifyDataSetChanged();
				break;
			case CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW:
				// 设为"未读"状态
				IMApplication.getInstance(AlarmsActivity.this).getIMClientManager().alarmManager.setReadState(currentEntity, false);
				listAdapter.notifyDataSetChanged();
				break;
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////Activity life callbacks	
	@Override
	public void onResume()
	{
		// The list and title are refreshed on every return to the screen, covering changes made
		// while another activity was in front.
		super.onResume();
		// 更新UI显示
		listAdapter.notifyDataSetChanged();
		// 根据设置显示BBS项的状态图标
		BbsAlarmUiWrapper wrapper = this.bbsAlarmUIWrapper;
		// A false flag shows the silence icon and a true flag shows the member icon.
		if(!PrefsUtils.getFlag(wrapper.context, "-1"))
			wrapper.statusIconView.setImageResource(R.drawable.bbs_chatting_layout_silence_icon);
		else
			wrapper.statusIconView.setImageResource(R.drawable.bbs_chatting_layout_member_icon);
		refreshUnreadNumOnTitle();
	}
			
	/**
	 * Clears both single-field observers, removes the list observer from alarms.observers when
	 * alarms and the observer are non-null, and unregisters the receiver.
	 */
	@Override
	public void onDestroy()
	{
		// 取消监听网络变化
		IMApplication.getInstance(this).getIMClientManager().messageManager.disconnectObserver = null;
		
		// 取消listView对数据变化的监听
		if(IMApplication.getInstance(this).getIMClientManager().alarmManager.alarms != null
				&& this.listDatasObserver != null)
			IMApplication.getInstance(this).getIMClientManager().alarmManager.alarms.observers.remove(this.listDatasObserver);
		
		// 取消监听本地dbService层数据新新增
		IMApplication.getInstance(this).getIMClientManager().alarmManager.store.observer = null;
		
		// 广播接收器移除
		BroadcastUtils.unregister(this, this.resetGroupAvatarCacheBR);
		
		// super.onDestroy runs last, after all model and broadcast links are cut.
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false keeps Android from showing an options menu for this activity.
		return false;
	}
}
