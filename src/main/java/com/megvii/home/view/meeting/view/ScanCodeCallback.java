/*
 * Takes the scan-to-book result, reads the id value from the scanned JSON text and asks the
 * activity's view model for that room's bookings in the current yyyy-MM month, passing the outcome
 * on to ScanRetryCallback.
 */
package com.megvii.home.view.meeting.view;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import c.l.c.b.k.meetingroom.ScanRetryCallback;

public class ScanCodeCallback implements SuccessCallback {

    public final MeetingHomeActivity activity;

    public ScanCodeCallback(MeetingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String roomId = CommonUtils.getJsonValue((String) obj, "id");
        // 获取当前月
        final String month = CommonUtils.formatNow("yyyy-MM");

        activity.mViewModel.meetingDetailMonth(roomId, month, new ScanRetryCallback(this,roomId) );
    }


}
