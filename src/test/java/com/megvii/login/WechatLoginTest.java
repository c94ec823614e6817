package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;
import com.megvii.common.data.AppData;
import com.megvii.qingqiu.MainActivityNew;
import host.AppHost;
import wechatapp.WechatApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WeChat login: the sign-in code WeChat hands back goes to login_with_wx; the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    private Backend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        host = new AppHost(backend).useBackend().firstRunDone();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void boundWechatAccountSignsIn() {
        backend.accounts.addUser("13700000001", "pw", "Dave").wechatOpenId = "wx-dave";
        Activity login = SignIn.withWechat(host, WechatApp.install(host.app), "wx-dave");
        host.waitUntil(login::isFinishing);
        assertTrue(host.next() instanceof MainActivityNew);
        assertEquals("Dave", AppData.getInstance().getUser().nickname);
    }
}
