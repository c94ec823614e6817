/*
 * Lets a page inside a BridgeWebView pick or record media and receive the upload result. pickMedia
 * opens the album picker, and FileCallback sends images to FileUploadThread and videos to
 * uploadFile. recordVoice records audio after a permission grant and uploads it through
 * uploadFile. Upload callbacks switch to the UI thread, close the shared loadingDialog and call
 * notifyWebView, which invokes the page's returnUpload function. uploadModel is created on first
 * use and then reused, and each new upload replaces loadingDialog.
 */
package app.upload;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.album.picker.AlbumPicker;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.chat.ui.input.RecordPopupWindow;
import app.chat.ui.input.VoiceRecordButton;
import app.interceptor.ProgressRequestBody;
import app.product.model.FileItem;
import app.product.model.VideoItem;
import app.text.TextHelper;
import app.ui.dialog2.LoadingDialog;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.modcom.FileUploadModel;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class UploadHelper {
    public BaseCameraActivity activity;
    public BridgeWebView webView;
    public FileUploadModel uploadModel;
    public LoadingDialog loadingDialog = null;

    public UploadHelper(BaseCameraActivity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Builds a JSON object with type and url, and adds poster only when cover is non-empty. For
     * example, type "image" and url "u" with no cover yield
     * javascript:returnUpload("{\"type\":\"image\",\"url\":\"u\"}").
     */
    public void notifyWebView(String type, String url, String cover) {
        JSONObject jsonObject = new JSONObject();
        CommonUtils.putString(jsonObject, "type", type);
        CommonUtils.putString(jsonObject, "url", url);
        if (!TextUtils.isEmpty(cover)) {
            CommonUtils.putString(jsonObject, "poster", cover);
        }
        String data = jsonObject.toString();
        String callback = "returnUpload";
        // JSONObject.quote turns the JSON text into a quoted, escaped JavaScript string literal,
        // so the page receives a string to parse rather than an object.
        webView.loadUrl(TextHelper.joinFive("javascript:", callback, "(", JSONObject.quote(data), ")"));
        TextHelper.logWithCode(new StringBuilder()
                .append("Native call JS method ").append(callback).append("  data:"), data, 2);
    }

    //相册选择器回调
    class FileCallback implements SuccessCallback {

        /**
         * image chooses between the image path and the video path; compress is passed on to
         * FileUploadThread for images only.
         */
        private final boolean image;
        private final boolean compress;

        public FileCallback(boolean image, boolean compress) {
            this.image = image;
            this.compress = compress;
        }

        @Override
        public void onSuccess(Object object) {
            // Only the first selected path is used; any further selections are ignored.
            List<String> selectedPhotos = (List<String>) object;
            String source = selectedPhotos.get(0);
            if (image) {
                // The extension is taken after the last dot and lowercased, so "/a/b.GIF" gives
                // "gif" and is rejected. A path with no dot gives an empty extension and passes.
                String ext = source.contains(".") ? source.substring(source.lastIndexOf('.') + 1).toLowerCase() : "";
                if (ext.equals("gif")) {

                    CommonUtils.showToast(activity, "不支持gif图片");
                    return;
                }
                if (uploadModel == null) {
                    uploadModel = new FileUploadModel(activity);
                }
                // The dialog is shown before the thread starts, so the thread's success and
                // failure paths have a dialog to dismiss.
                loadingDialog = LoadingDialog.show(activity);
                new FileUploadThread(UploadHelper.this, source, compress).start();
            } else {
                uploadFile(source, "video");
            }
        }
    }

    public void pickMedia(View v, final boolean image, final boolean compress) {
        AlbumPicker.showPickerPopup(activity, v, image, 1, new FileCallback(image, compress));
    }

    public RecordPopupWindow popupWindow;

    /**
     * Asks for audio and storage permissions. Only after the user agrees does it open a recording
     * popup anchored at the bottom of the web view. A finished recording is uploaded as "voice",
     * and then the popup is dismissed.
     */
    public void recordVoice() {

        String[] permissions = new String[]{
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
        };
        PermissionHelper.requestPermissions(activity, permissions, "", new BaseClickListener() {
            @Override
            public void onAgreen() {
                popupWindow = new RecordPopupWindow(
                        activity, new VoiceRecordButton.RecordCallback() {
                    @Override
                    public void onSuccess(long second, String file) {
                        // popupWindow is assigned before the popup is shown, so it is set by the
                        // time this recording callback runs.
                        uploadFile(file, "voice");
                        popupWindow.dismiss();
                    }
                });
                popupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Starts an upload of the given path with a fresh loading dialog. The type picks the model
     * call, and the same type is returned to the page.
     */
    public void uploadFile(String newFile, final String type) {
        if (uploadModel == null) {
            uploadModel = new FileUploadModel(activity);
        }
        String oldFile = newFile;
        Logger2.log("uploadFile Source:" + oldFile, 2);
        Logger2.log("uploadFile newFile size:" + new File(newFile).length() / 1024, 2);

        loadingDialog = LoadingDialog.show(activity, "上传中...");
        // new Handler() binds to the calling thread's looper. Fifty milliseconds later it resets
        // the dialog text on the UI thread, overwriting any percentage shown before then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        loadingDialog.setText("上传中...");
                    }
                });
            }
        }, 50);

        // "video" goes to uploadVideo, whose result includes a cover image. Every other type, such
        // as "voice", goes to the plain file upload.
        if (type.equals("video")) {
            String videoPath = newFile;
            uploadModel.uploadVideo(
                    videoPath,
                    true,
                    progressListener,
                    new VideoUploadCallback(this, type)
            );
        } else {
            File file = new File(newFile);
            uploadModel.uploadFile(file, progressListener, new FileUploadCallback(this, type));
        }
    }

    /**
     * Reports a video upload. A failure shows a toast and closes the dialog without using the
     * message; a success is logged and handed to VideoUploadSuccess on the UI thread.
     */
    public static class VideoUploadCallback implements FailableCallback {
        public final UploadHelper helper;
        public final String type;

        public VideoUploadCallback(UploadHelper helper, String type) {
            this.helper = helper;
            this.type = type;
        }

        @Override
        public void onFailure(String message) {
            helper.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    helper.activity.showToast("上传失败");
                    helper.loadingDialog.dismiss();
                }
            });
        }

        @Override
        public void onSuccess(Object object) {
            VideoItem result = (VideoItem) object;
            TextHelper.logWithCode(TextHelper.newBuilder("uploadFile Source url :"), result.videoUrl, 2);
            helper.activity.runOnUiThread(new VideoUploadSuccess(this, result));
        }
    }

    /**
     * Reports a non-video upload the same way, handing a successful FileItem to FileUploadSuccess
     * on the UI thread.
     */
    public static class FileUploadCallback implements FailableCallback {
        public final UploadHelper helper;
        public final String type;

        public FileUploadCallback(UploadHelper helper, String type) {
            this.helper = helper;
            this.type = type;
        }

        @Override
        public void onFailure(String message) {
            helper.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    helper.activity.showToast("上传失败");
                    helper.loadingDialog.dismiss();
                }
            });
        }

        @Override
        public void onSuccess(Object object) {
            FileItem result = (FileItem) object;
            TextHelper.logWithCode(TextHelper.newBuilder("uploadFile Source url :"), result.path, 2);
            helper.activity.runOnUiThread(new FileUploadSuccess(this, result));
        }
    }

    /**
     * One listener is shared by every upload from this helper. It writes the percentage into the
     * current dialog on the UI thread, so for example 42 shows "上传中...42%". Updates are skipped
     * while no dialog has been shown.
     */
    public ProgressRequestBody.UploadProgressListener progressListener = new ProgressRequestBody.UploadProgressListener() {
        @Override
        public void onPercent(final int percent, String type) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.setText(TextHelper.newBuilder("上传中...")
                                .append(percent).append("%").toString());

                    }
                }
            });
        }

        @Override
        public void onBytesWritten(long l, long l1, String s) {

        }
    };
}
