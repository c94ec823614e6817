/*
 * Completion callback for a video upload started by UploadQueue. On success it posts a
 * RemoteUploadFinishRunnable to the UI thread unless the activity is finishing; on failure it
 * skips that step. Either way it then calls the queue's callback, which frees a slot and starts
 * the next upload.
 */
package app.upload2;

import android.app.Activity;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.product.model.VideoItem;

public class RemoteUploadCallback implements FailableCallback {
    public final SuccessCallback callback;
    public final String path;
    public final UploadQueue queue;

    public RemoteUploadCallback(UploadQueue queue, String path, SuccessCallback callback) {
        super();
        this.queue = queue;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorMessage) {
        this.callback.onSuccess(null);
    }

    @Override
    public void onSuccess(Object data) {
        VideoItem item = (VideoItem) data;
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = ((Activity)this.queue.adapter.mContext);
        if(!activity.isFinishing()) {
            activity.runOnUiThread(new RemoteUploadFinishRunnable(this, item));
        }

        this.callback.onSuccess(null);
    }
}
