/*
 * Marks a video upload complete on the UI thread with progress 100 and the cover image URL, video
 * URL and ratio taken from the VideoItem.
 */
package app.upload2;

import app.product.model.VideoItem;

public class RemoteUploadFinishRunnable implements Runnable {
    public final RemoteUploadCallback owner;
    public final VideoItem result;

    public RemoteUploadFinishRunnable(RemoteUploadCallback owner, VideoItem result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        this.owner.queue.adapter.updateProgress(this.owner.path, 100, this.result.imgUrl, this.result.videoUrl, this.result.ratio);
    }
}
