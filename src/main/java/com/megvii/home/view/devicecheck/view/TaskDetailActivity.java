/*
 * Shows one inspection or maintenance task and drives its workflow: start, submit, approve or
 * reject, transfer, and scanning a device code to jump to its check item. Two status values are in
 * play. The status extra is 0 for a task that can be acted on and 1 for history. The task's own
 * status is 0 to start, 1 or 8 to submit and 5 while awaiting approval. initData reads the passed
 * task and sets the buttons from its status. Every onResume calls loadDetail, and showDetail
 * stores the result in detail, which onClick needs before it acts.
 */
package com.megvii.home.view.devicecheck.view;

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

import app.util3.StringUtils;
import app.api.AppUtils;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.model.device.IdRef;
import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.ui.dialog2.MessageDialog;
import app.util.CommonUtils;
import devicecheck.task.presenter.DeviceCheckTaskPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.model.bean.realty.DeviceCheckTask;
import com.megvii.home.model.bean.realty.TaskDetail;
import com.megvii.home.model.bean.realty.TaskItem;
import com.megvii.home.model.bean.realty.TaskLog;
import com.megvii.home.model.http.body.BodyTaskConfirm;
import com.megvii.home.view.devicecheck.view.adapter.DeviceInventoryAdapter;

/**
 * Description：巡检、保养详情页
 */
@Route(path = "/home/TaskDetailActivity")
public class TaskDetailActivity extends BaseMVVMActivity<DeviceCheckTaskPresenter> implements
  View.OnClickListener, OnViewItemClickListener, TextWatcher {
  private ImageView iv_right;
  private TextView tv_task_name;
  private TextView iv_status_name;
  private TextView tv_task_id;
  private TextView iv_start_date;
  private TextView iv_end_date;
  private TextView tv_hand_man;
  private TextView tv_zd;
  private TextView iv_zhuandan;
  private LinearLayout ll_botton_btn;
  private LinearLayout ll_hand_man;
  private TextView tv_list;
  // 展示列表
  private RecyclerView rv_list;
  private DeviceInventoryAdapter adapter;
  private TextView tv_begin;
  // 审批意见
  private LinearLayout ll_adjust;
  private EditText et_adjust;
  private TextView tv_count_tip;
  // 模块类型：0巡检任务 1保养任务
  private int moduleType;
  // 传递的参数
  private DeviceCheckTask task;
  private String taskId;
  private int status;
  // 任务详情
  private TaskDetail detail;

  /**
   * Started for a result with request code 100; the task travels as a serializable extra and must
   * not be null, since initData reads task.id at once.
   */
  public static void go(Activity context, int status, int moduleType, DeviceCheckTask task) {
    Intent intent = new Intent(context, TaskDetailActivity.class);
    intent.putExtra("task", task);
    intent.putExtra("status", status);
    intent.putExtra("moduleType", moduleType);
    context.startActivityForResult(intent, 100);
  }

  /**
   * Shows the trimmed length against 50, so "  abc " reads 3/50; this only displays the count and
   * does not limit input.
   */
  @Override public void afterTextChanged(Editable s) {
    tv_count_tip.setText(et_adjust.getText().toString().trim().length() + "/50");
  }

  /**
   * Reloads on every return to the screen, so changes made in item screens appear; loadDetail
   * chooses between the cache and the server.
   */
  @Override public void onResume() {
    super.onResume();
    loadDetail();
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_home_realty_task_detail;
  }

  @Override public void initData() {
    Intent intent = getIntent();
    status = this.getInt("status");
    moduleType = this.getInt("moduleType");
    task = (DeviceCheckTask) getIntent().getSerializableExtra("task");
    taskId = task.id;
    // moduleType 0 picks the inspection wording; any other value picks the maintenance wording.
    tv_list.setText(moduleType == 0 ? R.string.realty_plan_list_content_xj
      : R.string.realty_plan_list_content_by);
    // Both checks use the status carried by the passed task, so the buttons are set before the
    // detail loads.
    checkTaskStatus(CommonUtils.parseTaskStatus(task.taskStatus));
    checkScanBtn(CommonUtils.parseTaskStatus(task.taskStatus));
    adapter.setType(moduleType);
    mViewModel.setType(moduleType);
  }

  @Override public void initView() {
    setTitle(getString(R.string.realty_task_detail));
    iv_right = findViewById(R.id.iv_right);
    tv_task_name = findViewById(R.id.tv_task_name);
    iv_status_name = findViewById(R.id.iv_status_name);
    tv_task_id = findViewById(R.id.tv_task_id);
    iv_start_date = findViewById(R.id.iv_start_date);
    iv_end_date = findViewById(R.id.iv_end_date);
    tv_hand_man = findViewById(R.id.tv_hand_man);
    iv_zhuandan = findViewById(R.id.iv_zhuandan);
    ll_botton_btn = findViewById(R.id.ll_botton_btn);
    ll_hand_man = findViewById(R.id.ll_hand_man);
    ll_hand_man.setVisibility(View.GONE);
    tv_list = findViewById(R.id.tv_list);
    tv_begin = findViewById(R.id.tv_begin);
    tv_zd = findViewById(R.id.tv_zd);
    rv_list = findViewById(R.id.rv_list);
    rv_list.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new DeviceInventoryAdapter(mContext);
    rv_list.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    ll_adjust = findViewById(R.id.ll_adjust);
    et_adjust = findViewById(R.id.et_adjust);
    et_adjust.addTextChangedListener(this);
    tv_count_tip = findViewById(R.id.tv_count_tip);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result carrying a "body" extra is applied, whatever the request or result code.
    if (data != null && data.hasExtra("body")) {
      // 1. 获取项更新提交数据
      BodyTaskConfirm itemBody = (BodyTaskConfirm) data.getSerializableExtra("body");
      // 2. 设置项更新提交数据到列表
      adapter.setItemBody(itemBody);
      // 3. 更新缓存
      if (task != null) {
        mViewModel.saveDetail(task, true);
        // 4. 通知上一页更新数据
        notifyRefreshPrePage();
      }
    }
  }

  @Override public void onClick(View v) {
    // The scan icon has this listener only while the task status is 1 or more, as set by
    // checkScanBtn.
    if (v.getId() == R.id.iv_right) {
      scanDeviceQrcode();
    } else if (v.getId() == R.id.iv_zhuandan) {
      // 转单
      popZdDialog();
    } else if (v.getId() == R.id.tv_zd) {
      // 驳回或转单
      if (detail == null) return;
      // For statuses 0, 1 and 8 this button transfers the task, and moduleType 0 passes 0 while
      // any other value passes 1. For status 5 it rejects, and other statuses do nothing.
      if (detail.task.getStatus() == 0
        || detail.task.getStatus() == 1 || detail.task.getStatus() == 8) {
        TaskMoveActivity.go(mContext, moduleType == 0 ? 0 : 1, taskId);
      } else if (detail.task.getStatus() == 5) {
        // 审批为驳回
        taskApproval(0);
      }
    } else {
      // Any other view id lands here. Status 0 starts the task, 1 or 8 submits it after
      // validation, 5 approves it, and any other status does nothing.
      if (detail == null) return;
      // 开始或提交或审批通过
      if (detail.task.getStatus() == 0) {
        // 开始
        startTask();
      } else if (detail.task.getStatus() == 1 || detail.task.getStatus() == 8) {
        // 提交
        if (validateSubmitTask()) {
          submitTask();
        }
      } else if (detail.task.getStatus() == 5) {
        // 审批为同意
        taskApproval(1);
      }
    }
  }

  /**
   * 通过和驳回的按钮
   *
   * @param result 0：驳回  1：通过
   */
  private void taskApproval(int result) {
    // 0驳回 1通过
    String remark = TextHelper.editTextValue(et_adjust);
    // The text in the opinion box goes with the decision; on success the screen closes and asks
    // the previous page to refresh.
    mViewModel.taskReview(taskId, remark, result, new SuccessCallback() {
      @Override public void onSuccess(Object result) {
        showToast("操作成功");
        finishRefreshPrePage();
      }
    });
  }

  @Override public void onItemClick(View v, int pos) {
    TaskItem item = adapter.getItem(pos);
    // 进入检查项详情
    if (item.item.isDone()) {
      CheckItemActivity.go(mContext, status, moduleType, item);
    }
  }

  /**
   * 根据任务状态展示扫码按钮
   */
  private void checkScanBtn(int status) {
    iv_right.setImageResource(R.mipmap.icon_scan);
    // Status 0 hides the icon and drops its listener; 1 or higher, for example 8, shows it and
    // routes taps to onClick.
    iv_right.setVisibility(status >= 1 ? View.VISIBLE : View.GONE);
    iv_right.setOnClickListener(status >= 1 ? this : null);
  }

  /**
   * 判断任务列表状态
   */
  private void checkTaskStatus(int status) {
    // 底部按钮展示隐藏规则
    boolean visible = (status == 0 || status == 1 || status == 5 || status == 8)
      && this.status == 0;
    ll_botton_btn.setVisibility(visible ? View.VISIBLE : View.GONE);
    // 调节意见展示隐藏规则
    boolean visible2 = status >= 5 && status != 8;
    // The opinion area is shown for 5, 6, 7 and higher, but hidden for 8.
    ll_adjust.setVisibility(visible2 ? View.VISIBLE : View.GONE);
    // 调节意见输入规则
    et_adjust.setEnabled(status == 5 && this.status == 0);
    // 历史数据不展示底部内容
    if (this.status == 1) {
      et_adjust.setHint("");
      tv_count_tip.setVisibility(View.GONE);
    }
    // The adapter gets the raw status first; for status 5 the branch below overrides it with 2.
    adapter.setStatus(status);
    if (status == 0) {
      tv_begin.setText("开始");
    } else if (status == 1 || status == 8) {
      tv_begin.setText("提交");
    } else if (status == 5) {
      // 待审批状态
      adapter.setStatus(2);
      tv_begin.setText(R.string.common_pass);
      tv_zd.setText(R.string.common_nopass);
    }
  }

  /**
   * 加载详情数据
   */
  private void loadDetail() {
    // 优先从缓存读取，待完成状态
    if (task.taskDetail == null || status != 0) {
      mViewModel.taskDetail(taskId, new SuccessCallback() {
        @Override public void onSuccess(Object result) {
          TaskDetail taskDetail = (TaskDetail) result;
          if (task != null) {
            task.taskDetail = taskDetail;
          }
          showDetail(taskDetail);
        }
      });
    } else {
      TaskDetail taskDetail = task.taskDetail;
      // The passed task's status overwrites the cached one, so a status set on task later, such as
      // 1 from startTask, shows in the header and drives onClick.
      taskDetail.task.taskStatus = task.taskStatus;
      showDetail(taskDetail);
    }
  }

  /**
   * 转单提示详情
   */
  private void popZdDialog() {
    if (detail == null) return;
    // No dialog appears when there is no transfer message.
    if (!TextUtils.isEmpty(detail.getTransferedMsg())) {
      MessageDialog.show(mContext, "转单详情", detail.getTransferedMsg(), "取消", "", null);
    }
  }

  /**
   * 扫码
   */
  private void scanDeviceQrcode() {
    AppUtils.requestCamera(mContext, null, new SuccessCallback() {
      @Override public void onSuccess(Object result) {
        String code = (String) result;
        // An empty or null scan result only shows a toast, and no lookup is made.
        if (TextUtils.isEmpty(code)) {
          showToast("二维码无效");
        } else {
          searchQrcode(code);
        }
      }
    });
  }

  private void searchQrcode(String code) {
    // The code is sent with taskId, and the returned id is matched against the loaded items; an id
    // missing from the list shows a toast.
    mViewModel.taskQrcode(taskId, code, new SuccessCallback() {
      @Override public void onSuccess(Object result) {
        IdRef idRef = (IdRef) result;
        // 定位到指定条目
        TaskItem item = adapter.getDeviceById(idRef.id);
        if (item == null) {
          showToast("未找到设备");
          return;
        }
        // 进入巡检保养界面
        if (item.item.isDone()) {
          // 已完成
          CheckItemActivity.go(mContext, status, moduleType, item);
        } else {
          // 编辑
          CheckItemSubmitActivity.go(mContext, moduleType, item);
        }
      }
    });
  }

  // 展示详情
  private void showDetail(TaskDetail taskDetail) {
    // Setting detail here lets onClick act; before the first load, taps on the action buttons do
    // nothing.
    detail = taskDetail;
    adapter.setDataList(taskDetail.taskItems);
    tv_task_name.setText(taskDetail.task.taskName);
    iv_status_name.setText(StringUtils.getStatusText(taskDetail.task.taskStatus));
    tv_hand_man.setText(taskDetail.task.userName);
    ll_hand_man.setVisibility(taskDetail.task.isFinished() ? View.VISIBLE : View.GONE);
    tv_task_id.setText(taskDetail.task.getPlanID(moduleType));
    iv_start_date.setText(taskDetail.task.getTaskStartTime());
    iv_end_date.setText(taskDetail.task.getTaskEndTime());
    // The transfer line shows only for a changed task that also has a newest change log, reading
    // "<time> 由<name>转单"; without a log it stays hidden.
    iv_zhuandan.setVisibility(taskDetail.task.isChange() ? View.VISIBLE : View.GONE);
    if (taskDetail.task.isChange()) {
      TaskLog zdlog = taskDetail.getNewChangeLog();
      if (zdlog != null) {
        iv_zhuandan.setText(zdlog.updateTime + " 由" + zdlog.fromUserName + "转单");
      } else {
        iv_zhuandan.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 开始任务
   */
  private void startTask() {
    mViewModel.taskStart(taskId, new SuccessCallback<Object>() {
      @Override public void onSuccess(Object result) {
        // Both the detail and the passed task move to status 1 locally instead of reloading, so
        // later reads of either see the started task. The scan icon then appears, since 1 is at
        // least 1.
        detail.task.taskStatus = "1";
        task.taskStatus = "1";
        adapter.setStatus(1);
        tv_begin.setText("提交");
        checkScanBtn(CommonUtils.parseTaskStatus(task.taskStatus));
      }
    });
  }

  /**
   * 提交任务
   */
  private void submitTask() {
    // 1. 发送请求提交数据
    mViewModel.submitTask(task, new FailableCallback<Object>() {
      @Override public void onSuccess(Object result) {
        // 2. 删除缓存
        mViewModel.removeCacheTask(task.id);
        // 3. 刷新上一页
        finishRefreshPrePage();
      }

      @Override public void onFailure(String errorMessage) {
      }
    });
  }

  /**
   * 接单提交前校验
   */
  private boolean validateSubmitTask() {
    // 1. 检查是否已填写检查项
    if (adapter.hasFillData()) {
      return true;
    } else {
      showToast("请在本设备至少需完成一项检查项~");
      return false;
    }
  }
}
