/*
 * Forwards the camera's captured JPEG bytes to VideoRecordActivity.saveImage, together with a
 * SaveResultCallback that points back to this listener.
 */
package com.megvii.modcom.album.view;

import android.hardware.Camera;

public class PictureTakenListener implements Camera.PictureCallback{
    public final VideoRecordActivity activity;

    public PictureTakenListener(VideoRecordActivity listener) {
        this.activity = listener;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.saveImage(data, new SaveResultCallback(this));
    }
}
