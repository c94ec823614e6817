/*
 * Outcome of one module: an id, an integer result, the module type and a remark.
 */
package app.task.model;

public class ModuleResult {

    public String id;
    // 结果
    public int result;
    public String moduleType;
    //备注
    public String remark;
}
