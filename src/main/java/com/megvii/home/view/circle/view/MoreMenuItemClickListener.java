/*
 * Handles taps in the overflow menu, dispatching on the tapped item's icon id to favorite
 * toggling, reporting, editing or deletion. It holds the detail activity, the menu adapter and the
 * popup in public fields. The chained callbacks use these fields to update the cached activity and
 * the favorite flag and to dismiss the popup.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import app.ui.common.OnViewItemClickListener;
import app.ui.popup.AlertListPopupWindow;
import app.api.AppUtils;
import com.app.module.home.circle.model.vote.VoteMoreItem;

import app.ui.dialog2.MessageDialog;

import com.megvii.home.R;
import com.megvii.home.view.circle.view.adapter.CircleVoteMoreAdapter;

public class MoreMenuItemClickListener implements OnViewItemClickListener {
    public final CircleActivityItemDetailActivity activity;
    public final CircleVoteMoreAdapter adapter;
    public final AlertListPopupWindow popup;

    public MoreMenuItemClickListener(CircleActivityItemDetailActivity activity, CircleVoteMoreAdapter adapter, AlertListPopupWindow popup) {
        this.activity = activity;
        this.adapter = adapter;
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int position) {
        VoteMoreItem menuItem = (VoteMoreItem) adapter.getItem(position);
        // Items carry no type code, so the icon resource id serves as one and must match the icons
        // set in getShowItemList.
        int type = menuItem.getImg_id();
        if (type == R.mipmap.icon_collect) {
            // toggles the favorite state: "0" removes, "1" adds
            String state = activity.mCirecleActInfo.getRelation().isFavorite() ? "0" : "1";
            activity.mViewModel.circleFavoriteSave(activity.mCirecleActInfo.getId(), state, new FavoriteSaveCallback(this, state));
        } else if (type == R.mipmap.icon_complaint) {
            AppUtils.showComplaintDialog(activity.mContext, new ReportReasonClickListener(this));
        } else if (type == R.mipmap.icon_edit) {
            // Edit opens the add screen with the id as a string and closes the menu.
            CircleActivityAddActivity.go(activity.mContext, activity.itemId + "");
            popup.dismiss();
        } else if (type == R.mipmap.icon_delete) {
            String msg = activity.getResources().getString(R.string.circle_delete_ensure_activity);
            // Deletion goes ahead only through DeleteConfirmCallback after the dialog is
            // confirmed; the popup stays open until the delete succeeds.
            MessageDialog.show(activity.getContext(), msg, "确定", new DeleteConfirmCallback(this));
        } else {
            popup.dismiss();
        }
    }
}
