/*
 * Bridges the app to WeChat through its open SDK. An instance registers the app ID at construction
 * and registers it again through a WechatRegisterReceiver listening for WeChat's refresh
 * broadcast. The static launch helpers each check that WeChat is installed, toasting and returning
 * if not, then build a WXLaunchMiniProgram request and send it; launchMemberMiniProgram passes the
 * current user as URL-encoded JSON in the page path.
 */
package wechat.bridge;

import android.content.Context;
import android.content.IntentFilter;

import app.interceptor.ApiConfig;
import app.text.TextHelper;
import app.util.CommonUtils;

import com.megvii.common.data.AppData;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WechatApiHelper {
    public IWXAPI api;

    public WechatApiHelper(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //建议动态监听微信启动广播进行注册到微信
        context.registerReceiver(new WechatRegisterReceiver(this), new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public static boolean isWechatInstalled(Context context) {
        // Creates a separate IWXAPI just to ask whether the WeChat app is installed.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        return mWxApi.isWXAppInstalled();
    }

    /**
     * 启动小程序并传入用户信息
     */
    public static void launchMemberMiniProgram(Context context) {
        if (!isWechatInstalled(context)) {
            CommonUtils.showToast(context, "手机未安装微信");
            return;
        }
        //获取用户信息
        String json = CommonUtils.toJson(AppData.getInstance().getUser());
        // If encoding fails the stack trace is printed and the user info in the path stays empty.
        String encodeJson = "";
        try {
            encodeJson = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        //小程序跳转参数
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 小程序原始id
        req.path = TextHelper.stringConcat("/pages/charge/index?userinfo=", encodeJson);//拉起小程序页面的路径

        //正式版:0，测试版:1，体验版:2
        if (ApiConfig.getMainApiUrl().equals("https://api.service.example/app-api/")) {
            // The production API URL opens the release mini program (type 0); any other base URL
            // opens the trial version (type 2).
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        } else {
            req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        }

        //发送命令
        api.sendReq(req);
    }

    /**
     * 启动小程序
     *
     * @param path    小程序路径
     */
    public static void launchMiniProgram(Context context, String path, String miniProgramId, int miniprogramType) {
        if (!isWechatInstalled(context)) {
            CommonUtils.showToast(context, "手机未安装微信");
            return;
        }

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        //小程序跳转参数
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The caller supplies the mini program ID, path and type directly, with none of the
        // user-info encoding done above.
        req.userName = miniProgramId; // 小程序原始id
        req.path = path;//拉起小程序页面的路径

        //正式版:0，测试版:1，体验版:2
        req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版

        //发送命令
        api.sendReq(req);
    }
}
