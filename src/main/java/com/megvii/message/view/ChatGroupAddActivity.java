/*
 * Lets the user pick friends either to start a new conversation or to add them to an existing
 * group, depending on whether a "groupId" extra was passed. initData subscribes to accepted-friend
 * events and loads the friend list; that load's callback then fetches group members and hands
 * their ids to the list adapter. Tapping a contact row adds it to or removes it from the
 * horizontal selection strip, and tapping a strip item removes it and unchecks the row. Every such
 * change resizes the strip and relabels the finish button. Finishing opens a single chat, creates
 * a group with retries, or invites the picks into the existing group.
 */
package com.megvii.message.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.chat.presenter.ContactsPresenter;
import app.contact.ui.GroupAddRefreshTask;
import app.im.contact.FriendItem;
import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.util.log.Logger2;
import app.util2.NavigationUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.megvii.message.view.adapter.ContactsCheckAdapter;
import com.megvii.message.view.adapter.ContactsCheckTopAdapter;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/ChatGroupAddActivity")
public class ChatGroupAddActivity extends BaseMVVMActivity<ContactsPresenter> implements View.OnClickListener, TextWatcher {
    /**
     * Runs on the "message_newfriend_accepted" event, which initData registers. The task is posted
     * to the UI thread.
     */
    private Consumer<String> acceptedConsumer = new Consumer<String>() {
        @Override
        public void accept(String str) throws Exception {
            runOnUiThread(new GroupAddRefreshTask(ChatGroupAddActivity.this, str));
        }
    };
    /**
     * The full, unfiltered friend list from the server; search results are built from it, and it
     * is null until the first load succeeds.
     */
    private List<FriendItem> allFriends;
    private ContactsCheckAdapter adapter;
    private Button btn_add_friend;
    private Button btn_finish;
    private EditText et_search;
    /**
     * Null or empty means create mode; otherwise picks are invited into this group.
     */
    private String groupId;
    private View ll_add_friend;
    private View ll_finish;
    private LinearLayout ll_select;
    private RecyclerView rv_contacts;
    private RecyclerView rv_select;
    private ContactsCheckTopAdapter topAdapter;

    /**
     * Null and empty lists are handled alike: the add-friend prompt is shown, and the contact list
     * and finish bar are hidden.
     */
    private void checkEmptyView() {
        List<FriendItem> list = this.allFriends;
        if (list == null || list.size() == 0) {
            this.ll_add_friend.setVisibility(View.VISIBLE);
            this.rv_contacts.setVisibility(View.GONE);
            this.ll_finish.setVisibility(View.GONE);
            return;
        }
        this.ll_add_friend.setVisibility(View.GONE);
        this.rv_contacts.setVisibility(View.VISIBLE);
        this.ll_finish.setVisibility(View.VISIBLE);
    }

    private void checkTopRecycleWidth() {
        int itemCount = this.topAdapter.getItemCount();
        // From 6 picks on, the container is pinned to the strip's current width so the strip
        // scrolls instead of growing; below 6 it returns to -2, which is WRAP_CONTENT.
        if (itemCount >= 6) {
            int width = this.rv_select.getWidth();
            this.ll_select.getLayoutParams().width = width;
        } else {
            this.ll_select.getLayoutParams().width = -2;
        }
        // Keeps the newest pick in view after an add or remove.
        this.rv_select.scrollToPosition(this.topAdapter.getItemCount() - 1);
        // With 3 picks the label reads "已完成(3)"; with none it drops the count.
        if (itemCount > 0) {
            this.btn_finish.setText("已完成(" + itemCount + ")");
            return;
        }
        this.btn_finish.setText("已完成");
    }

    private void createGroup() {
        // With no picks the method shows a toast and sends no request.
        if (this.topAdapter.getItemCount() == 0) {
            showToast("请选择好友");
            return;
        }
        List<FriendItem> dataList = this.topAdapter.getDataList();
        if (TextUtils.isEmpty(this.groupId)) {
            // In create mode a single pick opens a one-to-one chat instead of a group; two or more
            // picks start group creation at attempt 0.
            if (dataList.size() == 1) {
                NavigationUtils.goSingleChat(this.mContext, dataList.get(0).imUserId);
                finish();
                return;
            }
            createGroup(dataList, 0);
        } else {
            // With a groupId, every pick is invited, even a single one.
            inviteFriendToGroup(dataList);
        }
    }

    /**
     * The member fetch is started only after the adapter has its friend data, so the member ids
     * are applied to a filled list.
     */
    public final void getFriendsList() {
        ((ContactsPresenter) this.mViewModel).loaFriendListFromServer(new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                List<FriendItem> list = (List) obj;
                allFriends = list;
                adapter.setDataList(list);
                checkEmptyView();
                getGroupMembers();
            }
        });
    }

    /**
     * Runs in both modes, passing groupId even when it is empty. A null result changes nothing;
     * otherwise each member's user uid is collected and handed to the contacts adapter.
     */
    private void getGroupMembers() {
        ((ContactsPresenter) this.mViewModel).getGroupMembers(this.groupId, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                List<GroupMemberEntity> list = (List) obj;
                if (list != null) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (GroupMemberEntity member : list) {
                        arrayList.add(member.getUser_uid());
                    }
                    adapter.setGroupMembers(arrayList);
                }
            }
        });
    }

    public static void go(Activity activity, String str) {
        Intent intent = new Intent(activity, ChatGroupAddActivity.class);
        // The extra is added only when the id is non-empty, so a blank id opens create mode.
        if (!TextUtils.isEmpty(str)) {
            intent.putExtra("groupId", str);
        }
        // Request code 100 lets the caller recognise this screen's result.
        activity.startActivityForResult(intent, 100);
    }

    private void inviteFriendToGroup(List<FriendItem> list) {
        ((ContactsPresenter) this.mViewModel).inviteFriendToGroup(this.groupId, list, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The success payload is ignored; any success closes this screen via
                // finishRefreshPrePage.
                finishRefreshPrePage();
            }
        });
    }

    /**
     * An empty query restores the full list. Otherwise it keeps friends whose nickname contains
     * the query, case-sensitively: "Li" matches "Li Wei" but "li" does not. If no friends are
     * loaded yet, the result is an empty list.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String trimmedEditText = TextHelper.editTextValue(this.et_search);
        if (TextUtils.isEmpty(trimmedEditText)) {
            this.adapter.setDataList(this.allFriends);
            return;
        }
        ArrayList<FriendItem> arrayList = new ArrayList<>();
        List<FriendItem> list = this.allFriends;
        if (list != null) {
            for (FriendItem friendItem : list) {
                if (friendItem.getNickName().contains(trimmedEditText)) {
                    arrayList.add(friendItem);
                }
            }
        }
        this.adapter.setDataList(arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_groupchat_add;
    }

    @Override
    public void initData() {
        registRxBus("message_newfriend_accepted", String.class, this.acceptedConsumer);
        getFriendsList();
    }

    @Override
    public void initView() {
        // The title shows the add-message string in create mode and "选择联系人" when adding to a
        // group.
        this.groupId = getString("groupId");
        setTitle(TextUtils.isEmpty(this.groupId) ? getString(R.string.msg_add_message) : "选择联系人");
        this.et_search = (EditText) findViewById(R.id.et_search);
        this.et_search.addTextChangedListener(this);
        this.btn_finish = (Button) findViewById(R.id.btn_finish);
        this.btn_finish.setOnClickListener(this);
        this.ll_select = (LinearLayout) findViewById(R.id.ll_select);
        this.rv_select = (RecyclerView) findViewById(R.id.rv_select);
        this.rv_select.setLayoutManager(new LinearLayoutManager(this.mContext, RecyclerView.HORIZONTAL, false));
        this.topAdapter = new ContactsCheckTopAdapter(this);
        this.rv_select.setAdapter(this.topAdapter);
        this.topAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The item is read before removeData(i) so its imUserId can uncheck the matching
                // row, keeping both lists in step.
                FriendItem item = (FriendItem) topAdapter.getItem(i);
                topAdapter.removeData(i);
                adapter.checkItem(item.imUserId, false);
                checkTopRecycleWidth();
            }
        });
        this.rv_contacts = (RecyclerView) findViewById(R.id.rv_contacts);
        this.rv_contacts.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.adapter = new ContactsCheckAdapter(this);
        this.rv_contacts.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                FriendItem item = (FriendItem) adapter.getItem(i);
                // The strip follows the row's check flag: it adds the item when check is set and
                // removes it otherwise.
                if (item.check) {
                    topAdapter.addData(item);
                } else {
                    topAdapter.removeData(item);
                }
                checkTopRecycleWidth();
            }
        });
        this.ll_finish = findViewById(R.id.ll_finish);
        this.ll_add_friend = findViewById(R.id.ll_add_friend);
        this.btn_add_friend = (Button) findViewById(R.id.btn_add_friend);
        this.btn_add_friend.setOnClickListener(this);
        // Both stay hidden until checkEmptyView runs after the friend list loads.
        this.ll_add_friend.setVisibility(View.GONE);
        this.ll_finish.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only btn_add_friend and btn_finish register this listener, so the else branch is the
        // finish button.
        if (view.getId() == R.id.btn_add_friend) {
            startActivity(new Intent(this, ContactAddActivity.class));
        } else {
            createGroup();
        }
    }

    /**
     * i counts attempts. Each null GroupEntity retries with i+1 until i reaches 3, so up to four
     * requests (i = 0, 1, 2, 3) are made before the failure toast. A non-null entity opens the
     * group chat and closes this screen.
     */
    private void createGroup(final List<FriendItem> list, final int i) {
        ((ContactsPresenter) this.mViewModel).createGroup(list, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                GroupEntity groupEntity = (GroupEntity) obj;
                if (groupEntity != null) {
                    Logger2.log("群组创建成功", 2);
                    showToast("群组创建成功");
                    NavigationUtils.goGroupChat(mContext, groupEntity.getG_id(), groupEntity.getG_name());
                    finish();
                } else if (i >= 3) {
                    showToast("群组创建失败");
                } else {
                    Logger2.log("再次尝试群组创建", 2);
                    createGroup(list, i + 1);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
