/*
 * Publishes version 1, signs in and opens Me tab → settings → about, where it must be reported as
 * current with nothing started. It then publishes version 2 with a small payload and reopens about
 * to find the newer version offered. It takes the update dialog and checks two things: an
 * ACTION_VIEW activity was started, and the file at the dialog's apkPath holds exactly the
 * published bytes. The screen is reopened rather than refreshed because openAbout waits on the
 * check made when about opens.
 */
package com.megvii.personal.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.login.SignIn;
import com.megvii.modcom.version.VersionDialog;
import com.megvii.personal.R;
import com.megvii.qingqiu.MainActivityNew;
import host.AppCase;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

/** About (Me tab → settings → about): the version check, and the update downloaded from there. */
public class AboutUsVersionTest extends AppCase {

    @Before
    public void setUp() throws Exception {
        // the home tab asks for the location (its weather); the user has allowed it
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void aboutSaysUpToDateThenOffersANewerVersionAndDownloadsIt() throws Exception {
        backend.home.publishVersion(1, "1.0", "", new byte[0]);
        backend.accounts.addUser("13800000001", "secret1", "Alice");
        MainActivityNew main = (MainActivityNew) SignIn.withPassword(host, "13800000001", "secret1");
        host.pause();
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(4));
        host.tap(main.findViewById(R.id.iv_setting));
        Activity settings = host.next();
        AboutUsActivity about = openAbout(settings);
        assertEquals("v1.0版本", text(about, R.id.tv_version));
        assertEquals("已是最新版本", text(about, R.id.tv_version_tip));
        // A null next-started activity shows that an equal version starts no update screen.
        assertNull("the same version offers nothing", shadowOf(host.app).peekNextStartedActivity());

        byte[] apk = "the 2.0 package".getBytes("UTF-8");
        backend.home.publishVersion(2, "2.0", "新增园区导航", apk);
        // The old about screen is finished and pending work settles before reopening, so the new
        // screen's check sees version 2 on the backend.
        about.finish();
        host.pause();
        about = openAbout(settings);
        assertEquals("发现新版本(2.0)", text(about, R.id.tv_version_tip));
        host.tap(about.findViewById(R.id.ll_version));
        VersionDialog dialog = (VersionDialog) host.next();
        assertEquals("发现新版本 2.0", text(dialog, R.id.tv_version_name));
        host.tap(dialog.findViewById(R.id.btn_update));
        // The download runs asynchronously; the started activity marks its end, and its action is
        // then read with getNextStartedActivity.
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.app).getNextStartedActivity().getAction());
        // apkPath is where the dialog wrote the download; its contents must match byte for byte
        // what version 2 was published with.
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(dialog.apkPath)));
    }

    private AboutUsActivity openAbout(Activity settings) {
        host.tap(settings.findViewById(R.id.ll_aboutus));
        AboutUsActivity about = (AboutUsActivity) host.next();
        // An empty tip means the version request has not answered yet; callers would otherwise
        // read a blank tip.
        host.waitUntil(() -> text(about, R.id.tv_version_tip).length() > 0);
        return about;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
