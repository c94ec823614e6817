/*
 * Forwards upload percentages for one local path to the adapter on the UI thread and drops them
 * once the activity is finishing; byte counts are ignored.
 */
package app.upload2;

import android.app.Activity;

import app.interceptor.ProgressRequestBody;

public class LocalUploadProgressListener implements ProgressRequestBody.UploadProgressListener {
    public final String path;
    public final UploadQueue queue;

    public LocalUploadProgressListener(UploadQueue queue, String path) {
        super();
        this.queue = queue;
        this.path = path;
    }

    @Override
    public void onBytesWritten(long current, long total, String info) {
    }

    @Override
    public void onPercent(final int percent, String info) {
        Activity activity = ((Activity)this.queue.adapter.mContext);
        if(!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the percent is passed on; both URLs are null and the ratio is 0 until
                    // the finish step reports the result.
                    LocalUploadProgressListener.this.queue.adapter.updateProgress(LocalUploadProgressListener.this.path, percent, null, null, 0.0F);
                }
            });
        }
    }
}
