/*
 * Click handler whose onAgreen opens the QR scanner and routes the scanned text. A non-null
 * callback receives every non-empty code and skips all routing. Otherwise, http codes open the web
 * page and other codes are dispatched on their contentType parameter; the presenter is needed only
 * for activity sign-in.
 */
package app.message.scan;

import android.app.Activity;
import android.text.TextUtils;

import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.util.CommonUtils;
import app.util.permission.BaseClickListener;
import app.util.event.EventManager;
import app.util.log.Logger2;

import com.alibaba.android.arouter.launcher.ARouter;

import com.megvii.modcom.scan.ScanActivity;

/**
 * 二维码扫描处理逻辑
 */
public final class QrScanHandler extends BaseClickListener {

    public final Activity activity;
    public final SuccessCallback callback;
    public final MainPresenter presenter;

    public QrScanHandler(Activity activity, SuccessCallback callback, MainPresenter presenter) {
        this.activity = activity;
        this.callback = callback;
        this.presenter = presenter;
    }

    @Override
    public void onAgreen() {
        // Everything below runs in the scan result callback; an empty result only shows the
        // invalid-code toast.
        ScanActivity.go(this.activity, new SuccessCallback() {
            @Override
            public void onSuccess(Object scanData) {
                String code = (String) scanData;
                Logger2.log("scanData :" + code, 2);
                if (TextUtils.isEmpty(code)) {
                    CommonUtils.showToast(QrScanHandler.this.activity, "二维码无效");
                } else if (QrScanHandler.this.callback != null) {
                    QrScanHandler.this.callback.onSuccess(code);
                } else if (code.startsWith("http")) {
                    ARouter.getInstance().build("/home/CommonWebActivity").withString("url", code).navigation();
                } else {
                    // Example: a code whose contentType is 1 and imUserId is abc opens the contact
                    // detail page for abc; contentType values other than 1, 2, 3 and 5 do nothing.
                    String contentType = CommonUtils.getParam(code, "contentType");
                    if (TextUtils.isEmpty(contentType)) {
                        CommonUtils.showToast(QrScanHandler.this.activity, "二维码无效");
                    } else if (contentType.equals("1")) {
                        String imUserId = CommonUtils.getParam(code, "imUserId");
                        if (!TextUtils.isEmpty(imUserId)) {
                            ARouter.getInstance().build("/message/ContactsDetailActivity").withString("imUserId", imUserId).navigation(QrScanHandler.this.activity);
                        } else {
                            CommonUtils.showToast(QrScanHandler.this.activity, "二维码无效");
                        }
                    } else if (contentType.equals("2")) {
                        ARouter.getInstance().build("/home/MeetingHomeActivity").navigation();
                    } else if (contentType.equals("3")) {
                        // Without a presenter only a toast appears; with one, hasCompanyAuth(true)
                        // must pass or nothing happens.
                        if (QrScanHandler.this.presenter == null || QrScanHandler.this.presenter.hasCompanyAuth(true)) {
                            if (QrScanHandler.this.presenter == null) {
                                CommonUtils.showToast(QrScanHandler.this.activity, "活动签到，扫码统一处理逻辑，rxbug，到Home统一处理");
                                return;
                            }
                            final String activityId = CommonUtils.getParam(code, "activityId");
                            // On success, SignInResultCallback opens the sign-in result page for
                            // this activityId.
                            QrScanHandler.this.presenter.activitySignIn(activityId, new SignInResultCallback(this, activityId));
                        }
                    } else if (contentType.equals("5")) {
                        // Group codes reach subscribers of message_scan_group_qrcode as the whole
                        // scanned string.
                        EventManager.getInstance().post("message_scan_group_qrcode", code);
                    }
                }
            }
        });

    }


}
