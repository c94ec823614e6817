/*
 * Runs a one-to-one voice call inside the chat screen's call panel. start prepares audio and the
 * P2P session. It then either answers an incoming request and starts audio at once, or sends an
 * outgoing request and waits for the peer's acceptance event. On success it sets the static inCall
 * flag, shows the panel, resets the timer and registers itself for P2P events. Those events arrive
 * through onReceiveEvent and are posted to handler. stop reverses start, and endIfActive guards it
 * with inCall.
 */
package app.chat.input;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selsatec.android.widget.WidgetUtils;
import com.vc.core.P2PController;
import com.vc.core.VcController;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;
import java.util.Objects;

import app.ui.StopWatch;
import net.x52im.rainbowav.sdk.AccountManager;
import net.x52im.rainbowav.sdk.iface.ILoginEventListener;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;
import net.x52im.rainbowav.sdk.util.NetworkUtil;

public class RealtimeVoiceWrapper
        extends RealtimeVoiceProvider implements IReceiveEventListener, RealtimeVoiceView {
    public static final String TAG2 = "l";
    /**
     * Static, so every wrapper shares it, and EndCallClickListener and the login listener read it.
     * It is set only after a successful request or receive action and cleared in stop.
     */
    public static boolean inCall;
    /**
     * Parsed from the friend uid in start; a non-numeric uid throws NumberFormatException there.
     */
    public long peerAccount;
    public TextView timerView = null;
    public ViewGroup oprLayout = null;
    public Button endButton = null;
    public StopWatch callView = null;

    public RealtimeLoginListener loginListener = null;

    /**
     * Installed as the P2P login listener for the length of a call, in place of the session
     * manager's listener. It keeps AccountManager.myAccount current when the SDK reports a login
     * during the call.
     */
    public class RealtimeLoginListener implements ILoginEventListener {
        public RealtimeLoginListener() {
        }

        @Override
        public void onLoginFail(final long account, final byte[] detail) {
            Log.e(RealtimeVoiceWrapper.TAG2, "【VV1_for_RealtimeVoice】上报服务器失败（后台登陆重试）!");
        }

        @Override
        public void onLoginSucc(final long myAccount, final byte[] detail) {
            Log.i(RealtimeVoiceWrapper.TAG2, "【VV1_for_RealtimeVoice】上报服务器成功（后台登陆重试）.");
            AccountManager.myAccount = myAccount;
            if (RealtimeVoiceWrapper.inCall) {
                NetworkUtil.isNetSupport(RealtimeVoiceWrapper.this.activity);
            }
        }
    }
    public RealtimeVoiceWrapper(final Activity activity) {
        super(activity);
        this.loginListener = new RealtimeLoginListener();
        this.timerView = (TextView) activity.findViewById(
                R.id.chatting_list_view_realtime_voice_timerView);
        this.oprLayout = (ViewGroup)
                activity.findViewById(R.id.chatting_list_view_realtime_voice_opr_sublayout);
        this.endButton = (Button)
                activity.findViewById(R.id.chatting_list_view_realtime_voice_endBtn);
        // callView writes into timerView, so timerView must be looked up before it is created.
        this.callView = new RealtimeTimerView(this, activity);
        this.endButton.setOnClickListener(new EndCallClickListener(this));
    }

    /**
     * 跟好友发起实时语音聊天请求或接收到的实时语音请求后的初始化工作.
     *
     * @param usedForAccept true表示是接受语音聊天请求（来电），否则是主动发送请求
     * @param friendUID 对方的uid
     */
    public void start(boolean usedForAccept, String friendUID, int chatType) {
        this.peerAccount = Long.parseLong(friendUID);

        // step1. 进入语音聊天对话框，则实例化音频库对象
        this.audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
        // 数据接口
        Objects.requireNonNull(P2PSessionManager.getInstance(this.activity));
        this.controller = VcController.getInstance();
        this.controller.init(this.activity.getApplicationContext());

        // 注册耳机监听
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        // The receiver is registered before the P2P action, so release has to unregister it even
        // when that action fails.
        this.activity.registerReceiver(this.headsetReceiver, filter);
        int result;
        if (usedForAccept) {
            Objects.requireNonNull(P2PSessionManager.getInstance(this.activity));
            // Answering path: audio starts at once because the peer already asked for the call. A
            // failed audio start only shows a toast and does not abort the call.
            result = P2PController.getInstance().receiveAction(AccountManager.myAccount,
                    this.peerAccount, NetworkUtil.getApn(this.activity), 1, 0);
            if (!this.startAudio()) {
                Toast.makeText(this.activity, "audioStart fail!", Toast.LENGTH_LONG).show();
            }
        } else {
            Objects.requireNonNull(P2PSessionManager.getInstance(this.activity));
            // Calling path: audio waits until handler processes event 8, which also resets
            // mMicphone and mSound to false.
            result = P2PController.getInstance().requestAction(AccountManager.myAccount,
                    this.peerAccount, NetworkUtil.getApn(this.activity), 1);
            this.controller.mMicphone = true;
            this.controller.mSound = true;
        }

        // Any nonzero code from either action undoes the setup through release; inCall and the
        // panel are left as they were.
        if (result != 0) {
            Log.e(RealtimeVoiceWrapper.TAG2, "Request or receive fail,errorCode=" + result);
            Log.e(RealtimeVoiceWrapper.TAG2, "action fail, chatType=1");
            this.release();
        } else {
            inCall = true;
            oprLayout.setVisibility(View.VISIBLE);
            callView.reset();

            // Swaps in this wrapper's login listener for the call; stop sets the listener to null
            // afterwards.
            P2PController.getInstance().setLoginEventListener(this.loginListener);
            Objects.requireNonNull(P2PSessionManager.getInstance(this.activity));
            P2PController.getInstance().registryRequestEventListener(this);
        }
    }

    /**
     * callEnding true sends a close action to the peer. Pass false when the peer ended the call,
     * as handler does for event 18, so no close is sent back.
     */
    public final void stop(final boolean callEnding) {
        Log.d(TAG2, "RealTimeVoiceWrapper.stop begin");
        oprLayout.setVisibility(View.GONE);
        P2PController.getInstance().setLoginEventListener(null);
        // 通知对方我关闭了语音聊天
        if (callEnding) {
            Objects.requireNonNull(P2PSessionManager.getInstance(this.activity));
            P2PController.getInstance().closeAction(AccountManager.myAccount, this.peerAccount, 1);
        }

        Objects.requireNonNull(P2PSessionManager.getInstance(this.activity));
        if (P2PController.getInstance() != null) {
            Objects.requireNonNull(P2PSessionManager.getInstance(this.activity));
            P2PController.getInstance().unRegistryRequestEventListener(this);
        }
        // release unregisters the headset receiver, uninits the controller and turns the
        // speakerphone back on.
        this.release();
        inCall = false;
        callView.stop();
        Log.d(TAG2, "RealTimeVoiceWrapper.stop end");
    }

    /**
     * The end-call confirmation calls this guard, so a call the peer already ended is not stopped
     * twice.
     */
    public void endIfActive(final boolean callEnding) {
        if (inCall) {
            stop(callEnding);
        }
    }

    @Override
    public void onReceiveEvent(int what, long fromAccount, byte[] detail) {
        // 以便线程切换到主线程中去操作界面元素
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        // The account and raw detail travel in the Bundle under fromAccount and detail;
        // handleMessage reads the account back with 0 as its default.
        bundle.putLong("fromAccount", fromAccount);
        bundle.putByteArray("detail", detail);
        message.setData(bundle);
        this.handler.sendMessage(message);
    }

    // Handler
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Log.d(TAG2, "handler.handleMessage|current thread=" + Thread.currentThread());
            long fromAccount = message.getData().getLong("fromAccount", 0L);
            switch (message.what) {
                case 8:
                    // 接受了请求，则开始语音聊天
                    RealtimeVoiceWrapper.this.startAudio();
                    // These two flags were set to true when the outgoing request was sent and are
                    // cleared once audio starts.
                    RealtimeVoiceWrapper.this.controller.mMicphone = false;
                    RealtimeVoiceWrapper.this.controller.mSound = false;
                    Log.d(TAG2, "DEBUG：" + fromAccount + "接受了请求，语音通话中...");
                    break;
                case 20:
                    Log.d(TAG2, "Promt: P2P is ok, enjoy it.");
                    break;
                case 29:
                    Log.d(TAG2, fromAccount + "已切换到语音通话！");
                    break;
                case 18:
                    // The nickname is looked up by account as a string, so account 400070 is
                    // looked up as "400070".
                    RosterElementEntity s = IMApplication.getInstance(activity).getIMClientManager().rosterManager
                            .findByUid("" + fromAccount);
                    // A found nickname is inserted followed by a space, otherwise an empty string.
                    // stop(false) then tears down without notifying the peer.
                    WidgetUtils.showShortToast(activity, MessageFormat.format(activity.getString(R.string.real_time_chat_has_been_end), s != null ? s.getNickname() + " " : ""), WidgetUtils.ToastType.INFO);
                    RealtimeVoiceWrapper.this.stop(false);
                    break;
                case -2:
                    Log.d(TAG2, "DEBUG: 与对方p2p连接失败!");
                    break;
                // Any other event code changes no state.
                default:
                    break;
            }
        }
    };
}
