/*
 * One tab of reservation history, filtered by the book_status argument. initBody builds the first
 * request (page 1, size 10) and loadData sends it to the view model. createObserver picks one of
 * three list live data by status and also observes the refresh and cancel-state live data through
 * observer classes that get this fragment. updateStatusLiveData then either reloads or edits the
 * shown list in place.
 */
package com.megvii.home.view.parking.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.paging.PageRequest;
import app.parking.home.ui.ReserveHistoryObserver;
import app.parking.home.ui.ReserveHistoryRefreshObserver;
import app.task.model.FragmentStatusResponse;
import app.util.CommonUtils;
import home.parking.model.VisitBookInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseListFragment;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.parking.view.adapter.ReserveHistoryAdapter;
import com.megvii.home.view.parking.viewmodel.ReserveHistoryViewModel;

import java.util.List;

@Route(path = "/home/ReserveHistoryFragment")
public class ReserveHistoryFragment extends BaseListFragment<ReserveHistoryViewModel> implements View.OnClickListener {

    private RecyclerView rv_list;
    private ReserveHistoryAdapter adapter;

    /**
     * Set in createObserver and read by updateStatusLiveData, so that method relies on
     * createObserver having run.
     */
    private String bookStatus;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public PageRequest initBody() {
        // Page 1 with 10 rows; the same status string fills both fields of the filter data.
        return new FragmentStatusResponse(1, 10, new FragmentStatusResponse.FragmentStatusData(
            getArgString("book_status"),
            getArgString("book_status")
        ));
    }

    @Override
    public void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.setRecyclerPadding(rv_list, R.dimen.dp_15, R.dimen.dp_12, R.dimen.dp_15,
            R.dimen.dp_0
        );
        adapter = new ReserveHistoryAdapter(mContext, (ReserveHistoryViewModel) getViewModel());
        rv_list.setAdapter(adapter);
    }

    @Override
    public void createObserver() {
        bookStatus = getArgString("book_status");
        // "10000" uses ReserveHistoryData0, "0" Data1 and "1" Data2; any other value gets no list
        // observer.
        switch (bookStatus) {
            case "10000":
                ((ReserveHistoryViewModel) getViewModel()).getReserveHistoryData0().observe(requireActivity(),
                    listBaseResponse -> handleResp(listBaseResponse));
                break;
            case "0":
                ((ReserveHistoryViewModel) getViewModel()).getReserveHistoryData1().observe(requireActivity(),
                    listBaseResponse -> handleResp(listBaseResponse));
                break;
            case "1":
                ((ReserveHistoryViewModel) getViewModel()).getReserveHistoryData2().observe(requireActivity(),
                    listBaseResponse -> handleResp(listBaseResponse));
                break;
            default:
                break;
        }
        ((ReserveHistoryViewModel) getViewModel()).getRefreshLiveData().observe(requireActivity(), new ReserveHistoryRefreshObserver(this));
        ((ReserveHistoryViewModel) getViewModel()).getCancelStateLiveData().observe(requireActivity(), new ReserveHistoryObserver(this));
    }

    /**
     * refreshFinished runs on every response; a failed one leaves the list as it was.
     */
    private void handleResp(BaseResponse<PageData<List<VisitBookInfo>>> listBaseResponse) {
        refreshFinished();
        if (listBaseResponse.isSuccess()) {
            showData(listBaseResponse.getData(), rv_list, adapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reserve_history_list;
    }

    /**
     * The cast holds because initBody builds body as a FragmentStatusResponse.
     */
    @Override
    public void loadData() {
        ((ReserveHistoryViewModel) getViewModel()).reserveHistory((FragmentStatusResponse) body);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * With null data the whole page reloads. Otherwise the edit depends on the tab: the all tab
     * sets the item's status to "1" and redraws, tab "0" removes it and tab "1" adds it, so an
     * item leaves list "0" and joins list "1".
     */
    public void updateStatusLiveData(VisitBookInfo data) {
        if (data == null) {
            onRefresh();
        } else {
            switch (bookStatus) {
                case "10000":
                    data.setBookStatus("1");
                    adapter.notifyDataSetChanged();
                    break;
                case "0":
                    adapter.removeData(data);
                    break;
                case "1":
                    adapter.addData(data);
                    break;
                default:
                    break;
            }
        }
    }
}
