/*
 * Completes a confirmed deletion: it marks the cached activity with status 1, shows a toast,
 * closes the menu popup, posts delete events unless go type is 1, and finishes the detail screen.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;
import app.util.event.EventManager;

public class DeleteSuccessCallback implements SuccessCallback {
    public final DeleteConfirmCallback confirmCallback;

    public DeleteSuccessCallback(DeleteConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // checkCanSignUp treats status 1 as cancelled, and the onStop event then carries the
        // activity in that state.
        confirmCallback.listener.activity.mCirecleActInfo.setStatus(1);
        confirmCallback.listener.activity.showToast("删除成功");
        confirmCallback.listener.popup.dismiss();
        // list pages are only notified when the detail was not opened with go type 1
        if (confirmCallback.listener.activity.goType != 1) {
            EventManager.get().post("circle_list_update_delete", confirmCallback.listener.activity.mCirecleActInfo.getId());
            EventManager.get().post("circle_home_update_delete", confirmCallback.listener.activity.mCirecleActInfo.getId());
        }
        confirmCallback.listener.activity.finish();
    }
}
