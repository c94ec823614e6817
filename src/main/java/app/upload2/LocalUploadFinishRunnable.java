/*
 * UI-thread step that marks a file upload complete: progress 100, the FileItem's path, no video
 * URL, and a ratio worked out from the local file.
 */
package app.upload2;

import app.util.CommonUtils;
import app.product.model.FileItem;

public class LocalUploadFinishRunnable implements Runnable {
    public final LocalUploadCallback owner;
    public final FileItem result;

    public LocalUploadFinishRunnable(LocalUploadCallback owner, FileItem result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        this.owner.queue.adapter.updateProgress(this.owner.path, 100, this.result.path, null, CommonUtils.getImageRatio(this.owner.path));
    }
}
