/*
 * Builds and tears down the IM client state for one login session. initialize sets the server
 * address and creates three event handlers. The first time, it also sets up the SDK singleton:
 * application context, connectivity receiver and daemons. It then wires the handlers into the SDK
 * and creates fresh empty caches, and the initialized flag stops it from running twice.
 * releaseMobileIMSDK reverses this: it releases the SDK, unhooks the handlers, clears login data
 * and caches, and logs out of the real-time audio/video layer, after which initialize can run
 * again.
 */
package app.im;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import app.chat.ChatMessageCache;
import app.chat.event.MessageSender;
import app.chat.RosterManager;
import app.chat.event.ChatContextHolder;
import app.chat.event.ConnectionLostHandler;
import app.chat.event.RealTimeCallHandler;
import app.chat.groupcache.ChatCacheRegistry;
import app.chat.groupcache.GroupChatStore;
import app.chat.groupcache.GroupListCache;
import app.chat.input.P2PSessionManager;
import app.chat.input.VoiceCallView;
import app.im.session.IMContextHolder;

import alarm.manager.AlarmManager;

import com.vc.core.P2PController;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.core.AutoReLoginDaemon;
import net.x52im.mobileimsdk.android.core.KeepAliveDaemon;
import net.x52im.mobileimsdk.android.core.LocalDataReciever;
import net.x52im.mobileimsdk.android.core.QoS4ReciveDaemon;
import net.x52im.mobileimsdk.android.core.QoS4SendDaemon;

import net.x52im.rainbowav.sdk.AccountManager;

public class ImSessionManager
{
    /**
     * Log tag also used by LogoutTask.
     */
    public static String TAG = "c";
    /**
     * Installed as the SDK's chatBaseEvent; release unhooks it from the SDK but keeps this
     * reference.
     */
    public ConnectionLostHandler messageManager = null;
    /**
     * Installed as chatMessageEvent; release also unregisters the application manager's copy from
     * P2PController.
     */
    public RealTimeCallHandler avManager = null;
    /**
     * Installed as messageQoSEvent.
     */
    public ChatContextHolder videoManager = null;
    /**
     * LogoutTask treats a non-null value as logged in; release sets it back to null.
     */
    public RosterElementEntity rosterElement  = null;
    public ChatMessageCache chatMessageCache = null;
    /**
     * Declared as ChatMessageCache, but initialize stores a GroupChatStore here, so that type must
     * be assignable to it.
     */
    public ChatMessageCache groupChatStore = null;
    public AlarmManager alarmManager = null;
    public RosterManager rosterManager = null;
    public GroupListCache groupListCache = null;
    public String account = null;
    public String serverToken = null;
    public String sessionId = null;
    public Context context = null;
    /**
     * Set only as the last step of initialize and cleared by releaseMobileIMSDK.
     */
    public boolean initialized = false;
    public VoiceCallView stateMachine = null;
    /** uid of the user whose 1:1 or temp chat screen is in front, else null */
    public String currentChattingUserUid = null;
    /** id of the group whose chat screen is in front, else null */
    public String currentFrontGroupChattingId = null;
    /** Sends commands (e.g. typeu 4, a friend's online-status query) to the IM server */
    public final MessageSender dataSender = new MessageSender();

    /**
     * Runs initialize at once, so building this object configures the SDK; context must be
     * non-null if the SDK has not been set up yet.
     */
    public ImSessionManager(Context _context) {
        this.context = _context;
        this.initialize();
        // The IM login, logout and profile events of the bus are handled from now on.
        IMContextHolder.getInstance().init(_context);
    }

    /** 若已调用过releaseMobileIMSDK()，则本初始化方法可以再次启动它 */
    public void initialize()
    {
        // A second call without a release in between does nothing and keeps the existing caches
        // and handlers.
        if(!this.initialized)
        {
            // ①、设置服务器ip和port
            ConfigEntity.serverIP = IMApplication.IM_SERVER_IP;
            // These are static SDK settings, so they apply to the whole process, not just this
            // instance.
            ConfigEntity.serverPort = IMApplication.IM_SERVER_PORT;

            // ② 初始化三个事件回调对象
            messageManager = new ConnectionLostHandler(context);
            // New handlers on every initialize, so a re-init after release gets fresh objects
            // bound to the current context.
            avManager = new RealTimeCallHandler(context);
            videoManager = new ChatContextHolder(context);

            // ③ 初始化底层SDK（只初始化一次）
            ClientCoreSDK sdk = ClientCoreSDK.getInstance();
            // _init is set only at the end of this block. While it stays true, re-initializing skips
            // this setup, including registering the receiver again.
            if(!sdk._init)
            {
                // The null check sits inside the one-time block; once the SDK is set up, a null
                // context is not rejected here.
                if(context == null)
                    throw new IllegalArgumentException("context can't be null!");
                // Holding the application context keeps the long-lived SDK from pinning a
                // shorter-lived context such as an Activity.
                if(context instanceof Application)
                    sdk.context = context;
                else
                    sdk.context = context.getApplicationContext();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registered only in this one-time block, so the receiver is not added twice while
                // _init stays true.
                sdk.context.registerReceiver(sdk.networkConnectionStatusBroadcastReceiver, filter);
                // These getInstance calls are made for their side effect of creating each daemon
                // singleton; the results are not kept.
                AutoReLoginDaemon.getInstance();
                KeepAliveDaemon.getInstance();
                // The receiver singleton is created here through its static field when it is
                // absent.
                if(LocalDataReciever.instance == null)
                    LocalDataReciever.instance = new LocalDataReciever();
                LocalDataReciever tInstance = LocalDataReciever.instance;
                QoS4ReciveDaemon.getInstance();
                QoS4SendDaemon.getInstance();
                sdk._init = true;
            }

            // 设置事件回调
            ClientCoreSDK.getInstance().chatBaseEvent = messageManager;
            // Outside the one-time block, so each initialize replaces whatever handlers the SDK
            // held before.
            ClientCoreSDK.getInstance().chatMessageEvent = avManager;
            ClientCoreSDK.getInstance().messageQoSEvent = videoManager;

            // ④ 初始化其它管理对象
            rosterManager = new RosterManager();
            // Every initialize starts with empty roster, group and message caches.
            groupListCache = new GroupListCache();
            chatMessageCache = new ChatMessageCache();
            groupChatStore = new GroupChatStore();
            alarmManager = new AlarmManager(context);

            // Set last: if any step above throws, the flag stays false and the next call repeats
            // the whole setup.
            this.initialized = true;
        }
    }
    /**
     * 释放底层SDK并清除本次登录相关的数据
     */
    public void releaseMobileIMSDK()
    {
        ClientCoreSDK.getInstance().release();
        // Clearing the flag is what lets initialize run again.
        this.initialized = false;
        // 移除事件回调
        ClientCoreSDK.getInstance().chatBaseEvent = null;
        ClientCoreSDK.getInstance().chatMessageEvent = null;
        ClientCoreSDK.getInstance().messageQoSEvent = null;

        // Login data is dropped, so later LogoutTask checks see no logged-in user.
        rosterElement = null;
        sessionId = null;
        serverToken = null;
        account = null;

        rosterManager = null;
        groupListCache = null;
        chatMessageCache = null;
        groupChatStore = null;
        alarmManager = null;
        stateMachine = null;

        // The registry is created on demand so that clear() always has an instance to act on.
        if(ChatCacheRegistry.instance == null)
            ChatCacheRegistry.instance = new ChatCacheRegistry();
        ChatCacheRegistry.instance.entries.clear();

        // 注销实时音视频账号
        P2PSessionManager.getInstance(context);
        try
        {
            // The listener removed belongs to the application's manager, found through
            // P2PSessionManager.appContext, not necessarily to this object's avManager.
            P2PController.getInstance().unRegistryRequestEventListener(
                    IMApplication.getInstance(P2PSessionManager.appContext).getIMClientManager().avManager);
            P2PController.getInstance().userLogOut(AccountManager.myAccount);
            // The account id is reset to 0 after the audio/video logout.
            AccountManager.myAccount = 0L;
            P2PController.getInstance().uinit();
            P2PSessionManager.instance = null;
        }
        catch (Exception e)
        {
            // Failures here are only logged; the IM-side cleanup above has already been done.
            Log.w(P2PSessionManager.TAG, e);
        }
    }
}
