/*
 * Holds a comment's id, pid and text, and the linked user's id, name and icon URL.
 */
package app.task.model;

public class Comment2 {
    public String id;
    public String pid;

    public String commentContent;

    public String linkUserId;
    public String linkUserName;
    public String linkUserIconUrl;
}
