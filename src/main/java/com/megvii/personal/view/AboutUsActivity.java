/*
 * Shows the About screen: the installed version label, an update status line, rows that open the
 * user agreement and privacy policy in a routed web page, and a row that shares an app page to a
 * WeChat chat. On start, initData asks the view model for the latest published version and caches
 * it in curVersionInfo. The version row then reuses that cache to start a download, or re-runs the
 * check if the cache is still empty. Update availability is decided by comparing the server
 * versionCode with the installed one.
 */
package com.megvii.personal.view;

import android.view.View;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.util.CommonUtils;
import app.main.presenter.MainPresenter;
import app.update.VersionUpdater;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.modcom.version.bean.VersionInfo;
import com.megvii.personal.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <pre>
 *  描述：关于我们
 * </pre>
 */
@Route(path = "/user/AboutUsActivity")
public class AboutUsActivity extends BaseMVVMActivity<MainPresenter> implements View.OnClickListener {

    private TextView tv_version;
    private TextView tv_version_tip;

    /**
     * Latest version returned by the server. It stays null until the first check succeeds, and
     * checkVersionToDownload relies on that to decide whether to query again.
     */
    private VersionInfo curVersionInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        checkVersion();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_about));
        tv_version = findViewById(R.id.tv_version);
        // Label is built as "v" + installed version name + "版本", e.g. 1.2.0 gives "v1.2.0版本".
        tv_version.setText(TextHelper.newBuilder("v").append(CommonUtils.getVersionName(this)).append("版本").toString());
        tv_version_tip = findViewById(R.id.tv_version_tip);
        // Left blank until the version check answers, so no status shows before a result exists.
        tv_version_tip.setText("");
        findViewById(R.id.ll_version).setOnClickListener(this);
        findViewById(R.id.ll_user_protocol).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        findViewById(R.id.ll_app_share).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_version) {
            checkVersionToDownload();
        } else if (v.getId() == R.id.ll_user_protocol) {
            // Both agreement rows open the same routed web page and differ only in the cms type
            // query and the title passed along.
            String h5Url = ApiConfig.resolveH5Url("cms/detail?type=LOGIN_PROTO");
            ARouter.getInstance().build("/home/CommonWebActivity")
                    .withString("title", "用户协议")
                    .withString("url", h5Url).navigation();
        } else if (v.getId() == R.id.ll_privacy) {
            String h5Url = ApiConfig.resolveH5Url("cms/detail?type=LOGIN_PRIVACY");
            ARouter.getInstance().build("/home/CommonWebActivity")
                    .withString("title", "隐私政策")
                    .withString("url", h5Url).navigation();
        } else if (v.getId() == R.id.ll_app_share) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.parkapp";
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = "示例园区 ";
            msg.description = "开启你的智慧园区生活";
            //发送请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Current time in milliseconds serves as the transaction tag, so share requests sent
            // at different moments carry different values.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // WXSceneSession sends the page to a chat conversation rather than the moments feed or
            // favorites.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            iwxapi.sendReq(req);
        }
    }

    private void checkVersion() {
        mViewModel.getAppVersion(new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                VersionInfo versionInfo = (VersionInfo) data;
                curVersionInfo = versionInfo;
                int versionCode = CommonUtils.getVersionCode(mContext);
                // Only a strictly greater server code counts as an update. Equal codes, e.g. 12 vs
                // 12, show the up-to-date text in grey instead of the highlighted "发现新版本(...)"
                // text.
                if (versionInfo.versionCode > versionCode) {
                    tv_version_tip.setText(TextHelper.newBuilder("发现新版本(").append(versionInfo.versionName).append(")").toString());
                    tv_version_tip.setTextColor(getResources().getColor(R.color.color_2F86F6));
                } else {
                    tv_version_tip.setText(R.string.user_setting_about_check_update_new);
                    tv_version_tip.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
        });
    }

    private void checkVersionToDownload() {
        // A tap before any check has succeeded only triggers another check, so the user has to tap
        // again to download.
        if (curVersionInfo == null) {
            checkVersion();
            return;
        }
        int versionCode = CommonUtils.getVersionCode(mContext);
        // When the installed code is equal or newer, the tap does nothing.
        if (curVersionInfo.versionCode > versionCode) {
            VersionUpdater.getInstance(mContext).downloadUpdate(curVersionInfo, false);
        }
    }

}
