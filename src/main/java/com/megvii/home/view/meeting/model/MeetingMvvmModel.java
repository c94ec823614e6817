/*
 * Fetches one page of the current user's meetings and publishes the result through a LiveData that
 * the caller supplies.
 */
package com.megvii.home.view.meeting.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.interceptor.LiveDataSubscriber;
import app.api.ApiService;
import app.task.model.EmptyDataResponse;
import app.text.TextHelper;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.meeting.model.bean.MyMeeting;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MeetingMvvmModel extends MBaseModel {

    public MeetingMvvmModel(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    public void getMyMeeting(int page, int count, MutableLiveData<BaseResponse<PageData<List<MyMeeting>>>> callback) {
        // The request body carries page and count with an empty data payload.
        EmptyDataResponse requestHead = new EmptyDataResponse(page, count, new EmptyDataResponse.EmptyData());
        // The call runs on the RxJava io scheduler and is observed on the Android main thread.
        // There, LiveDataSubscriber receives the model's loading event and the callback LiveData.
        TextHelper.applyMapper(getRetrofitService(ApiService.class).listMyMeetings(requestHead))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveDataSubscriber(getLoadingEvent(), callback, true, false));
    }

}
