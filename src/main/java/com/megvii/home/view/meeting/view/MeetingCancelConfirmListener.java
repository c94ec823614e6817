/*
 * Handles the confirm button of the cancel dialog: it asks the activity's view model to cancel
 * this meeting by id, and passes itself on so the result step can find the row to update.
 */
package com.megvii.home.view.meeting.view;

import app.callback.SuccessCallback;

import com.megvii.home.view.meeting.model.bean.MyMeeting;

public class MeetingCancelConfirmListener implements SuccessCallback {
    final MyMeetingRoomActivity activity;
    final MyMeeting meeting;
    final int position;

    public MeetingCancelConfirmListener(MyMeetingRoomActivity activity, MyMeeting meeting, int position) {
        this.activity = activity;
        this.meeting = meeting;
        this.position = position;
    }

    @Override
    public void onSuccess(Object o) {
        activity.mViewModel.meetingReserveCancel(meeting.getId(), new MeetingCancelResultListener(this));

    }
}
