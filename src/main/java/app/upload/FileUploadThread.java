/*
 * Prepares a picked image off the UI thread and delivers it to the web page either inline or by
 * uploading it. It first decodes the source with bounds 720 and 1280 and saves the bitmap into the
 * temp folder under the same file name. With compress set, the resulting file is read whole and
 * sent to the page as Base64 text. Otherwise, the original file goes to the upload model, and
 * ImageUploadCallback and ImageUploadSuccess report the outcome on the UI thread.
 */
package app.upload;

import android.graphics.Bitmap;
import android.util.Base64;

import app.callback.FailableCallback;
import app.product.model.FileItem;
import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.log.Logger2;

import com.megvii.common.data.PathInfo;

import java.io.File;
import java.io.RandomAccessFile;

public class FileUploadThread extends Thread {

    public final UploadHelper helper;
    public final String path;
    public final boolean compress;

    public FileUploadThread(UploadHelper helper, String source, boolean compress) {
        this.helper = helper;
        this.path = source;
        this.compress = compress;
    }

    @Override
    public void run() {
        final String originFile = this.path;

        String newFile;
        TextHelper.logWithCode(TextHelper.newBuilder("uploadFile Source:"),
                originFile, 2);
        Bitmap bitmap = CommonUtils.decodeSampledBitmap(originFile, 720,
                1280);
        // When decoding fails, newFile falls back to the original path, so the compress branch
        // then reads the unscaled file.
        if (bitmap != null) {
            String newName = new File(originFile).getName();
            // The temp copy keeps the source file name, so two sources with the same name write to
            // the same temp file.
            String tempPath = PathInfo.getInstance(helper.activity).getTempPath() + "/" +
                    newName;
            CommonUtils.saveBitmap(bitmap, tempPath);
            newFile = tempPath;
            Logger2.log("uploadFile newFile:" + newFile, 2);
            // The size is logged in whole kilobytes by integer division, so for example 1500 bytes
            // logs as 1.
            Logger2.log("uploadFile newFile size:" + new File(newFile).length() / 1024, 2);
        } else {
            newFile = this.path;
        }
        if (compress) {
            RandomAccessFile randomFile = null;
            byte[] data = null;
            try {
                randomFile = new RandomAccessFile(newFile, "r");
                data = new byte[(int) randomFile.length()];
                randomFile.readFully(data);
            } catch (Exception e) {
                e.printStackTrace();
                // A read failure goes through the same failure path as a failed upload, so the
                // user sees the failure toast and the dialog closes.
                new ImageUploadCallback(this).onFailure(e.getMessage());
                return;
            } finally {
                CommonUtils.closeQuietly(randomFile);
            }
            // NO_WRAP keeps the Base64 text on one line, so it fits into the JSON and the
            // JavaScript call as a single string. For example, 3 bytes become 4 characters.
            final byte[] encodeData = Base64.encode(data, Base64.NO_WRAP);
            final String base64 = new String(encodeData);
            Logger2.log("uploadFile base64:" + base64, 2);
            helper.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    helper.activity.showToast("上传成功");
                    helper.loadingDialog.dismiss();
                    helper.notifyWebView("image", base64, null);
                }
            });
        } else {
            // This branch uploads originFile, not the scaled temp copy; the copy only feeds the
            // compress branch.
            helper.uploadModel.uploadImage(originFile, true,
                    helper.progressListener,
                    new ImageUploadCallback(this));
        }

    }

    /**
     * Moves upload-model results back onto the UI thread. A success wraps the FileItem in
     * ImageUploadSuccess, and a failure shows a toast and closes the dialog without using the
     * message.
     */
    public static class ImageUploadCallback implements FailableCallback {
        public final FileUploadThread thread;

        public ImageUploadCallback(FileUploadThread thread) {
            this.thread = thread;
        }

        @Override
        public void onFailure(String message) {
            thread.helper.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    thread.helper.activity.showToast("上传失败");
                    thread.helper.loadingDialog.dismiss();
                }
            });
        }

        @Override
        public void onSuccess(Object object) {
            FileItem result = (FileItem) object;
            thread.helper.activity.runOnUiThread(new ImageUploadSuccess(this, result));
        }
    }

}
