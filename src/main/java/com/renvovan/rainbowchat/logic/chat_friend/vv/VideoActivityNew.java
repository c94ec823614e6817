/*
 * Runs a one-to-one voice or video call screen on top of the SDK's VideoActivity. onCreate reads
 * the peer account and call type from the Intent, builds the layout, then answers or places the
 * call through p2pController; onDestroy closes it. Peer events come in through onReceiveEvent and
 * are handed to a Handler unless the screen is paused. The voice/video checkbox sends an
 * instruction to the peer in the background and then switches locally, while remote switches come
 * in through switchToVoiceOnly and switchToVoiceAndVideo and are kept from being echoed back.
 * While the screen is resumed, the activity is installed as the IM client's stateMachine and video
 * listener and holds a full wake lock.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.chat.logic.im.client.config.ClientConfig;
import app.chat.StatusChangeObserver;
import app.chat.input.VoiceCallView;
import app.chat.event.MessageSender;
import app.media.call.core.util.CallUtils;
import app.lib.core.ui.stack.ActivityStack;
import app.ui.StopWatch;
import app.ui.dialog.CustomAlertDialog;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;

import net.x52im.rainbowav.sdk.AccountManager;
import net.x52im.rainbowav.sdk.activity.VideoActivity;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;
import net.x52im.rainbowav.sdk.util.NetworkUtil;

/**
 * Implements IReceiveEventListener so p2pController can deliver peer events, and VoiceCallView so
 * the IM client can drive mode switches and hints once onResume installs this activity as its
 * stateMachine.
 */
public class VideoActivityNew extends VideoActivity implements IReceiveEventListener, VoiceCallView
{
	private static final String TAG = VideoActivityNew.class.getSimpleName();
	/**
	 * Static so isChatting can read it without an instance; set true early in onCreate, even
	 * before any early finish, and cleared in onDestroy.
	 */
	private static boolean chatting = false;
	/**
	 * True answers an incoming call and false places one; defaults to true when the Intent lacks
	 * the extra.
	 */
	private boolean mReceive;
	/**
	 * Peer account from the Intent, 0 when absent; currentChattingUserUid is derived from it.
	 */
	private long toAccount;
	private Context context;
	/**
	 * 1 means voice only and 2 means video, as switchModel sets them; onDestroy closes with the
	 * current value, and initDataFromIntent rejects anything else.
	 */
	private int chatType = 0;
	/**
	 * True from onPause until onResume; onReceiveEvent drops peer events while it is set.
	 */
	private boolean isBack = false;

	//屏幕常亮设置
	private PowerManager powerManager = null;
	/**
	 * Created in initialLayout, acquired in onResume and released in onPause, so the lock is held
	 * only while the screen is in front.
	 */
	private PowerManager.WakeLock wakeLock = null;

	/**
	 * Installed as messageManager.videoActivityListener in onResume and removed in onPause.
	 */
	private BaseEventObserver baseEventForVideoChatObserver = new BaseEventObserver();

	private CheckBox video_room_videoOrOnlyVoiceSwitchBtn = null;
	private Button video_room_exitChattingBtn = null;

	/**
	 * Decimal text of toAccount, for example 12345 becomes "12345"; used for roster lookups and as
	 * the recipient of instructions.
	 */
	private String currentChattingUserUid = null;
	private TextView video_room_hintView = null;
	private ViewGroup video_room_voiceOnlyHintRL = null;			// 语音通话界面中显示的提示ui的父容器
	private ViewGroup video_room_voiceAndVideoRL = null;			// 视频通话界面中显示的提示ui的父容器

	// 为true时跳过切换按钮的下一次选中事件（由远程指令引起的切换）
	private boolean ignorevideoOrOnlyVoiceSwitchBtnEvent = false;

	private TextView viewTimer = null;
	/**
	 * StopWatch subclass that writes each formatted time into viewTimer; reset in initialLayout
	 * and stopped in onDestroy.
	 */
	private StopWatch timerViewWrapper = null;

    private ImageView mCameraSwitchImage;

	/**
	 * Bound to the looper of the thread that constructs the activity, so event handling,
	 * audioStart and finish run there rather than on the thread that called onReceiveEvent.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message message) {
			android.util.Log.d(TAG, new StringBuilder("handler.handleMessage|current thread=").append(Thread.currentThread()).toString());
			// The sender account that onReceiveEvent put in the bundle, or 0 if it is missing.
			long fromAccount = message.getData().getLong("fromAccount", 0);
			switch (message.what) {
				case -2:
					Log.d(TAG, "【VV】与对方连接建立失败，通话结束...");
					break;

				case 7:
					// Returns without starting audio when there is no controller to update.
					if (myController == null) {
						Log.e(TAG, "》myController为Null？？");
						return;
					}
					audioStart();
					myController.mMicphone = false;
					myController.mSound = false;
					break;
				case 8:
					audioStart();
					myController.mMicphone = false;
					myController.mSound = false;
					break;
				case 10:
					Log.d(TAG, fromAccount + "拒绝了视频请求！");
					// finish leads to onDestroy, which unregisters the listener and closes the
					// action for the current chatType.
					finish();
					break;
				case 11:
					Log.d(TAG, fromAccount + "拒绝了语音请求！");
					finish();
					break;
				case 13:
					Log.d(TAG, fromAccount + "暂停了视频！");
					break;
				case 14:
					Log.d(TAG, fromAccount + "已继续视频！");
					break;
				case 15:
					Log.d(TAG, fromAccount + "关闭了视频通话！");
					break;
				case 18:
					Log.d(TAG, fromAccount + "关闭了语音通话！");
					break;
				case 29:
					Log.d(TAG, fromAccount + "已切换到语音通话！");
					break;
				case 30:
					Log.d(TAG, fromAccount + "已切换到视频通话！");
					break;
			}
		}
	};

	/**
	 * Must run after initialLayout has assigned the button and image fields, since each listener
	 * is set on one of them.
	 */
	private void initOtherListeners()
	{
		//== 挂断按钮的事件监听器
		video_room_exitChattingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitChatting();
			}
		});
		//== 切换视频/语音通话按钮的事件监听器
		video_room_videoOrOnlyVoiceSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A remote switch calls setChecked, which fires this listener only when it changes
				// the box; only then do switchToVoiceOnly and switchToVoiceAndVideo set the flag,
				// which makes that one call only clear it, so a remote change is not sent back to
				// the peer as a new instruction.
				if(ignorevideoOrOnlyVoiceSwitchBtnEvent)
				{
					// 被跳过的消息，内部会自动重置该标志位
					ignorevideoOrOnlyVoiceSwitchBtnEvent = false;
				}
				else
				{
					// 与对方聊天的小伙伴对象引用
					RosterElementEntity friendInfo = IMApplication.getInstance(VideoActivityNew.this).getIMClientManager().rosterManager.findByUid(currentChattingUserUid);
					// Falls back to the uid as the display name, and to an empty mail, when the
					// peer is not in the roster; the AsyncTasks below capture these locals.
					String friendName = friendInfo != null ? friendInfo.getNickname() : currentChattingUserUid;
					String friendMail = friendInfo != null ? friendInfo.getUser_mail() : "";

					// A checked box means voice only (isVideoAndVoiceChatting returns its
					// negation), so checking sends instruction 15 and unchecking sends 16.
					if (isChecked) {

						new AsyncTask<Object, Object, Object>() {

							@Override
							protected Object doInBackground(Object... params) {
								String configValue = ClientConfig.configValue;
								// Runs off the UI thread and returns the int result of the send,
								// where 0 means success.
								return MessageSender.sendMessage(VideoActivityNew.this,
										currentChattingUserUid, IMApplication.getInstance(VideoActivityNew.this).getIMClientManager().rosterElement.getUser_uid(), true, 15);
							}

							@Override
							protected void onPostExecute(Object returnValue) {
								// Unboxes the send result; the local switch below happens whether
								// or not the send succeeded, and a failure only shows a warning
								// toast.
								if ((int) returnValue != 0) {
									WidgetUtils.showShortToast(VideoActivityNew.this, MessageFormat.format(getString(R.string.video_call_send_voice_instruct_failure), friendName, currentChattingUserUid, friendMail), WidgetUtils.ToastType.WARN);
								}

								// Passes false so the echo flag is not set and setChecked is not
								// called again, since the box already shows the user's choice.
								switchToVoiceOnly(false);
							}
						}.execute();
					} else {
						new AsyncTask<Object, Object, Object>() {

							@Override
							protected Object doInBackground(Object... params) {
								String configValue = ClientConfig.configValue;
								return MessageSender.sendMessage(VideoActivityNew.this,
										currentChattingUserUid, IMApplication.getInstance(VideoActivityNew.this).getIMClientManager().rosterElement.getUser_uid(), true, 16);
							}

							@Override
							protected void onPostExecute(Object returnValue) {
								if ((int) returnValue != 0) {
									WidgetUtils.showShortToast(VideoActivityNew.this, MessageFormat.format(getString(R.string.video_call_send_voice_video_instruct_failure), friendName, currentChattingUserUid, friendMail), WidgetUtils.ToastType.WARN);
								}

								switchToVoiceAndVideo(false);
							}
						}.execute();
					}
				}
			}
		});
        //== 切换前后摄像头
        mCameraSwitchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
	}

	/**
	 * Static, so it works from any activity; a null entity only shows a toast and returns without
	 * registering the observer. Otherwise it gives RosterElementEntity an observer whose callbacks
	 * log the online or offline nickname.
	 */
	public static void initToFriend(final Activity activity, final RosterElementEntity entity){
		// 为NULL则不启动Chat界面哦
		if(entity == null) {
			WidgetUtils.showShortToast(activity, activity.getString(R.string.chat_init_to_friend_data_empty), WidgetUtils.ToastType.WARN);
			return;
		}

		// 聊天界面准备工作
		{
			// 为实时在线(下线)通知做监听注册
			RosterElementEntity.setLiveStatusChangeObs(new StatusChangeObserver(){
				@Override
				public void onUserOnline(String nickName, String uid) {
					Log.d(TAG, MessageFormat.format(activity.getString(R.string.chat_friend_on_line), nickName));
					// 仅当通知的uid与当前正在聊天的好友一致时才处理
					if (uid != null && uid.equals(entity.getUser_uid())) {
					}
				}

				@Override
				public void onUserOffline(String nickName, String uid) {
					Log.d(TAG, MessageFormat.format(activity.getString(R.string.chat_friend_off_line), nickName));
					// 仅当通知的uid与当前正在聊天的好友一致时才处理
					if (uid != null && uid.equals(entity.getUser_uid())) {
					}
				}
			});
		}
	}

	/**
	 * Needs currentChattingUserUid to be set already, which is why onCreate calls
	 * initDataFromIntent first; setContentView must come before the findViewById calls, and those
	 * must come before initOtherListeners.
	 */
	private void initialLayout()
	{
		// == 布局
		setContentView(R.layout.video_room);
		RosterElementEntity friendInfo = IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(currentChattingUserUid);
		// Title shows the roster nickname, or the raw uid when the peer is not in the roster.
		setTitle(MessageFormat.format(getString(R.string.video_call_title), friendInfo != null ? friendInfo.getNickname() : currentChattingUserUid));

		// 定义计时器
		viewTimer = (TextView) findViewById(R.id.video_room_timerView);
		timerViewWrapper = new StopWatch(this)
		{
			@Override
			public void setTime(String timeStr)
			{
				viewTimer.setText(timeStr);
			}
		};
		timerViewWrapper.reset();

		video_room_videoOrOnlyVoiceSwitchBtn = (CheckBox)findViewById(R.id.video_room_videoOrOnlyVoiceSwitchBtn);
		video_room_exitChattingBtn = (Button)findViewById(R.id.video_room_exitChattingBtn);
		video_room_hintView = (TextView)findViewById(R.id.video_room_hintView);
		video_room_voiceOnlyHintRL = (ViewGroup)findViewById(R.id.video_room_voiceOnlyHintRL);
		video_room_voiceAndVideoRL = (ViewGroup)findViewById(R.id.video_room_voiceAndVideoRL);
		mCameraSwitchImage = (ImageView) findViewById(R.id.image_switch_camera);

		// 各按钮的事件监听器的处理
		initOtherListeners();
		initToFriend(this, IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(currentChattingUserUid));

		//== “通话中屏幕常亮”处理
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on at full brightness; it is only created here and is
		// acquired later in onResume.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "RainbowChat:My Lock VideoActivityNew");
	}

	public static boolean isChatting() {
		return chatting;
	}

	/**
	 * Tells the SDK controller to change the stream for toAccount and records the new mode in
	 * chatType, which onDestroy later uses to pick the closeAction type.
	 */
	private void switchModel(boolean isVideo) {
		if (isVideo) {
			myController.switchVideoChat(toAccount);
			chatType = 2;
		} else {
			myController.switchAudioChat(toAccount);
			chatType = 1;
		}
	}

	/**
	 * Asks for confirmation before hanging up; only the positive button goes on to
	 * exitChattingNoConfirm, and the cancel button has no listener attached. The back key also
	 * comes here.
	 */
	public void exitChatting()
	{
		CustomAlertDialog.Builder b = new CustomAlertDialog.Builder(this);
		b.params.title = getResources().getString(R.string.general_prompt);
		b.params.message = getResources().getString(R.string.video_call_exit_talking_confirm);

		b.setPositiveButtonText(getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				exitChattingNoConfirm();
			}
		});

		b.setNegativeButtonText(getResources().getString(R.string.general_cancel)
				, null);


		b.show2();
	}

	/**
	 * Sends instruction 14 on the calling thread and reports the result in a toast.
	 * CallUtils.onCallEnded runs only when the send succeeds, but finish runs in both cases; only
	 * an exception skips finish, and its message is then shown instead.
	 */
	public void exitChattingNoConfirm()
	{
		try{
			// 与对方聊天的小伙伴对象引用
			RosterElementEntity friendInfo = IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(currentChattingUserUid);

			String friendUid = currentChattingUserUid;
			String friendName = friendInfo != null ? friendInfo.getNickname() : currentChattingUserUid;
			String myUid = IMApplication.getInstance(this).getIMClientManager().rosterElement.getUser_uid();
			String configValue = ClientConfig.configValue;
			int code = MessageSender.sendMessage(this,
					friendUid, myUid, true, 14);
			if(code != 0) {
				WidgetUtils.showShortToast(this, MessageFormat.format(getString(R.string.video_call_send_exit_instruct_failure), friendName, friendUid, friendInfo != null ? friendInfo.getUser_mail() : ""), WidgetUtils.ToastType.WARN);
			}
			else {
				WidgetUtils.showShortToast(this, MessageFormat.format(getString(R.string.video_call_send_exit_instruct), friendName), WidgetUtils.ToastType.OK);
				CallUtils.onCallEnded(this);
			}

			// 关闭视频对话
			finish();
		}catch(Exception e){
			WidgetUtils.showShortToast(this, e.getMessage(), WidgetUtils.ToastType.WARN);
		}
	}

	/**
	 * An unchecked box means video plus voice.
	 */
	public boolean isVideoAndVoiceChatting() {
		return !video_room_videoOrOnlyVoiceSwitchBtn.isChecked();
	}


	/**
	 * Called first in onCreate, so every later step sees these values.
	 */
	public void initDataFromIntent() {
		mReceive = super.getIntent().getBooleanExtra("receive", true);
		toAccount = super.getIntent().getLongExtra("toAccount", 0);
		chatType = super.getIntent().getIntExtra("type", 0);
		currentChattingUserUid = new StringBuilder().append(toAccount).toString();
		Log.d(TAG, new StringBuilder("【VV】@@@ myAccount=").append(AccountManager.myAccount)
				.append(",toAccount=").append(toAccount)
				.append(",mReceive=").append(mReceive)
				.append(",chatType=").append(chatType)
				.toString());

		// For example, a missing "type" extra gives 0, which fails both tests and shows the toast;
		// '&' evaluates both sides, which makes no difference for these plain comparisons. finish
		// does not stop onCreate, which goes on after this returns.
		if (chatType != 2 & chatType != 1) {
			Toast.makeText(this, "无效的通话方式", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public void onBackPressed()
	{
		exitChatting();
	}

	/**
	 * The order matters: the Intent data, layout and surfaces come first, then the controller and
	 * camera are checked, and only after a successful request or receive is the event listener
	 * registered.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityStack.getInstance().addActivity(this);

		chatting = true;

		// 开启窗口硬件加速
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
				, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		context = getApplicationContext();

		initDataFromIntent();
		initialLayout();
		initGLSurfaceView(R.id.surface_remote);
		initLocalSurfaceView(R.id.surface_local);

		// The camera switch icon is made visible only when the device has more than one camera.
		if (Camera.getNumberOfCameras() > 1)
		    mCameraSwitchImage.setVisibility(View.VISIBLE);

		if (myController == null) {
			Log.e(TAG, "【VV】myController is null");
			finish();
			return;
		}

		myCamera = myController.getVcCamera();
		if(myCamera == null){
			Log.e(TAG, "【VV】Create video failed because camera open failed.");
			finish();
			return;
		}

		int code;
		// Answering calls receiveAction and starts audio at once, closing the screen if audio
		// fails; placing a call calls requestAction and sets the mic and sound flags on.
		if (mReceive) {
			code = p2pController.receiveAction(AccountManager.myAccount, toAccount, NetworkUtil
					.getApn(this), chatType, 0);
			if (!audioStart()) {
				Toast.makeText(this, "audioStart fail!", Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			code = p2pController.requestAction(AccountManager.myAccount, toAccount,
					NetworkUtil.getApn(this), chatType);
			myController.mMicphone = true;
			myController.mSound = true;
		}
		// A nonzero code finishes before any listener is registered, so this screen receives no
		// peer events.
		if (code != 0) {
			Toast.makeText(this, "request or receive fail,errorCode=" + code, Toast.LENGTH_LONG).show();
			Log.e(TAG, new StringBuilder("action fail, chatType=").append(chatType).toString());
			finish();
			return;
		}
		// Paired with the unregistration in onDestroy.
		p2pController.registryRequestEventListener(this);
		registerOrientationListener();

		Log.d(TAG, "VideoChatActivity.onCreate...");
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "VideoChatActivity.onDestroy begin");
		if (p2pController != null) {
			p2pController.unRegistryRequestEventListener(this);
			if (chatType == 2) {
				p2pController.closeAction(AccountManager.myAccount, toAccount, 2);
			} else if (chatType == 1) {
				p2pController.closeAction(AccountManager.myAccount, toAccount, 1);
			}
		}
		release();
		chatting = false;
		timerViewWrapper.stop();

		super.onDestroy();
		Log.d(TAG, "VideoChatActivity.onDestroy end");

        ActivityStack.getInstance().removeActivity(this);
	}

	@Override
	public void onPause() {
		// Set before the super call so that events arriving during the pause are dropped.
		isBack = true;
		super.onPause();

		// Detaches this screen from the IM client so remote instructions do not reach it while it
		// is in the background.
		IMApplication.getInstance(VideoActivityNew.this).getIMClientManager().messageManager.videoActivityListener = null;
		IMApplication.getInstance(VideoActivityNew.this).getIMClientManager().stateMachine = null;

		wakeLock.release();
	}

	@Override
	public void onReceiveEvent(int eventId, long user, byte[] data) {
		if (!isBack) {
			Message msg = new Message();
			msg.what = eventId;
			Bundle bundle = new Bundle();
			bundle.putLong("fromAccount", user);
			bundle.putByteArray("detail", data);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onResume() {
		isBack = false;
        startOrientationListener();
		super.onResume();

		// 注意：视频聊天界面使用的是独有的观察者
		IMApplication.getInstance(VideoActivityNew.this).getIMClientManager().messageManager.videoActivityListener = baseEventForVideoChatObserver;
		IMApplication.getInstance(VideoActivityNew.this).getIMClientManager().stateMachine = this;

		wakeLock.acquire();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void showHint(String hint, boolean isExitForError) {
		showHint(hint, false, isExitForError);
	}

	/**
	 * isBigger also shows the hint as a toast; isExitForError reports the call ended through
	 * CallUtils but does not close the screen itself.
	 */
	public void showHint(String hint, boolean isBigger, boolean isExitForError)
	{
		video_room_hintView.setText(hint);

		if(isBigger){
			WidgetUtils.showShortToast(this, hint, WidgetUtils.ToastType.INFO);
		}
		if(isExitForError){
			CallUtils.onCallEnded(this);
		}
	}

	/**
	 * Calls run directly, so the camera switch happens on the current thread rather than on a new
	 * one.
	 */
	public void switchCamera()
	{

			new SwitchCameraRunnable(R.id.surface_local).run();
	}

	/**
	 * For a remote switch the flag is set only if the box is currently checked, because only then
	 * does setChecked(false) change the box and fire the listener, which clears the flag. If the
	 * box is already unchecked, no event fires, so the flag stays false and cannot swallow a later
	 * tap by the user.
	 */
	@Override
	public void switchToVoiceAndVideo(boolean isServerNotification)
	{
		// 远程指令通知
		ignorevideoOrOnlyVoiceSwitchBtnEvent = isServerNotification && video_room_videoOrOnlyVoiceSwitchBtn.isChecked();

		// 语音和视频模式下，就要把本地的显示也Show出来，这样才能更好的见到自己的样子
		localSurfaceView.setVisibility(View.VISIBLE);

		// Shows the local preview before switching so the user can see themselves in video mode.
		switchModel(true);
		showHint(getString(R.string.video_call_common_hint), false);

		video_room_voiceOnlyHintRL.setVisibility(View.GONE);
		video_room_voiceAndVideoRL.setVisibility(View.VISIBLE);

		if(isServerNotification)
		{
			video_room_videoOrOnlyVoiceSwitchBtn.setChecked(false);
		}
	}

	/**
	 * Mirrors switchToVoiceAndVideo: for a remote switch the flag is set only when the box is
	 * unchecked, so setChecked(true) fires the listener exactly once. Hiding the local preview
	 * saves screen space in voice mode.
	 */
	@Override
	public void switchToVoiceOnly(boolean isServerNotification)
	{
		// 远程指令通知
		ignorevideoOrOnlyVoiceSwitchBtnEvent = isServerNotification && !video_room_videoOrOnlyVoiceSwitchBtn.isChecked();

		// 仅为语音模式，则本地自己的视图在UI中就要隐藏掉，以便更加爽快的聊天节省ui及流量
		localSurfaceView.setVisibility(View.GONE);

		switchModel(false);
		// The hint text depends on where the switch came from: the peer closing video, or the
		// local user choosing voice only.
		showHint(getString(isServerNotification?R.string.video_call_voice_video_close:R.string.video_call_voice_running), false);

		video_room_voiceOnlyHintRL.setVisibility(View.VISIBLE);
		video_room_voiceAndVideoRL.setVisibility(View.GONE);

		if(isServerNotification)
		{
			video_room_videoOrOnlyVoiceSwitchBtn.setChecked(true);
		}
	}

	/**
	 * Has no members; its instance serves only as the video listener that onResume installs.
	 */
	public class BaseEventObserver
	{

	}
}
