package com.renvovan.rainbowchat.logic.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.util.StringUtils;
import app.ui.dialog.CustomAlertDialog;
import core.gui.android.widget.hint.NetConnectionFaildHintWrapper;
import app.ui.list.AlarmListAdapter;
import app.main.presenter.MainPresenter;
import personal.enterprise.api.ViewModelFactories;
import app.ui.floatmenu.FloatMenu;
import app.ui.floatmenu.MenuItem;
import alarm.manager.AlarmManager;
import app.alarm.AlarmMessage;
import app.util2.BroadcastUtils;
import app.util2.NavigationUtils;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableFragment;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Alarm list screen that shows the shared alarm collection, keeps the unread count in the activity
 * title, and offers a long-press menu for pin, read state and delete.
 */
public class AlarmsFragment<VM extends MainPresenter> extends DataLoadableFragment<VM> {
    private static final String TAG = AlarmsFragment.class.getSimpleName();

    /**
     * These codes are case labels in the menu switch and must stay distinct from each other.
     */
    private final int CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW = 1;
    private final int CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW = 2;
    private final int CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW = 3;
    private final int CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW = 4;
    private final int CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW = 5;


    private ListView listView;
    private AlarmListAdapter listAdapter;

    /**
     * A single Point is reused and overwritten on every touch-down.
     */
    private Point floatMenuShowPoint_forListView = new Point();
    private Observer listDatasObserver = null; // 消息数据时时观察者（目的是为了监听集合改变时，能时时刷新到主界面）

    private LinearLayout llNoAlarms = null;
    // 弱网（连接中）、退出的提示视图封装类对象
    private NetConnectionFaildHintWrapper netConnectionFaildHintWrapper = null;

    /**
     * Stays -1 until the first long press on a selectable item.
     */
    private int currentPositionIndex = -1;
    @Override
    public void initData(){}
    @Override
    public void initView() {}
    @Override
    public DataFromServer queryData(String... strings) {return null;}
    @Override
    public void refreshToView(Object o) {}

    public AlarmsFragment(){
    }
    /**
     * Registers the list observer on the shared alarm collection, then builds the ListView and its
     * adapter.
     */
    private void _initListView() {
        //====================================================================  消息观察者（监听集合改变时，能时时刷新到主界面）
        listDatasObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                //-- 更新主界面
                listAdapter.notifyDataSetChanged();

                //-- 顺带将未读消息数变化也刷新掉
                refreshUnreadNumOnTitle();
            }
        };
        // 注册好观察者（关于时时刷新listview内容的）
        IMApplication.getInstance(mContext).getIMClientManager().alarmManager.alarms.observers.add(listDatasObserver);
        //====================================================================

        //-- 实例化用来显示会话的listView
        listView = (ListView) findViewById(R.id.main_alarms_list_listView);

        //-- 初始化listView的适配器
        listAdapter = new AlarmListAdapter(mContext, llNoAlarms, listView);

        //-- 设置用于显示会话项目的适配器
        listView.setAdapter(listAdapter);

        //-- 调用一次，目的是为了当listView中没有任何项时，显示一个"无任何项目"的提示view
        listAdapter.notifyDataSetChanged();
    }

    private void _initOtherUI() {
        //-- 初始化弱网（连接中）、退出的提示视图封装类对象
        netConnectionFaildHintWrapper = new NetConnectionFaildHintWrapper(mContext);

        // 设置通知：网络连接中断情况下的观察者。一旦连接中断，主界面上就能时时提示用户了
        Observer netConnectionObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // The wrapper is checked because the observer can outlive the field's assignment
                // order.
                if (netConnectionFaildHintWrapper != null)
                    netConnectionFaildHintWrapper.show();
            }
        };
        // The connection manager holds a single observer field, so this assignment replaces any
        // observer set earlier. onDestroy clears it again.
        IMApplication.getInstance(mContext).getIMClientManager().messageManager.disconnectObserver = netConnectionObserver;
    }


    private void refreshUnreadNumOnTitle() {
        // The title is only touched while the fragment is attached, because getString needs an
        // attached context. Any exception is printed, so an observer callback never throws.
        try {
            // 同一时刻fragment没有被销毁才执行标题更新
            if (isAdded()) {
                // 设置界面标题（含显示未读消息数）
                String title = getString(R.string.portal_activity_news);

                // 标题栏上未读数的刷新
                int unreadSessionCount = IMApplication.getInstance(mContext).getIMClientManager().alarmManager.getUnreadCount();

                // With 3 unread the title becomes the base title plus " (3)". Zero or a negative
                // count shows the base title alone.
                if (unreadSessionCount > 0) {
                    String unreadCount = " (" + unreadSessionCount + ")";

                    title += unreadCount;

                    // 修改当前Activity的标题（还显示有未读消息数）
                    mContext.setTitle(title);
                } else {
                    // 修改当前Activity的标题（普通情况）
                    mContext.setTitle(title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver resetGroupAvatarCacheBR = null;

    /**
     * Registers the receiver through BroadcastUtils. onDestroy unregisters it only on its
     * non-finishing path.
     */
    public void _initBroadCastReciever() {
        // 注册群头像缓存重置的广播
        resetGroupAvatarCacheBR = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String gidOfResetNeeded = intent.getStringExtra("gid");
                ViewModelFactories.log(TAG, "【首页\"消息\"-收到重置群聊" + gidOfResetNeeded + "头像缓存的广播！】");
                // The group id is only logged. The whole list is redrawn rather than a single row.
                listAdapter.notifyDataSetChanged();
            }
        };
        BroadcastUtils.register(mContext, resetGroupAvatarCacheBR);
    }

    /**
     * 本类在IM框架使用上的额外初始化工作方法。
     */
    public void _initExtraDatas() {
        AlarmManager alarmManager = IMApplication.getInstance(mContext).getIMClientManager().alarmManager;

        alarmManager.loadHistoryOnce();
    }


    /**
     * 本方法用于为长按时弹出列表项的菜单项准备数据
     *
     * @param itemStores 存放菜单项的集合
     * @param alarmMessage 用户长按的会话项对应的数据
     */
    public void addContextMenuItems_forListView(ArrayList<MenuItem> itemStores, AlarmMessage alarmMessage) {
        if (itemStores == null) return;
        int messageType = alarmMessage.messageType;
        // Only types 9, 4 and 8 get the pin and read-state entries. Every other type gets only the
        // delete entry.
        if (messageType == 9
                || messageType == 4
                || messageType == 8) {
            // The choice between unpin and pin follows alarmMessage.read, not a separate pinned
            // flag.
            if (alarmMessage.read) {
                // 显示“取消置顶”项
                MenuItem dci_alwaysTop_item = new MenuItem();
                dci_alwaysTop_item.title = "取消置顶";
                dci_alwaysTop_item.iconRes = R.drawable.main_alarms_menu_item_uptop_ico;
                dci_alwaysTop_item.code = CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW;
                itemStores.add(dci_alwaysTop_item);
            }
            else {
                // 显示“置顶聊天”项
                MenuItem dci_alwaysTop_item = new MenuItem();
                dci_alwaysTop_item.title = "置顶聊天";
                dci_alwaysTop_item.iconRes = R.drawable.main_alarms_menu_item_top_ico;
                dci_alwaysTop_item.code = CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW;
                itemStores.add(dci_alwaysTop_item);
            }
            //-- 未读数>0时：显示将会话设置为已读的菜单项
            if (StringUtils.getInt(alarmMessage.flagNum, 0) > 0) {
                MenuItem dci_readstate_item = new MenuItem();
                dci_readstate_item.title = "设为已读";
                dci_readstate_item.iconRes = R.drawable.main_alarms_menu_item_read_ico;
                dci_readstate_item.code = CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW;
                itemStores.add(dci_readstate_item);
            }
            //-- 其它情况：显示将会话设置为未读的菜单项
            else {
                MenuItem dci_readstate_item = new MenuItem();
                dci_readstate_item.title = "设为未读";
                dci_readstate_item.iconRes = R.drawable.main_alarms_menu_item_unread_ico;
                dci_readstate_item.code = CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW;
                itemStores.add(dci_readstate_item);
            }
        }

        // Delete is always appended last, so the menu never comes up empty for a message.
        MenuItem dci_del_item = new MenuItem();
        dci_del_item.title = this.getString(R.string.general_delete);
        dci_del_item.iconRes = R.drawable.main_alarms_menu_item_del_ico;
        dci_del_item.code = CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW;
        itemStores.add(dci_del_item);
    }


    private final int FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON = 1;
    private final int FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON = 2;




    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    //返回当前点击事件的坐标，为浮动菜单显示的坐标点做准备
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            floatMenuShowPoint_forListView.x = (int) ev.getRawX();
            floatMenuShowPoint_forListView.y = (int) ev.getRawY();
        }
        return true;
    }

    public void fireContextMenuItemSelected_forListView(MenuItem item) {
        // The index is the one the long-click handler recorded just before showing the menu. The
        // message is read from the manager's list rather than the adapter's.
        AlarmMessage alarmMessage = IMApplication.getInstance(mContext).getIMClientManager().alarmManager.alarms.dataList.get(currentPositionIndex);
        switch (item.code) {
            //-- 设为已读
            case CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW: {
                IMApplication.getInstance(mContext).getIMClientManager().alarmManager.setReadState(alarmMessage, true);
                listAdapter.notifyDataSetChanged();
                break;
            }
            //-- 设为未读
            case CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW: {
                IMApplication.getInstance(mContext).getIMClientManager().alarmManager.setReadState(alarmMessage, false);
                listAdapter.notifyDataSetChanged();
                break;
            }
            //-- 置顶
            case CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW: {
                IMApplication.getInstance(mContext).getIMClientManager().alarmManager.setAlwaysTop(mContext, true, alarmMessage);
                listAdapter.notifyDataSetChanged();
                break;
            }
            //-- 取消置顶
            case CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW: {
                IMApplication.getInstance(mContext).getIMClientManager().alarmManager.setAlwaysTop(mContext, false, alarmMessage);
                listAdapter.notifyDataSetChanged();
                break;
            }
            //-- 删除
            case CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW: {
                // 正式开始删除item
                if (alarmMessage != null) {
                    // Types 6 and 7 cannot be deleted. The toast and break return before any
                    // confirmation dialog is built.
                    boolean isAlarm4SystemDefined = alarmMessage.messageType == 6 || alarmMessage.messageType == 7;
                    if (isAlarm4SystemDefined) {
                        WidgetUtils.showShortToast(mContext, getString(R.string.main_alarms_list_view_cant_delete_systemdefine), WidgetUtils.ToastType.INFO);
                        break;
                    }
                }

                //====================================== 弹出确认窗口
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                // 设置对话框标题
                builder.params.title = this.getString(R.string.general_are_u_sure);
                // 设置对话框显示的内容
                builder.params.message = this.getString(R.string.main_alarms_list_view_delete_item_hint);

                // 确认按钮
                builder.setPositiveButton(this.getString(R.string.general_ok),
                        // 为按钮绑定点击监听器
                        new DialogInterface.OnClickListener() {
                            // 重写OnClickListener接口中的onClick方法（dialog-待操作的对话框，which-用户执行操作的按钮）

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 删除该消息项
                                IMApplication.getInstance(mContext).getIMClientManager().alarmManager.removeAlarm(mContext, currentPositionIndex, true);
                            }
                        });
                // 取消按钮
                builder.setNegativeButtonText(this.getString(R.string.general_cancel), null);

                // 创建对话框
                builder.show2();

                // show2 returns at once, so this break runs before the user answers. Removal
                // happens later in the positive-button callback, using currentPositionIndex as it
                // stands at that moment.
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_alarms_list_view_new;
    }

    @Override
    public void initListeners() {
        //===============
        // 设置列表项目"长按时"事件的监听器
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions the adapter reports as not selectable get no menu. The long press is
                // still consumed.
                if (listAdapter.isSelectable(position)) {
                    currentPositionIndex = position;
                    // 标记列表项目的状态
                    listAdapter.selectedPosition = position;

                    AlarmMessage alarmMessage = listAdapter.items.get(currentPositionIndex);

                    ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

                    addContextMenuItems_forListView(menuItems, alarmMessage);

                    FloatMenu floatMenu = new FloatMenu(mContext);
                    floatMenu.setItems(menuItems);
                    floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                        @Override
                        public void onItemClick(View item, int pos) {
                            // The menu list built for this press is indexed by the clicked
                            // position, so its order must match the order of the items given to
                            // setItems.
                            final MenuItem selectedItem = menuItems.get(pos);
                            if (selectedItem != null)
                                fireContextMenuItemSelected_forListView(selectedItem);
                        }
                    });

                    floatMenu.showAtPoint(floatMenuShowPoint_forListView);
                }

                // Returning true consumes the long press, so the item-click listener does not also
                // fire for it.
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The message is marked read before navigating, so the list redrawn after
                // navigation already shows it as read.
                AlarmMessage alarmMessage= (AlarmMessage) listAdapter.getItem(position);
                IMApplication.getInstance(mContext).getIMClientManager().alarmManager.setReadState(alarmMessage, true);

                NavigationUtils.onSessionItemClick(listAdapter, position, mViewModel);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext.setTitle(R.string.portal_activity_news);

        llNoAlarms = (LinearLayout) findViewById(R.id.main_alarms_list_noAlarmsLL);

        // llNoAlarms must already be found because the adapter is built with it. The list observer
        // is registered before history loading, so a change notification raised while loading
        // reaches the adapter.
        _initListView();
        _initExtraDatas();
        _initOtherUI();
        _initBroadCastReciever();
    }

    /**
     * 外部可调用此方法以触发本页面的刷新显示.
     */
    public void notifyDataSet() {
        // The null check allows callers to trigger this before initViews has created the adapter.
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    /**
     * 回收相关资源（仅在所属Activity未处于结束中时进行）。
     */
    @Override
    public void onDestroy() {
        // Listener and receiver cleanup runs only when the host activity still exists and is not
        // finishing. Both paths call super.onDestroy exactly once.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // 非常重要：destory前，取消网络连接断开的事件监听器
            IMApplication.getInstance(getActivity()).getIMClientManager().messageManager.disconnectObserver = null;

            // 非常重要：destory前，移除消息（列表）的observer
            ArrayListObservable<AlarmMessage> alarms = IMApplication.getInstance(getActivity()).getIMClientManager().alarmManager.alarms;
            if (alarms != null && listDatasObserver != null) {
                // Removing the observer stops collection changes from calling notifyDataSetChanged
                // on this fragment's adapter after it is destroyed.
                alarms.observers.remove(listDatasObserver);
            }
            IMApplication.getInstance(getActivity()).getIMClientManager().alarmManager.store.observer = null;

            // 注销群头像缓存重置的广播
            BroadcastUtils.unregister(getActivity(), resetGroupAvatarCacheBR);

            super.onDestroy();
            return;
        }

        super.onDestroy();
    }


    @Override
    public void onResume() {
        // Redrawing on resume picks up list and unread-count changes made while the fragment was
        // not in front.
        super.onResume();

        //-- 刷新列表显示
        listAdapter.notifyDataSetChanged();
        refreshUnreadNumOnTitle();
    }

}
