/*
 * Hosts the long-term rental application list as five tabs, each a LongRentListFragment opened
 * with its own type code. The user type from the "userType" extra decides the role layout:
 * auditors get an approval title and a search bar, while other users get a "my applications" title
 * and an apply button. Typing in the search box pushes the trimmed text into LongRentViewModel
 * after a short pause. Results from child screens arrive either as a plain refresh signal or as an
 * updated application in JSON. Both are turned into view model values that match the LiveData the
 * list fragments observe.
 */
package com.megvii.home.view.parking.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import app.parking.home.ui.LongRentListBaseActivity;
import app.util.CommonUtils;
import home.parking.model.LongRentInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.LongRentViewModel;

import java.util.ArrayList;

@Route(path = "/home/LongRentListActivity")
public class LongRentListActivity extends LongRentListBaseActivity<LongRentViewModel> implements View.OnClickListener {
    private MyTabView myTabView;
    private EditText et_search;
    private Button btn_apply;
    private LinearLayout ll_search;


    @Override
    public void createObserver() {
        // Debounces the search. Each edit cancels the pending search and schedules a new one 200
        // ms later, so typing "abc" quickly runs a single search for "abc".
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                et_search.removeCallbacks(searchApiRunnable);
                et_search.postDelayed(searchApiRunnable, 200);
            }
        });
    }

    /**
     * Returns early if the view model is not there yet. Otherwise it publishes the trimmed query
     * and hides the keyboard.
     */
    public Runnable searchApiRunnable = new Runnable() {
        @Override
        public void run() {
            if (getViewModel() == null) {
                return;
            }
            String text = et_search.getText().toString().trim();
            ((LongRentViewModel) getViewModel()).setQueryContent(text);
            CommonUtils.hideKeyboard(mContext);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_long_rent_list;
    }


    @Override
    public void initData() {
        ((LongRentViewModel) getViewModel()).setUserType(getInt("userType"));
        checkRoleUi();
        // Titles and fragments are added in the same order, so tab i shows fragment i.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.long_rent_status_all));
        titles.add(getString(R.string.long_rent_status_0));
        titles.add(getString(R.string.long_rent_status_1));
        titles.add(getString(R.string.long_rent_status_2));
        titles.add(getString(R.string.long_rent_status_3));

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Code 10000 marks the "all" tab; codes 0 to 3 are the status tabs matching titles
        // long_rent_status_0 to _3.
        fragments.add(getFragment(10000));
        fragments.add(getFragment(0));
        fragments.add(getFragment(1));
        fragments.add(getFragment(2));
        fragments.add(getFragment(3));

        myTabView.setUpTabs(getSupportFragmentManager(), titles, titles.size(), fragments);
    }

    private void checkRoleUi() {
        if (((LongRentViewModel) getViewModel()).isAuditor()) {
            setTitle(getString(R.string.parking_long_rent_approval));
            btn_apply.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
        } else {
            setTitle(getString(R.string.parking_long_rent_my));
            btn_apply.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }
    }

    private Fragment getFragment(int type) {
        // Creates the fragment through the router and passes the type as the "long_rent_type"
        // argument, which the fragment reads in createObserver.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/home/LongRentListFragment").withInt("long_rent_type", type).navigation();
        return fragment;
    }

    @Override
    public void initView() {
        myTabView = findViewById(R.id.myTabView);
        et_search = findViewById(R.id.et_search);
        btn_apply = findViewById(R.id.btn_apply);
        ll_search = findViewById(R.id.ll_search);
    }

    @Override
    public void onActivityResultToRefreshData() {
        // Refresh without data: sets the refresh signal so the fragments reload.
        super.onActivityResultToRefreshData();
        ((LongRentViewModel) getViewModel()).setRefreshLiveData();
    }

    @Override
    public void onActivityResultToRefreshData(String json) {
        super.onActivityResultToRefreshData(json);
        // Wraps the parsed application in a successful response so the status-update observers can
        // move, remove or restyle its row.
        LongRentInfo info = (LongRentInfo) CommonUtils.parseObject(json, LongRentInfo.class);
        ((LongRentViewModel) getViewModel()).setStatusUpdateliveData(BaseResponse.success(info));
    }

    @Override
    public void onClick(View view) {
        // Every click opens the apply screen, whichever view was tapped, with request code 101.
        ARouter.getInstance()
                .build("/home/LongRentApplyActivity")
                .navigation(mContext, 101);
    }
}
