/*
 * Shows the signed-in user's showroom appointment orders as a paged list and handles cancelling
 * one. initView builds the RecyclerView and an adapter that shares this activity's view model.
 * loadData asks that view model for a page described by the body from initBody. createObserver
 * watches two streams. List responses end the refresh indicator and feed the page into the
 * adapter. A successful cancel response marks the pending order as cancelled in the adapter and
 * opens the cancel result screen with that order's id.
 */
package com.megvii.home.view.showroom.view;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.showroom.reserve.view.ShowRoomReserveMyBaseActivity;
import app.data.paging.PageRequest;
import app.appoint.model.AppointOrder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.showroom.view.adapter.ShowRoomReserveMyAdapter;
import com.megvii.home.view.showroom.viewmodel.ShowRoomReserveViewModel;

import java.util.List;

/**
 * 我的预约
 */
@Route(path = "/home/ShowRoomReserveMyActivity")
public class ShowRoomReserveMyActivity extends ShowRoomReserveMyBaseActivity<ShowRoomReserveViewModel> {

    private RecyclerView rv_list;
    private ShowRoomReserveMyAdapter mAdapter;

    @Override
    public void createObserver() {
        ((ShowRoomReserveViewModel) mViewModel).getMyRoomReserveOrderListLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                BaseResponse<PageData<List<AppointOrder>>> response = (BaseResponse<PageData<List<AppointOrder>>>) o;
                // Called before the success check so the refresh indicator stops even when the
                // request fails.
                refreshFinished();
                if (response.isSuccess()) {
                    setPageData(mAdapter, response.getData());
                }
            }
        });

        ((ShowRoomReserveViewModel) mViewModel).getMyRoomReserveOrderCancelLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                BaseResponse response = (BaseResponse) o;
                if (!response.isSuccess()) return;
                // The id must be read before synCanceledId runs, because that call clears the
                // adapter's pending id once it finds the matching row.
                String id = mAdapter.getTempCancelId();
                mAdapter.synCanceledId();
                // This runs only for a successful cancel response.
                ARouter.getInstance().build("/home/ShowRoomCancelResultActivity").withString("ext_id", id).navigation(mContext);
            }
        });

    }

    @Override
    public void loadData() {
        ((ShowRoomReserveViewModel) getViewModel()).loadShowRoomReserveOrderList(body);
    }

    @Override
    public PageRequest initBody() {
        return new PageRequest(1, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_room_reserve_home;
    }

    @Override
    public void initView() {
        setTitle("我的预约");

        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same view model so that its cancel button calls cancelReserve, and
        // the reply reaches the cancel observer registered above.
        mAdapter = new ShowRoomReserveMyAdapter(mContext, (ShowRoomReserveViewModel) mViewModel);
        rv_list.setAdapter(mAdapter);
    }

    /**
     * Row clicks are not handled here, because each row's button sets its own listener in the
     * adapter.
     */
    @Override
    public void onItemClick(View v, int position) {

    }
}
