/*
 * Base AndroidViewModel that publishes one-shot UI signals (loading on or off, text messages,
 * integer status codes and android.os.Message values) through LiveData fields the activity or
 * fragment observes, and that owns an optional model. Each sender has a main-thread form using
 * setValue and a delayed form using postValue. Any thread may call the delayed form, and its value
 * is delivered later on the main thread. When built with a model, the model shares this view
 * model's loading event, so its subscriptions toggle the loading dialog; onDestroy destroys the
 * model and drops it.
 */
package com.megvii.common.base.activity_jetpack;

import android.app.Application;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.util.event.EventManager;

import com.megvii.common.base.activity_jetpack.livedata.MessageEvent;
import com.megvii.common.base.activity_jetpack.livedata.SingleLiveEvent;
import com.megvii.common.base.activity_jetpack.livedata.StatusEvent;

/**
 * ViewModel基类，随生命周期管理Model
 */
public class MBaseViewModel<M extends MBaseModel> extends AndroidViewModel implements IMBaseViewModel {

    private MessageEvent mMessageEvent=new MessageEvent();
    private StatusEvent mStatusEvent = new StatusEvent();
    /**
     * Handed to the model in the two-argument constructor, so model subscriptions and showLoading
     * drive the same dialog.
     */
    private SingleLiveEvent<Boolean> mLoadingEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Message> mSingleLiveEvent = new SingleLiveEvent<>();
    private M mModel;

    public MessageEvent getMessageEvent() {
        return mMessageEvent;
    }

    public StatusEvent getStatusEvent() {
        return mStatusEvent;
    }

    public SingleLiveEvent<Boolean> getLoadingEvent() {
        return mLoadingEvent;
    }

    public SingleLiveEvent<Message> getSingleLiveEvent() {
        return mSingleLiveEvent;
    }


    public M getModel() {
        return mModel;
    }

    /**
     * 显示加载等待弹窗
     */
    @MainThread
    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(final boolean delayed) {
        if (delayed) {
            // postValue may be called off the main thread; if several posts arrive before the main
            // thread runs, observers see only the last value.
            mLoadingEvent.postValue(true);
        } else {
            // setValue must run on the main thread and notifies active observers at once.
            mLoadingEvent.setValue(true);
        }
    }

    /**
     * 隐藏加载等待弹窗
     */
    @MainThread
    public void hideLoading() {
        hideLoading(false);
    }

    /**
     * 隐藏加载等待弹窗
     */
    public void hideLoading(final boolean delayed) {
        if (delayed) {
            mLoadingEvent.postValue(false);
        } else {
            mLoadingEvent.setValue(false);
        }
    }

    /**
     * 更新状态
     */
    @MainThread
    public void updateStatus(final int statusCode) {
        updateStatus(statusCode, false);
    }

    public void updateStatus(final int statusCode, final boolean delayed) {
        if (delayed) {
            mStatusEvent.postValue(statusCode);
        } else {
            mStatusEvent.setValue(statusCode);
        }
    }

    /**
     * 发送文本消息
     *
     * @param messageResId 文本资源
     */
    @MainThread
    public void sendMessage(@StringRes final int messageResId) {
        sendMessage(messageResId, false);
    }

    public void sendMessage(@StringRes final int messageResId, final boolean delayed) {
        sendMessage(getApplication().getString(messageResId), delayed);
    }

    public void handleApiErr(String code,String msg){
        // Only code 401 is handled: a message is shown and a user_logout event is posted; other
        // codes are ignored here.
        if (code.equals("401")){
            sendMessage("登录失效，请重新登录");
            EventManager.getInstance().post("user_logout", "logout");
        }
    }

    /**
     * 发送文本消息
     *
     * @param message 文本信息
     */
    @MainThread
    public void sendMessage(final String message) {
        mMessageEvent.setValue(message);
    }

    public void sendMessage(final String message, final boolean delayed) {
        if (delayed) {
            mMessageEvent.postValue(message);
        } else {
            mMessageEvent.setValue(message);
        }
    }

    /**
     * 向 SingleLiveEvent 发送信息
     *
     * @param what 信息what
     */
    @MainThread
    public void sendSingleLiveEvent(final int what) {
        sendSingleLiveEvent(what, false);
    }

    public void sendSingleLiveEvent(final int what, final boolean delayed) {
        // Message.obtain takes a Message from the global pool instead of allocating one.
        Message message = Message.obtain();
        message.what = what;
        sendSingleLiveEvent(message, delayed);
    }

    /**
     * 向 SingleLiveEvent 发送信息
     *
     * @param message 信息对象Message
     */
    @MainThread
    public void sendSingleLiveEvent(Message message) {
        sendSingleLiveEvent(message, false);
    }

    public void sendSingleLiveEvent(final Message message, final boolean delayed) {
        if (delayed) {
            mSingleLiveEvent.postValue(message);
        } else {
            mSingleLiveEvent.setValue(message);
        }
    }




    public MBaseViewModel(@NonNull Application application, M model) {
        super(application);
        mModel = model;
        // Requires a non-null model; the model's loading event is replaced by this view model's.
        mModel.setLoadingEvent(getLoadingEvent());
    }


    /**
     * Leaves mModel null, so getModel returns null for view models built this way.
     */
    @ViewModelInject
    public MBaseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }


    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }




    /**
     * 管理模块的生命周期以及引用
     */
    @Override
    public void onDestroy() {
        // Does nothing when no model was given, so view models from the one-argument constructor
        // are covered.
        if (mModel != null) {
            mModel.onDestroy();
            mModel = null;
        }
    }


}
