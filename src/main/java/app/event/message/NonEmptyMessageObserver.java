/*
 * Adapts an observer to a message listener. Each changed value is cast to a String and passed to
 * the listener only when it is neither null nor empty.
 */
package app.event.message;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.megvii.common.base.activity_jetpack.livedata.MessageEvent;

/**
 * 仅在消息非空时通知监听器
 */
public final class NonEmptyMessageObserver implements Observer {
    public final MessageEvent.NewMessageListener listener;

    @Override
    public final void onChanged(Object o) {
        final MessageEvent.NewMessageListener listener = this.listener;
        // A value that is not a String throws ClassCastException here, before the emptiness check
        // runs.
        final String message = (String) o;
        final int defaultValue = MessageEvent.DEFAULT_VALUE;
        // TextUtils.isEmpty is true for both null and "", so neither reaches the listener.
        if (!TextUtils.isEmpty(message)) {
            listener.onNewMessage(message);
        }
    }

    public NonEmptyMessageObserver(final MessageEvent.NewMessageListener listener) {
        this.listener = listener;
    }
}
