/*
 * Body for the park user list; the constructor takes the park id first, then the nickname.
 */
package app.contact.api.body;

public class ParkUserRequest {
    public String nickname;
    public String parkId;

    public ParkUserRequest(String str, String str2) {
        this.nickname = str2;
        this.parkId = str;
    }
}
