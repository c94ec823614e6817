/*
 * One tab of the long-term rental list, chosen by the "long_rent_type" argument (10000 for all, 0
 * to 3 for a status). The type selects which of five paged LiveData streams the tab observes.
 * loadData sends the body from initBody, which carries the user type, the current search text and
 * the status filter. The tab reloads on search or refresh through the observer classes. A status
 * update patches the list in place instead, through updateStatusLiveData.
 */
package com.megvii.home.view.parking.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.paging.PageRequest;
import app.task.model.QueryResponse;
import app.util.CommonUtils;
import home.parking.model.LongRentInfo;
import app.parking.home.ui.LongRentListRefreshObserver;
import app.parking.home.ui.LongRentListSearchObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseListFragment;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.parking.view.adapter.LongRentListAdapter;
import com.megvii.home.view.parking.viewmodel.LongRentViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/LongRentListFragment")
public class LongRentListFragment extends BaseListFragment<LongRentViewModel> implements View.OnClickListener {

    private RecyclerView rv_list;
    private LongRentListAdapter adapter;
    private int rentType;


    @Override
    public void createObserver() {
        // Stored in a field because initBody and the status-update observer read it too. A type
        // outside the five cases observes no list stream.
        rentType = getArgInt("long_rent_type");
        switch (rentType) {
            case 10000:
                ((LongRentViewModel) getViewModel()).getLongRentLiveData0().observe(requireActivity(), response -> handleResp(response));
                break;
            case 0:
                ((LongRentViewModel) getViewModel()).getLongRentLiveData1().observe(requireActivity(), response -> handleResp(response));
                break;
            case 1:
                ((LongRentViewModel) getViewModel()).getLongRentLiveData2().observe(requireActivity(), response -> handleResp(response));
                break;
            case 2:
                ((LongRentViewModel) getViewModel()).getLongRentLiveData3().observe(requireActivity(), response -> handleResp(response));
                break;
            case 3:
                ((LongRentViewModel) getViewModel()).getLongRentLiveData4().observe(requireActivity(), response -> handleResp(response));
                break;
        }
        ((LongRentViewModel) getViewModel()).getQueryContentLiveData().observe(requireActivity(), new LongRentListSearchObserver(this));
        ((LongRentViewModel) getViewModel()).getRefreshLiveData().observe(requireActivity(), new LongRentListRefreshObserver(this));
        ((LongRentViewModel) getViewModel()).getStatusUpdateliveData().observe(requireActivity(), response -> {
            if (response.isSuccess()) {
                updateStatusLiveData(rentType, response.getData());
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_parking_long_rent_list;
    }

    @Override
    public PageRequest initBody() {
        // The query text is whatever the search LiveData holds at the moment the body is built.
        return new QueryResponse(1, 10,
                new QueryResponse.QueryData(((LongRentViewModel) getViewModel()).getUserType(), ((LongRentViewModel) getViewModel()).getQueryContentLiveData().getValue(), getRentType()
                ));
    }

    // The "all" tab (10000) sends no status filter
    private String getRentType() {
        // Tab types 0 to 3 pass this check and are sent as a string, so tab 2 sends "2".
        if (rentType > -1 && rentType < 5) {
            return String.valueOf(rentType);
        }
        return "";
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.addPaddingDecoration(rv_list, R.dimen.dp_15, R.dimen.dp_12, R.dimen.dp_15, R.dimen.dp_0);
        adapter = new LongRentListAdapter(mContext, ((LongRentViewModel) getViewModel()));
        rv_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void loadData() {
        ((LongRentViewModel) getViewModel()).parkingSpaceApply((QueryResponse) body);
    }

    private void handleResp(BaseResponse<PageData<List<LongRentInfo>>> response) {
        // Called before the success check so the refresh indicator stops even when the request
        // fails.
        refreshFinished();
        if (response.isSuccess()) {
            // showData receives the RecyclerView and the adapter and handles the returned page.
            showData(response.getData(), rv_list, adapter);
        }
    }

    /**
     * A null application triggers a full reload instead of a local patch.
     */
    public void updateStatusLiveData(int type, LongRentInfo newInfo) {
        if (newInfo == null) {
            onRefresh();
            return;
        }

        int itemIndex = getItemIndex(newInfo.getId());
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
                // On a status tab, an item whose new status differs is removed. An item whose
                // status matches is added at the top if it is missing. For example, if status
                // changes from 0 to 2, tab 0 drops the row and tab 2 inserts it at index 0. A
                // matching item already in the list is left alone.
                if (type != newInfo.getStatus()) {
                    if (itemIndex >= 0) {
                        adapter.removeData(itemIndex);
                    }
                } else {
                    // 移动到顶部
                    if (itemIndex == -1) {
                        // An empty adapter gets a new one-item list; otherwise the item goes in at
                        // index 0 of the current list.
                        if (adapter.getItemCount() == 0) {
                            ArrayList<LongRentInfo> infos = new ArrayList<>();
                            infos.add(newInfo);
                            adapter.setDataList(infos);
                        } else {
                            adapter.getDataList().add(0, newInfo);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 10000:
                // The "all" tab keeps the row in place and only updates its status.
                if (itemIndex >= 0) {
                    adapter.getItem(itemIndex).setStatus(newInfo.getStatus());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Linear search by id; returns the first match, or -1 when the id is absent.
     */
    private int getItemIndex(int id) {
        List<LongRentInfo> datas = adapter.getDataList();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
