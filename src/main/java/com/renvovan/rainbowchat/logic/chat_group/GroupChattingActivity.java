package com.renvovan.rainbowchat.logic.chat_group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.ui.ContextUtils;
import app.im.StatusCodes;
import app.alarm.AlarmMessage;
import app.alarm.AlarmMessageHolder;
import app.chat.input.ChatBottomView;
import app.chat.groupcache.ChatCacheEntry;
import app.chat.groupcache.ChatCacheRegistry;
import app.chat.group.send.ForwardingObserverB;
import app.chat.group.send.ForwardingObserverC;
import app.chat.group.send.GroupMessageSender;
import app.chat.ui.message.ChattingAdapterBase;
import app.chat.notify.AvatarTask;
import app.chat.notify.BitmapHolder;
import app.chat.badge.UnreadBadge;
import app.chat.bigfile.BigFileSender;
import app.shortvideo.upload.ShortVideoSender;
import app.chat.recording.VoiceSender;
import app.util2.PrefsUtils;
import personal.enterprise.api.ViewModelFactories;
import app.ui.floatmenu.FloatMenu;
import app.ui.floatmenu.MenuItem;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

/**
 * 群聊天界面（同时用于“世界”聊天，参见 {@link #isWorldChat()}）。
 */
public class GroupChattingActivity extends DataLoadableActivity {
    private static final String TAG = GroupChattingActivity.class.getSimpleName();

    //--------------------------------------------------------------------------------------- 各层UI引用定义 start
    private TextView viewTitle;
    /**
     * 聊天界面最下的虚拟键盘等输入法相关UI在这个类里面
     */
    private ChatBottomView imBottomView;
    /**
     * 聊天消息内容的ListView
     */
    private ListView listView;
    /**
     * 聊天消息内容的ListView的Adapter
     */
    private ChattingListAdapter listAdapter;
    /**
     * Menu code that identifies the copy item when a float menu entry is clicked.
     */
    private final int CONTEXT_MENU_ID_COPY = 1;
    /**
     * 长按消息时浮动菜单显示的坐标点
     */
    private Point floatMenuShowPoint = new Point();

//--------------------------------------------------------------------------------------- 各层UI引用定义 end

    // 本次聊天的群ID
    private String gidFromIntent = null;
    // 本次聊天的群名称
    private String gnameFromIntent = null;

    /**
     * Defaults to showing nicknames until onResume reads the saved per-group preference.
     */
    private boolean isShowUserNick = true;

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    /**
     * 返回按钮
     */
    private View btnBack = null;
    /**
     * 消息内容列表中的未读消息提示小气球的引用
     */
    private UnreadBadge unreadMessageBallonWrapper = null;

    private LinearLayout layoutChattingRoot = null;
    /**
     * 群聊消息集合（数据有变化时会通知观察者刷新UI）
     */
    private ArrayListObservable<Message> chattingDatas = null;
    /**
     * 消息列表中所有数据的Observer对象的引用
     */
    private Observer chattingDatasObserver = null;
    /**
     * 头像读取工具类对象的引用
     */
    private BitmapHolder avatarGetWrapper = null;
    /**
     * 文件状态变化监听器
     */
    private Observer fileStatusChangedObserver = createFileStatusChangedObserver();

    public GroupChattingActivity() {
    }

    private Observer createFileStatusChangedObserver() {
        return new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                listAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * 退出群聊界面时的处理方法
     */
    private void deInitToGroup(String inUserUid) {
        IMApplication app = IMApplication.getInstance(GroupChattingActivity.this);
        // This fetches the list again by the same gid so the observer added in initToGroup is
        // removed from the same provider list. If the provider returns null, nothing is removed.
        chattingDatas = app.getIMClientManager().groupChatStore.getMessageList(this, inUserUid);
        if (chattingDatas != null) {
            if (chattingDatasObserver != null)
                chattingDatas.observers.remove(chattingDatasObserver);
        }
    }

    private void hintForProhibit() {
        WidgetUtils.showShortToast(this, $$(R.string.bbs_send_message_prohibit_hint), WidgetUtils.ToastType.INFO);
    }

    //--------------------------------------------------------------------------------------- 生命周期相关 start
    @Override
    public int getLayoutId() {
        return R.layout.groupchat_chatting_list_view_new;
    }

    @Override
    public void initDataFromIntent() {
        // 群ID和群名称从Intent中传入
        Intent data = getIntent();
        ArrayList d = new ArrayList();
        d.add(data.getSerializableExtra("__gid__"));
        d.add(data.getSerializableExtra("__gname__"));
        // Both extras are cast to String. A missing extra leaves the field null.
        gidFromIntent = (String) d.get(0);
        gnameFromIntent = (String) d.get(1);

    }

    @Override
    public void initView() {
        super.initView();

        setRightImage(R.mipmap.icon_right_more);
        findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String groupId = gidFromIntent;
                ARouter.getInstance().build("/message/GroupChatSettingActivity")
                        .withString("groupId", groupId)
                        .navigation();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        /* 标题栏 **/
        {
            viewTitle = findViewById(R.id.tv_title);
            viewTitle.setText("群聊");
            btnBack = findViewById(R.id.ll_back);
        }

        // 初始化头像读取工具
        avatarGetWrapper = new BitmapHolder(GroupChattingActivity.this);
        RosterElementEntity u = IMApplication.getInstance(avatarGetWrapper.context).getIMClientManager().rosterElement;
        if (u != null) {
            String avatarUid = u.getUser_uid();
            // 加载本地用户的头像
            new AvatarTask(avatarGetWrapper, (Activity) avatarGetWrapper.context, avatarUid, null, true, 139, 139).load();
        }

        listView = findViewById(R.id.multi_chatting_list_view_listView);

        // 初始化消息内容相关UI引用与各种事件监听器
        initListViewAndAdapter();

        // 本界面最外层的布局
        layoutChattingRoot = findViewById(R.id.multi_chatting_list_view_rootLL);

        // 初始化聊天的输入法聊天界面UI
        initChatFunctionsUI();

        // This must run after initListViewAndAdapter, because it binds data to listAdapter and
        // registers an observer that uses it.
        initToGroup();

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "RainbowChat:My Lock GroupChattingAc");

        // Messages come from the in-memory provider, so no data load runs on create. queryData and
        // refreshToView do nothing.
        setLoadDataOnCreate(false);
    }

    @Override
    public DataFromServer queryData(String... params) {
        return null;
    }

    @Override
    public void refreshToView(Object data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将事务交给输入法UI上处理
        imBottomView.handleActivityResult(requestCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The per-group preference is read on every resume. The list is redrawn only when the
        // value actually changed, so names appear or hide at once.
        boolean nxt = PrefsUtils.getFlagInternal(this, gidFromIntent);
        if (isShowUserNick != nxt) {
            isShowUserNick = nxt;
            listAdapter.notifyDataSetChanged();
        }

        // Marks this group as the one on screen. onPause sets it back to null.
        IMApplication.getInstance(this).getIMClientManager().currentFrontGroupChattingId = gidFromIntent;
        // 启用文件状态变化监听器
        IMApplication.getInstance(this).getBigFileUploadManager().observer = this.fileStatusChangedObserver;

        // Each onResume acquires the wake lock once and each onPause releases it once, keeping the
        // two calls balanced. The full wake lock keeps the screen on only while this chat is in
        // front.
        wakeLock.acquire();

        if (isWorldChat()) {
            // 将世界聊天的提醒数清零并通知观察者
            AlarmMessageHolder notificationForWorldChatHelper = IMApplication.getInstance(this).getIMClientManager().alarmManager.worldChatAlarmHolder;
            AlarmMessage alarmMessage = notificationForWorldChatHelper.alarmMessage;
            if (alarmMessage != null) {
                // World chat unread count is reset to "0". Its observer is called directly with a
                // null Observable, so it must rely only on the message argument.
                alarmMessage.flagNum = "0";
                Observer observer = notificationForWorldChatHelper.observer;
                if (observer != null)
                    observer.update(null, alarmMessage);
            }
        } else {
            IMApplication.getInstance(this).getIMClientManager().alarmManager.updateUnreadCount(9, gidFromIntent, 0, true);
            // Uses the locally cached group info. If the group is missing, the title keeps the
            // name passed in the Intent.
            GroupEntity g = IMApplication.getInstance(this).getIMClientManager().groupListCache.findGroup(this.gidFromIntent);
            if (g != null) {
                gnameFromIntent = g.getG_name();
                refreshTitle();
            }
        }

        // Always redraws on resume so message status changes made while paused appear.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 每次本界面不可见时（比如按了Home键、或在本界面退出等）的处理方法
     */
    @Override
    public void onPause() {
        super.onPause();
        IMApplication.getInstance(this).getIMClientManager().currentFrontGroupChattingId = null;
        listAdapter.stopPlaying();

        // 释放文件状态变化监听器
        if (IMApplication.getInstance(this).getBigFileUploadManager().observer == this.fileStatusChangedObserver)
            IMApplication.getInstance(this).getBigFileUploadManager().observer = null;

        // Released here to match the acquire in onResume.
        wakeLock.release();
    }


    /**
     * 退出本界面时的事务处理方法
     */
    @Override
    public void onDestroy() {
        // The local avatar bitmap is recycled only when it exists and is not recycled already, so
        // recycling never happens twice.
        if (avatarGetWrapper.bitmap != null && !avatarGetWrapper.bitmap.isRecycled()) {
            avatarGetWrapper.bitmap.recycle();
        }

        if (listAdapter != null) {
            listAdapter.release();
        }

        // 退出群聊界面时的处理方法
        deInitToGroup(gidFromIntent);

        // The registry is created lazily on first use.
        if (ChatCacheRegistry.instance == null) {
            ChatCacheRegistry.instance = new ChatCacheRegistry();
        }
        ChatCacheRegistry registry = ChatCacheRegistry.instance;
        // An existing cache entry for this gid is kept. A new one is created only when none
        // exists.
        if (registry.entries.get(gidFromIntent) == null) {
            ChatCacheEntry entry = new ChatCacheEntry("群" + gidFromIntent);
            registry.entries.put(gidFromIntent, entry);
        }

        super.onDestroy();
    }

    /**
     * 将标题栏上的文字刷新为最新的群名称
     */
    private void refreshTitle() {
        if (gnameFromIntent != null)
            viewTitle.setText(gnameFromIntent);
    }

    //--------------------------------------------------------------------------------------- 生命周期相关 end

//--------------------------------------------------------------------------------------- 列表数据相关 start

    /**
     * listview的adapter内部类.
     */
    public class ChattingListAdapter extends ChattingAdapterBase {
        /**
         * 群成员信息（key为用户uid），用于显示群成员的昵称
         */
        public Map<String, GroupMemberEntity> memberMap;

        public ChattingListAdapter(Activity context, ListView rootListView) {
            super(context, rootListView, null, false, true);
        }

        @Override
        public ArrayListObservable<Message> getChattingDatas() {
            return chattingDatas;
        }

        /**
         * 获得消息发送者要显示的名字：若群成员信息中有昵称则显示昵称，否则显示原名。
         *
         * @param fid      消息发送者的uid
         * @param fOriName 原名
         * @return 要显示的名字
         */
        @Override
        public String getShowName(String fid, String fOriName) {
            String ret = fOriName;

            if (this.memberMap != null) {
                GroupMemberEntity member = memberMap.get(fid);
                // A nickname is used only when it is non-empty. Otherwise the original name passed
                // in is returned.
                if (member != null && !TextUtils.isEmpty(member.getNickname())) {
                    return member.getNickname();
                }
            }

            return ret;
        }

        @Override
        public boolean isShowNickname() {
            return isShowUserNick;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the data get view type -1 instead of reaching the base class.
            return isPositionValid(position) ? super.getItemViewType(position) : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return isPositionValid(position) ? super.getView(position, convertView, parent) : null;
        }

        @Override
        public void onListScrolledToBottom() {
            if (unreadMessageBallonWrapper != null) {
                unreadMessageBallonWrapper.showCount(0);
            }
        }

        @Override
        public void resendMessage(Message msg) {
            Activity context = (Activity) this.context;
            String gid = GroupChattingActivity.this.gidFromIntent;
            // Only outgoing messages can be resent. A null message or an incoming one shows an
            // alert instead.
            if (msg != null && msg.isOutgoing()) {
                switch (msg.getMsgType()) {
                    case 0: {
                        GroupMessageSender.sendText(context, gid, msg.getText(), null);
                        break;
                    }
                    case 1: {
                        String imageLocalFileName = msg.getText();
                        PreviewAndSendActivity.doSendLogic(context, gid, StatusCodes.TWO, imageLocalFileName);
                        break;
                    }
                    case 2: {
                        String voiceLocalFileName = msg.getText();
                        VoiceSender.sendVoiceMessage(context, gid, StatusCodes.TWO, voiceLocalFileName);
                        break;
                    }
                    case 5: {
                        // For types 5 and 6, getTextObject must hold a FileMeta. Its path and MD5
                        // are passed on to the uploader.
                        FileMeta bigFile = (FileMeta) msg.getTextObject();
                        String filePath = bigFile.getFilePath();
                        String fileMd5 = bigFile.getFileMd5();
                        BigFileSender.sendBigFile(context, gid, null, StatusCodes.TWO, filePath, fileMd5);
                        break;
                    }
                    case 6: {
                        FileMeta bigFile = (FileMeta) msg.getTextObject();
                        String filePath = bigFile.getFilePath();
                        String fileMd5 = bigFile.getFileMd5();
                        ShortVideoSender.send(context, gid, null, StatusCodes.TWO, filePath, fileMd5);
                        break;
                    }
                    case 7: {
                        ContactMeta bigFile = (ContactMeta) msg.getTextObject();
                        GroupMessageSender.sendContactCard(context, gid, bigFile, null);
                        break;
                    }
                    case 8: {
                        LocationMeta bigFile = (LocationMeta) msg.getTextObject();
                        GroupMessageSender.sendLocation(context, gid, bigFile, null);
                        break;
                    }
                    // Types not listed above are not resent. An alert names the unsupported type.
                    default: {
                        WidgetUtils.showAlertDialog(context,
                                context.getResources().getString(R.string.general_prompt),
                                new StringBuilder("暂时不支持重发类型为")
                                        .append(msg.getMsgType())
                                        .append("的消息！").toString());
                    }
                }
            } else {
                WidgetUtils.showAlertDialog(context,
                        context.getResources().getString(R.string.general_prompt),
                        "数据不完整，无法进行消息重发！");
            }
        }

        @Override
        public void onSendResult(int cmd, boolean ok, String fileMd5, String cfxPath) {
            // Failed uploads and commands other than 1 or 2 send nothing.
            if (ok) {
                if (cmd == 1) {
                    GroupMessageSender.sendGroupMessage((Activity) context, GroupChattingActivity.this.gidFromIntent, 1, fileMd5, cfxPath, new ForwardingObserverB(null));
                } else if (cmd == 2) {
                    GroupMessageSender.sendGroupMessage((Activity) context, GroupChattingActivity.this.gidFromIntent, 2, fileMd5, cfxPath, new ForwardingObserverC(null));
                }
            }
        }

        public final boolean isPositionValid(int p) {
            // Valid positions run from 0 to size minus 1. With 0 messages no position is valid,
            // and with 5 messages only 0 to 4 are.
            return getChattingDatas() != null && p >= 0 && p <= this.getChattingDatas().dataList.size() - 1;
        }
    }

//--------------------------------------------------------------------------------------- 列表数据相关 end

//--------------------------------------------------------------------------------------- IM有关优化内容 start

    /**
     * 将聊天消息列表相关的ui（列表，列表的adapter，未读小气球等）进行初始化的方法.
     */
    private void initListViewAndAdapter() {
        // An empty list gives the adapter non-null data. initToGroup later replaces it with the
        // provider's list.
        if (chattingDatas == null)
            chattingDatas = new ArrayListObservable<Message>();

        // 列表中有未读消息提示气球的引用（点它就会回到列表底部）
        unreadMessageBallonWrapper = new UnreadBadge(this, R.id.multi_chatting_list_view_unreadBallonBtn) {
            @Override
            public void onBadgeClick() {
                if (listAdapter != null)
                    listAdapter.scrollToBottom();
            }
        };

        // 为收到的聊天消息内容列表注册adapter
        listAdapter = new ChattingListAdapter(this, listView);

        listView.setAdapter(listAdapter);
    }

    /**
     * 初始化聊天输入法功能
     */
    private void initChatFunctionsUI() {
        Objects.requireNonNull(imBottomView = new ChatBottomView(mContext,
                findViewById(R.id.view_botton),
                gidFromIntent,
                null,
                StatusCodes.TWO));
    }

    /**
     * 初始化聊天输入法功能监听器
     */
    private void initChatFunctionsLisnter() {
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        ContextUtils.hideSoftInput(GroupChattingActivity.this, imBottomView.inputEditText);
                        break;
                }
                // Returning false hides the keyboard but still lets the list scroll and handle
                // clicks.
                return false;
            }
        });
    }

    /**
     * true表示是“世界”IM，否则是“群”IM
     */
    private boolean isWorldChat() {
        return GroupEntity.isWorldChat(gidFromIntent);
    }

    /**
     * 从服务端加载群成员列表（用于显示群成员昵称）.
     */
    private void initGroupMembers() {
        Thread initGroupMembersThread = new Thread() {
            @Override
            public void run() {
                // 加载群里面的用户信息
                DataFromServer dfs = ViewModelFactories.queryGroupMembers(gidFromIntent);
                // A failed or null response leaves memberMap as it was, so names fall back to
                // original names.
                if (dfs != null && dfs.isSuccess()) {
                    List<GroupMemberEntity> grouMembers = ViewModelFactories.parseGroupMembers(dfs.getReturnValue().toString());
                    // The map is built and assigned on the UI thread, so the adapter never reads
                    // it while it is being filled. If a uid appears twice, the later member
                    // replaces the earlier one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, GroupMemberEntity> memberMap = new HashMap<String, GroupMemberEntity>();
                            // A null member list still installs an empty map and refreshes the
                            // list.
                            if (grouMembers != null) {
                                for (GroupMemberEntity member : grouMembers) {
                                    memberMap.put(member.getUser_uid(), member);
                                }
                            }
                            listAdapter.memberMap = memberMap;
                            listAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        initGroupMembersThread.start();
    }


    /**
     * 初始化群聊消息数据及其观察者
     */
    private void initToGroup() {
        chattingDatasObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // Any change refreshes the list. A null data argument stops here, with no
                // scrolling and no badge change.
                listAdapter.notifyDataSetChanged();
                // 如果是发出的消息，则滚动到列表底部
                if (data != null)
                {
                    ArrayListObservable.UpdateDataToObserver arg = (ArrayListObservable.UpdateDataToObserver) data;
                    Object element = arg.extraData;
                    // Our own outgoing messages always jump to the bottom. Incoming ones scroll
                    // only if the list was already at the bottom. Otherwise, each add event raises
                    // the unread badge by 1, so three arrivals while scrolled up show 3.
                    if (element != null && ((Message) element).isOutgoing()) {
                        if (listAdapter != null) {
                            listAdapter.scrollToBottom();
                        }
                    } else {
                        if (!listAdapter.atBottom) {
                            // 聊天列表未在底部时，若有新消息进来则刷新未读数
                            ArrayListObservable.UpdateTypeToObserver type = arg.updateType;
                            if (type == ArrayListObservable.UpdateTypeToObserver.add) {
                                if (unreadMessageBallonWrapper != null) {
                                    unreadMessageBallonWrapper.addCount(1);
                                }
                            }
                        } else {
                            if (listAdapter != null) {
                                listAdapter.scrollToBottom();
                            }
                        }
                    }
                }
            }
        };

        // 监听器真正生效的地方
        IMApplication app = IMApplication.getInstance(GroupChattingActivity.this);
        chattingDatas = app.getIMClientManager().groupChatStore.getMessageList(this, gidFromIntent);
        // The provider's message list keeps this observer until deInitToGroup removes it in
        // onDestroy. Until then, every change to the group's messages refreshes this screen.
        chattingDatas.observers.add(chattingDatasObserver);

        // 消息列表要显示内容的引用真正生效的地方
        listAdapter.messages = chattingDatas.dataList;
        listAdapter.notifyDataSetChanged();

        listAdapter.notifyDataSetChanged();
        listAdapter.scrollToBottom();

        // 加载群里面的用户信息
        initGroupMembers();

    }

//--------------------------------------------------------------------------------------- IM有关优化内容 end

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        /**touch即可获得浮动菜单弹出时的坐标点*/
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            floatMenuShowPoint.x = (int) event.getRawX();
            floatMenuShowPoint.y = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initListeners() {
        // 返回按钮监听器的设置
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });

        initChatFunctionsLisnter();
        // 列表长按事件的UI处理和事件注册
        listView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                           int i, long l) {
                if (listAdapter.canOpenMenu(i)) {
                    final Message message = listAdapter.messages.get(i);
                    if (message != null) {

                        final List<MenuItem> items = new ArrayList<>();
                        // Messages of type 90 get no menu at all. All other types offer only copy,
                        // which copies getText().
                        if (message.getMsgType() != 90) {
                            MenuItem copyItem = new MenuItem();
                            copyItem.title = "复制内容";
                            copyItem.code = CONTEXT_MENU_ID_COPY;
                            items.add(copyItem);

                            final FloatMenu floatMenu = new FloatMenu(GroupChattingActivity.this);
                            floatMenu.setItems(items);
                            floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    MenuItem mi = items.get(position);
                                    if (mi != null) {
                                        if (mi.code == CONTEXT_MENU_ID_COPY) {
                                            ContextUtils.copyText(GroupChattingActivity.this, message.getText());
                                            WidgetUtils.showShortToast(GroupChattingActivity.this, "复制成功", WidgetUtils.ToastType.OK);
                                        }
                                    }
                                }
                            });
                            floatMenu.showAtPoint(floatMenuShowPoint);
                        }
                    }
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }


}
