/*
 * Lets the user search every app by name across the loaded app groups. initData flattens the
 * groups into mData, and each query filters mData by substring into the adapter that getAdapter
 * created, then updates the empty view.
 */
package com.megvii.home.view.menu.view;

import android.text.TextUtils;
import android.view.View;

import app.callback.SuccessCallback;
import app.api.AppUtils;
import app.model.home.AppGroup;
import home.app.favorite.AppFavoritePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.home.model.bean.home.AppEntity;
import com.megvii.home.view.adapter.AppInfoSearchAdapter;
import com.megvii.modcom.view.BaseSearchActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/SearchMenuActivity")
public class SearchMenuActivity extends BaseSearchActivity<AppFavoritePresenter> {

    private AppInfoSearchAdapter adapter;
    private List<AppEntity> mData;

    @Override
    public BaseAdapter1 getAdapter() {
        adapter = new AppInfoSearchAdapter(this);
        return adapter;
    }

    @Override
    public void initData() {
        mViewModel.getAppGroups(new SuccessCallback<List<AppGroup>>() {
            @Override
            public void onSuccess(List<AppGroup> datas) {
                if (datas == null) {
                    return;
                }
                mData = new ArrayList<>();
                for (AppGroup data : datas) {
                    // Groups whose name contains 常用 are skipped, so only the apps in the other
                    // groups can be searched. A group with null children adds nothing.
                    if (data.name.contains("常用")) {

                    } else {
                        if (data.children != null) {
                            mData.addAll(data.children);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void searchData(String str) {
        // Queries typed before the groups have loaded are ignored, and the current list is left as
        // it is.
        if (mData == null) {
            return;
        }
        ArrayList<AppEntity> list = new ArrayList<>();
        // An empty query clears the list instead of showing everything. Matching is a
        // case-sensitive substring test, so "会" matches any name that contains it.
        if (!TextUtils.isEmpty(str)) {
            for (AppEntity appEntity : mData) {
                if (appEntity.name.contains(str)) {
                    list.add(appEntity);
                }
            }
        }
        adapter.setDataList(list);
        // 这里的1和元素个数的关系：逆推
        checkShowEmptyView(1, adapter.getItemCount(), rv_list);
    }

    @Override
    public void onItemClick(View v, int i) {
        AppEntity appEntity = adapter.getItem(i);
        AppUtils.handleHomeEntity(mContext, mViewModel, appEntity);
    }
}
