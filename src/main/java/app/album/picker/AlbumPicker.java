/*
 * Static helpers that request storage, camera and audio permissions, then open the multi-select
 * album or capture a photo or video, and pass the resulting file paths to a SuccessCallback as a
 * list. showPickerPopup builds the bottom menu whose two buttons route to openCamera and
 * openAlbum. The popup it creates is stored in the static photoPopup field, which
 * DismissOnClickListener reads when a button is pressed. A null result from the album or the video
 * recorder leaves the callback uncalled.
 */
package app.album.picker;

import android.Manifest;
import android.view.Gravity;
import android.view.View;

import app.callback.SuccessCallback;
import app.lib.base.ui.callback.FinishListener;
import app.ui.popup.PhotoPopupWindow;
import app.ui.popup.VideoPopupWindow;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;

import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.modcom.R;
import com.megvii.modcom.album.view.MultipleAlbumActivity;
import com.megvii.modcom.album.view.VideoRecordActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 相册图片选择基础操作静态类
 * <p>
 */
public class AlbumPicker {

    //=============================自身数据=================================

    /**
     * 照片弹框
     */
    public static PhotoPopupWindow photoPopup;

    /**
     * 视频弹框
     */
    public static VideoPopupWindow videoPopup;

    //===========================类方法==========================


    /**
     * 启动相册
     *
     * @param activity 相机请求
     * @param callback  回调处理
     */
    public static void openAlbum(final BaseCameraActivity activity, final boolean isImage, final int maxCount,
                                  final SuccessCallback<List<String>> callback) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        ((PermissionHelper) null).requestPermissions(activity,
                permissions.toArray(new String[]{}),
                "",
                new BaseClickListener() {
                    @Override
                    public void onAgreen() {
                        // Type code passed to the album screen: 1 for images, 2 for videos.
                        int t;
                        if (isImage) {
                            t = 1;
                        } else {
                            t = 2;
                        }
                        MultipleAlbumActivity.newInstance(activity, maxCount,t,new FinishListener() {
                            @Override
                            public void finish(Object obj) {
                                // The album returns every chosen path in one string joined by
                                // "@@"; e.g. "a.jpg@@b.jpg" becomes the list [a.jpg, b.jpg]. A
                                // null result skips the callback.
                                if (obj != null) {
                                    //分割字符串
                                    String[] path = ((String) obj).split("@@");

                                    List<String> list = new ArrayList<>();
                                    if (path != null) {
                                        list.addAll(Arrays.asList(path));
                                    }

                                    // Each result is a newly built list, so the receiver may keep
                                    // or change it.
                                    callback.onSuccess(list);
                                }
                            }
                        });
                     }
                });
    }

    /**
     * 启动照相
     * <p>
     * 启动摄像
     *
     * @param activity 相机请求
     * @param callback  回调处理
     */
    public static void openCamera(final BaseCameraActivity activity, final boolean isPhoto,
                                   final SuccessCallback<List<String>> callback) {
        String tempString = activity.getResources().getString(R.string.common_store_camera);
        String templateMissPermissionRepair = activity.getResources().getString(R.string.common_nopermission, tempString);

        // The same four permissions are requested whether a photo or a video will be taken.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.RECORD_AUDIO);


        ((PermissionHelper) null).requestPermissions(activity,
                permissions.toArray(new String[]{}),
                "",
                new BaseClickListener() {
                    @Override
                    public void onAgreen() {
                        if (isPhoto) {
                            // Photo branch: the image URI string from the system camera is wrapped
                            // as a one-element list.
                            activity.openSystemCamera(false, new BaseCameraActivity.PhotoPickCallback() {
                                @Override
                                public void onPhotoPickComplete(String imageUri) {
                                    ArrayList<String> paths = new ArrayList<String>();
                                    paths.add(imageUri);

                                    callback.onSuccess(paths);

                                }
                            });
                        } else {

                            // Video branch: the recorder's result is converted with toString and
                            // wrapped as a one-element list; a null result returns without calling
                            // back.
                            VideoRecordActivity.newInstance(activity, false, new FinishListener() {
                                @Override
                                public void finish(Object obj) {
                                    if (obj == null)
                                        return;

                                    String url = obj.toString();

                                    ArrayList<String> paths = new ArrayList<String>();
                                    paths.add(url);

                                    callback.onSuccess(paths);
                                }
                            });
                        }
                    }
                });
    }

    //==============================静态类方法============================

    /**
     * 显示 图片或视频的 选择弹出菜单
     *
     * @param activity 相机
     * @param isPhoto    是否是照片
     * @param maxCount   最大可选中数
     * @param callback   回调处理
     */
    public static PhotoPopupWindow showPickerPopup(final BaseCameraActivity activity, View parent, final boolean isPhoto, final int maxCount, final SuccessCallback<List<String>> callback) {

        // Both buttons reuse isPhoto, so one flag chooses photo or video for capture and for the
        // album alike.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_take_photo) {
                    openCamera(activity, isPhoto, callback);
                } else if (v.getId() == R.id.btn_pick_photo) {
                    openAlbum(activity, isPhoto, maxCount, callback);
                }
            }
        };

        // The new popup goes into photoPopup before it is shown, because DismissOnClickListener
        // dismisses whatever photoPopup holds at click time; calling this method again replaces
        // the stored popup.
        if (!(photoPopup = new PhotoPopupWindow(activity, new DismissOnClickListener(onClickListener))).isShowing()) {
            photoPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

        PhotoPopupWindow menu = photoPopup;

        // For video, the two button labels are replaced so the menu reads as record video and pick
        // video.
        if (!isPhoto) {
            menu.setText("录像", "视频");
        }

        return menu;
    }
}
