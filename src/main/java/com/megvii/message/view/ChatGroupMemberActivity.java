/*
 * Shows the members of one group in a five-column grid, with a search mode that swaps the grid for
 * a filtered list. initData reads groupId, takes the title's name and count from the cached group
 * list, and then fetches the members. The fetched members fill both allData and the grid adapter.
 * Focusing the search box enters search mode; the cancel text, losing focus or pressing back
 * leaves it. Typing filters allData by nickname into the list adapter. The grid's add cell opens
 * ChatGroupAddActivity, and onActivityResultToRefreshData fetches the members again.
 */
package com.megvii.message.view;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.chat.presenter.BaseChatPresenter;
import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.view.adapter.GroupMemberAdapter;
import com.megvii.message.view.adapter.GroupMemberListAdapter;
import com.megvii.modcom.R;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/GroupChatMemberActivity")
public class ChatGroupMemberActivity extends BaseMVVMActivity<BaseChatPresenter> implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, OnViewItemClickListener {
    private GroupMemberAdapter adapter;
    /**
     * The last fetched member list; searches filter it, and it stays null until the first fetch
     * succeeds.
     */
    private List<GroupMemberEntity> allData;
    private EditText et_search;
    private String groupId;
    private Handler handler = new Handler();
    private GroupMemberListAdapter listAdapter;
    private RecyclerView rv_group_members;
    private RecyclerView rv_group_members_search;
    /**
     * True while the search list is shown; onBackPressed reads it to decide whether back only
     * leaves search.
     */
    private boolean searchModel;
    private TextView tv_cancel;

    /**
     * Entering search mode shows the search list and cancel text. Leaving it also clears focus and
     * hides the keyboard. Clearing focus can trigger onFocusChange(false) again, which repeats
     * this branch on a view that no longer has focus.
     */
    private void checkSearchMode(boolean z) {
        this.searchModel = z;
        if (z) {
            this.rv_group_members.setVisibility(View.GONE);
            this.rv_group_members_search.setVisibility(View.VISIBLE);
            this.tv_cancel.setVisibility(View.VISIBLE);
            return;
        }
        this.rv_group_members.setVisibility(View.VISIBLE);
        this.rv_group_members_search.setVisibility(View.GONE);
        this.tv_cancel.setVisibility(View.GONE);
        this.et_search.clearFocus();
        CommonUtils.hideKeyboard(this.mContext, this.et_search);
    }

    /**
     * Replaces allData and the grid contents; the search list keeps its old results until the
     * query text changes again.
     */
    private void getGroupMembers() {
        ((BaseChatPresenter) this.mViewModel).getGroupMembers(this.groupId, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                List<GroupMemberEntity> list = (List) obj;
                allData = list;
                adapter.setDataList(list);
            }
        });
    }

    /**
     * A null allData or an empty query yields an empty list. Otherwise nicknames are compared in
     * lower case, so "ann" matches "Anna", and a null nickname is treated as "" and matches
     * nothing non-empty.
     */
    private void searchMember(String str) {
        ArrayList<GroupMemberEntity> arrayList = new ArrayList<>();
        if (!(this.allData == null || TextUtils.isEmpty(str))) {
            for (GroupMemberEntity next : this.allData) {
                String nickname = next.getNickname() != null ? next.getNickname() : "";
                if (nickname.toLowerCase().contains(str.toLowerCase())) {
                    arrayList.add(next);
                }
            }
        }
        this.listAdapter.setDataList(arrayList);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit re-runs the search over the whole cached member list.
        searchMember(TextHelper.editTextValue(this.et_search));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_im_group_member;
    }

    @Override
    public void initData() {
        this.groupId = getString("groupId");
        // The group must already be in groupListCache, because its name and member count are read
        // without a null check.
        GroupEntity entity = IMApplication.getInstance2().getIMClientManager().groupListCache.findGroup(this.groupId);
        // A group named "Team" with 8 members gives the title "Team(8)".
        setTitle(entity.getG_name() + "(" + entity.getG_member_count() + ")");
        getGroupMembers();
    }

    @Override
    public void initView() {
        this.tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        this.et_search = (EditText) findViewById(R.id.et_search);
        this.et_search.addTextChangedListener(this);
        this.et_search.setOnFocusChangeListener(this);
        this.tv_cancel.setOnClickListener(this);
        this.rv_group_members = (RecyclerView) findViewById(R.id.rv_group_members);
        // Five columns, with spacing taken from the dp_5 dimension.
        this.rv_group_members.setLayoutManager(new GridLayoutManager(this.mContext, 5));
        CommonUtils.setItemSpacing(this.rv_group_members, R.dimen.dp_5);
        this.adapter = new GroupMemberAdapter(this.mContext);
        this.rv_group_members.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
        this.rv_group_members_search = (RecyclerView) findViewById(R.id.rv_group_members_search);
        this.rv_group_members_search.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.listAdapter = new GroupMemberListAdapter(this.mContext);
        this.rv_group_members_search.setAdapter(this.listAdapter);
        // Starts in grid mode with the cancel text hidden.
        checkSearchMode(false);
    }

    @Override
    public void onActivityResultToRefreshData() {
        // Reloads through the same request as initData, so allData and the grid are replaced
        // together.
        getGroupMembers();
    }

    @Override
    public void onBackPressed() {
        // In search mode back only returns to the grid; a second back closes the screen.
        if (this.searchModel) {
            checkSearchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            checkSearchMode(false);
        }
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Gaining focus enters search mode and losing it leaves, so the mode follows the search
        // box's focus.
        checkSearchMode(z);
    }

    @Override
    public void onItemClick(View view, int i) {
        // Only positions where isClickAdd is true react; taps on other grid cells do nothing.
        if (this.adapter.isClickAdd(i)) {
            ChatGroupAddActivity.go(this.mContext, this.groupId);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
