/*
 * Edits a group's name. It prefills a text field from the cached group, lets the user clear it,
 * and on the finish button sends the new name through the view model, calling finishRefreshPrePage
 * on success. go starts it for a result with request code 100 and adds the groupId extra only when
 * the id is non-empty.
 */
package com.megvii.message.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.callback.SuccessCallback;
import app.chat.presenter.BaseChatPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

@Route(path = "/message/ChatUpdateGroupNameActivity")
public class ChatUpdateGroupNameActivity extends BaseMVVMActivity<BaseChatPresenter> implements View.OnClickListener {

    private EditText et_name;
    private GroupEntity groupInfo;
    private String groupId;

    public static void go(Activity activity, String groupId) {
        Intent intent = new Intent(activity, ChatUpdateGroupNameActivity.class);
        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("groupId", groupId);
        }
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_group_name_update;
    }

    @Override
    public void initData() {
        // Uses the groupId read in initView. The lookup hits the local group cache, so the
        // prefilled text is the cached name.
        groupInfo = IMApplication.getInstance2().getIMClientManager().groupListCache.findGroup(groupId);
        et_name.setText(groupInfo.getG_name());
    }

    @Override
    public void initView() {
        // Read here because initData needs groupId for its cache lookup.
        groupId = getString("groupId");
        et_name = (EditText) findViewById(R.id.et_name);
        setOnClick(R.id.btn_finish, this);
        setOnClick(R.id.iv_name_delete, this);
    }


    @Override
    public void onClick(View v) {
        // The delete icon only empties the field and returns. The other registered view,
        // btn_finish, goes on to validation and saving.
        if (v.getId() == R.id.iv_name_delete) {
            et_name.setText("");
            return;
        } else if (isNull(et_name)) {
            // When isNull judges the field empty, a toast asks for a group nickname and nothing is
            // sent.
            showToast("请输入群昵称");
            return;
        }

        // The text is sent untrimmed. The previous page is asked to refresh only inside the
        // success callback.
        mViewModel.changeGroupName(et_name.getText().toString(),
                groupId, new SuccessCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        finishRefreshPrePage();
                    }
                });


    }
}
