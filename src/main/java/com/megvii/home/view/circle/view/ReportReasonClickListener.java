/*
 * Receives the reason picked in the complaint dialog, closes the overflow popup and submits a
 * report for the activity id with type "0" and the reason's list position as its code.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import app.ui.common.OnViewItemClickListener;

public class ReportReasonClickListener implements OnViewItemClickListener {
    public final MoreMenuItemClickListener listener;

    public ReportReasonClickListener(MoreMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        listener.popup.dismiss();
        listener.activity.mViewModel.circleCommonReport(listener.activity.itemId, "0", String.valueOf(position), new ReportSuccessCallback(this));
    }
}
