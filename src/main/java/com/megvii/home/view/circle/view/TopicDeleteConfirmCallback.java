/*
 * Runs when the user confirms the delete dialog, asks the view model to delete the post, and hands
 * the result to DeleteTopicCallback.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;

public class TopicDeleteConfirmCallback implements SuccessCallback {
    public final TopicMoreMenuItemClickListener listener;

    public TopicDeleteConfirmCallback(TopicMoreMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        listener.activity.mViewModel.circleTopicDelete(listener.activity.itemId, new DeleteTopicCallback(this));
    }
}
