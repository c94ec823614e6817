/*
 * Carries the PictureTakenListener so saveImage can reach the activity and post its result there.
 */
package com.megvii.modcom.album.view;

import app.util.UiUtils;

public class SaveResultCallback implements  UiUtils.ActionCallback{
    public final PictureTakenListener listener;

    public SaveResultCallback(PictureTakenListener listener) {
        this.listener = listener;
    }
}
