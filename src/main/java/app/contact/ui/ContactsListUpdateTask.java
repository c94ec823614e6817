/*
 * Runs on the UI thread, posted by ContactsListCallback with the loaded contacts: it shows the
 * index bar only for a non-empty list, appends the contacts to the callback's rows, refreshes the
 * adapter and checks for new friends.
 */
package app.contact.ui;

import android.view.View;

import java.util.List;

public class ContactsListUpdateTask implements Runnable {
    public final ContactsListCallback owner;
    public final List list;

    public ContactsListUpdateTask(ContactsListCallback owner, List list) {
        this.owner = owner;
        this.list = list;
    }


    @Override
    public void run() {
        owner.activity.zimubar.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
        // A null list hides the bar but leaves the rows and the adapter untouched.
        if (list != null) {
            owner.contactList.addAll(list);
            owner.activity.adapter.setDataList(owner.contactList);

            owner.activity.checkHasNewFriends();
        }
    }
}
