/*
 * Runnable that reloads the group-add screen's friends list, only when a non-null group id was
 * given; the id itself is not passed on.
 */
package app.contact.ui;

import com.megvii.message.view.ChatGroupAddActivity;

public class GroupAddRefreshTask implements Runnable {
    public final ChatGroupAddActivity activity;
    public final String groupId;

    public GroupAddRefreshTask(ChatGroupAddActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        String key = groupId;
        if (key != null) {
            activity.getFriendsList();
        }
    }
}
