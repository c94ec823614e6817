/*
 * Searches users on the server as the user types. Each text change and each IME search action
 * calls searchFriend. For empty input it clears the list; otherwise it sends the text to
 * aggregateList and shows the returned profiles. Cancel closes the screen, and tapping a result
 * opens ContactsDetailActivity for that user's imUserId.
 */
package com.megvii.message.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.im.contact.UserProfile;
import app.chat.presenter.CompanyUserPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.megvii.message.view.adapter.CompanyUserAdapter;

import java.util.List;

@Route(path = "/message/SearchActivity")
public class SearchActivity extends BaseMVVMActivity<CompanyUserPresenter>
        implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, OnViewItemClickListener {

    private EditText et_search;
    private RecyclerView rv_list;
    private CompanyUserAdapter adapter;

    /**
     * Each keystroke sends its own request, and the adapter shows whichever response arrives last.
     */
    private void searchFriend(){

        String text =  TextHelper.editTextValue(et_search);

        if ( TextUtils.isEmpty(text)) {
            // Passing null here empties the result list for blank input without a request.
            adapter.setDataList(null);
            return;
        }


        mViewModel.aggregateList(text, new SuccessCallback() {
            @Override
            public void onSuccess(Object resp) {
                List<UserProfile> data = (List<UserProfile>) resp;
                adapter.setDataList(data);
            }
        });
    }


    @Override
    public void afterTextChanged(Editable editable) {

        // Fires after every edit, including deletions, so clearing the field also clears the
        // results.
        searchFriend();

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_search;
    }

    @Override
    public void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setHint("搜索手机号/昵称");
        et_search.addTextChangedListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        et_search.setOnEditorActionListener(this);

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CompanyUserAdapter(mContext);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel){
            finish();
        }

    }

    /**
     * Returns false, so the key event is not consumed and the default IME handling still runs
     * after the search.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchFriend();

        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Assumes every adapter item is a UserProfile.
        UserProfile userProfile = (UserProfile) adapter.getItem(position);
        ContactsDetailActivity.go(mContext,userProfile.imUserId);
    }
}
