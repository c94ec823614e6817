/*
 * Paged wrapper whose constructor builds a TaskTypeData from the two int arguments, so new
 * TaskTypeResponse(1, 10, 2, 3) sends task type 2 and role type 3.
 */
package app.task.model;

import app.data.paging.PageRequest;

public class TaskTypeResponse extends PageRequest {

    public TaskTypeResponse(int pageIndex, int pageSize, int taskType, int roleType) {
        super(pageIndex, pageSize);
        data = new TaskTypeData();
        data.taskType = taskType;
        data.roleType = roleType;
    }

    public TaskTypeData data;

    public static class TaskTypeData {

        //任务类型
        public int taskType;
        //身份类型
        public int roleType;
    }
}
