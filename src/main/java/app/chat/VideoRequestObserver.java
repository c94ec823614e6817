/*
 * Handles an incoming video call request whose notification data is the requester's UID string,
 * which is looked up in the roster. If a realtime voice call or a video chat is already running,
 * the user only gets a prompt dialog naming the requester. Otherwise, a requester who is in the
 * roster and online opens VideoCallComeActivity with their UID as an extra. An unknown or offline
 * requester is only logged.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.chat.input.RealtimeVoiceWrapper;
import app.text.TextHelper;
import app.ui.dialog.CustomAlertDialog;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoActivityNew;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoCallComeActivity;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * 视频请求时候的观察者
 */
public class VideoRequestObserver implements Observer {
	public static final String TAG = VideoRequestObserver.class.getSimpleName();

	/**
	 * Host activity used for the roster, strings, dialogs and starting the incoming-call screen.
	 */
	public Activity activity = null;

	public VideoRequestObserver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object loginInfo) {
		// The notification data must be a String UID; any other type throws ClassCastException
		// here.
		String A_UID = (String)loginInfo;
		RosterElementEntity friendInfo = IMApplication.getInstance(activity).getIMClientManager().rosterManager.findByUid(A_UID);
		System.out.println(TextHelper.newBuilder(">>>>Integer.parseInt(A_UID)=").append(Integer.parseInt(A_UID)).toString());
		// The voice-call check comes first, so when both a voice call and a video chat are
		// flagged, the voice-call prompt is the one shown.
		if(RealtimeVoiceWrapper.inCall)
		{
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
			builder.params.title = activity.getString(R.string.general_prompt);
			// The placeholder gets the nickname plus a trailing space, or an empty string when the
			// UID is not in the roster, so the sentence still reads without a name.
			builder.params.message = MessageFormat.format(activity.getString(R.string.video_chat_request_at_real_time_chating)
					, (friendInfo!=null?friendInfo.getNickname()+" ":""));
			builder.setPositiveButtonText(activity.getString(R.string.general_got_it), null);
			builder.show2();
		}
		else if(VideoActivityNew.isChatting())
		{
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
			builder.params.title = activity.getString(R.string.general_prompt);
			builder.params.message = MessageFormat.format(activity.getString(R.string.video_chat_request_at_video_chating)
					, (friendInfo!=null?friendInfo.getNickname()+" ":""));
			builder.setPositiveButtonText(activity.getString(R.string.general_got_it), null);
			builder.show2();
		}
		else
		{
			// A UID missing from the roster counts as offline, which also keeps friendInfo
			// non-null inside the online branch.
			boolean isOnline = friendInfo != null && friendInfo.isOnline();
			if(isOnline)
			{
				Log.i(TAG, TextHelper.newBuilderWithThreeStrings("！接收到的视频请求用户的UID是：", A_UID, ",user_id=")
						.append(friendInfo.getUser_uid()).toString());
		        // 启动实时视频通话界面
				String friendUid = friendInfo.getUser_uid();
				Intent intent = new Intent(this.activity, VideoCallComeActivity.class);
				if(friendUid != null)
					intent.putExtra("__friendUIDForInit__", friendUid);
				this.activity.startActivity(intent);
			}
			else
			{
				TextHelper.logWarnConcat("！！！！！！！！！接收到的视频请求用户的UID是："
						, A_UID
						, "，但他现在不在线，视频聊天取消！", TAG);		
			}
		}
	}
}
