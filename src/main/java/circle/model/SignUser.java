/*
 * One user's sign-up record, with all fields kept as strings.
 */
package circle.model;

import app.util.CommonUtils;

public class SignUser {
    public String activityCompanyName;
    public String activityPhone;
    public String activitySex;
    public String activityUserName;
    public String createTime;
    public String iconUrl;
    public String isSigned;
    public String userId;
    public String userName;

    /**
     * Converts isSigned with CommonUtils.toInt and returns true only when the result is exactly 1.
     */
    public boolean isSignIned() {
        return CommonUtils.toInt(isSigned) == 1;
    }
}
