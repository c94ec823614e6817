/*
 * Handles a choice in the complaint dialog by closing the more menu and reporting the vote
 * identified by itemId.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import app.ui.common.OnViewItemClickListener;

public class VoteReportItemClickListener implements OnViewItemClickListener {
    public final MoreMenuClickListener moreMenu;

    public VoteReportItemClickListener(MoreMenuClickListener moreMenu) {
        this.moreMenu = moreMenu;
    }

    @Override
    public void onItemClick(View viewItem, int position) {
        moreMenu.popup.dismiss();
        // The tapped position in the complaint dialog is sent, as a string, as the report's reason
        // value.
        moreMenu.activity.mViewModel.circleCommonReport(moreMenu.activity.itemId, "0", String.valueOf(position), new VoteReportSuccessCallback(this));
    }
}
