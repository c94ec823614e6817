/*
 * Finishes group creation on the main thread. Given a group, it saves the friends as that group's
 * members under its id and name, then reports the group. The creator is left out because null is
 * passed as the user. Given null, it reports null to the same callback.
 */
package app.chat.presenter;

import personal.enterprise.api.ViewModelFactories;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

public class CreateGroupDoneRunnable implements Runnable {
    public final CreateGroupRunnable runnable;
    public final GroupEntity group;

    public CreateGroupDoneRunnable(CreateGroupRunnable createGroupRunnable, GroupEntity groupEntity) {
        this.runnable = createGroupRunnable;
        this.group = groupEntity;
    }

    public void run() {
        if (this.group != null) {
            final CreateGroupRunnable createGroupRunnable = this.runnable;
            ViewModelFactories.saveGroupMembers(createGroupRunnable.presenter.view.getContext(), createGroupRunnable.presenter.constructMembersForCreateGroup(createGroupRunnable.members, null), this.group.getG_id(), this.group.getG_name());
            this.runnable.callback.onSuccess(this.group);
            return;
        }
        this.runnable.callback.onSuccess(null);
    }
}
