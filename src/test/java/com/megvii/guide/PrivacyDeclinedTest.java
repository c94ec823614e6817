package com.megvii.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import com.umeng.commonsdk.UMConfigure;
import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Declining the privacy policy closes the app and starts none of the SDKs that need consent. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDeclinedTest {
    private Backend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        host = new AppHost(backend).useBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void decliningLeavesTheSdksUninitialised() {
        Activity launch = host.launch();
        host.tap(host.dialog().findViewById(R.id.tv_degreen));
        assertTrue(launch.isFinishing());
        assertFalse(JPushInterface.initialized);
        assertFalse(UMConfigure.getInitStatus());
        assertFalse(host.next() != null);
    }
}
