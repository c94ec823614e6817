/*
 * Presenter for the contacts notification view that supplies two feeds. The first is the
 * new-friend list, loaded from RosterLoader in a task given to runThread and delivered through
 * runOnMainThread. The second is a single announcement turned into an AlarmMessage:
 * NotificationModel is asked for one record, whose content and creation time are converted, and
 * that callback runs on whatever thread NotificationModel uses.
 */
package app.chat.presenter;

import com.megvii.common.data.PageData;
import com.megvii.message.model.NotificationModel;
import com.megvii.modcom.CommonModel;

import app.presenter.view.PresenterView;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.main.presenter.MainPresenter;
import app.roster.ContextHolder;
import app.roster.ContextWrapper;
import app.roster.RosterLoader;
import app.notice.model.NoticeInfo;
import app.alarm.AlarmMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactNotificationPresenter extends MainPresenter{

        private ContextWrapper mMessageModel;
        private ContextHolder companyUserModel;
        private RosterLoader contactsModel;
        private NotificationModel notificationModel;

        public ContactNotificationPresenter(PresenterView view) {
                super(view);
                mMessageModel = new ContextWrapper(view.getContext());
                notificationModel = new NotificationModel(view.getContext());
                companyUserModel = new ContextHolder(view.getContext());
                commonModel = new CommonModel(view.getContext());
                contactsModel = new RosterLoader(view.getContext());
        }

        /**
         * Loads roster entries as AlarmMessage items inside the runThread task and hands the whole
         * list to callback through runOnMainThread.
         */
        public void loaNewFriendList(final SuccessCallback<List<AlarmMessage>> callback) {
            runThread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<AlarmMessage> list = contactsModel.loadRoster();
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(list);
                        }
                    });
                }
            });
        }
        public void loadSessionNotification(final SuccessCallback<AlarmMessage> callback) {
            // An empty keyword with page 1 and page size 1 requests one record, so only
            // records.get(0) is ever converted; a null page, null records or an empty list returns
            // without calling callback.
            notificationModel.loadNotifications("", 1, 1, new SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    PageData<List<NoticeInfo>> data = (PageData<List<NoticeInfo>>) result;
                    if (data == null || data.records == null || data.records.size() <= 0) return;

                    NoticeInfo val = data.records.get(0);
                    AlarmMessage message = new AlarmMessage();
                    message.messageType = 6;
                    message.title = "公告通知";
                    message.alarmContent = val.getContent();
                    // The creation time is first parsed as a date; if parseDate returns null, the
                    // same string goes to parseMillis and that millisecond value becomes
                    // message.date.
                    Date date = CommonUtils.parseDate(val.getCreateTime());
                    if (date == null) {
                        date = new Date();
                        date.setTime(CommonUtils.parseMillis(val.getCreateTime()));
                    }
                    message.date = date.getTime();
                    callback.onSuccess(message);
                }
            });
        }
}
