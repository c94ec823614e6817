/*
 * Runnable that makes the message fragment check for new friends when it runs.
 */
package app.contact.ui;

import com.megvii.message.view.MessageFragmentNew;

public class FriendsCheckTask implements Runnable {
    public final MessageFragmentNew fragment;

    public FriendsCheckTask(MessageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkHasNewFriends();
    }
}
