package com.megvii.message.view;

import app.chat.message.ChatMessage;
import app.chat.ui.input.MessageReceiver;
import app.presenter.base.BasePresenter;

import com.megvii.common.base.activity.BaseMVVMActivity;

import java.util.List;

/**
 * Base class for message screens, the activity counterpart of BaseMessageFragment: incoming
 * messages are ignored unless a subclass overrides onReceivedMessage.
 */
public abstract class BaseMessageActivity<T extends BasePresenter> extends BaseMVVMActivity<T> implements MessageReceiver {
    @Override
    public void onReceivedMessage(List<ChatMessage> list) {
    }
}
