/*
 * Shows one patrol task and moves it through its states. The task passed in the intent builds the
 * point adapter, `onResume` loads the full detail once through the view model, and `showDetail`
 * fills the views and decides which buttons appear. Clicks branch on `detail.status`: 0 starts the
 * task, 1 saves it, 9 starts or saves depending on whether `execBeginTime` is empty, and 6 passes
 * or rejects the completion review. Results from the sign-in, transfer and repair screens come
 * back through `onActivityResult`, which updates `detail` and the adapter or submits a transfer.
 * `needSaveCache` marks unsaved point changes so that leaving the screen asks to save.
 */
package com.megvii.home.view.patrol.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.ui.dialog2.LoadingDialog;
import app.ui.dialog2.MessageDialog;
import app.privacy.callback.PatrolTaskViewModel;
import app.api.AppUtils;
import app.task.model.ApprovalResult;
import app.task.model.TaskRecord;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.TaskMoveActivity;
import com.megvii.home.view.patrol.model.bean.PatrolTask;
import com.megvii.home.view.patrol.model.bean.PatrolTaskDetail;
import com.megvii.home.view.patrol.model.bean.PatrolTaskPoint;
import com.megvii.home.view.patrol.view.adapter.PatrolPathAdapter;

import java.util.ArrayList;

/**
 * 巡更任务详情及执行
 */
@Route(path = "/home/PatrolDetailActivity")
public class PatrolDetailActivity extends BaseMVVMActivity<PatrolTaskViewModel> implements
        View.OnClickListener, TextWatcher {

    /**
     * Read from the "task" extra; its `id` and `status` are used before `detail` has loaded.
     */
    private PatrolTask task;
    private PatrolPathAdapter adapter;
    /**
     * Null until the `loadDetail` callback runs. `onClick` ignores clicks while it is null, and
     * `loadDetail` skips the request once it is set, so the detail is fetched once per activity
     * instance.
     */
    private PatrolTaskDetail detail;
    /**
     * Set when a point result or a repair result comes back, and cleared by `saveTask`.
     * `onBackPressed` checks it to decide whether to ask before leaving.
     */
    public boolean needSaveCache = false;
    private LinearLayout ll_botton_btn, ll_adjust, ll_hand_man;
    private TextView tv_begin, tv_zd;
    private EditText et_adjust;
    private RecyclerView rv_list;
    private TextView tv_task_name, iv_start_date, iv_end_date, iv_zhuandan, tv_hand_man,
            tv_task_id, tv_line_name, tv_line_sort, tv_count_tip;
    /**
     * `type` 0 allows the bottom buttons and review-comment editing. `type` 1 also clears the
     * comment hint. `userType` is only handed to the adapter.
     */
    private int type, userType;
    private ImageView iv_right;

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the comment length against 50; for example, 12 characters displays "12/50".
        tv_count_tip.setText(et_adjust.getText().toString().length() + "/50");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_patrol_task_detail;
    }

    @Override
    public void initData() {
        // Relies on `rv_list` already having been found in `initView`.
        task = (PatrolTask) getIntent().getSerializableExtra("task");
        userType = getInt("userType");
        type = getInt("type");
        adapter = new PatrolPathAdapter(mContext, task, userType);
        rv_list.setAdapter(adapter);
        // Sets up the buttons from the list item's status right away; `showDetail` runs this again
        // with the loaded detail's values.
        checkTaskStatus(task.status, task.execBeginTime);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.realty_task_detail));
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_task_name = (TextView) findViewById(R.id.tv_task_name);
        tv_task_id = (TextView) findViewById(R.id.tv_task_id);
        iv_start_date = (TextView) findViewById(R.id.iv_start_date);
        iv_end_date = (TextView) findViewById(R.id.iv_end_date);
        tv_hand_man = (TextView) findViewById(R.id.tv_hand_man);
        iv_zhuandan = (TextView) findViewById(R.id.iv_zhuandan);
        ll_botton_btn = (LinearLayout) findViewById(R.id.ll_botton_btn);
        ll_hand_man = (LinearLayout) findViewById(R.id.ll_hand_man);
        tv_line_name = (TextView) findViewById(R.id.tv_line_name);
        tv_line_sort = (TextView) findViewById(R.id.tv_line_sort);
        ll_adjust = (LinearLayout) findViewById(R.id.ll_adjust);
        et_adjust = (EditText) findViewById(R.id.et_adjust);
        et_adjust.addTextChangedListener(this);
        tv_count_tip = (TextView) findViewById(R.id.tv_count_tip);
        tv_zd = (TextView) findViewById(R.id.tv_zd);
        tv_begin = (TextView) findViewById(R.id.tv_begin);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));

        // Only the back view is registered here; `iv_right` gets its listener in `checkScanBtn`.
        setOnClick(R.id.ll_back, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No intent comes back when the launched screen closes without setting a result, so there
        // is nothing to merge.
        if (data == null) {
            return;
        }
        // The request code is not checked; the extras present decide which screen answered. Here
        // the sign-in screen returns the edited point, which is merged into both `detail` and the
        // adapter list.
        if (data.hasExtra("patrolTaskPath")) {
            PatrolTaskPoint node = (PatrolTaskPoint) data.getSerializableExtra("patrolTaskPath");
            detail.sysnData(node);
            adapter.sysnItem(node);
            needSaveCache = true;
        } else if (data.hasExtra("remark")) { //转单
            String remark = data.getStringExtra("remark");
            String toUserId = data.getStringExtra("toUserId");
            String toUserName = data.getStringExtra("toUserName");
            TaskRecord taskRecord = new TaskRecord();
            taskRecord.id = detail.id;
            taskRecord.points = detail.getPoints();
            taskRecord.transfer = new TaskRecord.TaskTransfer();
            taskRecord.transfer.remark = remark;
            taskRecord.transfer.toUserId = toUserId;
            taskRecord.transfer.toUserName = toUserName;
            submitTransferTask(taskRecord);

        } else if (data.hasExtra("tag")) { //记录整改结果
            String tag = data.getStringExtra("tag");
            adapter.synRepairResult(tag);
            needSaveCache = true;
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, "保存" calls `saveTask`, which saves and finishes. "返回" finishes
        // without saving.
        if (!needSaveCache) {
            super.onBackPressed();
        } else {
            MessageDialog.show(mContext, "", "您还未保存，是否保存？", "保存", "返回", new SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    saveTask();
                }
            }).setCancelClick(new SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch below reads `detail.status`, so clicks before the detail loads do nothing.
        if (detail == null) {
            return;
        }
        if (v.getId() == R.id.iv_right) {
            scan();
        } else if (v.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_zhuandan) {
            popZdDialog();
        } else if (v.getId() == R.id.tv_zd) {
            // For statuses 0, 1 and 9 this button opens the transfer screen, and its answer
            // returns with a "remark" extra. For status 6 it rejects the review with approval 0.
            if (detail.status == 0 || detail.status == 1
                    || detail.status == 9) {
                TaskMoveActivity.go(mContext, 3, task.id);
            } else if (detail.status == 6) {
                patrolTaskApproval(0);
            }
        } else {
            // Any other view routed here acts as the main button. Status 9 counts as not started
            // while `execBeginTime` is empty, matching the label set in `checkTaskStatus`.
            if (detail.status == 0) {
                startTask();
            } else if (detail.status == 1) {
                saveTask();
            } else if (detail.status == 9) {
                if (TextUtils.isEmpty(detail.execBeginTime)) {
                    startTask();
                } else {
                    saveTask();
                }
            } else if (detail.status == 6) {
                patrolTaskApproval(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, but `loadDetail` returns early once `detail` is
        // set.
        loadDetail();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //status 为 1 时显示扫一扫按钮
    private void checkScanBtn() {
        // Scanning is offered only while the task is in status 1.
        if (detail.status == 1) {
            setRightImage(R.mipmap.icon_scan);
            iv_right.setOnClickListener(this);
            iv_right.setVisibility(View.VISIBLE);
        } else {
            setRightImage(0);
            iv_right.setVisibility(View.GONE);
        }
    }

    //巡更任务详情按钮  保存开始转单按钮显示隐藏
    private void checkTaskStatus(int status, String begintime) {
        // The bottom bar needs both an actionable status and `type` 0. For example, status 6 with
        // `type` 1 hides it.
        boolean showBottom = ((status == 0 || status == 1
                || status == 6 || status == 9) && type == 0) ? true : false;
        ll_botton_btn.setVisibility(showBottom ? View.VISIBLE : View.GONE);

        // The review comment is visible for statuses 6, 7 and 8 but editable only for status 6
        // with `type` 0.
        boolean showAdjust = (status == 6
                || status == 7 || status == 8);
        ll_adjust.setVisibility(showAdjust ? View.VISIBLE : View.GONE);
        et_adjust.setEnabled(status == 6 && type == 0);
        if (type == 1) {
            et_adjust.setHint("");
        }

        // Statuses 7 and 8 leave the button labels as the layout set them.
        if (status == 0) {
            tv_begin.setText(mContext.getResources().getString(R.string.common_begin));
        } else if (status == 1) {
            tv_begin.setText(mContext.getResources().getString(R.string.common_save));
        } else if (status == 9) {
            if (TextUtils.isEmpty(begintime)) {  //begintime 为空，说明任务没有开始
                tv_begin.setText(mContext.getResources().getString(R.string.common_begin));
            } else {
                tv_begin.setText(mContext.getResources().getString(R.string.common_save));
            }

        } else if (status == 6) {  //完成审核：需要审核
            tv_begin.setText(R.string.common_pass);
            tv_zd.setText(R.string.common_nopass);
        }
    }

    //加载任务详情
    private void loadDetail() {
        if (detail != null) {
            return;
        }
        // The response is cast to `PatrolTaskDetail` and passed to `showDetail`, which stores it
        // in the field.
        mViewModel.taskDetail(task, new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                PatrolTaskDetail detail = (PatrolTaskDetail) response;
                showDetail(detail);
            }
        });
    }

    /**
     * `onClick` sends 1 for pass and 0 for reject. The comment text goes along, and on success the
     * caller receives `needRefresh` = true before this screen closes.
     */
    private void patrolTaskApproval(int approval) {
        ApprovalResult result = new ApprovalResult();
        result.approval = approval;
        result.msg = TextHelper.editTextValue(et_adjust);
        result.taskId = task.id;
        mViewModel.patrolTaskApproval(result, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                showToast("操作成功");
                Intent intent = new Intent();
                intent.putExtra("needRefresh", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void popZdDialog() {
        // The dialog appears only when there is transfer text to show.
        if (!TextUtils.isEmpty(detail.getTransferedMsg())) {
            MessageDialog.show(mContext, "转单详情", detail.getTransferedMsg(), "取消", "", null);
        }

    }

    private void saveTask() {
        // `saveDetail` takes no callback here, so the toast, refresh notice and `finish` follow
        // immediately after the call.
        mViewModel.saveDetail(task, detail, true);
        showToast("保存成功");
        notifyRefreshPrePage();
        needSaveCache = false;
        finish();
    }

    private void scan() {
        // The scanned string is looked up as a point id within this task.
        AppUtils.requestCamera(mContext, null, new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                String id = (String) response;
                PatrolTaskPoint point = detail.getSignPoint(id);
                if (point != null) {
                    // Unordered lines accept any point of the task. Ordered lines accept only the
                    // point the adapter reports as the current one in sequence.
                    if (detail.lineSorted == 0) {  //巡更不排序，直接去签到
                        PatrolSignActivity.go(mContext, point);
                    } else {  //巡更线路排序
                        PatrolTaskPoint sortPoint = adapter.getSortPoint();
                        if (sortPoint != null && sortPoint.id == point.id) {
                            //跳转
                            PatrolSignActivity.go(mContext, point);
                        } else {
                            showToast("该巡更点不是目前可执行的巡更点");
                        }
                    }
                } else {
                    showToast("该巡更点不是该巡更任务的巡更点");
                }
            }
        });
    }

    private void showDetail(PatrolTaskDetail detail) {
        // The parameter shadows the field, so it is stored first; `checkScanBtn` and later clicks
        // read `this.detail`.
        this.detail = detail;
        adapter.setDataList(detail.pointList);
        tv_task_name.setText(detail.taskName);
        checkScanBtn();
        tv_hand_man.setText(detail.planExecTypeName);
        tv_task_id.setText(detail.taskCode);
        iv_start_date.setText(detail.beginTime);
        iv_end_date.setText(detail.endTime);
        tv_line_name.setText(detail.lineName);
        tv_line_sort.setText(detail.lineSorted == 0 ? "(无序)" : "(有序)");
        // `taskTransfer` is read only when `isChange()` is true, which is also when the transfer
        // line is shown.
        iv_zhuandan.setVisibility(detail.isChange() ? View.VISIBLE : View.GONE);
        et_adjust.setText(detail.approveMsg);
        if (detail.isChange()) {
            iv_zhuandan.setText(detail.taskTransfer.createTime + " " + detail.taskTransfer.content);
        }
        adapter.setStatus(detail.status, detail.lineSorted);
        checkTaskStatus(detail.status, detail.execBeginTime);
    }

    private void startTask() {
        mViewModel.taskStart(task.id, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The status is set locally without reloading, so the adapter, button label and
                // scan button are updated by hand to match status 1.
                detail.status = 1;
                adapter.setStatus(detail.status, detail.lineSorted);
                tv_begin.setText("保存");
                notifyRefreshPrePage();
                checkScanBtn();
            }
        });
    }

    private void submitTransferTask(TaskRecord taskRecord) {
        // `taskSubmit` takes a list, so the single transfer record is wrapped in one.
        ArrayList<TaskRecord> records = new ArrayList<>();
        records.add(taskRecord);

        LoadingDialog mLoadingDialog = LoadingDialog.show(mContext);
        mLoadingDialog.show();
        mViewModel.taskSubmit(records, new FailableCallback<Object>() {
            @Override
            public void onFailure(String errorMessage) {
                mLoadingDialog.dismiss();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                mLoadingDialog.dismiss();
                showToast("转单成功");
                // After a successful transfer, the stored detail for this id is deleted, and the
                // caller receives `transferSuccess` with the id.
                mViewModel.deleteDetail(detail.id);

                Intent intent = new Intent();
                intent.putExtra("transferSuccess", true);
                intent.putExtra("id", detail.id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
