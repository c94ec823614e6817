package app.chat.input;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.kit.CountdownTimer;
import app.kit.SoundPlayer;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.widget.WidgetUtils;
import com.vc.core.P2PController;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoCallOutActivity;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

//CHECKSTYLE:OFF
public class VoiceCallOutDialog extends Dialog
{
	public final static String TAG = VoiceCallOutDialog.class.getSimpleName();

	public Activity activity = null;
	/** 被呼叫好友的uid */
	public String friendUid = null;
	public TextView nickNameView = null;
	public View endButton = null;
	public ImageView avatarView = null;
	public MediaPlayer ringPlayer = null;

	/**
	 * Expects an Integer code: 0 means refused and 1 means accepted. Both go through
	 * closeDialog(), so no cancel message is sent. Any other code goes through dismiss(), which
	 * does send one.
	 */
	public Observer responseObserver = new Observer()
	{
		@Override
		public void update(Observable o, Object responseCode)
		{
			int respCode = (int)responseCode;
			// 0：对方拒绝，1：对方同意
			if(respCode == 0)
			{
				showToast(activity.getString(R.string.real_time_chat_request_be_refused));
				onRequestRefused();
				closeDialog();
			}
			else if(respCode == 1)
			{
				showToast(activity.getString(R.string.real_time_chat_request_be_agree));

				Log.d("BBBBBBBB", "好友同意了你的实时语音聊天请求！");

				onRequestAccepted();
				closeDialog();
			}
			else
			{
				// Unknown codes close through dismiss(), so cleanup(false) also tells the friend
				// the call was cancelled.
				WidgetUtils.showPlainToast(activity, MessageFormat.format("Obtained the feedback,but responseCode={0},unkown parameter!", respCode));
				dismiss();
			}
		}
	};

	/** 呼叫发起后默认情况下30秒没被接听的话，自动做为超时未接通来处理 */
	public CountdownTimer timeoutTimer = new CountdownTimer(30000)
	{
		@Override
		public void onTimeout()
		{
			WidgetUtils.showLongToast(activity, activity.getString(R.string.real_time_chat_request_timeout), WidgetUtils.ToastType.WARN);
			dismiss();
		}
	};

	public VideoCallOutActivity.VVReceiveEventListener requestEventListener = null;

	public VoiceCallOutDialog(Activity _activity, String _firendUID)
	{
		super(_activity, R.style.MyDialog);

		this.activity = _activity;
		this.friendUid = _firendUID;
	}

	/**
	 * status true means the friend already answered. false sends the cancel message (type 32). The
	 * timer is set to null after removal, so a second call skips it. Errors from stopping the ring
	 * are only logged.
	 */
	public void cleanup(boolean status)
	{
		P2PSessionManager.getInstance(activity);
		P2PController.getInstance().unRegistryRequestEventListener(requestEventListener);

		if(timeoutTimer != null)
		{
			timeoutTimer.removeCallbacks(timeoutTimer.timeoutTask);
			timeoutTimer = null;
		}

		try
		{
			if(ringPlayer != null)
			{
				ringPlayer.stop();
				ringPlayer.release();
				ringPlayer = null;
			}
		}
		catch(Exception ex)
		{
			Log.w(TAG, ex);
		}

		if(!status)
		{
			// 发出报文告知好友已取消呼叫的请求
			new CancelCallRequestTask(VoiceCallOutDialog.this).execute();
		}
	}

	/** 取消对呼叫回应的订阅，并暂停对通话请求事件的处理 */
	public void clearCallState()
	{
		// Undoes the subscription and unpausing made at the end of onCreate, so late responses no
		// longer reach this dialog.
		IMApplication.getInstance(activity).getIMClientManager().avManager.realTimeVoiceCallOutObserver = null;

		if(requestEventListener != null) requestEventListener.paused = true;
	}

	/**
	 * Used only after the friend answered: cleans up without sending a cancel message.
	 */
	public void closeDialog()
	{
		clearCallState();
		cleanup(true);
		super.dismiss();
	}

	/**
	 * Every other close path (end button, timeout, failed send, unknown response) lands here and
	 * sends the cancel message.
	 */
	@Override
	public void dismiss()
	{
		clearCallState();
		cleanup(false);
		super.dismiss();

	}

	public void showToast(String msg)
	{
		// 关闭等待指示
		ViewModelFactories.dismissProgress(activity);

		WidgetUtils.showShortToast(activity, msg, WidgetUtils.ToastType.INFO);
	}

	public void onRequestRefused()
	{
		//子类可重写本方法
	}

	public void onRequestAccepted()
	{
		//子类可重写本方法
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chatting_real_time_voice_request_out_dialog);

		// Touching outside does not close the dialog. Otherwise a stray tap would cancel the call.
		this.setCanceledOnTouchOutside(false);

		nickNameView = (TextView)findViewById(R.id.chatting_real_time_voice_request_out_dialog_nickNameView);
		endButton = (ViewGroup)findViewById(R.id.chatting_real_time_voice_request_out_dialog_end_btn);
		avatarView = (ImageView)findViewById(R.id.chatting_real_time_voice_request_out_dialog_target_avatarView);

		// avatar异步加载
		new BlurredAvatarLoader(this, activity, friendUid, avatarView, false, 120, 120).load();

		RosterElementEntity friendInfo = IMApplication.getInstance(activity).getIMClientManager().rosterManager.findByUid(friendUid);
		if(friendInfo != null)
			nickNameView.setText(friendInfo.getNickname());

		// The listener is registered before the request is sent. It stays paused until the last
		// line of this method.
		requestEventListener = new VideoCallOutActivity.VVReceiveEventListener(activity);
		P2PSessionManager.getInstance(activity);
		P2PController.getInstance().registryRequestEventListener(requestEventListener);

		// 播放呼叫等待时的铃声
		ringPlayer = SoundPlayer.getInstance(activity).createPlayer(R.raw.audio_calling2);
		// Loops until cleanup() stops it.
		ringPlayer.setLooping(true);
		ringPlayer.start();

		// 发请求过去
		new SendCallRequestTask(this).execute();

		endButton.setOnClickListener(new DialogDismissClickListener(this));
		// 订阅“呼叫回应报文”通知
		IMApplication.getInstance(activity).getIMClientManager().avManager.realTimeVoiceCallOutObserver = responseObserver;
		// 允许接收通话请求相关回应的处理
		requestEventListener.paused = false;
	}
}
