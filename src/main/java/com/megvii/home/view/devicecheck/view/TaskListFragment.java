/*
 * Shows one paged list of device-check tasks chosen by the type, status and userType arguments,
 * and lets the user open a task, save selected tasks to cache or submit them. The arguments are
 * copied in initView into a single shared request object whose pageNo drives paging. loadData is
 * the one fetch path, used by refresh, load-more, resume and a successful submit, and it either
 * replaces or appends adapter rows based on the page the response reports. The cache/submit bar
 * only appears for status 0, and only while the list is not empty.
 */
package com.megvii.home.view.devicecheck.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.ui.dialog2.LoadingDialog;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.task.model.TypeStatusResponse;
import devicecheck.task.presenter.DeviceCheckTaskPresenter;

import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.model.bean.realty.DeviceCheckTask;
import com.megvii.home.view.devicecheck.view.adapter.DeviceCheckTaskAdapter;

import java.util.List;

public class TaskListFragment extends BaseMVVMFragment<DeviceCheckTaskPresenter> implements OnViewItemClickListener, View.OnClickListener {

    private DeviceCheckTaskAdapter adapter;
    /**
     * Shared request reused for every load; this class changes only pageNo and
     * data.type/data.status on it, so the paging position lives here between calls.
     */
    private TypeStatusResponse body = new TypeStatusResponse(1, 10, 0, 0);
    private RecyclerView rv_List;

    /**
     * The bundle keys must match the ones initView reads back; Fragment.instantiate attaches the
     * bundle as the fragment's arguments.
     */
    public static TaskListFragment getInstance(Context context, int type, int status, int userType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        bundle.putInt("userType", userType);
        return (TaskListFragment) Fragment.instantiate(context, TaskListFragment.class.getName(), bundle);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_realty_tasklist;
    }

    private int moduleType;
    private int status;

    @Override
    public void hideEmptyView(View view) {
        super.hideEmptyView(view);
        // Only status 0 shows the bottom bar; for other statuses it stays GONE as set in initView.
        if (status == 0) {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        mViewModel.setType(moduleType);
    }

    @Override
    public void initView() {
        moduleType = getArguments().getInt("type");
        status = getArguments().getInt("status");
        int userType = getArguments().getInt("userType");
        body.data.type = userType;
        body.data.status = status;
        rv_List = (RecyclerView) findViewById(R.id.rv_list);
        rv_List.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.addItemSpacing(rv_List, R.dimen.dp_6);
        adapter = new DeviceCheckTaskAdapter(mContext, userType, status);
        rv_List.setAdapter(adapter);
        bottomView = findViewById(R.id.ll_bottom);
        // Starts hidden so it shows up only once hideEmptyView runs for a non-empty status-0 list.
        bottomView.setVisibility(View.GONE);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_cache.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResultToRefreshData() {
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cache) {
            saveToCache();
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores rapid repeat taps so the detail screen is not opened twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        DeviceCheckTask item = adapter.getItem(position);
        TaskDetailActivity.go(mContext, status, moduleType, item);
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response report current == 1, so loadData replaces the
        // rows instead of appending to them.
        body.pageNo = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when nothing is loaded yet, so coming back from a detail screen
        // keeps the pages already fetched.
        if (adapter.getItemCount() == 0) {
            body.pageNo = 1;
            loadData();
        }
    }

    private void loadData() {
        mViewModel.taskList(body, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                PageData pageData = (PageData) data;
                refreshFinished();
                if (pageData != null) {
                    checkShowEmptyView(pageData, rv_List);
                    setLoadMore(pageData.hasNext());
                    // move to the next page only while more pages remain
                    body.pageNo += (pageData.hasNext() ? 1 : 0);
                    // Example: pageNo 1 returns current 1 with hasNext true, so rows are replaced
                    // and pageNo becomes 2; the next onLoadMore fetches page 2, whose current is
                    // 2, so its records are appended.
                    if (pageData.current == 1) {
                        adapter.setDataList((List) pageData.records);
                    } else {
                        adapter.addData((List) pageData.records);
                    }
                }
            }
        });
    }

    @Override
    public void showEmptyView(View view) {
        super.showEmptyView(view);
        if (status == 0) {
            bottomView.setVisibility(View.GONE);
        }
    }

    private View bottomView;
    private TextView tv_cache;
    private TextView tv_submit;

    @Override
    public String getEmptyText() {
        return "暂无工单数据";
    }

    private void submit() {
        // Stops with a toast when the adapter gives back no selected tasks, either null or empty.
        List<DeviceCheckTask> checkList = adapter.getCheckList(false);
        if (checkList == null || checkList.size() == 0) {
            showToast("请至少选择一项");
            return;
        }
        // Submission also needs at least one selected task whose hasSubmitCheckData is true.
        boolean hasSubmitData = false;
        for (DeviceCheckTask check : checkList) {
            if (check.hasSubmitCheckData()) {
                hasSubmitData = true;
                break;
            }
        }
        if (!hasSubmitData) {
            showToast("至少保存一个检查项");
            return;
        }
        // The network check runs before the loading dialog appears, so an offline tap shows only a
        // toast.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            showToast("网络异常");
            return;
        }
        LoadingDialog loadingDialog = LoadingDialog.show(mContext);
        // Both callbacks dismiss the dialog; on success the list is reloaded from page 1 so it
        // reflects the submitted tasks.
        mViewModel.submitTaskList(checkList, 0, new FailableCallback() {
            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                showToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                showToast("提交成功");
                body.pageNo = 1;
                loadData();
            }
        });
    }

    private void saveToCache() {
        List<DeviceCheckTask> checkList = adapter.getCheckList(true);
        if (checkList == null || checkList.size() == 0) {
            showToast("请至少选择一项");
            return;
        }
        if (!CommonUtils.isNetworkConnected(mContext)) {
            showToast("无网");
        }
        LoadingDialog loadingDialog = LoadingDialog.show(mContext, "");
        loadingDialog.show();
        // Both callbacks dismiss the dialog; on success the adapter redraws so the rows show their
        // cached state.
        mViewModel.taskListCache(checkList, new FailableCallback() {
            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                showToast("缓存成功");
                loadingDialog.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
