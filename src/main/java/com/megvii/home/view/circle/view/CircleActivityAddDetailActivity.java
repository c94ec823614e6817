/*
 * Lets the user write an activity's detail text and attach pictures or videos, uploads newly
 * picked files in the background, and hands the text and media lists back to the calling screen.
 * initView builds a three-column grid around an UploadFileAdapter, and initData fills it from the
 * launching intent before wrapping it in an UploadQueue. The picker callbacks use that queue, so
 * they depend on initData having run first. Tapping the right-hand title text returns RESULT_OK
 * with "detailDesc", "detailImgs" and "detailVideos" once the text is non-empty, the grid has
 * items and every upload has finished.
 */
package com.megvii.home.view.circle.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.callback.SuccessCallback;
import app.upload2.UploadQueue;
import app.circle.presenter.CircleTopicPresenter;
import app.album.picker.AlbumPicker;
import app.album.picker.PickerClickListener;
import app.album.picker.SecondaryDismissListener;
import app.ui.popup.VideoPopupWindow;
import app.util.CommonUtils;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.LocalFile;
import com.megvii.home.R;
import com.megvii.modcom.adapter.UploadFileAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/CircleAddActivityDetailActivity")
public class CircleActivityAddDetailActivity extends BaseMVVMActivity<CircleTopicPresenter> implements View.OnClickListener, TextWatcher, OnViewItemClickListener {
    private UploadFileAdapter imageAdapter;

    private EditText et_content;
    private RecyclerView rv_picture;
    private TextView tv_count_tip;

    /**
     * Pickers append new paths to its pending list and call uploadNext only when it is not already
     * uploading, so a running upload is not started a second time.
     */
    private UploadQueue fileUploadHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_activity_detail;
    }


    @Override
    public void initView() {
        setTitle(getString(R.string.circle_activity_detail));

        setRightText("完成");
        setOnClick(R.id.tv_right, this);

        et_content = (EditText) findViewById(R.id.et_content);
        et_content.addTextChangedListener(this);
        tv_count_tip = (TextView) findViewById(R.id.tv_count_tip);

        rv_picture = (RecyclerView) findViewById(R.id.rv_picture);
        rv_picture.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageAdapter = new UploadFileAdapter(mContext, true);
        imageAdapter.setOnItemClickListener(this);
        rv_picture.setAdapter(imageAdapter);
        // The item height depends on the grid's width, so the measurement is posted to run after
        // layout rather than during initView.
        rv_picture.post(new Runnable() {
            @Override
            public void run() {
                imageAdapter.caculateItemHeight(rv_picture, 3, getResources().getDimensionPixelSize(R.dimen.dp_2));
            }
        });

    }


    @Override
    public void initData() {
        String desc = getString("title");
        et_content.setText(desc);

        Intent intent = getIntent();
        // "frames" is read as a list parallel to "videos": entry i is the cover for video i.
        ArrayList<String> images = (ArrayList<String>) intent.getSerializableExtra("images");
        ArrayList<String> logos = (ArrayList<String>) intent.getSerializableExtra("frames");
        ArrayList<String> videos = (ArrayList<String>) intent.getSerializableExtra("videos");

        // With videos present, logos must be non-null and at least as long as videos, or
        // logos.get(i) throws; the "images" extra is then ignored.
        if (videos != null && videos.size() > 0) {
            ArrayList<LocalFile> files = new ArrayList<>();
            for (int i = 0; i < videos.size(); i++) {
                LocalFile file = new LocalFile(null, logos.get(i), videos.get(i));
                files.add(file);
            }
            imageAdapter.addData(files);
        } else {
            imageAdapter.addList(images);
        }

        // The queue wraps the adapter that was just filled, which is why it is created only after
        // the data is added.
        fileUploadHandler = new UploadQueue(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            // Both checks must pass: blank text or an empty grid blocks the result.
            if (CommonUtils.isEmptyText(et_content) || imageAdapter.getDataList().size() == 0) {
                showToast("内容不能为空");
                return;
            }

            // This keeps the caller from receiving paths whose upload is still running.
            if (!imageAdapter.isUploadFinished()) {
                showToast("请等待资源上传完成");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("detailDesc", et_content.getText().toString().trim());
            intent.putExtra("detailImgs", (ArrayList) imageAdapter.getImages());
            intent.putExtra("detailVideos", (ArrayList) imageAdapter.getVideos());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = TextHelper.editTextValue(et_content);
        // Only the counter text is updated here, e.g. 12 characters shows "12/200"; this method
        // does not enforce the limit.
        tv_count_tip.setText(text.length() + "/200");
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add slot opens a picker; any other position previews the media, passing the grid
        // position straight through as the index into the video or image list.
        if (imageAdapter.isAdd(position)) {
            choosePictureNew(view);
        } else {
            if (imageAdapter.isVideoData()) {
                ImagePreviewActivity.go(mContext, (ArrayList<String>) imageAdapter.getVideos(), position);
            } else {
                ImagePreviewActivity.go(mContext, (ArrayList<String>) imageAdapter.getImages(), position);
            }
        }

    }

    /**
     * Caps the pick at nine minus the images already held, e.g. 4 held allows 5 more, and only
     * adds paths to the grid without queuing uploads.
     */
    private void choosePicture(View view) {
        int maxPickCount = 9 - imageAdapter.getImages().size();
        AlbumPicker.showPickerPopup((BaseCameraActivity) mContext, view,
                true, maxPickCount, new SuccessCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        List<String> paths = (List<String>) data;
                        imageAdapter.addList(paths);
                    }
                });
    }

    private void choosePictureNew(View view) {
        CommonUtils.hideKeyboard(this);

        // With one grid item, a VideoPopupWindow is shown first; otherwise the album picker opens
        // directly.
        if (imageAdapter.getItemCount() == 1) {
            BaseCameraActivity action = (BaseCameraActivity) mContext;
            int maxPickCount = imageAdapter.getImages().size();

            SuccessCallback callback = new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    List<String> paths = (List<String>) data;
                    imageAdapter.addList(paths);
                    fileUploadHandler.pending.addAll(paths);
                    if (!fileUploadHandler.uploading) {
                        fileUploadHandler.uploadNext();
                    }
                }
            };

            PickerClickListener listener = new PickerClickListener(action, callback, maxPickCount);
            VideoPopupWindow menuWindow = new VideoPopupWindow(action, new SecondaryDismissListener(listener));
            // The window is stored in a static field on AlbumPicker, which is shared by every
            // screen that uses it.
            AlbumPicker.videoPopup = menuWindow;
            if (!menuWindow.isShowing()) {
                menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        } else {
            boolean isVideo = !imageAdapter.isVideoData();
            int maxCount = imageAdapter.getImages().size();
            // The flag passed to the picker is true when the grid does not hold video data,
            // allowing nine minus the current images (2 held gives 7); otherwise the limit is
            // three minus that count.
            int maxPickCount = isVideo ? 9 - maxCount : 3 - maxCount;

            AlbumPicker.showPickerPopup((BaseCameraActivity) mContext, view,
                    isVideo, maxPickCount, new SuccessCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            List<String> paths = (List<String>) data;
                            imageAdapter.addList(paths);
                            // New paths go both into the grid and into the upload queue, and an
                            // idle queue is started.
                            fileUploadHandler.pending.addAll(paths);
                            if (!fileUploadHandler.uploading) {
                                fileUploadHandler.uploadNext();
                            }
                        }
                    });
        }
    }


}
