/*
 * Confirms a submitted report with a success tips dialog, using the detail activity's context,
 * which it reaches through the reason listener it was chained from.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;
import app.ui.dialog2.TipsDialog;

import com.megvii.home.R;

public class ReportSuccessCallback implements SuccessCallback {
    public final ReportReasonClickListener reasonListener;

    public ReportSuccessCallback(ReportReasonClickListener reasonListener) {
        this.reasonListener = reasonListener;
    }

    @Override
    public void onSuccess(Object obj) {
        TipsDialog.show(reasonListener.listener.activity.mContext, "举报成功，管理员会尽快处理", R.mipmap.icon_tips_success);
    }
}
