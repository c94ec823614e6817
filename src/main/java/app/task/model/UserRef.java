/*
 * Holds two string identifiers, id and uid.
 */
package app.task.model;

public class UserRef {

    public String id;
    public String uid;
}
