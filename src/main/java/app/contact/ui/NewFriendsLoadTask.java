/*
 * Runnable that reloads the new-friends screen's data through its loadData when run.
 */
package app.contact.ui;

import com.megvii.message.view.NewFriendsActivity;

public class NewFriendsLoadTask implements Runnable {
    public final NewFriendsActivity activity;

    public NewFriendsLoadTask(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}
