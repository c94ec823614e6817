/*
 * Runs after the user confirms the delete dialog and asks the view model to delete the vote
 * identified by the activity's itemId, handing the result to VoteDeleteSuccessCallback.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;

public class DeleteConfirmListener implements SuccessCallback {
    public final MoreMenuClickListener moreMenu;

    public DeleteConfirmListener(MoreMenuClickListener moreMenu) {
        this.moreMenu = moreMenu;
    }

    @Override
    public void onSuccess(Object o) {
        moreMenu.activity.mViewModel.circleVoteDelete(moreMenu.activity.itemId, new VoteDeleteSuccessCallback(this));
    }
}
