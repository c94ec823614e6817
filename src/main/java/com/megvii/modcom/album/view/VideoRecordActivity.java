/*
 * Full-screen camera screen that either takes a single photo or records a short portrait video,
 * then lets the user replay, discard or submit the result. A SurfaceHolder callback opens the
 * camera and starts preview whenever the surface changes. It picks a preview size whose ratio
 * matches the surface, and that size is reused for photos and video. Holding the record button
 * runs startRecord, which hands the unlocked camera to a MediaRecorder and starts a handler timer.
 * Releasing the button, or the timer running out, calls stopRecord, which releases recorder and
 * camera and extracts a frame into imgPath. Submit copies the file into DCIM and reports the temp
 * path to the static FinishListener set by newInstance.
 */
package com.megvii.modcom.album.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.album.camera.ImageSaveTask;
import app.album.picker.PreviewSizeSorter;
import app.ui.dialog2.LoadingDialog;
import app.lib.base.ui.callback.FinishListener;
import app.util.CommonUtils;
import app.util.UiUtils;
import app.util.log.Logger2;
import app.api.AppUtils;

import com.megvii.common.BaseApplcation;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.PathInfo;
import com.megvii.modcom.R;
import com.megvii.modcom.album.view.view.CircleProgressBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;


public class VideoRecordActivity extends BaseMVVMActivity implements View.OnClickListener {

    public String TAG = VideoRecordActivity.class.getSimpleName();
    /**
     * The recording timer ticks stepCount times, once every runStep. With 10000 / 100 that is 100
     * ms per tick, so the progress bar runs from 1 to 100 over about ten seconds before stopRecord
     * is forced.
     */
    private static int stepCount = 100;
    private static int videoDuration = 10 * 1000;
    private static int runStep = videoDuration / stepCount;
    private SurfaceView mSurfaceview;
    private SurfaceHolder mSurfaceHolder;
    private Button mBtnCancle;
    private Button mBtnSubmit;
    private Button mBtnRecord;
    private Button mCameraSwitch;
    private CircleProgressBar mProgress;
    private MediaRecorder mRecorder;
    public Camera mCamera;
    private String videoPath;
    private boolean mStartedFlag = false;//是否正在录制
    private boolean mStopedFlag = false; //参数用来判断是否已经停止录像
    /**
     * Stays 1 while nothing has been captured, so the cancel button closes the activity.
     * startRecord sets it to 2, and cancel then discards the take through onCancel instead.
     */
    private int step = 1;
    private boolean mPlayFlag = false;
    private MediaPlayer mMediaPlayer;
    private Button mBtnPlay;
    private int timer = 0;
    private TextView mTvRecordTip;
    private long startTime = 0;
    private long stopTime = 0;
    /**
     * Static so newInstance can hand it over without the Intent. submit invokes it once and then
     * clears it.
     */
    private static FinishListener mFinishListener;
    private boolean onlyTakephoto;
    /**
     * Set true once a preview starts. stopRecord and playRecord set it false after releasing the
     * camera, and onDestroy releases the camera only while it is true.
     */
    public boolean cameraReleaseEnable = true;
    /**
     * Together with playerReleaseEnable, tells onDestroy whether the recorder or player still
     * needs releasing.
     */
    private boolean recorderReleaseEnable = false;
    private boolean playerReleaseEnable = false;
    private int mType = 0;//记录当前拍摄的是图片还是视频，0视频，1图片
    private int cameraId = 0;//摄像头Id 0 为后  1为前
    /**
     * Surface size recorded in surfaceChanged; getPreviewSize matches the preview ratio against
     * it.
     */
    private int mWidth;
    private int mHeight;
    public String imgPath;
    /**
     * Milliseconds between MediaRecorder.start and stopRecord; stopRecord uses it to discard clips
     * under one second.
     */
    private long duration = 0;
    private boolean isDoing = false;//记录当前状态是否在停止或者保存的过程中
    private LoadingDialog loadingDialog;

    private Size mSize;//预览的尺寸
    /**
     * Set in startRecord, or in saveImage while still unset; saveImage writes photos into this
     * directory.
     */
    private String dirPath;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_record;
    }

    //初始化页面，改变SurfaceView比例
    @Override
    public void initView() {
        DisplayMetrics dm  = new DisplayMetrics();
        setSwipeBackEnable(false);
        Log.e(TAG, "initView.");
        // In photo-only mode, setListener makes the record button tap-to-shoot; otherwise it is
        // press-and-hold to record.
        onlyTakephoto = getIntent().getBooleanExtra("onlyTakephoto", false);
        Log.i(TAG, "onlyTakephoto:" + onlyTakephoto);
        mProgress = findViewById(R.id.mProgress);
        mSurfaceview = findViewById(R.id.mSurfaceview);
        String phoneModel = android.os.Build.MODEL;
        if(!TextUtils.isEmpty(phoneModel)){
            // On this model the surface is forced to a 3:4 box filling the screen height. For
            // example, a height of 1920 gives a width of 1440.
            if(phoneModel.equalsIgnoreCase("MP1602")){
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int w = dm.widthPixels;
                int h = dm.heightPixels;
                Log.e(TAG, "widthPixels:" + w + ",heightPixels:" + h);
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams((int) (h*0.75), h);
                mSurfaceview.setLayoutParams(lp);
                Log.e(TAG, "phone model MP1602 change.");
            }
        }

        mBtnPlay = findViewById(R.id.mBtnPlay);
        mTvRecordTip = findViewById(R.id.mTvRecordTip);
        mBtnRecord = findViewById(R.id.mBtnRecord);
        mBtnCancle = findViewById(R.id.mBtnCancle);
        mBtnSubmit = findViewById(R.id.mBtnSubmit);
        mCameraSwitch = findViewById(R.id.mCameraSwitch);
        mBtnSubmit.setVisibility(View.GONE);
        // A player exists before any playback, so release in playRecord and stop in stopPlay always
        // have an object.
        mMediaPlayer = new MediaPlayer();
        setListener();
    }

    @Override
    public void initData() {

    }


    public void setListener() {
        // Registers the surface callback; the camera is opened later from surfaceChanged, not
        // here.
        initSurfaceView();

        mCameraSwitch.setOnClickListener(this);
        mBtnPlay.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
        // mBtnRecord gets a click listener only in photo mode, and that is the only path by which
        // onClick reaches takePicture.
        if (onlyTakephoto) {
            mBtnRecord.setOnClickListener(this);
            mTvRecordTip.setText("点击拍照");
        } else {
            mTvRecordTip.setText("长按录制视频");
            mBtnRecord.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.v(TAG, "onTouch.");
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.i(TAG, "ACTION_DOWN.");
                        // A second ACTION_DOWN during a recording is swallowed, so startRecord
                        // cannot build a second recorder.
                        if (!mStartedFlag)
                            startRecord();
                        else return true;
                    }
                    // stopRecord checks mStartedFlag itself, so an ACTION_UP after a failed
                    // prepare has no effect.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Log.i(TAG, "ACTION_UP.");
                        stopRecord();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 初始化SurfaceView相关
     */
    private void initSurfaceView() {
        mSurfaceview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    Log.e(TAG, "surfaceCreated.");
                } catch (Exception e) {
                    Log.e(TAG, "surfaceCreated exp:" + e.getMessage());
                    finish();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int w, int h) {
                try {
                    // Each size change closes the current camera and reopens it with the new
                    // dimensions, because startPreview opens a fresh Camera instance.
                    stopPreview();
                    mWidth = w;
                    mHeight = h;
                    Log.e(TAG, "surfaceChanged   width:" + w + "   height:" + h);
                    mSurfaceHolder = surfaceHolder;
                    mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                try {
                    Log.i(TAG, "surfaceDestroyed.");
                    // Stops the progress timer so it no longer fires after the camera has been
                    // released.
                    handler.removeCallbacks(runnable);
                    releaseCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Starts the screen. The listener goes into the static field, and only the photo-only flag
     * travels in the Intent.
     */
    public static void newInstance(Context context, boolean onlyTakephoto, FinishListener finishListener) {
        mFinishListener = finishListener;
        Intent intent = new Intent(context, VideoRecordActivity.class);
        intent.putExtra("onlyTakephoto", onlyTakephoto);
        context.startActivity(intent);
    }

    public Handler handler = new Handler();
    /**
     * Progress tick on the main-thread handler. Ticks 1 to 100 update the bar and reschedule; tick
     * 101, about 10.1 s after start, stops the recording. Removing the callback is the only way to
     * cancel it early.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                timer++;
                Log.d(TAG, "timer:" + timer);
                if (timer <= stepCount) {
                    mProgress.setProgress(timer);
                    handler.postDelayed(this, runStep);
                } else {
                    Log.d("到最大拍摄时间", "");
                    stopRecord();

                    long thisTime = System.currentTimeMillis();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 释放camera
     */
    private void releaseCamera() {
        // The camera is relocked before preview stop and release because startPreview left it
        // unlocked for MediaRecorder. The field is nulled so later null checks treat the camera as
        // gone.
        if (mCamera != null) {
            mCamera.lock();
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 打开摄像头并开始竖屏预览
     */
    private void startPreview() {
        try {
            // Opens the camera chosen by cameraId (0 back, 1 front) and picks a preview size from
            // the surface size. If configuring fails, it retries once with 1920x1080 on the same
            // camera instance. Exceptions are only printed, so mCamera may stay null if open
            // fails.
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            Size size = getPreviewSize(parameters, mWidth, mHeight);
            boolean enable = startPreview(size);
            if(!enable){
                size = new Size(1920, 1080);
                startPreview(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs from ACTION_UP, from the timer's last tick and from onStop. duration is recomputed on
     * every call, but everything else happens only while mStartedFlag is set.
     */
    private void stopRecord() {
        try {
            Log.i(TAG, "stopRecord.");
            stopTime = System.currentTimeMillis();
            duration = stopTime - startTime;
            Log.i(TAG, "duration:" + duration);
            if (mStartedFlag) {
                mStopedFlag = true;
                mBtnRecord.setEnabled(false);
                mBtnRecord.setClickable(false);
                mTvRecordTip.setVisibility(View.INVISIBLE);
                mBtnRecord.setVisibility(View.INVISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
                handler.removeCallbacks(runnable);
                try {
                    Log.i(TAG, "mRecorder.stop().");
                    // stopRecord is always called on the main thread here, so runOnUiThread runs
                    // this at once and loadingDialog exists before either dismiss below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog = LoadingDialog.show(mContext, "处理中...");
                            loadingDialog.setCancelable(false);
                        }
                    });
                    // The recorder is stopped and released before the camera is relocked and
                    // released, since startRecord handed that camera to the recorder.
                    mRecorder.stop();
                    mRecorder.reset();
                    mRecorder.release();
                    recorderReleaseEnable = false;
                    mCamera.lock();
                    mCamera.stopPreview();
                    mCamera.release();

                    mCamera = null;
                    cameraReleaseEnable = false;
                    mBtnCancle.setBackground(getContext().getDrawable(R.drawable.discover_icon_return_nor));

                    Log.i(TAG, "getImageForVideo");
                    // loadVideoFrame returns a frame file for the video, and its path becomes
                    // imgPath, which submit requires to be non-empty. The callback then dismisses
                    // the dialog and shows the play, submit and cancel buttons.
                    UiUtils.loadVideoFrame(videoPath, new UiUtils.FileCallback() {
                        @Override
                        public void onResult(File result) {
                            if (result != null) imgPath = result.getAbsolutePath();
                            Log.i(TAG, "onLoadImage first image:" + imgPath);
                            loadingDialog.dismiss();
                            mType = 0;
                            onRecordOrTakePictureSuccessDo(true);
                        }
                    });
                }catch (Exception e){
                    // Failures here are only logged; the short-clip check below still runs.
                    Log.e(TAG, "stopRecord Exception:"+e.getMessage());
                }

                loadingDialog.dismiss();

                Log.i(TAG, "mType:" + mType + ", duration:" + duration);
                // Clips of 1 to 999 ms are thrown away. For example, a 600 ms press shows the
                // too-short toast, and onCancel deletes the file and restarts preview. A duration
                // of exactly 0, or of 1000 ms or more, is kept.
                if (mType == 0 && (duration > 0 && duration < 1000)) {
                    Log.i(TAG, "video has more than 1S.");
                    CommonUtils.showToast(mContext, getString(R.string.found_video_short));
                    onCancel();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 录制成功或者拍照成功后操作
     * @param isRecord true为录制视频，false为拍照
     */
    public final void onRecordOrTakePictureSuccessDo(boolean isRecord) {
        // Clears the recording flags and shows the review buttons; play is offered only when
        // isRecord is true. stopRecord's frame callback calls it with true.
        isDoing = false;
        mStopedFlag = false;
        mStartedFlag = false;
        mBtnPlay.setVisibility(isRecord ? View.VISIBLE : View.GONE);//拍摄照片，隐藏播放按钮
        mBtnSubmit.setVisibility(View.VISIBLE);
        mBtnCancle.setVisibility(View.VISIBLE);
        mBtnCancle.setBackground(getContext().getDrawable(R.drawable.discover_icon_return_nor));
    }

    private void startRecord() {
        try {
            Log.i(TAG, "startRecord.");
            // Resets the counters for a new take. Setting step to 2 makes the cancel button
            // discard the take instead of closing the screen.
            timer = 0;

            duration = 0;
            mType = 0;
           isDoing = true;
            step = 2;
            if (!mStartedFlag) {
                mStartedFlag = true;
                mBtnCancle.setVisibility(View.INVISIBLE);
                mBtnPlay.setVisibility(View.GONE);
                mTvRecordTip.setVisibility(View.VISIBLE);
                mBtnRecord.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.VISIBLE);
                mCameraSwitch.setVisibility(View.INVISIBLE);
                // The progress timer is posted before the recorder is configured; the prepare
                // failure path below removes it again.
                handler.postDelayed(runnable, runStep);//runStep = 100   为进度条转换时间间隔
                recorderReleaseEnable = true;
                mRecorder = new MediaRecorder();
                mRecorder.reset();
                // MediaRecorder needs this call order: camera, sources, output format, then
                // encoders and video settings. The camera was left unlocked by startPreview. The
                // video size is mSize, the preview size chosen in startPreview.
                mRecorder.setCamera(mCamera);
                mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                //设置视频大小
                mRecorder.setVideoSize(mSize.getWidth(), mSize.getHeight());
                //设置帧率
                mRecorder.setVideoFrameRate(30);
                //设置编码比特率
                mRecorder.setVideoEncodingBitRate(3*1024*1024);
                // The orientation hint marks the video as portrait: 90 for the back camera and 270
                // for the front one, matching the preview's 90-degree display orientation.
                if (cameraId == 0) {
                    mRecorder.setOrientationHint(90);
                } else if (cameraId == 1) {
                    mRecorder.setOrientationHint(270);
                }
                //设置视频最长录制时间（ms）
                mRecorder.setMaxDuration(60 * 1000);
                // Files go into a VideoRecorder folder under the app temp path, and mkdir creates
                // only that last level. dirPath is remembered so saveImage writes photos next to
                // videos. The recorder's own 60 s cap sits above the roughly 10 s at which the
                // timer stops recording.
                videoPath = PathInfo.getInstance(BaseApplcation.myApp).getTempPath() + File.separator + "VideoRecorder";
                if (videoPath != null) {
                    File dir = new File(videoPath);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    dirPath = dir.getAbsolutePath();
                    videoPath = dir.getAbsolutePath() + "/" + getDate() + ".mp4";
                    Log.d(TAG, "videoPath:" + videoPath);
                    mRecorder.setOutputFile(videoPath);
                    try {
                        // If prepare throws, the timer, recorder and flags are undone and the
                        // cancel and switch buttons reappear, while preview keeps running.
                        mRecorder.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.removeCallbacks(runnable);
                        mRecorder.release();
                        recorderReleaseEnable = false;
                        mStartedFlag = false;
                        isDoing = false;
                        mBtnCancle.setVisibility(View.VISIBLE);
                        mCameraSwitch.setVisibility(View.VISIBLE);
                        return;
                    }
                    mRecorder.start();
                    // startTime is taken after start(), so duration covers only the recorded span.
                    startTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imageScale is surface height over width, compared with camera width over height; these match
     * for a portrait surface and landscape camera sizes. For example, a 1080x1440 surface gives
     * 1.333. The first sorted size wider than 1000 within 0.2 of that, such as 1440x1080, is
     * picked.
     */
    private Size getPreviewSize(Camera.Parameters parameters,int w, int h){
        Size size1 = null;
        float imageScale = h * 1.0f / w * 1.0f; //4/3 或 9/16
        PreviewSizeSorter instance = PreviewSizeSorter.instance;
        if (instance == null) {
            instance = new PreviewSizeSorter();
            PreviewSizeSorter.instance = instance;
        }
        List<Camera.Size> preSizeList = parameters.getSupportedPreviewSizes();
        // The order of matches follows PreviewSizeSorter's comparator. The sorter is created
        // lazily and shared through its static instance.
        Collections.sort(preSizeList, instance.comparator);
        int w2 = 0, size = 0;
        for (Camera.Size previewSize : preSizeList) {
            w2 = previewSize.width;
            if (w2 > 1000) {
                //找到接近的比例
                if (Math.abs(((float) previewSize.width / (float) previewSize.height) - imageScale) <= 0.2) {
                    Log.i("JCameraView", "MakeSure Preview :" + "w = " + previewSize.width + " h = " + previewSize.height);
                    break;
                }
            }
            // size counts skipped entries. A break leaves it at the matching index; running off
            // the end leaves it equal to the list size.
            size++;
        }
        // When no size qualified, the fallback takes the entry with the smallest ratio difference
        // at any width; for example, imageScale 1.5 against 1.333 and 1.778 picks 1.333. The
        // starting min_value of 100 lets the first candidate win. An empty list makes get(0)
        // throw, which startPreview's catch absorbs.
        if (size == preSizeList.size()) {
            //未找到接近的比例
            size = 0;
            float min_value = 100f;
            for (int i = 0; i < preSizeList.size(); i++) {
                Camera.Size candidate = preSizeList.get(i);
                float value = imageScale - ((float) candidate.width / (float) candidate.height);
                if (Math.abs(value) < min_value) {
                    min_value = Math.abs(value);
                    size = i;
                }
            }
            Camera.Size w_h = preSizeList.get(size);
            size1 = new Size(w_h.width, w_h.height);
        }else {
            Camera.Size w_h = preSizeList.get(size);
            size1 = new Size(w_h.width, w_h.height);
        }
        return size1;
    }

    /**
     * 切换摄像头
     */
    private void changeCamera() {
        // Closes the current camera, flips cameraId between 0 and 1, and reopens. The switch
        // button is hidden from startRecord until onCancel or a failed prepare.
        try {
            Log.i(TAG, "changeCamera");
            stopPreview();

            if (cameraId == 1) {
                cameraId = 0;
            } else if (cameraId == 0) {
                cameraId = 1;
            }
            startPreview();
        } catch (Exception e) {
            Log.i(TAG, "changeCamera exception.");
            e.printStackTrace();
        }

    }

    /**
     * 播放录制的视频
     */
    private void playRecord() {
        try {
            Log.i(TAG, "playRecord.");
            // The camera is released only if startPreview still holds it, since stopRecord has
            // usually released it already. mCamera itself is not nulled here.
            if (cameraReleaseEnable) {
                mCamera.lock();
                mCamera.stopPreview();
                mCamera.release();
                cameraReleaseEnable = false;
            }
            playerReleaseEnable = true;
            mPlayFlag = true;

            mBtnPlay.setVisibility(View.GONE);
            mBtnCancle.setVisibility(View.INVISIBLE);
            mBtnSubmit.setVisibility(View.INVISIBLE);

            mMediaPlayer.release();
            Uri uri = Uri.parse(videoPath);

            // create returns a new, prepared player for the uri; the old instance was released.
            mMediaPlayer = MediaPlayer.create(mContext, uri);
            // Playback draws onto the same surface holder the preview used.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            // On completion the review buttons come back, so the user can replay, discard or
            // submit.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.i(TAG, "  mBtnSubmit.setVisibility(View.VISIBLE);");
                    mBtnCancle.setBackground(getContext().getDrawable(R.drawable.discover_icon_return_nor));
                    mBtnCancle.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    mBtnPlay.setVisibility(View.VISIBLE);
                    mBtnPlay.requestFocus();
                    Log.i(TAG, " mBtnPlay.setVisibility VISIBLE.");
                }
            });
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 停止视频的播放
     */
    private void stopPlay() {
        try {
            Log.i(TAG, "stopPlay.");
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.stop();
            // Detaches the player from the surface holder.
            mMediaPlayer.setDisplay(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        // The JPEG callback is the third argument, so compressed JPEG bytes reach saveImage
        // through PictureTakenListener. Camera.takePicture needs a started preview.
        mCamera.takePicture(null, null, new PictureTakenListener(this));
    }

    final void saveImage(final byte[] data, final UiUtils.ActionCallback callback) {
        Log.i(TAG, "saveImage");
        // dirPath is filled here only if no recording has set it yet; both paths point at the same
        // VideoRecorder folder.
        if (dirPath == null) {
            File dir = new File(PathInfo.getInstance(BaseApplcation.myApp).getTempPath() + File.separator + "VideoRecorder");
            if (!dir.exists()) {
                dir.mkdir();
            }
            dirPath = dir.getAbsolutePath();
        }
        // Decoding, rotating and writing run on a new thread, and the result is posted back to the
        // UI thread as an ImageSaveTask.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String fileName = "IMG_" + getDate() + ".jpg";
                    // This local imgPath is separate from the field of the same name, which this
                    // method does not set.
                    String imgPath = dirPath + File.separator + fileName;
                    File file = new File(imgPath);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // 目前拍摄照片和录制视频都是竖屏方向，所以后置摄像头需要向右旋转90度
                    Bitmap newBitmap = null;
                    // cameraId is only ever 0 or 1, so exactly one branch runs: +90 for the back
                    // camera, and -90 with the extra flag for the front camera.
                    if (cameraId == 0) {
                        newBitmap = AppUtils.rotateBitmap(bitmap, 90, false);
                    } else if (cameraId == 1) {
                        newBitmap = AppUtils.rotateBitmap(bitmap, -90, true);
                    }

                    file.createNewFile();
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                    bos.flush();
                    bos.close();
                    // The EXIF orientation of the file just written is read back only for logging;
                    // digree does not change what is saved.
                    int digree = 0;
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(file.getAbsolutePath());
                        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                digree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                digree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                digree = 270;
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "图片角度为：" + digree);

                    Log.i(TAG, "saveImage success");
                    // The cast means callback must be a SaveResultCallback. Any other type throws,
                    // is caught below, and no result is posted.
                    SaveResultCallback resultCallback = (SaveResultCallback) callback;
                    resultCallback.listener.activity.runOnUiThread(new ImageSaveTask(resultCallback, file.getAbsolutePath()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Uses the same release steps as releaseCamera, with errors caught. mCamera is nulled so the
     * next startPreview opens a fresh camera.
     */
    private void stopPreview() {
        try {
            if (mCamera != null) {
                Log.i(TAG, "stopPreview");
                mCamera.lock();
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Configures and starts preview on mCamera with the given size, returning false if any step
     * throws so the caller can retry with 1920x1080. The size becomes both the picture size and,
     * through mSize, the video size. Afterwards the camera is unlocked for MediaRecorder and
     * cameraReleaseEnable is set.
     */
    private boolean startPreview(Size size1) {
        boolean enable = true;
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.setDisplayOrientation(90);
            android.hardware.Camera.Parameters parameters = mCamera.getParameters();
            mSize = size1;

            Log.e(TAG, "size:" + mSize.getWidth() + ",  " + mSize.getHeight());
            parameters.setPictureSize(mSize.getWidth(), mSize.getHeight());
            parameters.setPreviewSize(mSize.getWidth(), mSize.getHeight());
            parameters.setJpegQuality(100);
            parameters.setPictureFormat(ImageFormat.JPEG);//设置图片拍照格式
            // Continuous-picture focus is set only for the back camera.
            if (cameraId == 0) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            if (mCamera != null) {
                mCamera.startPreview();
                mCamera.cancelAutoFocus();
                mCamera.unlock();
                cameraReleaseEnable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            enable = false;
        }

        return enable;
    }


    /**
     * 取消当前拍摄结果并重新开始预览
     */
    private void onCancel() {

        // Returning to step 1 means the next cancel closes the screen. For video, the player is
        // stopped and the temp file deleted before preview restarts.
        step = 1;
        if (mType == 0) {
            stopPlay();
            if (!TextUtils.isEmpty(videoPath)) {
                File videoFile = new File(videoPath);
                if (videoFile.exists() && videoFile.isFile()) {
                    videoFile.delete();
                }
            }
        } else {
            File imageFile = new File(imgPath);
            if (imageFile.exists() && imageFile.isFile()) {
                imageFile.delete();
            }
        }
        try {
            // The camera is reopened from scratch, then the capture controls replace the review
            // buttons.
            stopPreview();
            startPreview();
            mBtnCancle.setBackground(getContext().getDrawable(R.drawable.discover_btn_back_nor));
            mBtnPlay.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
            mBtnRecord.setVisibility(View.VISIBLE);
            mBtnRecord.setEnabled(true);
            mTvRecordTip.setVisibility(View.VISIBLE);

            mCameraSwitch.setVisibility(View.VISIBLE);
            mStartedFlag = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 完成拍摄操作
     */
    private void submit() {
        try {
            // Without a frame path there is nothing to submit, so the take is discarded instead.
            if (TextUtils.isEmpty(imgPath)) {
                onCancel();
                return;
            }
            Log.i(TAG, "mBtnSubmit click.");
            stopPlay();

            if (mFinishListener != null) {
                Log.i(TAG, "mFinishListener != null finish.");
                if (mType == 0) {
                    Logger2.log("视频文件:" + videoPath, 2);
                    Logger2.log("视频大小 :" + CommonUtils.getFileSize(videoPath), 2);
                    // The take is copied to a new DCIM file and scanned for the media library, but
                    // the listener receives the temp path, not the copy.
                    String videoFilePath = PathInfo.getInstance(mContext).getSDcardDCIMFile(".mp4");
                    CommonUtils.copyFile(videoPath, videoFilePath);
                    CommonUtils.scanMediaFile(videoFilePath, mContext);
                    mFinishListener.finish(videoPath);
                } else {
                    Logger2.log("图片文件:" + imgPath, 2);
                    Logger2.log("图片大小 :" + CommonUtils.getFileSize(imgPath), 2);
                    String imgFilePath = PathInfo.getInstance(mContext).getSDcardDCIMFile(".jpg");
                    CommonUtils.copyFile(imgPath, imgFilePath);
                    CommonUtils.scanImageFile(imgFilePath, mContext);
                    mFinishListener.finish(imgPath);
                }

                // Cleared after one use, so the listener fires at most once per newInstance.
                mFinishListener = null;
                finish();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates the fields without zero padding, with MONTH shifted from 0-based and HOUR as
     * the 12-hour value. For example, month index 2, day 5, hour 3, minute 7 and second 9 append
     * "35379" after the year.
     */
    private String getDate() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DATE);
        int minute = ca.get(Calendar.MINUTE);
        int hour = ca.get(Calendar.HOUR);
        int second = ca.get(Calendar.SECOND);
        String date = "" + year + (month + 1) + day + hour + minute + second;
        return date;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mBtnCancle) {
            Log.i(TAG, "onClick  mBtnCancle.");
            // Before anything is captured (step 1), cancel closes the screen; after a take it
            // discards the result.
            if(step == 1){
                finish();return;
            }
            onCancel();

        } else if (id == R.id.mBtnPlay) {
            Log.i(TAG, "onClick  mBtnPlay.");
            playRecord();

        } else if (id == R.id.mBtnRecord) {
            Log.i(TAG, "onClick mBtnRecord.");
            takePicture();

        } else if (id == R.id.mBtnSubmit) {
            Log.i(TAG, "onClick  mBtnSubmit.");
            submit();

        } else if (id == R.id.mCameraSwitch) {
            Log.i(TAG, "onClick  mCameraSwitch.");
            changeCamera();

        }
    }

    @Override
    public void onDestroy() {
        // Releases only what the flags say is still owned: the recorder between startRecord and
        // stopRecord, the camera while previewing, and the player once playRecord has run.
        super.onDestroy();
        try {
            Log.e(TAG, "onDestroy.");
            if (recorderReleaseEnable) mRecorder.release();
            if (cameraReleaseEnable && mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
            }
            if (playerReleaseEnable) mMediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        // Leaving the screen ends playback and finishes an active recording. The recording goes
        // through the normal stopRecord path, including the short-clip check.
        super.onStop();
        try {
            Log.e(TAG, "onStop.");
            if (mPlayFlag) stopPlay();
            if (mStartedFlag) stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
