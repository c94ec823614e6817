/*
 * Lets the user send an invitation to an email address. initDataFromIntent reads an optional
 * address from "__sendToMail__", and initViews prefills the editable field with it. The send
 * button checks that the trimmed text is non-empty and matches the pattern in CommonUtils before
 * it starts SendInviteTask. The task packs the receiver address and the local user's nickname,
 * email and uid into a DataFromClient and sends it through HttpDataService. When the task
 * finishes, a success dialog is shown if the screen is still open.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.BaseAsyncTask;
import app.ui.dialog.CustomAlertDialog;
import app.text.TextHelper;
import app.util2.CommonUtils;
import app.im.network.HttpDataService;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;

/**
 * 邀请朋友界面。
 */
public class InviteFriendActivity extends DataLoadableActivity {

    private EditText editSendToMail = null;
    private TextView btnSend = null;

    /** 外部传进来的本界界面要显示的（被邀请人的）邮箱 */
    private String sendToMailForInit = null;

    @Override
    public void initDataFromIntent() {
        Intent dataIn = getIntent();
        // getStringExtra gives null when the extra is absent, which leaves the field empty below.
        this.sendToMailForInit = dataIn.getStringExtra("__sendToMail__");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.customeTitleBarResId = R.id.sns_invite_friend_form_titleBar;

        this.setContentView(R.layout.sns_invite_friend_withmail_form);

        this.editSendToMail = this.findViewById(R.id.invite_friend_form_sendToMailEdit);
        this.btnSend = this.findViewById(R.id.invite_friend_form_sendBtn);

        this.setTitle(R.string.sns_invite_friend_form_title);

        // No server load is done for this screen, which is why queryData returns null.
        this.setLoadDataOnCreate(false);// 设置为不须加载数据即可直接初始化ui显示

        // 如果有被邀请人的邮箱，则自动填进去（本文本框是可编辑的，所以内容可以再改）
        if(this.sendToMailForInit != null) {
            this.editSendToMail.setText(this.sendToMailForInit);
        }
    }

    @Override
    public void initListeners() {

        this.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 输入框为空的情况下，直接提示输入框文本为空
                if (String.valueOf(editSendToMail.getText()).trim().length() <= 0) {
                    // Whitespace-only input such as "   " trims to length 0 and gets the hint as
                    // an error on the field; no task is started.
                    editSendToMail.setError($$(R.string.sns_invite_friend_form_send_mail_hint));
                }
                // 检查用户输入的邮箱合法性
                else if (!CommonUtils.matchesPattern(String.valueOf(editSendToMail.getText()).trim())) {
                    // Input that fails the pattern check gets a format error on the field, and
                    // again nothing is sent.
                    editSendToMail.setError($$(R.string.sns_invite_friend_form_validate_mail_not_format));
                }
                // 一切就绪，把请求发给服务器吧
                else {
                    (new SendInviteTask()).execute(new String[0]);
                }
            }
        });
    }

    @Override
    public void refreshToView(Object e) {
    // 本页面尚未实现ui刷新
    }

    @Override
    public DataFromServer queryData(String... fp) {
        // Nothing is loaded, since loading on create is turned off in initViews.
        return null;
    }

    /** 向好友发出邀请的后台发送任务。 */
    public class SendInviteTask extends BaseAsyncTask {
        public SendInviteTask() {
            // The base task gets the general loading string along with the activity.
            super(InviteFriendActivity.this, InviteFriendActivity.this.$$(R.string.general_loading));
        }

        @Override
        public Object doInBackground(Object[] rParam) {
            // The task is started with an empty String array, so params holds no values.
            String[] params = (String[]) rParam;

            // 接收者的邮箱 -- 即：谁应受到此次邀请
            String receiverMail =  String.valueOf(editSendToMail.getText()).trim();
            // 执行本次邀请的用户的昵称
            String local_nickname = IMApplication.getInstance(InviteFriendActivity.this).getIMClientManager().rosterElement.getNickname();
            // 执行本次邀请的用户的邮箱
            String local_mail = IMApplication.getInstance(InviteFriendActivity.this).getIMClientManager().rosterElement.getUser_mail();
            // 执行本次邀请的用户的uid
            String local_uid = IMApplication.getInstance(InviteFriendActivity.this).getIMClientManager().rosterElement.getUser_uid();

            // 组织成服务器能够理解的数据包
            DataFromClient dfc = TextHelper.newDataFromClient(1008, 3, 7);

            Gson gson = new Gson();
            // The map carries four keys (receiver_mail, local_nickname, local_mail, local_uid) and
            // is written into dfc using the Gson instance.
            dfc = TextHelper.putAndSetNewData(TextHelper.newRestMap(
                    "receiver_mail", receiverMail
                    , "local_nickname", local_nickname).add("local_mail", local_mail)
                    , "local_uid", local_uid, gson, dfc);
            dfc.setDoInput(false);
            // The receiver address is read from the field again here, trimmed, so the address sent
            // is the text at the time the task runs.
            return HttpDataService.getInstance().getService().send(dfc, true, 0);
        }

        @Override
        public void onPostExecuteImpl(final Object r) {

            // The dialog is built only while the activity is not finishing, so it is never
            // attached to a closing window.
            if(InviteFriendActivity.this != null && !InviteFriendActivity.this.isFinishing()) {
                CustomAlertDialog.Builder builder	= new CustomAlertDialog.Builder(InviteFriendActivity.this); // 先得到构造器
                // Title, fixed success message and one OK button that simply dismisses.
                builder.setTitle2(R.string.general_tip)
                        .setMessage(R.string.sns_invite_friend_form_send_invite_success_message)
                        .setNegativeButton(R.string.general_ok,null)
                        .show2();
            }
        }
    }
}
