/*
 * Shows a success tip dialog once the server has accepted a report submitted through
 * VoteReportItemClickListener; it does nothing else.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;
import app.ui.dialog2.TipsDialog;

import com.megvii.home.R;

public class VoteReportSuccessCallback implements SuccessCallback {
    public final VoteReportItemClickListener reportItem;

    public VoteReportSuccessCallback(VoteReportItemClickListener reportItem) {
        this.reportItem = reportItem;
    }

    @Override
    public void onSuccess(Object o) {
        TipsDialog.show(reportItem.moreMenu.activity.mContext, "举报成功，管理员会尽快处理", R.mipmap.icon_tips_success);
    }
}
