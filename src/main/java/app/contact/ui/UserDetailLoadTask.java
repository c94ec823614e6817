package app.contact.ui;

import com.megvii.message.view.ContactsDetailActivity;

public class UserDetailLoadTask implements Runnable {

    public final ContactsDetailActivity.UserChangeCallback listener;
    public final String userId;

    public UserDetailLoadTask(ContactsDetailActivity.UserChangeCallback listener,String userId) {
        this.listener = listener;
        this.userId = userId;
    }


    @Override
    public void run() {
        // Loads the user whenever userId is non-null.
        if (userId != null && userId.equals(this.userId))
            listener.activity.loadUser();

    }
}
