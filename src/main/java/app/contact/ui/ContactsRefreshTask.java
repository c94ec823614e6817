/*
 * Runnable that reloads the contacts screen's data when run, but only if it was created with a
 * non-null key; the key's value is not otherwise read.
 */
package app.contact.ui;

import com.megvii.message.view.ContactsActivity;

public class ContactsRefreshTask implements Runnable {
    public final ContactsActivity activity;
    public final String key;

    public ContactsRefreshTask(ContactsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }


    @Override
    public void run() {
        if (key != null) {
            activity.loadData();
        }
    }
}
