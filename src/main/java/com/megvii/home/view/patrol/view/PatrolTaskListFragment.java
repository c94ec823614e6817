/*
 * Shows one paged patrol task list, chosen by its arguments: either by list type and user type, or
 * by a scanned code when one is given. A single request object holds the page counter. loadData's
 * callback advances that counter, and the refresh, resume and result handlers reset it to 1 before
 * reloading. Tapping an item opens the task detail screen or, when a code is set, tries to open
 * signing for the matching point. For the user's own to-do list, a bottom bar caches or submits
 * the checked tasks, and each action is followed by a reload from page 1.
 */
package com.megvii.home.view.patrol.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog2.LoadingDialog;
import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.task.model.QrCodeResponse;
import app.task.model.TaskTypeResponse;
import app.privacy.callback.PatrolTaskViewModel;

import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.patrol.model.bean.PatrolTask;
import com.megvii.home.view.patrol.model.bean.PatrolTaskDetail;
import com.megvii.home.view.patrol.model.bean.PatrolTaskPoint;
import com.megvii.home.view.patrol.view.adapter.PatrolTaskAdapter;

import java.util.List;

public class PatrolTaskListFragment extends BaseMVVMFragment<PatrolTaskViewModel>
        implements OnViewItemClickListener, View.OnClickListener {

    private View  ll_bottom;
    private RecyclerView rv_List;

    private int type, userType;
    private PageRequest body;

    private PatrolTaskAdapter adapter;
    private String qrcode;

    /**
     * 列表
     * @param type 0：任务列表，1：巡更历史（完成）
     */
    public static PatrolTaskListFragment getInstance(Context context,
                                                     final int userType, final int type, final String qrcode) {
        // The arguments travel in a Bundle and are read back in initView. The parameter order puts
        // userType before type.
        Bundle bundle = new Bundle();
        bundle.putInt("userType", userType);
        bundle.putInt("type", type);
        bundle.putString("qrcode", qrcode);
        return (PatrolTaskListFragment) Fragment.instantiate(context,
                PatrolTaskListFragment.class.getName(), bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_realty_tasklist;
    }

    @Override
    public void initView() {
        // Missing arguments default to 0, which gives the to-do list for user type 0.
        userType = getArguments().getInt("userType", 0);
        type = getArguments().getInt("type", 0);
        qrcode = getArguments().getString("qrcode");

        // The request class chosen here must match the casts in loadData. Those casts test the
        // same qrcode field, so qrcode must not change after this point.
        if(TextUtils.isEmpty(qrcode)){
            body = new TaskTypeResponse(1, 20, type, userType);
        }else{
            body = new QrCodeResponse(1, 20, qrcode);
        }

        rv_List = (RecyclerView) findViewById(R.id.rv_list);

        rv_List.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.addItemSpace(rv_List, R.dimen.dp_6);

        // onResume calls adapter.getItemCount, so it relies on this assignment having already
        // happened.
        adapter = new PatrolTaskAdapter(mContext, userType, type);
        rv_List.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        ll_bottom = findViewById(R.id.ll_bottom);
        // The cache and submit bar is visible only when userType is 0 and type is 0. Its buttons
        // get listeners either way.
        ll_bottom.setVisibility(userType == 0 && type == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_cache).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // Loading starts again from page 1. The callback replaces the list whenever the reply's
        // current page is 1.
        body.pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page number does not change here, because the previous reply already advanced pageNo
        // if it reported more pages.
        loadData();
    }

    @Override
    public void onActivityResultToRefreshData() {
        body.pageNo = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list is reloaded, so returning to a filled list keeps its contents.
        if (adapter.getItemCount() == 0) {
            body.pageNo = 1;
            loadData();
        }
    }

    private void loadData() {
        SuccessCallback callback = new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                PageData obj = (PageData) o;
                // This is called before the null check, so the refresh indicator stops even when
                // the reply is null.
                refreshFinished();
                if (obj != null) {
                    checkShowEmptyView(obj, rv_List);
                    setLoadMore(obj.hasNext());
                    // pageNo advances only while more pages exist. For example, a page 1 reply
                    // with hasNext true sets pageNo to 2 for the next onLoadMore, while a last
                    // page leaves pageNo unchanged.
                    body.pageNo += obj.hasNext() ? 1 : 0;
                    // A reply with current equal to 1 replaces the adapter data. Any later page is
                    // appended.
                    if (obj.current == 1) {
                        adapter.setDataList((List) obj.records);
                    } else {
                        adapter.addData((List) obj.records);
                    }
                }
            }
        };
        // This uses the same qrcode test as initView, so the cast always matches the object built
        // there.
        if(!TextUtils.isEmpty(qrcode)){
            mViewModel.qrcodeTaskList((QrCodeResponse) body, callback);
        }else{
            mViewModel.taskList((TaskTypeResponse) body, callback);
        }
    }


    @Override
    public void onItemClick(View v, int position) {
        // Rapid repeat taps are ignored, so the detail or sign screen does not open twice.
        if(CommonUtils.isFastDoubleClick()){
            return;
        }
        PatrolTask task = adapter.getItem(position);
        if(!TextUtils.isEmpty(qrcode)){
            goSignActivity(task, qrcode);
        }else{
            // Without a code, the detail screen gets this fragment's own userType and type. The
            // scan path instead always sends 0 for both.
            Intent intent = new Intent(mContext, PatrolDetailActivity.class);
            intent.putExtra("task", task);
            intent.putExtra("userType", userType);
            intent.putExtra("type", type);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cache) {
            saveToCache();
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }

    }

    private void goSignActivity(final PatrolTask task, final String qrcode){
        mViewModel.taskDetail(task, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                PatrolTaskDetail tastDetail = (PatrolTaskDetail) obj;
                // Unlike the activity's version, there is no sort point check: any point matching
                // the code opens signing while status is 1. Otherwise, and for any other status,
                // the detail screen opens with request code 100.
                if (tastDetail.status == 1) {
                    PatrolTaskPoint point = tastDetail.getSignPoint(qrcode);
                    if (point != null) {
                        PatrolSignActivity.go(mContext, point);
                    }else{
                        Intent intent = new Intent(mContext, PatrolDetailActivity.class);
                        intent.putExtra("task", task);
                        intent.putExtra("userType", 0);
                        intent.putExtra("type", 0);
                        PatrolTaskListFragment.this.startActivityForResult(intent, 100);
                    }
                }else{
                    Intent intent = new Intent(mContext, PatrolDetailActivity.class);
                    intent.putExtra("task", task);
                    intent.putExtra("userType", 0);
                    intent.putExtra("type", 0);
                    PatrolTaskListFragment.this.startActivityForResult(intent, 100);
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, which includes a plain cancel.
        if(data == null){
            return;
        }
        // A transfer result removes the item by its id locally, with no reload. A needRefresh
        // result reloads from page 1 instead.
        if(data.hasExtra("transferSuccess")){
            //转办成功，从列表删除
            String id = data.getStringExtra("id");
            adapter.removeItem(id);

        }else if(data.hasExtra("needRefresh")){
            body.pageNo = 1;
            loadData();
        }
    }


    private void saveToCache(){
        final List<String> ids = adapter.getCheckList(true);
        // A null selection and an empty one both stop here with a toast and send no request.
        if(ids == null || ids.size() == 0){
            showToast("请至少选择一项");
            return;
        }
        mViewModel.taskListSave(ids, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                showToast("缓存成功");
                // After a successful save, the list reloads from page 1.
                body.pageNo = 1;
                loadData();
            }
        });
    }

    private void submit(){
        List<String> ids = adapter.getCheckList(false);
        if(ids == null || ids.size() == 0){
            showToast("请至少选择一项");
            return;
        }

        // The network check runs before the loading dialog is created, so an offline tap never
        // shows the dialog.
        if(!CommonUtils.isNetworkConnected(mContext)){
           showToast("网络异常");
            return;
        }

        final LoadingDialog dialog = LoadingDialog.show(mContext);
        mViewModel.taskSubmitByIds(ids, new FailableCallback() {
            @Override
            public void onFailure(String msg) {
                // Both outcomes dismiss the dialog. A failure keeps the current list and shows the
                // message, while a success reloads from page 1.
                dialog.dismiss();
                showToast(msg);
            }
            @Override
            public void onSuccess(Object obj) {
                dialog.dismiss();
                showToast("提交成功");
                body.pageNo = 1;
                loadData();
            }
        });
    }
}
