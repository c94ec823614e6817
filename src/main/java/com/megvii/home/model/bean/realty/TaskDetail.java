/*
 * Full detail of one task: its summary, its device items and its change logs, with the first log
 * treated as the newest.
 */
package com.megvii.home.model.bean.realty;

import java.io.Serializable;
import java.util.List;

public class TaskDetail implements Serializable {
    public Task task;
    public List<TaskItem> taskItems;
    public List<TaskLog> taskChangeLogs;

    /**
     * Returns null when there are no logs.
     */
    public TaskLog getNewChangeLog(){
        if(taskChangeLogs != null && taskChangeLogs.size() >0){
            return taskChangeLogs.get(0);
        }
        return null;
    }

    /**
     * An empty string when there are no logs; otherwise the first log's remark, which may itself
     * be null.
     */
    public String getTransferedMsg() {
        if (taskChangeLogs == null || taskChangeLogs.size() == 0)
            return "";
        return taskChangeLogs.get(0).remark;
    }
}
