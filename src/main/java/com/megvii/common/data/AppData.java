/*
 * Process-wide holder for the logged-in user and the shared message-count LiveData. The user is
 * read lazily from SharedPreferences as JSON under "login_user" and then cached in memory. setUser
 * updates both the cache and the stored copy, and a null user stores an empty string, so later
 * reads yield null.
 */
package com.megvii.common.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.prefs.PrefsHelper;
import app.util.CommonUtils;

import com.megvii.common.BaseApplcation;
import com.megvii.common.data.message.MessageList;

public class AppData {
    private static volatile AppData appData;

    private MutableLiveData<MessageList> messageListLiveData = new MutableLiveData<>();

    private AppData() {
    }

    /**
     * Locks on every call, not only the first, so every caller gets the single instance.
     */
    public static AppData getInstance() {
        synchronized (AppData.class) {
            if (appData == null) {
                appData = new AppData();
            }
        }
        return appData;
    }

    public MutableLiveData<MessageList> getMessageListLiveData() {
        // postValue applies the empty list later on the main thread, so getValue right after the
        // first call can still be null.
        if (messageListLiveData.getValue() == null) {
            messageListLiveData.postValue(new MessageList());
        }
        return messageListLiveData;
    }

    private User mUser;

    public synchronized User getUser() {
        if (mUser == null) {
            String userData = PrefsHelper.getInstance(BaseApplcation.myApp).sharedPreferences.getString("login_user", "");
            if (!TextUtils.isEmpty(userData)) {
                mUser = (User) CommonUtils.fromJson(userData, User.class);
            }
        }
        return mUser;
    }

    /**
     * Requires a logged-in user, because getUser returns null when none is stored.
     */
    public boolean isMine(String id) {
        return getUser().userId.equals(id);
    }

    public void setUser(User user) {
        mUser = user;
        String userData = "";
        if (user != null) {
            userData = CommonUtils.toJson(user);
        }
        SharedPreferences.Editor editor = PrefsHelper.getInstance(BaseApplcation.myApp).sharedPreferences.edit();
        editor.putString("login_user", userData);
        editor.commit();
    }
}
