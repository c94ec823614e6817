/*
 * After the server confirms deletion, shows a toast, dismisses the more popup, sets RESULT_OK,
 * posts the deleted post's id under two event names, and finishes the screen.
 */
package com.megvii.home.view.circle.view;

import android.app.Activity;

import app.callback.SuccessCallback;
import app.util.event.EventManager;

public class DeleteTopicCallback implements SuccessCallback {
    public final TopicDeleteConfirmCallback deleteConfirmCallback;

    public DeleteTopicCallback(TopicDeleteConfirmCallback deleteConfirmCallback) {
        this.deleteConfirmCallback = deleteConfirmCallback;
    }

    @Override
    public void onSuccess(Object data) {
        deleteConfirmCallback.listener.activity.showToast("删除成功");
        deleteConfirmCallback.listener.dialog.dismiss();
        deleteConfirmCallback.listener.activity.setResult(Activity.RESULT_OK);
        // Both events are posted before finish(), while the post is still held as topicInfo on the
        // screen.
        EventManager.getInstance().post("circle_list_update_delete", deleteConfirmCallback.listener.activity.topicInfo.getId());
        EventManager.getInstance().post("circle_home_update_delete", deleteConfirmCallback.listener.activity.topicInfo.getId());
        deleteConfirmCallback.listener.activity.finish();
    }
}
