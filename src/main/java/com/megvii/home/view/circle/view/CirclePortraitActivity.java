/*
 * Shows another user's profile (nickname, sex and portrait) and offers buttons to send a message
 * or add a friend. initData reads the post id from ext_id and the user id from ext_detail, each 0
 * when absent. loadData fetches the account, and only a non-null answer is stored and drawn by
 * updateData. The click handler depends on that stored account and does nothing until it has
 * arrived.
 */
package com.megvii.home.view.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.util.CommonUtils;
import app.circle.presenter.CirclePresenter;
import app.callback.SuccessCallback;
import app.util2.NavigationUtils;
import circle.model.UserAccount;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.home.R;

@Route(path = "/home/CirclePortraitActivity")
public class CirclePortraitActivity extends BaseMVVMActivity<CirclePresenter> implements View.OnClickListener {
    private ImageView img_portrait;
    private LinearLayout ll_send_message;
    private LinearLayout ll_add_friend;
    private TextView tv_nick_name;
    private TextView tv_sex;
    private LinearLayout ll_btn;
    /**
     * Stays null until the fetch succeeds, and onClick checks it before use.
     */
    private UserAccount mCirclePortrait;
    private int userId;
    private int postId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_portrait;
    }

    @Override
    public void initData() {
        postId = getIntent().getIntExtra("ext_id", 0);
        userId = getIntent().getIntExtra("ext_detail", 0);
        loadData();
    }

    @Override
    public void initView() {
        setTitle("\u4e2a\u4eba\u4fe1\u606f");
        img_portrait = findViewById(R.id.img_portrait);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_sex = findViewById(R.id.tv_sex);
        ll_send_message = findViewById(R.id.ll_send_message);
        ll_btn = findViewById(R.id.ll_btn);
        ll_add_friend = findViewById(R.id.ll_add_friend);
        ll_send_message.setOnClickListener(this);
        ll_add_friend.setOnClickListener(this);
    }

    private void loadData() {
        // Both ids are sent as strings, so a missing extra goes out as "0".
        mViewModel.getUserPortraitDetail(String.valueOf(postId), String.valueOf(userId), new SuccessCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount circlePortrait) {
                if (circlePortrait != null) {
                    mCirclePortrait = circlePortrait;
                    updateData();
                }
            }
        });
    }

    private void updateData() {
        tv_nick_name.setText(mCirclePortrait.getNickname());
        tv_sex.setText(mCirclePortrait.getSex());
        CommonUtils.loadImage(mContext, img_portrait, mCirclePortrait.getPortrait(), R.mipmap.icon_default_head);
        // The whole button row is shown only when the account is not cancelled and is not the
        // signed-in user's own, as judged by AppData.isMine on the account id.
        final boolean isShow = !mCirclePortrait.isCancel() && !AppData.getInstance().isMine(String.valueOf(mCirclePortrait.getId()));
        ll_btn.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Within that row, the add-friend button is hidden for existing friends, so a friend sees
        // only the message button.
        final boolean isShowAddFriend = mCirclePortrait.isFriend();
        ll_add_friend.setVisibility(isShowAddFriend ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_send_message) {
            if (mCirclePortrait == null) {
                return;
            }
            // Friends go straight to a single chat, while anyone else goes to the user detail
            // screen, which also receives the nickname.
            if (mCirclePortrait.isFriend()) {
                NavigationUtils.goSingleChat(mContext, mCirclePortrait.getImUserId());
            } else {
                NavigationUtils.goUserDetail(mContext, mCirclePortrait.getImUserId(), mCirclePortrait.getNickname());
            }
        } else if (v.getId() == R.id.ll_add_friend) {
            if (mCirclePortrait == null) {
                return;
            }
            // The friend request screen is addressed by the IM user id, not by the numeric userId
            // read from the intent.
            String imUserId = mCirclePortrait.getImUserId();
            ARouter.getInstance().build("/message/FriendAddApplyActivity").withString("imUserId", imUserId).navigation();
        }
    }
}
