/*
 * Runs a customer-service chat screen: the user's text goes to the service backend through the
 * view model, and replies come back through onReceivedMessage. Outgoing messages appear in the
 * adapter at once; text is then sent to the server, while any other kind gets a fixed local reply.
 * Two bus events feed the view model. A picked suggested article is echoed as the user's message
 * and its detail is requested, and a page-change request asks for the next page of a paged result.
 * The transfer button looks up a human agent and opens either that agent's profile or a direct
 * chat.
 */
package com.megvii.message.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.send.MessageDispatcher;
import app.util2.NavigationUtils;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.chat.presenter.CustomServicePresenter;
import app.chat.message.ArticleItem;
import app.chat.message.ChatMessage;
import app.chat.message.PagedMessage;
import app.chat.message.TextMessage;
import app.chat.ui.input.ChatInputView;
import app.chat.ui.input.MessageReceiver;
import app.chat.ui.input.VoicePlayer;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.data.AppData;
import com.megvii.common.data.IMCustomer;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.adapter.MessageAdapter;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/CustomServcieActivity")
public class CustomServcieActivity extends BaseMessageActivity<CustomServicePresenter> implements MessageReceiver, View.OnClickListener {

    private RecyclerView rv_message_List;
    private MessageAdapter messageAdapter;
    private TextView tv_turn_sevice;
    private ChatInputView serviceBottomView;

    /**
     * Stamps each message from the input bar with the current user's id, nickname and portrait and
     * addresses it to the literal "customerId". It then sends it with keepText false, so the input
     * is cleared afterwards.
     */
    private void initBottomEvent() {
        serviceBottomView.setCallback(new ChatInputView.SendCallback() {

            @Override
            public void onSendMessage(ChatMessage message) {
                message.fromUser = AppData.getInstance().getUser().imUserId;
                message.fromUserName = AppData.getInstance().getUser().getNickName();
                message.fromUserHead = AppData.getInstance().getUser().getPortrait();
                message.toUser = "customerId";
                sendMessage(message, false);
            }
        });
    }

    private void initRecyclerViewEvent() {
        rv_message_List.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the list moved toward older messages, so the keyboard and
                // the input's extra panel are put away to leave room for reading.
                if (dy < 0) {
                    CommonUtils.hideKeyboard(CustomServcieActivity.this);
                    serviceBottomView.hideBottomView();
                }
            }
        });
    }

    /**
     * Shows the message and scrolls to it before anything is sent. A null message does nothing,
     * and keepText false clears the input after the send.
     */
    private void sendMessage(ChatMessage message, boolean keepText) {
        if (message != null) {
            messageAdapter.addData(message);
            srollToBottom();
            // Only the text body goes to the server; the answer arrives later through
            // onReceivedMessage.
            if (message instanceof TextMessage) {
                String data = ((TextMessage) message).data;
                mViewModel.sendMessageToServer(data);
            } else {
                // Non-text messages are answered locally with a fixed reply
                List<ChatMessage> mL = new ArrayList<>();
                // This reply, with sender id "0", is passed to onReceivedMessage, so it is added
                // on the UI thread in the same way as a server reply.
                TextMessage textMessage = new TextMessage("0", "很抱歉亲，目前我暂时无法理解您的问题，请您输入关键词～");
                message.fromUser = AppData.getInstance().getUser().imUserId;
                message.fromUserName = AppData.getInstance().getUser().getNickName();
                message.fromUserHead = AppData.getInstance().getUser().getPortrait();
                message.toUser = "customerId";
                mL.add(textMessage);
                onReceivedMessage(mL);
            }
            if (!keepText) {
                serviceBottomView.clearText();
            }
        }
    }

    /**
     * The last adapter position is the newest message.
     */
    private void srollToBottom() {
        rv_message_List.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_service;
    }

    @Override
    public void initData() {
        // Hands this activity, a MessageReceiver, to the view model before the two bus
        // subscriptions are made.
        mViewModel.setCustomServiceView(this);
        registRxBus("customer_guess_you_want", ArticleItem.class, consumerGuessYouWant);
        registRxBus("customer_change", PagedMessage.class, messageChange);
    }


    @Override
    public void initView() {
        setTitle(getString(R.string.home_msg_title));
        rv_message_List = findViewById(R.id.rv_message_List);
        rv_message_List.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(this);
        rv_message_List.setAdapter(messageAdapter);

        tv_turn_sevice = findViewById(R.id.tv_turn_sevice);
        // The input bar wraps the view_botton container and must exist before initBottomEvent sets
        // its send callback.
        serviceBottomView = new ChatInputView(mContext, findViewById(R.id.view_botton), null);
        initBottomEvent();
        initRecyclerViewEvent();
        initKeyboardListener();
        tv_turn_sevice.setOnClickListener(this);
    }

    private Consumer<ArticleItem> consumerGuessYouWant = new Consumer<ArticleItem>() {
        @Override
        public void accept(ArticleItem articleItem) throws Exception {
            // The article title is shown as though the user had typed it, and the article id,
            // turned into a string, is the key for the detail search.
            String selfUser = AppData.getInstance().getUser().imUserId;
            TextMessage textMessage = new TextMessage(selfUser, articleItem.title);
            messageAdapter.addData(textMessage);
            srollToBottom();
            mViewModel.searchDetailMessage("" + articleItem.id);
        }
    };

    private Consumer<PagedMessage> messageChange = new Consumer<PagedMessage>() {
        @Override
        public void accept(PagedMessage pagedMessage) throws Exception {
            // Next page, wrapping back to the first after the last one
            int current;
            // For example, current 2 of 3 pages asks for page 3, and current 3 of 3 asks for page
            // 1. If pages is 0, page 1 is requested. The page size and search key are passed on
            // unchanged.
            if (pagedMessage.current < pagedMessage.pages) {
                current = pagedMessage.current + 1;
            } else {
                current = 1;
            }
            mViewModel.sendMessageToServer(current, pagedMessage.size, pagedMessage.searchKey);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_turn_sevice) {
            mViewModel.searchCustomer(new SuccessCallback<IMCustomer>() {
                @Override
                public void onSuccess(IMCustomer customer) {
                    // A null result means no agent was found, and only a toast is shown.
                    if (customer == null) {
                        showToast("暂无客服信息");
                    } else {
                        String fromId = AppData.getInstance().getUser().imUserId;
                        String content = TextHelper.appendTwoStrings(TextHelper.newBuilder("客服"), customer.nickname, "为您服务");
                        // A system text naming the agent is stored as an outgoing message in the
                        // agent's conversation, so it is already there when the chat opens.
                        Message messageExt = MessageExt.createSystemMsgEntity_TEXT(fromId, content, 0L);
                        MessageDispatcher.storeOutgoingMessage(mContext, customer.imUserId, messageExt);
                        // Agents missing from the local roster get their profile page; agents
                        // already in the roster go straight to a chat.
                        if (IMApplication.getInstance2().getIMClientManager().rosterManager.findByUid(customer.imUserId) == null) {
                            NavigationUtils.goUserDetail(mContext, customer.imUserId, customer.nickname);
                        } else {
                            NavigationUtils.goSingleChat(mContext, customer.imUserId);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onKeyboardShowed() {
        // Keeps the newest message visible above the keyboard.
        srollToBottom();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing when the screen leaves the foreground.
        VoicePlayer.getInstance(this).stopPlayer();
    }


    @Override
    public void onReceivedMessage(final List<ChatMessage> messages) {
        // All adapter work is posted through runOnUiThread, so messages can be delivered from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == messages || messages.size() == 0) {
                    return;
                }
                // A single paged result that the adapter already holds, for instance after a page
                // change, is refreshed in place without scrolling. Everything else is appended and
                // scrolled into view.
                if (messages.size() == 1) {
                    ChatMessage message = messages.get(0);
                    if (message instanceof PagedMessage) {
                        PagedMessage pagedMessage = (PagedMessage) message;
                        if (messageAdapter.hasData(pagedMessage)) {
                            messageAdapter.refreshData(pagedMessage);
                            return;
                        }
                    }
                }
                messageAdapter.addData(messages);
                srollToBottom();
            }
        });

    }
}
