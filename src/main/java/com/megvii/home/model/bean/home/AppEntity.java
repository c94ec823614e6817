/*
 * Describes one app entry for the home screen, with fields filled from backend config or from the
 * constructors, and integer codes the client compares against. The code is kept as decimal text,
 * so isEqualsCode compares text while getCode parses it; appType, orderCode and collectType are
 * also stored as text and parsed only when read. getAppUrl builds a card URL for the one-card code
 * and otherwise resolves the stored url through ApiConfig.
 */
package com.megvii.home.model.bean.home;

import android.text.TextUtils;

import app.util3.StringUtils;
import app.interceptor.ApiConfig;
import app.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class AppEntity implements Serializable {

    //后台配置app code
    public static final int APP_BXLB = 100;
    public static final int APP_ZXBX = 101;
    public static final int APP_FKYY = 120;
    public static final int APP_FKYY1 = 190;//访客预约
    public static final int APP_HYYY = 130;
    public static final int APP_BCFW = 140;
    public static final int APP_HBC = 150;
    public static final int APP_ZXZX = 160;
    public static final int APP_YQHD = 170;
    public static final int APP_CDZ = 180;
    public static final int APP_CZ = 240;
    public static final int APP_YQJS = 250;
    public static final int APP_CYFW = 260;
    public static final int APP_ZCDY = 270;
    public static final int APP_SWPT = 280;
    public static final int APP_ZSFW = 290;//增收服务
    public static final int APP_QYDT = 300;//企业动态
    public static final int APP_LFCL = 310;//垃圾处理
    public static final int APP_SBXJ = 320;//设备巡检
    public static final int APP_SBXJSH = 321;//设备巡检审核
    public static final int APP_ZHXG = 330;//住户相关
    public static final int APP_SBBY = 350;//设备保养
    public static final int APP_SBBYSH = 351;//设备保养审核
    public static final int APP_XGSH = 340;//相关审核
    public static final int APP_YKT = 230;//一卡通
    public static final int APP_GJGD = 220;//工勤工单
    public static final int APP_TSLB = 210;
    public static final int APP_TSJY = 211;
    public static final int APP_WPJY = 201;
    public static final int APP_WPJYLB = 201;
    public static final int APP_MORE = 7;
    public static final int APP_FXLB = 110;
    public static final int APP_WPFX = 111;
    public static final int APP_TCC = 370;//停车场
    public static final int APP_TCCSQ = 372;//停车场授权
    public static final int APP_TCCSP = 371;//停车场审批
    public static final int APP_ZTYY = 380;//智慧停车
    public static final int APP_LYZK = 390;//来源渠道
    public static final int APP_RWZX = 400;//任务中心
    public static final int APP_YQQZ = 410;//意见问卷
    public static final int APP_CYYS = 420;

    /**
     * Holds the app code as decimal text; the constructors write it with "" + id, so code 400
     * becomes "400".
     */
    public String code;
    public int iconRes;
    public String name;
    public String url;
    public String selected;
    public String appType;
    public String orderCode;

    public String roleType;
    public String sysType;

    public String hidden;
    public String iconUri;
    public String linkType;
    public String permission;
    public String type;
    public String parentId;
    public String parentName;
    public String description;
    public String permissionId;
    public String perms;
    public String status;
    public String alias;
    public String apiId;
    public String collectType;

    public String needEnterpriseAuth;//是否需要企业认证，"1"为需要
    public List<Object> children;

    /**
     * Matches by code or by exact display name; when the name field is null, only the code can
     * match, and a matching code makes the name irrelevant.
     */
    public boolean isEqualsCode(int code, String name) {
        return isEqualsCode(code) || (this.name != null && this.name.equals(name));
    }

    public boolean isEqualsCode(int code) {
        // Compares text, not numbers, so a stored "0400" would not match 400, because
        // String.valueOf(400) is "400".
        return this.code != null && this.code.equals(String.valueOf(code));
    }

    public boolean isTaskCenterOld() {
        // Same test as isEqualsCode(APP_RWZX, "任务中心"), with the task center label fixed as the
        // name.
        return isEqualsCode(APP_RWZX) || (this.name != null && this.name.equals("任务中心"));
    }

    public boolean needCompanyAuth() {
        // A null or empty flag gives false; otherwise the private helper returns true only when
        // the flag is exactly "1".
        if (!TextUtils.isEmpty(needEnterpriseAuth))
            return needEnterpriseAuth();
        return false;
    }

    //是否用户需要企业认证的应用
    private boolean needEnterpriseAuth() {
        if (TextUtils.isEmpty(needEnterpriseAuth))
            return true;
        return needEnterpriseAuth.equals("1");
    }

    public AppEntity(int code, int iconRes, String name) {
        // Delegates with an empty url and 0 for appType and order, so those fields hold "" and
        // "0".
        this(code, iconRes, name, "", 0, 0);
    }

    public AppEntity(int code, int iconRes, String name, String url) {
        this(code, iconRes, name, url, 0, 0);
    }

    public AppEntity(int id, int iconRes, String name, String url, int appType, int order) {
        // Numbers are stored as decimal text; for example, AppEntity(230, icon, name) gives code
        // "230", appType "0" and orderCode "0".
        this.code = "" + id;
        this.iconRes = iconRes;
        this.name = name;
        this.url = url;
        this.appType = "" + appType;
        this.orderCode = "" + order;
    }

    public int getAppType() {
        return CommonUtils.parseInt(appType);
    }

    public int getOrderCode() {
        return CommonUtils.parseInt(orderCode);
    }

    public int getCollectType() {
        return CommonUtils.parseInt(collectType);
    }

    public String getAppUrl() {
        // One-card entries (code 230) ignore url and get a card URL built for the "home" entry;
        // every other code resolves its stored url through ApiConfig.
        if (CommonUtils.parseInt(code) == APP_YKT) {
            return StringUtils.buildCardUrl("home");
        } else {
            return ApiConfig.resolveH5Url(url);
        }
    }

    public int getCode() {
        return CommonUtils.parseInt(code);
    }

}
