/*
 * Gson-mapped pair of a content-type string and an int id; a missing key leaves the string null
 * and id 0.
 */
package c.l.c.b.k.context.model;

import com.google.gson.annotations.SerializedName;

public class ContentTypeItem {


    @SerializedName("contentType")
    private String contentType;
    @SerializedName("id")
    private int id;

    public String getContentType() {
        return contentType;
    }

    public int getId() {
        return id;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setId(int id) {
        this.id = id;
    }
}
