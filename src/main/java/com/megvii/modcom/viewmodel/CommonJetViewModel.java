/*
 * A view model base that adds image uploading on top of MBaseViewModel, using a FileUploadModel
 * built from the application in the constructor. The single-image overloads default to compressing
 * the image and showing a loading dialog. Upload progress updates that dialog with a percentage,
 * and either the success or the failure callback dismisses it. The multi-image path hands the list
 * to uploadFiles and maps the returned items to their paths.
 */
package com.megvii.modcom.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.callback.FailableCallback;
import app.interceptor.ProgressRequestBody;
import app.product.model.FileItem;
import app.ui.dialog2.LoadingDialog;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.modcom.FileUploadModel;

import java.util.ArrayList;
import java.util.List;

public class CommonJetViewModel<M extends MBaseModel> extends MBaseViewModel<M> {

    /**
     * Holds the dialog of the latest upload that asked for one; the progress and result callbacks
     * read this field, not a copy taken per call.
     */
    public LoadingDialog loadingDialog = null;
    public FileUploadModel fileUploadModel;

    public CommonJetViewModel(@NonNull Application application, M m) {
        super(application, m);
        fileUploadModel = new FileUploadModel(application);
    }

    public void uploadImage(String localPath, FailableCallback<String> callback) {
        uploadImage(localPath, true, callback);
    }


    /**
     * Passes 0 as the second argument to uploadFiles. Result paths keep the order of the returned
     * items. The callback is called without a null check, so it must be non-null.
     */
    public void uploadImges(List<String> localPaths, FailableCallback<List<String>> callback) {
        fileUploadModel.uploadFiles(localPaths, 0, new FailableCallback<List<FileItem>>() {
            @Override
            public void onFailure(String errMessage) {
                callback.onFailure(errMessage);
            }

            @Override
            public void onSuccess(List<FileItem> data) {
                List<String> results = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    results.add(data.get(i).path);
                }
                callback.onSuccess(results);
            }
        });
    }

    public void uploadImage(String localPath, boolean compress,FailableCallback<String> callback) {
        uploadImage(localPath, compress,true, callback);
    }

    /**
     * The showDialog flag is captured by every listener below, so an upload started with false
     * never touches loadingDialog, even if another upload set it.
     */
    public void uploadImage(String localPath, boolean compress, boolean showDialog, FailableCallback<String> callback) {
        if (showDialog) {
            loadingDialog = LoadingDialog.show(getApplication());
        }

        fileUploadModel.uploadFile(localPath, compress, new ProgressRequestBody.UploadProgressListener() {
            @Override
            public void onBytesWritten(long bytesWritten, long contentLength, String id) {
            }

            @Override
            public void onPercent(int percent, String id) {
                // The label is the uploading text followed by the percent and a percent sign, so
                // 42 shows as ...42%.
                if (loadingDialog != null && showDialog) {
                    loadingDialog.setText("上传中..." + percent + "%");
                }
            }
        }, new FailableCallback<FileItem>() {
            @Override
            public void onFailure(String errMessage) {
                // The dialog is dismissed before the caller is notified on both paths, so the
                // caller's code runs with the dialog already closed.
                if (loadingDialog != null && showDialog) {
                    loadingDialog.dismiss();
                }
                // The callback is optional here, unlike in uploadImges; the upload still runs and
                // the dialog is still dismissed.
                if (callback != null) {
                    callback.onFailure(errMessage);
                }
            }

            @Override
            public void onSuccess(FileItem data) {
                if (loadingDialog != null && showDialog) {
                    loadingDialog.dismiss();
                }

                if (callback != null) {
                    callback.onSuccess(data.path);
                }
            }
        });
    }
}
