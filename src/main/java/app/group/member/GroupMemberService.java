/*
 * Runs two group-membership requests through runThread and reports a Boolean to a SuccessCallback
 * through runOnMainThread. scanToAddIntoGroup sends an invite and reports whether the server
 * answered with success. searchIsInGroup fetches the member list and reports whether the given uid
 * appears in it. Each call invokes its callback once, with false on a null or failed response.
 */
package app.group.member;

import app.callback.SuccessCallback;
import app.im.session.IMContextHolder;
import app.main.presenter.MainPresenter;
import app.presenter.view.PresenterView;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.framework.dto.DataFromServer;
import com.megvii.common.data.AppData;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberService  extends MainPresenter {

	public GroupMemberService(PresenterView presenterView) {
		super(presenterView);
	}

	public void scanToAddIntoGroup(String groupId, String groupName, String memberUid, SuccessCallback<Boolean> callback){
		runThread(new Runnable() {
			@Override
			public void run() {
				// One row per invited member: the member uid, then the AppData user's imUserId and
				// nickname.
				ArrayList<ArrayList> number = new ArrayList<>();
				ArrayList uid = new ArrayList();
				uid.add(memberUid);
				uid.add(AppData.getInstance().getUser().imUserId);
				uid.add(AppData.getInstance().getUser().nickname);
				number.add(uid);
				IMContextHolder.getInstance();
				DataFromServer dataFromServer = ViewModelFactories.inviteToGroup(groupId, groupName, memberUid, number);
				// A null response counts as failure, so the callback gets false rather than
				// throwing.
				final boolean success = dataFromServer != null && dataFromServer.isSuccess();
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(success);
					}
				});
			}
		});
	}

	public void searchIsInGroup(String groupId, String uid, SuccessCallback<Boolean> callback){
		runThread(new Runnable() {
			@Override
			public void run() {
				DataFromServer dataFromServer = ViewModelFactories.getGroupMemberList(groupId);
				if (dataFromServer != null && dataFromServer.isSuccess()) {
					final List members = ViewModelFactories.parseGroupMemberList(dataFromServer.getReturnValue().toString());
					runOnMainThread(new Runnable() {
						@Override
						public void run() {
							boolean success = false;
							if(members != null){
								for (Object member : members) {
									// Members are cast to GroupMemberEntity and matched by exact,
									// case-sensitive uid, and the loop stops at the first hit.
									if (((GroupMemberEntity) member).getUser_uid().equals(uid)){
										success = true;
										break;
									}
								}
							}
							callback.onSuccess(success);
						}
					});
				} else {
					runOnMainThread(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(false);
						}
					});
				}
			}
		});
	}
}
