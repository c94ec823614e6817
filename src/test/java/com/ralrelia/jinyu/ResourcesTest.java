/*
 * Runs under a plain Application rather than the app's own, so only the merged resources are
 * exercised. The common dialog layout must inflate with its confirm view as a TextView. The home
 * module's app name must resolve to the same string as the top package's. One colour must keep a
 * fixed id in two modules' R classes.
 */
package com.ralrelia.jinyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's resources: packaged by aapt, loaded by the host, with the first commit's ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void layoutsInflateWithTheViewsTheCodeLooksUp() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(com.megvii.common.R.layout.dialog_common, null);
        assertTrue(root.findViewById(com.megvii.common.R.id.tv_confirm) instanceof TextView);
        assertEquals(app.getString(R.string.app_name), app.getResources().getString(com.megvii.home.R.string.app_name));
    }

    @Test
    public void resourcesKeepTheFirstCommitsIds() {
        // Both R classes must hold this exact literal, so an id shift in either package fails the
        // test.
        assertEquals(0x7f0601bc, R.color.white);
        assertEquals(0x7f0601bc, com.megvii.personal.R.color.white);
    }
}
