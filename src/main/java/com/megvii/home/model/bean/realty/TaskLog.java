/*
 * One change-log entry of a task, naming the users it passed from and to, with a remark that
 * TaskDetail shows for the newest entry.
 */
package com.megvii.home.model.bean.realty;

import java.io.Serializable;

public class TaskLog implements Serializable {
    public String content;
    public String createTime;

    public String fromUserIconUrl;
    public String fromUserId;
    public String fromUserName;
    public String fromUserPhone;

    public String toUserIconUrl;
    public String toUserId;
    public String toUserName;
    public String toUserPhone;

    public String id;
    public String remark;
    public String taskId;
    public String updateTime;

}
