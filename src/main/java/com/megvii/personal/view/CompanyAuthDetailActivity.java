/*
 * Shows one enterprise certification fetched by the id extra and offers actions that depend on its
 * status code: resubmit at status 3, cancel at status 0 and the default toggle at status 1. The
 * fetched record is kept in detail and used by the actions, and cancel and default-setting do
 * nothing until it has loaded. The default checkbox keeps its state as a "1"/"0" tag, which
 * setDefaultAuth reads and updates after the server accepts a change. Any other view handled by
 * the click listener closes the screen.
 */
package com.megvii.personal.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.SuccessCallback;
import personal.enterprise.api.request.DefaultFlagRequest;
import personal.enterprise.model.EnterpriseInfo;
import app.personal.presenter.CompanyAuthPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.personal.R;

/**
 * <pre>
 *  描述：企业认证详情
 * </pre>
 */
@Route(path = "/user/CompanyAuthenticationDetailActivity")
public class CompanyAuthDetailActivity extends BaseMVVMActivity<CompanyAuthPresenter> implements View.OnClickListener {

    /**
     * Null until companyCerDetail answers; cancelAuth and setDefaultAuth return early while it is
     * null.
     */
    private EnterpriseInfo detail;

    private TextView tv_auth;
    private TextView tv_park;
    private TextView tv_company;
    private TextView tv_realname;
    private TextView tv_partment;
    private TextView tv_email;
    private LinearLayout ll_default_set;
    private ImageView iv_default_set;
    private Button btn_reauth;
    private Button btn_cancel;

    @Override
    public void initData() {
        String id = getString("id");
        mViewModel.companyCerDetail(id, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                detail = (EnterpriseInfo) data;
                showDetail();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_auth_detail;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_business_detail));
        tv_auth = findViewById(R.id.tv_auth);
        tv_park = findViewById(R.id.tv_park);
        tv_company = findViewById(R.id.tv_company);
        tv_realname = findViewById(R.id.tv_realname);
        tv_partment = findViewById(R.id.tv_partment);
        tv_email = findViewById(R.id.tv_email);
        ll_default_set = findViewById(R.id.ll_default_set);
        iv_default_set = findViewById(R.id.iv_default_set);

        btn_reauth = findViewById(R.id.btn_reauth);
        // Hidden until showDetail knows the status.
        btn_reauth.setVisibility(View.GONE);
        btn_cancel = findViewById(R.id.btn_cancel);

        iv_default_set.setOnClickListener(this);
        // Starts as "0" (not default), so the tag has a value before the detail loads.
        iv_default_set.setTag("0");

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_default_set) {
            setDefaultAuth();
        } else if (v.getId() == R.id.btn_reauth) {
            mViewModel.companyCerAgain(detail.id, new SuccessCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    showToast("发送成功");
                    finishRefreshPrePage();
                }
            });
        } else if (v.getId() == R.id.btn_cancel) {
            cancelAuth();
        } else {
            finish();
        }
    }

    /**
     * 取消认证
     */
    private void cancelAuth() {
        if (detail == null) {
            return;
        }
        mViewModel.companyCerCancel(detail.id, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                finishRefreshPrePage();
            }
        });
    }

    /**
     * 设置默认
     */
    private void setDefaultAuth() {
        if (detail == null) {
            return;
        }
        DefaultFlagRequest flagRequest = new DefaultFlagRequest();
        // The tag mirrors the checkbox: "1" when this enterprise is the default, "0" otherwise.
        String isDefault = iv_default_set.getTag().toString().trim();
        // A default entry cannot be unset here, so only a "0" tag goes on to the request.
        if (isDefault.equals("1")) {
            showToast("必须保留一个默认企业");
            return;
        }
        // After the check above, isDefault is always "0" here, so the request always asks for "1".
        flagRequest.isDefault = isDefault.equals("1") ? "0" : "1";
        mViewModel.companyCerUpdate(detail.id, flagRequest, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Local state changes only after the server accepts, keeping detail, icon and tag
                // matched to the saved value.
                detail.isDefault = flagRequest.isDefault;
                iv_default_set.setImageResource(detail.isDefault() ? R.mipmap.check_blue_on : R.mipmap.check_blue_in);
                iv_default_set.setTag(detail.isDefault() ? "1" : "0");
                // Unlike cancel, this keeps the screen open and only notifies the previous page.
                notifyRefreshPrePage();
            }
        });
    }

    /**
     * 展示企业信息
     */
    private void showDetail() {
        tv_auth.setText(detail.getStatusName());
        tv_park.setText(detail.parkName);
        tv_company.setText(detail.enterpriseName);
        tv_realname.setText(detail.realName);
        tv_partment.setText(detail.orgName);
        tv_email.setText(detail.email);

        // The status code picks the available action. Status 3 shows resubmit only, 0 shows cancel
        // only, 1 shows the default toggle only, and any other code shows none of them.
        btn_reauth.setVisibility(detail.getStatusInt() == 3 ? View.VISIBLE : View.GONE);
        btn_cancel.setVisibility(detail.getStatusInt() == 0 ? View.VISIBLE : View.GONE);
        ll_default_set.setVisibility(detail.getStatusInt() == 1 ? View.VISIBLE : View.GONE);

        iv_default_set.setImageResource(detail.isDefault() ? R.mipmap.check_blue_on : R.mipmap.check_blue_in);
        // The tag is reset from the loaded record so setDefaultAuth starts from the server's
        // default state.
        iv_default_set.setTag(detail.isDefault() ? "1" : "0");
    }

}
