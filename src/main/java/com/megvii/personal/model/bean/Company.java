/*
 * Serializable company record whose email-suffix getter makes sure the stored suffix starts with
 * "@" and returns an empty string when none is set.
 */
package com.megvii.personal.model.bean;

import android.text.TextUtils;

import app.text.TextHelper;

import java.io.Serializable;

public class Company implements Serializable {
    public String id;
    public String name;
    public String emailSuffix;

    /* 获取邮箱后缀名 */
    public String getEmailSuffix() {
        if (!TextUtils.isEmpty(emailSuffix)) {
            if (!emailSuffix.contains("@")) {
                // Rewrites the field in place, so "xyz" becomes "@xyz". Later calls return it
                // unchanged because it now contains "@".
                emailSuffix = TextHelper.newBuilder("@").append(emailSuffix).toString();
            }
        }
        if (TextUtils.isEmpty(emailSuffix)) {
            return "";
        }
        return emailSuffix;
    }

}
