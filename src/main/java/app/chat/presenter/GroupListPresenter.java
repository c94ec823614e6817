/*
 * Presenter that reads the group list from the IM client manager's groupListCache in a task given
 * to runThread and passes its dataList to callback through runOnMainThread.
 */
package app.chat.presenter;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;
import app.callback.SuccessCallback;

import java.util.List;

public class GroupListPresenter extends BasePresenter{
        public GroupListPresenter(PresenterView view) {
                super(view);
        }

        public void loadGroupList(final SuccessCallback<List<GroupEntity>> callback) {
            runThread(new Runnable() {
                @Override
                public void run() {
                    // getGroupList is called with the view's context and true, and only its
                    // dataList field reaches the caller.
                    final List<GroupEntity> groups = IMApplication.getInstance(view.getContext()).getIMClientManager().groupListCache
                            .getGroupList(view.getContext(), true).dataList;
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(groups);
                        }
                    });
                }
            });
        }
}
