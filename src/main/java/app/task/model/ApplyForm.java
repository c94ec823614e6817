/*
 * Carries one application form's applicant, contact and rental details, plus three string lists
 * for the licence and vehicle-relation documents named in the field comments.
 */
package app.task.model;

import java.util.List;

public class ApplyForm {

    public String title;
    public String applyUserName;
    public String useUserName;
    public String applyMonth;
    public String company;
    public String email;
    public String phone;
    public String rentalForm;

    //行驶证
    public List<String> travelLicenseList;
    //驾驶证
    public List<String> driveLicenseList;
    //车辆关系证明(或车辆的权证证明)
    public List<String> carRelationIds;
}
