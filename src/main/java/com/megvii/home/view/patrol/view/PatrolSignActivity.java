/*
 * Records a sign-in at one patrol point. The point passed to `go` arrives as an extra, and its
 * check items, notes and saved images fill the form, while the location field is filled from the
 * view model's location callback. The exception button saves with status 2 and any other
 * registered click saves with status 1. `save` requires a location, copies the form into the
 * point, then either returns it at once or, when `photoType` is 1, first takes a watermarked
 * photo. The point goes back under "patrolTaskPath" with `RESULT_OK`.
 */
package com.megvii.home.view.patrol.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.privacy.callback.PatrolTaskViewModel;
import patrol.task.dialog.StrongCameraDialog;
import app.album.picker.AlbumPicker;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.PathInfo;
import com.megvii.home.R;
import com.megvii.home.view.patrol.model.bean.PatrolTaskPoint;
import com.megvii.home.view.patrol.view.adapter.PatrolCheckItemAdapter;
import com.megvii.modcom.adapter.UploadImageAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更签到
 */
@Route(path = "/home/PatrolSignActivity")
public class PatrolSignActivity extends BaseMVVMActivity<PatrolTaskViewModel> implements
        View.OnClickListener, OnViewItemClickListener, TextWatcher {

    private TextView tv_count_tip;
    private EditText et_location, et_tag;
    private RecyclerView rv_list, rv_picture;
    private UploadImageAdapter imageAdapter;
    private PatrolCheckItemAdapter adapter;
    private PatrolTaskPoint patrolTaskPoint;
    private LinearLayout ll_botton_btn;
    private TextView tv_exception, tv_normal;

    /**
     * Uses request code 100, but the detail screen picks its branch by the returned extra, not by
     * this code.
     */
    public static void go(Activity activity, PatrolTaskPoint point) {
        Intent intent = new Intent(activity, PatrolSignActivity.class);
        intent.putExtra("patrolTaskPath", point);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Allows up to four images in total; with one image already added, the picker may return three
     * more. `mContext` must be a `BaseCameraActivity` for the cast to hold.
     */
    private void choosePicture(View v) {
        CommonUtils.requestPermission(this);
        AlbumPicker.showPickerPopup((BaseCameraActivity) mContext, v, true,
                4 - imageAdapter.getImages().size(), new SuccessCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        List<String> list = (List) response;
                        imageAdapter.addData(list);
                    }
                });
    }

    /**
     * Runs after `save` has already copied the form into the point. The photo is scaled within
     * 1080×1920, stamped with the location text and the current time, and written to a temp file
     * whose path becomes `execPhoto` before the point is returned.
     */
    private void getFacePicture() {
        StrongCameraDialog dialog = new StrongCameraDialog(mContext, new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                openSystemCamera(false, true, new BaseCameraActivity.PhotoPickCallback() {
                    @Override
                    public void onPhotoPickComplete(String uri) {
                        String locationText = TextHelper.newBuilder("地点：")
                                .append(et_location.getText().toString()).toString();
                        String timeText = TextHelper.newBuilder("时间：").append(CommonUtils.currentTime())
                                .toString();
                        Bitmap loadBitmap = CommonUtils.loadScaledBitmap(uri, 1080, 1920);
                        Bitmap bitmap = CommonUtils.addWatermark(loadBitmap, locationText, timeText);
                        String fileName = PathInfo.getInstance(mContext).getTempFile();
                        CommonUtils.saveBitmap(bitmap, fileName);
                        patrolTaskPoint.execPhoto = fileName;
                        saveData();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the note value taken through `TextHelper` against 500; for example, 40 characters
        // shows "40/500".
        String trim = TextHelper.editTextValue(et_tag);
        tv_count_tip.setText(trim.length() + "/500");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_patrol_task_sign;
    }

    @Override
    public void initData() {
        // Location arrives asynchronously. Until its AOI name fills the field, saving is refused
        // unless the user types a location.
        mViewModel.startLocation(new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                AMapLocation location = (AMapLocation) response;
                et_location.setText(location.getAoiName());
            }
        });
        // Restores the notes and images from an earlier sign-in on this point.
        et_tag.setText(patrolTaskPoint.execStatusDesc);

        // `imageAdapter` is created in `initView`, so this must run after it.
        imageAdapter.addData(patrolTaskPoint.getImages());
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.patrol_sign));
        // The point is read here rather than in `initData` because the check-item adapter needs
        // its `checkItemList` in this method.
        patrolTaskPoint = (PatrolTaskPoint) getIntent().getSerializableExtra("patrolTaskPath");
        et_location = (EditText) findViewById(R.id.et_location);
        et_tag = (EditText) findViewById(R.id.et_tag);
        tv_count_tip = (TextView) findViewById(R.id.tv_count_tip);
        rv_picture = (RecyclerView) findViewById(R.id.rv_picture);
        ll_botton_btn = (LinearLayout) findViewById(R.id.ll_botton_btn);
        tv_exception = (TextView) findViewById(R.id.tv_exception);
        tv_normal = (TextView) findViewById(R.id.tv_normal);


        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PatrolCheckItemAdapter(mContext);
        rv_list.setAdapter(adapter);
        adapter.setDataList(patrolTaskPoint.checkItemList);


        et_tag.addTextChangedListener(this);
        rv_picture.setLayoutManager(new GridLayoutManager(mContext, 4));
        imageAdapter = new UploadImageAdapter(mContext);
        imageAdapter.setOnItemClickListener(this);
        rv_picture.setAdapter(imageAdapter);
        tv_exception.setOnClickListener(this);
        tv_normal.setOnClickListener(this);
        // Posted so it runs after layout, when the grid's width is known, to size the four-column
        // image cells.
        rv_picture.post(new Runnable() {
            @Override
            public void run() {
                //计算图片项高度
                imageAdapter.caculateItemHeight(rv_picture, 4, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only `tv_exception` and `tv_normal` are registered with this listener here, so every
        // other click means normal, status 1.
        if (v.getId() == R.id.tv_exception) {
            save(2);
        } else {
            save(1);
        }

    }

    @Override
    public void onItemClick(View v, int position) {
        // The add cell opens the picker; any other cell previews the images starting at the tapped
        // position.
        if (imageAdapter.isAdd(position)) {
            choosePicture(v);
        } else {  //预览照片
            ImagePreviewActivity.go(mContext, (ArrayList) imageAdapter.getImages(), position);
        }
    }

    private void save(int execStatus) {
        // A blank or whitespace-only location stops the save with a prompt, and nothing is copied
        // into the point.
        if (TextUtils.isEmpty(et_location.getText().toString().trim())) {
            showToast("请输入签到位置");
            return;
        }
        patrolTaskPoint.coordinate = TextHelper.editTextValue(et_location);
        patrolTaskPoint.execStatus = execStatus;
        patrolTaskPoint.execStatusDesc = TextHelper.editTextValue(et_tag);
        patrolTaskPoint.setImages(imageAdapter.getImages());
        // The execution time is stamped at save, which comes before any face photo is taken.
        patrolTaskPoint.execTime = CommonUtils.currentTime();

        // Points with `photoType` 1 need the watermarked photo before they can be returned.
        if (patrolTaskPoint.photoType == 1) {
            getFacePicture();
        } else {
            saveData();
        }
    }

    private void saveData() {
        // The edited point is returned whole; the detail screen merges it into its detail and
        // adapter.
        Intent intent = new Intent();
        intent.putExtra("patrolTaskPath", patrolTaskPoint);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
