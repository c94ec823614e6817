/*
 * Abstract base fragment that joins the presenter-typed MVVM fragment with the message-receiver
 * and click-listener roles. The lifecycle overrides only call super, and incoming messages are
 * ignored unless a subclass overrides onReceivedMessage. Subclasses must still implement onClick.
 */
package com.megvii.message.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.chat.message.ChatMessage;
import app.chat.ui.input.MessageReceiver;
import app.presenter.base.BasePresenter;

import com.megvii.common.base.activity.BaseMVVMFragment;

import java.util.List;

public abstract class BaseMessageFragment<T extends BasePresenter> extends BaseMVVMFragment<T> implements MessageReceiver, View.OnClickListener {
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReceivedMessage(List<ChatMessage> list) {
    }
}
