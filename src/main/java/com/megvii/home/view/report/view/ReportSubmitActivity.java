package com.megvii.home.view.report.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.ui.dialog2.LoadingDialog;
import app.ui.common.OnViewItemClickListener;
import app.ui.popup.SelectPopupWindow;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.task.model.FeedbackInfo;
import app.report.callback.UploadCallback;
import app.report.viewmodel.ReportSubmitViewModel;
import app.album.picker.AlbumPicker;
import app.product.model.VideoItem;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.modcom.adapter.UploadImageRightAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/ReportSubmitActivity")
public class ReportSubmitActivity extends BaseMVVMActivity<ReportSubmitViewModel> implements View.OnClickListener, TextWatcher {
    private Button btn_submit;
    private EditText et_content;
    private UploadImageRightAdapter imageAdapter;
    private OnViewItemClickListener imageItemClick = new OnViewItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            int maxCount;
            // Tapping an existing item opens a preview at that position; only the add slot opens
            // the picker.
            if (!ReportSubmitActivity.this.imageAdapter.isAdd(position)) {
                ReportSubmitActivity reportSubmitActivity = ReportSubmitActivity.this;
                ImagePreviewActivity.go(reportSubmitActivity.mContext, (ArrayList) reportSubmitActivity.imageAdapter.getImages(), position);
                return;
            }
            // The picker allows only the free slots. With 1 image already chosen, 4 - 1 = 3 more
            // can be picked. The 4 must match the adapter capacity set in initView.
            maxCount = 4 - ReportSubmitActivity.this.imageAdapter.getImages().size();
            // The third argument is true here and false in the video picker; the rest of the flow
            // is the same.
            AlbumPicker.showPickerPopup(ReportSubmitActivity.this, v, true, maxCount, new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    ReportSubmitActivity.this.imageAdapter.addData((List) data);
                }
            });
        }
    };
    private LinearLayout ll_feedback;
    private LinearLayout ll_report_status;
    public LoadingDialog loadingDialog;
    private String reportId;
    private RecyclerView rv_add_pic;
    private RecyclerView rv_add_video;
    private TextView tv_feedback;
    private TextView tv_input_count;
    private TextView tv_report_status;
    private TextView tv_type_name;
    private UploadImageRightAdapter videoAdapter;
    private OnViewItemClickListener videoItemClick = new OnViewItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            int maxCount;
            if (!ReportSubmitActivity.this.videoAdapter.isAdd(position)) {
                ReportSubmitActivity reportSubmitActivity = ReportSubmitActivity.this;
                // Videos are previewed through the same preview screen, using the adapter's path
                // list.
                ImagePreviewActivity.go(reportSubmitActivity.mContext, (ArrayList) reportSubmitActivity.videoAdapter.getImages(), position);
                return;
            }
            // Same rule as for images: with 2 videos already chosen, 2 more can be picked.
            maxCount = 4 - ReportSubmitActivity.this.videoAdapter.getImages().size();
            AlbumPicker.showPickerPopup(ReportSubmitActivity.this, v, false, maxCount, new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    ReportSubmitActivity.this.videoAdapter.addData((List) data);
                }
            });
        }
    };

    /**
     * The extras "id" and "title" are read back under the same keys in initData. The caller must
     * handle request code 100 in onActivityResult.
     */
    public static void go(Activity context, String id, String type) {
        Intent intent = new Intent(context, ReportSubmitActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", type);
        context.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_submit;
    }

    @Override
    public void initData() {
        // These keys must match the ones written in go().
        this.reportId = getString("id");
        String type = getString("title");
        // An empty title leaves the label's layout text in place.
        if (!TextUtils.isEmpty(type)) {
            this.tv_type_name.setText(type);
        }
    }

    @Override
    public void initView() {
        // Views bound here, such as tv_type_name, are written in initData, so this must run before
        // it.
        setTitle(getString(R.string.report_title));
        this.tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        this.ll_report_status = (LinearLayout) findViewById(R.id.ll_report_status);
        this.tv_report_status = (TextView) findViewById(R.id.tv_report_status);
        this.et_content = (EditText) findViewById(R.id.et_content);
        this.tv_input_count = (TextView) findViewById(R.id.tv_input_count);
        this.ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
        this.rv_add_pic = (RecyclerView) findViewById(R.id.rv_add_pic);
        this.rv_add_video = (RecyclerView) findViewById(R.id.rv_add_video);
        this.btn_submit = (Button) findViewById(R.id.btn_submit);
        this.tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        this.et_content.addTextChangedListener(this);
        this.ll_report_status.setOnClickListener(this);
        this.ll_feedback.setOnClickListener(this);
        this.btn_submit.setOnClickListener(this);
        // Orientation 0 is horizontal, so picked media scroll sideways.
        this.rv_add_pic.setLayoutManager(new LinearLayoutManager(this.mContext, 0, false));
        // Capacity 4 must stay equal to the 4 used to compute maxCount in both item-click
        // listeners.
        UploadImageRightAdapter uploadImageRightAdapter = new UploadImageRightAdapter(this, 4);
        this.imageAdapter = uploadImageRightAdapter;
        uploadImageRightAdapter.setOnItemClickListener(this.imageItemClick);
        this.rv_add_pic.setAdapter(this.imageAdapter);
        UploadImageRightAdapter uploadImageRightAdapter2 = new UploadImageRightAdapter(this, 4);
        this.videoAdapter = uploadImageRightAdapter2;
        uploadImageRightAdapter2.setOnItemClickListener(this.videoItemClick);
        this.rv_add_video.setLayoutManager(new LinearLayoutManager(this.mContext, 0, false));
        this.rv_add_video.setAdapter(this.videoAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if (validate()) {
                submit();
            }
        } else if (v.getId() == R.id.ll_feedback) {
            CommonUtils.hideKeyboard(this);
            StringListAdapter adapter = new StringListAdapter(this);
            // The popup offers a single option. The chosen text fills tv_feedback and is later
            // sent as feedType.
            adapter.addDataList(new String[]{"误报"});
            final SelectPopupWindow popup = showListPopWindow(v, "请选择告警状态", adapter);
            adapter.setOnItemClickListener(new OnViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    popup.dismiss();
                    ReportSubmitActivity.this.tv_feedback.setText((CharSequence) adapter.getItem(position));
                }
            });
        }
    }

    /**
     * Uploads run in order: images first, then videos, then the report is built from both results.
     * The loading dialog stays up across the chain.
     */
    public void submit() {
        final FeedbackInfo info = new FeedbackInfo();
        info.feedback = TextHelper.editTextValue(this.et_content);
        info.feedType = TextHelper.textViewValue(this.tv_feedback);
        // This fixed status code is sent with every submission from this screen.
        info.orderStatus = "40";
        info.id = this.reportId;
        // Kept in a field so that callbacks firing later can dismiss it.
        this.loadingDialog = LoadingDialog.show(this.mContext);
        uploadImg(new FeedbackCallback(this, info));
    }

    /**
     * Receives the image upload, then starts the video upload for the same feedback.
     */
    public static class FeedbackCallback implements FailableCallback<List<String>> {
        public final ReportSubmitActivity activity;
        public final FeedbackInfo feedbackInfo;

        public FeedbackCallback(ReportSubmitActivity activity, FeedbackInfo feedbackInfo) {
            this.activity = activity;
            this.feedbackInfo = feedbackInfo;
        }

            @Override
            public void onFailure(String msg) {
                activity.loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> data) {
                Logger2.log("图片上传完成", 2);
                feedbackInfo.pictureUrls = data;
                // The video step is handed an UploadCallback built from this image callback.
                activity.uploadVideo(new UploadCallback(this));
            }
    }

    private void uploadImg(final FailableCallback<List<String>> callback) {
        List<String> paths = this.imageAdapter.getImages();
        // A null or empty list reports success with an empty list, so the chain goes on without a
        // network call.
        if (paths == null || paths.size() == 0) {
            callback.onSuccess(new ArrayList());
        } else {
            ((ReportSubmitViewModel) this.mViewModel).uploadImges(paths, new FailableCallback<List<String>>() {
                @Override
                public void onFailure(String msg) {
                    callback.onFailure(msg);
                }

                @Override
                public void onSuccess(List<String> data) {
                    callback.onSuccess(data);
                }
            });
        }
    }

    private void uploadVideo(final FailableCallback<List<VideoItem>> callback) {
        List<String> paths = this.videoAdapter.getImages();
        // A null or empty list reports success with an empty list, so the chain goes on without a
        // network call.
        if (paths == null || paths.size() == 0) {
            callback.onSuccess(new ArrayList());
        } else {
            ((ReportSubmitViewModel) this.mViewModel).uploadVideos(paths, 0, new FailableCallback<List<VideoItem>>() {
                @Override
                public void onFailure(String msg) {
                    callback.onFailure(msg);
                }

                @Override
                public void onSuccess(List<VideoItem> data) {
                    callback.onSuccess(data);
                }
            });
        }
    }

    /**
     * Submission is allowed if any one of these is non-empty: text, chosen status, images or
     * videos. The toast shows only when all four are empty.
     */
    private boolean validate() {
        String content = TextHelper.editTextValue(this.et_content);
        String feedback = TextHelper.textViewValue(this.tv_feedback);
        List<String> images = this.imageAdapter.getImages();
        List<String> videos = this.videoAdapter.getImages();
        if (!TextUtils.isEmpty(content)) {
            return true;
        }
        if (!TextUtils.isEmpty(content)) {
            return true;
        }
        if (!TextUtils.isEmpty(feedback)) {
            return true;
        }
        if (images != null && images.size() > 0) {
            return true;
        }
        if (videos == null || videos.size() <= 0) {
            showToast("不能全为空~");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows the trimmed length, so "  ab " displays 2/200.
        int length = this.et_content.getText().toString().trim().length();
        this.tv_input_count.setText(length + "/200");
    }
}
