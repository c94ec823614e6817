/*
 * Holds one enterprise certification record from the server, with status kept as a string and
 * turned into a number by CommonUtils.parseStatusCode for the checks and labels below.
 */
package personal.enterprise.model;

import app.util.CommonUtils;

public class EnterpriseInfo {
    public String id;
    public String parkName;
    //园区id
    public String parkId;
    public String enterpriseId;
    //是否默认认证企业
    public String isDefault;
    //企业名
    public String enterpriseName;
    //认证状态
    public String status;
    //认证用户邮箱
    public String email;
    //认证用户真实姓名
    public String realName;
    //企业组织名称
    public String orgName;

    public boolean isDefault() {
        int statusInt = CommonUtils.parseStatusCode(status);
        // Default only when certification passed (status 1) and the flag is exactly "1"; a null
        // flag yields false.
        return statusInt == 1 && isDefault != null && isDefault.equals("1");
    }

    public String getStatusName() {
        int statusInt = CommonUtils.parseStatusCode(status);
        if (statusInt == 0) {
            return "认证中";
        } else if (statusInt == 1) {
            return "认证通过";
        } else if (statusInt == 2) {
            return "认证失败";
        } else if (statusInt == 3) {
            return "邮件超时";
        } else {
            // Any other code, including unknown values, is shown as disabled.
            return "禁用";
        }
    }

    public int getStatusInt() {
        return CommonUtils.parseStatusCode(status);
    }
}
