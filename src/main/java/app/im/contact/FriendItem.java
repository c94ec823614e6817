/*
 * Contact row for one friend, with a check flag and a group-membership flag. getHeadUrl joins a
 * relative avatar path to ApiConfig's image base with exactly one slash: base "img" and path
 * "a.png" give "img/a.png". getNickName falls back to the IM id when the nickname is empty.
 */
package app.im.contact;

import android.text.TextUtils;

import app.interceptor.ApiConfig;

public class FriendItem extends ContactItem {
    public String headUrl;
    public String nickName;
    public String imUserId;
    public String userId;// 系统内部用户ID
    public String zimu;
    public boolean check;
    public boolean isInGroup;
    public int headIcon;

    public FriendItem(String headUrl, String imUserId, String nickName, String zimu) {
        this.headUrl = headUrl;
        this.imUserId = imUserId;
        this.nickName = nickName;
        this.zimu = zimu;
    }

    public String getHeadUrl() {
        if (TextUtils.isEmpty(headUrl)) {
            return "";
        }
        // Any value starting with "http" counts as already absolute, and that includes https.
        if (headUrl.startsWith("http")) {
            return headUrl;
        }
        return ApiConfig.getOssImageUrl() + (ApiConfig.getOssImageUrl().endsWith("/") ? "" : "/") + headUrl;
    }

    public String getNickName() {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return imUserId;
    }
}
