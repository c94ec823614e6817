/*
 * Uploads queued file paths with at most three running at once. uploadNext takes paths from the
 * front of pending, sends those StringUtils.isMp4File accepts through the video upload and all
 * others through the file upload, and gives each one a progress listener and a completion callback
 * that report to the adapter. Each completion, success or failure, lowers uploadingCount and calls
 * uploadNext again, so a freed slot is refilled. uploading goes true when a path starts and false
 * once a call finds pending empty.
 */
package app.upload2;

import com.megvii.modcom.FileUploadModel;
import com.megvii.modcom.adapter.UploadFileAdapter;

import java.util.LinkedList;

import app.callback.SuccessCallback;
import app.util.StringUtils;
import app.util.log.Logger2;
import app.text.TextHelper;

public class UploadQueue {
    public UploadFileAdapter adapter;
    public FileUploadModel model;
    /**
     * Paths waiting to start, taken from the front in arrival order.
     */
    public LinkedList<String> pending;
    public boolean uploading;
    /**
     * Uploads started and not yet reported back; uploadNext never raises it past 3.
     */
    public int uploadingCount;

    public UploadQueue(UploadFileAdapter adapter) {
        super();
        this.uploadingCount = 0;
        this.adapter = adapter;
        this.model = new FileUploadModel(this.adapter.mContext);
        this.pending = new LinkedList<>();
    }

    /**
     * Example: with five paths queued, one call starts three, the next recursive call stops at the
     * limit, and each of the first two completions starts one of the remaining paths.
     */
    public final void uploadNext() {
        if(this.pending.size() == 0) {
            this.uploading = false;
        }
        else if(this.uploadingCount >= 3) {
            Logger2.log(TextHelper.newBuilder("curUploadCount return:").append(this.uploadingCount).toString(), 2);
        }
        else {
            this.uploading = true;
            String path = this.pending.removeFirst();
            // The count rises before the upload starts, so the recursive call below already sees
            // the new count.
            ++this.uploadingCount;
            Logger2.log(TextHelper.newBuilder("curUploadCount ++:").append(this.uploadingCount).toString(), 2);
            if(StringUtils.isMp4File(path)) {
                SuccessCallback videoDone = new SuccessCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        --UploadQueue.this.uploadingCount;
                        Logger2.log(TextHelper.newBuilder("curUploadCount -- :").append(UploadQueue.this.uploadingCount).toString(), 2);
                        UploadQueue.this.uploadNext();
                    }
                };
                this.model.uploadVideo(path, false, new RemoteUploadProgressListener(this, path), new RemoteUploadCallback(this, path, videoDone));
            }
            else {
                SuccessCallback fileDone = new SuccessCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        --UploadQueue.this.uploadingCount;
                        Logger2.log(TextHelper.newBuilder("curUploadCount --:").append(UploadQueue.this.uploadingCount).toString(), 2);
                        UploadQueue.this.uploadNext();
                    }
                };
                this.model.uploadFile(path, true, new LocalUploadProgressListener(this, path), new LocalUploadCallback(this, path, fileDone));
            }

            // keep starting uploads until the queue is empty or the limit is reached
            this.uploadNext();
        }
    }
}
