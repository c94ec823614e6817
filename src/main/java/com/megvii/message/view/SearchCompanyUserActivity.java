/*
 * Filters a user list locally by nickname. go() starts the screen with a "type" extra. initView
 * reads that extra, and initData then loads either company users (type 1) or park users (any other
 * value) once into allFriends. Each text change filters that cached list without further requests.
 * Until the load finishes, every search shows an empty list. Tapping a result does nothing.
 */
package com.megvii.message.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.im.contact.UserProfile;
import app.contact.api.body.ParkUserRequest;
import app.chat.presenter.CompanyUserPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.megvii.message.view.adapter.CompanyUserAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/SearchCompanyUserActivity")
public class SearchCompanyUserActivity extends BaseMVVMActivity<CompanyUserPresenter>
        implements View.OnClickListener, TextWatcher,OnViewItemClickListener {

    private EditText et_search;
    private RecyclerView rv_list;
    private CompanyUserAdapter adapter;
    /**
     * 1 selects company users; any other value, including a missing extra, selects park users.
     */
    private int type;

    /**
     * Full list from the single load; null until the callback runs.
     */
    private List<UserProfile> allFriends;

    /**
     * Entry point that passes the list type as the "type" extra.
     */
    public static void go(Context context, int type){
        Intent intent = new Intent(context, SearchCompanyUserActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Both requests are sent with empty-string arguments, and the response replaces allFriends.
     */
    private void loadData(){

        if (type == 1){
            mViewModel.getCompanyUsers("",new SuccessCallback() {
                @Override
                public void onSuccess(Object resp) {
                    List<UserProfile> data = (List<UserProfile>) resp;
                    allFriends = data;
                }
            });
        } else {

            ParkUserRequest body = new ParkUserRequest("","");
            mViewModel.getParkUsers(body, new SuccessCallback() {
                @Override
                public void onSuccess(Object resp) {
                    List<UserProfile> data = (List<UserProfile>) resp;
                    allFriends = data;
                }
            });
        }

    }

    /**
     * Matching is case-insensitive substring: input "li" becomes "LI" and matches "Lily" as
     * "LILY". Empty input or a list not yet loaded gives an empty result. Text typed before the
     * load finishes is not re-filtered when the data arrives; the next edit does that.
     */
    private void searchContacts(){

        String input = TextHelper.editTextValue(et_search);
        List<UserProfile> data = new ArrayList<>();
        if ( allFriends == null || TextUtils.isEmpty(input) ) {
            adapter.setDataList(data);
            return;
        }

        for (UserProfile userProfile : allFriends){

            if (userProfile.getNickName().toUpperCase().contains(input.toUpperCase())){
                data.add(userProfile);
            }
        }

        adapter.setDataList(data);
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
        // Read here so that loadData, called from initData, sees the requested type.
        type = getInt("type");
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setHint("搜索");
        et_search.addTextChangedListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CompanyUserAdapter(mContext);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        loadData();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel){
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
