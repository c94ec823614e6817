package c.l.c.b.k.context.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A meeting attendee as the attendee search returns it. content is the line shown in the search
 * list; a user typed by hand has userId -1 and only content.
 */
public class MeetingUser implements Serializable {

    public MeetingUser(int userId, String userName, String email, String content) {
        this.userId = userId;
        this.userName = userName;
        this.email = email;
        this.content = content;
    }

    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("email")
    private String email;
    @SerializedName("content")
    private String content;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MeetingUser)) return false;
        MeetingUser that = (MeetingUser) o;
        return userId == that.userId && Objects.equals(userName, that.userName)
                && Objects.equals(email, that.email) && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, userName, email, content);
    }
}
