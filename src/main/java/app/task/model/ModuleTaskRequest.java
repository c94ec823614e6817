/*
 * Pairs a task id with a module type string.
 */
package app.task.model;

public class ModuleTaskRequest {

    public String taskId;
    public String moduleType;
}
