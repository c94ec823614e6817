/*
 * Pairs an int id with an int isMaster flag for Gson, with a getter and setter for each.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class MasterFlag {

    public MasterFlag(int id) {
        this.id = id;
        // Fixed at 1 here and changed only through setIsMaster, so new MasterFlag(7) sends id 7
        // with isMaster 1.
        this.isMaster = 1;
    }

    @SerializedName("id")
    private int id;
    @SerializedName("isMaster")
    private int isMaster;

    public int getId() {
        return id;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }
}
