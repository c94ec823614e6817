/*
 * Notice record from the publication page results; its getters supply fallbacks for missing
 * fields.
 */
package app.notice.model;

import android.text.TextUtils;

import app.util.CommonUtils;

public class NoticeInfo {
    public String createTime;
    public String id;
    public String title;

    public String status;
    public String msgId;
    public String createId;
    public String updateId;
    public String updateTime;
    public String userName;

    public String jumpType;

    //网页地址
    public String jumpUrl;

    public String content;

    /**
     * Falls back to the title when content is null or empty, and to an empty string when both are.
     */
    public String getContent() {
        if (!TextUtils.isEmpty(this.content)) {
            return this.content;
        }
        if (!TextUtils.isEmpty(this.title)) {
            return this.title;
        }
        return "";
    }

    /**
     * A missing create time is replaced by CommonUtils' current time, so the value can differ from
     * one call to the next.
     */
    public String getCreateTime() {
        if (!TextUtils.isEmpty(this.createTime)) {
            return this.createTime;
        }
        return CommonUtils.getCurrentTime();
    }

    /**
     * A null jump type reads as "1"; an empty string is returned as it is.
     */
    public String getJumpType() {
        return this.jumpType == null ? "1" : this.jumpType;
    }
}
