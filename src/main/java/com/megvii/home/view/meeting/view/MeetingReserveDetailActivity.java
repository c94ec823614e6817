/*
 * Shows a saved meeting read-only: initView finds six text views, and initData fills them from the
 * MyMeeting passed as the "ext_detail" extra.
 */
package com.megvii.home.view.meeting.view;

import android.view.View;
import android.widget.TextView;

import app.presenter.base.BasePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.meeting.model.bean.MyMeeting;

@Route(path = "/home/MeetingReserveDetailActivity")
public class MeetingReserveDetailActivity extends BaseMVVMActivity<BasePresenter> implements View.OnClickListener {
    private TextView tv_meeting_theme_choose;
    private TextView tv_meeting_start_time_choose;
    private TextView tv_meeting_end_time_choose;
    private TextView tv_meeting_room_choose;
    private TextView tv_meeting_person_choose;
    private TextView tv_meeting_sign_state;

    /**
     * Kept from the intent; it is only read in initData.
     */
    private MyMeeting myMeeting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_reserve_detail;
    }

    @Override
    public void initData() {
        // The caller must supply this extra, since the fields below are read without a null check.
        myMeeting = (MyMeeting) getIntent().getSerializableExtra("ext_detail");

        tv_meeting_theme_choose.setText(myMeeting.getTitle());
        tv_meeting_start_time_choose.setText(myMeeting.getStartTime());
        tv_meeting_end_time_choose.setText(myMeeting.getFinishTime());
        tv_meeting_room_choose.setText(myMeeting.getMeetingRoomName());
        // Attendees appear as one text from the bean's combined name getter, not as a list.
        tv_meeting_person_choose.setText(myMeeting.getPersonsName());
        tv_meeting_sign_state.setText(myMeeting.getShowSign());
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.meeting_reserve_detail));

        tv_meeting_theme_choose = (TextView) findViewById(R.id.tv_meeting_theme_choose);
        tv_meeting_start_time_choose = (TextView) findViewById(R.id.tv_meeting_start_time_choose);
        tv_meeting_end_time_choose = (TextView) findViewById(R.id.tv_meeting_end_time_choose);
        tv_meeting_room_choose = (TextView) findViewById(R.id.tv_meeting_room_choose);
        tv_meeting_person_choose = (TextView) findViewById(R.id.tv_meeting_person_choose);
        tv_meeting_sign_state = (TextView) findViewById(R.id.tv_meeting_sign_state);
    }

    @Override
    public void onClick(View v) {

    }
}
