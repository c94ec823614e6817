/*
 * Routable activity at /home/mainactivity that only inflates activity_home_main; its view and data
 * hooks are empty, so any content comes from the layout itself.
 */
package com.megvii.home.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.home.R;

@Route(path = "/home/mainactivity")
public class HomeMainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

}
