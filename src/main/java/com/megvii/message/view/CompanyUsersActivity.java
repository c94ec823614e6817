/*
 * Lists either company colleagues (type 1) or park staff (any other type), chosen by the int extra
 * passed to go. loadData asks the presenter for the matching list and hands the result to the
 * adapter. Tapping a row opens a single chat for friends or the user detail page otherwise. The
 * search field opens a search screen for the same type.
 */
package com.megvii.message.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.im.contact.UserProfile;
import app.contact.api.body.ParkUserRequest;
import app.chat.presenter.CompanyUserPresenter;
import app.util2.NavigationUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.megvii.message.view.adapter.CompanyUserAdapter;

import java.util.List;

@Route(path = "/message/CompanyUsersActivity")
public class CompanyUsersActivity extends BaseMVVMActivity<CompanyUserPresenter> implements OnViewItemClickListener, View.OnClickListener {
    private RecyclerView rv_contacts;
    private CompanyUserAdapter adapter;
    private int type;

    public static void go(Context mContext, int type) {
        Intent intent = new Intent(mContext, CompanyUsersActivity.class);
        intent.putExtra("type", type);
        // Uses plain startActivity, so this screen sends no result back to its caller.
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_group_list;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        // Read in initView because loadData, called from initData, branches on it.
        type = getInt("type");
        setTitle(type == 1 ? "公司同事" : "园区员工");
        rv_contacts = (RecyclerView) findViewById(R.id.rv_groups);
        rv_contacts.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CompanyUserAdapter(this);
        rv_contacts.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        findViewById(R.id.et_search).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // et_search is the only view registered with this listener, so every click opens search
        // with the current type.
        SearchCompanyUserActivity.go(mContext, type);
    }

    @Override
    public void onItemClick(View view, int position) {
        UserProfile item = adapter.getItem(position);
        // A friend row opens the chat keyed by imUserId. Any other row opens the detail page,
        // which is also passed the nickname.
        if (item.isFriend()) {
            NavigationUtils.goSingleChat(mContext, item.imUserId);
        } else {
            NavigationUtils.goUserDetail(mContext, item.imUserId, item.getNickName());
        }
    }

    private void loadData() {
        // Both branches send empty strings as the query arguments and put the returned list
        // straight into the adapter; only type 1 uses the company query.
        if (type == 1) {
            mViewModel.getCompanyUsers("", new SuccessCallback<List<UserProfile>>() {
                @Override
                public void onSuccess(List<UserProfile> list) {
                    adapter.setDataList(list);
                }
            });
        } else {
            mViewModel.getParkUsers(new ParkUserRequest("", ""), new SuccessCallback<List<UserProfile>>() {
                @Override
                public void onSuccess(List<UserProfile> list) {
                    adapter.setDataList(list);
                }
            });
        }


    }
}
