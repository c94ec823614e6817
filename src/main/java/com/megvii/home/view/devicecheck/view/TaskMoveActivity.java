/*
 * Lets the user pick a handler for a task and then, depending on the type extra, sends a task
 * change request, sends a transfer call, or returns the pick to the caller. The user list is
 * fetched lazily on the first tap of the chooser, from org users for types 2 and 3 and from the
 * general user list otherwise. It is kept in two parallel lists and shown in a popup that is built
 * once and reused. The chosen user's id is stored as the tag of iv_man, and confirm will not
 * proceed until that tag is set.
 */
package com.megvii.home.view.devicecheck.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.ui.popup.SelectPopupWindow;
import app.util.CommonUtils;
import app.model.device.UserInfo;
import app.task.model.TaskChangeRequest;
import app.task.model.UserRef;
import devicecheck.task.presenter.DeviceCheckTaskPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/TaskMoveActivity")
public class TaskMoveActivity extends BaseMVVMActivity<DeviceCheckTaskPresenter> implements View.OnClickListener, TextWatcher {

    private EditText et_tag;
    public SelectPopupWindow selectManWindow;
    /**
     * Holds display names at the same indexes as mUsers, so a popup position maps straight back to
     * a user.
     */
    private List<String> mUserNames;
    private List<UserInfo> mUsers;
    private TextView iv_man;
    private TextView tv_count_tip;
    private String taskId;
    private int type;

    private void getUsers(final View view) {
        // Types 2 and 3 load organisation users; every other type uses getUsers. Both branches
        // fill the same fields and open the popup.
        if (type == 2 || type == 3) {
            mViewModel.getOrgUsers(new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    List<UserInfo> userInfos = (List<UserInfo>) data;
                    // A null result leaves mUsers null, so the next chooser tap tries the fetch
                    // again.
                    if (userInfos != null) {
                        mUsers = userInfos;
                        mUserNames = new ArrayList<>();
                        for (int i = 0; i < userInfos.size(); i++) {
                            mUserNames.add(mUsers.get(i).userName);
                        }
                        showChooseMainPop(view);
                    }
                }
            });
        } else {
            mViewModel.getUsers(new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    List<UserInfo> userInfos = (List<UserInfo>) data;
                    if (userInfos != null) {
                        mUsers = userInfos;
                        mUserNames = new ArrayList<>();
                        for (int i = 0; i < userInfos.size(); i++) {
                            mUserNames.add(mUsers.get(i).userName);
                        }
                        showChooseMainPop(view);
                    }
                }
            });
        }
    }

    /**
     * Starts the screen with request code 100; initData reads the "type" and "id" extras back.
     */
    public static void go(Activity activity, int type, String id) {
        Intent intent = new Intent(activity, TaskMoveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Sends the task id and the selected user id; success returns RESULT_OK with refresh=true and
     * closes, while failure shows a toast and stays open.
     */
    private void reportChange() {
        UserRef userRef = new UserRef();
        userRef.id = taskId;
        userRef.uid = iv_man.getTag().toString();
        mViewModel.alarmTransfer(userRef, new FailableCallback() {
            @Override
            public void onFailure(String msg) {
                showToast("转单失败");
            }

            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent();
                intent.putExtra("refresh", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void showChooseMainPop(View view) {
        // The popup and its adapter are created only on first use and take mUserNames as it is at
        // that moment.
        if (selectManWindow == null) {
            StringListAdapter adapter = new StringListAdapter(this);
            adapter.setDataList(mUserNames);
            adapter.setOnItemClickListener(new OnViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Puts the name in the view for display and the id in its tag for the confirm
                    // step.
                    iv_man.setText(mUsers.get(position).userName);
                    iv_man.setTag(mUsers.get(position).id);
                    selectManWindow.dismiss();
                }
            });
            selectManWindow = new SelectPopupWindow(this, adapter);
        }
        // Prevents showing the popup again while it is already open.
        if (!selectManWindow.isShowing()) {
            selectManWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * On success, removes the locally cached copy of the task and opens TaskListActivity with
     * isRefresh=true.
     */
    private void taskChange() {
        TaskChangeRequest taskChangeRequest = new TaskChangeRequest();
        taskChangeRequest.taskId = taskId;
        taskChangeRequest.changeComment = TextHelper.editTextValue(et_tag);
        taskChangeRequest.toUserId = iv_man.getTag().toString();
        mViewModel.taskChange(taskChangeRequest, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                mViewModel.removeCacheTask(taskId);
                Intent intent = new Intent(mContext, TaskListActivity.class);
                intent.putExtra("isRefresh", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current remark length against 500, for example 12 characters gives 12/500.
        tv_count_tip.setText(et_tag.getText().toString().length() + "/500");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_realty_task_move;
    }

    @Override
    public void initData() {
        taskId = getString("id");
        type = getInt("type");
        mViewModel.setType(type);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.realty_task_choose_man_title));
        et_tag = (EditText) findViewById(R.id.et_tag);
        findViewById(R.id.ll_choose_man).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        tv_count_tip = (TextView) findViewById(R.id.tv_count_tip);
        iv_man = (TextView) findViewById(R.id.iv_man);
        et_tag.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // A null tag means no user has been picked from the popup yet.
            if (iv_man.getTag() == null) {
                showToast("请选择处理人");
                return;
            }
            // Types 0 and 1 change the task, type 2 transfers it, and any other type returns
            // remark, toUserId and toUserName as the result.
            if (type == 0 || type == 1) {
                taskChange();
            } else if (type == 2) {
                reportChange();
            } else {
                String tag = TextHelper.editTextValue(et_tag);
                String id = iv_man.getTag().toString();
                String name = iv_man.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("remark", tag);
                intent.putExtra("toUserId", id);
                intent.putExtra("toUserName", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (v.getId() == R.id.ll_choose_man) {
            // Hides the keyboard first so it does not cover the bottom popup.
            CommonUtils.hideSoftInput(mContext, et_tag);
            // Reuses the fetched list when there is one; otherwise it fetches and opens the popup
            // from the callback.
            if (mUsers != null) {
                showChooseMainPop(v);
            } else {
                getUsers(v);
            }
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
