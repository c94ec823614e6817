/*
 * Serializable record of an available app version; isStrong treats the update as forced only when
 * isForce is exactly 1.
 */
package com.megvii.modcom.version.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    public int versionCode;
    public String versionName;
    public String apkUrl;
    public String updateDate;
    public String versionUpdateContent;
    public int isForce;//1强制

    public boolean isStrong() {
        return isForce == 1;
    }
}
