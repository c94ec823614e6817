package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ralrelia.jinyu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import host.AppHost;
import wechatapp.WechatApp;

/** The sign-in steps on the sign-in screen (PasswordLoginTest, WechatLoginTest), for the tests after them. */
public final class SignIn {
    private SignIn() {
    }

    /** From the start: types the phone and password, ticks the terms, taps login; the next screen. */
    public static Activity withPassword(AppHost host, String mobile, String password) {
        host.launch();
        return withPassword(host, host.next(), mobile, password);
    }

    /** On the sign-in screen: types the phone and password, ticks the terms, taps login; the next screen. */
    public static Activity withPassword(AppHost host, Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.passwordView).findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        host.tap(login.findViewById(R.id.btn_login));
        host.waitUntil(login::isFinishing);
        return host.next();
    }

    /**
     * From the start: ticks the terms, taps WeChat login; WeChat, asked for the sign-in, lets the
     * user of the WeChat account in and hands the app the code. Returns the sign-in screen.
     */
    static Activity withWechat(AppHost host, WechatApp wechat, String openId) {
        host.launch();
        Activity login = host.next();
        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        host.tap(login.findViewById(R.id.iv_wechat_login));
        SendAuth.Req request = wechat.takeAuthRequest();
        assertEquals("snsapi_userinfo", request.scope);
        wechat.allow(request, host.backend.accounts.wechatAuthCode(openId));
        Activity entry = host.next();
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
        return login;
    }
}
