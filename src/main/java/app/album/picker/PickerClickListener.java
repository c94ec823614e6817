/*
 * Routes the four popup buttons to AlbumPicker: take photo and record video go to openCamera, and
 * pick photo and pick video go to openAlbum. The album limit is the room left under a total of 9
 * images or 3 videos, given how many files are already selected.
 */
package app.album.picker;

import android.view.View;

import app.callback.SuccessCallback;

import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.modcom.R;

/**
 * 弹框中拍照、选图、录像、选视频的点击处理
 */
public final class PickerClickListener implements View.OnClickListener {

    //================================自带数据===============================

    /**
     * 点击事件来源对象，一般为Activity
     */
    public final BaseCameraActivity activity;

    /**
     * 实际的图片选择返回结果处理
     */
    public final SuccessCallback callback;
    /**
     * 传入的当前已选文件个数
     */
    public final int selectedCount;

    //=======================构造函数=======================================

    public PickerClickListener(BaseCameraActivity activity, SuccessCallback callback, int selectedCount) {
        this.activity = activity;
        this.callback = callback;
        this.selectedCount = selectedCount;
    }

    //===============================业务类方法==============================================

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_take_photo) {
            //弹框中的照相
            AlbumPicker.openCamera(activity, true, callback);
        } else if (view.getId() == R.id.btn_pick_photo) {
            // The limit is 9 minus selectedCount, e.g. 4 already selected allows 5 more, and it is
            // passed on as is without clamping; videos use 3 the same way.
            AlbumPicker.openAlbum(activity, true, 9 - selectedCount, callback);
        } else if (view.getId() == R.id.btn_record_video) {
            AlbumPicker.openCamera(activity, false, callback);
        } else if (view.getId() == R.id.btn_get_video) {
            //弹框中选择视频
            AlbumPicker.openAlbum(activity, false, 3 - selectedCount, callback);
        }
    }
}
