/*
 * Request about one object: an int id, an objectType string and a type string, each serialized by
 * Gson under the key named in its annotation.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class ObjectRequest {
    /**
     * objectType and type are both strings, so passing them in swapped order compiles silently.
     */
    public ObjectRequest(int id, String objectType, String type) {
        this.id = id;
        this.objectType = objectType;
        this.type = type;
    }

    @SerializedName("id")
    private int id;
    @SerializedName("objectType")
    private String objectType;
    @SerializedName("type")
    private String type;

    public int getId() {
        return id;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
