package app.contact.ui;

import app.callback.SuccessCallback;

import com.megvii.message.view.ContactsActivity;

import java.util.List;

/**
 * Receives the loaded contacts; the result must be a List.
 */
public class ContactsListCallback implements SuccessCallback {

    public final ContactsActivity activity;
    /** The rows already loaded (the fixed entries); the contacts are appended to it */
    public final List contactList;

    public ContactsListCallback(ContactsActivity activity, List contactList) {
        this.activity = activity;
        this.contactList = contactList;
    }


    @Override
    public void onSuccess(Object result) {
        List list = (List) result;
        // The view update is posted to the UI thread.
        activity.runOnUiThread(new ContactsListUpdateTask(this, list));
    }
}
