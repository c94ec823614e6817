package app.im;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import app.chat.ChatMessageCache;
import app.chat.RosterManager;
import app.chat.event.ChatContextHolder;
import app.chat.event.ConnectionLostHandler;
import app.chat.event.RealTimeCallHandler;
import app.chat.groupcache.ChatCacheRegistry;
import app.chat.groupcache.GroupChatStore;
import app.chat.groupcache.GroupListCache;
import app.chat.input.P2PSessionManager;
import app.chat.input.VoiceCallView;

import alarm.manager.AlarmManager;

import com.vc.core.P2PController;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import h.a.a.a.a_2;
import h.a.a.a.c.p;
import h.a.a.a.c.r;
import h.a.a.a.c.t;
import h.a.a.a.c.w;
import h.a.a.a.c.y;

import net.x52im.rainbowav.sdk.AccountManager;

/**
 * Holds the state of one login and the SDK event callbacks. initialize() and releaseMobileIMSDK()
 * toggle initialized, so the pair can be repeated.
 */
public class ImSessionManager
{
    public static String TAG = "c";
    public ConnectionLostHandler messageManager = null;
    public RealTimeCallHandler avManager = null;
    public ChatContextHolder videoManager = null;
    public RosterElementEntity rosterElement  = null;
    public ChatMessageCache chatMessageCache = null;
    public ChatMessageCache groupChatStore = null;
    public AlarmManager connectivityReceiver = null;
    public RosterManager rosterManager = null;
    public GroupListCache groupListCache = null;
    public String account = null;
    public String serverToken = null;
    public String sessionId = null;
    public Context context = null;
    public boolean initialized = false;
    public VoiceCallView stateMachine = null;

    public ImSessionManager(Context _context) {
        this.context = _context;
        this.initialize();
    }

    /** 若已调用过releaseMobileIMSDK()，则本初始化方法可以再次启动它 */
    public void initialize()
    {
        // Repeated calls do nothing until releaseMobileIMSDK() clears the flag.
        if(!this.initialized)
        {
            // ①、设置服务器ip和port
            h.a.a.a.b.a_2.a = IMApplication.IM_SERVER_IP;
            h.a.a.a.b.a_2.b = IMApplication.IM_SERVER_PORT;

            // ② 初始化三个事件回调对象
            messageManager = new ConnectionLostHandler(context);
            avManager = new RealTimeCallHandler(context);
            videoManager = new ChatContextHolder(context);

            // ③ 初始化底层SDK（只初始化一次）
            a_2 sdk = a_2.b();
            // a is set only at the end of this block. While it stays true, re-initializing skips
            // this setup, including registering the receiver again.
            if(!sdk.a)
            {
                if(context == null)
                    throw new IllegalArgumentException("context can't be null!");
                // Stores the application context, never an Activity, so the SDK's context does not
                // depend on one screen.
                if(context instanceof Application)
                    sdk.h_3 = context;
                else
                    sdk.h_3 = context.getApplicationContext();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                sdk.h_3.registerReceiver(sdk.i, filter);
                p.a();
                r.a();
                // Created only when absent, so an existing instance is reused.
                if(t.b == null)
                    t.b = new t();
                t tInstance = t.b;
                w.b();
                y.a();
                sdk.a = true;
            }

            // 设置事件回调
            a_2.b().e = messageManager;
            a_2.b().f = avManager;
            a_2.b().g = videoManager;

            // ④ 初始化其它管理对象
            rosterManager = new RosterManager();
            groupListCache = new GroupListCache();
            chatMessageCache = new ChatMessageCache();
            groupChatStore = new GroupChatStore();
            connectivityReceiver = new AlarmManager(context);

            this.initialized = true;
        }
    }
    /**
     * 释放底层SDK并清除本次登录相关的数据
     */
    public void releaseMobileIMSDK()
    {
        a_2.b().c();
        // Cleared so that a later initialize() rebuilds the managers and callbacks.
        this.initialized = false;
        // 移除事件回调
        a_2.b().e = null;
        a_2.b().f = null;
        a_2.b().g = null;

        // LogoutTask reads rosterElement to decide whether to send and log a logout, so it must
        // run before this release.
        rosterElement = null;
        sessionId = null;
        serverToken = null;
        account = null;

        rosterManager = null;
        groupListCache = null;
        chatMessageCache = null;
        groupChatStore = null;
        connectivityReceiver = null;
        stateMachine = null;

        // Created if missing so that clear() never runs on null.
        if(ChatCacheRegistry.instance == null)
            ChatCacheRegistry.instance = new ChatCacheRegistry();
        ChatCacheRegistry.instance.cache.clear();

        // 注销实时音视频账号
        P2PSessionManager.getInstance(context);
        // Voice and video failures are only logged; the IM state above is already cleared.
        try
        {
            P2PController.getInstance().unRegistryRequestEventListener(
                    IMApplication.getInstance(P2PSessionManager.context).getIMClientManager().avManager);
            AccountManager.myAccount = 0L;
            P2PController.getInstance().userLogOut(AccountManager.myAccount);
            P2PController.getInstance().uinit();
            // Reached only if every call above succeeds.
            P2PSessionManager.instance = null;
        }
        catch (Exception e)
        {
            Log.w(P2PSessionManager.TAG, e);
        }
    }
}
