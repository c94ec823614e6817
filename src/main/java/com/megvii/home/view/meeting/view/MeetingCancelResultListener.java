/*
 * Runs after the cancel request succeeds and marks the row at the confirm listener's saved
 * position as cancelled, taking both the activity and the position from that listener.
 */
package com.megvii.home.view.meeting.view;

import app.callback.SuccessCallback;

public class MeetingCancelResultListener implements SuccessCallback<Object> {

    private final MeetingCancelConfirmListener confirmListener;

    public MeetingCancelResultListener(MeetingCancelConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(Object o) {
        confirmListener.activity.updateCancelState(confirmListener.position);
    }
}
