/*
 * Shows the paged list of showrooms. The base class keeps the request body built by initBody and
 * calls loadData, which passes that body to the view model. The observer hands each successful
 * page to showData, and a failure ends the refresh state. Tapping a row opens that showroom's
 * detail, and the "my bookings" title action opens the user's bookings; both are opened with
 * request code 100.
 */
package com.megvii.home.view.showroom.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;
import app.appoint.model.ResourceDetail;
import app.showroom.reserve.model.ReserveRecord;
import app.showroom.reserve.view.ShowRoomReserveHomeBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.showroom.view.adapter.ShowRoomReserveHomeAdapter;
import com.megvii.home.view.showroom.viewmodel.ShowRoomReserveViewModel;

@Route(path = "/home/ShowRoomHomeActivity")
public class ShowRoomReserveHomeActivity extends ShowRoomReserveHomeBaseActivity<ShowRoomReserveViewModel> implements OnViewItemClickListener, View.OnClickListener {

    private RecyclerView rv_list;

    private ShowRoomReserveHomeAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_room_reserve_home;
    }

    @Override
    public void initView() {
        setTitle("展厅预约");
        setRightText("我的预约");
        rv_list = findViewById(R.id.rv_list);

        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShowRoomReserveHomeAdapter(mContext);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        setOnClick(R.id.tv_right, this);
    }

    @Override
    public PageRequest initBody() {
        // The first request body, built with 1 and 10; the base class stores it as body, which
        // loadData reads.
        return new ReserveRecord(1, 10);
    }

    @Override
    public void loadData() {
        ((ShowRoomReserveViewModel) getViewModel()).loadShowRoomList((ReserveRecord) body);
    }

    @Override
    public void createObserver() {
        ((ShowRoomReserveViewModel) getViewModel()).getShowRoomListLiveData().observe(this, o -> {
            BaseResponse response = (BaseResponse) o;
            if (response.isSuccess()) {
                PageData pageData = (PageData) response.getData();
                showData(pageData, rv_list, mAdapter);
            } else {
                // Ends the pull-to-refresh state so the indicator does not keep spinning after a
                // failed load.
                refreshFinished();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tv_right is registered for this listener, so every click here means "my bookings".
        ARouter.getInstance()
                .build("/home/ShowRoomReserveMyActivity")
                .navigation(mContext, 100);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the detail screen with the row's id passed as ext_id, which the detail screen
        // reads in initData.
        ResourceDetail item = mAdapter.getItem(position);
        ARouter.getInstance()
                .build("/home/ShowRoomDetailActivity")
                .withString("ext_id", item.id)
                .navigation(mContext, 100);
    }
}
