package app.task.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the long-rent application update: the application id and its new status
 * (1 rejected, 2 passed, 3 cancelled).
 */
public class ParkingSpaceUpdate {
    public ParkingSpaceUpdate(String id, String status) {
        this.id = id;
        this.status = status;
    }

    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
