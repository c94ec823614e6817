/*
 * Shows reservation history in three tabs, each a ReserveHistoryFragment built through ARouter
 * with book_status "10000", "0" or "1"; titles and fragments line up by index. A plain returning
 * result triggers the view model's refresh live data. A result carrying an extra is read as JSON
 * into a VisitBookInfo and posted to the view model as a success response, which the fragments
 * observe.
 */
package com.megvii.home.view.parking.view;

import androidx.fragment.app.Fragment;

import app.parking.home.ui.ReserveHistoryBaseActivity;
import app.util.CommonUtils;
import home.parking.model.VisitBookInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.ReserveHistoryViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/ReserveHistoryActivity")
public class ReserveHistoryActivity extends ReserveHistoryBaseActivity<ReserveHistoryViewModel> {

    private MyTabView myTabView;

    @Override
    public void initData() {
        setTitle(getString(R.string.parking_home_item7));
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.reserve_parking_status_all));
        tabs.add(getString(R.string.reserve_parking_status_0));
        tabs.add(getString(R.string.reserve_parking_status_1));
        // "10000" is the status used for the "all" tab
        List<Fragment> fragments = new ArrayList<>();
        // Order must match the tabs list: index 0 "all", 1 status "0", 2 status "1".
        fragments.add(getFragment("10000"));
        fragments.add(getFragment("0"));
        fragments.add(getFragment("1"));
        // Tab count comes from tabs.size(), 3 here.
        myTabView.setUpTabs(getSupportFragmentManager(),
            tabs, tabs.size(), fragments
        );
    }

    @Override
    public void initView() {
        myTabView = findViewById(R.id.myTabView);
    }

    @Override
    public void createObserver() {

    }

    /**
     * Creates the fragment through ARouter and passes the status as the book_status argument.
     */
    private Fragment getFragment(String status) {
        return (Fragment) ARouter.getInstance().build("/home/ReserveHistoryFragment")
                                .withString("book_status", status)
                                .navigation();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_reserve_history;
    }

    @Override
    public void onActivityResultToRefreshData() {
        super.onActivityResultToRefreshData();
        ((ReserveHistoryViewModel) getViewModel()).setRefreshLiveData();
    }

    /**
     * The extra is JSON for one VisitBookInfo; it is wrapped with BaseResponse.success before
     * being posted to the view model.
     */
    @Override
    public void onActivityResultToRefreshData(String extra) {
        super.onActivityResultToRefreshData(extra);
        VisitBookInfo visitBookInfo = (VisitBookInfo) CommonUtils.fromJson(extra, VisitBookInfo.class);
        ((ReserveHistoryViewModel) getViewModel()).setReserveHistoryInfo(BaseResponse.success(visitBookInfo));
    }
}
