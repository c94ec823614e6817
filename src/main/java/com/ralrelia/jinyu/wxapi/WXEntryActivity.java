/*
 * Receives responses from the WeChat Open SDK. onCreate builds an API object and hands the
 * launching intent to handleIntent with this activity as the handler. onResp passes a login
 * authorization code to the static loginCallback, then the activity finishes.
 */
package com.ralrelia.jinyu.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import app.callback.SuccessCallback;
import app.util.UiUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI api;

    //登录授权后的回调
    public static SuccessCallback<String> loginCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //透明状态栏
        UiUtils.setTransparentStatusBar(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response, handled or not, ends with finish, so this screen does not stay open.
        if (resp instanceof SendAuth.Resp) {
            final String code = ((SendAuth.Resp )resp).code;
            if(loginCallback != null){
                loginCallback.onSuccess(code);
            }
        }else if(resp.getType() == 19){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
        }
        finish();
    }

}
