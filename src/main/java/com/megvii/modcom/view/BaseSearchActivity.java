/*
 * A reusable search screen. initView wires up a search box, a cancel button and a vertical list.
 * Subclasses supply the adapter, run the search and handle item taps. Each edit to the box and
 * each IME search action pass the trimmed text to searchData, so a search runs on every keystroke
 * and again when the user submits.
 */
package com.megvii.modcom.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.base.BasePresenter;
import app.ui.common.OnViewItemClickListener;

import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.modcom.R;

public abstract class BaseSearchActivity<VM extends BasePresenter> extends BaseMVVMActivity<VM> implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, OnViewItemClickListener{
    private EditText et_search;

    public RecyclerView rv_list;

    private BaseAdapter1 adapter;

    /**
     * Subclasses override this to change the placeholder text; initView reads it only once, when
     * the view is built.
     */
    public String getSearchHint(){
        return "搜索";
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * This fires after every change, including clearing the box, so searchData can receive an
     * empty keyword.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = et_search.getText().toString().trim();
        searchData(keyword);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_cancel){
            finish();
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            String keyword = et_search.getText().toString().trim();
            searchData(keyword);
        }
        // Returning false lets the editor go on with its default handling of the action after the
        // search has run.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search;
    }

    /**
     * The order matters: the layout must already be inflated, and rv_list must exist before the
     * adapter is attached.
     */
    @Override
    public void initView() {
        et_search = findViewById(R.id.et_search);
        et_search.setHint(getSearchHint());
        et_search.addTextChangedListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        et_search.setOnEditorActionListener(this);

        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));

        // getAdapter is called once, and the item listener is attached to the instance it returns,
        // so it must not return null.
        adapter = getAdapter();
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public abstract void onItemClick(View view, int pos);

    /**
     * The keyword is already trimmed and may be empty; it may arrive twice for the same text, once
     * from typing and once from submit.
     */
    public abstract void searchData(String keyword);

    public abstract BaseAdapter1 getAdapter();
}
