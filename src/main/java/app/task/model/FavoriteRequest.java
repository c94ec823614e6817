/*
 * Request setting the favorite state of one item: an int id and an isFavorite string, which Gson
 * serializes under the keys in the annotations.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class FavoriteRequest {

    public FavoriteRequest(int id, String isFavorite) {
        this.id = id;
        this.isFavorite = isFavorite;
    }

    @SerializedName("id")
    private int id;
    @SerializedName("isFavorite")
    private String isFavorite;

    public int getId() {
        return id;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }
}
