/*
 * Shows an activity's details and the user's sign-up record, and offers cancelling the sign-up or
 * signing in by scanning a code. initData reads the id and loads the activity through the view
 * model. The callback then fills the views and reveals the sign-in button only when the activity
 * allows sign-in. Both actions first pass checkStatusOK, which depends on the loaded activity, so
 * taps before loading finishes do nothing. Sign-in opens the camera, and SignInListener takes the
 * activity id from the scanned content.
 */
package com.megvii.home.view.circle.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.SuccessCallback;
import circle.model.Activity2;
import app.circle.presenter.CircleActivityPresenter;
import circle.listener.SignInResultCallback;
import app.api.AppUtils;
import app.util.CommonUtils;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.widget.ActivityDetailView;

@Route(path = "/home/CircleActivityEnlistDetailActivity")
public class CircleActivityEnlistDetailActivity extends BaseMVVMActivity<CircleActivityPresenter> implements View.OnClickListener {

    public int itemId;
    private Button btn_enlist_sign;

    private Activity2 mCirecleActInfo;

    private ActivityDetailView activity_detail_view;

    private TextView tv_user_name;
    private TextView tv_phone;
    private TextView tv_company;
    private TextView tv_sex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_enlist_detail;
    }

    @Override
    public void initView() {
        setTitle("报名详情");

        activity_detail_view = (ActivityDetailView) findViewById(R.id.activity_detail_view);

        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_sex = (TextView) findViewById(R.id.tv_sex);

        btn_enlist_sign = (Button) findViewById(R.id.btn_enlist_sign);
        // Hidden until the loaded detail reports that sign-in is allowed.
        btn_enlist_sign.setVisibility(View.GONE);
        setOnClick(R.id.btn_enlist_cancel, this);
        setOnClick(R.id.btn_enlist_sign, this);
    }

    @Override
    public void initData() {
        itemId = getIntent().getIntExtra("ext_detail", 0);
        loadActivityDetail();
    }

    /**
     * Checks run in a fixed order: not yet loaded (silently refused), disabled, already signed in,
     * status 1 or 4 and above (cancelled), then status 3 (ended). Any other status, such as 0 or
     * 2, is allowed.
     */
    private boolean checkStatusOK() {
        if (mCirecleActInfo == null) {
            return false;
        }
        if (!mCirecleActInfo.isEnable()) {
            showToast("活动已取消");
            return false;
        }

        if (mCirecleActInfo.isSignUpDone()) {
            showToast("活动已签到");
            return false;
        }

        int status = mCirecleActInfo.getStatus();
        if (status == 1 || status >= 4) {
            showToast("活动已取消");
            return false;
        }

        if (status == 3) {
            showToast(getString(R.string.circle_activity_status_end));
            return false;
        }

        return true;
    }


    private void loadActivityDetail() {
        mViewModel.getActivityDetail(TextHelper.appendIntString(new StringBuilder(), itemId, ""), new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                Activity2 activityInfo = (Activity2) data;
                mCirecleActInfo = activityInfo;

                activity_detail_view.bind(activityInfo);
                tv_user_name.setText(activityInfo.signUpInfo.name);
                tv_phone.setText(activityInfo.signUpInfo.phone);
                tv_company.setText(activityInfo.signUpInfo.companyName);
                tv_sex.setText(activityInfo.signUpInfo.getSex());

                // isSignIn must be non-null here; only the exact string "1" shows the button.
                btn_enlist_sign.setVisibility(activityInfo.isSignIn.equals("1") ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_enlist_sign) {//签到

            if (!checkStatusOK())
                return;

            // The scan result is delivered to SignInListener, which performs the actual sign-in.
            AppUtils.requestCamera(mContext, null, new SignInListener());

        } else if (id == R.id.btn_enlist_cancel) {//取消报名

            if (!checkStatusOK())
                return;

            mViewModel.cancelSignUp(TextHelper.appendIntString(new StringBuilder(), itemId, ""), new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    showToast("已取消报名");
                    // On success this screen closes and the previous page is asked to refresh.
                    finishRefreshPrePage();
                }
            });
        }
    }

    /**
     * Signs in to the activity whose id the scanned code carries.
     */
    public class SignInListener implements SuccessCallback {
        /**
         * Exposes the enclosing screen to whatever this listener is handed to.
         */
        public final CircleActivityEnlistDetailActivity activity = CircleActivityEnlistDetailActivity.this;

        @Override
        public void onSuccess(Object data) {
            String content = (String) data;
            CommonUtils.extractParam(content, "contentType");
            // The sign-in uses the id carried in the scanned content rather than itemId; content
            // without an "activityId" parameter is reported as a bad code.
            String activityId = CommonUtils.extractParam(content, "activityId");
            if (TextUtils.isEmpty(activityId)) {
                showToast("二维码错误");
            } else {
                mViewModel.activitySignIn(activityId, new SignInResultCallback(this));
            }
        }
    }
}
