/*
 * Lists incoming friend applications as AlarmMessage rows. initView builds the RecyclerView and
 * adapter; initData registers for the "message_newfriend_apply" bus event and loads the list, and
 * each event posts a NewFriendsLoadTask to the UI thread. Tapping a row opens the user detail
 * page; tapping the search field opens SearchNewFriendActivity.
 */
package com.megvii.message.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmMessage;
import app.util2.NavigationUtils;
import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.contact.ui.NewFriendsLoadTask;
import app.chat.presenter.ContactsPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.megvii.message.view.adapter.NewFriendsAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/message/NewFriendActivity")
public class NewFriendsActivity extends BaseMVVMActivity<ContactsPresenter> implements View.OnClickListener, OnViewItemClickListener {

    private RecyclerView rv_contacts;
    private NewFriendsAdapter adapter;

    /**
     * The Integer payload is ignored; the event only triggers the task on the UI thread.
     */
    private Consumer<Integer> newFriendConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer content) throws Exception {
            runOnUiThread(new NewFriendsLoadTask(NewFriendsActivity.this));
        }
    };

    /**
     * Replaces the adapter's whole list with each response, so adapter must already exist from
     * initView.
     */
    public final void loadData(){
        mViewModel.loaNewFriendList(new SuccessCallback() {
            @Override
            public void onSuccess(Object resp) {
                List<AlarmMessage>  data = (List<AlarmMessage>) resp;
                adapter.setDataList(data);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_newfriends;
    }

    @Override
    public void initData() {
        registRxBus("message_newfriend_apply",Integer.class,newFriendConsumer);
        loadData();
    }

    @Override
    public void initView() {
        setTitle("新的朋友");

        rv_contacts = (RecyclerView) findViewById(R.id.rv_contacts);
        rv_contacts.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewFriendsAdapter(this,mViewModel);
        rv_contacts.setAdapter(adapter);
        findViewById(R.id.et_search).setOnClickListener(this);
        adapter.setOnItemClickListener(this);

    }

    /**
     * Only the search field registers this listener, so no view id check is needed.
     */
    @Override
    public void onClick(View view) {
        startActivity(new Intent(mContext, SearchNewFriendActivity.class));
    }

    /**
     * Navigates with the row's dataId and nickname.
     */
    @Override
    public void onItemClick(View view, int position) {
        AlarmMessage alarmMessage = adapter.getItem(position);
        NavigationUtils.goUserDetail(mContext, alarmMessage.dataId, alarmMessage.getNickname());
    }
}
