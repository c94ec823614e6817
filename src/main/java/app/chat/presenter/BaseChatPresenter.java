/*
 * Presenter for group chat screens that runs group-member lookups and group renames as tasks
 * passed to runThread and posts successful results back through runOnMainThread. A rename goes
 * from changeGroupName into ChangeGroupNameTask. That task calls the server with the current
 * user's IM id and nickname, then hands off to its inner Update, which renames the cached group,
 * notifies ViewModelFactories and finally invokes the caller's callback. Of the message hooks,
 * onReceivedMessage is overridden by CustomServicePresenter.
 */
package app.chat.presenter;

import com.selsatec.framework.dto.DataFromServer;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.modcom.CommonModel;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

import app.presenter.view.PresenterView;
import app.callback.SuccessCallback;
import app.chat.message.ChatMessage;
import app.chat.presenter2.ChatFunctionPresenter;
import app.chat.ui.input.MessageReceiver;
import personal.enterprise.api.ViewModelFactories;
import app.roster.ContextHolder;

import java.util.List;

public class BaseChatPresenter extends ChatFunctionPresenter implements MessageReceiver{
        private ContextHolder companyUserModel;
        private CommonModel commonModel;

        public BaseChatPresenter(PresenterView view) {
            super(view);
            companyUserModel = new ContextHolder(view.getContext());
            commonModel = new CommonModel(view.getContext());
        }

        /**
         * Queries the group's members, parses the string form of the return value into entities
         * and delivers them through runOnMainThread; when the response is null or not successful
         * the callback is never invoked.
         */
        public void getGroupMembers(final String groupId, final SuccessCallback<List<GroupMemberEntity>> onSuccess) {
            runThread(new Runnable() {
                 @Override
                 public void run() {
                     DataFromServer response = ViewModelFactories.queryGroupMembers(groupId);
                     if (response != null && response.isSuccess()) {
                         final List<GroupMemberEntity> groupMembers = ViewModelFactories.parseGroupMembers(response.getReturnValue().toString());
                         runOnMainThread(new Runnable() {
                             @Override
                             public void run() {
                                 onSuccess.onSuccess(groupMembers);
                             }
                         });
                     }
                 }
             });
        }


        public void changeGroupName(final String name, final String groupId, final SuccessCallback callback) {
            runThread(new ChangeGroupNameTask(this, name, groupId, callback));
        }


        /**
         * Keeps the rename arguments in final fields so the nested Update can read them after the
         * server call; the presenter reference is kept to reach runOnMainThread and the view's
         * context.
         */
        public class ChangeGroupNameTask implements Runnable {

            public final BaseChatPresenter presenter;
            public final String name;
            public final String groupId;
            public final SuccessCallback callback;

            public ChangeGroupNameTask(BaseChatPresenter presenter, String name, String groupId, SuccessCallback callback) {
                this.presenter = presenter;
                this.name = name;
                this.groupId = groupId;
                this.callback = callback;
            }

            @Override
            public void run() {
                // AppData must already hold a user here, since imUserId and nickname are read from
                // it without a null check.
                User user = AppData.getInstance().getUser();
                DataFromServer response = ViewModelFactories.changeGroupName(name, groupId, user.imUserId, user.nickname);
                if (response != null && response.isSuccess()) {
                    presenter.runOnMainThread(new Update(this));
                }
            }

            public class Update implements Runnable {

                public final ChangeGroupNameTask task;

                public Update(ChangeGroupNameTask task) {
                    this.task = task;
                }

                @Override
                public void run() {
                    // The cached group is renamed before the callback fires, so code running in
                    // onSuccess reads the new name from groupListCache; findGroup has to find
                    // groupId in the cache for this line to complete.
                    IMApplication.getInstance2().getIMClientManager().groupListCache.findGroup(task.groupId).setG_name(task.name);
                    ViewModelFactories.onGroupNameChanged(task.presenter.view.getContext(), task.groupId, task.name);
                    task.callback.onSuccess(task.name);
                }
            }
        }

    @Override
    public void onReceivedMessage(List<ChatMessage> messages) {

    }

    public void loadHistoryMessage(String id, SuccessCallback<List<ChatMessage>> callback) {

    }

    public void sendMessage(ChatMessage message, boolean notifyMessage, SuccessCallback<Boolean> onSuccess) {

    }


}
