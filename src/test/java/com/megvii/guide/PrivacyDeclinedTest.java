package com.megvii.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;
import com.umeng.commonsdk.UMConfigure;
import host.AppCase;

import org.junit.Test;

/** Declining the privacy policy closes the app and starts none of the SDKs that need consent. */
public class PrivacyDeclinedTest extends AppCase {

    @Override
    protected boolean startsAtFirstRun() {
        return true;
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
