package app.task.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the meeting prebook cancel call: the booking id.
 */
public class CancelPrebookRequest {
    public CancelPrebookRequest(int id) {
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
