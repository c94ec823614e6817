/*
 * Runs once the user confirms deletion in the dialog, asking the view model to delete the activity
 * by id and chaining DeleteSuccessCallback to handle the result.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;

public class DeleteConfirmCallback implements SuccessCallback {
    public final MoreMenuItemClickListener listener;

    public DeleteConfirmCallback(MoreMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj) {
        listener.activity.mViewModel.circleActivityDelete(listener.activity.itemId, new DeleteSuccessCallback(this));
    }
}
