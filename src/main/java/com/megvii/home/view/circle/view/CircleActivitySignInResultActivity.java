/*
 * Confirms a sign-in for an activity and offers a button that opens its detail page. The id from
 * the "ext_detail" extra is passed on unchanged.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import app.circle.presenter.CircleActivityPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;

/**
 * 圈子签到结果
 */
@Route(path = "/home/CircleActivitySignInResultActivity")
public class CircleActivitySignInResultActivity extends BaseMVVMActivity<CircleActivityPresenter> implements
        View.OnClickListener {
    private int itemId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_activity_sign_in_result;
    }

    @Override
    public void initData() {
        itemId = getIntent().getIntExtra("ext_detail", 0);
    }

    @Override
    public void initView() {
        setTitle("报名详情");
        setOnClick(R.id.btn_look_detail, this);
    }

    @Override
    public void onClick(View v) {
        // Only the detail button is registered, so any click opens the detail page and then
        // finishes this screen, so back does not return here.
        ARouter.getInstance().build("/home/CircleActivityItemDetailActivity").withInt("ext_detail", itemId).navigation();
        finish();
    }

}
