/*
 * Builds a signed body for postSignedRequest. The version, source tag and millisecond timestamp
 * are fixed when the object is created, data carries the shop query, and sign is an upper-cased
 * MD5 of a fixed key followed by from, sync_time and version.
 */
package app.message.net.body;

import app.text.TextHelper;
import app.util.Md5Util;

/**
 * 主题：签名请求体
 */
public class SignedRequest {
    public String version = "2";
    public String from = "demoapp";
    public String sync_time = String.valueOf(System.currentTimeMillis());
    public ShopRequestData data;
    public String sign;

    public SignedRequest(String keyField, String phone) {
        this.data = new ShopRequestData();
        data.keyField = keyField;
        data.shopId = "YOUR_SHOP_ID";
        data.action = "4";
        data.mobile = phone;
        // Must run after the field initializers, which have already set the three signed fields;
        // data is not covered by the signature.
        this.sign = getSign();
    }

    private String getSign() {
        return Md5Util.md5(TextHelper.newBuilder("YOUR_SIGN_KEY").append(from).append(sync_time).append(version).toString()).toUpperCase();
    }

    public static class ShopRequestData {
        public String keyField;
        //商户身份ID
        public String shopId;
        //访问方式
        public String action;
        //会员ID
        public String memberId;
        //手机号
        public String mobile;
    }
}
