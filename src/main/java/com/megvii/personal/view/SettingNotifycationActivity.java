/*
 * Keeps two on/off switches as the strings "0" and "1" in shared preferences under "msg_notify"
 * and "app_notify". initView binds both images and sets this activity as their click handler.
 * initData then reads the stored values, with "msg_notify" defaulting to "0" and "app_notify" to
 * "1", and draws them. Drawing also writes each value into the image's tag, the only in-memory
 * copy of the state. Each click flips that tag and saves it, so initData must have set the tags
 * before a click reads them.
 */
package com.megvii.personal.view;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import app.prefs.PrefsHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.personal.R;

@Route(path = "/user/NotifiycationSettingActivity")
public class SettingNotifycationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_msg_notify,iv_app_notify;

    /**
     * Flips the value held in the tag: "0" becomes "1" and any other value becomes "0". For
     * example, "1" or an unexpected "x" both give "0". It redraws the image and returns the new
     * value for saving.
     */
    private String checkView(ImageView imageView) {
        String checkValue = imageView.getTag().toString().trim();
        if (checkValue.equals("0")) {
            checkValue = "1";
        } else {
            checkValue = "0";
        }
        showCheckView(imageView, checkValue);

        return checkValue;
    }

    private void showCheckView(ImageView imageView, String checkValue) {
        imageView.setTag(checkValue);
        // "0" shows check_blue_in and any other value shows check_blue_on.
        imageView.setImageResource(checkValue.equals("0") ? R.mipmap.check_blue_in : R.mipmap.check_blue_on);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_notification;
    }

    @Override
    public void initData() {
        String checkValue = PrefsHelper.getInstance(mContext).preferences.getString("msg_notify", "0");
        showCheckView(iv_msg_notify, checkValue);
        String app_notify = PrefsHelper.getInstance(mContext).preferences.getString("app_notify", "1");
        showCheckView(iv_app_notify, app_notify);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_setting_notify_setting));
        iv_msg_notify = findViewById(R.id.iv_msg_notify);
        iv_msg_notify.setOnClickListener(this);
        iv_app_notify = findViewById(R.id.iv_app_notify);
        iv_app_notify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_msg_notify){
            String  checkValue = checkView((ImageView) v);
            SharedPreferences.Editor editor = PrefsHelper.getInstance(mContext).preferences.edit();
            editor.putString("msg_notify",checkValue);
            // commit writes synchronously, so the new value is stored before onClick returns.
            editor.commit();
        }else if (v.getId() == R.id.iv_app_notify){
            String checkValue = checkView((ImageView) v);
            SharedPreferences.Editor editor = PrefsHelper.getInstance(mContext).preferences.edit();
            editor.putString("app_notify",checkValue);
            editor.commit();
        }
    }
}
