/*
 * Sends a friend request, with an editable greeting, to the user whose id arrives as the
 * "imUserId" extra. initData fills the greeting in advance from the current user's nickname. The
 * header's right-hand "send" action submits the request and closes the screen only if it succeeds.
 */
package com.megvii.message.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.chat.send.FriendMessageSender;
import app.im.session.IMContextHolder;
import app.chat.presenter.ContactsPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.message.R;

@Route(path = "/message/FriendAddApplyActivity")
public class FriendAddApplyActivity extends BaseMVVMActivity<ContactsPresenter> implements View.OnClickListener {
    private EditText et_reason;
    private String imUserId;

    /**
     * An empty own IM id stops here with a toast, before anything is sent.
     */
    private void addFriend() {
        if(TextUtils.isEmpty(AppData.getInstance().getUser().imUserId)){
            showToast("未取得imUserId，无法添加好友");
            return;
        }
        String message = TextHelper.editTextValue(et_reason);
        int code = FriendMessageSender.sendAddFriendRequest(IMContextHolder.getInstance().context, imUserId, message);
        // A return code of 0 means success. For any other code, the message depends on whether the
        // target is the user themself, and every other failure is reported as the user not
        // existing.
        boolean addOK = (code == 0);
        if (addOK) {
            showToast("已发送好友请求");
            finish();
        } else if (AppData.getInstance().getUser().imUserId.equals(imUserId)) {
            showToast("不能添加自己为好友");
        } else {
            showToast("用户不存在");
        }
    }

    public static void go(Context context, String imUserId) {
        Intent intent = new Intent(context, FriendAddApplyActivity.class);
        intent.putExtra("imUserId", imUserId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_friend_add;
    }

    @Override
    public void initData() {
        imUserId = getString("imUserId");
        // Writes to et_reason, so initView must have bound it first.
        et_reason.setText(TextHelper.newBuilder("我是")
                .append(AppData.getInstance().getUser().getNickName())
                .toString());
    }

    @Override
    public void initView() {
        setTitle("申请添加好友");
        setRightText("发送");
        findViewById(R.id.tv_right).setOnClickListener(this);
        et_reason = (EditText) findViewById(R.id.tv_reason);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            addFriend();
        }
    }
}
