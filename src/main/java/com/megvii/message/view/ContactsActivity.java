/*
 * Shows the address book: a few fixed entry rows, then the friend list, plus a letter bar whose
 * touches show or hide a large-letter overlay. loadData chains two view-model calls, first the
 * entry rows and then the friend list from the server, and ContactsListCallback receives both.
 * initData subscribes to two RxBus events: a new friend request posts a reload, and an accepted
 * request posts a refresh for that user. Entry rows route by their displayed name, and friend rows
 * open the user detail page.
 */
package com.megvii.message.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.im.contact.ContactItem;
import app.im.contact.FriendItem;
import app.im.contact.RecentChatItem;
import app.im.contact.UserProfile;
import app.contact.ui.ContactsListCallback;
import app.contact.ui.ContactsLoadTask;
import app.contact.ui.ContactsRefreshTask;
import app.chat.presenter.ContactsPresenter;
import personal.enterprise.api.ViewModelFactories;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.view.ZimuBar;
import com.megvii.message.R;
import com.megvii.message.view.adapter.ContactsAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

//通讯录
@Route(path = "/message/ContactsActivity")
public class ContactsActivity extends BaseMVVMActivity<ContactsPresenter> implements View.OnClickListener,
        OnViewItemClickListener, ZimuBar.ItemClickListener {
    private RecyclerView rv_contacts;
    public ZimuBar zimubar;
    private TextView tv_toast_zimu;
    public ContactsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_contacts;
    }

    @Override
    public void initData() {
        // The consumer fields are created when the activity is constructed, so they already exist
        // when they are registered here.
        registRxBus("message_newfriend_apply", Integer.class, newFriendConsumer);
        registRxBus("message_newfriend_accepted", String.class, acceptedConsumer);
        loadData();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.msg_contacts));
        setRightImage(R.mipmap.icon_msg_add_contacts);
        findViewById(R.id.iv_right).setOnClickListener(this);
        zimubar = (ZimuBar) findViewById(R.id.zimubar);
        tv_toast_zimu = (TextView) findViewById(R.id.tv_toast_zimu);
        rv_contacts = (RecyclerView) findViewById(R.id.rv_contacts);
        rv_contacts.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ContactsAdapter(this);
        rv_contacts.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Letter touches come back to onItemClick(String, boolean).
        zimubar.setOnItemClick(this);
        findViewById(R.id.et_search).setOnClickListener(this);
    }


    private Consumer<Integer> newFriendConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {
            // Posting through runOnUiThread keeps the work of ContactsLoadTask on the main thread,
            // whichever thread delivers the event.
            runOnUiThread(new ContactsLoadTask(ContactsActivity.this));
        }
    };

    private Consumer<String> acceptedConsumer = new Consumer<String>() {
        @Override
        public void accept(String userId) throws Exception {
            // Passes the accepted user's id so ContactsRefreshTask can act on that contact.
            runOnUiThread(new ContactsRefreshTask(ContactsActivity.this, userId));
        }
    };

    @Override
    public void onClick(View v) {
        // Any click other than the search field comes from iv_right and opens ContactAddActivity.
        if (v.getId() == R.id.et_search) {
            startActivity(new Intent(mContext, SearchContactsActivity.class));
        } else {
            startActivity(new Intent(this, ContactAddActivity.class));
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        ContactItem item = adapter.getItem(position);
        // Entry rows are told apart only by their name text. A row whose name matches none of the
        // four strings does nothing when tapped.
        if (item instanceof RecentChatItem) {
            String name = ((RecentChatItem) item).name;
            if (name.equals("新的朋友")) {
                startActivity(new Intent(mContext, NewFriendsActivity.class));
            } else if (name.equals("群聊")) {
                // Only the group list is started for a result, with request code 100.
                startActivityForResult(new Intent(mContext, GroupListActivity.class), 100);
            } else if (name.equals("企业通讯录")) {
                CompanyUsersActivity.go(mContext, 1);

            } else if (name.equals("企业名录")) {
                CompanyUsersActivity.go(mContext, 2);
            }
        } else {
            // Every row that is not a RecentChatItem is cast to FriendItem.
            FriendItem friend = (FriendItem) item;
            startActivity(ViewModelFactories.getUserDetailIntent(mContext, friend.imUserId));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public final void loadData() {
        // Declared final so the anonymous callback can add to it. It holds the entry rows before
        // the friend list is requested.
        final List<ContactItem> notifyList = new ArrayList<ContactItem>();
        mViewModel.loadNotifyList(new SuccessCallback<List<RecentChatItem>>() {
            @Override
            public void onSuccess(List<RecentChatItem> list) {
                // The friend list is requested only after the entry rows arrive, so
                // ContactsListCallback receives them in notifyList.
                notifyList.addAll(list);
                // 加载通讯录好友列表
                mViewModel.loaFriendListFromServer(new ContactsListCallback(ContactsActivity.this, notifyList));
            }
        });
    }


    /**
     * 检测是否有新朋友到来
     */
    public final void checkHasNewFriends() {
        mViewModel.loaNewFriendList(new SuccessCallback<List<UserProfile>>() {
            @Override
            public void onSuccess(List<UserProfile> list) {
                // A null or empty list gives false. A list with one pending request gives true,
                // which is passed to the adapter's new-friends setting.
                boolean flag = list != null && list.size() > 0;
                adapter.setHasNewFriends(flag);
            }
        });

    }

    @Override
    public void onItemClick(String str, boolean isDown) {

        // When isDown is false the touched letter appears in tv_toast_zimu. When it is true the
        // overlay is hidden.
        if (!isDown) {
            tv_toast_zimu.setText(str);
            tv_toast_zimu.setVisibility(View.VISIBLE);
        } else {
            tv_toast_zimu.setVisibility(View.GONE);
        }
    }
}
