/*
 * Takes one meeting through My meetings; it is booked for the current user with Li Lei as
 * attendee. The test checks its row and state, its detail screen, cancelling it from the row, and
 * rebooking it from the same button. Each screen is reached with tapOpens and checked against the
 * seeded texts, and the cancel is checked against the backend's booking record.
 */
package com.megvii.home.view.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.ServicesCase;
import com.megvii.home.view.meeting.view.MeetingHomeActivity;
import com.megvii.home.view.meeting.view.MeetingReserveActivity;
import com.megvii.home.view.meeting.view.MeetingReserveDetailActivity;
import com.megvii.home.view.meeting.view.MyMeetingRoomActivity;
import com.megvii.home.view.meeting.view.widget.autocompleteview.MyCompletionView;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.Test;

/** My meetings: listed, a meeting's detail, cancelled, then booked again with its title and attendees. */
public class MyMeetingsTest extends ServicesCase {

    @Test
    public void aMeetingIsShownCancelledAndBookedAgain() {
        LocalDateTime start = LocalDate.now().plusDays(1).atTime(9, 0);
        String li = backend.accounts.addUser("13900000001", "Pass1234", "Li Lei").userId;
        int room = backend.meeting.addRoom("一号会议室", "A座3楼", 10);
        // The last argument adds Li Lei as the attendee, who then shows on the detail and on the
        // rebooking.
        backend.meeting.book(userId, room, "评审会", start, start.plusHours(2), li);

        MeetingHomeActivity home = (MeetingHomeActivity) openTile("会议预约");
        // The home's second row opens My meetings.
        MyMeetingRoomActivity mine = (MyMeetingRoomActivity) tapOpens(row(home.findViewById(R.id.rv_list), 1));
        RecyclerView list = mine.findViewById(R.id.rv_list);
        host.waitUntil(() -> count(list) == 1);
        assertEquals("一号会议室", text(row(list, 0), R.id.tv_meeting_room));
        // A meeting set for tomorrow shows as not yet started.
        assertEquals("待开始", text(row(list, 0), R.id.tv_meeting_state));

        Activity detail = tapOpens(row(list, 0));
        assertTrue(detail instanceof MeetingReserveDetailActivity);
        assertEquals("Li Lei", text(detail.getWindow().getDecorView(), R.id.tv_meeting_person_choose));
        // No one has signed in, so the sign-in state reads not signed in.
        assertEquals("未签到", text(detail.getWindow().getDecorView(), R.id.tv_meeting_sign_state));
        host.tap(detail.findViewById(R.id.ll_back));
        // The back button finishes the detail, and My meetings is resumed directly so its list is
        // live again.
        host.resume(mine);

        host.tap(row(list, 0).findViewById(R.id.fl_meeting_cancel));
        // Cancelling asks for confirmation first, and confirm() accepts the dialog.
        confirm();
        host.waitUntil(() -> text(row(list, 0), R.id.tv_meeting_state).equals("已取消"));
        // The cancelled booking now ends in -1 instead of the 0 that new bookings carry.
        assertEquals("一号会议室 评审会 " + start.toString().replace('T', ' ') + "~11:00 -1", backend.meeting.bookings().get(0));

        // There is a pause before the same row is tapped again.
        host.pause();
        assertEquals("再次预约", text(row(list, 0), R.id.tv_meeting_cancel));
        // The cancel button now rebooks, opening the reserve screen filled from the old meeting.
        MeetingReserveActivity again = (MeetingReserveActivity) tapOpens(row(list, 0).findViewById(R.id.fl_meeting_cancel));
        assertEquals("评审会", text(again.getWindow().getDecorView(), R.id.et_meeting_theme_choose));
        // The attendee is filled in after the screen opens, so the test waits for it.
        host.waitUntil(() -> ((MyCompletionView) again.findViewById(R.id.searchView)).getObjects().size() == 1);
        assertEquals("Li Lei", ((MyCompletionView) again.findViewById(R.id.searchView)).getObjects().get(0).getUserName());
    }
}
