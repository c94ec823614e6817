/*
 * Callback for a meeting scan-reserve request. On failure it shows a MessageDialog with the cause,
 * and its button calls owner.activity.scanReserveMeeting() to scan again. On success it uses
 * ARouter to open "/home/MeetingScanReserveActivity" with meetingId as the "id" extra and 102 as
 * the request code.
 */
package c.l.c.b.k.meetingroom;

import com.alibaba.android.arouter.launcher.ARouter;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.ui.dialog2.MessageDialog;
import com.megvii.home.view.meeting.view.ScanCodeCallback;

import java.util.List;

public class ScanRetryCallback implements FailableCallback {

    public final ScanCodeCallback owner;
    public final String meetingId;

    public ScanRetryCallback(ScanCodeCallback owner, String meetingId) {
        this.owner = owner;
        this.meetingId = meetingId;
    }

    @Override
    public void onFailure(String cause) {
        MessageDialog.show(owner.activity.mContext, cause, "\u91cd\u65b0\u626b\u63cf", new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                owner.activity.scanReserveMeeting();
            }
        });
    }

    @Override
    public void onSuccess(Object o) {
        List list = (List) o;
        ARouter.getInstance()
                .build("/home/MeetingScanReserveActivity")
                .withString("id", meetingId)
                .navigation(owner.activity.mContext, 102);
    }
}
