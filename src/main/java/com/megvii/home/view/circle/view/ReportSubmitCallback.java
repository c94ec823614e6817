/*
 * Runs when a report submission succeeds and shows a success tips dialog on the detail screen's
 * context, reached through the chain of listener fields.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;
import app.ui.dialog2.TipsDialog;

import com.megvii.home.R;

public class ReportSubmitCallback implements SuccessCallback {
    public final ReportItemClickListener reportItemListener;

    public ReportSubmitCallback(ReportItemClickListener reportItemListener) {
        this.reportItemListener = reportItemListener;
    }

    @Override
    public void onSuccess(Object data) {
        TipsDialog.show(reportItemListener.listener.activity.mContext, "举报成功，管理员会尽快处理", R.mipmap.icon_tips_success);
    }
}
