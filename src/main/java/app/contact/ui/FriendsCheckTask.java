package app.contact.ui;

import com.megvii.message.view.MessageFragmentNew;

/**
 * Runnable that rechecks for new friends on the message fragment.
 */
public class FriendsCheckTask implements Runnable {
    public final MessageFragmentNew.NewFriendsCallback listener;

    public FriendsCheckTask(MessageFragmentNew.NewFriendsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.checkHasNewFriends();
    }
}
