/*
 * Maintenance or inspection standard row. The constructor sets id and name and leaves both
 * timestamps null.
 */
package app.model.device;

public class StandardItem {

    public String id;
    public String standardName;
    public String createTime;
    public String updateTime;

    public StandardItem(String id, String standardName) {
        this.id = id;
        this.standardName = standardName;
    }

}
