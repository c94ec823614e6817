package app.task.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the meeting sign-in call: the booking id.
 */
public class SignInRequest {
    public SignInRequest(int id) {
        this.id = id;
    }

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
