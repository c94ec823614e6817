/*
 * Lets the user filter their group list by name and open a group chat from the matches. initData
 * asks the presenter for the full group list and keeps it in allGroups. Every edit of the search
 * box then runs searchContacts, which rebuilds the adapter's items from that cached list with a
 * case-insensitive substring match on the group name. Tapping a match hands the group's id and
 * name to NavigationUtils, reports RESULT_OK and closes this screen.
 */
package com.megvii.message.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import app.callback.SuccessCallback;
import app.chat.presenter.GroupListPresenter;
import app.im.core.ui.groups.GroupListAdapter;
import app.util2.NavigationUtils;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/SearchGroupActivity")
public class SearchGroupActivity extends BaseMVVMActivity<GroupListPresenter> implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {


    private EditText et_search;
    private ListView rv_contacts;

    private GroupListAdapter adapter;

    /**
     * Full unfiltered list from the presenter. It stays null until the load callback runs, and the
     * search only reads it.
     */
    private List<GroupEntity> allGroups;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_search_session_new;
    }

    @Override
    public void initData() {
        mViewModel.loadGroupList(new SuccessCallback<List<GroupEntity>>() {
            @Override
            public void onSuccess(List<GroupEntity> data) {
                allGroups = data;
            }
        });

    }

    @Override
    public void initView() {
        et_search = findViewById(R.id.et_search);
        et_search.setHint("搜索");

        et_search.addTextChangedListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);

        rv_contacts = findViewById(R.id.main_alarms_list_listView);
        // The adapter starts with no data; searchContacts replaces its items on every edit.
        adapter = new GroupListAdapter(this, null, null, false);
        rv_contacts.setAdapter(adapter);

        rv_contacts.setOnItemClickListener(this);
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
     * Filtering runs here, once the Editable already holds the new text; the other two TextWatcher
     * callbacks stay empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchContacts();
    }


    private void searchContacts() {
        String value = TextHelper.editTextValue(et_search);
        ArrayList<GroupEntity> result = new ArrayList<>();
        // An empty query or a list that has not loaded yet leaves result empty, so clearing the
        // box clears the list rather than showing every group. For example, query "de" matches
        // "Dev Team" because both sides are upper-cased before contains().
        if (allGroups != null && !TextUtils.isEmpty(value)) {
            for (GroupEntity item : allGroups) {
                if (item.getG_name().toUpperCase().contains(value.toUpperCase())) {
                    result.add(item);
                }
            }
        }
        // The items field is swapped directly, so notifyDataSetChanged must follow or the ListView
        // keeps drawing the old rows.
        adapter.items = result;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the filtered result, since that is what adapter.items now holds.
        GroupEntity item = adapter.getItem(position);
        NavigationUtils.goGroupChat(mContext, item.getG_id(), item.getG_name());
        // Tells the launching screen that a chat was opened before this search screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
