/*
 * Payment hub that shows the card balance, a three-column park grid, and entry rows. The rows open
 * the pay code screen, web pages in the common web activity, or the member mini program for online
 * top-up. initView wires the grid and the rows, then initData starts the park and balance
 * requests, whose callbacks write into the views initView created. Web entries go through goPage,
 * which resolves a relative path into a full H5 address with ApiConfig.resolveH5Url.
 */
package com.megvii.personal.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.interceptor.ApiConfig;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.main.presenter.MainPresenter;
import app.ui.dialog2.LoadingDialog;
import wechat.bridge.WechatApiHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.PageData;
import com.megvii.modcom.adapter.HomeParkAdapter;
import com.megvii.personal.R;

import java.text.DecimalFormat;
import java.util.List;

@Route(path = "/user/PayActivity")
public class PayActivity extends BaseMVVMActivity<MainPresenter> implements View.OnClickListener {

    private TextView tv_balance;
    private RecyclerView rv_park;
    private HomeParkAdapter parkAdapter;

    private String getPageUrl(String url) {
        return ApiConfig.resolveH5Url(url);
    }

    /**
     * Sends the cached user's id and mobile number and receives the balance as a String in
     * hundredths. For example, "1234" parses to 1234, which divided by 100.0 gives 12.34 and shows
     * as "¥12.34". The "##0.00" pattern keeps two decimals and at least one integer digit, so 5
     * shows as "¥0.05".
     */
    private void getHaofanBalance() {
        String id = AppData.getInstance().getUser().userId;
        String phoneNumber = AppData.getInstance().getUser().mobile;
        mViewModel.getHaoFanBalance(id, phoneNumber, new SuccessCallback() {

            @Override
            public void onSuccess(Object obj) {

                String price = (String) obj;
                double balance = CommonUtils.parseDouble(price) / 100.0;
                tv_balance.setText(TextHelper.newBuilder("¥").append(new DecimalFormat("##0.00").format(balance)).toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and each row id maps to one destination. Ids not listed here do
        // nothing.
        if (v.getId() == R.id.ll_pay_code) {
            // 我的支付码
            ARouter.getInstance().build("/user/MyPayCodeActivity").navigation();
        } else if (v.getId() == R.id.ll_balance) {
            // 我的余额
            goPage("/user/member-center");
        } else if (v.getId() == R.id.ll_bill) {
            // 我的账单
            goPage("user/my-bill");
        } else if (v.getId() == R.id.ll_order) {
            // 我的订单
            goPage("special-offer");
        } else if (v.getId() == R.id.ll_online_recharge) {
            // 在线充值
            if (!WechatApiHelper.isWechatInstalled(mContext)) {
                // The top-up cannot be launched without the app installed, so the user is told and
                // the click returns early.
                mContext.showToast("手机未安装微信");
                return;
            }
            WechatApiHelper.launchMemberMiniProgram(mContext);
        }
    }

    /**
     * Opens the shared web activity with the fixed title "一卡通" and the resolved URL. Paths are
     * passed to resolveH5Url exactly as written, with or without a leading slash.
     */
    private void goPage(String path) {
        ARouter.getInstance().build("/home/CommonWebActivity")
                .withString("title", "一卡通")
                .withString("url", getPageUrl(path))
                .navigation();
    }

    private void getParkList() {
        // A failure is ignored, which leaves the grid as it was. records is cast to a raw List, so
        // the adapter relies on the items having the type it expects.
        mViewModel.getHomePark(1, 3, new FailableCallback() {
            @Override
            public void onSuccess(Object object) {
                PageData pageData = (PageData) object;
                parkAdapter.setDataList((List) pageData.records);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        getParkList();
        getHaofanBalance();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_paycode));
        tv_balance = findViewById(R.id.tv_balance);
        rv_park = findViewById(R.id.rv_park);
        // Three columns, with addItemSpacing adding dp_5 gaps between the cells.
        rv_park.setLayoutManager(new GridLayoutManager(getContext(), 3));
        CommonUtils.addItemSpacing(rv_park, R.dimen.dp_5);
        parkAdapter = new HomeParkAdapter(getContext());
        rv_park.setAdapter(parkAdapter);
        parkAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Context mContext = PayActivity.this.getContext();
                LoadingDialog.show(mContext);
            }
        });

        // All five entry rows share onClick, which tells them apart by view id.
        setOnClick(R.id.ll_balance, this);
        setOnClick(R.id.ll_pay_code, this);
        setOnClick(R.id.ll_bill, this);
        setOnClick(R.id.ll_order, this);
        setOnClick(R.id.ll_online_recharge, this);

    }
}
