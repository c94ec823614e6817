/*
 * Settings screen for a one-to-one chat with the user given by the imUserId extra. It can clear
 * the chat history after confirmation and shows a report confirmation. It also has two checkbox
 * icons whose checked state lives in each view's Boolean tag. One is saved to preferences under a
 * key built from the user id; the other changes only on screen and starts unchecked. go opens the
 * screen for a result.
 */
package com.megvii.message.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.callback.SuccessCallback;
import app.ui.dialog2.MessageDialog;
import app.im.session.IMContextHolder;
import app.chat.presenter.BaseChatPresenter;
import app.util2.PrefsUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.modcom.R;
import com.renvovan.rainbowchat.IMApplication;

@Route(path = "/message/ChatSettingActivity")
public class ChatSettingActivity extends BaseMVVMActivity<BaseChatPresenter> implements View.OnClickListener {

    private ImageView iv_black;
    private ImageView iv_excuse;
    private String imUserId;
    private View ll_black;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_im_setting;
    }

    @Override
    public void initData() {
        imUserId = getString("imUserId");
        // Both calls store the initial Boolean tags that the click handlers later negate.
        checkToAddBlack();
        checkExcuse();
    }

    @Override
    public void initView() {
        setTitle("消息通知设置");
        iv_excuse = (ImageView) findViewById(R.id.iv_excuse);
        iv_black = (ImageView) findViewById(R.id.iv_black);
        ll_black = findViewById(R.id.ll_black);
        findViewById(R.id.ll_clear_record).setOnClickListener(this);
        findViewById(R.id.iv_black).setOnClickListener(this);
        findViewById(R.id.iv_excuse).setOnClickListener(this);
        findViewById(R.id.ll_report).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The final else covers iv_excuse, the one registered view not tested by id.
        if (v.getId() == R.id.ll_clear_record) {
            MessageDialog.show(mContext, "您确定要清空聊天记录吗",
                    "清空", new SuccessCallback<MessageDialog>() {
                        @Override
                        public void onSuccess(MessageDialog obj) {
                            IMContextHolder manager = IMContextHolder.getInstance();
                            String imUserId = ChatSettingActivity.this.imUserId;
                            // Same removal as the group screen, but it uses type code 4 with the
                            // peer's imUserId as the key.
                            int index = IMApplication.getInstance(manager.context).getIMClientManager().alarmManager.indexOf(4, imUserId);
                            IMApplication.getInstance(manager.context).getIMClientManager().alarmManager.removeAlarmAt(manager.context, index, true, true, true);
                            showToast("清空成功");
                        }
                    });

        } else if (v.getId() == R.id.iv_black) {
            // Negates the current tag, so each tap flips the icon. The first tap relies on the
            // false tag from checkToAddBlack.
            addToBackList(!(boolean) iv_black.getTag());
        } else if (v.getId() == R.id.ll_report) {
            MessageDialog.show(mContext, "您确定要举报吗",
                    "举报", new SuccessCallback<MessageDialog>() {
                        @Override
                        public void onSuccess(MessageDialog obj) {
                            showToast("举报成功！");
                        }
                    });

        } else {
            messageExcute();
        }
    }

    private void addToBackList(boolean state) {
        //true: 加入; false:不加入
        if (state) {
            iv_black.setTag(true);
            iv_black.setImageResource(R.mipmap.check_blue_on);
        } else {
            iv_black.setTag(false);
            iv_black.setImageResource(R.mipmap.check_blue_in);
        }
    }

    private void checkToAddBlack() {
        //true: 加入; false:不加入
        iv_black.setTag(false);
    }

    private void messageExcute() {
        boolean state = !(boolean) iv_excuse.getTag();
        int resId = state ? R.mipmap.check_blue_on : R.mipmap.check_blue_in;
        iv_excuse.setImageResource(resId);
        iv_excuse.setTag(state);
        String imUserId = this.imUserId;
        String prefsName = PrefsUtils.PREFS_NAME;
        // Saves the inverse of the checked state under "__s_m_t__" plus the user id. checkExcuse
        // reads the same key through getAppFlag and inverts it again, so checking the box stores
        // false.
        PrefsUtils.putBoolean(getApplicationContext(), "__s_m_t__" + imUserId, !state);
    }

    private void checkExcuse() {
        boolean state = !PrefsUtils.getAppFlag(this, "__s_m_t__" + imUserId);
        int resId = state ? R.mipmap.check_blue_on : R.mipmap.check_blue_in;
        iv_excuse.setImageResource(resId);
        iv_excuse.setTag(state);
    }

    public static void go(Activity activity, String imUserId) {
        Intent intent = new Intent(activity, ChatSettingActivity.class).putExtra("imUserId", imUserId);
        // Request code 100 lets the caller match the result when this screen returns.
        activity.startActivityForResult(intent, 100);
    }
}
