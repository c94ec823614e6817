/*
 * Runnable that reloads the contacts screen by calling its loadData when run.
 */
package app.contact.ui;

import com.megvii.message.view.ContactsActivity;

public class ContactsLoadTask implements Runnable {
    public final ContactsActivity activity;

    public ContactsLoadTask(ContactsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.loadData();
    }
}
