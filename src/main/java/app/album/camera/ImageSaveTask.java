package app.album.camera;

import android.util.Log;

import app.text.TextHelper;

import com.megvii.modcom.album.view.SaveResultCallback;

public class ImageSaveTask implements Runnable {


    public final SaveResultCallback owner;
    public final String imgPath;

    public ImageSaveTask(SaveResultCallback owner, String imgPath) {
        this.owner = owner;
        this.imgPath = imgPath;
    }

    @Override
    public void run() {
        owner.outer.activity.imgPath = imgPath;
        Log.i(owner.outer.activity.TAG, TextHelper.newBuilder("saveImage onDone imgPath:").append(owner.outer.activity.imgPath).toString());
        // The camera is stopped and released before the field is nulled, so later code never
        // reaches a released camera through mCamera.
        owner.outer.activity.mCamera.lock();
        owner.outer.activity.mCamera.stopPreview();
        owner.outer.activity.mCamera.release();
        owner.outer.activity.mCamera = null;
        owner.outer.activity.cameraReleaseEnable = false;
        // This runs last, after the camera is gone.
        owner.outer.activity.onRecordOrTakePictureSuccessDo(false);
    }

}
