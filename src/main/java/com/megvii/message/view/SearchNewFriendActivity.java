/*
 * Filters the new-friend list by nickname as the user types. initData asks the ContactsPresenter
 * for the list and caches it in allFriends. Each text change runs searchContacts, which
 * upper-cases both the query and each nickname, keeps the items whose nickname contains the query
 * and hands the result to NewFriendsAdapter.setDataList. Row clicks are routed back to this
 * activity.
 */
package com.megvii.message.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.chat.presenter.ContactsPresenter;
import app.alarm.AlarmMessage;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.megvii.message.view.adapter.NewFriendsAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/SearchNewFriendActivity")

public class SearchNewFriendActivity extends BaseMVVMActivity<ContactsPresenter> implements View.OnClickListener, TextWatcher, OnViewItemClickListener {


    private EditText et_search;
    private RecyclerView rv_list;

    private NewFriendsAdapter adapter;

    /**
     * Cached source list. It is null until the loaNewFriendList callback runs, so searches before
     * then return no rows.
     */
    private List<AlarmMessage> allFriends;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_search_session;
    }

    @Override
    public void initData() {
        mViewModel.loaNewFriendList(new SuccessCallback<List<AlarmMessage>>() {
            @Override
            public void onSuccess(List<AlarmMessage> data) {
                allFriends = data;
            }
        });

    }

    @Override
    public void initView() {
        et_search = findViewById(R.id.et_search);
        et_search.setHint("搜索");

        et_search.addTextChangedListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);

        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same presenter instance that this screen uses.
        adapter = new NewFriendsAdapter(mContext, mViewModel);
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Search runs after the edit has been applied; the before and on callbacks stay empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchContacts();
    }

    private void searchContacts() {
        String value = TextHelper.editTextValue(et_search);
        List<AlarmMessage> result = new ArrayList<>();
        // A blank query yields an empty result, so the list shows nothing rather than every
        // friend. For example, query "an" keeps "Anna" and "Dan" because the comparison is done on
        // upper-cased strings.
        if (allFriends != null && !TextUtils.isEmpty(value)) {
            for (AlarmMessage item : allFriends) {
                if (item.getNickname().toUpperCase().contains(value.toUpperCase())) {
                    result.add(item);
                }
            }
        }
        // setDataList replaces the adapter's data with the filtered list on every keystroke; no
        // separate notify call is made here.
        adapter.setDataList(result);
    }

    /**
     * Row taps reach this listener but trigger no action.
     */
    @Override
    public void onItemClick(View v, int position) {
    }
}
