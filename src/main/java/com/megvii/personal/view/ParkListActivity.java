/*
 * Lets the user pick a park from a list loaded through the presenter and hands the choice back to
 * the starting activity as a result. initView builds the list and its adapter, initData fills the
 * adapter when parkList answers, and a tap ends the screen with RESULT_OK.
 */
package com.megvii.personal.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.personal.presenter.CompanyAuthPresenter;
import app.ui.common.OnViewItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.personal.R;
import com.megvii.personal.model.bean.Park;
import com.megvii.personal.view.adapter.ParkListAdapter;

import java.util.List;

@Route(path = "/user/ParkListActivity")
public class ParkListActivity extends BaseMVVMActivity<CompanyAuthPresenter> implements OnViewItemClickListener {

    private ParkListAdapter adapter;
    private RecyclerView rv_company;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    public void initData() {
        mViewModel.parkList(new SuccessCallback() {
            @Override
            public void onSuccess(Object object) {
                // The presenter's result is cast without a check, so anything other than a list of
                // Park fails here or later inside the adapter.
                List<Park> parkList = (List<Park>) object;
                adapter.setDataList(parkList);
            }
        });
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_choose_park));

        rv_company = findViewById(R.id.rv_company);
        rv_company.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ParkListAdapter(this);
        rv_company.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // The layout includes a search row that this screen does not use, so it is hidden.
        findViewById(R.id.ll_search).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        Park park = adapter.getItem(position);
        Intent intent = new Intent();
        // The caller reads the chosen Park under the key "park". putExtra accepts it here only
        // because Park is Parcelable or Serializable.
        intent.putExtra("park", park);
        setResult(RESULT_OK, intent);
        finish();
    }
}
