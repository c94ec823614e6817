/*
 * Signs the current user into a meeting by scanning its code. The meeting starts ten minutes ago,
 * the scanner is opened from the home's fourth row and fed a JSON code with content type 2 and the
 * meeting id, and a dialog confirms the sign-in.
 */
package com.megvii.home.view.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.megvii.home.R;
import com.megvii.home.view.ServicesCase;
import com.megvii.home.view.meeting.view.MeetingHomeActivity;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import org.junit.Test;

/** A meeting's QR code signs its attendee in while it is under way. */
public class MeetingSignInTest extends ServicesCase {

    @Test
    public void aMeetingsCodeSignsTheUserIn() {
        int room = backend.meeting.addRoom("一号会议室", "A座3楼", 10);
        LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).minusMinutes(10);
        // The booking runs for an hour from ten minutes ago, so the scan falls inside it.
        int meeting = backend.meeting.book(userId, room, "晨会", start, start.plusHours(1));

        MeetingHomeActivity home = (MeetingHomeActivity) openTile("会议预约");
        host.tap(row(home.findViewById(R.id.rv_list), 3));
        scan("{\"contentType\":2,\"id\":" + meeting + "}");
        host.waitUntil(() -> host.dialog() != null && host.dialog().findViewById(R.id.tv_content) != null);
        assertEquals("恭喜你，完成签到", text(host.dialog().getWindow().getDecorView(), R.id.tv_content));
        // The booking record now ends with 1, then a plus and the user's id.
        assertTrue(backend.meeting.bookings().get(0).endsWith(" 1 +" + userId));
        confirm();
        // Confirming the dialog closes the meeting home.
        assertTrue(home.isFinishing());
    }
}
