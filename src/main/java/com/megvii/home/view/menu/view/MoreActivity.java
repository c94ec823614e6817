/*
 * Full-screen list of app groups in which the user can open apps and, after a long press, add or
 * remove favourites. initView builds the RecyclerView and an AppGroupAdapter that calls back into
 * this activity both for item clicks and for favourite edits. initData then loads the groups into
 * that adapter and redraws it whenever the shared message list changes. The adapter's edit flag
 * and setEdit's toolbar visibility are always switched together.
 */
package com.megvii.home.view.menu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnItemSelectListener;
import app.api.AppUtils;
import app.model.home.AppGroup;
import home.app.favorite.AppFavoritePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.message.MessageList;
import com.megvii.home.R;
import com.megvii.home.model.bean.home.AppEntity;
import com.megvii.home.view.adapter.AppGroupAdapter;

import java.util.List;

@Route(path = "/home/MoreActivity")
public class MoreActivity extends BaseMVVMActivity<AppFavoritePresenter> implements View.OnClickListener, OnItemSelectListener<AppEntity>, AppGroupAdapter.ItemViewCallback
{
    private RecyclerView rv_List;
    private AppGroupAdapter adapter;
    private ImageView iv_back;
    private TextView tv_cancel;
    private TextView tv_finish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    public void initData() {
        // The callback and the observer below both use adapter, so initView must have created it
        // before either one fires.
        mViewModel.getAppGroups(new SuccessCallback<List<AppGroup>>() {
            @Override
            public void onSuccess(List<AppGroup> data) {
                adapter.setDataList(data);
            }
        });

        listenerMessageList();
    }

    private void listenerMessageList() {
        // The observer is bound to this activity's lifecycle. Every message-list change redraws
        // all rows without reloading the groups.
        AppData.getInstance().getMessageListLiveData().observe(this, new Observer<MessageList>() {
            @Override
            public void onChanged(MessageList messageList) {
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void initView() {
        setTitle(getString(R.string.home_more_title));

        rv_List = findViewById(R.id.rv_List);
        rv_List.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed both as the adapter's ItemViewCallback and as its item click
        // listener, so long presses, favourite toggles and app clicks all arrive here.
        adapter = new AppGroupAdapter(this, mViewModel, this);
        adapter.setAppOnItemClickListener(this);
        rv_List.setAdapter(adapter);

        iv_back = findViewById(R.id.iv_back);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_finish = findViewById(R.id.tv_right);
        tv_finish.setBackgroundResource(R.drawable.shape_blue_5);
        tv_finish.setTextColor(0xFFFFFFFF);

        findViewById(R.id.ll_back).setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        // The screen opens out of edit mode, with only the back icon visible.
        setEdit(false);
    }

    @Override
    public void onLoadFirstView(View mContentView) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            // While editing, back only leaves edit mode. A second press closes the activity.
            if (adapter.isEditModel()) {
                adapter.setEditModel(false);
                setEdit(false);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.tv_right) {
            adapter.setEditModel(false);
            setEdit(false);
        }
    }

    public void onClickAnimView(View iv_view, boolean isAdd) {

    }

    @Override
    public void onFavoriteAdd(AppEntity item, SuccessCallback callback) {
        // Only permissionId is sent. The adapter's callback learns of success and can then update
        // the row.
        mViewModel.appFavoriteAdd(item.permissionId, callback);
    }

    @Override
    public void onFavoriteRemove(AppEntity item, SuccessCallback callback) {
        mViewModel.appFavoriteRemove(item.permissionId, callback);
    }

    @Override
    public void onLongClick() {
        // The check keeps a long press made during editing from resetting the adapter or the
        // toolbar.
        if (!adapter.isEditModel()) {
            adapter.setEditModel(true);
            setEdit(true);
        }
    }

    @Override
    public void onItemClick(int position, AppEntity item) {
        AppUtils.handleHomeEntity(mContext, mViewModel, item);
    }

    /**
     * Edit mode hides the back icon and shows cancel and finish. Leaving edit mode does the
     * reverse.
     */
    private void setEdit(boolean isEdit) {
        if (isEdit) {
            iv_back.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_finish.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            tv_finish.setVisibility(View.GONE);
        }
    }

}
