/*
 * Device state read from JSON by Gson; IlluminationDialog uses it to fill its controls. The string
 * codes become display labels here: ms through getMsTxt and fs through getFsTxt, each falling back
 * to the label for code 1 when the value is null, empty or unknown. getDeviceShowName joins
 * address and name with a hyphen, and isOpen counts any positive sw as on.
 */
package app.model.device2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DeviceDetail {
    @SerializedName("deviceAddr")
    private String deviceAddr;

    @SerializedName("deviceCode")
    private String deviceCode;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("fs")
    private String fs;

    @SerializedName("ms")
    private String ms;

    @SerializedName("st")
    private boolean st;

    @SerializedName("sw")
    private float sw;

    @SerializedName("wd")
    private String wd;

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceShowName() {
        // Null parts show as the text null, e.g. a null address and the name Lamp give
        // "null-Lamp".
        return this.deviceAddr + "-" + this.deviceName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getFs() {
        return fs;
    }

    public String getFsTxt() {
        // TextUtils.isEmpty also covers null, so the equals calls below never run on a null fs;
        // codes 2 and 3 get their own labels.
        if (TextUtils.isEmpty(fs)) {
            return "高速";
        } else if (this.fs.equals("1")) {
            return "高速";
        } else {
            return this.fs.equals("2") ? "中速" : this.fs.equals("3") ? "低速" : "高速";
        }
    }

    public String getMs() {
        return ms;
    }

    public String getMsTxt() {
        // Same null and empty guard for ms; codes 2, 3 and 4 get their own labels.
        if (TextUtils.isEmpty(this.ms)) {
            return "送风";
        } else if (this.ms.equals("1")) {
            return "送风";
        } else {
            return this.ms.equals("2") ? "制冷" : this.ms.equals("3") ? "制热" : this.ms.equals("4") ? "除湿" : "送风";
        }
    }

    public String getWd() {
        return wd;
    }

    public boolean isOpen() {
        // Example: sw 0.5 counts as open, while 0 or any negative value counts as closed.
        return sw > 0f;
    }

    public boolean isSt() {
        return st;
    }

    public float isSw() {
        return sw;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setSt(boolean st) {
        this.st = st;
    }

    public void setSw(float sw) {
        this.sw = sw;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }
}
