/*
 * Binds a recent-chat row in the contacts list: icon, name, last message, and a red dot when
 * hasNewMsg is set. It also shows a divider unless the next row is a friend.
 */
package com.megvii.message.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.im.contact.ContactItem;
import app.im.contact.FriendItem;
import app.im.contact.RecentChatItem;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;
import com.megvii.message.view.adapter.ContactsAdapter;

public class ContactsNotifyVH extends BaseViewHolder<RecentChatItem> implements View.OnClickListener{

    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_message;
    private View line;
    private View circle_red;
    private RecentChatItem data;

    public ContactsNotifyVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);

        iv_head=(ImageView) findViewById(R.id.iv_head);
        tv_name=(TextView) findViewById(R.id.tv_name);
        tv_message=(TextView) findViewById(R.id.tv_message);
        circle_red=findViewById(R.id.circle_red);
        line=findViewById(R.id.line);
    }

    private boolean showLine() {
        // The adapter is cast to ContactsAdapter without a check, so this holder fits only that
        // adapter.
        ContactItem nextData = ((ContactsAdapter) adapter).getItem(getLayoutPosition() + 1);
        //没有下一个，显示
        if (nextData == null) {
            return true;
        }
        //后一个不属于首字母，显示
        if (!(nextData instanceof FriendItem)) {
            return true;
        }
        // Only a friend row directly after this one hides the line.
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(RecentChatItem data) {
        this.data = data;
        iv_head.setImageResource(data.icon);
        tv_name.setText(data.name);
        tv_message.setText(data.message);
        circle_red.setVisibility(data.hasNewMsg?View.VISIBLE:View.GONE);
        // Runs after this.data is set, and reads the neighbouring row by layout position.
        line.setVisibility(showLine() ? View.VISIBLE : View.GONE);
    }


}
