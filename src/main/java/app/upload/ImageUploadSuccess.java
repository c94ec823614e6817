/*
 * Runs on the UI thread after an image upload finishes. It dismisses the loading dialog, shows a
 * success toast, and sends the returned path to the page as type "image" with no poster, reaching
 * the helper through the callback's thread.
 */
package app.upload;

import app.product.model.FileItem;

public class ImageUploadSuccess implements Runnable {
    public final FileUploadThread.ImageUploadCallback owner;
    public final FileItem result;

    public ImageUploadSuccess(FileUploadThread.ImageUploadCallback owner, FileItem result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.thread.helper.loadingDialog.dismiss();

        String url = result.path;
        owner.thread.helper.activity.showToast("上传成功");

        owner.thread.helper.notifyWebView("image", url, null);


    }
}
