/*
 * Publish callback for adding a vote: both outcomes dismiss the listener's dialog, and only
 * success goes on to notify the user and refresh.
 */
package circle.listener;

import app.callback.FailableCallback;
import com.megvii.home.view.circle.view.CircleVoteAddActivity;

public class VoteAddCallback implements FailableCallback {
    public final CircleVoteAddActivity.PublishListener owner;

    public VoteAddCallback(CircleVoteAddActivity.PublishListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String error) {
        // The error text is not used; failure only closes the dialog and leaves the activity open.
        owner.dialog.dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        // The order is toast, then dismiss, then finishRefreshPrePage, so the dialog is closed
        // before the activity goes on to the previous page.
        owner.activity.showToast("发布成功");
        owner.dialog.dismiss();
        owner.activity.finishRefreshPrePage();
    }
}
