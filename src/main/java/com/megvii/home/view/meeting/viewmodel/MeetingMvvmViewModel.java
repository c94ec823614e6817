/*
 * Gives the meeting screen one LiveData for "my meetings" results. A call to myMeetingList asks
 * the model to fetch a time range and publish the response into that same LiveData, which
 * observers get through getMyMeetingLiveData.
 */
package com.megvii.home.view.meeting.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.meeting.model.MeetingMvvmModel;
import com.megvii.home.view.meeting.model.bean.MyMeeting;

import java.util.List;

public class MeetingMvvmViewModel extends MBaseViewModel<MeetingMvvmModel> {
    @ViewModelInject
    public MeetingMvvmViewModel(@NonNull Application application, MeetingMvvmModel mMoudel) {
        super(application, mMoudel);
    }

    /**
     * There is one instance per ViewModel, so every myMeetingList call writes into it and
     * observers see only the latest response.
     */
    private MutableLiveData<BaseResponse<PageData<List<MyMeeting>>>> myMeetingLiveData
            = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<PageData<List<MyMeeting>>>> getMyMeetingLiveData() {
        return myMeetingLiveData;
    }


    public void myMeetingList(int startTime, int endTime) {
        getModel().getMyMeeting(startTime, endTime, myMeetingLiveData);
    }
}
