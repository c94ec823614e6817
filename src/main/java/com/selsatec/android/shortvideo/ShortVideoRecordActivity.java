/*
 * Records a short video with the device camera into a directory passed in the launching intent,
 * and returns the file path, duration and an auto-stop flag as the activity result. Creating the
 * preview surface opens the camera and starts preview, and destroying it cancels any recording and
 * releases the camera. The record button toggles between startRecording, which unlocks the camera
 * and configures, prepares and starts a MediaRecorder, and completeRecording, which stops and
 * returns the result. The info listener completes the recording automatically when the 10-second
 * limit is hit. The overridden finish asks for confirmation while recording, so internal exits
 * call super.finish directly.
 */
package com.selsatec.android.shortvideo;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util3.StringUtils;
import app.ui.dialog.CustomAlertDialog;

import com.megvii.common.base.activity.BaseActivity;
import com.selsatec.android.widget.alert.AlertController;
import com.renvovan.rainbowchat.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// @有关视频录制之：代码中的有关注释（【视频录制】字样开头的注释）仅在于辅助理解视频录制的基本过程，
// 并不表示也不代表本示例中的这些就是录制的最佳实践！读者可以根据自己的真实需要做相关的配置实现代码！
public class ShortVideoRecordActivity extends BaseActivity {
    private static final String TAG = ShortVideoRecordActivity.class.getSimpleName();

    // ** SurfaceView等相关视图组件
    private SurfaceView surfaceView;
    /**
     * Obtained in initView, which also registers the surface callback, so it is set before any
     * callback below can use it.
     */
    private SurfaceHolder mSurfaceHolder;
    // ** 录制开始、停止控制按钮(同时也当前正在录制中的提示)
    private ImageView mRecordControl;
    // ** 录制动画
    private ImageView mRecordingAnim;
    // ** 录制时长
    private Chronometer mRecordTime;
    // ** 最长录制提示
    private TextView mMaxTimeHint;
    // ** 录制退出按钮
    private Button mCloseBtn;

    //相机变量
    private Camera mCamera;
    // 媒体录制器
    private MediaRecorder mediaRecorder;

    // 从intent中传进来的视频保存dir
    private String saveDirFromIntent = null;
    // 是否正在录制中
    private boolean isRecording = false;
    // 马上要录制或正在录制中的视频文件完整路径
    private String currentVideoFilePath;
    // 当前录制开始时的毫秒时间戳
    private long startRecordingTimestamp = 0;

    // MediaRecorder出错时复位录制器的监听器
    private MediaRecorder.OnErrorListener OnErrorListener = new MediaRecorder.OnErrorListener() {
        // Resets the recorder that reported the error; an exception from reset is logged instead
        // of escaping the framework callback.
        public void onError(MediaRecorder mr, int what, int extra) {
            try {
                if(mr != null)
                    mr.reset();
            }
            catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    //Surfaceview 的回调
    private SurfaceHolder.Callback mSurfaceCallBack = new SurfaceHolder.Callback() {

        // When the preview surface goes away, a running recording is stopped and its file deleted;
        // releaseCamera is then a no-op if the cancel already released the camera, because it
        // checks for null.
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            cancelRecordingNoConfirm(true);
            releaseCamera();
        }

        // The camera is opened only here, once the surface exists, because setPreviewDisplay in
        // initCamera needs a valid holder.
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 启动相机
            initCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
            // Nothing is reconfigured on size or format changes; the preview keeps the parameters
            // set in initCamera.
            if (mSurfaceHolder.getSurface() == null) {
                return;
            }
        }
    };

    private MediaRecorder.OnInfoListener mMediaRecorderOnInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {

            //视频录制已达最大时长时：
            //视频录制时间已达最大值时，系统自动执行保存录制结果、清理录制场环境、通知界面刷新、回调本次视频文件的路径
            if(what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                // The limit is the 10000 ms set by setMaxDuration in configMediaRecorder, so that
                // value is passed as the duration instead of computing it from the start
                // timestamp.
                Log.v(TAG, "【视频录制】到达了最大录制时长（10000ms）");
                completeRecording(true, 10000L);
            }
        }
    };

    /**
     * 配置相机参数
     */
    private void configCameraParams()
    {
        // Changes made to this Parameters copy take effect only when setParameters is called at
        // the end, so every adjustment must come before it; mCamera must already be open.
        Camera.Parameters  paramters = mCamera.getParameters();

        //配置相像机朝向相关参数
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            // Any orientation other than landscape is treated as portrait; the 90° display
            // rotation here matches the setOrientationHint value chosen in configMediaRecorder.
            paramters.set("orientation", "portrait");
            mCamera.setDisplayOrientation(90);
        }
        else
        {
            paramters.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
        }

        //配置相像机对焦模式
        List<String> focusModes = paramters.getSupportedFocusModes();
        // Continuous video focus is set only when the camera lists it; otherwise the camera keeps
        // its current focus mode.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            paramters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

        //配置录制模式
        paramters.setRecordingHint(true);

        //配置摄像机视频稳定性（不支持视频稳定化时不做任何设置）
        configVideoStabilization(paramters);

        mCamera.setParameters(paramters);

    }

    /**
     * 在支持时开启视频防抖
     */
    @TargetApi(15)
    private void configVideoStabilization(Camera.Parameters c)
    {
        // When stabilization is unsupported, the parameters are left unchanged.
        if(c.isVideoStabilizationSupported() == true)
            c.setVideoStabilization(true);
    }

    /**
     * 配置录制设备的信息
     */
    private void configMediaRecorder() {
        // A new recorder is built for each recording, and the setter order follows the
        // MediaRecorder state machine: sources before output format, and format before encoders,
        // sizes and bit rates. The caller must have unlocked the camera before setCamera is used.
        this.mediaRecorder = new MediaRecorder();
        //先复位再设置起来
        mediaRecorder.reset();
        //设置录制所属载体
        mediaRecorder.setCamera(mCamera);
        //设置错误监听器
        mediaRecorder.setOnErrorListener(OnErrorListener);
        // 设置录制信息监听器
        mediaRecorder.setOnInfoListener(mMediaRecorderOnInfoListener);

        //设置录制最大时长（10秒）
        mediaRecorder.setMaxDuration(10000);

        //设置画面显示载体
        mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

        //设置音频源和视频源（拍摄出来的视频源来自于Camera）
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Video comes from the camera handed over in setCamera, not from a separate surface.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        //设置录制的视频输出格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        //设置音频编码器
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置视频编码器
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        //设置CamcorderProfile，以便取得合理的分辨率和码率之类的参数
        CamcorderProfile mProfile;
        // If the 480P lookup throws, QUALITY_LOW is used; an exception from that fallback
        // propagates to the catch in startRecord, which then reports failure.
        try {
            mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        } catch (Exception e) {
            // 某些手机不支持QUALITY_480P录制，此时退而使用最低质量
            Log.w(TAG, "【视频录制】此手机不支持QUALITY_480P录制，为保兼容性将使用最低质量进行录制。", e);
            mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        }

        // Only the profile's frame size and frame rate are applied directly; its bit rate just
        // picks between the two fixed rates below.
        Log.i(TAG, "【视频录制】预定义录制参数中，mProfile.videoFrameWidth="+mProfile.videoFrameWidth+
                ", mProfile.videoFrameHeight="+mProfile.videoFrameHeight);

        //设置音频编码比特率（影响音质和文件大小）
        mediaRecorder.setAudioEncodingBitRate(44100);
        // The video bit rate becomes one of two values: a profile above 2,097,152 bps gets
        // 2,097,152, and any other profile gets 1,048,576. For example, 1,500,000 is lowered to
        // 1,048,576, and 500,000 is raised to it.
        if(mProfile.videoBitRate > 2 * 1024 * 1024)
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        else
            mediaRecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
        //用于设置编码的视频帧率
        mediaRecorder.setVideoFrameRate(mProfile.videoFrameRate);
        // 设置录制的旋转角度
        mediaRecorder.setOrientationHint(this.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        //设置要捕获的视频帧大小
        mediaRecorder.setVideoSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);
        //设置要录制的视频文件路径
        mediaRecorder.setOutputFile(this.currentVideoFilePath);
    }

    /**
     * 生成录制时的临时视频文件名（形如：shortvideo_yyyyMMdd_HHmmss.mp4）
     */
    private String getTempVideoName() {
        // The name has one-second resolution, so two recordings started in the same second get the
        // same file name.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageName = "shortvideo_" + timestamp + ".mp4";
        return imageName;
    }

    /**
     * 相机初始化（成功后将立即有预览画面出现，否则黑屏不显示）
     */
    private void initCamera() {
        // Any camera still held is released first, so a repeated surfaceCreated does not try to
        // open a camera that this activity already owns.
        try {
            if(this.mCamera != null)
                releaseCamera();
            //创建相机实例
            mCamera = Camera.open();
            // Camera.open returns null when there is no back-facing camera; the user is told and
            // preview is skipped.
            if(mCamera == null)
            {
                Toast.makeText(this, "未能获取到相机！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The preview display is attached before startPreview so frames appear on the
            // SurfaceView.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // 配置相机参数
            configCameraParams();
            // 启动相机预览
            mCamera.startPreview();
        } catch (Exception e) {
            // Failures such as the camera being unavailable are only logged, which leaves a black
            // preview.
            Log.w(TAG, "【视频录制】Error initCamera: " + e.getMessage(), e);
        }
    }

    /**
     * 初始化事件监听器
     */
    private void initListeners() {
        // 录制控制按钮
        mRecordControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 录制按钮
                if (v.getId() == R.id.common_short_video_record_ac_record_control) {
                    // While recording, refreshControlUI keeps this button disabled for the first
                    // second, so a manual stop happens at the earliest about 1000 ms after the
                    // start.
                    if (!isRecording) {
                        startRecording();
                    } else {
                        // Passing -1 makes completeRecording compute the duration from
                        // startRecordingTimestamp.
                        completeRecording(false, -1);
                    }
                }
            }
        });

        // 关闭按钮
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so an active recording triggers the
                // confirmation dialog.
                ShortVideoRecordActivity.this.finish();
            }
        });
    }

    /***
     * 界面初始化
     */
    public void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.common_short_video_record_ac_record_surfaceView);
        mRecordControl = (ImageView) findViewById(R.id.common_short_video_record_ac_record_control);
        mRecordTime = (Chronometer) findViewById(R.id.common_short_video_record_ac_record_time);
        mMaxTimeHint = (TextView) findViewById(R.id.common_short_video_record_ac_record_maxtime);
        mRecordingAnim = (ImageView) findViewById(R.id.common_short_video_record_ac_record_anim);
        mCloseBtn = (Button) findViewById(R.id.common_short_video_record_ac_record_closeBtn);

        // The hint text matches the 10000 ms limit set in configMediaRecorder.
        mMaxTimeHint.setText("(最长10秒)");
        // SurfaceView初始化
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setFixedSize(320, 280);
        mSurfaceHolder.setKeepScreenOn(true);
        // This registration drives the camera lifecycle: surfaceCreated opens the camera and
        // surfaceDestroyed releases it.
        mSurfaceHolder.addCallback(mSurfaceCallBack);
    }

    /**
     * 刷新ui展现，根据是否录制状态对ui作出相应的刷新
     */
    private void refreshControlUI() {
        if (isRecording) {
            // The chronometer base is reset to now, so it counts from zero for each recording.
            mRecordTime.setBase(SystemClock.elapsedRealtime());
            mRecordTime.start();
            mRecordControl.setImageResource(R.drawable.common_short_video_recordvideo_stop);
            // The stop button is disabled and then re-enabled after 1000 ms by a Handler on the
            // calling thread's looper; the re-enable runs even if recording ended earlier.
            mRecordControl.setEnabled(false);
            mRecordingAnim.setImageResource(R.drawable.common_short_video_recording_animation);
            // The cast relies on the recording animation resource being an AnimationDrawable.
            AnimationDrawable anim = (AnimationDrawable) mRecordingAnim.getDrawable();
            anim.start();

            // 延时1000毫秒后，再允许用户点击停止录制
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecordControl.setEnabled(true);
                }
            }, 1000L);
        } else {
            // Stopping without resetting the base leaves the final elapsed time shown.
            mRecordTime.stop();
            mRecordControl.setImageResource(R.drawable.common_short_video_recordvideo_start);
            mRecordingAnim.setImageResource(R.drawable.common_short_video_recordvideo_start_amination_normal);
        }
    }

    /**
     * 释放相机资源（由于是相机属于共享资源，在使用完成后及时释放给其它需要的地方）
     */
    private void releaseCamera() {
        // The null check makes repeated calls harmless, and clearing mCamera lets initCamera and
        // the cancel path tell that no camera is held.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 开始录制
     * @return true表示录制已成功启动
     */
    private boolean startRecord() {
        // The camera must be unlocked before the recorder takes it in configMediaRecorder;
        // otherwise prepare fails.
        try {
            // MediaRecorder使用相机前须先unlock相机
            mCamera.unlock();
            // 配置录制相关参数
            configMediaRecorder();

            // prepare checks the configuration and opens the output file, so a bad save directory
            // fails here.
            mediaRecorder.prepare();

            mediaRecorder.start();

            return true;
        } catch (Exception e) {
            // On any failure the half-built recorder is released and the camera relocked so this
            // activity owns it again; returning false makes startRecording show the error dialog.
            Log.w(TAG, e);
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            try {
                if (mCamera != null)
                    mCamera.lock();
            } catch (Exception le) {
                Log.w(TAG, le);
            }
        }
        return false;
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // The error listener is detached first so that errors during stop and reset do not reach
        // onError. MediaRecorder.stop throws if no valid data was recorded, which skips the
        // remaining lines and goes to the catch in cancelRecordingNoConfirm.
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setPreviewDisplay(null);
        mediaRecorder.stop();
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /**
     * 不经确认直接取消视频录制：正在录制时停止录制、释放相机并刷新界面；未在录制时不做处理。
     * 如需带确认地关闭当前界面，请使用{@link #finish()}。
     *
     * @param deleteVideoFile true表示同时删除本次录制时已经产生的视频文件，否则保留
     */
    public void cancelRecordingNoConfirm(boolean deleteVideoFile) {
        // Only a running recording is torn down; when idle the current path and file are left
        // untouched.
        if(isRecording) {
            Log.d(TAG, "【视频录制】当前正在录制中，cancelRecording时需先停止录制相关逻辑。。。");

            try {
                // 中止录制
                stopRecord();
                // 复位
                this.startRecordingTimestamp = 0;
                // 不需要时，及时释放相机资源，让其它需要的地方使用
                this.mCamera.lock();
                this.releaseCamera();
                // 状态标识
                isRecording = false;

                // 界面刷新
                this.refreshControlUI();

                //根据参数决定是否要删除此次录制产生的视频文件
                if(deleteVideoFile)
                    if(this.currentVideoFilePath != null)
                        StringUtils.deleteFile(this.currentVideoFilePath);
            } catch (Exception e) {
                // In this path the file is deleted and the path cleared whatever deleteVideoFile
                // says.
                Log.w(TAG, "【视频录制】cancelRecording时发生异常，原因：" + e.getMessage(), e);
                // The output file is unusable when stopping fails, so it is removed and resources are freed
                if(mediaRecorder != null) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                this.startRecordingTimestamp = 0;
                try {
                    if(this.mCamera != null)
                        this.mCamera.lock();
                } catch (Exception le) {
                    Log.w(TAG, le);
                }
                this.releaseCamera();
                isRecording = false;
                this.refreshControlUI();
                // A null path is what completeRecording checks in order to return RESULT_CANCELED
                // instead of a broken file.
                if(this.currentVideoFilePath != null) {
                    StringUtils.deleteFile(this.currentVideoFilePath);
                    this.currentVideoFilePath = null;
                }
            }
        }
        else {
            // 当前不是录制状态，无需处理
            Log.d(TAG, "【视频录制】当前未在录制中，cancelRecording时直接通出当前界面即可。");
        }
    }

    /**
     * 完成本次录制
     *
     * @param reachedMaxRecordTime true表示是因为录制到达最大时长后自动完成本次录制的，否则是用户手动完成的本次录制
     * @param recordTimeIfPosible 本次录制时长（毫秒），为-1时根据录制开始时间戳计算
     */
    public void completeRecording(boolean reachedMaxRecordTime, long recordTimeIfPosible) {

        // The duration is computed before the cancel below, because the cancel resets
        // startRecordingTimestamp to 0; for example, a start at T and a manual stop at T+4200
        // gives 4200 ms.
        long realRecoderTime = recordTimeIfPosible;
        if(realRecoderTime == -1)
        {
            realRecoderTime = System.currentTimeMillis() - this.startRecordingTimestamp;
        }

        // 先停止录制并释放相机（保留已录制的视频文件）
        this.cancelRecordingNoConfirm(false);

        // Reached when stopping failed and the cancel path cleared the file path.
        if(this.currentVideoFilePath == null) {
            setResult(RESULT_CANCELED);
            super.finish();
            return;
        }

        Log.i(TAG, "【视频录制】视频录制完成(时长:" + realRecoderTime + "ms)，保存路径是：" + this.currentVideoFilePath);

        // The caller reads "path" as a String, "duration" as a long in milliseconds and
        // "reachedMaxRecordTime" as a boolean.
        Intent data = new Intent();
        data.putExtra("path", this.currentVideoFilePath);
        // 实际录制时长（单位：毫秒 ）
        data.putExtra("duration", realRecoderTime);
        // 表明本次录制是因为达到最大录制时长后自动完成的，还是用户手动完成录制的
        data.putExtra("reachedMaxRecordTime", reachedMaxRecordTime);
        setResult(RESULT_OK, data);

        super.finish(); // 视频录制完成后就可以安全地完全退出本界面了
    }

    @Override
    public void finish() {
        // Only a running recording needs confirmation; choosing cancel just dismisses the dialog
        // and recording continues.
        if(isRecording)
        {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.params.title = this.getResources().getString(R.string.general_prompt);
            builder.params.message = "视频正在录制中，点击\"确认\"将取消本次录制并退出当前界面。";
            builder.setPositiveButtonText(getResources().getString(R.string.general_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // 本次录制被用户取消，本次录制产生的视频文件一并删除
                            boolean isDeleteVideoFeileWhenConfirmCalcelRecording = true;

                            cancelRecordingNoConfirm(isDeleteVideoFeileWhenConfirmCalcelRecording);

                            // super.finish is used because this.finish would show the dialog again
                            // if isRecording were still true.
                            ShortVideoRecordActivity.super.finish();
                        }
                    }
            );
            builder.setNegativeButtonText(getResources().getString(R.string.general_cancel), null);
            builder.show2();
        }
        else
        {
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The directory is joined to the file name by plain concatenation in startRecording, so it
        // has to end with a path separator.
        saveDirFromIntent = getIntent().getStringExtra("__saveDir__");

        setContentView(R.layout.common_short_video_record_activity);

        // A missing directory shows an alert whose OK closes the activity, but the view and
        // listeners are still set up below.
        if(saveDirFromIntent == null)
        {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.params.title = getResources().getString(R.string.general_prompt);
            builder.params.message = getResources().getString(R.string.short_video_dir_not_prepared);
            builder.setPositiveButtonText(getResources().getString(R.string.general_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ShortVideoRecordActivity.super.finish();
                        }
                    }
            );

            builder.show2();
        }

        initView();

        initListeners();
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        // 每次开始录制前应该都有一个唯一的完全标识当次录制的临时视频文件名生成
        this.currentVideoFilePath = saveDirFromIntent + this.getTempVideoName();

        // 确保视频保存目录存在
        File privateMessageImagedir = new File(saveDirFromIntent);
        // If the directory cannot be created, the failure shows up when prepare opens the output
        // file, and startRecord then returns false.
        if (!privateMessageImagedir.exists())
            privateMessageImagedir.mkdirs();

        // *** 开始录制视频
        if (!startRecord()) {
            // The activity is closed when this dialog is confirmed, and isRecording stays false.
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.params.title = this.getResources().getString(R.string.general_prompt);
            builder.params.message = "视频录制启动时出错了，请稍后再试！";
            builder.setPositiveButtonText(getResources().getString(R.string.general_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ShortVideoRecordActivity.super.finish();
                        }
                    }
            );
            builder.show2();
            return;
        }
        // *** 开始录制了
        isRecording = true;

        // 记录下当前的毫秒时间戳，用于后续的录制时长计算
        this.startRecordingTimestamp = System.currentTimeMillis();

        // Called after isRecording is set, so the recording branch of refreshControlUI runs.
        refreshControlUI();
    }
}
