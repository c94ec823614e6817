package com.megvii.message.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.groupcache.GroupListCache;
import com.megvii.message.R;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingActivity;
import com.renvovan.rainbowchat.logic.sns_group.GroupInfoActivity;
import host.ChatCase;

import java.util.ArrayList;
import java.util.List;

/** A group chat test: Alice's groups, made from the message tab or shown by their information screen. */
public abstract class GroupCase extends ChatCase {

    /** The group's information screen (nothing in the app opens it: the group chat opens its settings), once the group is known. */
    GroupInfoActivity groupInfo(String gid) {
        GroupListCache groups = IMApplication.getInstance2().getIMClientManager().groupListCache;
        host.waitUntil(() -> groups.findGroup(gid) != null);
        return (GroupInfoActivity) host.start(new Intent(host.app, GroupInfoActivity.class).putExtra("__groupInfo__", groups.findGroup(gid)));
    }

    /** From the message tab's "+" popup, Alice makes a group of the friends at these rows; its chat screen. */
    Activity createGroup(MainActivityNew main, int... rows) {
        messageTab(main);
        host.tap(main.findViewById(R.id.iv_add));
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_send_chat));
        Activity add = host.next(ChatGroupAddActivity.class);
        RecyclerView friends = add.findViewById(R.id.rv_contacts);
        host.waitUntil(() -> friends.getChildCount() > 0);
        for (int row : rows) {
            host.tap(friends.getChildAt(row));
        }
        host.tap(add.findViewById(R.id.btn_finish));
        return host.next(GroupChattingActivity.class);
    }

    /** The texts of a chat's messages, first first. */
    static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(com.renvovan.rainbowchat.R.id.chatting_list_item_textView)).getText().toString());
        }
        return texts;
    }
}
