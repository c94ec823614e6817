/*
 * Binds one friend row of a contacts list grouped by initial letter, in either the plain or the
 * selectable contacts adapter. showData stores the item, then checks the neighbouring rows to
 * decide whether to show the letter header and the divider. Clicking the avatar opens an image
 * preview. A long press sends a delete to the server on a worker thread; on success the UI thread
 * removes the row, the friend's alarm entry and the friend's roster entry.
 */
package com.megvii.message.view.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.RosterManager;
import app.im.contact.ContactItem;
import app.im.contact.FriendItem;
import app.im.session.IMContextHolder;
import app.text.TextHelper;
import app.util.CommonUtils;

import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;
import com.megvii.message.view.adapter.ContactsAdapter;
import com.megvii.message.view.adapter.ContactsCheckAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;
import com.renvovan.rainbowchat.IMApplication;

import java.text.MessageFormat;
import java.util.HashMap;

public class ContactsFriendVH extends BaseViewHolder<FriendItem> implements View.OnLongClickListener, View.OnClickListener {

    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_zimu;
    private View line;
    /**
     * Set by showData. showLine, showZimu and onClick all read it, so they depend on a bind having
     * happened first.
     */
    public FriendItem data;

    public ContactsFriendVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);

        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_zimu = (TextView) findViewById(R.id.tv_zimu);
        line = findViewById(R.id.line);

        // A long press anywhere on the row starts the delete at once; this class has no
        // confirmation step.
        itemView.setOnLongClickListener(this);
        iv_head.setOnClickListener(this);
    }

    //是否展示分割线：下一位与当前item是否属于同一首字母
    private boolean showLine() {
        ContactItem nextData;
        // Any adapter that is not a ContactsAdapter is cast to ContactsCheckAdapter, so this
        // holder fits only those two adapters.
        if (adapter instanceof ContactsAdapter) {
            nextData = ((ContactsAdapter) adapter).getItem(getLayoutPosition() + 1);
        } else {
            nextData = ((ContactsCheckAdapter) adapter).getItem(getLayoutPosition() + 1);
        }

        //如果没有下一个，显示
        if (nextData == null) {
            return true;
        }
        //属于首字母列表，显示
        if (!(nextData instanceof FriendItem)) {
            return true;
        }
        // The line is hidden only when the next row is a friend with a different letter.
        if (nextData instanceof FriendItem && ((FriendItem) nextData).zimu.equals(data.zimu)) {
            return true;
        }

        return false;
    }

    //是否展示首字母：当前item是否首字母列表升起的第一个好友
    private boolean showZimu() {
        ContactItem nextData;
        if (adapter instanceof ContactsAdapter) {
            nextData = ((ContactsAdapter) adapter).getItem(getLayoutPosition() - 1);
        } else {
            nextData = ((ContactsCheckAdapter) adapter).getItem(getLayoutPosition() - 1);
        }

            if (nextData == null) {
                return true;
            }
            //属于首字母列表，显示
            if (!(nextData instanceof FriendItem)) {
                return true;
            }
            // Example: for rows A-friend, A-friend, B-friend, the header shows on the first and
            // third rows only.
            if (nextData instanceof FriendItem && !((FriendItem) nextData).zimu.equals(data.zimu)) {
                return true;
            }
        return false;
    }

    //删除好友
    public void deleteFriend() {
        // The position and the item are read before the request. The same position is removed when
        // the request succeeds.
        final int position = getLayoutPosition();
        FriendItem data = (FriendItem) adapter.getItem(position);
        new Thread() {
            @Override
            public void run() {
                DataFromServer dfs = null;
                IMContextHolder holder = IMContextHolder.getInstance();
                // sendToServer hands back the reply directly, which is why this whole block runs
                // on its own thread rather than the UI thread.
                String local_uid = IMApplication.getInstance(holder.context).getIMClientManager().rosterElement.getUser_uid();
                String x = data.imUserId;
                HashMap<String, String> m = TextHelper.newHashMap("local_uid", local_uid, "friend_uid", x);
                dfs = TextHelper.sendToServer(TextHelper.newDataFromClient(1008, 5, 7)
                        .setNewData(new Gson().toJson(m)));
                DataFromServer finalDfs = dfs;
                ((Activity) adapter.mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply, or one not marked as a success, counts as a failure and
                        // only shows a toast.
                        if (finalDfs != null && finalDfs.isSuccess()) {
                            adapter.removeData(position);
                            //TODO: 以下代码是添加本地逻辑
                            IMContextHolder holder = IMContextHolder.getInstance();
                            Context c = adapter.mContext;
                            String friend_uid = data.imUserId, friend_nickname = data.nickName;
                            // Finds the friend's alarm entry by type 4 and the friend's uid, then
                            // removes it.
                            int sessionId = IMApplication.getInstance(c).getIMClientManager().alarmManager.indexOf(4, friend_uid);
                            IMApplication.getInstance(c).getIMClientManager().alarmManager
                                    .removeAlarmAt(c, sessionId, true, true, true);

                            RosterManager rosterProvider= IMApplication.getInstance(c).getIMClientManager().rosterManager;
                            if(rosterProvider != null)
                            {
                                int idx = rosterProvider.indexOfUid(friend_uid);
                                // A friend not found in the roster (-1) is skipped. The success
                                // toast shows only when the roster removal returns an item.
                                if(idx!=-1) {
                                    boolean isOk = rosterProvider.rosterList.remove(idx,true) != null ? true : false;
                                    if (isOk) {
                                        WidgetUtils.showShortToast(c,
                                                MessageFormat.format(c.getResources().
                                                                getString(com.renvovan.rainbowchat.R.string.roster_list_delete_return_success)
                                                        , friend_nickname),
                                                WidgetUtils.ToastType.OK);
                                    }
                                }
                            }
                        } else {
                            CommonUtils.showToast(adapter.mContext, "好友删除失败");
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // Only the avatar has this listener, so the id check matches avatar clicks.
        if (v.getId() == R.id.iv_head)
            ImagePreviewActivity.go(adapter.mContext, data.headUrl, R.mipmap.icon_server_fkyy);
    }

    @Override
    public boolean onLongClick(View v) {
        deleteFriend();
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void showData(FriendItem data) {
        this.data = data;
        // Sets the local icon first, then displayImage loads headUrl with the placeholder.
        iv_head.setImageResource(data.headIcon);
        tv_name.setText(data.getNickName());
        tv_zimu.setText(data.zimu);
        // Both checks read this.data, so they must stay after the assignment above.
        tv_zimu.setVisibility(showZimu() ? View.VISIBLE : View.GONE);
        line.setVisibility(showLine() ? View.VISIBLE : View.GONE);
        CommonUtils.displayImage(context, iv_head, data.headUrl, R.mipmap.icon_server_fkyy);
    }


}
