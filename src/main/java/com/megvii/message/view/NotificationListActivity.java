/*
 * Shows a paged notice list with pull-to-refresh and load-more. body holds the page number to
 * fetch next: refresh resets it to 1, and load-more reuses it. Each response stops the refresh
 * indicator and marks type-7 messages read. A page whose current number is 1 then replaces the
 * list, and any later page is appended. Tapping a notice with jump type "1" opens the common web
 * page route with its title and URL.
 */
package com.megvii.message.view;

import java.util.List;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;
import app.notice.model.NoticeInfo;
import app.chat.presenter.NotificationListPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.PageData;
import com.megvii.message.R;
import com.megvii.message.view.adapter.NotificationAdapter;

import java.util.ArrayList;

@Route(path = "/message/NotificationListActivity")
public class NotificationListActivity extends BaseMVVMActivity<NotificationListPresenter>
        implements OnViewItemClickListener {

    private RecyclerView rv_list;
    private NotificationAdapter adapter;
    /**
     * Starts at page 1 with 10 items per page; pageNo is mutated after each response and by
     * onRefresh.
     */
    private PageRequest body = new PageRequest(1,10);


    /**
     * pageNo advances only when hasNext is true. For example, page 1 with more pages makes pageNo
     * 2, so the next onLoadMore fetches page 2; on the last page pageNo stays put and
     * setLoadMore(false) turns load-more off.
     */
    private void loadData(){
        mViewModel.loadNotificationList("", body.pageNo, body.pageSize, new SuccessCallback() {
            @Override
            public void onSuccess(Object resp) {
                PageData<List<NoticeInfo>> data = (PageData<List<NoticeInfo>>) resp;
                // Both calls come before the null check, so the spinner stops and the read mark is
                // sent even when no data comes back.
                refreshFinished();
                readNofifyMsg();

                if (data == null){
                    data = new PageData<>();
                    data.current = body.pageNo;
                    data.size = 0;
                    data.pages = 0;
                    data.records = new ArrayList<>();
                } else {

                    checkShowEmptyView(data,rv_list);
                    setLoadMore(data.hasNext());
                    body.pageNo = body.pageNo + (data.hasNext() ? 1 : 0);

                    // Checking the returned page rather than pageNo lets a refresh discard old
                    // rows, while later pages extend them.
                    if (data.current == 1) {
                        adapter.setDataList(data.records);
                    } else {
                        adapter.addData(data.records);
                    }
                }
            }

        });
    }

    /**
     * Marks messages of type 7 as read; the response is ignored.
     */
    private void readNofifyMsg(){
        mViewModel.readMessageByMessageId(7, new SuccessCallback() {
            @Override
            public void onSuccess(Object resp) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_notification_list;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.msg_notification));

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NotificationAdapter(this);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(View view, int position) {
        NoticeInfo msg = adapter.getItem(position);
        // Any jump type other than "1" makes the tap do nothing.
        if (msg.getJumpType().equals("1")) {
            ARouter.getInstance().build("/home/CommonWebActivity")
                    .withString("title", msg.title)
                    .withString("url", msg.jumpUrl)
                    .navigation();
        }
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the response replaces the list instead of appending to it.
        body.pageNo = 1;
        loadData();
    }
}
