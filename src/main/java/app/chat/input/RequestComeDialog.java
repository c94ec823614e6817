/*
 * Incoming voice-call dialog. onCreate marks a request as shown, fills in the caller's avatar and
 * nickname, loops a ringtone and wires the accept and reject buttons. It also registers
 * cancelObserver with avManager, so a caller hang-up closes the dialog. show requests runtime
 * permissions, and a denial rejects the call. Every close goes through finish: dismiss, used by
 * reject, timeout and cancel, also sends a rejection, while acceptAndDismiss, used after an
 * accept, does not.
 */
package app.chat.input;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.Observable;
import java.util.Observer;

import app.permission.PermissionHelper;
import app.kit.CountdownTimer;
import app.kit.SoundPlayer;
import personal.enterprise.api.ViewModelFactories;

public class RequestComeDialog extends Dialog {
    public static final String TAG = RequestComeDialog.class.getSimpleName();
    /**
     * Static, so it covers any dialog in the process: true from onCreate until finish.
     */
    public static boolean shown = false;            // 是否有实时语音请求对话框显示在屏幕

    public Activity activity = null;
    public String peerUid = null;

    public TextView nickNameView = null;
    public ViewGroup rejectBtn = null;         // 拒绝
    public ViewGroup acceptBtn = null;         // 接受
    public ImageView avatarView = null;

    /**
     * Ringtone player created in onCreate; AcceptRequestTask.onPreExecute and finish both stop it.
     */
    public MediaPlayer player = null;

    public RequestComeDialog(Activity activity, String peerUid) {
        super(activity, R.style.MyDialog);

        this.activity = activity;
        this.peerUid = peerUid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RequestComeDialog.shown = true;

        setContentView(R.layout.chatting_real_time_voice_request_come_dialog);
        // Touches outside the dialog do not close it, so they never send a rejection.
        setCanceledOnTouchOutside(false);

        this.nickNameView = findViewById(R.id.chatting_real_time_voice_request_come_dialog_nickNameView);
        this.rejectBtn = findViewById(R.id.chatting_real_time_voice_request_come_dialog_rejectBtn);
        this.acceptBtn = findViewById(R.id.chatting_real_time_voice_request_come_dialog_acceptBtn);
        this.avatarView = findViewById(R.id.chatting_real_time_voice_request_come_dialog_target_avatarView);

        // ** 加载好友头像
        new RoundAvatarLoader(this,
                this.activity, this.peerUid, this.avatarView, false, 120, 120).load();

        // ** 加载好友昵称
        RosterElementEntity friendActuallyInfo = IMApplication.getInstance(this.activity)
                .getIMClientManager().rosterManager.findByUid(peerUid);
        // Without a roster entry the nickname view keeps its layout text, which handleResponse
        // later uses in the offline toast.
        if(friendActuallyInfo != null)
            this.nickNameView.setText(friendActuallyInfo.getNickname());

        // ** 播放声音
        MediaPlayer p = SoundPlayer.getInstance(this.activity).play(R.raw.audio_calling2);
        // Looping keeps it ringing until an accept begins or finish stops it.
        p.setLooping(true);
        p.start();
        this.player = p;

        // 拒绝事件监听器
        this.rejectBtn.setOnClickListener(new RejectClickListener(this));

        // 接受事件监听器
        this.acceptBtn.setOnClickListener(new AcceptClickListener(this));

        // 注册请求被对方取消时的观察者
        IMApplication.getInstance(this.activity).getIMClientManager().avManager.realTimeVoiceCallInObserver =
                this.cancelObserver;
    }

    /**
     * finishNotSendReject true skips the rejection message. A repeat call finds the timer already
     * null and skips cancelling it.
     */
    public void finish(boolean finishNotSendReject) {

        // 取消未执行的timeoutTimer
        if(this.timeoutTimer != null) {
            this.timeoutTimer.removeCallbacks(this.timeoutTimer.timeoutTask);
            this.timeoutTimer = null;
        }

        // 释放声音
        try {
            // MediaPlayer.stop can throw IllegalStateException in an invalid state, so a failure
            // is only logged.
            if (this.player != null)
                this.player.stop();
        } catch (Exception e) {
            Log.w(TAG, e);
        }

        // 未要求免发拒绝时，在后台通知对方已拒绝
        if (!finishNotSendReject) {
            new RejectRequestTask(this).execute();
        }

        System.out.println("DDDDDDDDDDDD_finish时finishNotSendReject？" + finishNotSendReject);

        RequestComeDialog.shown = false;
    }

    /**
     * Closes after a successful accept. finish(true) skips the rejection, and super.dismiss
     * bypasses the overridden dismiss so finish does not run again with false.
     */
    public void acceptAndDismiss() {
        // 把关联观察者去掉
        IMApplication.getInstance(this.activity).getIMClientManager().avManager.realTimeVoiceCallInObserver = null;

        finish(true);
        super.dismiss();
    }
    @Override
    public void dismiss() {
        // 把关联观察者去掉
        IMApplication.getInstance(this.activity).getIMClientManager().avManager.realTimeVoiceCallInObserver = null;

        finish(false);

        super.dismiss();
    }

    /**
     * Hides any progress indicator on the activity before showing the toast; the accept and reject
     * tasks and cancelObserver report through here.
     */
    public void showHint(String message) {
        ViewModelFactories.dismissProgress(activity);
        WidgetUtils.showShortToast(this.activity, message, WidgetUtils.ToastType.INFO);
    }



    @Override
    public void show() {
        super.show();

        Observer onDenied = new PermissionDeniedObserver(this);
        Observer onAllowed = new EmptyObserver(this);
        PermissionHelper.requestPermissionsWithFallback(this.activity,onAllowed,onDenied);
    }

    // 接受接口的回调
    public void onAccepted() {}

    // 接受处理失败时的回调
    public void onAcceptFailed() {
    }

    // Task后台方法执行时的回调
    public void onAcceptBackground() {}

    // 用户拒绝接收呼叫
    public void onRejected() {}

    // 超时未接听关闭对话框的定时器
    public CountdownTimer timeoutTimer = new CountdownTimer(30000) {
        // Fires when the countdown built with 30000 runs out, unless finish removed its task
        // first; dismiss then sends the rejection.
        @Override
        public void onTimeout() {
            WidgetUtils.showLongToast(RequestComeDialog.this.activity, RequestComeDialog.this.activity.getString(R.string.real_time_chat_be_request_timeout), WidgetUtils.ToastType.WARN);
            RequestComeDialog.this.dismiss();
        }
    };

    // 处理接受或拒绝通话
    public static void handleResponse(final RequestComeDialog dialog, final boolean accept) {
        // Shared by both buttons; the online check decides whether anything happens beyond a
        // toast.
        RosterElementEntity friendActuallyInfo = IMApplication.getInstance(dialog.activity).getIMClientManager().rosterManager.findByUid(dialog.peerUid);

        // Passed to AcceptRequestTask, which logs it on success.
        String message = accept ? "[Accepted.]" : "[Refused.]";

        // An offline peer gets only a toast such as "X is offline." built from the nickname view,
        // and the dialog stays open.
        if (friendActuallyInfo.isOnline()) {
            if (accept) {
                // 在后台发个消息告诉对方我已接受
                new AcceptRequestTask(dialog, message).execute();
            } else {
                // 立即拒接，并关闭对话框
                dialog.dismiss();
            }
        } else {
            WidgetUtils.showShortToast(dialog.activity,
                    dialog.nickNameView.getText() + " is offline.", WidgetUtils.ToastType.INFO);
        }
    }

    // Observer实现接口，当呼叫者在未得到本方的处理之前就断开（直接退回了），
    // 那么本方将需要自动关闭请求对话框，并通知本方这里已关闭.
    public Observer cancelObserver = new Observer() {
        // Runs when avManager reports that the caller gave up; dismiss here also sends a
        // rejection.
        @Override
        public void update(Observable o, Object arg) {
            RequestComeDialog.this.showHint(activity.getString(R.string.real_time_chat_be_request_cancel));
            RequestComeDialog.this.dismiss();
        }
    };

}
