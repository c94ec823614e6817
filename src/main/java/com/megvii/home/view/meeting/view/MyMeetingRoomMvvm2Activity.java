/*
 * Shows the user's own meeting bookings as a paged vertical list. initData asks the view model for
 * the page held in body. The observer registered in createObserver receives the paged response
 * from the view model's live data. It then moves body to the next page when more exist, and either
 * replaces or extends the adapter's rows. body is the paging state shared by the request side and
 * the response side.
 */
package com.megvii.home.view.meeting.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import c.l.c.b.k.meetingroom.InjectableActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.meeting.model.bean.MyMeeting;
import com.megvii.home.view.meeting.view.adapter.MyMeetingRoomAdapter;
import com.megvii.home.view.meeting.viewmodel.MeetingMvvmViewModel;

import app.data.paging.PageRequest;

import java.util.List;

@Route(path = "/home/MyMeetingRoomMVVMActivity")
public class MyMeetingRoomMvvm2Activity extends InjectableActivity<MeetingMvvmViewModel> implements OnViewItemClickListener {

    private RecyclerView rv_List;
    private MyMeetingRoomAdapter mAdapter;
    /**
     * Paging cursor shared by loadData and the observer. It starts at page 1 with 10 rows per
     * page, and pageNo only moves forward when a response reports a further page.
     */
    private PageRequest body = new PageRequest(1, 10);

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_meeting_room_mvvm2;
    }

    @Override
    public void initData() {
        loadData();
    }


    private void loadData() {
        MeetingMvvmViewModel viewModel = (MeetingMvvmViewModel) getViewModel();
        // Only fires the request. The result arrives later through the live data observed in
        // createObserver, not as a return value.
        viewModel.myMeetingList(body.pageNo, body.pageSize);
    }

    private void handlePageResponse(BaseResponse<PageData<List<MyMeeting>>> response) {
        if (response.isSuccess()) {
            PageData<List<MyMeeting>> pageData = response.getData();
            body.pageNo += pageData.hasNext() ? 1 : 0;
            if (pageData.current == 1) {
                mAdapter.setDataList(pageData.records);
            } else {
                mAdapter.addData(pageData.records);
            }
        }
    }

    @Override
    public void initView() {
        rv_List = findViewById(R.id.rv_list);
        rv_List.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.addSpacing(rv_List, R.dimen.dp_6);
        mAdapter = new MyMeetingRoomAdapter(mContext);
        rv_List.setAdapter(mAdapter);
        // Taps on a row and on its cancel area both come back to onItemClick with the adapter
        // position.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void createObserver() {
        ((MeetingMvvmViewModel) getViewModel())
                .getMyMeetingLiveData()
                .observe(this, response -> {
                    // Failed responses are dropped, leaving both the list and the page cursor
                    // unchanged.
                    if (response.isSuccess()) {
                        PageData<List<MyMeeting>> pageData = response.getData();
                        // Advances only when more pages exist. For example, page 1 with hasNext
                        // true sets pageNo to 2, while the last page leaves it as is, so another
                        // load asks for that same page again.
                        body.pageNo += pageData.hasNext() ? 1 : 0;
                        // Page 1 replaces the whole list so a reload starts fresh, and later pages
                        // are appended. mAdapter must already exist from initView when a response
                        // is delivered.
                        if (pageData.current == 1) {
                            mAdapter.setDataList(pageData.records);
                        } else {
                            mAdapter.addData(pageData.records);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View itemView, int pos) {

    }
}
