/*
 * Runnable that reloads the user detail screen through loadUser when it runs.
 */
package app.contact.ui;

import com.megvii.message.view.ContactsDetailActivity;

public class UserDetailLoadTask implements Runnable {

    public final ContactsDetailActivity activity;
    public final String userId;

    public UserDetailLoadTask(ContactsDetailActivity activity,String userId) {
        this.activity = activity;
        this.userId = userId;
    }


    @Override
    public void run() {
        // The field is compared with itself, so only the null check decides: any non-null userId
        // triggers loadUser.
        if (userId != null && userId.equals(this.userId))
            activity.loadUser();

    }
}
