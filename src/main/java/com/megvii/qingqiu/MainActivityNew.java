package com.megvii.qingqiu;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.util.FragmentSwitcher;
import app.util.log.Logger2;
import app.util.UiUtils;
import app.di.ListItemStyle;
import app.di.NewPushMessageTask;
import app.di.ScanGroupQrcodeTask;
import app.di.OperationResultCallback;
import app.group.member.GroupMemberService;
import app.ui.common.OnViewItemClickListener;
import app.ui.dialog2.MessageDialog;
import app.device.AppConstants;
import app.device.badge.IconBadgeManager;
import app.prefs.PrefsHelper;
import app.api.AppUtils;
import app.im.ImSessionManager;
import app.update.VersionUpdater;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import app.util.event.EventManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.IMToken;
import com.megvii.common.data.User;
import com.megvii.common.data.message.MessageList;
import com.megvii.message.view.MessageFragmentNew;
import com.megvii.modcom.version.bean.VersionInfo;
import com.umeng.umcrash.UMCrash;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

/**
 * App入口
 */
@Route(path = "/main/MainActivity")
public class MainActivityNew extends BaseMVVMActivity<GroupMemberService> implements OnViewItemClickListener {


    private FragmentSwitcher fragmentUtil;
    /**
     * Created lazily in sendNotification.
     */
    private IconBadgeManager iconBadgeNumManager;//系统未读的logo显示
    /**
     * Unread count pushed over the bus; zero means no pushed count and the API count is used.
     */
    public int chatMsgCount = 0;

    private RecyclerView rv_menu;
    private MainMenuAdapter adapter;
    private FrameLayout fl_content;

    private Fragment homeFragment;// 首页
    private Fragment serverFragment;// 服务
    private Fragment messageFragment;// 消息
    private Fragment circleFragment;
    private Fragment userFragment;

    private List<Fragment> fragments;

    private void getIMUserInfo() {
        // A logout released the IM client; it is set up again for this sign-in (no-op otherwise).
        IMApplication.getInstance(mContext).getIMClientManager().initialize();
        mViewModel.getIMUserInfo(new SuccessCallback() {
            @Override
            public void onSuccess(Object imUserToken) {
                // IM ids are copied onto the shared user first, then the IM session and login info
                // are built from them.
                IMToken tokenInfo = (IMToken) imUserToken;
                Logger2.log("getIMUserInfo token 获取成功", 4);
                User user = AppData.getInstance().getUser();
                user.imUserId = tokenInfo.imUserId;
                user.imToken = tokenInfo.imToken;
                // im相关
                ImSessionManager imClientManager = IMApplication.getInstance(mContext).getIMClientManager();
                String nickName = user.getNickName();
                String imUserId = user.imUserId;
                String imToken = user.imToken;
                imClientManager.rosterElement = new RosterElementEntity();
                imClientManager.rosterElement.setUser_uid(imUserId);
                imClientManager.rosterElement.setToken(imToken);
                imClientManager.rosterElement.setNickname(nickName);
                ClientCoreSDK.getInstance().currentLoginInfo = new PLoginInfo(imUserId, imToken);
                // Posted last so subscribers see currentUserInfo and loginInfo already filled in.
                EventManager.getInstance().post("message_login_im_server", imUserToken);
            }
        });
    }

    /**
     * Bus values may arrive off the main thread; the stored count is merged with API counts in
     * showChatMsgNum.
     */
    private Consumer<Integer> newMsgCountConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {
            chatMsgCount = integer;
            showChatMsgNum();
        }
    };


    private Consumer<String> scanGroupQrcode = new ScanGroupQrcodeHandler();

    /**
     * Receives scanned group QR texts from the bus and handles them on the main thread.
     */
    public class ScanGroupQrcodeHandler implements Consumer<String> {
        public final MainActivityNew mainActivity = MainActivityNew.this;

        @Override
        public void accept(String s) throws Exception {
            runOnUiThread(new ScanGroupQrcodeTask(this, s));
        }
    }


    private Consumer<String> newPushMessage = new NewPushMessageHandler();

    /**
     * Receives push arrivals from the bus and handles them on the main thread.
     */
    public class NewPushMessageHandler implements Consumer<String> {
        public final MainActivityNew mainActivity = MainActivityNew.this;

        @Override
        public void accept(String content) throws Exception {
            runOnUiThread(new NewPushMessageTask(this, content));
        }
    }


    private Consumer<Object> userLogoutConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object o) {
            // Dialog and logout touch the UI, so they are posted to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showMessage(mContext, "您的账号已在其它设备登录");
                    AppUtils.logout(mContext, mViewModel);
                }
            });
        }
    };


    private void listenerMessageList() {
        AppData.getInstance().getMessageListLiveData().observe(this, new Observer<MessageList>() {
            // The position field of menu item 3 holds its badge count, taken from tag-1 messages;
            // item 2 is refreshed in showChatMsgNum.
            @Override
            public void onChanged(MessageList messageList) {
                ((ListItemStyle) adapter.getItem(3)).position = messageList.getTagMessageCount(1);
                showChatMsgNum();
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 发送带角标数量的通知
     */
    private void sendNotification() {
        if (iconBadgeNumManager == null) {
            iconBadgeNumManager = new IconBadgeManager();
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            String channelId = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("test", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
                channelId = channel.getId();
            }
            try {
                Notification notification = new NotificationCompat.Builder(mContext, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle("title")
                        .setContentText("content num: 4")
                        .setTicker("ticker")
                        .setAutoCancel(true)
                        .setNumber(4)
                        .build();
                Notification newNotification = iconBadgeNumManager.applyBadge((Application) mContext.getApplicationContext(), notification, 4);
                notificationManager.notify(++AppConstants.configValue, newNotification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 判断是否通知
     */
    private void checkNotificationPermission() {
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            // The flag is written whether or not the user agrees, so the prompt appears at most
            // once while notifications stay off.
            final SharedPreferences prefs = PrefsHelper.getInstance(mContext).prefs;
            String isFristPop = prefs.getString("has_pop_app_notify", "");
            if (TextUtils.isEmpty(isFristPop)) {
                MessageDialog.show(mContext, "", "您已在系统中关闭系统推送消息，将无法接收到APP推送消息，是否开通？", "开通", "不开通", new SuccessCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        CommonUtils.openNotificationSettings(mContext);
                    }
                });
            }
            SharedPreferences.Editor sharedata = prefs.edit();
            sharedata.putString("has_pop_app_notify", "1");
            sharedata.commit();
        }
    }


    /**
     * 判断是否需要更新APP
     */
    private void checkVersion() {
        mViewModel.getAppVersion(new SuccessCallback() {
            @Override
            public void onSuccess(Object info1) {
                VersionInfo info = (VersionInfo) info1;
                VersionUpdater.getInstance(mContext).checkVersion(info, true);
            }
        });
    }


    /**
     * 微园区扫码加入群聊
     */
    public final void scanToAddIntoGroup(String operationshPin, String timestamp, String groupId, String signature) {
        String currentUserId = AppData.getInstance().getUser().imUserId;
        // Membership is checked first, so joining is only requested when the user is not in the
        // group yet.
        mViewModel.searchIsInGroup(groupId, currentUserId, new OpenUserDetailAction(operationshPin, timestamp, groupId));
    }

    /**
     * Answer to the membership check of a scanned group: joins the group through the inviter
     * (userId, userName) unless the user is already in it.
     */
    public class OpenUserDetailAction implements SuccessCallback {
        public final MainActivityNew mainActivity = MainActivityNew.this;
        public final String userId;
        public final String userName;
        public final String groupId;

        public OpenUserDetailAction(String userId, String userName, String groupId) {
            this.userId = userId;
            this.userName = userName;
            this.groupId = groupId;
        }

        @Override
        public void onSuccess(Object object) {
            // The callback result is expected to be a Boolean; any other type fails this cast.
            if ((boolean) object) {
                showToast("你已经在群里了！");
            } else {
                mViewModel.scanToAddIntoGroup(userId, userName, groupId, new OperationResultCallback(this));
            }
        }
    }


    // 获取未读消息
    public final void getUnReadMsg() {
        mViewModel.getUnreadMsg(new SuccessCallback() {
            @Override
            public void onSuccess(final Object object) {
                // A null result is skipped, so observers keep the last list instead of receiving
                // null.
                final MessageList messageList = (MessageList) object;
                if (messageList != null) {
                    // postValue is used because this callback may run off the main thread;
                    // observers fire on the main thread.
                    AppData.getInstance().getMessageListLiveData().postValue(messageList);
                }
            }
        });
    }

    // 标记已读后重新获取未读消息
    private void readMsg() {
        // Refetches unread messages after marking, which also refreshes the tab badges through the
        // observer.
        mViewModel.readMessageByMessageId(1, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                getUnReadMsg();
            }
        });
    }

    /**
     * Fragment order must match the menu order set in initData: home, service, message, circle,
     * me.
     */
    private void initFragment(Bundle savedInstanceState) {
        fragmentUtil = new FragmentSwitcher(this);
        // The saved tab, or 0 on a fresh start, is the fallback passed to getInt.
        int index = getInt("index",
                savedInstanceState != null ? savedInstanceState.getInt("index") : 0);


        homeFragment = (Fragment) ARouter.getInstance().build("/home/HomeFragmentNew").navigation();
        serverFragment = (Fragment) ARouter.getInstance().build("/home/CommonWebFragment")
                .withString("title", "园区导航")
                .withString("url", "https://test204.fengmap.com/jy/#/?p=true")
                .navigation();
        messageFragment = (Fragment) ARouter.getInstance().build("/message/MessageFragmentNew").navigation();
        circleFragment = (Fragment) ARouter.getInstance().build("/home/CircleHomeFragment").navigation();
        userFragment = (Fragment) ARouter.getInstance().build("/user/Me").navigation();

        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(serverFragment);
        fragments.add(messageFragment);
        fragments.add(circleFragment);
        fragments.add(userFragment);
        showFragment(index);
        // adapter must already exist from initView when this runs.
        adapter.setIndex(index);

    }

    /**
     * Only the home tab uses a light status bar; every other tab switches to dark mode.
     */
    private boolean showFragment(int index) {
        if (index == 0) {
            UiUtils.setStatusBarDarkMode(this, false);
        } else {
            UiUtils.setStatusBarDarkMode(this, true);
        }

        return fragmentUtil.showFragment(R.id.fl_content, fragments.get(index));
    }


    private void settingJpush() {
        Logger2.log("JpushReceiver: settingJpush  deleteAlias start", 2);
        if (AppData.getInstance().getUser() == null) {
            Logger2.logError("JpushReceiver: settingJpush  error because user is null", 2);
            return;
        }
        // The alias is deleted before tags and alias are set again, so the new values are applied
        // only after deletion succeeds.
        mViewModel.deleteAlias(AppData.getInstance().getUser().mobile, new SuccessCallback() {
            @Override
            public void onSuccess(Object object) {
                Logger2.log("JpushReceiver: settingJpush  deleteAlias success", 2);
                // The user is checked again because it can be cleared while deleteAlias is in
                // flight.
                if (AppData.getInstance().getUser() == null) {
                    Logger2.logError("JpushReceiver: settingJpush  error after deleteAlias because user is null", 2);
                    return;
                }
                List<String> jgTag = AppData.getInstance().getUser().jgTag;
                if (jgTag != null) {
                    JPushInterface.addTags(mContext, 1, new HashSet<>(jgTag));
                }
                String mobile = AppData.getInstance().getUser().mobile;
                if (!TextUtils.isEmpty(mobile)) {
                    JPushInterface.setAlias(mContext, 1, mobile);
                }
                Logger2.log("JpushReceiver: settingJpush  setTag setAlias start", 2);
            }
        });
    }

    private void showChatMsgNum() {
        try {
            int countNum = 0;
            // A null message list throws here and lands in the catch below, leaving the badge
            // unchanged.
            countNum += ((MessageList) AppData.getInstance().getMessageListLiveData().getValue()).getTagMessageCount(7);
            countNum += ((MessageList) AppData.getInstance().getMessageListLiveData().getValue()).getTagMessageCount(10);

            // 推送计数不小于接口计数时以推送计数为准
            if (chatMsgCount > 0 && chatMsgCount >= countNum) {
                countNum = chatMsgCount;
            }
            // Item 2 is the chat tab; it is only redrawn when the count actually changes.
            if (((ListItemStyle) adapter.getItem(2)).position != countNum) {
                ((ListItemStyle) adapter.getItem(2)).position = countNum;
                adapter.notifyItemChanged(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UMCrash.generateCustomLog(e, "ApiException");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is forwarded to the message fragment, and normal dispatch always
        // follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Fragment currentFragment = fragmentUtil.currentFragment;
            if (currentFragment instanceof MessageFragmentNew) {
                ((MessageFragmentNew) currentFragment).dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // List order fixes the tab indices 0–4 used by fragments, onItemClick and the badge code
        // on items 2 and 3.
        List<ListItemStyle> list = new ArrayList<>();
        list.add(new ListItemStyle(getString(R.string.main_home), R.drawable.selector_main_1, R.drawable.selector_main_1_text));
        list.add(new ListItemStyle(getString(R.string.qq_server), R.drawable.main_selector_2, R.drawable.main_selector_2_text));
        list.add(new ListItemStyle(getString(R.string.main_chat), R.drawable.main_selector_3, R.drawable.main_selector_3_text));
        list.add(new ListItemStyle(getString(R.string.main_utilities), R.drawable.selector_main_3, R.drawable.selector_main_3_text));
        list.add(new ListItemStyle(getString(R.string.main_me), R.drawable.main_selector_4, R.drawable.main_selector_4_text));
        adapter.setDataList(list);
        adapter.setIndex(0);
        listenerMessageList();
        settingJpush();
        getIMUserInfo();
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        rv_menu = (RecyclerView) findViewById(R.id.rv_menu);
        // Five columns put all five menu items in one row.
        rv_menu.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new MainMenuAdapter(this);
        adapter.setOnItemClickListener(this);
        rv_menu.setAdapter(adapter);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        fl_content.removeAllViews();

        // Each bus topic is bound to one of the consumer fields above.
        registRxBus("message_msg_count", Integer.class, newMsgCountConsumer);

        registRxBus("user_logout", Integer.class, userLogoutConsumer);

        registRxBus("message_scan_group_qrcode", String.class, scanGroupQrcode);

        registRxBus("message_new_push_msg", String.class, newPushMessage);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        // 不退出
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since it calls adapter.setIndex and needs the adapter from
        // initView.
        initFragment(savedInstanceState);
        checkNotificationPermission();
        checkVersion();

    }

    @Override
    public void onResume() {
        super.onResume();

        Fragment currentFragment = fragmentUtil.currentFragment;
        // The shown fragment's onResume is called by hand, but only once it is attached.
        if (currentFragment != null && currentFragment.isAdded()) {
            currentFragment.onResume();
        }

        // Unread counts are refreshed and the launcher badge cleared on every return to the
        // foreground.
        getUnReadMsg();

        // 清除掉lancher上的未读数量标识！
        JPushInterface.setBadgeNumber(mContext, 0);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An "index" extra switches tabs as if that tab were tapped; the view argument is null
        // here.
        if (intent != null && intent.hasExtra("index")) {
            onItemClick(null, intent.getIntExtra("index", 0));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentUtil.saveFragmentState(outState, homeFragment);
        fragmentUtil.saveFragmentState(outState, serverFragment);
        fragmentUtil.saveFragmentState(outState, messageFragment);
        fragmentUtil.saveFragmentState(outState, circleFragment);
        fragmentUtil.saveFragmentState(outState, userFragment);
        //记住当前选中的页签
        outState.putInt("index", adapter.getCurIndex());
    }


    @Override
    public void onItemClick(View view, int position) {
        adapter.setIndex(position);

        boolean shown = showFragment(position);
        // Tabs 1 and 2 always refresh unread counts; tab 4 refreshes only when the switch actually
        // happened.
        if (position == 1 || position == 2 || (position == 4 && shown)) {
            getUnReadMsg();
        }
        // Tab 3 marks messages read, and readMsg refetches the counts afterwards.
        if (position == 3) {
            readMsg();
        }
    }
}
