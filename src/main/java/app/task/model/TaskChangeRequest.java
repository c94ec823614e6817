/*
 * Names a task, a target user id and a change comment.
 */
package app.task.model;

public class TaskChangeRequest {

    public String taskId;
    public String toUserId;
    public String changeComment;

}
