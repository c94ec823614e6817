/*
 * Creates a group on a worker thread; ContactsPresenter.createGroup runs it through runThread. It
 * builds the members from the selected friends plus the current user, then sends the create
 * request under the current user's id and nickname. A GroupEntity is parsed only when the response
 * and its return value are non-null. The entity, possibly null, is passed to the group list cache,
 * then CreateGroupDoneRunnable runs on the main thread to save members and answer the callback.
 */
package app.chat.presenter;

import app.callback.SuccessCallback;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.framework.dto.DataFromServer;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

import java.util.List;

public class CreateGroupRunnable implements Runnable {
    public final SuccessCallback callback;
    public final List members;
    public final ContactsPresenter presenter;

    public CreateGroupRunnable(ContactsPresenter contactsPresenter, List list, SuccessCallback successCallback) {
        this.presenter = contactsPresenter;
        this.members = list;
        this.callback = successCallback;
    }

    public void run() {
        User user = AppData.getInstance().getUser();
        DataFromServer createGroupResponse = ViewModelFactories.createGroupRequest(user.imUserId, user.getNickName(), this.presenter.constructMembersForCreateGroup(this.members, user));
        GroupEntity groupEntity = null;
        if (!(createGroupResponse == null || createGroupResponse.getReturnValue() == null)) {
            groupEntity = ViewModelFactories.parseGroupEntity((String) createGroupResponse.getReturnValue());
        }
        IMApplication.getInstance(this.presenter.view.getContext()).getIMClientManager().groupListCache.addOrUpdateGroup(groupEntity);
        this.presenter.runOnMainThread(new CreateGroupDoneRunnable(this, groupEntity));
    }
}
