/*
 * Pairs a permission id with a user id, both set by the constructor.
 */
package app.task.model;

public class PermissionUser {

    public String permissionId;
    public String userId;

    public PermissionUser(String pid, String uid) {
        permissionId = pid;
        userId = uid;
    }
}
