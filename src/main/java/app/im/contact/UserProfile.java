/*
 * A user's profile record with public fields. getNickName returns a fixed "nickname not set" label
 * when the nickname is empty. getUserPortrait resolves a relative avatar path against ApiConfig's
 * image base the same way FriendItem does. isFriend reads friendFlag.
 */
package app.im.contact;

import android.text.TextUtils;

import app.interceptor.ApiConfig;
import app.util.CommonUtils;

public class UserProfile {
    public String id;
    public String email;
    public String imUserId;
    public String identityCard;// 身份证号
    public String nickname;//昵称
    public String delFlag;//用户状态
    public String accountId;
    public String accountName;//用户名称
    public String userName;//用户姓名
    public String gender;//性别
    public String userPortrait;
    public String uuid;//用户id
    public String weChat;// 微信号
    public String mobile;
    public String createTime;
    public String updateTime;
    public String faceUrl;
    public String countryCode;
    // 0-非好友 1-是好友
    public String friendFlag;

    public String getNickName() {
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        return "未设置昵称";
    }

    public String getUserPortrait() {
        if (TextUtils.isEmpty(userPortrait)) {
            return "";
        }
        if (userPortrait.startsWith("http")) {
            return userPortrait;
        }
        return ApiConfig.getOssImageUrl() + (ApiConfig.getOssImageUrl().endsWith("/") ? "" : "/") + userPortrait;
    }

    public boolean isFriend() {
        // The user counts as a friend only when CommonUtils.toInt of friendFlag is 1; "0" and any
        // other value mean not a friend.
        return CommonUtils.toInt(friendFlag) == 1;
    }
}
