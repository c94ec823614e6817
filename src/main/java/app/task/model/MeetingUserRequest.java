package app.task.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the meeting attendee search: the text typed so far.
 */
public class MeetingUserRequest {
    public MeetingUserRequest(String userName) {
        this.userName = userName;
    }

    @SerializedName("userName")
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
