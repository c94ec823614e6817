package app.im.session;

import android.content.Context;
import android.util.Log;

import com.megvii.common.data.AppData;
import com.renvovan.rainbowchat.IMApplication;
import app.callback.FailableCallback;
import app.chat.input.P2PSessionManager;
import app.chat.RosterCallbackAdapter;
import app.chat.groupcache.GroupChatCacheHelper;
import app.chat.RosterManager;
import app.roster.task.OfflineFriendRequestTask;
import app.roster.task.OfflineMessageTask;
import app.util.event.EventManager;

import io.reactivex.functions.Consumer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.core.LocalDataSender;

/**
 * Process-wide holder of the IM session's bus subscriptions: on "message_login_im_server" (posted
 * once the login info is set) it logs in to the IM server off the main thread, on
 * "message_im_logout" it runs the LogoutTask, and on "message_im_update_mine_info" it pushes the
 * user's IM profile. init() is called once, when the IM client manager is built.
 */
public class IMContextHolder {
    private static final String TAG = IMContextHolder.class.getSimpleName();

    public volatile static IMContextHolder instance;
    public Context context;

    /** Told the answer of the login sent last, by onLoginResponse. */
    private FailableCallback loginCallback = null;

    public static IMContextHolder getInstance() {
        // The lock keeps two threads from both creating an instance.
        synchronized (IMContextHolder.class) {
            if (instance == null) {
                instance = new IMContextHolder();
            }
        }
        return instance;
    }

    /** Subscribes to the IM bus events; later calls only update the context. */
    public synchronized void init(Context context) {
        boolean first = this.context == null;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!first) {
            return;
        }
        EventManager.getInstance().observe("message_login_im_server").subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                loginToIMServer(new LoginIMCallback(IMContextHolder.this));
            }
        });
        EventManager.getInstance().observe("message_im_logout").subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                new LogoutTask(IMContextHolder.this).start();
            }
        });
        EventManager.getInstance().observe("message_im_update_mine_info").subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object nickname) {
                if (AppData.getInstance().getUser() != null) {
                    new ImUserSyncThread(IMContextHolder.this, (String) nickname, AppData.getInstance().getUser()).start();
                }
            }
        });
    }

    /**
     * Sends the IM login (the info MainActivityNew put in ClientCoreSDK.currentLoginInfo) on a
     * worker thread. A failed send is reported to callback at once; the server's answer reaches
     * it through onLoginResponse.
     */
    public void loginToIMServer(final FailableCallback callback) {
        this.loginCallback = callback;
        new Thread("IMLogin") {
            @Override
            public void run() {
                int code = LocalDataSender.getInstance().sendLogin(ClientCoreSDK.getInstance().currentLoginInfo);
                if (code != LocalDataSender.COMMON_CODE_OK) {
                    Log.w(TAG, "IM login could not be sent, code " + code);
                    if (callback != null) {
                        callback.onFailure("send code " + code);
                    }
                }
            }
        }.start();
    }

    /**
     * The server's answer to a login (0: logged in). After a login the friends list (unless it is
     * already loaded), the groups, then the offline messages and friend requests are fetched, and
     * the call engine logs in.
     */
    public void onLoginResponse(int code) {
        FailableCallback callback = loginCallback;
        if (code == 0) {
            if (callback != null) {
                callback.onSuccess(code);
            }
            if (context != null) {
                RosterManager roster = IMApplication.getInstance(context).getIMClientManager().rosterManager;
                if (roster != null && roster.rosterList.dataList.isEmpty()) {
                    new RosterCallbackAdapter(roster, context).execute();
                }
                new GroupChatCacheHelper(IMApplication.getInstance(context).getIMClientManager().groupListCache, context).execute();
                new OfflineMessageTask(context).execute();
                new OfflineFriendRequestTask(context).execute();
                // the call engine logs in to its P2P network as well (logged out with the IM client)
                P2PSessionManager.getInstance(context);
            }
        } else if (callback != null) {
            callback.onFailure("login refused, code " + code);
        }
    }
}
