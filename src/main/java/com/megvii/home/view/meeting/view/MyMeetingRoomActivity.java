/*
 * Lists the user's meeting bookings page by page and lets each row be opened or cancelled. Pages
 * of ten are requested through the view model. Refresh, and any successful return from the reserve
 * screen, restart at page 1. Cancelling goes through a confirm dialog and
 * MeetingCancelConfirmListener, whose result listener calls updateCancelState to mark the row
 * cancelled in place.
 */
package com.megvii.home.view.meeting.view;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.dialog2.MessageDialog;
import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;
import app.util.CommonUtils;
import app.meeting.presenter.MyMeetingPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.meeting.model.bean.MyMeeting;
import com.megvii.home.view.meeting.view.adapter.MyMeetingRoomAdapter;

import java.util.List;

@Route(path = "/home/MyMeetingRoomActivity")
public class MyMeetingRoomActivity extends BaseMVVMActivity<MyMeetingPresenter> implements View.OnClickListener, OnViewItemClickListener {

    private RecyclerView rv_List;
    private MyMeetingRoomAdapter mAdapter;
    /**
     * Paging cursor shared by refresh, load-more and result handling; pageNo is the next page to
     * request.
     */
    private PageRequest body = new PageRequest(1, 10);

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_meeting_room;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.meeting_my_meeting));

        rv_List = findViewById(R.id.rv_list);
        rv_List.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.setLinearSpacing(rv_List, R.dimen.dp_6);
        mAdapter = new MyMeetingRoomAdapter(this.mContext);
        rv_List.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onClick(View v) {

    }

    private void loadData() {
        mViewModel.myMeetingList(body.pageNo, body.pageSize, new SuccessCallback<PageData<List<MyMeeting>>>() {
            @Override
            public void onSuccess(PageData<List<MyMeeting>> meetingList) {
                refreshFinished();
                if (meetingList != null) {
                    checkShowEmptyView(meetingList, rv_List);
                    setLoadMore(meetingList.hasNext());
                    // The page number advances only when more pages remain; otherwise it stays on
                    // the current page.
                    body.pageNo += meetingList.hasNext() ? 1 : 0;
                    // Page 1 replaces the list, so a refresh does not duplicate rows; later pages
                    // are appended.
                    if (meetingList.current == 1) {
                        mAdapter.setDataList(meetingList.records);
                    } else {
                        mAdapter.addData(meetingList.records);
                    }
                }
            }
        });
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, empties the list and reloads from page 1.
        if (resultCode == RESULT_OK) {
            mAdapter.clean();
            body.pageNo = 1;
            loadData();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // A row's cancel area has its own view id; any other click on the row opens its details.
        if (v.getId() == R.id.fl_meeting_cancel) {
            cancelClick(position);
        } else {
            meetingDetail(mAdapter.getItem(position));
        }
    }

    private void meetingDetail(MyMeeting meeting) {
        ARouter.getInstance().build("/home/MeetingReserveDetailActivity")
                .withSerializable("ext_detail", meeting)
                .navigation();
    }


    /**
     * 取消预约
     */
    private void cancelClick(int position) {
        MyMeeting meeting = mAdapter.getItem(position);

        int status = meeting.getStatus();
        // Status -1, which updateCancelState sets after a cancel, and status 2 open the reserve
        // screen for a result with request code 101 instead of showing the cancel dialog.
        if (status != -1 && status != 2) {
            MessageDialog.show(this,
                    "此操作将取消该会议室预定，是否确定？",
                    "确定", new MeetingCancelConfirmListener(this, meeting, position));
        } else {
            ARouter.getInstance().build("/home/MeetingReserveActivity")
                    .withSerializable("ext_detail", meeting).navigation(mContext, 101);
        }
    }

    /**
     * Package-visible for MeetingCancelResultListener. Only this row is redrawn, and its new
     * status of -1 makes a later cancel tap open the reserve screen.
     */
    final void updateCancelState(int position) {
        MyMeeting meeting = mAdapter.getItem(position);
        meeting.setStatus(-1);
        mAdapter.notifyItemChanged(position);
    }

}
