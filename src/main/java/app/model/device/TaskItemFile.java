/*
 * Describes one picture file attached to a task item, as returned by the pics endpoints.
 */
package app.model.device;

public class TaskItemFile {

    public String id;
    public String taskItemId;
    public String fileSeq;
    public String urlPath;
    public String fileType;
    public String createTime;
    public String updateTime;
}
