/*
 * Shows the current user's avatar, nickname and gender icon, plus a QR code built from a JSON
 * object holding contentType "1" and the user's imUserId. The QR bitmap is made on a plain
 * background thread and set on the UI thread only if the activity is not finishing. Without an
 * imUserId, a toast is shown and no code is drawn.
 */
package com.megvii.personal.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.personal.R;

import org.json.JSONObject;

@Route(path = "/user/MyQrcodeActivity")
public class MyQrcodeActivity extends BaseCameraActivity implements View.OnClickListener {

    private ImageView iv_head, iv_qrcode, iv_sex;
    private TextView tv_username;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initData() {
        // Uses views assigned in initView, so initView must run first.
        final User user = AppData.getInstance().getUser();
        CommonUtils.loadImage(getContext(), user.getPortrait(), iv_head, R.mipmap.icon_server_fkyy, false);
        tv_username.setText(user.getNickName());
        iv_sex.setImageResource(user.isMale() ? R.mipmap.icon_male : R.mipmap.icon_female);
        // The profile fields are filled before this check, so they still show when imUserId is
        // empty.
        if (TextUtils.isEmpty(user.imUserId)) {
            showToast("未取得imUserId，无法生成二维码");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("contentType", "1");
                    jo.put("imUserId", user.imUserId);
                    // The bitmap size is taken from the layout width of iv_qrcode; a failure in
                    // JSON building or QR creation is only printed.
                    final Bitmap bitmap = CommonUtils.createQrCode(jo.toString(), iv_qrcode.getLayoutParams().width);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                iv_qrcode.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_qrcode));
        iv_head = findViewById(R.id.iv_head);
        tv_username = findViewById(R.id.tv_username);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        iv_sex = findViewById(R.id.iv_sex);
    }

    @Override
    public void onClick(View v) {

    }
}
