/*
 * Drives the message tab. On each resume it does three things: it checks for pending friend
 * requests to show or hide a red dot, it makes sure a type-6 session-notification alarm exists,
 * and it builds or updates a type-7 visitor-notification alarm from the newest message tagged 10.
 * The tag-10 message id comes from the shared AppData message list. When that id is empty, the
 * detail last cached in preferences under a per-user key is shown instead, and each fetched detail
 * refreshes that cache. The fragment also observes the message list and reloads the detail
 * whenever the tag-10 count is above zero. Header buttons open contacts, search and an
 * add-friend/add-group popup.
 */
package com.megvii.message.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.alarm.AlarmMessage;
import app.callback.SuccessCallback;
import app.prefs.PrefsHelper;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.contact.ui.FriendsCheckTask;
import app.contact.ui.popup.AddFriendPopup;
import app.chat.presenter.ContactNotificationPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.message.MessageItem;
import com.megvii.common.data.message.MessageList;
import com.megvii.message.R;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.logic.alarm.AlarmsFragment;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

@Route(path = "/message/MessageFragmentNew")
public class MessageFragmentNew extends AlarmsFragment<ContactNotificationPresenter> implements View.OnClickListener  {

    /**
     * Registered in initData for the "message_newfriend_accepted" bus event; the payload string is
     * ignored and a FriendsCheckTask is posted with runOnUiThread, so any view work it does
     * happens on the UI thread.
     */
    private Consumer<String> newFriendConsumer = new Consumer<String>() {
        @Override
        public void accept(String content) throws Exception {
            runOnUiThread(new FriendsCheckTask(MessageFragmentNew.this));
        }
    };

    /**
     * Red dot next to the new-friends entry, toggled only by checkHasNewFriends.
     */
    private View notify_circle_red;
    private ImageView iv_add;
    private AddFriendPopup popWindow;


    /**
     * Requests the new-friend list and sets the dot GONE for a null or empty list and VISIBLE
     * otherwise. The callback dereferences notify_circle_red, so initView must have run before any
     * response arrives.
     */
    public final void checkHasNewFriends() {
        mViewModel.loaNewFriendList(new SuccessCallback() {
            @Override
            public void onSuccess(Object resp) {
                List<?> data = (List<?>) resp;
                if (data == null || data.size() <= 0) {
                    notify_circle_red.setVisibility(View.GONE);
                    return;
                }
                notify_circle_red.setVisibility(View.VISIBLE);


            }
        });
    }

    /**
     * Observes with this fragment as lifecycle owner, so LiveData stops delivering once the
     * fragment is destroyed. A null list or a tag-10 count of 0 does nothing; any positive count
     * reloads the visitor detail.
     */
    private void listenerMessageList(){

        AppData.getInstance().getMessageListLiveData().observe(this, new Observer<MessageList>() {
            @Override
            public void onChanged(MessageList messageList) {
                if (messageList != null){
                    int gkCount =  messageList.getTagMessageCount(10);
                    if (gkCount > 0){
                        loadMessageDetail(" listener ");
                    }
                }
            }
        });
    }

    /**
     * With an empty tag-10 id, shows the cached JSON and returns; if the cache is also empty,
     * control falls through and the request is sent with that empty id. The type argument only
     * labels the log line.
     */
    private void loadMessageDetail(String type){
        MessageList list = AppData.getInstance().getMessageListLiveData().getValue();
        String msgId = list.geMessageIdByTagId(10);

        // Key per account, e.g. userId 42 gives "message_detail_42", so one user's cached detail
        // is never read back for another user.
        final String cacheKey = TextHelper.newBuilder("message_detail_").append(AppData.getInstance().getUser().userId).toString();

        if (TextUtils.isEmpty(msgId)){

            Logger2.logError("msgId is null load from cache " + type ,2);

            String cacheData = PrefsHelper.getInstance(mContext).getString(cacheKey);
            if (!TextUtils.isEmpty(cacheData)){
                MessageItem messageItem = CommonUtils.fromJson(cacheData, MessageItem.class);
                Logger2.logError("show cache data",2);
                showVisitorNotify(messageItem);
                return;
            }
        }


        // Only the first element is used; it is written to the cache before display, so a later
        // empty-id call can reuse it. A null or empty list leaves both the cache and the alarm
        // unchanged.
        mViewModel.getMsgDetail(msgId, new SuccessCallback() {
            @Override
            public void onSuccess(Object resp) {
                List<MessageItem> data = (List<MessageItem>) resp;

                MessageItem msgItem = null;
                if (data != null && data.size() > 0) {

                    msgItem = data.get(0);
                    String cacheData = CommonUtils.toJsonString(msgItem);
                    PrefsHelper.getInstance(mContext).putString(cacheKey,cacheData);
                }

                if (msgItem != null) {

                    showVisitorNotify(msgItem);

                }
            }
        });
    }

    /**
     * If a type-6 alarm already exists locally, only its flagNum is refreshed from the tag-7 count
     * and no request is made. Otherwise the alarm is fetched and added. The callback looks for
     * type 6 again because another resume may have added one while the request was in flight, and
     * adding it twice would duplicate the row.
     */
    private void loadNotification(){

        AlarmMessage msg = IMApplication.getInstance(mContext).getIMClientManager().alarmManager.findByTypeAndUser(6, null);
        if (msg != null){
            MessageList list = AppData.getInstance().getMessageListLiveData().getValue();
            int tipCount =  list.getTagMessageCount(7);
            // Count stored as text, e.g. 3 becomes "3".
            msg.flagNum = tipCount+"";
            return;
        }

        mViewModel.loadSessionNotification(new SuccessCallback() {
            @Override
            public void onSuccess(Object resp) {

                AlarmMessage msg = (AlarmMessage) resp;
                AlarmMessage msg1 = IMApplication.getInstance(mContext).getIMClientManager().alarmManager.findByTypeAndUser(6, null);
                if (msg1 == null){

                    MessageList list = AppData.getInstance().getMessageListLiveData().getValue();
                    int tipCount =  list.getTagMessageCount(7);
                    msg.flagNum = tipCount+"";

                    IMApplication.getInstance(mContext).getIMClientManager().alarmManager.addAlarm(0,msg, true);

                }

            }
        });
    }



    /**
     * Every item click first dismisses the popup; ll_add_friend opens ContactAddActivity and any
     * other item opens ChatGroupAddActivity. The popup is anchored under the tapped add icon.
     */
    private void showPopAdd(View v){
        popWindow = new AddFriendPopup(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                if (view.getId() == R.id.ll_add_friend){
                    startActivity(new Intent(mContext, ContactAddActivity.class));
                }
                else{
                    startActivity(new Intent(mContext, ChatGroupAddActivity.class));
                }
            }
        });
        popWindow.showAsDropDown(v);
    }

    /**
     * Updates an existing type-7 alarm in place and calls notifyDataSet, or creates one titled
     * "访客通知" and adds it. Both paths copy the content, the date, the tag-10 count as flagNum and
     * the ext JSON.
     */
    private void showVisitorNotify(MessageItem msgItem){

        AlarmMessage msg = IMApplication.getInstance(mContext).getIMClientManager().alarmManager.findByTypeAndUser(7, null);
        if (msg != null){
            msg.alarmContent = msgItem.content;
            // If parseDate returns null, the time is instead read through parseDateMillis into a
            // fresh Date.
            Date lastDate = CommonUtils.parseDate(msgItem.time);
            if (lastDate == null) {
                lastDate =  new Date();
                lastDate.setTime(CommonUtils.parseDateMillis(msgItem.time));
            }

            MessageList list = AppData.getInstance().getMessageListLiveData().getValue();
            int gkCount =  list.getTagMessageCount(10);
            msg.flagNum = gkCount+"";
            msg.date = lastDate.getTime();
            msg.userInfoJson = msgItem.getExt();

            notifyDataSet();
            return;
        }


        AlarmMessage message = new AlarmMessage();
        message.messageType  = 7;
        message.title  = "访客通知";
        message.alarmContent = msgItem.content;
        Date lastDate = CommonUtils.parseDate(msgItem.time);
        if (lastDate == null){
            lastDate =  new Date();
            lastDate.setTime(CommonUtils.parseDateMillis(msgItem.time));
        }
        message.date = lastDate.getTime();

        MessageList list = AppData.getInstance().getMessageListLiveData().getValue();
        int gkCount =  list.getTagMessageCount(10);
        message.flagNum = gkCount+"";
        message.userInfoJson = msgItem.getExt();

        IMApplication.getInstance(mContext).getIMClientManager().alarmManager.addAlarm(0,message, true);

    }

    /**
     * The bus registration goes through the host activity, so mContext must be a BaseActivity or
     * this cast fails.
     */
    @Override
    public void initData() {
        ((BaseActivity) mContext).registRxBus("message_newfriend_accepted",String.class,newFriendConsumer);
        listenerMessageList();
    }

    @Override
    public void initView() {
        notify_circle_red = findViewById(R.id.notify_circle_red);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        findViewById(R.id.iv_contacts).setOnClickListener(this);
        findViewById(R.id.et_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add){

            showPopAdd(view);

        } else if (view.getId() == R.id.iv_contacts){

            startActivity(new Intent(mContext, ContactsActivity.class));

        } else if (view.getId() == R.id.et_search){
            startActivity(new Intent(mContext, SearchSessionActivity.class));
        }
    }

    /**
     * The three refreshes run independently and their callbacks can come back in any order.
     */
    @Override
    public void onResume() {
        super.onResume();


        checkHasNewFriends();

        loadNotification();

        loadMessageDetail(" onResume ");

    }
}
