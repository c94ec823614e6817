/*
 * Thread started by IMContextHolder on the update-mine-info event; it sends the event's string,
 * the user's gender and the IM user id to updateImUser.
 */
package app.im.session;

import personal.enterprise.api.ViewModelFactories;

import com.megvii.common.data.User;

public class ImUserSyncThread extends Thread {
    public final String userId;
    public final User user;

    public ImUserSyncThread(IMContextHolder holder, String userId, User user) {
        this.userId = userId;
        this.user = user;
    }

    @Override
    public void run() {
        ViewModelFactories.updateImUser(this.userId, this.user.gender, this.user.getImToken().imUserId);
    }
}
