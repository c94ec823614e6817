/*
 * Sends the meeting-room booking requests: monthly meeting summaries, rooms for a time range, the
 * room list for scanning, participant search, saving a booking, signing in and scanned room
 * details. Each public method builds a request body where one is needed, calls one ApiService
 * endpoint, passes the observable through TextHelper.applyMapper and subscribes its own
 * subscriber, which shares the presenter's ContextHolder. Methods return at once, and results
 * reach the caller only through the callback passed in.
 */
package app.meeting.presenter;

import app.api.ApiService;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.main.presenter.MainPresenter;
import c.l.c.b.k.context.ContextHolder;
import c.l.c.b.k.context.model.BookingSummary;
import c.l.c.b.k.context.model.MeetingRoomBrief;
import c.l.c.b.k.context.model.MeetingRoomDetail;
import c.l.c.b.k.context.model.MeetingUser;
import app.presenter.view.PresenterView;
import app.task.model.MeetingRequest;
import app.task.model.MeetingUserRequest;
import app.task.model.SignInRequest;
import app.task.model.TimeRange;
import app.text.TextHelper;

import com.megvii.home.view.meeting.model.MeetingSignInSubscriber;
import com.megvii.home.view.meeting.model.MeetingRoomsByTimeSubscriber;
import com.megvii.home.view.meeting.model.ScannedMeetingRoomsSubscriber;
import com.megvii.home.view.meeting.model.MeetingUserSearchSubscriber;
import com.megvii.home.view.meeting.model.MeetingReserveSaveSubscriber;
import com.megvii.home.view.meeting.model.ScannedMeetingDetailSubscriber;
import com.megvii.home.view.meeting.model.MonthMeetingsSubscriber;

import java.util.List;

/**
 * Every request builds a fresh ApiService client and subscribes on Schedulers.io(). Results are
 * observed on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(). The subscriber reports back through the callback.
 */
public class MeetingReservePresenter extends MainPresenter {
    /**
     * 会议室数据
     */
    private ContextHolder mMeetingModel;

    public MeetingReservePresenter(PresenterView view) {
        super(view);
        // The one ContextHolder made here is passed, along with its context, to every subscriber
        // this presenter creates.
        mMeetingModel = new ContextHolder(view.getContext());
    }

    /**
     * 日历月会议详情
     */
    public void meetingDetailMonth(String start_time, String end_time, final FailableCallback<List<BookingSummary>> callback) {
        // The time strings go to the endpoint unchanged. This is the only method here that takes a
        // FailableCallback rather than a SuccessCallback.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listMonthMeetings(start_time, end_time))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MonthMeetingsSubscriber(mMeetingModel, mMeetingModel.context, true, false, callback));
    }

    /**
     * 获取会议室信息
     */
    public void meetingGetRoom(String start_time, String end_time, final SuccessCallback<List<MeetingRoomBrief>> callback) {
        // The start and end strings are wrapped in a TimeRange body rather than sent as separate
        // arguments.
        TimeRange timeRange = new TimeRange(start_time, end_time);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getMeetingRooms(timeRange))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MeetingRoomsByTimeSubscriber(mMeetingModel, mMeetingModel.context, true, false, callback));
    }

    /**
     * 扫码获取的会议室
     */
    public void meetingGetScanRoom(final SuccessCallback<List<MeetingRoomBrief>> callback) {
        // Unlike meetingGetRoom, no time range or other argument is sent.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listMeetingRooms())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScannedMeetingRoomsSubscriber(mMeetingModel, mMeetingModel.context, true, false, callback));
    }

    /**
     * 获取参会人员
     */
    public void meetingGetUser(String searchKey, final SuccessCallback<List<MeetingUser>> callback) {
        // The search key is wrapped in a MeetingUserRequest. This is the only subscriber in this
        // class given false as its first flag.
        MeetingUserRequest request = new MeetingUserRequest(searchKey);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getMeetingUsers(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MeetingUserSearchSubscriber(mMeetingModel, mMeetingModel.context, false, false, callback));
    }

    /**
     * 预定
     */
    public void meetingReserveSave(String meetingRoomId, String subject, String start_time, String end_time, List<MeetingRequest.MeetingPerson> meetingUser, final SuccessCallback<Object> callback) {
        // The room id, subject, times and participant list are bundled into one MeetingRequest
        // body. Saving and signing in are the only calls here whose subscribers get true for both
        // flags.
        MeetingRequest request = new MeetingRequest(meetingRoomId, subject, start_time, end_time, meetingUser);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).saveMeetingPrebook(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MeetingReserveSaveSubscriber(mMeetingModel, mMeetingModel.context, true, true, callback));
    }

    /**
     * 签到
     */
    public void meetingReserveSign(int id, final SuccessCallback<Object> callback) {
        // The numeric id is sent inside a SignInRequest body, whereas scanMeetingDetail passes its
        // string id to the endpoint directly.
        SignInRequest request = new SignInRequest(id);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).signInMeetingRoom(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MeetingSignInSubscriber(mMeetingModel, mMeetingModel.context, true, true, callback));
    }

    /**
     * 扫码获取到的会议详情
     */
    public void scanMeetingDetail(String id, SuccessCallback<MeetingRoomDetail> callback) {
        // The id string is handed to getMeetingRoom as is, and the result reaches the callback
        // typed as a MeetingRoomDetail.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getMeetingRoom(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScannedMeetingDetailSubscriber(mMeetingModel, mMeetingModel.context, true, false, callback));
    }

}
