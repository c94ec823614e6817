/*
 * Posted through the presenter's main-thread runner to show one upload percentage as text on the
 * presenter's current loading dialog.
 */
package app.main.presenter;

import app.text.TextHelper;
import app.ui.dialog2.LoadingDialog;

public class UploadProgressRunnable implements Runnable {
    public final ImageUploadListener listener;
    public final int percent;

    public UploadProgressRunnable(ImageUploadListener listener, int percent) {
        this.listener = listener;
        this.percent = percent;
    }

    @Override
    public void run() {
        LoadingDialog dialog = listener.presenter.loadingDialog;
        // Does nothing when no dialog is stored or the upload ran without loading. Otherwise
        // percent 42 shows "上传中...42%".
        if (null != dialog && listener.showLoading) {
            dialog.setText(TextHelper.newBuilder("上传中...").append(percent).append("%").toString());
        }
    }
}
