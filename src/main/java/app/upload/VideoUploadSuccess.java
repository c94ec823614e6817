/*
 * Runs on the UI thread after a video upload. It closes the dialog, shows a success toast, and
 * sends the video URL with its image URL as the poster, which notifyWebView includes only when it
 * is non-empty.
 */
package app.upload;

import app.product.model.VideoItem;

public class VideoUploadSuccess implements Runnable {
    public final UploadHelper.VideoUploadCallback owner;
    public final VideoItem result;

    public VideoUploadSuccess(UploadHelper.VideoUploadCallback owner, VideoItem result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {

        owner.helper.loadingDialog.dismiss();
        String url = result.videoUrl;
        owner.helper.activity.showToast("上传成功");
        owner.helper.notifyWebView(owner.type, url, result.imgUrl);
    }


}
