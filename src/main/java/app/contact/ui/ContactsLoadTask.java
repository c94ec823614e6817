package app.contact.ui;

import com.megvii.message.view.ContactsActivity;

/**
 * Runs the contacts screen's loadData as a Runnable.
 */
public class ContactsLoadTask implements Runnable {
    public final ContactsActivity.ReloadCallback listener;

    public ContactsLoadTask(ContactsActivity.ReloadCallback listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        listener.activity.loadData();
    }
}
