/*
 * A bottom-anchored dialog with a transparent background that hosts the voice recording panel.
 * onCreate inflates the popup layout and builds a RecordingPanel whose view lookups go to this
 * dialog. show starts recording through StartRecordTask, while hide and dismiss both call
 * stopRecording(false). The panel's prepare callback hides this dialog, and that hide also stops
 * recording.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.chat.recording.StartRecordTask;
import app.chat.recording.RecordingPanel;

import com.renvovan.rainbowchat.R;

/**
 * 让开始发送语音信息功能的逻辑和ui解耦
 */
@SuppressWarnings("deprecation")
public class SendVoiceDialog extends AppCompatDialog
{
	private final static String TAG = SendVoiceDialog.class.getSimpleName();

	/**
	 * 父activity
	 */
	private Activity parentActivity = null;

	//当前聊天人的Uid
	private String friendUid = null;

	private String usedFor = "";

	public RecordingPanel sendVoiceWrapper = null;
	
	public SendVoiceDialog(Activity parentActivity, String friendUid, String usedFor)
	{
		super(parentActivity);
		this.parentActivity = parentActivity;
		this.friendUid = friendUid;
		this.usedFor = usedFor;
	}
	
	private void init()
	{
		initViews();
		initListeners();
	}
	
	public void initViews()
	{
	
		setContentView(R.layout.chatting_list_view_voice_recording_popup);
		setCanceledOnTouchOutside(false);

		// 让recording音频模块的逻辑独立出来
		sendVoiceWrapper = new RecordingPanel(parentActivity, friendUid, usedFor)
		{
			@Override
			public void prepare() {
				// 让此对话框隐藏自已
				SendVoiceDialog.this.hide();
			}

			@Override
			public View findViewById(int id) {
				// The panel's widgets live in this dialog's layout, not the activity's, so lookups
				// must go through the dialog.
				return SendVoiceDialog.this.findViewById(id);
			}
		};
	}
	
	public void initListeners()
	{
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setGravity(Gravity.BOTTOM);
		
		// sendVoiceWrapper stays null until this runs.
		init();
	}
	
	@Override
	public void show() {
		// On the first call, super.show() runs onCreate, so sendVoiceWrapper exists before the
		// task below receives it.
		super.show();

		// 开始录音
		new StartRecordTask(sendVoiceWrapper).execute();
	}
	
	@Override
	public void hide() {
		super.hide();
		
		sendVoiceWrapper.stopRecording(false);
	}
	
	@Override
	public void dismiss() {
		// 停止录音
		sendVoiceWrapper.stopRecording(false);
		
		super.dismiss();
	}
}
