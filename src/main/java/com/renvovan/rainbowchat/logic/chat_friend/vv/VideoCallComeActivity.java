/*
 * Shows an incoming video call invitation from the friend whose UID comes in the intent extras,
 * plays a looping ringtone, and lets the user accept or reject. Accepting runs a background check
 * of device video support and network, then opens VideoActivityNew. Rejecting, a denied permission
 * or a failed accept closes the page through finish(), which sends a reject message to the caller.
 * A cancel notice delivered to videoCallComeObserver while the page is resumed, or the countdown
 * timeout, closes it through finishNotSendReject() instead. Both close paths share _finish() to
 * stop the timer and release the player.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.kit.CountdownTimer;
import app.kit.SoundPlayer;
import app.chat.input.P2PSessionManager;
import app.avatar.AvatarLoader;
import app.chat.event.MessageSender;
import app.permission.PermissionHelper;
import app.util2.CommonUtils;
import app.text.TextHelper;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.x52im.rainbowav.sdk.util.DeviceUtil;
import net.x52im.rainbowav.sdk.util.NetworkUtil;

/**
 * 被邀请视频通话页面。
 */
public class VideoCallComeActivity extends DataLoadableActivity
{

	private static final String TAG = VideoCallComeActivity.class.getSimpleName();
	
	private TextView viewFriendNickName = null;
	private TextView viewHint = null;
	
	private View btnAccept = null;
	private View btnReject = null;
	
	private ImageView viewAvatar = null;
	
	private MediaPlayer promtMp = null;
	/**
	 * UID of the inviting friend, read from the "__friendUIDForInit__" extra. Every roster lookup,
	 * avatar load and outgoing message on this page keys on it.
	 */
	private String friendUIDForInit = null;
	/** 对方取消邀请时的通知观察者 */
	private Observer videoCallComeObserver = new Observer()
	 {
		// Runs when the caller cancels. It shows the cancel hint, then closes through
		// finishNotSendReject, so no reject message is sent back for an invitation that no longer
		// exists.
		@Override
		public void update(Observable o, Object arg)
		{
			showHint($$(R.string.video_call_come_cancle_ask), false);
			finishNotSendReject();
		}
	 };
	
	/** 超时处理对象（30秒不处理自动结束） */
	private CountdownTimer delayedHandler = new CountdownTimer(30000){
		// Runs once the 30000 ms countdown elapses. It warns with a long toast and closes through
		// finishNotSendReject, so no reject message goes out.
		@Override
		public void onTimeout()
		{
			WidgetUtils.showLongToast(VideoCallComeActivity.this, $$(R.string.video_call_come_ask_time_out)
					, WidgetUtils.ToastType.WARN);
			finishNotSendReject();
		}
		
	};
	
	/**
	 * Returns null because the page loads nothing through the DataLoadableActivity mechanism;
	 * initViews also turns off load-on-create.
	 */
	@Override
	public DataFromServer queryData(String... params)
	{
		// 目前没有任何需要从网络加载的数据
		return null;
	}

	@Override
	public void initDataFromIntent()
	{
		Bundle extras = getIntent().getExtras();
		// Without extras, friendUIDForInit keeps its null initial value.
		if(extras != null)
		{
			this.friendUIDForInit = extras.getString("__friendUIDForInit__");
		}
	}
	
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.video_call_come);
		setTitle($$(R.string.video_call_come_asking));
		
		this.viewFriendNickName = (TextView) findViewById(R.id.video_call_come_friendNickNameView);
		this.viewHint = (TextView) findViewById(R.id.video_call_come_hintView);
		
		this.btnAccept = findViewById(R.id.video_call_come_acceptBtn);
		this.btnReject = findViewById(R.id.video_call_come_rejectBtn);
		
		this.viewAvatar = (ImageView) findViewById(R.id.voipcall_avatarView);
		
		/* 加载好友头像：从服务器加载 */
		new AvatarLoader(this, this.friendUIDForInit, viewAvatar, false, 120, 120)
		{
			// Receives the loaded bitmap. A null result leaves the view as it is; otherwise the
			// image gets rounded corners with radius 10 before display.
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
		
		// The nickname comes from the local roster held by the IM client manager, not from the
		// server.
		RosterElementEntity friendRosterElementEntiry = IMApplication.getInstance(this).getIMClientManager().rosterManager.findByUid(this.friendUIDForInit);
		this.viewFriendNickName.setText(friendRosterElementEntiry.getNickname());
        showHint($$(R.string.video_call_come_invite_to), false);
		
		// * 播放提示音 */
		this.promtMp = SoundPlayer.getInstance(this).createPlayer(R.raw.audio_calling);
		// Looping keeps the ringtone going until the accept task or _finish stops it.
		promtMp.setLooping(true);
		promtMp.start();
		
		// * 设置不自动加载，完全以reload方式加载 */
		this.setLoadDataOnCreate(false);//false表示自已完全控制数据加载
		
		// Asks for the recording permission as soon as the views exist, so a denial can end the
		// invitation before the user accepts.
		this.permissionCheck();
	}

	@Override
	public void initListeners()
	{
		this.btnAccept.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The accept work is split across threads. onPreExecute on the UI thread silences
				// the ringtone, doInBackground runs the checks and launches the call page, and
				// onPostExecute closes this page according to the result.
				new AsyncTask<Object, Integer ,Integer>()
				{
					@Override
					protected void onPreExecute()
					{
						// * 停止来电提示音 */
						try
						{
							if(promtMp != null)
								promtMp.stop();
						}
						catch(Exception e)
						{
							Log.w(TAG, e);
						}
					}

					@Override
					protected Integer doInBackground(Object... params)
					{
						VideoCallComeActivity the = VideoCallComeActivity.this;
						RosterElementEntity friendRosterElementEntity = IMApplication.getInstance(the).getIMClientManager().rosterManager.findByUid(VideoCallComeActivity.this.friendUIDForInit);
                        // toAccount is passed as a long, so the UID string must parse as a number.
                        long userId=Long.parseLong(VideoCallComeActivity.this.friendUIDForInit);
						String userNick=friendRosterElementEntity.getNickname();
						// The codes follow the branch comments: 0 means supported, 2 means the SDK
						// is too old, 1 means the device is unsupported, and anything else is a
						// generic failure. Every non-zero code, and code 0 without network, yields
						// result 1.
						int isVideo= DeviceUtil.getDeviceVideoSupport();
						int result=0;
                        if(isVideo==0)//表示手机支持视频通话
                        {
                            // 开启通话页面
                            if (NetworkUtil.isNetSupport(the)) {
                                Intent intent = new Intent(the, VideoActivityNew.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("toAccount", userId);
                                intent.putExtra("name", userNick);
                                intent.putExtra("receive", false);
                                intent.putExtra("type", 2);
                                the.startActivity(intent);
                                result = 0;
                            } else {
                                result = 1;
                                Log.w(P2PSessionManager.TAG, "[V$V]网络错误");
                            }
                        }
                        else if (isVideo==2)//表示SDK版本不支持视频通话！
                        {
                            result = 1;
                            Log.w(P2PSessionManager.TAG, "[V$V]SDK版本不支持");
                        }
                        else  if(isVideo==1)//表示设备不支持视频通话！
                            {
                                Log.w(P2PSessionManager.TAG, "[V$V]您的设备不支持视频通话");
                                result = 1;
                            }
                        else {
                            Log.w(P2PSessionManager.TAG, "[V$V]您的手机不支持视频通话");
                            result = 1;
                        }

                        return result;//直接返回可以执行
					}

					@Override
					protected void onPostExecute(Integer result)
					{
                        // Example: support code 0 with network available gives result 0, the
                        // "received" hint and a close without a reject. Support code 2 gives
                        // result 1, the failure hint and finish(), which sends the reject.
                        if(result == 0)
                            showHint($$(R.string.video_call_come_received), false);
                        else
                            showHint($$(R.string.video_call_come_receive_failure), false);
                        // After a successful accept, closing must not send a reject, so finish() is
                        // bypassed. A failed accept closes through finish(), which sends a reject.
                        if(result == 0)
                            finishNotSendReject();
                        else
                            finish();
					}
				}.execute();
			}
		});

		// Reject goes through finish(), so _finish(false) sends the reject message before the
		// activity closes.
		this.btnReject.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});


	}

	/**
	 * Only the denial path does anything. The grant observer is empty, so once permission is
	 * granted the invitation simply continues.
	 */
	private void permissionCheck(){
		/* 权限被拒绝时的处理 */
		Observer onDenied = new Observer()
		{
			@Override
			public void update(Observable o, Object arg)
			{
				// arg carries the denied permission names, and MessageFormat inserts the whole
				// list into the resource text.
				List<String> deniedPermissions = (List<String>)arg;

				String msgText = MessageFormat.format(VideoCallComeActivity.this.getResources().getString(R.string.rb_permission_fail_to_cancel), deniedPermissions);
				TextHelper.logWarn("[动态权限onDenied]", msgText, TAG);
				// After the warning, the reject button is clicked in code, so a denial follows the
				// same path as a manual reject, including the reject message.
				WidgetUtils.showLongToast(VideoCallComeActivity.this, msgText, WidgetUtils.ToastType.WARN);

				// * 结束通话 */
				VideoCallComeActivity.this.btnReject.performClick();
			}
		};

		PermissionHelper.requestRecodePermission(VideoCallComeActivity.this, new Observer()
		{
			@Override
			public void update(Observable o, Object arg)
			{
			}
		}, onDenied);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		// The observer is detached while paused and reattached in onResume, so this page only acts
		// on a cancel notice while it is in the foreground.
		IMApplication.getInstance(VideoCallComeActivity.this).getIMClientManager().avManager.videoCallInObserver = null;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		IMApplication.getInstance(VideoCallComeActivity.this).getIMClientManager().avManager.videoCallInObserver = this.videoCallComeObserver;
	}

	@Override
	public void refreshToView(Object dataObjFromServer)
	{
	}

	@Override
	public void finish()
	{
		// This is the reject path: _finish(false) stops the timer and the tone and sends the
		// reject, then the activity closes.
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
	 * Cleanup runs on every call. onlyFinishNotSendDData decides only whether the reject message
	 * is sent. delayedHandler and promtMp are nulled after cleanup, so a repeated call skips those
	 * steps.
	 */
	public void _finish(boolean onlyFinishNotSendDData)
	{
		if(this.delayedHandler != null)
		{
			// Removing the pending timeout task keeps onTimeout from firing after the page has
			// started closing.
			this.delayedHandler.removeCallbacks(this.delayedHandler.timeoutTask);
			this.delayedHandler = null;
		}

		// * 停止和取消提示音 */
		try
		{
			// stop() sits in its own try because it can throw in some player states. The release
			// below still runs, and the exception is only logged.
			if(promtMp != null)
				promtMp.stop();
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		if(promtMp != null)
		{
			promtMp.release();
			promtMp = null;
		}

		if(!onlyFinishNotSendDData)
		{
			// 发消息（已拒绝）以便通知到对方
			new AsyncTask<Object, Integer ,Integer>()
            {
				@Override
				protected Integer doInBackground(Object... params)
                {
					VideoCallComeActivity the = VideoCallComeActivity.this;
					RosterElementEntity friendRosterElementEntity = IMApplication.getInstance(the).getIMClientManager().rosterManager.findByUid(VideoCallComeActivity.this.friendUIDForInit);

					// Runs off the UI thread with the friend's UID, the local user's UID and code
					// 20.
					return MessageSender.sendMessage(the, friendRosterElementEntity.getUser_uid(), IMApplication.getInstance(the).getIMClientManager().rosterElement.getUser_uid(), true
							,20);
				}
				
				@Override
                protected void onPostExecute(Integer result)
				{
					// A return of 0 counts as sent and shows the refusal hint; any other value
					// shows the send-failure hint.
					if(result == 0)
						showHint($$(R.string.video_call_come_refuse_invite), false);
                    else
						showHint($$(R.string.video_call_come_send_refuse_failure), false);
				}
			}.execute();
		}
	}

	public void showHint(String hintText, boolean isErrorHint)
	{
		// Only error hints also call hideLoading; every hint replaces the text of viewHint.
		if(isErrorHint)
			ViewModelFactories.hideLoading(this);
		this.viewHint.setText(hintText);
	}
	
	
}
