/*
 * Shows the settings screen: the current cache size, a notification indicator that mirrors the
 * system switch, and entries for account safety, about, logout and cache clearing. initView binds
 * the views and registers this activity as the single click handler, and initData then writes the
 * cache size into the label that initView bound, so initView must run first. onClick routes each
 * view id to a screen, a confirmation dialog or the system notification settings. onResume redraws
 * the notification indicator on every return, so changes made in system settings show up.
 */
package com.megvii.personal.view;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.personal.presenter.UserInfoPresenter;
import app.ui.dialog2.MessageDialog;
import app.util.CommonUtils;
import app.util.event.EventManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.personal.R;

@Route(path = "/user/SettingActivity")
public class SettingActivity extends BaseMVVMActivity<UserInfoPresenter> implements View.OnClickListener {

    private ImageView iv_msg_notify;
    private TextView tv_cache;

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

    /**
     * Asks for confirmation first; when the network is available the server logout runs and the
     * local AppUtils.logout happens only inside its success callback, while offline the server
     * call is skipped and the local logout runs at once.
     */
    private void logout() {
        String tip = getResources().getString(R.string.common_logout_tip);
        MessageDialog.show(getContext(), tip, "确定", new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                if (CommonUtils.isNetworkAvailable(mContext)) {
                    mViewModel.logout(new SuccessCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            AppUtils.logout(mContext, mViewModel);
                        }
                    });
                } else {
                    AppUtils.logout(mContext, mViewModel);
                }
            }
        });
    }

    private void showCheckView(ImageView imageView, String checkValue) {
        imageView.setTag(checkValue);
        imageView.setImageResource(checkValue.equals("0") ? R.mipmap.check_blue_in : R.mipmap.check_blue_on);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        tv_cache.setText(CommonUtils.getCacheSize(this));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_setting));
        tv_cache = findViewById(R.id.tv_cache);

        iv_msg_notify = findViewById(R.id.iv_msg_notify);
        // The click only opens the system settings; the indicator is not changed here but in
        // onResume, after the user comes back.
        findViewById(R.id.iv_msg_notify).setOnClickListener(this);
        findViewById(R.id.ll_account_safety).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);
        findViewById(R.id.ll_aboutus).setOnClickListener(this);
        findViewById(R.id.ll_clear_cache).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_logout) {
            logout();
        } else if (v.getId() == R.id.iv_msg_notify) {
            CommonUtils.openNotificationSettings(mContext);
        } else if (v.getId() == R.id.ll_account_safety) {
            startActivity(new Intent(this, AccountSafetyActivity.class));
        } else if (v.getId() == R.id.ll_aboutus) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (v.getId() == R.id.ll_clear_cache) {
            // After confirmation the internal cache directory is always cleared, but the external
            // one only while external storage is mounted, because getExternalCacheDir can return
            // null otherwise. The size is then recomputed for the label, and a
            // "clear_patrol_cache" event with value 0 goes to any subscriber.
            MessageDialog.show(this, "确定要清除缓存", "确定", new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    CommonUtils.clearDirectory(mContext.getCacheDir());
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        CommonUtils.clearDirectory(mContext.getExternalCacheDir());
                    }
                    tv_cache.setText(CommonUtils.getCacheSize(mContext));
                    //清除本地巡更APP缓存
                    EventManager.getInstance().sendEvent("clear_patrol_cache", 0);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // areNotificationsEnabled reports the app-wide system switch: enabled shows check_blue_on,
        // disabled shows check_blue_in.
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        boolean isOpened = manager.areNotificationsEnabled();
        iv_msg_notify.setImageResource(isOpened ? R.mipmap.check_blue_on : R.mipmap.check_blue_in);
    }
}
