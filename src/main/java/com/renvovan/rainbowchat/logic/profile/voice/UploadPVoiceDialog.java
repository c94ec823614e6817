/*
 * Transparent, bottom-anchored dialog for recording a voice clip. onCreate builds a
 * VoiceRecordPopup that looks up its controls in this dialog, and each show() starts a
 * StartRecordingTask with that popup. When the popup passes a file path to startRecorder, the path
 * is forwarded to the subclass's processUploadVoice. hide and dismiss both call
 * stopRecording(false) on the popup.
 */
package com.renvovan.rainbowchat.logic.profile.voice;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.profile.media.voice.StartRecordingTask;
import app.profile.media.voice.VoiceRecordPopup;

import com.renvovan.rainbowchat.R;

/**
 * “录制自我介绍语音”窗口。
 *
 */
public abstract class UploadPVoiceDialog extends AppCompatDialog 
{
	private static final String TAG = UploadPVoiceDialog.class.getSimpleName();
	
	/** 父Activity引用 */
	private Activity parentActivity = null;

	/** 上传语音（录制和上传）窗口封装对象 */
	public VoiceRecordPopup sendVoiceWrapper = null;
	
	
	/**
	 * “确定”按钮按下后，语音将被录制成功时将被本抽象方法回调。
	 * <p>
	 * 本方法将会被传入录制好的audio文件的实际路径：请立即开始上传操作。
	 * 
	 * @param amrfile 录制的语音文件路径
	 */
	public abstract void processUploadVoice(String amrfile);
	
	
	/**
	 * Only stores the activity; the views and the popup wrapper are created later, in onCreate.
	 */
	public UploadPVoiceDialog(Activity context)
	{
        super(context);
        this.parentActivity = context;
	}
	
	/**
	 * 本对像初始胡包装。 
	 */
    private void init()
    {    	
        this.initViews();
        this.initListeners();
    }
    
	@Override
	public void dismiss() 
	{	
		// Relies on sendVoiceWrapper, which is assigned in initViews during onCreate.
		this.sendVoiceWrapper.stopRecording(false);
		
		super.dismiss();
	}

	@Override
	public void hide() 
	{
		super.hide();
		
		// Recording is stopped after the window is hidden; the popup's onRecordingFinished also
		// ends up here.
		this.sendVoiceWrapper.stopRecording(false);
	}
	
	public void initViews()
	{
		this.setContentView(R.layout.main_more_profile_pvoice_recording_popup);
        
        this.setCanceledOnTouchOutside(false);

        final Activity context = this.parentActivity;

        // 创建语音录制和上传的包装对象（注意需放在此处——setContentView 之后，否则会出现空指针问题）！
		this.sendVoiceWrapper = new VoiceRecordPopup(context) {
			@Override
			public void onRecordingFinished() {
				// 本Dialog关闭
				UploadPVoiceDialog.this.hide();
			}

			@Override
			public View findViewById(int resid) {
				return UploadPVoiceDialog.this.findViewById(resid);
			}

			@Override
			public void startRecorder(String wavfile) {
				processUploadVoice(wavfile);
			}
		};
	}
	
    @Override  
    public void onCreate(Bundle savedInstanceState)
    {  
        super.onCreate(savedInstanceState);
        
        // Dialog背景透明
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Dialog显示在下边缘
        this.getWindow().setGravity(Gravity.BOTTOM);
        
        // 本对像初始胡包装
        this.init();
    }  

	@Override
	public void show() 
	{
		// super.show() comes first: on the first show it runs onCreate, which creates
		// sendVoiceWrapper before the countdown task receives it.
		super.show();

		// “开始录制——倒记时”
		new StartRecordingTask(this.sendVoiceWrapper).execute();
	}


	public void initListeners() {

	}
}
