/*
 * Completes a successful delete by marking the loaded vote with status 1, showing a toast and
 * closing the menu. It then returns RESULT_OK to the caller, posts the deleted id to the list and
 * home delete events unless goType is 1, and finishes the activity.
 */
package com.megvii.home.view.circle.view;

import android.app.Activity;

import app.callback.SuccessCallback;
import app.util.event.EventManager;

public class VoteDeleteSuccessCallback implements SuccessCallback {
    public final DeleteConfirmListener deleteListener;

    public VoteDeleteSuccessCallback(DeleteConfirmListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onSuccess(Object o) {
        // The status is set before finish, so the "circle_vote_update" event that the activity's
        // onStop posts carries the deleted state.
        deleteListener.moreMenu.activity.mCircleVoteInfo.setStatus(1);
        deleteListener.moreMenu.activity.showToast("删除成功");
        deleteListener.moreMenu.popup.dismiss();
        deleteListener.moreMenu.activity.setResult(Activity.RESULT_OK);
        if(deleteListener.moreMenu.activity.goType != 1) {
            EventManager.getInstance().post("circle_list_update_delete", deleteListener.moreMenu.activity.mCircleVoteInfo.getId());
            EventManager.getInstance().post("circle_home_update_delete", deleteListener.moreMenu.activity.mCircleVoteInfo.getId());
        }
        deleteListener.moreMenu.activity.finish();
    }
}
