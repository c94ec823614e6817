/*
 * Runnable that finishes a picture save: it hands the saved path to the activity reached through
 * owner.listener.activity, shuts down and drops that activity's camera, then tells the activity
 * the capture succeeded.
 */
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
        owner.listener.activity.imgPath = imgPath;
        Log.i(owner.listener.activity.TAG, TextHelper.newBuilder("saveImage onDone imgPath:").append(owner.listener.activity.imgPath).toString());
        // Lock, stop preview, release, then null the field, so no later code reaches a camera
        // object that has already been released.
        owner.listener.activity.mCamera.lock();
        owner.listener.activity.mCamera.stopPreview();
        owner.listener.activity.mCamera.release();
        owner.listener.activity.mCamera = null;
        owner.listener.activity.cameraReleaseEnable = false;
        owner.listener.activity.onRecordOrTakePictureSuccessDo(false);
    }

}
