/*
 * Shows an IM user's profile, looked up by id, and lets the viewer either send a friend request or
 * open a chat with them. go() starts the screen with the id as an "imUserId" extra, and initData
 * reads it back under the same key, loads the profile through the view model and fills in the
 * name, avatar and action label. The loaded profile in mUser decides what the action button and
 * the avatar tap do, and both do nothing until it has loaded. When a friend-accepted event arrives
 * on the bus, a load task for the id it carries is run on the UI thread.
 */
package com.megvii.message.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.NavigationUtils;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.chat.presenter.ContactsPresenter;
import app.contact.ui.UserDetailLoadTask;
import app.im.contact.UserProfile;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import io.reactivex.functions.Consumer;

@Route(path = "/message/ContactsDetailActivity")
public class ContactsDetailActivity extends BaseMVVMActivity<ContactsPresenter> implements View.OnClickListener {
    private ImageView iv_head;
    private TextView tv_username, tv_add;

    private String imUserId;
    private UserProfile mUser;
    /**
     * Bus listener for accepted friend requests; it uses the id carried by the event, not the
     * imUserId field of this screen.
     */
    private Consumer<String> acceptedConsumer = new Consumer<String>() {
        @Override
        public void accept(String imUserId) throws Exception {
            runOnUiThread(new UserDetailLoadTask(ContactsDetailActivity.this, imUserId));
        }
    };

    public static void go(Context context, String imUserId) {
        Intent intent = new Intent(context, ContactsDetailActivity.class);
        intent.putExtra("imUserId", imUserId);
        context.startActivity(intent);
    }

    /**
     * Asks the view model for the profile of imUserId. The callback writes to views, so initView
     * must have bound them before it fires. A null result leaves mUser as it was and only shows a
     * toast.
     */
    public final void loadUser() {
        mViewModel.getUser(imUserId, new SuccessCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile user) {
                if (user == null)
                    showToast("未查找到用户信息");
                else {
                    mUser = user;
                    tv_username.setText(mUser.getNickName());
                    CommonUtils.loadAvatar(getContext(),
                            user.getUserPortrait(),
                            iv_head,
                            R.mipmap.icon_server_fkyy,
                            false);
                    // The label matches the branch onClick takes: friends get a chat, and everyone
                    // else gets the add-friend screen.
                    if (user.isFriend()) {
                        tv_add.setText("发送消息");
                    } else {
                        tv_add.setText("添加到通讯录");
                    }
                }
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_search_result;
    }

    @Override
    public void initData() {
        imUserId = getString("imUserId");
        loadUser();
        // Registered after the first load is started, so later acceptance events reach
        // acceptedConsumer.
        registRxBus("message_newfriend_accepted", String.class, acceptedConsumer);
    }

    @Override
    public void initView() {
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_username = (TextView) findViewById(R.id.tv_username);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.iv_head).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            // Taps before the profile has loaded, or after a load that found no user, are ignored.
            if (mUser != null) {
                if (!mUser.isFriend()) {
                    addFriend();
                } else {
                    NavigationUtils.goSingleChat(mContext, imUserId);
                }
            }

        } else if (v.getId() == R.id.iv_head) {
            // Without a loaded profile there is no portrait to preview, so the tap does nothing.
            if(mUser != null){
            ImagePreviewActivity.go(
                    mContext,
                    mUser.userPortrait,
                    R.mipmap.icon_server_fkyy
            );
            }
        }
    }

    private void addFriend() {
        FriendAddApplyActivity.go(mContext, imUserId);
    }

}
