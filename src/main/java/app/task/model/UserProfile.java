/*
 * A user's id, name, phone, company name and sex, all strings.
 */
package app.task.model;

public class UserProfile {
    public String id;
    public String name;
    public String phone;
    public String companyName;

    //性别
    public String sex;
}
