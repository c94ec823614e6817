/*
 * Presenter that forwards notification page requests, with keyword, page number and page size
 * unchanged, straight to NotificationModel.
 */
package app.chat.presenter;

import com.megvii.common.data.PageData;
import com.megvii.message.model.NotificationModel;

import app.presenter.view.PresenterView;
import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.notice.model.NoticeInfo;

import java.util.List;

public class NotificationListPresenter extends MainPresenter{
    private NotificationModel notificationModel;
    public NotificationListPresenter(PresenterView view) {
        super(view);
        notificationModel = new NotificationModel(view.getContext());

    }

    public void loadNotificationList(String keyword, int pageNo, int pageSize, final SuccessCallback<PageData<List<NoticeInfo>>> callback) {
        // The caller's callback goes to the model as is, so the thread it runs on and how null or
        // empty pages reach it are decided by the model.
        notificationModel.loadNotifications(keyword, pageNo, pageSize, callback);
    }
}
