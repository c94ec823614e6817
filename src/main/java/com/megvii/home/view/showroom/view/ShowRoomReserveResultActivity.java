/*
 * Shows the reservation success screen with its layout and title, while the observer and data
 * hooks stay empty. onClick sends the look button to the user's appointment list and the back
 * button to the main screen.
 */
package com.megvii.home.view.showroom.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import app.showroom.reserve.view.ShowRoomReserveResultBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.home.R;

@Route(path = "/home/ShowRoomResultActivity")
public class ShowRoomReserveResultActivity extends ShowRoomReserveResultBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_room_reserve_result;
    }

    @Override
    public void createObserver() {

    }

    @Override
    public void initView() {
        setTitle("预约成功");
    }

    @Override
    public void initData() {

    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_look) {
            // Opens the list with an empty ext_id and request code 100, so the result comes back
            // to this activity.
            ARouter.getInstance().build("/home/ShowRoomReserveMyActivity").withString("ext_id", "").navigation(mContext, 100);
        } else if (v.getId() == R.id.btn_back) {
            ARouter.getInstance().build("/main/MainActivity").navigation(mContext);
        }
    }
}
