package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.megvii.home.R;
import com.megvii.home.view.meeting.view.MeetingHomeActivity;
import com.megvii.message.view.ContactsDetailActivity;
import com.megvii.modcom.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Codes scanned from the home tab's scan button go where their content type says: a contact's
 * card (1), the meetings (2), an activity's sign-in (3), a group's invitation (5); a code that is
 * none of these gets the app's own message.
 */
public class ScanRoutingTest extends WebCase {

    @Test
    public void scannedCodesGoWhereTheirTypeSays() {
        signIn();
        Intent card = scan("{\"contentType\":\"1\",\"imUserId\":\"u9\"}");
        assertEquals(ContactsDetailActivity.class.getName(), screen(card));
        assertEquals("u9", card.getStringExtra("imUserId"));
        assertEquals(MeetingHomeActivity.class.getName(), screen(scan("{\"contentType\":\"2\"}")));

        // each answer is shown before the next scan: there is no activity 42 to sign in to
        scan("{\"contentType\":\"3\",\"activityId\":\"42\"}");
        host.waitUntil(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        // a group's invitation: the main screen asks the chat server's controller for the group's
        // members, then joins it through the inviter, whose card it opens
        Intent inviter = scan("{\"contentType\":\"5\",\"invite_uid\":\"u7\",\"invite_nickname\":\"Li\",\"invite_to_gid\":\"g1\",\"g_name\":\"园区群\"}");
        if (inviter == null) {
            host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
            inviter = shadowOf(host.app).getNextStartedActivity();
        }
        assertEquals(ContactsDetailActivity.class.getName(), screen(inviter));
        assertEquals("u7", inviter.getStringExtra("imUserId"));

        scan("PASS-42");
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the scan button (the first time, the camera is allowed); the scanner reads the code. The screen the code opened, if any. */
    private Intent scan(String code) {
        boolean asks = host.app.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        host.tap(main.findViewById(R.id.iv_scan));
        if (asks) {
            host.allowPermissions();
        }
        ComponentName scanner = new ComponentName(host.app, ScanActivity.class);
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null
                && scanner.equals(shadowOf(host.app).peekNextStartedActivity().getComponent()));
        host.start(shadowOf(host.app).getNextStartedActivity().putExtra("code", code));
        return shadowOf(host.app).getNextStartedActivity();
    }
}
