/*
 * Shows the signed-in user's work card. Portrait, user name and default company come straight from
 * the cached user in AppData, and the QR image is fetched through the presenter and decoded into a
 * bitmap. initData writes into the views that initView looks up, so it assumes initView has
 * already run.
 */
package com.megvii.personal.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.personal.presenter.HaoFanPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.personal.R;

@Route(path = "/user/MyWorkCardActivity")
public class MyWorkCardActivity extends BaseMVVMActivity<HaoFanPresenter> implements View.OnClickListener {

    private ImageView iv_head;
    private TextView tv_username;
    private ImageView iv_qrcode;
    private TextView tv_user_company;

    @Override
    public void onClick(View v) {

    }

    /**
     * Expects the callback object to be a String of Base64 PNG bytes, with or without a data URI
     * header. The header is stripped and the rest is decoded without line wrapping into a Bitmap.
     * Any decode error is printed, and the QR view keeps whatever it showed before.
     */
    private void loadQRCode() {
        mViewModel.getWorkCode(new SuccessCallback() {
            @Override
            public void onSuccess(Object object) {
                String qrCode = (String) object;

                try {
                    String base64 = qrCode.replace("data:image/png;base64,", "");
                    byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null for bytes that are not an image, and the screen
                    // may close while the request is pending, so both are checked before the view
                    // is touched.
                    if (bitmap != null && !isFinishing()) {
                        iv_qrcode.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_work_card;
    }

    @Override
    public void initData() {
        User user = AppData.getInstance().getUser();
        CommonUtils.loadImage(getContext(), iv_head, user.getPortrait(), R.mipmap.icon_default_head);
        tv_username.setText(user.getUserName());
        tv_user_company.setText(user.getDefaultCompany());
        loadQRCode();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_card));
        iv_head = findViewById(R.id.iv_head);
        tv_username = findViewById(R.id.tv_username);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_user_company = findViewById(R.id.tv_user_company);
    }
}
