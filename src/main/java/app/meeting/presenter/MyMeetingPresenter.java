/*
 * Sends the requests behind the user's own meetings: a paged list, cancelling a booking and
 * fetching one booking's detail. Each method builds a fresh ApiService client, passes the
 * observable through TextHelper.applyMapper, subscribes on the io scheduler, observes on the
 * Android main thread, and hands the result to a subscriber that reports to the callback.
 */
package app.meeting.presenter;

import app.api.ApiService;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import c.l.c.b.k.context.ContextHolder;
import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;
import app.task.model.CancelPrebookRequest;
import app.task.model.EmptyDataResponse;
import app.text.TextHelper;

import com.megvii.common.data.PageData;
import com.megvii.home.view.meeting.model.MyMeetingListSubscriber;
import com.megvii.home.view.meeting.model.MyMeetingDetailSubscriber;
import com.megvii.home.view.meeting.model.MeetingCancelSubscriber;
import com.megvii.home.view.meeting.model.bean.MyMeeting;

import java.util.List;

public class MyMeetingPresenter extends BasePresenter {

    /**
     * Assigned once in the constructor and passed, with its context, to each of the three
     * subscribers.
     */
    private ContextHolder mMeetingModel;

    public MyMeetingPresenter(PresenterView view) {
        super(view);
        mMeetingModel = new ContextHolder(view.getContext());
    }

    /**
     * 我的会议列表
     */
    public void myMeetingList(int page, int size, final SuccessCallback<PageData<List<MyMeeting>>> callback) {
        // The list request carries the page and size, with a new EmptyDataResponse.EmptyData as
        // its data part.
        EmptyDataResponse request = new EmptyDataResponse(page, size, new EmptyDataResponse.EmptyData());
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listMyMeetings(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MyMeetingListSubscriber(mMeetingModel, mMeetingModel.context, false, false, callback));
    }

    /**
     * 取消会议
     */
    public void meetingReserveCancel(int id, final SuccessCallback<Object> callback) {
        // The booking id goes in a CancelPrebookRequest body. As with saving and signing in,
        // cancelling passes true for both subscriber flags.
        CancelPrebookRequest request = new CancelPrebookRequest(id);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).cancelMeetingPrebook(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MeetingCancelSubscriber(mMeetingModel, mMeetingModel.context, true, true, callback));
    }

    /**
     * 会议详情(我的会议)
     */
    public void meetingDetail(String id, final SuccessCallback<Object> callback) {
        // The id string is passed straight to getMeetingPrebook, and the callback is typed as
        // SuccessCallback<Object>.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getMeetingPrebook(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MyMeetingDetailSubscriber(mMeetingModel, mMeetingModel.context, true, false, callback));
    }
}
