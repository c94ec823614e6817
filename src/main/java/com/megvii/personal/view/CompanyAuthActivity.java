/*
 * Lists the user's enterprise certifications in pages of 20 and opens the submit or detail screens
 * for a result. A single PageRequest is shared by every load path. Refresh, resume with an empty
 * list, and returning with a needRefresh extra each reset it to page 1, while each successful
 * response advances it when more pages exist. A response for page 1 replaces the adapter's list,
 * and later pages are appended.
 */
package com.megvii.personal.view;

import java.util.List;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;
import personal.enterprise.model.EnterpriseInfo;
import app.personal.presenter.CompanyAuthPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.PageData;
import com.megvii.personal.R;
import com.megvii.personal.view.adapter.CompanyAuthAdapter;

/**
 * <pre>
 *  描述：企业认证列表
 * </pre>
 */
@Route(path = "/user/CompanyAuthenticationActivity")
public class CompanyAuthActivity extends BaseMVVMActivity<CompanyAuthPresenter> implements View.OnClickListener, OnViewItemClickListener {

    private RecyclerView recyclerView;
    private CompanyAuthAdapter adapter;

    /**
     * Page number and size reused across requests; loadData sends pageNo as the next page to
     * fetch.
     */
    private PageRequest body = new PageRequest(1, 20);

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_auth;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_business));
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyAuthAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without a result intent skips reloading.
        if (data == null) {
            return;
        }
        if (data.hasExtra("needRefresh")) {
            body.pageNo = 1;
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // Request code 100 is shared with the detail screen; onActivityResult ignores the code and
        // reacts only to the needRefresh extra.
        startActivityForResult(new Intent(mContext, CompanyAuthSubmitActivity.class), 100);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(mContext, CompanyAuthDetailActivity.class);
        intent.putExtra("id", adapter.getItem(position).id);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onRefresh() {
        body.pageNo = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the list is empty, so returning from a child screen keeps the loaded
        // pages unless a refresh was requested.
        if (adapter.getItemCount() == 0) {
            body.pageNo = 1;
            loadData();
        }
        // Passes a null callback, so the user info request is sent without handling its result
        // here.
        mViewModel.getUserInfo(null);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        mViewModel.companyCerList(body, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                PageData<List<EnterpriseInfo>> onlineData = (PageData<List<EnterpriseInfo>>) data;
                refreshFinished();
                if (onlineData != null) {
                    checkShowEmptyView(onlineData, recyclerView);
                    setLoadMore(onlineData.hasNext());
                    // Advances the page only when the server reports more. After page 1 with
                    // hasNext true, the next load-more fetches page 2; with hasNext false, pageNo
                    // stays put.
                    body.pageNo += onlineData.hasNext() ? 1 : 0;
                    // Uses the page number echoed by the server, not body.pageNo, to choose
                    // between replacing and appending.
                    if (onlineData.current == 1) {
                        adapter.setDataList(onlineData.records);
                    } else {
                        adapter.addData(onlineData.records);
                    }
                }
            }
        });
    }
}
