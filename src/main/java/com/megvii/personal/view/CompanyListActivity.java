/*
 * Shows the companies of one park, whose id arrives in the "parkId" extra, and lets the user pick
 * one. The view model loads the list once into originData. Each edit of the search box then
 * refilters that full list into the adapter. Tapping a row returns that company as the "company"
 * extra with RESULT_OK and closes the screen.
 */
package com.megvii.personal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.personal.presenter.CompanyAuthPresenter;
import app.ui.common.OnViewItemClickListener;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.personal.R;
import com.megvii.personal.model.bean.Company;
import com.megvii.personal.view.adapter.CompanyListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/CompanyListActivity")
public class CompanyListActivity extends BaseMVVMActivity<CompanyAuthPresenter> implements OnViewItemClickListener, TextWatcher, View.OnClickListener {

  /**
   * Uses request code 100. The caller receives the pick in its onActivityResult.
   */
  public static void go(Activity act, String parkId) {
    Intent intent = new Intent(act, CompanyListActivity.class);
    intent.putExtra("parkId", parkId);
    act.startActivityForResult(intent, 100);
  }

  private RecyclerView rv_company;
  private EditText et_search;
  private CompanyListAdapter adapter;
  private List<Company> originData;

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_list;
  }

  @Override
  public void initData() {
    String parkId = getString("parkId");
    mViewModel.companyList(parkId, new SuccessCallback<List<Company>>() {
      @Override
      public void onSuccess(List<Company> list) {
        // The unfiltered list is kept so every search starts from all companies, not from the
        // previous filter result.
        originData = list;
        adapter.setDataList(list);
      }
    });
  }

  @Override
  public void initView() {
    setTitle(getString(R.string.user_choose_company));

    et_search = findViewById(R.id.et_search);
    et_search.addTextChangedListener(this);
    et_search.setFocusable(true);
    et_search.setFocusableInTouchMode(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      et_search.setFocusable(View.FOCUSABLE);
    }
    et_search.setOnClickListener(this);
    rv_company = findViewById(R.id.rv_company);
    rv_company.setLayoutManager(new LinearLayoutManager(this));
    adapter = new CompanyListAdapter(this);
    rv_company.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Tapping the search box explicitly requests focus so the keyboard can open.
    et_search.requestFocus();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    search();
  }

  // Case-insensitive filter of the loaded companies by name
  private void search() {
    // Typing before the list has loaded changes nothing.
    if (originData == null) return;
    String search = TextHelper.editTextValue(et_search);
    if (TextUtils.isEmpty(search)) {
      adapter.setDataList(originData);
    } else {
      List<Company> list = new ArrayList<>();
      for (Company company : originData) {
        // Comparing upper-cased forms makes the match case-insensitive, so "ab" matches "Lab Co".
        if (company.name.toUpperCase().contains(search.toUpperCase())) {
          list.add(company);
        }
      }
      adapter.setDataList(list);
    }
  }

  @Override
  public void onItemClick(View v, int position) {
    // The position indexes the adapter's current, possibly filtered, list, so the tapped row's
    // company is returned.
    Company company = adapter.getItem(position);
    Intent data = new Intent();
    data.putExtra("company", company);
    setResult(RESULT_OK, data);
    finish();
  }
}
