/*
 * Handles an incoming real-time voice chat request whose argument is the requester's uid. The
 * request is turned away with a toast while a request dialog is already showing, and with an
 * information dialog while the callback reports an active call. Otherwise, if the requester is in
 * the roster and online, a RequestComeDialog is shown whose callbacks toggle hostView and drive
 * the voice wrapper. Requests from unknown or offline users are only logged.
 */
package app.chat;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.chat.input.RealtimeVoiceView;
import app.chat.input.RealtimeVoiceWrapper;
import app.chat.input.RequestComeDialog;
import app.text.TextHelper;
import app.ui.dialog.CustomAlertDialog;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * 处理来自好友的实时语音聊天请求的观察者。
 *
 */
public class VoiceChatRequestObserver implements Observer
{
	public static final String TAG = VoiceChatRequestObserver.class.getSimpleName();
	public Activity activity = null;
	/**
	 * Expected to be a RealtimeVoiceWrapper, since every use casts it to that type.
	 */
	public RealtimeVoiceView callback = null;
	public ViewGroup hostView = null;
	
	public VoiceChatRequestObserver(Activity context, ViewGroup hostView, RealtimeVoiceView callback)
	{
		this.activity = context;
		this.hostView = hostView;
		this.callback = callback;
	}
	
	@Override
	public void update(Observable obs, Object arg)
	{
		// Without an activity no toast or dialog can be shown, so the request is dropped.
		if (this.activity == null)
		{
			return;
		}

		// 请求对话框已在显示中时
		if (RequestComeDialog.shown)
		{
			WidgetUtils.showShortToast(activity, activity.getString(R.string.real_time_chat_be_request_from_notification_duplicate_be_calling), WidgetUtils.ToastType.WARN);

		}
		// 否则处理本次请求
		else
		{
			String A_UID = (String) arg;
			RosterElementEntity a_rosterElement = IMApplication.getInstance(this.activity).getIMClientManager().rosterManager.findByUid(A_UID);

			// 已经在实时语音中？
			if (this.callback != null && ((RealtimeVoiceWrapper)this.callback).inCall)
			{
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.activity);
				builder.params.title = this.activity.getString(R.string.general_prompt);
                // When the requester is in the roster, the nickname plus a trailing space is
                // inserted; otherwise an empty string is used.
                String message = MessageFormat.format(this.activity.getString(R.string.real_time_chat_request_at_real_time_voice_chating), (a_rosterElement != null ? a_rosterElement.getNickname() + " " : ""));
				builder.params.message = message;
				builder.setPositiveButtonText(this.activity.getString(R.string.general_got_it), null);
				builder.show2();

				return;
			}

			// Integer.parseInt throws NumberFormatException for a non-numeric uid, which ends
			// handling before any dialog appears.
			System.out.println(TextHelper.newBuilder(">>>>Integer.parseInt(A_UID)=").append(Integer.parseInt(A_UID)).toString());
            if (a_rosterElement != null && a_rosterElement.isOnline())
            {
                Log.i(TAG, TextHelper.newBuilderWithThreeStrings("！接收到的视频请求用户的UID是：", A_UID, ",user_id=").append(a_rosterElement.getUser_uid()).toString());

                new RequestComeDialog(this.activity, A_UID)
                {
                    @Override
                    public void onRejected()
                    {
                        //  nothing
                    }

                    @Override
                    public void onAccepted()
                    {
                        hostView.setVisibility(View.VISIBLE);
                    }

                    // A failed accept ends any active call and hides the host view again.
                    @Override
                    public void onAcceptFailed()
                    {
                        ((RealtimeVoiceWrapper)callback).endIfActive(false);
                        hostView.setVisibility(View.GONE);
                    }

                    // Background acceptance starts the call through the wrapper with the
                    // requester's uid.
                    @Override
                    public void onAcceptBackground()
                    {
                        ((RealtimeVoiceWrapper)callback).start(false, A_UID, -1);
                    }
                }.show();
            }
            else
            {
                // Offline or unknown requesters get no dialog; the request is only logged.
                TextHelper.logWarnConcat("！接收到的实时语音聊天请求用户的UID是：", A_UID, "，但他现在不在线，实时语音聊天取消！", TAG);
            }
		}
	}
}
