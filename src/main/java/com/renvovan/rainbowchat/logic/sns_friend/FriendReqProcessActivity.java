/*
 * Shows who sent a friend request and lets the local user accept or reject it. initDataFromIntent
 * takes the requester from the "__friendInfo__" extra, initViews shows that requester and starts
 * the avatar load, and initListeners wires the buttons. Each button builds a
 * CMDBody4ProcessFriendRequest, serializes it with Gson and sends it through MessageSender on an
 * AsyncTask, with type 8 for agree and 9 for reject. A return code of 0 puts the requester's uid
 * into the result Intent and closes the screen, so the caller can drop the handled request.
 * Tapping the info block runs FindFriendByMailTask with the requester's uid.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.StringUtils;
import app.chat.event.MessageSender;
import app.avatar.AvatarLoader;
import app.roster.task.FindFriendByMailTask;
import app.ui.dialog.CustomAlertDialog;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4ProcessFriendRequest;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 加好友请求处理界面（显示请求人信息及处理按钮。）.
 */
public class FriendReqProcessActivity extends DataLoadableActivity {
    private TextView viewNickname = null;
    private TextView viewUid = null;
    private TextView viewBz = null;
    private ImageView viewFace = null;
    private Button btnAgree = null;
    private Button btnReject = null;

	/** 显示该好友详信息的LinearLayout */
	private LinearLayout friendInfoLL = null;

    /** 外部传进来的数据 begin */
    public static final String RESULT_EXTRA_IDENT_PROCESSED_UID = "__friendInfoForInit__";
    /**
     * The requester whose request is being handled; set once in initDataFromIntent and read by the
     * view setup, both listeners, the request builder and setResultImpl.
     */
    private RosterElementEntity friendInfoForInit = null;
    /** 外部传进来的数据 end */

    private static String TAG = FriendReqProcessActivity.class.getSimpleName();

    @Override
    public void initDataFromIntent() {
        Intent dataIn = getIntent();
        ArrayList<RosterElementEntity> passedDataList = new ArrayList<RosterElementEntity>();
        // The extra is read as a Serializable and cast, so the caller must put a
        // RosterElementEntity under "__friendInfo__"; the one-element list simply hands that
        // object back through get(0).
        passedDataList.add((RosterElementEntity) dataIn.getSerializableExtra("__friendInfo__"));
        this.friendInfoForInit = passedDataList.get(0);
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        super.customeTitleBarResId = R.id.sns_friend_request_process_form_titleBar;

        // The layout must be inflated before the findViewById calls below, or they find nothing.
        this.setContentView(R.layout.sns_friend_request_process_form);

        this.viewNickname = (TextView)this.findViewById(R.id.sns_friend_request_process_form_nicknameView);
        this.viewUid = (TextView)this.findViewById(R.id.sns_friend_request_process_form_uidAndMailView);
        this.viewBz  = (TextView)this.findViewById(R.id.sns_friend_request_process_form_bzView);
        this.btnAgree  = (Button) this.findViewById(R.id.sns_friend_request_process_form_agreeBtn);
        this.btnReject  = (Button) this.findViewById(R.id.sns_friend_request_process_form_rejectBtn);
        this.viewFace = (ImageView)this.findViewById(R.id.sns_friend_request_process_form_faceView);
        this.friendInfoLL = (LinearLayout)this.findViewById(R.id.sns_friend_request_person_info_LL);

        this.setTitle(R.string.sns_friend_request_process_form_title);

        this.setLoadDataOnCreate(false);// 设置为不须加载数据即可直接初始化ui显示

        // 初始化界面
        refreshToView(friendInfoForInit);

        // 请求执行用户头像的异步加载
        new AvatarLoader(this, friendInfoForInit.getUser_uid(), this.viewFace, true, 100, 100) {}.load();
    }

    @Override
    public void initListeners()
    {
        this.btnAgree.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

				// Limit lookup: a null local user gives the string "1", and the default of 1
				// covers unparsable text, so a max-friend value of "200" gives 200 and anything
				// unusable gives 1.
				RosterElementEntity localUser = IMApplication.getInstance(FriendReqProcessActivity.this).getIMClientManager().rosterElement;
				// 该用户允许添加的好友最大个数
				int maxFriendFromServer = StringUtils.toIntOrDefault(localUser== null? "1": localUser.getMaxFriend() , 1);

				// 当前好友是否为该用户（是则仅作提示，请求仍会照常提交）
				if(IMApplication.getInstance(FriendReqProcessActivity.this).getIMClientManager().rosterManager.containsUid(friendInfoForInit.getUser_uid())) {
					// Already in the roster: only a toast is shown. Because the friend-limit check
					// sits in the else branch, it is skipped here and the agree request is still
					// sent below.
					WidgetUtils.showLongToast(FriendReqProcessActivity.this,
							MessageFormat.format(FriendReqProcessActivity.this.$$(R.string.sns_friend_request_process_form_tip), friendInfoForInit.getNickname())
							, WidgetUtils.ToastType.INFO);
				}
				// 该用户当前的好友数已达到最大允许好友数的情况下，禁止处理请求（此判断防止把未处理的请求消息提交到服务端造成不必要的数据流量）
				else{
					// 达到最大允许好友数，点击“同意”按钮时应显示提示
					if(IMApplication.getInstance(FriendReqProcessActivity.this).getIMClientManager().rosterManager.rosterList.dataList.size()
							>= maxFriendFromServer) {
						// Reached when the roster size is at or above the limit, e.g. a limit of 1
						// with one friend gives 1 >= 1. The dialog explains the limit and the
						// return below stops the request from being sent.
						CustomAlertDialog.Builder builder	= new CustomAlertDialog.Builder(FriendReqProcessActivity.this); // 先得到构造器

						// Title and message both take the limit as their {0} argument.
						String title = MessageFormat.format(FriendReqProcessActivity.this.$$(R.string.sns_friend_request_process_form_only_one_friend_tip)
								, maxFriendFromServer);
						builder.params.title = title;

						String message = MessageFormat.format(FriendReqProcessActivity.this.$$(R.string.sns_friend_request_process_form_only_one_friend_message)
								, maxFriendFromServer);
						builder.params.message = message;

						builder.setPositiveButton(R.string.general_ok,null);

						builder.show2();

						// 该情况下，直接退出
						return;
					}
				}

                // 提交异步任务发出“同意加好友”的请求协议
                new AsyncTask<Object, Integer, Object>()
                {
                    @Override
                    protected Object doInBackground(Object... arg0) {
                        // Runs on a worker thread. Type 8 marks an "agree", and the int result is
                        // boxed into the Object that onPostExecute receives.
                        CMDBody4ProcessFriendRequest requestMeta = getProcessFriendRequestMeta();
                        int code = MessageSender.sendMessage(FriendReqProcessActivity.this, "0", new Gson().toJson(requestMeta), true, 8);
                        return code;
                    }
                    @Override
                    protected void onPostExecute(Object code)
                    {
                        // Back on the UI thread; 0 means the send succeeded. The result is set
                        // before finish() so the calling list receives the processed uid.
                        if(((int)code) == 0) {
                        	// 处理成功时复杂数据传回给（相应的）调用者
							setResultImpl();
                            // 关闭本界面
                            finish();
                        }
                        else {
                            // On any non-zero code the screen stays open so the user can tap
                            // again.
                            WidgetUtils.showShortToast(FriendReqProcessActivity.this, $$(R.string.sns_friend_request_process_form_send_request_failure_tip), WidgetUtils.ToastType.WARN);
                        }
                    }
                }.execute();
            }
        });

        // Rejecting has no friend-limit check; only the already-a-friend toast may come first.
        this.btnReject.setOnClickListener(new View.OnClickListener()
        {
			@Override
            public void onClick(View v) {

				if(
				// 如果客户端判定该用户已是好友则先给出提示（请求仍会照常提交）
				IMApplication.getInstance(FriendReqProcessActivity.this).getIMClientManager().rosterManager.containsUid(friendInfoForInit.getUser_uid()))
				{
					WidgetUtils.showLongToast(FriendReqProcessActivity.this,
							MessageFormat.format(FriendReqProcessActivity.this.$$(R.string.sns_friend_request_process_form_tip), friendInfoForInit.getNickname())
							, WidgetUtils.ToastType.INFO);
				}

                // 提交异步任务发出“拒绝加好友”的请求协议
				new AsyncTask<Object, Integer, Object>()
				{
					@Override
					protected Object doInBackground(Object... arg0) {
						// Same request body as for agreeing; only the message type passed to
						// sendMessage differs.
						CMDBody4ProcessFriendRequest requestMeta = getProcessFriendRequestMeta();
						// 发出“拒绝”的请求协议时，类型码为9
						int code = MessageSender.sendMessage(FriendReqProcessActivity.this, "0", new Gson().toJson(requestMeta), true, 9);
						return code;
					}
					@Override
					protected void onPostExecute(Object code)
					{
						if(((int)code) == 0) {
							// Success toast gets the nickname as {0} and the uid as {1}, then the
							// same result-and-finish path as agreeing.
							WidgetUtils.showShortToast(FriendReqProcessActivity.this,
									MessageFormat.format($$(R.string.sns_friend_request_process_form_refuse_friend_request)
											, friendInfoForInit.getNickname(), friendInfoForInit.getUser_uid()), WidgetUtils.ToastType.OK);

							// 处理成功时复杂数据传回给（相应的）调用者
							setResultImpl();
							// 关闭本界面
							finish();
						}
						else {
							// Failure keeps the screen open and names the requester in the
							// warning.
							WidgetUtils.showShortToast(FriendReqProcessActivity.this,
									MessageFormat.format($$(R.string.sns_friend_request_process_form_refuse_friend_request_failure)
											, friendInfoForInit.getNickname(), friendInfoForInit.getUser_uid()), WidgetUtils.ToastType.WARN);
						}
					}
				}.execute();
            }
        });

		// Tapping the requester block looks up that user by uid, with false and null as the first
		// two task arguments.
		this.friendInfoLL.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {

				// friendInfoForInit 是发出请求的用户
				new FindFriendByMailTask(FriendReqProcessActivity.this).execute(false, null, friendInfoForInit.getUser_uid());
			}
		});
    }

    /**
     * 拼成处理加好友请求的结构对象。
     *
     * @return
     */
    private CMDBody4ProcessFriendRequest getProcessFriendRequestMeta()
	{
		// Called from both doInBackground bodies, so it runs off the UI thread. It combines the
		// local user from the IM client manager with the requester held in friendInfoForInit.
		RosterElementEntity localUserInfo = IMApplication.getInstance(FriendReqProcessActivity.this).getIMClientManager().rosterElement;

		CMDBody4ProcessFriendRequest requestMeta = new CMDBody4ProcessFriendRequest();
		// The local user is the one answering; the requester goes in as the source uid.
		requestMeta.setLocalUserUid(localUserInfo.getUser_uid());
		requestMeta.setSrcUserUid(friendInfoForInit.getUser_uid());
		requestMeta.setLocalUserNickName(localUserInfo.getNickname());

		return requestMeta;
	}

	/**
	 * 设置本界面输出的数据.
	 * <p>
	 * 此方法的URI（常量），供调用此界面获取返回结果的父界面使用.<br>
	 * 使用场景参见：{@link VerificationsActivity#onActivityResult(int, int, android.content.Intent)}
	 */
	private void setResultImpl()
	{
		// Only the requester's uid is returned. VerificationsActivity.onActivityResult reads it
		// under RESULT_EXTRA_IDENT_PROCESSED_UID to remove matching rows.
		Intent data = new Intent();
		data.putExtra(RESULT_EXTRA_IDENT_PROCESSED_UID, this.friendInfoForInit.getUser_uid());
		// RESULT_OK is what the caller checks before reading the extra.
		setResult(Activity.RESULT_OK, data);
	}

	@Override
	public void refreshToView(Object dateToView)
	{
		// The instanceof test already rejects null. Nickname and uid come from the argument, while
		// the remark text is read from friendInfoForInit; initViews passes that same object.
		if(dateToView != null &&dateToView instanceof RosterElementEntity)
		{
			RosterElementEntity re = (RosterElementEntity)dateToView;
			this.viewNickname.setText(re.getNickname());
			this.viewUid.setText(re.getUser_uid());
			// The remark is set only when ex1 is non-null and not blank; otherwise viewBz keeps
			// whatever the layout gives it.
			if(this.friendInfoForInit.getEx1() != null && !StringUtils.isBlank(String.valueOf(this.friendInfoForInit.getEx1())))
				this.viewBz.setText(String.valueOf(this.friendInfoForInit.getEx1()));
		}
		else
		{
			// Any other argument is logged and shown in a warning toast with its value.
			Log.w(TAG, "dateToView="+dateToView);
			WidgetUtils.showShortToast(this, "dateToView="+dateToView, WidgetUtils.ToastType.WARN);
		}
	}

	@Override
	public DataFromServer queryData(String... fp) {
		// Loading on create is switched off in initViews, and everything shown comes from the
		// Intent.
		return null;
	}
}
