/*
 * Signs in with a WeChat account already bound to Dave: wechatOpenId is set before the hand-off in
 * SignIn.withWechat, so the code WeChat returns maps to an existing user. The sign-in screen then
 * closes by itself and the main screen opens as Dave, with no phone-binding step in between.
 */
package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.megvii.common.data.AppData;
import com.megvii.qingqiu.MainActivityNew;
import host.AppCase;
import wechatapp.WechatApp;

import org.junit.Test;

/** WeChat login: the sign-in code WeChat hands back goes to login_with_wx; the main screen. */
public class WechatLoginTest extends AppCase {

    @Test
    public void boundWechatAccountSignsIn() {
        backend.accounts.addUser("13700000001", "pw", "Dave").wechatOpenId = "wx-dave";
        Activity login = SignIn.withWechat(host, WechatApp.install(host.app), "wx-dave");
        host.waitUntil(login::isFinishing);
        assertTrue(host.next() instanceof MainActivityNew);
        assertEquals("Dave", AppData.getInstance().getUser().nickname);
    }
}
