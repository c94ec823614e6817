/*
 * Receives JPush SDK callbacks, logs them, and acts on a few of them. When an alias or tag result
 * reports error code 6002, it binds the alias or tags again from the logged-in user in AppData.
 * Custom messages are re-broadcast inside the app, arriving notifications post an EventManager
 * event, and opened notifications are routed to screens through ARouter using the JSON in their
 * extras.
 */
package com.megvii.common.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.interceptor.ApiConfig;
import app.util.log.Logger2;
import app.util.event.EventManager;
import com.alibaba.android.arouter.launcher.ARouter;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.megvii.common.data.AppData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class JpushReceiver extends JPushMessageReceiver {

    /**
     * Every callback log goes through here with the same prefix, so one filter finds them all.
     */
    public final void logMessage(String msg) {
        Logger2.log("JpushReceiver:  " + msg, 2);
    }

    @Override
    public boolean isNeedShowNotification(Context context, NotificationMessage message, String isCurrentActivity) {
        return super.isNeedShowNotification(context, message, isCurrentActivity);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);
        this.logMessage("[onAliasOperatorResult] " + message);
        // Retries the alias with the user's mobile number and sequence 1; an empty mobile skips
        // the retry, and each later 6002 result sets off another attempt.
        if (message.getErrorCode() == 6002) {
            String mobile = AppData.getInstance().getUser().mobile;
            if (!TextUtils.isEmpty(mobile)) {
                JPushInterface.setAlias(context, 1, mobile);
            }
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        super.onCheckTagOperatorResult(context, message);
        this.logMessage("[onCheckTagOperatorResult] " + message);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage message) {
        super.onCommandResult(context, message);
        this.logMessage("[onCommandResult] " + message);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        this.logMessage("[onConnected] " + isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        this.logMessage("[onMessage] " + message);
        // setPackage limits the broadcast to this app's own receivers, and the message text
        // travels under the "msg" extra.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", message.message);
        context.sendBroadcast(intent);
        super.onMessage(context, message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        this.logMessage("[onMultiActionClicked] ");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        this.logMessage("[onNotifyMessageArrived] " + message);
        // Lets any EventManager subscriber react to a new notification without depending on JPush.
        EventManager.getInstance().post("message_new_push_msg", "new push msg");
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
        this.logMessage("[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        this.logMessage("[onNotifyMessageOpened] " + message);
        // Without extras the SDK's default open handling runs; when extras are present, super is
        // never called and the routing below replaces it.
        String extra = message.notificationExtras;
        if (TextUtils.isEmpty(extra)) {
            super.onNotifyMessageOpened(context, message);
            return;
        }
        if (extra != null) {
            try {
                JSONObject json = new JSONObject(extra);

                // optInt yields 0 for a missing or non-numeric "jump-type", so no branch matches
                // and the tap opens nothing.
                int mShowType = json.optInt("jump-type");
                String mJumpUrl = json.optString("jump-url");
                String title = json.optString("title");
                // Type 1 treats jump-url as a complete address; the new-task flag is set because
                // the navigation starts from a receiver rather than an activity.
                if (mShowType == 1) {
                    ARouter.getInstance()
                            .build("/home/CommonWebActivity")
                            .withString("title",title)
                            .withString("url",mJumpUrl)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                } else if (mShowType == 2) {
                    //接待记录、访客申请
                    if (mJumpUrl.equals("/visitor/records") || mJumpUrl.equals("/visitor/list")) {
                        ARouter.getInstance().build("/main/MainActivity")
                                .withInt("index", 2).navigation();
                    } else {
                        //h5相对路径
                        String mH5Url = ApiConfig.resolveH5Url(mJumpUrl);
                        ARouter.getInstance()
                                .build("/home/CommonWebActivity")
                                .withString("title", title)
                                .withString("url",mH5Url)
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                    }
                } else if (mShowType == 3) {
                    // Type 3 maps fixed page keys to native screens; an empty or unknown key opens
                    // nothing.
                    if (!TextUtils.isEmpty(mJumpUrl)) {
                        if (mJumpUrl.equals("page/xjgd")) {//巡检
                            // This branch and the next open the same list screen and differ only
                            // in the "type" extra, 0 here and 1 there.
                            ARouter.getInstance()
                                    .build("/home/DeviceCheckListActivity")
                                    .withInt("type", 0)
                                    .withInt("userType", 0)
                                    .navigation();
                        } else if (mJumpUrl.equals("page/bjgd")) {//报警
                                ARouter.getInstance()
                                        .build("/home/DeviceCheckListActivity")
                                        .withInt("type", 1)
                                        .withInt("userType", 0)
                                        .navigation();
                        } else if (mJumpUrl.equals("page/xggd")) {//巡更
                            ARouter.getInstance()
                                    .build("/home/PatrolTaskListActivity")
                                    .withInt("type", 0)
                                    .navigation();
                        } else if (mJumpUrl.equals("page/tzgg")) {//通知公告
                            ARouter.getInstance()
                                    .build("/message/NotificationListActivity")
                                    .navigation();
                        } else if (mJumpUrl.equals("page/fktz")) {//访客通知
                            ARouter.getInstance().build("/main/MainActivity")
                                    .withInt("index", 2)
                                    .navigation();
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed extras string throws JSONException here; it is only printed, so the
                // tap opens nothing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
        super.onNotifyMessageUnShow(context, message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        this.logMessage("[onRegister] " + registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage message) {
        super.onTagOperatorResult(context, message);
        this.logMessage("[onTagOperatorResult] " + message);
        if (message.getErrorCode() == 6002) {
            // The tag list is copied into a HashSet because addTags takes a Set, which also drops
            // duplicates; a null list skips the retry, and addTags adds to the existing tags
            // rather than replacing them.
            List<String> tags = AppData.getInstance().getUser().jgTag;
            if (tags != null) {
                Set<String> set = new HashSet<>();
                set.addAll(tags);
                JPushInterface.addTags(context, 1, set);
            }
        }
    }


}
