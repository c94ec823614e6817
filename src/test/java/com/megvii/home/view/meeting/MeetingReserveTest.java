/*
 * Books a room through the reserve screen as the signed-in user, against a backend seeded with two
 * rooms and one other booking. The times are picked before the room, and attendees come from a
 * name search that runs once typing pauses. Submitting returns to the meeting home, which opens My
 * meetings, and the backend's whole booking list is then compared.
 */
package com.megvii.home.view.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.ServicesCase;
import com.megvii.home.view.meeting.view.MeetingHomeActivity;
import com.megvii.home.view.meeting.view.MeetingReserveActivity;
import com.megvii.home.view.meeting.view.MyMeetingRoomActivity;
import com.megvii.home.view.meeting.view.widget.autocompleteview.MyCompletionView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;

import org.junit.Test;

/** Booking a meeting room: the rooms free at the chosen times, attendees found by name, the booking then among my meetings. */
public class MeetingReserveTest extends ServicesCase {

    @Test
    public void aFreeRoomIsBookedWithAnAttendee() {
        // Using tomorrow at 9:00 keeps the picked times in the future whatever the current clock
        // says.
        LocalDateTime start = LocalDate.now().plusDays(1).atTime(9, 0);
        String li = backend.accounts.addUser("13900000001", "Pass1234", "Li Lei").userId;
        int one = backend.meeting.addRoom("一号会议室", "A座3楼", 10);
        int two = backend.meeting.addRoom("二号会议室", "A座4楼", 20);
        // Room two is busy from 8:30 to 10:00, which overlaps the 9:00 to 11:00 range picked
        // below.
        backend.meeting.book(li, two, "周会", start.minusMinutes(30), start.plusHours(1));

        MeetingHomeActivity home = (MeetingHomeActivity) openTile("会议预约");
        MeetingReserveActivity reserve = (MeetingReserveActivity) tapOpens(row(home.findViewById(R.id.rv_list), 0));
        ((EditText) reserve.findViewById(R.id.et_meeting_theme_choose)).setText("评审会");
        host.tap(reserve.findViewById(R.id.ll_meeting_start_time));
        pickTime(start);
        host.tap(reserve.findViewById(R.id.ll_meeting_end_time));
        // The end is picked as two hours after the start, which is 11:00.
        pickTime(start.plusHours(2));
        host.tap(reserve.findViewById(R.id.ll_meeting_room));
        host.waitUntil(() -> shadowOf(host.app).getLatestPopupWindow() != null);
        // Room one is chosen from the popup of rooms.
        choose("一号会议室");
        assertEquals("一号会议室", ((TextView) reserve.findViewById(R.id.tv_meeting_room_choose)).getText().toString());

        host.tap(reserve.findViewById(R.id.ll_meeting_hint));
        MyCompletionView attendees = reserve.findViewById(R.id.searchView);
        attendees.append("Li");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));       // typing has paused
        RecyclerView found = reserve.findViewById(R.id.rv_name);
        // One person matches the search, and tapping that row adds them as the attendee.
        host.waitUntil(() -> count(found) == 1);
        host.tap(row(found, 0));
        assertEquals(1, attendees.getObjects().size());

        host.tap(reserve.findViewById(R.id.btn_submit));
        // The reserve screen's result goes back to home, which then starts My meetings.
        returnTo(home, reserve);
        Activity mine = host.next();
        assertEquals(MyMeetingRoomActivity.class, mine.getClass());
        // Each entry reads room, title and start, with the T of LocalDateTime.toString replaced by
        // a space, then "~" and the end time. So 8:30 plus 90 minutes gives the first entry's
        // 10:00, and 9:00 plus two hours gives the second's 11:00.
        assertEquals(Arrays.asList("二号会议室 周会 " + start.minusMinutes(30).toString().replace('T', ' ') + "~10:00 0",
                "一号会议室 评审会 " + start.toString().replace('T', ' ') + "~11:00 0"), backend.meeting.bookings());
    }
}
