/*
 * Dispatches taps in the topic more-menu by each item's icon id. It holds the screen, the menu
 * adapter and the popup, which the callbacks it creates reach back through as public fields.
 * Delete runs a confirm dialog, then TopicDeleteConfirmCallback, then DeleteTopicCallback; report
 * runs a complaint dialog, then ReportItemClickListener, then ReportSubmitCallback.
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

public class TopicMoreMenuItemClickListener implements OnViewItemClickListener {
    public final CircleTopicDetailActivity activity;
    public final CircleVoteMoreAdapter adapter;
    public final AlertListPopupWindow dialog;

    public TopicMoreMenuItemClickListener(CircleTopicDetailActivity activity, CircleVoteMoreAdapter adapter, AlertListPopupWindow dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        VoteMoreItem item = (VoteMoreItem) adapter.getItem(position);
        int img_id = item.getImg_id();
        // Matching by icon id lets the same code serve both item lists, whose positions differ.
        if (img_id == R.mipmap.icon_collect) {
            //收藏
            final String isFavorite = activity.topicInfo.getRelation().isFavorite() ? "0" : "1";
            activity.mViewModel.circleFavoriteSave(activity.topicInfo.getId(), isFavorite, new TopicFavoriteSaveCallback(this, isFavorite));
        } else if (img_id == R.mipmap.icon_complaint) {
            //投诉帖子
            AppUtils.showComplaintDialog(activity.mContext, new ReportItemClickListener(this));
        } else if (img_id == R.mipmap.icon_edit) {
            // Opens the editor with the post id and closes the menu.
            CircleTopicAddActivity.go(activity.mContext, String.valueOf(activity.itemId));
            dialog.dismiss();
        } else if (img_id == R.mipmap.icon_delete) {
            //确认是否删除
            String msg = activity.getResources().getString(R.string.circle_delete_ensure_topic);
            MessageDialog.show(activity.getContext(), msg, "确定", new TopicDeleteConfirmCallback(this));
        } else {
            // Any other icon just closes the menu.
            dialog.dismiss();
        }
    }
}
