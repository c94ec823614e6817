/*
 * Searches the user's friends locally. initData loads the friend list once from the server into
 * allFriends, and each text change filters it by nickname without new requests. Empty input or a
 * list not yet loaded shows an empty result. Tapping a match opens a single chat with that
 * friend's imUserId; Cancel closes the screen.
 */
package com.megvii.message.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.NavigationUtils;
import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.im.contact.ContactItem;
import app.im.contact.FriendItem;
import app.chat.presenter.ContactsPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.megvii.message.view.adapter.ContactsAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/SearchContactsActivity")
public class SearchContactsActivity extends BaseMVVMActivity<ContactsPresenter> implements View.OnClickListener, TextWatcher, OnViewItemClickListener {

    private EditText et_search;
    private RecyclerView rv_list;
    private ContactsAdapter contactsAdapter;

    /**
     * Null until loaFriendListFromServer returns; replaced by each response.
     */
    private List<ContactItem> allFriends;

    /**
     * Case-insensitive substring match on nickname, e.g. input "an" becomes "AN" and matches
     * "Anna" as "ANNA"; a new list is built and set on each call.
     */
    private void searchContacts(){

        String input = TextHelper.editTextValue(et_search);
        List<ContactItem> data = new ArrayList<>();
        if ( allFriends == null || TextUtils.isEmpty(input) ) {
            contactsAdapter.setDataList(data);
            return;
        }

        for (ContactItem userProfile : allFriends){
            // Every loaded ContactItem must be a FriendItem, or this cast throws
            // ClassCastException.
            FriendItem friendItem = (FriendItem) userProfile;
            if (friendItem.getNickName().toUpperCase().contains(input.toUpperCase())){
                data.add(userProfile);
            }
        }

        contactsAdapter.setDataList(data);
    }



    @Override
    public void afterTextChanged(Editable editable) {
        searchContacts();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_message_search_session;
    }

    @Override
    public void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setHint("搜索");
        et_search.addTextChangedListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        contactsAdapter = new ContactsAdapter(mContext);
        rv_list.setAdapter(contactsAdapter);
        contactsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mViewModel.loaFriendListFromServer(new SuccessCallback() {
            @Override
            public void onSuccess(Object resp) {
                List<ContactItem> data = (List<ContactItem>) resp;
                allFriends = data;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel){
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Same FriendItem assumption as in searchContacts; imUserId identifies the chat partner.
        FriendItem friendItem = (FriendItem) contactsAdapter.getItem(position);

        NavigationUtils.goSingleChat(mContext,friendItem.imUserId);
    }
}
