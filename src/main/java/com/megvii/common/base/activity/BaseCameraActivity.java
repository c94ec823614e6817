package com.megvii.common.base.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.ui.popup.PhotoPopupWindow;
import app.util.log.Logger2;

import com.megvii.common.R;
import com.megvii.common.data.PathInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screens that take or pick a photo: the system camera, the system album, an optional crop, and
 * the take/pick popup. The picked photo's file path reaches the {@link PhotoPickCallback}.
 */
public abstract class BaseCameraActivity extends BaseRefreshActivity {
    public static final int REQUEST_CODE_CAMERA = 0x1101;
    public static final int REQUEST_CODE_ALBUM = 0x1102;
    public static final int REQUEST_CODE_CROP = 0x1103;

    public interface PhotoPickCallback {
        void onPhotoPickComplete(String path);
    }

    private PhotoPickCallback photoPickCallback;
    private boolean isCrop;
    /** Where the camera writes the photo. */
    private String cameraFilePath;
    /** Where the crop writes its result. */
    private String cropFilePath;
    /** Size of the cropped picture; 0 crops a square of the size the crop screen picks. */
    private int cropWidth;
    private int cropHeight;

    /**
     * Size of the next crops, e.g. a 16:9 cover at screen width.
     */
    public void setCropParam(int width, int height) {
        this.cropWidth = width;
        this.cropHeight = height;
    }

    /**
     * Shows the take-photo / pick-from-album popup at the bottom of the screen.
     *
     * @param hasAlbum false offers the camera only
     * @param isCrop   the photo is cropped before it is handed over
     */
    public PhotoPopupWindow showCameraPopwindow(View parent, boolean hasAlbum, boolean isCrop, PhotoPickCallback callback) {
        return showCameraPopwindow(parent, hasAlbum, isCrop, false, callback);
    }

    /**
     * @param isFront the camera starts with the front lens (face photos)
     */
    public PhotoPopupWindow showCameraPopwindow(View parent, final boolean hasAlbum, final boolean isCrop, final boolean isFront,
                                                final PhotoPickCallback callback) {
        final PhotoPopupWindow[] popup = new PhotoPopupWindow[1];
        popup[0] = new PhotoPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup[0].dismiss();
                if (v.getId() == R.id.btn_take_photo) {
                    openSystemCamera(isCrop, isFront, callback);
                } else if (v.getId() == R.id.btn_pick_photo) {
                    openSystemAlbum(isCrop, callback);
                }
            }
        });
        if (!hasAlbum) {
            popup[0].findViewById(R.id.btn_pick_photo).setVisibility(View.GONE);
        }
        popup[0].showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popup[0];
    }

    public void openSystemCamera(boolean isCrop, PhotoPickCallback callback) {
        openSystemCamera(isCrop, false, callback);
    }

    /**
     * Opens the system camera; the photo is written to a temp file of the app.
     */
    public void openSystemCamera(boolean isCrop, boolean isFront, PhotoPickCallback callback) {
        this.photoPickCallback = callback;
        this.isCrop = isCrop;
        cameraFilePath = PathInfo.getInstance(this).getTempFile(".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(new File(cameraFilePath)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (isFront) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }
        try {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的相机");
        }
    }

    /**
     * Opens the system album; the picked image is copied to a temp file of the app.
     */
    public void openSystemAlbum(boolean isCrop, PhotoPickCallback callback) {
        this.photoPickCallback = callback;
        this.isCrop = isCrop;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_CODE_ALBUM);
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            onPhotoTaken(cameraFilePath);
        } else if (requestCode == REQUEST_CODE_ALBUM && data != null && data.getData() != null) {
            String path = copyToTempFile(data.getData());
            if (path != null) {
                onPhotoTaken(path);
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            deliverPhoto(cropFilePath);
        }
    }

    private void onPhotoTaken(String path) {
        if (isCrop && startCrop(path)) {
            return;
        }
        deliverPhoto(path);
    }

    private void deliverPhoto(String path) {
        Logger2.log("onPhotoPickComplete:" + path, 2);
        if (photoPickCallback != null && path != null && new File(path).exists()) {
            photoPickCallback.onPhotoPickComplete(path);
        }
    }

    /**
     * Starts the system crop screen; false when the device has none, and the photo is then used
     * uncropped.
     */
    private boolean startCrop(String path) {
        cropFilePath = PathInfo.getInstance(this).getTempFile("_crop.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri(new File(path)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", cropWidth > 0 && cropHeight > 0 ? cropWidth : 1);
        intent.putExtra("aspectY", cropWidth > 0 && cropHeight > 0 ? cropHeight : 1);
        if (cropWidth > 0 && cropHeight > 0) {
            intent.putExtra("outputX", cropWidth);
            intent.putExtra("outputY", cropHeight);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        Uri outputUri = fileUri(new File(cropFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        if (intent.resolveActivity(getPackageManager()) == null) {
            return false;
        }
        startActivityForResult(intent, REQUEST_CODE_CROP);
        return true;
    }

    private Uri fileUri(File file) {
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    /**
     * The album hands over a content Uri: its bytes are copied to a file, whose path the callers
     * work with.
     */
    private String copyToTempFile(Uri uri) {
        String path = PathInfo.getInstance(this).getTempFile(".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return path;
        } catch (Exception e) {
            Logger2.log("album copy failed:" + e.getMessage(), 2);
            showToast("图片读取失败");
            return null;
        }
    }
}
