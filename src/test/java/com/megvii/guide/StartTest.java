/*
 * Drives the app from a first start, which the startsAtFirstRun override below selects. The
 * launcher screen shows the privacy dialog while the push SDK is still uninitialised. Agreeing
 * starts it and reveals a three-page guide, and tapping begin on the last page finishes the
 * launcher and opens sign-in. A second launch in the same test checks that no other dialog appears
 * and that the launcher goes straight to sign-in.
 */
package com.megvii.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import com.megvii.login.view.LoginActivity;
import host.AppCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start: the manifest's application, then its launcher screen, to the sign-in screen. */
public class StartTest extends AppCase {

    @Override
    protected boolean startsAtFirstRun() {
        return true;
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenGuidesToSignIn() {
        Activity launch = host.launch();
        assertTrue(launch instanceof LaunchActivity);
        Dialog privacy = host.dialog();
        assertTrue(privacy.isShowing());
        assertFalse(JPushInterface.initialized);

        host.tap(privacy.findViewById(R.id.tv_agreen));
        assertTrue("the SDKs start once the user agrees", JPushInterface.initialized);
        ViewPager guide = launch.findViewById(R.id.vp_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(3, guide.getAdapter().getCount());
        // Moves to the last of the three pages (index 2), and idles so the page change settles
        // before begin is tapped.
        guide.setCurrentItem(2);
        host.idle();
        host.tap(launch.findViewById(R.id.tv_guide_begin));
        assertTrue(launch.isFinishing());
        assertTrue(host.next() instanceof LoginActivity);

        // A later start asks nothing and goes straight to sign-in.
        Activity again = host.launch();
        // host.dialog() may still return the privacy dialog from the first start, so the check
        // fails only if a different dialog is showing.
        assertFalse(host.dialog() != null && host.dialog().isShowing() && host.dialog() != privacy);
        assertTrue(again.isFinishing());
        assertTrue(host.next() instanceof LoginActivity);
        // Null means no toast at all was shown during the test, failure or otherwise.
        assertNull("the analytics SDK started without a failure toast", ShadowToast.getTextOfLatestToast());
    }
}
