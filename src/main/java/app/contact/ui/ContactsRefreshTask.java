package app.contact.ui;

import com.megvii.message.view.ContactsActivity;

/**
 * Reloads contacts on a change notice only when it carries a key.
 */
public class ContactsRefreshTask implements Runnable {
    public final ContactsActivity.ChangeCallback listener;
    public final String key;

    public ContactsRefreshTask(ContactsActivity.ChangeCallback listener, String key) {
        this.listener = listener;
        this.key = key;
    }


    @Override
    public void run() {
        if (key != null) {
            listener.activity.loadData();
        }
    }
}
