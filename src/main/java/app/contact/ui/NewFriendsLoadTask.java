package app.contact.ui;

import com.megvii.message.view.NewFriendsActivity;

/**
 * Runnable that reloads the new-friends screen's data.
 */
public class NewFriendsLoadTask implements Runnable {
    public final NewFriendsActivity.FriendsReloadCallback listener;

    public NewFriendsLoadTask(NewFriendsActivity.FriendsReloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadData();
    }
}
