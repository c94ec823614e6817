/*
 * Shows the fixed confirmation screen after a showroom booking is cancelled. It offers "continue
 * booking", which returns to the showroom list activity and uses FLAG_ACTIVITY_CLEAR_TOP so an
 * existing instance is brought forward with the screens above it cleared. It also offers "back to
 * list", which simply closes this screen.
 */
package com.megvii.home.view.showroom.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.showroom.reserve.view.ShowRoomReserveCancelResultBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.home.R;

@Route(path = "/home/ShowRoomCancelResultActivity")
public class ShowRoomReserveCancelResultActivity extends ShowRoomReserveCancelResultBaseActivity {
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnBack;
    private Button btnLook;

    private String showRoomId;

    @Override
    public int getLayoutId() {
        // Reuses the booking result layout; initView overwrites its title, body and button labels
        // with the cancellation texts.
        return R.layout.activity_show_room_reserve_result;
    }

    @Override
    public void initView() {
        setTitle("取消预约成功");
        ivImage = (ImageView) findViewById(R.id.iv_image);
        tvTitle = (TextView) findViewById(R.id.tv_result_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnLook = (Button) findViewById(R.id.btn_look);

        tvTitle.setText("取消预约成功");
        tvContent.setText("很遗憾未能与您相约，期待下次相约");
        btnBack.setText("返回列表");
        btnLook.setText("继续预约");
    }

    @Override
    public void initData() {
        // Reads the showroom id passed as ext_id; none of the click actions use it.
        showRoomId = getString("ext_id");
    }

    @Override
    public void createObserver() {

    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_look) {
            ARouter.getInstance()
                    .build("/home/ShowRoomHomeActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
        } else if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
