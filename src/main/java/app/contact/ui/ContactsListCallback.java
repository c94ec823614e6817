package app.contact.ui;

import app.callback.SuccessCallback;

import com.megvii.message.view.ContactsActivity;

import java.util.List;

/**
 * Receives the loaded contacts; the result must be a List.
 */
public class ContactsListCallback implements SuccessCallback {

    public final ContactsActivity.ContactsLoadCallback listener;

    public ContactsListCallback(ContactsActivity.ContactsLoadCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(Object result) {
        List list = (List) result;
        // The view update is posted to the UI thread.
        listener.activity.runOnUiThread(new ContactsListUpdateTask(this, list));
    }
}
