/*
 * Receives progress events from an image upload and forwards only the percentage, with this
 * listener's presenter and loading flag, to a runnable that updates the loading dialog.
 */
package app.main.presenter;

import app.interceptor.ProgressRequestBody;

public class ImageUploadListener implements ProgressRequestBody.UploadProgressListener {
    public final MainPresenter presenter;
    public final boolean showLoading;

    public ImageUploadListener(MainPresenter presenter, boolean showLoading) {
        this.presenter = presenter;
        this.showLoading = showLoading;
    }

    @Override
    public void onBytesWritten(long bytesWritten, long totalBytes, String path) {

    }
    @Override
    public void onPercent(int percent, String path) {
        // The dialog text is changed through the presenter's main-thread runner, not on the
        // calling thread.
        presenter.runOnMainThread(new UploadProgressRunnable(this, percent));
    }
}
