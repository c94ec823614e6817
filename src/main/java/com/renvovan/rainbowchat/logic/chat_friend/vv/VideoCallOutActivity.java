/*
 * Shows an outgoing video call invitation to the friend whose UID comes in the intent extras. It
 * registers a P2P event listener, plays a looping ringtone and sends the invite message in the
 * background. The friend's answer arrives through videoCallOutObserver, which is attached only
 * while the page is resumed. Acceptance opens VideoActivityNew, and any answer, a timeout or a
 * failed send closes the page through finishNotSendReject(). The end button closes through
 * finish(), which also sends a cancel message. Both close paths share _finish(), which unregisters
 * the listener, stops the timer and releases the player.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.kit.CountdownTimer;
import app.kit.SoundPlayer;
import app.chat.input.P2PSessionManager;
import app.avatar.AvatarLoader;
import app.chat.event.MessageSender;
import app.util2.CommonUtils;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.vc.core.P2PController;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

/**
 * 主动邀请视频通话页面。
 */
public class VideoCallOutActivity extends DataLoadableActivity
{

	private static final String TAG = VideoCallOutActivity.class.getSimpleName();
	
	private TextView viewFriendNickName = null;
	private TextView viewHint = null;
	
	private View btnEnd = null;
	
	private ImageView viewAvatar = null;
	
	private MediaPlayer promtMp = null;
	private String friendUIDForInit = null;
	
	/** 对方应答邀请时的通知观察者 */
	private Observer videoCallOutObserver = new Observer()
	 {
		// resultCode 0 is handled as a refusal and 1 as an acceptance; any other value is shown in
		// a toast. Example: code 1 starts VideoActivityNew with receive true and type 2, while
		// code 7 produces a toast with 7 formatted into the text. Every branch ends in
		// finishNotSendReject, so an answer never triggers the cancel message.
		@Override
		public void update(Observable o, Object arg)
		{
			int resultCode = (Integer) arg;

			if(resultCode == 0)
			{
				// Passing true also hides the loading indicator.
				showHint($$(R.string.video_call_out_invite_refused), true);

                // 弹出一个短提示
                WidgetUtils.showShortToast(VideoCallOutActivity.this
                        , $$(R.string.video_call_out_invite_refused)
                        , WidgetUtils.ToastType.INFO);
			}
			else if(resultCode == 1)
			{
					Log.d("BBBBBBBB", "好友同意了你的视频请求！");

                    // toAccount is passed as a long, so the UID string must parse as a number.
                    long userId=Long.parseLong(VideoCallOutActivity.this.friendUIDForInit);
                    RosterElementEntity friendRosterElementEntity = IMApplication.getInstance(VideoCallOutActivity.this).getIMClientManager().rosterManager.findByUid(VideoCallOutActivity.this.friendUIDForInit);
                    String userNick=friendRosterElementEntity.getNickname();

					// 开启通话页面
					Intent intent = new Intent(VideoCallOutActivity.this, VideoActivityNew.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					intent.putExtra("toAccount", userId);
					intent.putExtra("name", userNick);
					intent.putExtra("receive", true);
					intent.putExtra("type",2);
					VideoCallOutActivity.this.startActivity(intent);

			}
			else
			{
				WidgetUtils.showPlainToast(VideoCallOutActivity.this, MessageFormat.format($$(R.string.video_call_out_respone_unkown), resultCode));
			}

			finishNotSendReject();
		}
	 };
	
	/** 超时处理对象（30秒无应答自动结束） */
	private CountdownTimer delayedHandler = new CountdownTimer(30000){
		// Runs after 30000 ms with no answer. It warns, then closes without sending the cancel
		// message.
		@Override
		public void onTimeout()
		{
			WidgetUtils.showLongToast(VideoCallOutActivity.this, $$(R.string.video_call_out_invite_time_out)
					, WidgetUtils.ToastType.WARN);
			finishNotSendReject();
		}		
	};
	
	@Override
	public void initDataFromIntent()
	{
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			this.friendUIDForInit = extras.getString("__friendUIDForInit__");
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.video_call_out);
		setTitle($$(R.string.video_call_out_inviting));
		
		this.viewFriendNickName = (TextView) findViewById(R.id.video_call_out_friendNickNameView);
		this.viewHint = (TextView) findViewById(R.id.video_call_out_hintView);
		
		this.btnEnd = findViewById(R.id.video_call_out_endBtn);
		
		this.viewAvatar = (ImageView) findViewById(R.id.voipcall_avatarView);
		
		/* 加载好友头像：从服务器加载 */
		new AvatarLoader(this, this.friendUIDForInit, viewAvatar, false, 120, 120)
		{
			@Override
			public void onAvatarLoaded(Bitmap rawAvatarBitmap)
			{
				if(rawAvatarBitmap != null)
				{
					Bitmap roundedAvatarBitmap = CommonUtils.toRoundedBitmap(rawAvatarBitmap, 10.0f);

					viewAvatar.setImageBitmap(roundedAvatarBitmap);
				}
			}
		}.load();
		
		RosterElementEntity friendRosterElementEntiry = IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(this.friendUIDForInit);
		this.viewFriendNickName.setText(friendRosterElementEntiry.getNickname());

		// The listener registered here is unregistered in _finish, which both close paths run.
		this.newVVReceiveEventListener = new VVReceiveEventListener(this);//初始化自定义接收事件监听
		P2PSessionManager p2pSessionManager = P2PSessionManager.getInstance(this);
		P2PController.getInstance().registryRequestEventListener(this.newVVReceiveEventListener);
		
		// * 播放提示音 */
		this.promtMp = SoundPlayer.getInstance(this).createPlayer(R.raw.audio_calling);
		// Looping keeps the ringtone going until _finish stops and releases it.
		promtMp.setLooping(true);
		promtMp.start();
		
		// The invite goes out after all setup is done; its result decides between waiting for an
		// answer and closing.
		this.sendRequest();
		
		// * 设置不自动加载，完全以reload方式加载 */
		this.setLoadDataOnCreate(false);
	}

	@Override
	public void initListeners()
	{
		this.btnEnd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	
	@Override
	public void onPause()
	{
		// The observer is detached and the listener paused before super.onPause, and both are
		// restored before super.onResume. Answers and P2P events are therefore handled only while
		// the page is in the foreground, and onReceiveEvent drops events while paused instead of
		// queuing them.
		IMApplication.getInstance(this).getIMClientManager().avManager.videoCallOutObserver = null;
		if(this.newVVReceiveEventListener != null)
			this.newVVReceiveEventListener.paused = true;

		super.onPause();
	}

	@Override
	public void onResume()
	{
		IMApplication.getInstance(this).getIMClientManager().avManager.videoCallOutObserver = this.videoCallOutObserver;
		if(this.newVVReceiveEventListener != null)
			this.newVVReceiveEventListener.paused = false;

		super.onResume();
	}

	private VVReceiveEventListener newVVReceiveEventListener = null;
	/**
	 * Passes P2P SDK events to the thread that built the listener. onReceiveEvent packs the type,
	 * sender and detail bytes into a Message. The Handler, made with the no-argument constructor,
	 * uses the looper of the constructing thread, which is the main thread because initViews
	 * builds it.
	 */
	public static class VVReceiveEventListener implements IReceiveEventListener {

		/** true表示当前界面处于onPause状态 */
        public boolean paused = false;

		/**
		 * paused is written by the activity's onPause and onResume; while it is true, every event
		 * is dropped.
		 */
		public Handler handler = null;

		public VVReceiveEventListener(Activity activityRef){
			this.handler = new Handler(){
				@Override
				public void handleMessage(final Message msg)
				{
					long cb = msg.getData().getLong("fromAccount", 0);

					// Only types 20 and -2 are matched, and both only log; any other type passes
					// with no action.
					switch (msg.what) {
						case 20: {
                            Log.d(TAG, "DEBUG: 与对方p2p连接成功!");
							break;
						}
						case -2: {
                            Log.d(TAG, "DEBUG: 与对方p2p连接失败!");
							break;
						}
					}
				}
			};
		}

		@Override
		public void onReceiveEvent(int type, long from, byte[] detail) {
			if(!this.paused) {

				Message message = new Message();
				message.what=type;
				Bundle b=new Bundle();
				b.putLong("fromAccount",from);
				b.putByteArray( "detail", detail);
				message.setData(b);
				handler.sendMessage(message);
			}
		}
	};
	@Override
	public void refreshToView(Object dataObjFromServer)
	{
	}

	@Override
	public DataFromServer queryData(String... arg0)
	{
		// 没有任何需要从服务加载的数据
		return null;
	}

	@Override
	public void finish()
	{
		// This is the end-button path: _finish(false) cleans up and sends the cancel message, then
		// the activity closes.
		_finish(false);
		super.finish();
	}

	/**
	 * 当不需要发送“拒绝”时会调用此法结束当前视图。
	 * 本方法不会向服务器发送“拒绝”指令。
	 */
	public void finishNotSendReject()
	{
		_finish(true);
		super.finish();
	}

	/**
	 * Cleanup runs on every call, and with onlyFinishNotSendDData false it also calls fireEndCall.
	 * The timer and the player are nulled, so a repeated call skips them.
	 */
	public void _finish(boolean onlyFinishNotSendDData)
	{
		P2PSessionManager p2PSessionManager = P2PSessionManager.getInstance(this);
		P2PController.getInstance().unRegistryRequestEventListener(this.newVVReceiveEventListener);

		if(this.delayedHandler != null)
		{
			this.delayedHandler.removeCallbacks(this.delayedHandler.timeoutTask);
			this.delayedHandler = null;
		}

		// * 停止和取消提示音 */
        try
        {
            // Exceptions from stop or release are logged, not rethrown, so finishing continues.
            if(promtMp != null)
            {
                promtMp.stop();
                promtMp.release();
                promtMp = null;
            }
        }
        catch(Exception e)
        {
            Log.w(TAG, e);
        }

		if(!onlyFinishNotSendDData)
		{
			fireEndCall();
		}
	}

	/**
	 * Sends code 17 in the background. A return of 0 leaves the page waiting for the answer or the
	 * timeout. Any other value shows a failure hint and toast and closes through
	 * finishNotSendReject, since no invitation went out to cancel.
	 */
	private void sendRequest()
	{
		// * 发送邀请指令，后续将等待服务器的应答 */
		new AsyncTask<Object, Integer ,Integer>()
        {
			@Override
			protected Integer doInBackground(Object... params)
            {
				VideoCallOutActivity the = VideoCallOutActivity.this;
				RosterElementEntity friendRosterElementEntity = IMApplication.getInstance(the).getIMClientManager().rosterManager.findByUid(VideoCallOutActivity.this.friendUIDForInit);

				return MessageSender.sendMessage(the, friendRosterElementEntity.getUser_uid(), IMApplication.getInstance(the).getIMClientManager().rosterElement.getUser_uid(), true
						,17);
			}
			
			@Override
			protected void onPostExecute(Integer result)
			{
				if(result == 0)
					showHint($$(R.string.video_call_out_wait_respone), false);
				else
				{
					showHint($$(R.string.video_call_out_send_invite_failure), false);
					WidgetUtils.showShortToast(VideoCallOutActivity.this, $$(R.string.video_call_out_send_invite_failure)
							, WidgetUtils.ToastType.WARN);
					
					finishNotSendReject();
				}
			}
		}.execute();
	}
	
	/**
	 * Called only from _finish(false). It sends code 18 in the background and, on failure, logs
	 * and toasts the same text instead of changing the hint.
	 */
	private void fireEndCall()
	{
		// 发消息（邀请已被取消）以便通知到对方
		new AsyncTask<Object, Integer ,Integer>()
		{
			@Override
			protected Integer doInBackground(Object... params)
            {
				VideoCallOutActivity the = VideoCallOutActivity.this;
				RosterElementEntity friendRosterElementEntity = IMApplication.getInstance(the).getIMClientManager().rosterManager.findByUid(VideoCallOutActivity.this.friendUIDForInit);

				return MessageSender.sendMessage(the, friendRosterElementEntity.getUser_uid(), IMApplication.getInstance(the).getIMClientManager().rosterElement.getUser_uid(), true
						,18);
			}
			
			@Override
			protected void onPostExecute(Integer result)
			{
				if(result == 0)
					showHint($$(R.string.video_call_out_cancle_invite), false);
				else
				{
					Log.w(VideoCallOutActivity.class.getSimpleName(), $$(R.string.video_call_out_send_cancle_failure));
					WidgetUtils.showShortToast(VideoCallOutActivity.this, $$(R.string.video_call_out_send_cancle_failure)
							, WidgetUtils.ToastType.WARN);
				}
			}
		}.execute();
	}
	
	public void showHint(String hintText, boolean isErrorHint)
	{
		// Only error hints also call hideLoading; every hint replaces the text of viewHint.
		if(isErrorHint)
			ViewModelFactories.hideLoading(this);
		this.viewHint.setText(hintText);
	}
}
