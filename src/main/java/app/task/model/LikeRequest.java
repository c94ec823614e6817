/*
 * Request carrying a like state for one item: an int id, an isLike string and a type string, each
 * written by Gson under the key in its annotation.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class LikeRequest {
    /**
     * Values are stored as given; isLike is a string, not a boolean.
     */
    public LikeRequest(int id, String isLike, String type) {
        this.id = id;
        this.isLike = isLike;
        this.type = type;
    }

    @SerializedName("id")
    private int id;
    @SerializedName("isLike")
    private String isLike;
    @SerializedName("type")
    private String type;

    public int getId() {
        return id;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setType(String type) {
        this.type = type;
    }
}
