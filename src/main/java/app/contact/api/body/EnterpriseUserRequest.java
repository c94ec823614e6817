/*
 * Body for the enterprise user list, filtering by nickname.
 */
package app.contact.api.body;

public class EnterpriseUserRequest {
    public String nickname;

    public EnterpriseUserRequest(String str) {
        this.nickname = str;
    }
}
