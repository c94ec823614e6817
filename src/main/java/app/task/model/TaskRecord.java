/*
 * A task record: its id, a transfer holding a remark and target user, and a list of points, each
 * with its status and photo data.
 */
package app.task.model;

import java.util.List;

import app.util.StringUtils;

public class TaskRecord {

    public String id;

    public TaskTransfer transfer;

    public List<TaskPoint> points;

    public static class TaskTransfer {
        public String remark;
        public String toUserId;
        public String toUserName;
    }

    public static class TaskPoint {
        public String id;

        public String fixed;

        public String coordinate;

        public String photos;

        public String description;

        public String execStatus;

        public String execPhoto;

        //图片之间用@@分隔
        public List<String> getPhotoList() {
            // Delegates to StringUtils.split with the @@ separator, so "a.jpg@@b.jpg" should yield
            // two entries; null or empty photos are handled by that helper.
            return StringUtils.split(photos, "@@");
        }

        public String execTime;
    }
}
