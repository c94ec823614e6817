/*
 * Shows the sign-up details of one circle activity: the organiser's avatar and name, a label shown
 * only when the current user created the activity, the sign-up count and the list of users who
 * signed up. initData reads the activity id from the launching intent, hands it to the adapter and
 * starts two independent view-model requests. One callback fills the header and the other fills
 * the list and count, so either may finish first.
 */
package com.megvii.home.view.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import circle.model.Activity2;
import circle.model.SignInInfo;
import app.circle.presenter.CircleActivityPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.adapter.CircleActivitySignUpAdapter;

/**
 * 报名详情
 */
@Route(path = "/home/CircleActivitySignUpDetailActivity")
public class CircleActivitySignUpDetailActivity extends BaseMVVMActivity<CircleActivityPresenter> implements View.OnClickListener {

    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_usertype;
    private TextView tv_signup_count;
    private RecyclerView rv_list;
    private CircleActivitySignUpAdapter adapter;
    /**
     * Activity id taken from the "ext_detail" extra; it is 0 when the extra is absent, and both
     * requests still run with that id.
     */
    private int itemId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_activity_signup_detail;
    }

    @Override
    public void initView() {
        setTitle("报名详情");
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_usertype = findViewById(R.id.tv_usertype);
        tv_signup_count = findViewById(R.id.tv_signup_count);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // initData calls setActivityId on this adapter, so the adapter has to be created here
        // before initData runs.
        adapter = new CircleActivitySignUpAdapter(mContext, 0);
        rv_list.setAdapter(adapter);

    }

    @Override
    public void initData() {
        itemId = getIntent().getIntExtra("ext_detail", 0);
        adapter.setActivityId(itemId);
        loadActivityDetail();
        loadUserList();
    }

    @Override
    public void onClick(View v) {

    }

    //获取活动详情
    private void loadActivityDetail() {
        // The int id is sent as text, and the callback casts its result to Activity2 to fill the
        // header views.
        mViewModel.getActivityDetail(TextHelper.appendIntString(new StringBuilder(), itemId, ""), new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                Activity2 content = (Activity2) data;
                CommonUtils.loadImage(mContext, iv_head, content.getUserIconUrl(), R.mipmap.icon_default_head);
                tv_name.setText(content.getUserName());
                String currentUserId = AppData.getInstance().getUser().userId;
                // The logged-in user's id is compared with the creator's id as strings, so a
                // numeric creator id of 42 matches a user id of "42". In every other case the
                // label is hidden.
                boolean isMyActiivty = currentUserId.equals(String.valueOf(content.getUserId()));
                tv_usertype.setVisibility(isMyActiivty ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadUserList() {
        mViewModel.getActivityUsers(TextHelper.appendIntString(new StringBuilder(), itemId, ""), new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                SignInInfo content = (SignInInfo) data;
                adapter.setDataList(content.userList);
                // The sign-up number is passed as the format argument of the count string
                // resource.
                tv_signup_count.setText(getString(R.string.circle_activity_scan_signup_count, content.signUpNum));
            }
        });
    }
}
