/*
 * Shows the settings screen for one group chat, chosen by the groupId extra. loadData fills three
 * parts: the group name from the client's group cache, a checkbox icon whose state is kept
 * inverted in preferences under the group id, and a five-column grid of members fetched through
 * the view model. Clicks open the member list, rename, QR code or add-member screens, or ask for
 * confirmation before clearing the history or reporting. onActivityResultToRefreshData runs
 * loadData again.
 */
package com.megvii.message.view;

import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.dialog2.MessageDialog;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.im.contact.UserProfile;
import app.im.session.IMContextHolder;
import app.chat.presenter.BaseChatPresenter;
import app.util2.PrefsUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.view.adapter.GroupMemberAdapter;
import com.megvii.modcom.R;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

import java.util.List;

@Route(path = "/message/GroupChatSettingActivity")
public class ChatGroupSettingActivity extends BaseMVVMActivity<BaseChatPresenter> implements View.OnClickListener, OnViewItemClickListener {
    private RecyclerView rv_group_members;
    private String groupId;
    private GroupMemberAdapter adapter;
    private ImageView iv_excuse;
    private TextView tv_group_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_im_setting_group;
    }

    @Override
    public void initData() {
        // groupId must be set before loadData runs, since the cache lookup, the preference flag
        // and the member request are all keyed on it.
        groupId = getString("groupId");
        loadData();
    }

    @Override
    public void initView() {
        iv_excuse = (ImageView) findViewById(R.id.iv_excuse);
        findViewById(R.id.ll_clear_record).setOnClickListener(this);
        findViewById(R.id.iv_excuse).setOnClickListener(this);
        findViewById(R.id.ll_look_all).setOnClickListener(this);
        findViewById(R.id.ll_group_qrcode).setOnClickListener(this);
        findViewById(R.id.ll_report).setOnClickListener(this);
        setOnClick(R.id.ll_group_name, this);
        tv_group_name = (TextView) findViewById(R.id.tv_group_name);

        rv_group_members = (RecyclerView) findViewById(R.id.rv_group_members);
        // Five member cells per row.
        rv_group_members.setLayoutManager(new GridLayoutManager(mContext, 5));
        CommonUtils.addSpacing(rv_group_members, R.dimen.dp_5);
        adapter = new GroupMemberAdapter(mContext);
        rv_group_members.setAdapter(adapter);
        // Item taps come back to onItemClick, which reacts only to the add cell.
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onActivityResultToRefreshData() {
        // Rereads the cached group name, the stored flag and the member list, so changes made
        // elsewhere show up.
        loadData();
    }

    @Override
    public void onClick(View v) {
        // One listener serves every registered view. The final else catches iv_excuse, the only
        // registered view not tested by id.
        if (v.getId() == R.id.ll_look_all) {
            ARouter.getInstance().build("/message/GroupChatMemberActivity")
                    .withString("groupId", groupId).navigation();

        } else if (v.getId() == R.id.ll_group_name) {
            ChatUpdateGroupNameActivity.go(this, groupId);

        } else if (v.getId() == R.id.ll_group_qrcode) {
            // Passes the name currently on screen, trimmed, which is the value showGroupInfo took
            // from the cache.
            GroupQrcodeActivity.go(mContext, groupId, tv_group_name.getText().toString().trim());

        } else if (v.getId() == R.id.ll_clear_record) {
            MessageDialog.show(mContext, "您确定要清空聊天记录吗",
                    "清空", new SuccessCallback<MessageDialog>() {
                        @Override
                        public void onSuccess(MessageDialog obj) {
                            IMContextHolder manager = IMContextHolder.getInstance();
                            String groupId = ChatGroupSettingActivity.this.groupId;
                            // Finds this group's entry in the client's alarm list by type code 9
                            // and groupId. The next line removes the entry at that index, with all
                            // three flags set.
                            int index = IMApplication.getInstance(manager.context).getIMClientManager().alarmManager.indexOf(9, groupId);
                            IMApplication.getInstance(manager.context).getIMClientManager().alarmManager.removeAlarmAt(manager.context, index, true, true, true);
                            showToast("清空成功");
                        }
                    });

        } else if (v.getId() == R.id.ll_report) {
            // The confirm action only shows a toast.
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

    private void messageExcute() {
        // Precondition: checkExcuse must already have stored a Boolean tag on iv_excuse, because
        // the tag is cast and negated here.
        boolean state = !(boolean) iv_excuse.getTag();
        int resId = state ? R.mipmap.check_blue_on : R.mipmap.check_blue_in;
        iv_excuse.setImageResource(resId);
        iv_excuse.setTag(state);
        // The stored flag is the inverse of the checked state. For example, if the stored value is
        // false the box shows as on; a tap makes state false, sets check_blue_in and stores true.
        PrefsUtils.setFlag(this, !state, groupId);
    }

    private void checkExcuse() {
        // Negates the stored flag to get the displayed state, which matches the inversion in
        // messageExcute. A saved true shows check_blue_in.
        boolean state = !PrefsUtils.getFlag(this, groupId);
        int resId = state ? R.mipmap.check_blue_on : R.mipmap.check_blue_in;
        iv_excuse.setImageResource(resId);
        iv_excuse.setTag(state);
    }

    private void loadData() {
        // The first two steps update views at once. The member grid fills later, when the view
        // model's callback fires.
        showGroupInfo();
        checkExcuse();
        getGroupMembers();
    }

    private void showGroupInfo() {
        // Reads the group from the in-memory group list cache rather than the server, so the name
        // shown is whatever the cache holds.
        GroupEntity groupInfo = IMApplication.getInstance2().getIMClientManager().groupListCache.findGroup(groupId);

        setTitle("消息通知设置");
        tv_group_name.setText(groupInfo.getG_name());
    }

    // //////////////////////// 获取群成员列表 //////////////////////////////////
    private void getGroupMembers() {
        // Nothing appears in the grid until the reply arrives; each result is handed to
        // adapter.setDataList.
        mViewModel.getGroupMembers(groupId, new SuccessCallback<List<GroupMemberEntity>>() {
            @Override
            public void onSuccess(List<GroupMemberEntity> list) {
                adapter.setDataList(list);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the cell that adapter.isClickAdd reports as the add cell opens the add-member
        // screen. Taps on member cells do nothing here.
        if (adapter.isClickAdd(position)) {
            ChatGroupAddActivity.go(mContext, groupId);
        }

    }
}
