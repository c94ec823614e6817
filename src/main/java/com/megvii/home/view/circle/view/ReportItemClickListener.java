/*
 * When a complaint reason is picked, dismisses the more popup and submits a report with the post
 * id, "0" and the tapped position as the reason index.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import app.ui.common.OnViewItemClickListener;

public class ReportItemClickListener implements OnViewItemClickListener {
    public final TopicMoreMenuItemClickListener listener;

    public ReportItemClickListener(TopicMoreMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        listener.dialog.dismiss();
        listener.activity.mViewModel.circleCommonReport(
            listener.activity.itemId,"0", String.valueOf(position),new ReportSubmitCallback(this));
    }
}
