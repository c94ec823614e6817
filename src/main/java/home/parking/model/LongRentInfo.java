/*
 * Gson-mapped long-term parking rental application, holding applicant, contact, licence image
 * lists, rental term and status, plus two display helpers. getShowStatus turns the numeric status
 * into a localized label through myApp, and getShowEndDt shows the end date only for status 1. Int
 * fields whose keys are missing from the JSON stay at 0, which getShowStatus renders with the
 * status-0 label.
 */
package home.parking.model;

import com.google.gson.annotations.SerializedName;
import com.megvii.home.R;

import java.util.List;

import app.text.TextHelper;

import static com.megvii.common.BaseApplcation.myApp;

public class LongRentInfo {

    @SerializedName("applyMonth")
    private int applyMonth;
    @SerializedName("applyUserId")
    private int applyUserId;
    @SerializedName("applyUserName")
    private String applyUserName;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("code")
    private String code;
    @SerializedName("company")
    private String company;
    @SerializedName("createTime")
    private String createTime;
    /**
     * The JSON key is driveLicenseList while the field is driveLicense, so renaming the field is
     * harmless but the annotation must keep the server's key.
     */
    @SerializedName("driveLicenseList")
    private List<String> driveLicense;
    @SerializedName("email")
    private String email;
    /**
     * endDt is kept as the raw server string and is concatenated as is by getShowEndDt, with no
     * date parsing.
     */
    @SerializedName("endDt")
    private String endDt;
    @SerializedName("id")
    private int id;
    @SerializedName("phone")
    private String phone;
    /**
     * pmParkId is a String here, while parkId in CarInfo is an int, so the two cannot be compared
     * directly.
     */
    @SerializedName("pmParkId")
    private String pmParkId;
    /**
     * rentalForm and applyMonth are plain ints with no display mapping in this class.
     */
    @SerializedName("rentalForm")
    private int rentalForm;
    @SerializedName("startDt")
    private String startDt;
    /**
     * Numeric status read by both display helpers; 0 through 3 have their own labels.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;
    /**
     * Same key-to-field split as driveLicense: the key is travelLicenseList and the field is
     * travelLicense.
     */
    @SerializedName("travelLicenseList")
    private List<String> travelLicense;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("useUserName")
    private String useUserName;

    public int getApplyMonth() {
        return applyMonth;
    }

    public int getApplyUserId() {
        return applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getDriveLicense() {
        return driveLicense;
    }

    public String getEmail() {
        return email;
    }

    public String getEndDt() {
        return endDt;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPmParkId() {
        return pmParkId;
    }

    public int getRentalForm() {
        return rentalForm;
    }

    /**
     * Builds the prefix 到期时间： followed by endDt only when status is 1; every other status,
     * including an unset 0, returns an empty string rather than null.
     */
    public String getShowEndDt() {
        if (status == 1) {
            return TextHelper.newBuilder("到期时间：").append(endDt).toString();
        }

        return "";
    }

    public String getShowStatus() {
        String str;

        // Statuses 0 to 3 each map to their own resource; the default branch reuses the status-0
        // string, so for example status 5 or -1 shows the same label as 0.
        switch (status) {
            case 0:
                str = myApp.getString(R.string.long_rent_status_0);
                break;
            case 1:
                str = myApp.getString(R.string.long_rent_status_1);
                break;
            case 2:
                str = myApp.getString(R.string.long_rent_status_2);
                break;
            case 3:
                str = myApp.getString(R.string.long_rent_status_3);
                break;
            default:
                str = myApp.getString(R.string.long_rent_status_0);
        }

        return str;
    }

    public String getStartDt() {
        return startDt;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTravelLicense() {
        return travelLicense;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseUserName() {
        return useUserName;
    }

    public void setApplyMonth(int applyMonth) {
        this.applyMonth = applyMonth;
    }

    public void setApplyUserId(int applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriveLicense(List<String> driveLicense) {
        this.driveLicense = driveLicense;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPmParkId(String pmParkId) {
        this.pmParkId = pmParkId;
    }

    public void setRentalForm(int rentalForm) {
        this.rentalForm = rentalForm;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTravelLicense(List<String> travelLicense) {
        this.travelLicense = travelLicense;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseUserName(String useUserName) {
        this.useUserName = useUserName;
    }
}
