/*
 * Logged-in user profile as returned by the server and persisted as JSON by AppData. Besides the
 * raw fields, the getters supply display-ready values: fallback text for an empty nickname, a
 * gender label, a full portrait URL built from the OSS image base, and the default company name.
 */
package com.megvii.common.data;

import android.text.TextUtils;

import app.interceptor.ApiConfig;
import app.util.CommonUtils;

import java.util.List;

public class User {
    public String uuid;
    public String userId;
    public String item;
    public String loginName;
    public String expireTime;
    public String username;
    public String nickname;
    public String mobile;
    public String password;
    public String email;
    public String identityCard;
    public String ipAddr;
    public String portrait;
    public String gender;
    public String enterpriseId;
    public String loginTime;
    public String loginLocation;
    public String os;
    public String browser;
    public String faceUrl;//人脸地址
    public String company;//所属公司

    public List<Company> enterprises;//所属公司
    public String enterpriseName;//所属公司
    public String token;
    public List<Integer> roleTypes;
    public List<String> permissions;
    public List<String> jgTag;
    public List<Object> appRouterVo;
    public String countryCode;
    public String imToken;
    public String imUserId;

    public String getNickName() {
        if (TextUtils.isEmpty(nickname)) {
            return "未设置昵称";
        }
        return nickname;
    }

    public String getUserName() {
        return username;
    }

    public String getSex() {
        // A parsed 0 gives the female label, 1 the male label, and any other value the unknown
        // label.
        int v = CommonUtils.parseInt(gender);
        if (v == 0) {
            return "女";
        }
        if (v == 1) {
            return "男";
        }
        return "未知";
    }

    public boolean hasCompanyAuth() {
        if (enterprises == null || enterprises.size() <= 0) {
            return false;
        }
        return true;
    }

    public boolean containsRoleType(int type) {
        if (roleTypes == null || roleTypes.size() == 0) {
            return false;
        }
        // Stops at the first match; a null or empty list means no role.
        for (Integer i : roleTypes) {
            if (i.intValue() == type) {
                return true;
            }
        }
        return false;
    }

    public String getPortrait() {

        if (TextUtils.isEmpty(portrait)) {
            return "";
        }
        //已是http地址时直接返回
        if (portrait.startsWith("http")) {
            return portrait;
        }
        // A slash is inserted only when the base lacks a trailing one, e.g. base B and portrait
        // "a.png" give "B/a.png", and base "B/" gives "B/a.png" too.
        String prefix = "";
        if (!ApiConfig.getOssImageUrl().endsWith("/")) {
            prefix = "/";
        }
        String url = ApiConfig.getOssImageUrl() + prefix + portrait;
        return url;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public boolean isMale() {
        // Compares the raw string, so only exactly "1" counts as male.
        return gender != null && gender.equals("1");
    }

    public String getDefaultCompany() {
        // Prefers the explicit enterprise name, then the first listed enterprise's name, else an
        // empty string.
        if (!TextUtils.isEmpty(enterpriseName)) {
            return enterpriseName;
        } else {
            if (enterprises != null && enterprises.size() > 0) {
                return enterprises.get(0).name;
            }
        }
        return "";
    }

    public String getUserClassifyValue() {
        if (TextUtils.isEmpty(userClassifyValue)) {
            return "";
        }
        return userClassifyValue;
    }

    public String userClassify;
    public String userClassifyValue;

    public IMToken getImToken() {
        // Builds a new IMToken on each call from the flat fields, so changes to it do not reach
        // this user.
        IMToken token = new IMToken();
        token.imToken = imToken;
        token.imUserId = imUserId;
        return token;
    }
}
