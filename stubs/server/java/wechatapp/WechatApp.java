package wechatapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat app on this host: the sign-in service that the WeChat OpenSDK hands
 * requests to, which can't be had here. install() puts it on the host's package manager under
 * WeChat's package name and signing certificate, which the SDK checks before it talks to it.
 * It takes the sign-in request the SDK started it with and answers as WeChat does: through the
 * SDK's own channel it starts the app's {package}.wxapi.WXEntryActivity with the answer
 * (SendAuth.Resp) in the intent. The one-time code comes from the backend stand-in
 * (Accounts.wechatAuthCode), which knows whose WeChat account it is.
 */
public final class WechatApp {
    public static final String PACKAGE = "com.tencent.mm";
    /** WeChat's signing certificate, the one the OpenSDK compares an installed WeChat with. */
    private static final String CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b30"
            + "0906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f67792853"
            + "68656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e6365"
            + "6e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813"
            + "094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d"
            + "69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e6365"
            + "6e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86d"
            + "af56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abe"
            + "b68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8"
            + "b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89"
            + "d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private final Application app;
    /** The channel content of the request being answered (names the app's WeChat app id). */
    private String content;

    private WechatApp(Application app) {
        this.app = app;
    }

    /** Installs WeChat on the host. */
    public static WechatApp install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.signatures = new Signature[] {new Signature(CERTIFICATE)};
        shadowOf(app.getPackageManager()).installPackage(info);
        return new WechatApp(app);
    }

    /** Takes the sign-in request the app last started WeChat with; null when there is none. */
    public SendAuth.Req takeAuthRequest() {
        Intent intent = shadowOf(app).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !PACKAGE.equals(intent.getComponent().getPackageName())
                || intent.getIntExtra("_wxapi_command_type", 0) != new SendAuth.Req().getType()) {
            return null;
        }
        shadowOf(app).getNextStartedActivity();
        content = intent.getStringExtra("_mmessage_content");
        return new SendAuth.Req(intent.getExtras());
    }

    /** The user allows the sign-in: WeChat hands the app the one-time code. */
    public void allow(SendAuth.Req request, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = request.state;
        resp.transaction = request.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = content;
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
    }
}
