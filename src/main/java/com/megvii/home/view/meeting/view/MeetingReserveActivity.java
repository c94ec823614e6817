/*
 * Lets the user book a meeting: start and end times from half-hour wheel pickers, a room from the
 * rooms returned for that time span, a title, and attendees added as tokens through a debounced
 * name search. The "ext_go_type" extra picks the mode: 1 prefills times and room from the intent
 * and refuses edits to them, while any other value may prefill title and attendees from an
 * existing meeting. Changing either time clears the chosen room, so a room id is only present for
 * the times it was fetched with. Submitting checks the fields, converts the times, sends them
 * through the view model, and on success returns RESULT_OK with "saveRet" true.
 */
package com.megvii.home.view.meeting.view;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.ui.popup.SelectPopupWindow;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.ui.picker.adapter.ArrayWheelAdapter;
import app.base.common.widget.picker.builder.TimePickerBuilder;
import app.base.common.widget.picker.listener.OnTimeSelectChangeListener;
import app.base.common.widget.picker.listener.OnTimeSelectListener;
import app.base.common.widget.picker.view.TimePickerView;
import app.task.model.MeetingRequest;
import c.l.c.b.k.context.model.MeetingRoomBrief;
import c.l.c.b.k.context.model.MeetingUser;
import c.l.c.b.k.meetingroom.adapter.MeetingUserAdapter;
import app.meeting.presenter.MeetingReservePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.meeting.model.bean.MyMeeting;
import com.megvii.home.view.meeting.view.adapter.MeetingReserveUserAdapter;
import com.megvii.home.view.meeting.view.widget.autocompleteview.MyCompletionView;
import com.megvii.home.view.meeting.view.widget.autocompleteview.TokenCompleteTextView;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers the screen under this ARouter path so other modules can open it by path.
 */
@Route(path = "/home/MeetingReserveActivity")
public class MeetingReserveActivity extends BaseMVVMActivity<MeetingReservePresenter> implements View.OnClickListener {
    private TextView tv_meeting_start_time_choose;
    private TextView tv_meeting_end_time_choose;
    private TextView tv_meeting_room_choose;
    private EditText et_meeting_theme_choose;
    private LinearLayout ll_meeting_hint;
    /**
     * Holds the chosen attendees as token objects; getObjects() on it is what saveMeetingReserve
     * turns into the request's person list.
     */
    public MyCompletionView completionView;
    private RecyclerView rv_name;
    /**
     * Search results for the typed name, shown in rv_name; it is cleared whenever the query
     * becomes empty or unusable.
     */
    private MeetingReserveUserAdapter mAdapter;
    private MeetingUserAdapter mTestAdapter;

    /**
     * The room popup currently open; it is replaced on each room fetch and set to null once a room
     * is picked.
     */
    public SelectPopupWindow selectManWindow;
    /**
     * Both pickers are rebuilt on every tap, so each one opens at the time currently shown in its
     * text view.
     */
    private TimePickerView pv_start_time;
    private TimePickerView pv_end_time;

    /**
     * 1 means times and room came from the intent and stay locked; read again in onClick.
     */
    private int goType;

    // 搜索防抖
    private Runnable searchNameRunnable = new Runnable() {
        @Override
        public void run() {
            String str = completionView.getText().toString();
            startSearchName(str);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_reserve;
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is absent, which takes the second branch.
        goType = getIntent().getIntExtra("ext_go_type", 0);
        // These views are found in initView, so this method relies on initView having run first.
        if(goType == 1) {
            String startTime = getIntent().getStringExtra("ext_startTime");
            String endTime = getIntent().getStringExtra("ext_endTime");
            String id = getIntent().getStringExtra("ext_id");
            String meetingRoomName = getIntent().getStringExtra("ext_meetingRoomName");

            tv_meeting_start_time_choose.setText(startTime);
            tv_meeting_end_time_choose.setText(endTime);
            tv_meeting_room_choose.setText(meetingRoomName);
            // The room id is kept in the view's tag; saveMeetingReserve submits the tag, not the
            // shown name.
            tv_meeting_room_choose.setTag(id);
        }else {
            // The detail extra is optional; only its title and persons are copied, and times and
            // room stay empty for the user to choose.
            MyMeeting myMeeting = (MyMeeting) getIntent().getSerializableExtra("ext_detail");
            if(myMeeting != null) {
                et_meeting_theme_choose.setText(myMeeting.getTitle());
                if(myMeeting.getPersons() != null && myMeeting.getPersons().size() > 0) {
                    ArrayList<MeetingUser> list = new ArrayList<>();
                    for (MyMeeting.PersonsDTO personsDTO : myMeeting.getPersons()) {
                        // Each person is converted to the same MeetingUser type the search
                        // returns, so prefilled and searched attendees share one token list.
                        list.add(new MeetingUser(personsDTO.getUserId(), personsDTO.getUserName(), personsDTO.getEmail(), personsDTO.getContent()));
                    }
                    completionView.addObjectListAsync(list);
                }
            }
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.meeting_room_reserve));

        tv_meeting_start_time_choose = (TextView) findViewById(R.id.tv_meeting_start_time_choose);
        tv_meeting_end_time_choose = (TextView) findViewById(R.id.tv_meeting_end_time_choose);
        tv_meeting_room_choose = (TextView) findViewById(R.id.tv_meeting_room_choose);
        et_meeting_theme_choose = (EditText) findViewById(R.id.et_meeting_theme_choose);

        ll_meeting_hint = (LinearLayout) findViewById(R.id.ll_meeting_hint);

        completionView = (MyCompletionView) findViewById(R.id.searchView);

        String[] strs = new String[0];
        // Starts with an empty array; suggestions are shown in rv_name instead of the field's own
        // list.
        mTestAdapter = new MeetingUserAdapter(this, R.layout.adapter_meeting_user_name_item, strs);
        completionView.setAdapter(mTestAdapter);

        // A threshold of 1000 typed characters keeps the field's built-in suggestion dropdown from
        // opening during normal typing.
        completionView.setThreshold(1000);
        completionView.setTokenListener(new TokenCompleteTextView.TokenListener<MeetingUser>() {});
        completionView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        completionView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only input cancels any pending search and empties the
                // results at once.
                if (editable.toString().trim().isEmpty()) {
                    completionView.removeCallbacks(searchNameRunnable);
                    mAdapter.clean();
                } else {
                    // Cancelling before re-posting debounces the search: it fires 500 ms after the
                    // last change, so typing "li" then "lin" within that time sends one search for
                    // "lin".
                    completionView.removeCallbacks(searchNameRunnable);
                    completionView.postDelayed(searchNameRunnable, 500);
                }
            }
        });
        completionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus loss matters: with nothing left in the field it collapses back to the
                // tappable hint row.
                if (hasFocus) {
                    return;
                }
                if (completionView.length() == 0) {
                    showCompletionView(false);
                }
            }
        });

        mAdapter = new MeetingReserveUserAdapter(this);
        rv_name = (RecyclerView) findViewById(R.id.rv_name);
        rv_name.setLayoutManager(new LinearLayoutManager(mContext));
        rv_name.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View targetView, int position) {
                MeetingUser mtu = (MeetingUser) mAdapter.getItem(position);
                // Removes the typed query so the field keeps only tokens after a pick.
                completionView.clearCompletionText();
                //重复添加提示
                if (completionView.addObjectAsync(mtu)) {
                    showToast(getString(R.string.meeting_reserve_readd));
                }
            }

        });
    }

    /*************** 搜索联系人开始 **************/
    public final void showCompletionView(boolean isShow) {
        // Showing swaps the hint for the field, drops stale results and opens the keyboard on it;
        // hiding just swaps back.
        if (isShow) {
            ll_meeting_hint.setVisibility(View.GONE);
            completionView.setVisibility(View.VISIBLE);
            mAdapter.clean();
            CommonUtils.showSoftInput(completionView, mContext);
        } else {
            ll_meeting_hint.setVisibility(View.VISIBLE);
            completionView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索联系人
     */
    private void startSearchName(String text) {
        if (TextUtils.isEmpty(text)) {
            mAdapter.clean();
            return;
        }

        // The text is non-empty here, so taking the last character is in range.
        String lastChar = text.substring(text.length() - 1);
        // A trailing comma means the last name was just finished, so there is nothing to search.
        if (",".equals(lastChar)) {
            mAdapter.clean();
            return;
        }

        // Only the text after the last comma is searched, with all whitespace removed inside it
        // too: "Ann, bo b" becomes "bob".
        String[] split = text.split(",");
        String trim0 = split[split.length - 1].replaceAll("\\s*", "");
        if (TextUtils.isEmpty(trim0)) {
            mAdapter.clean();
            return;
        }

        mViewModel.meetingGetUser(trim0, new SuccessCallback<List<MeetingUser>>() {
            @Override
            public void onSuccess(List<MeetingUser> list) {
                // Each response replaces the whole result list.
                mAdapter.clean();
                mAdapter.setDataList(list);
            }
        });
    }
    /*************** 搜索联系人结束 **************/

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_meeting_start_time) {
            // In mode 1 the time and room rows only show a tip; title, attendees and submit still
            // work.
            if(goType == 1){
                showToast(getString(R.string.meeting_scan_tip_1));
            }else {
                initTimePickerStart();
                pv_start_time.show();
            }
        }else if (v.getId() == R.id.ll_meeting_end_time) {
            if(goType == 1) {
                showToast(getString(R.string.meeting_scan_tip_1));
            }else{
                initTimePickerFinish();
                pv_end_time.show();
            }
        }else if (v.getId() == R.id.ll_meeting_room) {
            if(goType == 1) {
                showToast(getString(R.string.meeting_scan_tip_2));
            }else {
                getMeetingRoom(v);
            }
        }else if (v.getId() == R.id.btn_submit) {
            saveMeetingReserve();
        }else if (v.getId() == R.id.ll_meeting_hint) {
            showCompletionView(true);
        }
    }

    /**
     * Rounds now up to the next half hour: 10:40 becomes 11:00:00.000, while 10:10 and 10:30 both
     * become 10:30 with seconds and milliseconds kept. Calendar.add carries, so 23:45 becomes
     * 00:00 on the next day.
     */
    public Calendar getSelectDateStart() {
        Calendar selectedDate = Calendar.getInstance();
        try {
            if (selectedDate.get(Calendar.MINUTE) > 30) {
                selectedDate.add(Calendar.HOUR,1);
                selectedDate.set(Calendar.MINUTE, 0);
                selectedDate.set(Calendar.SECOND, 0);
                selectedDate.set(Calendar.MILLISECOND, 0);
            }else {
                selectedDate.set(Calendar.MINUTE, 30);
            }

        }catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return selectedDate;
    }

    private void initTimePickerStart() {
        // The picker opens at the shown start time, parsed with the same pattern getTime writes,
        // or at the rounded current time when none is set.
        String startText = tv_meeting_start_time_choose.getText().toString().trim();
        Calendar selectedDate = Calendar.getInstance();
        if (TextUtils.isEmpty(startText)) {
            selectedDate = getSelectDateStart();
        }else {
            Date startDate = CommonUtils.parseDate(startText, "yyyy-MM-dd HH:mm E");
            selectedDate.setTime(startDate);
        }

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_meeting_start_time_choose.setText(getTime(date));
                // A new start time invalidates the room, which was fetched for the old span.
                resetMeetingRoom();
            }
        };

        TimePickerBuilder pvBuilder = new TimePickerBuilder(2);
        pvBuilder.context = this;
        pvBuilder.timeSelectListener = listener;//选中时间回调
        pvBuilder.timeSelectChangeListener = new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        };//切换回调
        pvBuilder.type = new boolean[]{true, true, true, true, true, false};
        pvBuilder.isCenterLabel = true; //是否只显示中间选中项的label文字，false则每项item全部都带有label
        pvBuilder.cancelListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        };
        pvBuilder.visibleItemCount = 5; //显示几个item
        pvBuilder.lineSpacingMultiplier = 2.0f;
        pvBuilder.isDialog = true;
        pvBuilder.submitColor = getResources().getColor(R.color.color_2F86F6);
        pvBuilder.cancelColor = getResources().getColor(R.color.color_666F83);
        pvBuilder.date = selectedDate;
        // The minute wheel offers only "00" and "30", so every picked time falls on a half hour,
        // in line with getSelectDateStart.
        List<String> minutesList = new ArrayList<>();
        for (int i = 0; i < 60; i+=30) {
            minutesList.add(String.format("%02d", i));
        }
        pvBuilder.minutesAdapter = new ArrayWheelAdapter<>(minutesList);
        pv_start_time = new TimePickerView(pvBuilder);

        // When the picker is built as a dialog, it is restyled as a full-width sheet at the bottom
        // with a slide animation and a 0.3 dim.
        Dialog mDialog = pv_start_time.dialog;
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pv_start_time.dialogContainerLayout.setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void initTimePickerFinish() {

        // Same setup as the start picker, but it opens at the shown end time; with no end time it
        // opens at the rounded current time, the same default as the start picker.
        String endText = tv_meeting_end_time_choose.getText().toString().trim();
        Calendar selectedDate = Calendar.getInstance();
        if (TextUtils.isEmpty(endText)) {
            selectedDate = getSelectDateStart();
        }else {
            Date endDate = CommonUtils.parseDate(endText, "yyyy-MM-dd HH:mm E");
            selectedDate.setTime(endDate);
        }
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_meeting_end_time_choose.setText(getTime(date));
                // A new end time clears the room as well.
                resetMeetingRoom();
            }
        };
        TimePickerBuilder pvBuilder = new TimePickerBuilder(2);
        pvBuilder.context = this;
        pvBuilder.timeSelectListener = listener;//选中时间回调
        pvBuilder.timeSelectChangeListener = new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        };//切换回调
        pvBuilder.type = new boolean[]{true, true, true, true, true, false};
        pvBuilder.isCenterLabel = true; //是否只显示中间选中项的label文字，false则每项item全部都带有label
        pvBuilder.cancelListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        };
        pvBuilder.visibleItemCount = 5; //显示几个item
        pvBuilder.lineSpacingMultiplier = 2.0f;
        pvBuilder.isDialog = true;
        pvBuilder.submitColor = getResources().getColor(R.color.color_2F86F6);
        pvBuilder.cancelColor = getResources().getColor(R.color.color_666F83);
        pvBuilder.date = selectedDate;

        List<String> minutesList = new ArrayList<>();
        for (int i = 0; i < 60; i+=30) {
            minutesList.add(String.format("%02d", i));
        }
        pvBuilder.minutesAdapter = new ArrayWheelAdapter<>(minutesList);
        pv_end_time = new TimePickerView(pvBuilder);
        Dialog mDialog = pv_end_time.dialog;
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pv_end_time.dialogContainerLayout.setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Adds the weekday name (E) in the default locale; this display string is parsed back by the
     * pickers and converted again before any request.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm E");
        return format.format(date);
    }

    private void resetMeetingRoom() {
        tv_meeting_room_choose.setText("");
        // The empty tag makes saveMeetingReserve reject the form until a room is chosen again.
        tv_meeting_room_choose.setTag("");
    }

    private void getMeetingRoom(final View v) {
        String startText = tv_meeting_start_time_choose.getText().toString().trim();
        String endText = tv_meeting_end_time_choose.getText().toString().trim();
        // Rooms can only be fetched for a complete span.
        if (TextUtils.isEmpty(startText) || TextUtils.isEmpty(endText)) {
            CommonUtils.showToast(getContext(), getString(R.string.meeting_time_choose));
            return;
        }

        // Re-expresses the display text from "yyyy-MM-dd HH:mm E" as "yyyy-MM-dd HH:mm:ss", the
        // form sent to the view model and parsed just below.
        String startTime = CommonUtils.isBlankAfterReplace(startText, "yyyy-MM-dd HH:mm E", "yyyy-MM-dd HH:mm:ss");
        String endTime = CommonUtils.isBlankAfterReplace(endText, "yyyy-MM-dd HH:mm E", "yyyy-MM-dd HH:mm:ss");
        Date end = CommonUtils.parseDateDefault(endTime);
        Date start = CommonUtils.parseDateDefault(startTime);
        // The end must be strictly after the start: 10:30 to 10:30 is rejected.
        if (end.getTime() <= start.getTime()) {
            showToast(getString(R.string.meeting_time_limit));
            return;
        }
        mViewModel.meetingGetRoom(startTime, endTime, new SuccessCallback<List<MeetingRoomBrief>>() {
            @Override
            public void onSuccess(List<MeetingRoomBrief> list) {
                // A null list opens no popup; an empty list still opens one with no rows.
                if (null == list) {
                    return;
                }
                Logger2.log("meetingGetRoom : " + list.size(), 2);

                showChoosePop(v, list);
            }
        });
    }

    private void showChoosePop(final View view, final List<MeetingRoomBrief> rooms) {
        StringListAdapter adapter = new StringListAdapter(MeetingReserveActivity.this);
        ArrayList<String> names = new ArrayList<>();
        // The names keep the rooms' order, so a clicked position maps straight back to its room.
        for (int i = 0; i < rooms.size(); i++) {
            names.add(rooms.get(i).getMeetingRoomName());
        }
        adapter.setDataList(names);
        adapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tv_meeting_room_choose.setText(rooms.get(position).getMeetingRoomName());
                // The id goes into the tag that saveMeetingReserve submits.
                tv_meeting_room_choose.setTag(rooms.get(position).getId());
                selectManWindow.dismiss();
                // Clearing the field marks that no room popup is open.
                selectManWindow = null;
            }
        });

        selectManWindow = new SelectPopupWindow(MeetingReserveActivity.this, getString(R.string.meeting_reserve_enable_room), adapter);
        //showAtLocation(View parent, int gravity, int x, int y) ：相对于 父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
        if (!selectManWindow.isShowing()) {
            selectManWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void saveMeetingReserve() {
        String startText = tv_meeting_start_time_choose.getText().toString().trim();
        String endText = tv_meeting_end_time_choose.getText().toString().trim();
        String theme = et_meeting_theme_choose.getText().toString().trim();
        Object meetingRoomIdObj = tv_meeting_room_choose.getTag();
        // A tag never set, such as on a fresh screen, counts as no room.
        String meetingRoomId = null == meetingRoomIdObj ? "" : meetingRoomIdObj.toString().trim();

        ArrayList<MeetingRequest.MeetingPerson> persons = new ArrayList<>();
        List<MeetingUser> selectPersonList = completionView.getObjects();
        for (MeetingUser tmpPerson : selectPersonList) {
            persons.add(new MeetingRequest.MeetingPerson(tmpPerson.getEmail(), tmpPerson.getUserId(), tmpPerson.getUserName()));
        }

        // Checks run in the order title, times, room, attendees, and only the first failure's
        // toast is shown.
        if (TextUtils.isEmpty(theme)) {
            showToast(getString(R.string.meeting_theme_choose));
            return;
        }
        if (TextUtils.isEmpty(startText) || TextUtils.isEmpty(endText)) {
            showToast(getString(R.string.meeting_time_choose));
            return;
        }
        // Outside mode 1 a room id exists only after a fetch for the current times, since any time
        // change clears it, so the end is already known to be after the start.
        if (TextUtils.isEmpty(meetingRoomId)) {
            showToast(getString(R.string.meeting_room_choose));
            return;
        }
        if (persons.size() == 0) {
            showToast(getString(R.string.meeting_person_choose));
            return;
        }
        // Times are sent in the seconds format, the same conversion used for the room search.
        String startTime = CommonUtils.isBlankAfterReplace(startText, "yyyy-MM-dd HH:mm E", "yyyy-MM-dd HH:mm:ss");
        String endTime = CommonUtils.isBlankAfterReplace(endText, "yyyy-MM-dd HH:mm E", "yyyy-MM-dd HH:mm:ss");
        mViewModel.meetingReserveSave(startTime, endTime, meetingRoomId, theme, persons, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                showToast("提交成功");
                // On success the caller gets RESULT_OK with "saveRet" true, and the screen closes.
                Intent intent = new Intent();
                intent.putExtra("saveRet", true);
                MeetingReserveActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
