/*
 * Runs the personal tab: profile header, version labels, an unread-message badge and entry points
 * to other screens. initView binds the views and handlers, initData fills the header from the user
 * cached in AppData, and each onResume then fetches fresh user info and the unread count through
 * the view model and redraws. Tapping the version tip or the version label quickly many times in a
 * row triggers hidden actions through clickMy. One of these opens a server list screen, and the
 * other reveals the inner version row.
 */
package com.megvii.personal.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.personal.presenter.UserInfoPresenter;
import app.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.common.data.message.MessageList;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;
import com.megvii.personal.R;

@Route(path = "/user/Me")
public class UserFragment extends BaseMVVMFragment<UserInfoPresenter> implements View.OnClickListener {
    private View ll_content;
    private ImageView iv_head;
    private TextView tv_nickname, tv_phone, tv_version, tv_card;
    private TextView tv_im_user_id, tv_im_token;
    private TextView countTv;
    private LinearLayout ll_inner_version;
    private TextView tv_inner_version;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initData() {
        showUserData(AppData.getInstance().getUser());
    }

    @Override
    public void initView() {
        ll_content = findViewById(R.id.ll_content);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText("v" + CommonUtils.getVersionName(mContext));
        tv_card = (TextView) findViewById(R.id.tv_card);
        countTv = (TextView) findViewById(R.id.countTv);
        ll_inner_version = (LinearLayout) findViewById(R.id.ll_inner_version);
        tv_inner_version = (TextView) findViewById(R.id.tv_inner_version);

        // A fixed text, shown in the inner version row, which stays hidden until clickMy(1) makes
        // it visible.
        String inner_version_str = "1.2.8.202304071953";
        tv_inner_version.setText(inner_version_str);
        tv_version.setOnClickListener(this);

        tv_im_user_id = (TextView) findViewById(R.id.tv_im_user_id);
        tv_im_token = (TextView) findViewById(R.id.tv_im_token);

        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.ll_infomation).setOnClickListener(this);
        findViewById(R.id.ll_business).setOnClickListener(this);
        findViewById(R.id.tv_version_tip).setOnClickListener(this);
        findViewById(R.id.ll_apply).setOnClickListener(this);
        findViewById(R.id.ll_pay_code).setOnClickListener(this);
        findViewById(R.id.ll_my_publish).setOnClickListener(this);
        findViewById(R.id.ll_my_collect).setOnClickListener(this);
        findViewById(R.id.ll_card).setOnClickListener(this);
        findViewById(R.id.iv_head).setOnClickListener(this);
    }

    /**
     * Result of the latest fast-click check; only clickMy uses it.
     */
    private boolean isFastClick = false;
    /**
     * Counts fast taps in a row; both version labels share this counter.
     */
    private int fastClickCount = 0;

    /**
     * A tap that isFastDoubleClick does not report as fast resets the count to 0 and does nothing
     * else. Each fast tap adds one, and the sixth in a row (count 6 > 5) shows a toast, resets the
     * count and acts by type. Type 0 opens HttpServerListActivity, and any other type shows the
     * inner version row. Because the counter is shared, fast taps spread over both labels add up,
     * and the label tapped sixth decides the action.
     */
    private void clickMy(int type) {
        isFastClick = CommonUtils.isFastDoubleClick();
        if (!isFastClick) {
            fastClickCount = 0;
            return;
        }
        fastClickCount++;
        if (fastClickCount > 5) {
            fastClickCount = 0;
            CommonUtils.showToast(getContext(), "老铁，让手指休息一会儿吧。");
            if (type == 0) {
                startActivity(new Intent(getContext(), HttpServerListActivity.class));
            } else {
                ll_inner_version.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_version_tip) {
            clickMy(0);
        } else if (v.getId() == R.id.iv_head) {
            // Previews the portrait of the user cached in AppData, with the default head as
            // fallback image.
            ImagePreviewActivity.go(mContext, AppData.getInstance().getUser().portrait, R.mipmap.icon_default_head);
        } else if (v.getId() == R.id.tv_version) {
            clickMy(1);
        } else if (v.getId() == R.id.iv_setting) {
            startActivity(new Intent(mContext, SettingActivity.class));
        } else if (v.getId() == R.id.ll_infomation) {
            startActivity(new Intent(mContext, PersonalInfoActivity.class));
        } else if (v.getId() == R.id.ll_business) {
            startActivity(new Intent(mContext, CompanyAuthActivity.class));
        } else if (v.getId() == R.id.ll_my_publish) {
            ARouter.getInstance().build("/home/CircleHomeActivity").withString("ext_title", getString(R.string.user_pubish)).withInt("circle_go_type", 1).navigation();
            // After opening the "my publish" list, marks message tag 1 as read; that is the tag
            // getCircleUnReadMsg counts, so the badge changes on the next onResume.
            readMsg();
        } else if (v.getId() == R.id.ll_my_collect) {
            ARouter.getInstance().build("/home/CircleHomeActivity").withString("ext_title", getString(R.string.user_collect)).withInt("circle_go_type", 2).navigation();
        } else if (v.getId() == R.id.ll_apply) {
            ARouter.getInstance().build("/home/CircleMyEnlistActivity").navigation();
        } else if (v.getId() == R.id.ll_pay_code) {
            // The pay screen opens only when hasCompanyAuth(true) returns true.
            if (mViewModel.hasCompanyAuth(true)) {
                startActivity(new Intent(mContext, PayActivity.class));
            }
        } else if (v.getId() == R.id.ll_card) {
            // Fetches user info first, and the work card screen opens only from that success
            // callback and only if hasCompanyAuth(true) then returns true.
            mViewModel.getUserInfo(new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    User user = (User) data;
                    if (mViewModel.hasCompanyAuth(true)) {
                        startActivity(new Intent(mContext, MyWorkCardActivity.class));
                    }
                }
            });
        }
    }

    /**
     * A null or empty portrait sets the default image without loading anything; otherwise the
     * image loads with the default head as placeholder. The card label shows "已生成" when
     * hasCompanyAuth is true, else "未设置".
     */
    private void showUserData(User user) {
        if (TextUtils.isEmpty(user.portrait)) {
            iv_head.setImageResource(R.mipmap.icon_default_head);
        } else {
            CommonUtils.loadImage(mContext, iv_head, user.portrait, R.mipmap.icon_default_head);
        }
        tv_nickname.setText(user.getNickName());
        tv_phone.setText(user.mobile);
        tv_card.setText(user.hasCompanyAuth() ? "已生成" : "未设置");
        tv_im_user_id.setText("imUid: " + user.imUserId);
        tv_im_token.setText("imToken:  " + user.imToken);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on each resume, so changes made on other screens show up when this tab
        // returns.
        loadUser();
        getCircleUnReadMsg();
    }

    /**
     * Counts unread messages with tag 1; a null list counts as 0, and the badge is hidden for 0 or
     * less, e.g. 3 shows "3".
     */
    private void getCircleUnReadMsg() {
        mViewModel.getUnreadMsg(new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                MessageList messageList = (MessageList) data;
                int count = 0;
                if (messageList != null) {
                    count = messageList.getTagMessageCount(1);
                }
                countTv.setText(String.valueOf(count));
                countTv.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void loadUser() {
        mViewModel.getUserInfo(new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                final User user = (User) data;
                // Redraws the header from the fetched user, replacing what initData drew from the
                // cached user.
                showUserData(user);
            }
        });
    }

    private void readMsg() {
        mViewModel.readMessageByMessageId(1, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }
}
