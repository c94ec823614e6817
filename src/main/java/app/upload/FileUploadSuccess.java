/*
 * Runs on the UI thread after a generic file upload succeeds. It closes the loading dialog, shows
 * a success toast, and sends the uploaded path to the page with the upload's type and no poster.
 */
package app.upload;

import app.product.model.FileItem;

public class FileUploadSuccess implements Runnable {
    public final UploadHelper.FileUploadCallback owner;
    public final FileItem result;

    public FileUploadSuccess(UploadHelper.FileUploadCallback owner, FileItem result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {

        owner.helper.loadingDialog.dismiss();

        String path = result.path;

        owner.helper.activity.showToast("上传成功");

        owner.helper.notifyWebView(owner.type, path, null);

    }
}
