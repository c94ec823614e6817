/*
 * Publishes version 2.0 with a 300,000-byte random package on the fake backend before Alice signs
 * in. The check at start-up must then download the package and open the version dialog with its
 * name and notes. The bytes saved at the dialog's path must equal the published ones. Tapping
 * update must start a view intent typed as an Android package.
 */
package com.megvii.qingqiu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.megvii.login.SignIn;
import com.megvii.modcom.R;
import com.megvii.modcom.version.VersionDialog;
import host.AppCase;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

/** The version check at start: a newer published version is downloaded and offered for install. */
public class VersionCheckTest extends AppCase {

    @Before
    public void setUp() throws Exception {
        // the home tab asks for the location (its weather); the user has allowed it
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void aNewerVersionIsDownloadedAtStartAndOfferedForInstall() throws Exception {
        byte[] apk = new byte[300_000];
        // A fixed seed makes the package bytes the same on every run, so a truncated or altered
        // download fails the byte comparison.
        new Random(7).nextBytes(apk);
        backend.home.publishVersion(2, "2.0", "新增园区导航", apk);
        backend.accounts.addUser("13800000001", "secret1", "Alice");
        SignIn.withPassword(host, "13800000001", "secret1");

        // The dialog is an activity started only after the download, so the test waits for a
        // started activity before taking it.
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        VersionDialog dialog = (VersionDialog) host.next();
        assertEquals("发现新版本 2.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("新增园区导航", ((TextView) dialog.findViewById(R.id.tv_version_content)).getText().toString());
        assertTrue(dialog.apkPath.endsWith("/ralrelia_2.0.apk"));
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(dialog.apkPath)));

        host.tap(dialog.findViewById(R.id.btn_update));
        Intent install = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
