/*
 * Form for creating or editing a vote. With an "id" extra, initData loads the existing vote and
 * fills the form. Without one, it adds two blank option rows by clicking the add button twice.
 * Option rows are VoteItemView children of ll_list_item: each add or delete renumbers their hints
 * and hides the add button once 16 rows exist. The toggles keep "0"/"1" in their ImageView tags,
 * and the label id lives in tv_lable's tag. Publishing validates the form and fills a VoteDetail.
 * It then uploads row pictures one at a time, collects the options and saves through the
 * presenter.
 */
package com.megvii.home.view.circle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dialog2.LoadingDialog;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.task.model.VoteDetail;
import circle.model.CircleVote;
import app.circle.presenter.CircleVotePresenter;
import circle.listener.VoteAddCallback;
import app.circle.widget.VoteItemCallback;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.widget.VoteItemView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/CircleAddVoteActivity")
public class CircleVoteAddActivity extends BaseMVVMActivity<CircleVotePresenter> implements View.OnClickListener, TextWatcher {
    private String voteId;
    private EditText tv_title;
    private EditText tv_desc;
    private TextView tv_lable;
    private TextView tv_input_count;
    private LinearLayout ll_choose_lable;
    private LinearLayout ll_list_item;
    private TextView tv_date;
    private LinearLayout ll_add_item;
    private ImageView iv_multiple;
    private ImageView iv_anonymity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_vote_add;
    }

    @Override
    public void initData() {
        voteId = getString("id");
        if (!TextUtils.isEmpty(voteId)) {
            loadDetail();
        } else {
            // Two simulated clicks give the two rows that validate requires at minimum. This needs
            // ll_add_item already bound by initView.
            ll_add_item.performClick();
            ll_add_item.performClick();
        }

        // The toggle tags start at "0", which checkView and showCheckView treat as unchecked.
        iv_multiple.setTag("0");
        iv_anonymity.setTag("0");
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.circle_home_add_vote));
        setRightText("发布");

        tv_title = (EditText) findViewById(R.id.et_title);
        tv_desc = (EditText) findViewById(R.id.tv_desc);
        tv_desc.addTextChangedListener(this);
        tv_input_count = (TextView) findViewById(R.id.tv_input_count);
        ll_choose_lable = (LinearLayout) findViewById(R.id.ll_choose_lable);
        tv_lable = (TextView) findViewById(R.id.tv_lable);
        ll_list_item = (LinearLayout) findViewById(R.id.ll_list_item);
        ll_add_item = (LinearLayout) findViewById(R.id.ll_add_item);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_multiple = (ImageView) findViewById(R.id.iv_multiple);
        iv_anonymity = (ImageView) findViewById(R.id.iv_anonymity);

        setOnClick(R.id.tv_right, this);
        setOnClick(R.id.ll_date, this);
        ll_choose_lable.setOnClickListener(this);
        ll_add_item.setOnClickListener(this);
        iv_multiple.setOnClickListener(this);
        iv_anonymity.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts any request code. Only an intent carrying "lable" updates the label text and
        // stores its id in the tag.
        if (data != null && data.hasExtra("lable")) {
            String lable = data.getStringExtra("lable");
            String lableId = data.getStringExtra("lableId");
            tv_lable.setText(lable);
            tv_lable.setTag(lableId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            if (validate()) {
                votePublish();
            }
        } else if (v.getId() == R.id.ll_choose_lable) {
            // Passes the current label id, or an empty string when none is chosen yet.
            CircleLableActivity.go(mContext, "1", tv_lable.getTag() == null ? "" : tv_lable.getTag().toString());
        } else if (v.getId() == R.id.ll_date) {
            CommonUtils.showDateTimePicker(mContext, null, tv_date, "yyyy-MM-dd HH:mm");
        } else if (v.getId() == R.id.ll_add_item) {
            // Each new row gets the presenter, used later for its picture upload, and
            // onDeleteClick to run after it removes itself.
            VoteItemView view = new VoteItemView(mContext, mViewModel, onDeleteClick);
            ll_list_item.addView(view);
            resetViewHints();
            checkItemCount();
        } else if (v.getId() == R.id.iv_multiple) {
            checkView((ImageView) v);
        } else if (v.getId() == R.id.iv_anonymity) {
            checkView((ImageView) v);
        }
    }

    private void checkItemCount() {
        // The add button stays visible while there are fewer than 16 rows, for example 15 rows
        // show it and 16 hide it.
        int visible = ll_list_item.getChildCount() < 16 ? View.VISIBLE : View.GONE;
        ll_add_item.setVisibility(visible);
    }

    private void votePublish() {
        LoadingDialog loadingDialog = LoadingDialog.show(mContext, "发布中...");
        VoteDetail voteDetail = new VoteDetail();
        voteDetail.id = voteId;
        voteDetail.endTime = TextHelper.textViewValue(tv_date);
        // Reads the flags from the toggle tags and the label id from the tag set by the picker or
        // by showDetail.
        voteDetail.isAnonymous = iv_anonymity.getTag().toString();
        voteDetail.isMultiple = iv_multiple.getTag().toString();
        voteDetail.labelId = tv_lable.getTag().toString().trim();
        voteDetail.labelName = TextHelper.textViewValue(tv_lable);
        voteDetail.name = TextHelper.editTextValue(tv_title);
        voteDetail.detail = TextHelper.editTextValue(tv_desc);

        // Saving waits for the picture upload chain. On failure, PublishListener dismisses the
        // loading dialog and shows a toast.
        getOptionList(new PublishListener(voteDetail, loadingDialog));
    }

    /**
     * Saves the vote once the options (with their uploaded pictures) are ready.
     */
    public class PublishListener implements FailableCallback<List<VoteDetail.VoteOption>> {
        public final CircleVoteAddActivity activity = CircleVoteAddActivity.this;
        public final VoteDetail voteDetail;
        public final LoadingDialog dialog;

        public PublishListener(VoteDetail voteDetail, LoadingDialog dialog) {
            this.voteDetail = voteDetail;
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(List<VoteDetail.VoteOption> data) {
            voteDetail.optionList = data;
            // The options come from getOptionList. VoteAddCallback receives this listener, which
            // carries the activity, voteDetail and dialog.
            mViewModel.voteSave(voteDetail, new VoteAddCallback(this));
        }

        @Override
        public void onFailure(String errMsg) {
            dialog.dismiss();
            showToast("发布失败");
        }
    }

    /**
     * Starts the upload chain at row 0. Each row's getValue is read only after the chain reports
     * success, and rows are kept in display order.
     */
    public void getOptionList(FailableCallback<List<VoteDetail.VoteOption>> callback) {
        uploadPic(0, new FailableCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<VoteDetail.VoteOption> options = new ArrayList<>();
                for (int i=0;i<ll_list_item.getChildCount();i++) {
                    VoteItemView view = (VoteItemView) ll_list_item.getChildAt(i);
                    options.add(view.getValue());
                }
                callback.onSuccess(options);
            }

            @Override
            public void onFailure(String errMsg) {
                callback.onFailure(errMsg);
            }
        });
    }

    // uploads the option pictures one after another, then reports to the callback
    private void uploadPic(int index, FailableCallback<String> callback) {
        // End of the chain. For example, with 3 rows, indexes 0, 1 and 2 are handled and index 3
        // reports success. The first failure skips every later row.
        if (index >= ll_list_item.getChildCount()) {
            callback.onSuccess("");
            return;
        }

        VoteItemView view = (VoteItemView) ll_list_item.getChildAt(index);
        FailableCallback uploadCallback = new FailableCallback<String>() {
            @Override
            public void onSuccess(String data) {
                uploadPic(index + 1, callback);
            }

            @Override
            public void onFailure(String errMsg) {
                callback.onFailure(errMsg);
            }
        };
        // If there is neither a local path nor a URL, the row has no picture and is skipped,
        // which advances the chain.
        if (TextUtils.isEmpty(view.picPath) && TextUtils.isEmpty(view.picUrl)) {
            uploadCallback.onSuccess("");
        } else if (TextUtils.isEmpty(view.picPath) && !TextUtils.isEmpty(view.picUrl)) {
            uploadCallback.onSuccess(view.picUrl);
        } else {
            // A local path takes precedence over any URL and is uploaded through the row's own
            // model.
            view.model.uploadImage(view.picPath, true, false, new VoteItemCallback(view, uploadCallback));
        }
    }

    /**
     * Checks the fields in order and stops at the first problem with a toast. The row count must
     * be between 2 and 16, and every row needs a name.
     */
    private boolean validate() {
        if (CommonUtils.isTextEmpty(tv_title)) {
            showToast("请输入投票标题");
            return false;
        }
        if (CommonUtils.isTextEmpty(tv_date)) {
            showToast("请设置截止日期");
            return false;
        }
        if (CommonUtils.isTextEmpty(tv_lable)) {
            showToast("请选择标签");
            return false;
        }
        if (ll_list_item.getChildCount() < 2) {
            showToast("至少添加两个选项");
            return false;
        }
        if (ll_list_item.getChildCount() > 16) {
            showToast("最多添加16个选项");
            return false;
        }
        for (int i=0;i<ll_list_item.getChildCount();i++) {
            VoteItemView view = (VoteItemView) ll_list_item.getChildAt(i);
            if (CommonUtils.isTextEmpty(view.nameEdit)) {
                showToast(TextHelper.newBuilder("请输入").append(view.getHintName()).toString());
                return false;
            }
        }
        return true;
    }

    private void checkView(ImageView view) {
        String v = view.getTag().toString().trim();
        // Flips "0" to "1". Any other tag value becomes "0".
        String value = v.equals("0") ? "1" : "0";
        showCheckView(view, value);
    }

    private void showCheckView(ImageView view, String value) {
        view.setTag(value);
        // "0" shows check_blue_in and any other value shows check_blue_on, and the tag is updated
        // to match.
        view.setImageResource(value.equals("0") ? R.mipmap.check_blue_in : R.mipmap.check_blue_on);
    }

    /**
     * Number for the next row. For example, 3 existing rows give 4.
     */
    private String getHint() {
        return TextHelper.newBuilder("选项").append(ll_list_item.getChildCount() + 1).toString();
    }

    private void loadDetail() {
        mViewModel.getVoteDetail(voteId, new SuccessCallback<CircleVote>() {
            @Override
            public void onSuccess(CircleVote data) {
                showDetail(data);
            }
        });
    }

    private void showDetail(CircleVote data) {
        tv_title.setText(data.getTitle());
        tv_desc.setText(data.getVoteDesc());
        tv_lable.setText(data.getLabelName());
        tv_lable.setTag(data.getLabelId());
        tv_date.setText(data.getEndTime());
        showCheckView(iv_multiple, data.getIsMultiple());
        showCheckView(iv_anonymity, data.getIsAnonymous());

        // Without options the form keeps no rows, and the hint and count updates below are
        // skipped.
        List<CircleVote.VoteOption> options = data.getResultList();
        if (options == null) {
            return;
        }

        for (int i=0;i<options.size();i++) {
            CircleVote.VoteOption option = options.get(i);
            VoteItemView view = new VoteItemView(mContext, mViewModel, onDeleteClick);
            String name = option.getName();
            String url = option.getUrl();
            view.nameEdit.setText(name);
            // The row gets a URL but no local path, so uploadPic sends the URL on unchanged unless
            // a new picture is picked.
            view.picUrl = url;
            CommonUtils.loadImage(view.getContext(), url, view.picView, 0, false);
            view.picDeleteView.setVisibility(View.VISIBLE);
            ll_list_item.addView(view);
        }

        resetViewHints();
        checkItemCount();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Counts characters after each edit, for example 37 characters show "37/200". Nothing here
        // limits the length.
        tv_input_count.setText(tv_desc.getText().toString().length() + "/200");
    }

    /**
     * Runs after a row deletes itself. It renumbers the remaining rows and shows the add button
     * again once fewer than 16 remain.
     */
    private SuccessCallback<VoteItemView> onDeleteClick = new SuccessCallback<VoteItemView>() {
        @Override
        public void onSuccess(VoteItemView view) {
            resetViewHints();
            checkItemCount();
        }
    };

    private void resetViewHints() {
        for (int i=0;i<ll_list_item.getChildCount();i++) {
            VoteItemView view = (VoteItemView) ll_list_item.getChildAt(i);
            // Hints are numbered from 1 in display order. Deleting row 2 of 3 therefore turns the
            // old third row into the second.
            view.setHint(TextHelper.newBuilder("选项").append(i+1).toString());
        }
    }

    /**
     * The context must be an Activity, because the screen is started for a result with request
     * code 100.
     */
    public static void go(Context context, String voteId) {
        Intent intent = new Intent(context, CircleVoteAddActivity.class);
        intent.putExtra("id", voteId);
        ((Activity) context).startActivityForResult(intent, 100);
    }

}
