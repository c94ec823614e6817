/*
 * Lists groups and, when one is tapped, opens its chat, returns RESULT_OK and closes. The adapter
 * is built here with no data passed in, and it is told to redraw on every resume so it shows
 * changes made while the screen was hidden. The search field opens the group search screen.
 */
package com.megvii.message.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.im.core.ui.groups.GroupListAdapter;
import app.util2.NavigationUtils;
import app.chat.presenter.GroupListPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

@Route(path = "/message/GroupListActivity")
public class GroupListActivity extends BaseMVVMActivity<GroupListPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView rv_contacts;
    private GroupListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_group_list_new;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.msg_group_chat));
        rv_contacts = findViewById(R.id.groupchat_groups_list_listView);
        adapter = new GroupListAdapter(this, null, null, true);
        rv_contacts.setAdapter(adapter);
        rv_contacts.setOnItemClickListener(this);
        findViewById(R.id.et_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only et_search has this listener, so any click here opens the group search.
        startActivity(new Intent(mContext, SearchGroupActivity.class));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupEntity groupEntity = adapter.getItem(position);
        NavigationUtils.goGroupChat(mContext,groupEntity.getG_id(),groupEntity.getG_name());
        // RESULT_OK tells a caller that started this screen for a result that a group was chosen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
