/*
 * A String event that extends SingleLiveEvent, so each message is delivered at most once. observe
 * wraps the NewMessageListener in a NonEmptyMessageObserver before registering it. dispatch calls
 * the listener only when TextUtils.isEmpty is false, which skips both null and "".
 */
package com.megvii.common.base.activity_jetpack.livedata;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.event.message.NonEmptyMessageObserver;

public class MessageEvent extends SingleLiveEvent<String> {

    public void observe(LifecycleOwner owner, final NewMessageListener listener) {
        super.observe(owner, new NonEmptyMessageObserver(listener));
    }

    public interface NewMessageListener {
        void onNewMessage(@NonNull String str);
    }

    public static final int DEFAULT_VALUE = 0;

    // 仅在消息不为空时通知监听者
    public static void dispatch(MessageEvent.NewMessageListener listener, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        listener.onNewMessage(value);
    }

}
