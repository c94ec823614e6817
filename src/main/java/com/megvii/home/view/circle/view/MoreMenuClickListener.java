/*
 * Handles a tap in the vote's more menu and picks the action from the tapped row's icon id, not
 * its position. The position cannot be used because getShowItemList builds a different menu for
 * different users and statuses.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import app.ui.dialog2.MessageDialog;
import app.ui.common.OnViewItemClickListener;
import app.ui.popup.AlertListPopupWindow;
import app.api.AppUtils;
import com.app.module.home.circle.model.vote.VoteMoreItem;

import com.megvii.home.R;
import com.megvii.home.view.circle.view.adapter.CircleVoteMoreAdapter;

public class MoreMenuClickListener implements OnViewItemClickListener {
    public final CircleVoteItemDetailActivity activity;
    public final CircleVoteMoreAdapter adapter;
    public final AlertListPopupWindow popup;

    public MoreMenuClickListener(CircleVoteItemDetailActivity activity, CircleVoteMoreAdapter adapter, AlertListPopupWindow popupWindow) {
        this.activity = activity;
        this.adapter = adapter;
        this.popup = popupWindow;
    }

    @Override
    public void onItemClick(View viewItem, int position) {
        VoteMoreItem item = adapter.getItem(position);
        int imgId = item.getImg_id();
        if (imgId == R.mipmap.icon_collect) {

            // Toggles the favorite: a vote that is currently favorited sends "0" and any other
            // sends "1". On success, VoteFavoriteSaveCallback stores the value that was sent.
            boolean isFavorite = activity.mCircleVoteInfo.getRelation().isFavorite();
            final String favorite = isFavorite ? "0" : "1";
            // The popup stays open here, so the collect row can redraw with the new favorite
            // state.
            this.activity.mViewModel.circleFavoriteSave(activity.mCircleVoteInfo.getId(), favorite, new VoteFavoriteSaveCallback(this, favorite));
        } else if (imgId == R.mipmap.icon_complaint) {
            AppUtils.showComplaintDialog(activity.mContext, new VoteReportItemClickListener(this));
        } else if (imgId == R.mipmap.icon_edit) {
            popup.dismiss();
            CircleVoteAddActivity.go(activity.mContext, String.valueOf(activity.itemId));
        } else if (imgId == R.mipmap.icon_delete) {
            String voteQues = activity.getResources().getString(R.string.circle_delete_ensure_vote);
            // The popup is left open; VoteDeleteSuccessCallback closes it after a successful
            // delete.
            MessageDialog.show(activity.getContext(), voteQues, "确定", new DeleteConfirmListener(this));
        } else {
            popup.dismiss();
        }
    }
}
