package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import backend.Backend;
import com.megvii.common.data.AppData;
import com.megvii.login.view.BindPhoneActivity;
import com.megvii.qingqiu.MainActivityNew;
import host.AppHost;
import wechatapp.WechatApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A WeChat account bound to no user (1001): phone and SMS code bind it, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WechatBindPhoneTest {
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
    public void unboundWechatAccountBindsAPhoneFirst() {
        backend.accounts.addUser("13700000002", "pw", "Erin");
        Activity login = SignIn.withWechat(host, WechatApp.install(host.app), "wx-erin");
        host.waitUntil(() -> "请绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        Activity bind = host.next();
        assertTrue(bind instanceof BindPhoneActivity);

        View form = bind.findViewById(R.id.codeView);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13700000002");
        host.tap(form.findViewById(R.id.tv_getphone_code));
        host.waitUntil(() -> backend.accounts.smsCodeOf("13700000002") != null);
        ((EditText) form.findViewById(R.id.et_phone_code)).setText(backend.accounts.smsCodeOf("13700000002"));
        host.pause();
        host.tap(bind.findViewById(R.id.btn_login));
        host.waitUntil(bind::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(host.next() instanceof MainActivityNew);
        assertEquals("Erin", AppData.getInstance().getUser().nickname);
        assertEquals("wx-erin", backend.accounts.user("13700000002").wechatOpenId);
    }
}
