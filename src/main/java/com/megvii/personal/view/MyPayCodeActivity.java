/*
 * Shows a payment QR code and waits for it to be paid. loadQRCode fetches a code through the
 * presenter, stores it in curPayCode and draws it. The first successful fetch also starts
 * listenerPayResult, a poll that asks for the result of curPayCode, retries every 2 seconds on
 * failure and shows a PaySuccessDialog on success. Tapping refresh calls loadQRCode again, which
 * swaps curPayCode for the running poll instead of starting a second one.
 */
package com.megvii.personal.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import personal.enterprise.model.PayBoothInfo;
import app.personal.presenter.HaoFanPresenter;
import personal.callback.PayCodeDismissListener;
import app.pay.dialog.PaySuccessDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.personal.R;

import java.text.DecimalFormat;

@Route(path = "/user/MyPayCodeActivity")
public class MyPayCodeActivity extends BaseMVVMActivity<HaoFanPresenter> implements View.OnClickListener {

    private ImageView iv_qrcode, iv_back;
    private TextView tv_title;
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pay_code;
    }

    @Override
    public void initData() {
        loadQRCode();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_pay_code));
        iv_qrcode = findViewById(R.id.iv_qrcode);
        findViewById(R.id.titleBar).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.ll_refresh).setOnClickListener(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setImageResource(R.mipmap.icon_back_white);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(Color.WHITE);
        // Created with the default constructor, so it posts to the looper of the thread that runs
        // initView; listenerPayResult uses it for the retry delay.
        handler = new Handler();
    }

    @Override
    public void onClick(View v) {
        loadQRCode();
    }

    /**
     * Set on the first successful code fetch and never cleared in this class, so at most one poll
     * loop starts per activity.
     */
    private boolean hasLoopGetResult;
    /**
     * Each poll round reads this value, so a refreshed code is picked up on the next retry.
     */
    private String curPayCode;

    private void loadQRCode() {
        mViewModel.haoFanGetCode(new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                String qrcode = (String) obj;
                try {
                    curPayCode = qrcode;
                    if (!hasLoopGetResult) {
                        hasLoopGetResult = true;
                        listenerPayResult();
                    }
                    // The QR bitmap is sized to the layout width of iv_qrcode. Any exception while
                    // drawing is caught and printed, which leaves the previous image in place.
                    Bitmap bitmap = CommonUtils.createQrCode(qrcode, iv_qrcode.getLayoutParams().width);
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    if (!isFinishing()) {
                        iv_qrcode.setBackground(drawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 监听二维码被扫后的结果
     */
    public final void listenerPayResult() {
        if (isFinishing()) {
            return;
        }
        // No new request is made once the activity is finishing. A failure schedules this same
        // method again after 2000 ms, so the loop runs until a success or until the activity
        // finishes.
        mViewModel.haoFanGetPayResult(curPayCode, new FailableCallback() {
            @Override
            public void onSuccess(Object obj) {
                PayBoothInfo result = (PayBoothInfo) obj;
                if (isFinishing() || result == null) {
                    return;
                }
                String json = "";
                // The amount goes through centsToFloat, is divided by 100 and turned into text,
                // then parsed back and formatted with two decimals. For example, if centsToFloat
                // returns 1250.0, the text is "12.5" and the dialog shows "12.50".
                json += CommonUtils.centsToFloat(result.amount) / 100.0F;
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                json = decimalFormat.format(CommonUtils.parseDouble(json));
                PaySuccessDialog dialog = new PaySuccessDialog(mContext, json, result.booth_name);
                dialog.show();
                // The poll is not rescheduled after a success, and the dialog's dismissal is
                // handled by PayCodeDismissListener.
                dialog.setOnDismissListener(new PayCodeDismissListener(MyPayCodeActivity.this));
            }

            @Override
            public void onFailure(String msg) {
                if (isFinishing()) {
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listenerPayResult();
                    }
                }, 2000);
            }
        });
    }
}
