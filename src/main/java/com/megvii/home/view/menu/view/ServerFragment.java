/*
 * Fragment version of the app-group list: it loads the groups into an AppGroupAdapter, redraws it
 * on message-list changes, opens apps and edits favourites. The back row is hidden, so only the
 * finish button leaves edit mode, and onClick handles nothing else. initView must run before the
 * group callback or the message observer fires, because both use adapter.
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
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.AppData;
import com.megvii.common.data.message.MessageList;
import com.megvii.home.R;
import com.megvii.home.model.bean.home.AppEntity;
import com.megvii.home.view.adapter.AppGroupAdapter;

import java.util.List;

@Route(path = "/home/ServerFragment")
public class ServerFragment extends BaseMVVMFragment<AppFavoritePresenter> implements View.OnClickListener, OnItemSelectListener<AppEntity>,
        AppGroupAdapter.ItemViewCallback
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
        mViewModel.getAppGroups(new SuccessCallback<List<AppGroup>>() {
            @Override
            public void onSuccess(List<AppGroup> data) {
                // adapter must already exist here. It is created in initView.
                adapter.setDataList(data);
            }
        });

        listenerMessageList();
    }

    private void listenerMessageList() {
        // The observer follows the fragment's lifecycle. Each message-list change redraws every
        // row.
        AppData.getInstance().getMessageListLiveData().observe(this, new androidx.lifecycle.Observer<MessageList>() {
            @Override
            public void onChanged(MessageList messageList) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        // The back row is hidden and onClick ignores it, so it is never used to leave edit mode.
        findViewById(R.id.ll_back).setVisibility(View.GONE);
        setTitle(getString(R.string.home_more_title));

        rv_List = (RecyclerView) findViewById(R.id.rv_List);
        rv_List.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment serves as both the item listener and the ItemViewCallback, so clicks, long
        // presses and favourite changes all come back here.
        adapter = new AppGroupAdapter(getContext(), mViewModel, this);
        adapter.setAppOnItemClickListener(this);
        rv_List.setAdapter(adapter);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_finish = (TextView) findViewById(R.id.tv_right);
        tv_finish.setBackgroundResource(R.drawable.shape_blue_5);
        tv_finish.setTextColor(0xFFFFFFFF);

        findViewById(R.id.ll_back).setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        setEdit(false);
    }

    @Override
    public void onLoadFirstView(View mContentView) {

    }

    @Override
    public void onClick(View v) {
        // Finish is the only way out of edit mode here. It clears the adapter flag and restores
        // the toolbar together.
        if (v.getId() == R.id.tv_right) {
            adapter.setEditModel(false);
            setEdit(false);
        }
    }

    public void onClickAnimView(View iv_view, boolean isAdd) {

    }

    @Override
    public void onFavoriteAdd(AppEntity item, SuccessCallback callback) {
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
        // The host context is cast to BaseActivity. If the fragment sits in any other kind of
        // activity, the cast throws ClassCastException.
        AppUtils.handleHomeEntity((BaseActivity) getContext(), mViewModel, item);
    }

    /**
     * Edit mode hides the back icon and shows cancel and finish. Leaving edit mode restores the
     * back icon and hides the other two.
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
