/*
 * Area tree node read from JSON by Gson under the keys named on each field; parentId points at
 * another node's id and sort gives an ordering value.
 */
package app.model.device2;

import com.google.gson.annotations.SerializedName;

public class AreaNode {
    @SerializedName("id")
    private int id;

    @SerializedName("lastChild")
    private boolean lastChild;

    @SerializedName("name")
    private String name;

    @SerializedName("parentId")
    private int parentId;

    @SerializedName("sort")
    private int sort;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Returns the raw lastChild flag, the same value as isLastChild, not its negation.
     */
    public boolean hasNextChild() {
        return lastChild;
    }

    public boolean isLastChild() {
        return lastChild;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastChild(boolean lastChild) {
        this.lastChild = lastChild;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
