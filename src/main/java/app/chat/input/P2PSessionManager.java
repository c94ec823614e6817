/*
 * Lazily creates one process-wide P2P session. Construction initialises the P2PController network
 * layer with the stored application context and registers the IM client's avManager for incoming
 * request events. It also installs a login listener that records the reported account in
 * AccountManager.myAccount, which the call code passes to every P2P action. Callers invoke
 * getInstance before using P2PController mainly for this setup side effect.
 */
package app.chat.input;

import android.content.Context;
import android.util.Log;

import com.vc.core.P2PController;
import com.renvovan.rainbowchat.IMApplication;

import net.x52im.rainbowav.sdk.AccountManager;
import net.x52im.rainbowav.sdk.iface.ILoginEventListener;

public class P2PSessionManager {
    public static Context appContext = null;
    public static final String TAG = "[V$V$P2P]" + P2PSessionManager.class.getSimpleName();
    public static P2PSessionManager instance = null;
    public P2PLoginListener listener = null;



    /**
     * 监听上报服务器的结果.
     *
     */
    public class P2PLoginListener implements ILoginEventListener
    {
        public P2PLoginListener()
        {
            // Registering in the constructor makes this the active login listener;
            // RealtimeVoiceWrapper swaps in its own while a call runs.
            P2PController.getInstance().setLoginEventListener(this);
        }

        @Override
        public void onLoginFail(long account, byte[] bb)
        {
            Log.e(P2PSessionManager.TAG,"【VV1】上报服务器失败!");
        }

        @Override
        public void onLoginSucc(long account, byte[] bb)
        {
            Log.i(P2PSessionManager.TAG,"【VV1】上报服务器成功.");
            AccountManager.myAccount=account;
        }
    }

    public static P2PSessionManager getInstance(final Context appContext) {
        // This is overwritten on every call. It must be set before the constructor runs, because
        // the constructor reads this static field rather than a parameter.
        P2PSessionManager.appContext=appContext;
        if (instance == null) {
            instance = new P2PSessionManager();
        }

        return instance;
    }

    public P2PSessionManager(){
        P2PController.getInstance().initNet(appContext);
        P2PController.getInstance().registryRequestEventListener(
                IMApplication.getInstance(appContext).getIMClientManager().avManager);
        if(listener == null){
            listener = new P2PLoginListener();
        }
    }

}
