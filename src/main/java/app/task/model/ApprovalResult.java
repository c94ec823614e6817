/*
 * Pairs a task id with an integer approval value and a message.
 */
package app.task.model;

public class ApprovalResult {

    public String taskId;
    public int approval;
    public String msg;
}
