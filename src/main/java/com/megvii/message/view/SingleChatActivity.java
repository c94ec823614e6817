/*
 * Shows one conversation's message history in a RecyclerView and sends and receives messages for
 * it. initView reads the conversation id, the group flag and the title, then builds the adapter
 * and the ChatInputView. initData loads the history through the presenter, fills the adapter,
 * scrolls to the end and picks a title. Outgoing messages are stamped with the current user's
 * details, shown at once and then sent, and the send result is applied on the UI thread by
 * SendStatusUpdateTask. Incoming batches are trimmed to this conversation, then appended or used
 * to refresh an existing paged message.
 */
package com.megvii.message.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.im.contact.UserProfile;
import app.chat.message.ChatMessage;
import app.chat.message.PagedMessage;
import app.chat.ui.input.ChatInputView;
import app.chat.presenter.BaseChatPresenter;
import app.contact.ui.SendStatusUpdateTask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.data.AppData;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.adapter.MessageAdapter;

import java.util.List;

@Route(path = "/message/SingleChatActivity")
public class SingleChatActivity extends BaseMessageActivity<BaseChatPresenter> implements View.OnClickListener {

    private RecyclerView rv_message_List;

    private ChatInputView serviceBottomView;

    public MessageAdapter messageAdapter;

    private boolean isAddToBlackList; // 是否加入了黑名单

    /**
     * Id of the peer or group shown here; it is used to load history, address outgoing messages
     * and filter incoming ones.
     */
    private String conversationId;

    private boolean isGroupMessage;
    private String title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_im_chat_single;
    }


    @Override
    public void initData() {
        // Needs initView to have set conversationId and messageAdapter first. The callback fills
        // the list, jumps to the last message and then derives the title from the loaded messages.
        mViewModel.loadHistoryMessage(conversationId, new SuccessCallback<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> data) {
                messageAdapter.setDataList(data);
                srollToBottom();
                setTitle(data);
            }
        });
    }

    @Override
    public void initView() {

        // Router launches set isArouter and pass raw extras; otherwise the values come through the
        // inherited getString and getBoolean helpers.
        if(getIntent().getBooleanExtra("isArouter",false)){
            conversationId=getIntent().getStringExtra("conversationId");
            isGroupMessage=getIntent().getBooleanExtra("isGroupMessage",false);
            title=getIntent().getStringExtra("title");
        }else{
            conversationId = getString("conversationId");
            isGroupMessage = getBoolean("isGroupMessage");
            title = getString("title");
        }

        setTitle(title);
        setRightImage(R.mipmap.icon_right_more);
        findViewById(R.id.iv_right).setOnClickListener(this);
        rv_message_List = findViewById(R.id.rv_message_List);
        ((SimpleItemAnimator) rv_message_List.getItemAnimator()).setSupportsChangeAnimations(false);

        rv_message_List.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(this);

        rv_message_List.setAdapter(messageAdapter);
        // Bound to the bottom container and given the conversation id; its send callback is
        // attached next, in initBottomEvent.
        serviceBottomView = new ChatInputView(mContext, findViewById(R.id.view_botton), conversationId);

        initBottomEvent();
        initRecyclerViewEvent();
        initKeyboardListener();
    }


    private void initBottomEvent() {
        serviceBottomView.setCallback(new ChatInputView.SendCallback() {
            @Override
            public void onSendMessage(ChatMessage message) {
                // The sender fields come from the logged-in user and the recipient is the
                // conversation id, so the message is fully addressed before sendMessage adds it to
                // the list.
                message.fromUser = AppData.getInstance().getUser().imUserId;
                message.fromUserName = AppData.getInstance().getUser().getNickName();
                message.fromUserHead = AppData.getInstance().getUser().getPortrait();
                message.toUser = conversationId;
                sendMessage(message, false);
            }
        });
    }

    private void initRecyclerViewEvent() {
        // Any upward scroll, however small, hides both the soft keyboard and the input panel's
        // bottom view.
        rv_message_List.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    //向上滑动影藏键盘
                    CommonUtils.hideKeyboard(SingleChatActivity.this);
                    serviceBottomView.hideBottomView();
                }
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying the clearRecord extra closes this chat, whatever the request and
        // result codes are.
        if (data != null && data.hasExtra("clearRecord")) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            ChatSettingActivity.go(mContext, conversationId);
        }
    }

    @Override
    public void onKeyboardShowed() {
        srollToBottom();
    }



    /**
     * 滚动到最底部
     */
    private void srollToBottom() {
        // The last index is itemCount - 1, so with 5 messages this scrolls to position 4.
        rv_message_List.scrollToPosition(messageAdapter.getItemCount() - 1);
    }







    @Override
    public void onResume() {
        super.onResume();
    }







    @Override
    public void onReceivedMessage(final List<ChatMessage> list) {//不管是单聊还是群聊，只做被通知数据的接收
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty batch is ignored entirely.
                if (list != null && list.size() != 0) {
                    //排除本条消息不是自己的聊天消息
                    for (int i = 0; i < list.size(); i++) {
                        ChatMessage item = list.get(i);
                        // Removing at i shifts later items left, so i is decremented to re-check
                        // the same index. With ids [A, B, A] on conversation A, B at index 1 is
                        // dropped and index 1 is checked again, now holding the second A. The
                        // caller's list is changed in place.
                        if (!item.conversationId.equals(conversationId)) {
                            list.remove(i);
                            i--;
                        }
                    }
                    // Only a batch reduced to a single PagedMessage that the adapter already holds
                    // is refreshed in place; every other batch is appended and the view scrolled
                    // to the end.
                    if (list.size() == 1) {
                        ChatMessage message = list.get(0);
                        if (message instanceof PagedMessage) {
                            PagedMessage pagedMessage = (PagedMessage) message;
                            if (messageAdapter.hasData(pagedMessage)) {
                                messageAdapter.refreshData(pagedMessage);
                                return;
                            }

                        }
                    }
                    messageAdapter.addData(list);
                    srollToBottom();
                }
            }
        });
    }


    /**
     * The message is added to the list before the send result arrives, so it shows at once, and
     * the callback later updates its status on the UI thread. The input text is cleared only when
     * isLost is false, which is what initBottomEvent passes.
     */
    private void sendMessage(ChatMessage entity, boolean isLost) {
        if (entity != null) {
            mViewModel.sendMessage(entity, isGroupMessage, new SuccessCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    runOnUiThread(new SendStatusUpdateTask(SingleChatActivity.this, entity, data));
                }
            });

            messageAdapter.addData(entity);
            srollToBottom();
            if (!isLost) {
                serviceBottomView.clearText();

            }
        }
    }

    private void setTitle(List<ChatMessage> list) {
        // An explicit title wins. Otherwise group chats get a fixed label, and single chats use
        // the first received message's sender name, falling back to fetching the peer's profile by
        // conversationId.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            return;
        }
        if (isGroupMessage) {
            setTitle("群聊(4)");
        } else {
            ChatMessage other = null;
            // The first message not sent by the current user supplies the peer's name.
            for (ChatMessage message : list) {
                if (!message.isMine()) {
                    other = message;
                    break;
                }
            }
            if (other != null) {
                if (!TextUtils.isEmpty(other.fromUserName)) {
                    setTitle(other.fromUserName);
                } else {
                    loadUserInfo(conversationId);
                }
            } else {
                //无聊天信息，主动拉取对方信息
                loadUserInfo(conversationId);
            }
        }
    }

    private void loadUserInfo(String imUserId) {
        mViewModel.getUser(imUserId, new SuccessCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile data) {
                // The title is set from the fetched profile's nickname whenever the presenter's
                // callback runs.
                setTitle(data.getNickName());
            }
        });
    }


    public static void go(Context context, String conversationId, boolean isGroupMessage) {
        // Opens the chat without a title, so the title is later derived from the loaded history.
        go(context, conversationId, null, isGroupMessage);
    }

    public static void go(Context context, String conversationId, String title, boolean isGroupMessage) {
        // No isArouter extra is added, so initView reads these values through the inherited
        // getters.
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        // A null title is left out of the intent, so the screen falls back to deriving a name.
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("isGroupMessage", isGroupMessage);
        context.startActivity(intent);
    }
}
