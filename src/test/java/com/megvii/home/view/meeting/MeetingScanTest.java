/*
 * Books a room through its QR code. The scanner, opened from the meeting home, is fed a JSON code
 * holding the room id, and the room's screen shows a month calendar and the chosen day's half-hour
 * slots. Booked slots carry a background, and tapping one raises a toast. Two free slots tapped in
 * a row become the range handed to the reserve screen, which is then filled and submitted like a
 * normal booking.
 */
package com.megvii.home.view.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.ServicesCase;
import com.megvii.home.view.meeting.view.MeetingHomeActivity;
import com.megvii.home.view.meeting.view.MeetingReserveActivity;
import com.megvii.home.view.meeting.view.MeetingScanReserveActivity;
import com.megvii.home.view.meeting.view.MyMeetingRoomActivity;
import com.megvii.home.view.meeting.view.widget.calendar.Miui9Calendar;
import com.megvii.home.view.meeting.view.widget.autocompleteview.MyCompletionView;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A room's QR code: its calendar with the booked half-hours, a free range of them booked. */
public class MeetingScanTest extends ServicesCase {

    @Test
    public void aScannedRoomIsBookedForAFreeRange() {
        LocalDate day = LocalDate.now().plusDays(1);
        String li = backend.accounts.addUser("13900000001", "Pass1234", "Li Lei").userId;
        int room = backend.meeting.addRoom("一号会议室", "A座3楼", 10);
        backend.meeting.book(li, room, "周会", day.atTime(10, 0), day.atTime(11, 0));
        // A second booking late in the day checks that the marking reaches the end of the list.
        backend.meeting.book(li, room, "晚会", day.atTime(22, 0), day.atTime(23, 30));

        MeetingHomeActivity home = (MeetingHomeActivity) openTile("会议预约");
        // The third home row opens the scanner.
        host.tap(row(home.findViewById(R.id.rv_list), 2));
        scan("{\"id\":" + room + "}");
        MeetingScanReserveActivity scanned = (MeetingScanReserveActivity) host.next();
        assertEquals("一号会议室", text(scanned.getWindow().getDecorView(), R.id.tv_meeting_room));
        // When tomorrow is the 1st, the arrow moves the calendar to the next month first.
        if (day.getDayOfMonth() == 1) {
            host.tap(scanned.findViewById(R.id.iv_time_right));
        }
        ((Miui9Calendar) scanned.findViewById(R.id.monthCalendar)).checkDate(new org.joda.time.LocalDate(day.toString()));   // the day's tap
        // Row i is the slot starting i×30 minutes after midnight, so row 18 is 9:00, 19 is 9:30,
        // 20 is 10:00, 44 is 22:00 and 46 is 23:00.
        RecyclerView slots = scanned.findViewById(R.id.rv_list);
        // the day's bookings shown: the 10:00 slot is greyed as booked
        host.waitUntil(() -> row(slots, 20).findViewById(R.id.tv_meeting_time).getBackground() != null);
        // and the late booking's, up to the last slot (23:00), though no slot starts at its end (23:30)
        assertTrue(row(slots, 44).findViewById(R.id.tv_meeting_time).getBackground() != null
                && row(slots, 46).findViewById(R.id.tv_meeting_time).getBackground() != null);
        host.tap(row(slots, 20));
        assertEquals("请重选时间，此时间段不可预定", ShadowToast.getTextOfLatestToast());
        host.tap(row(slots, 18));
        // Two free adjacent slots make the range from 9:00 to 10:00, the end of the second slot.
        host.tap(row(slots, 19));
        host.tap(scanned.findViewById(R.id.btn_submit));
        // The scan screen's result reaches home, which opens the reserve screen with the room and
        // times filled in.
        returnTo(home, scanned);

        MeetingReserveActivity reserve = (MeetingReserveActivity) host.next();
        assertEquals("一号会议室", text(reserve.getWindow().getDecorView(), R.id.tv_meeting_room_choose));
        // LocalDate.toString is ISO, so each text starts with the date, a space and the time.
        assertTrue(text(reserve.getWindow().getDecorView(), R.id.tv_meeting_start_time_choose).startsWith(day + " 09:00"));
        assertTrue(text(reserve.getWindow().getDecorView(), R.id.tv_meeting_end_time_choose).startsWith(day + " 10:00"));
        ((EditText) reserve.findViewById(R.id.et_meeting_theme_choose)).setText("评审会");
        host.tap(reserve.findViewById(R.id.ll_meeting_hint));
        ((MyCompletionView) reserve.findViewById(R.id.searchView)).append("Li");
        // The attendee search runs only once typing has paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView found = reserve.findViewById(R.id.rv_name);
        host.waitUntil(() -> count(found) == 1);
        host.tap(row(found, 0));
        host.tap(reserve.findViewById(R.id.btn_submit));
        returnTo(home, reserve);
        assertTrue(host.next() instanceof MyMeetingRoomActivity);
        // The new booking comes third, after the two made in setup.
        assertEquals("一号会议室 评审会 " + day + " 09:00~10:00 0", backend.meeting.bookings().get(2));
    }
}
