/*
 * Body for applyEnterprise, carrying the enterprise, park, applicant identity and face photo URL
 * submitted for certification.
 */
package personal.enterprise.api.request;

public class EnterpriseApplyRequest {
    public String enterpriseId;
    public String enterpriseName;
    public String parkName;
    public String parkId;
    public String userEmail;
    public String realName;
    public String idCardNum;
    public String faceUrl;
    public String departmentName;
    public int identityType;
}
