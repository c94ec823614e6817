/*
 * On each broadcast it receives, registers the app ID again through the helper's shared IWXAPI
 * instance, ignoring the intent's contents.
 */
package wechat.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WechatRegisterReceiver extends BroadcastReceiver {
    public final WechatApiHelper helper;

    public WechatRegisterReceiver(WechatApiHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        helper.api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
