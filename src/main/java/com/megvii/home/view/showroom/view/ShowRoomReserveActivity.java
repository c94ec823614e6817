/*
 * Lets the user book a showroom for one date. It loads that day's time slots for the id passed as
 * ext_id and shows them in a three-column grid, where the user picks a run of slots by tapping a
 * start slot and then an end slot. Each change to tv_select_time triggers afterTextChanged, which
 * reloads the slots, and every successful load replaces the grid and clears the selection.
 * selectStartPos, selectEndPos and each slot's state hold the selection. caculateTime turns the
 * selection into a duration stored as the tag of tv_reserve_duration, and submitApply sends that
 * duration with the order once validate passes.
 */
package com.megvii.home.view.showroom.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import c.l.c.b.k.context.model.MeetingTimeSlot;
import app.appoint.model.ResourceAppoint;
import app.showroom.reserve.model.ReserveOrder;
import app.showroom.reserve.view.ShowRoomReserveBaseActivity;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.meeting.view.adapter.MeetingReserveTimeAdapter;
import com.megvii.home.view.showroom.viewmodel.ShowRoomReserveViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/home/ShowRoomReserveActivity")
public class ShowRoomReserveActivity extends ShowRoomReserveBaseActivity<ShowRoomReserveViewModel> implements OnViewItemClickListener, View.OnClickListener, TextWatcher {
    private RecyclerView rv_list;
    private TextView tv_select_time;
    private TextView tv_name, tv_phone;
    private EditText et_remarks;
    private TextView tv_word_num;
    private TextView tv_confirm, tv_reserve_duration;

    private MeetingReserveTimeAdapter mAdapter;

    private String showRoomId;
    /**
     * Last successful slot response for the shown date. It stays null until the first load
     * succeeds; while it is null the date picker has no upper bound and validate skips its
     * advance-days check.
     */
    private ResourceAppoint curDayReservDetail;
    /**
     * The date whose slots are shown; getTimeList uses it to pick that day's slots from the
     * response.
     */
    private String curDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_room_reserve;
    }

    @Override
    public void initView() {
        setTitle("预定");
        tv_select_time = findViewById(R.id.tv_select_time);
        String curDate = CommonUtils.getCurrentDate("yyyy-MM-dd");
        this.curDate = curDate;
        tv_select_time.setText(curDate);
        // The listener is attached after the initial setText, so showing today's date does not
        // trigger a reload; initData does the first load instead.
        tv_select_time.addTextChangedListener(this);
        rv_list = findViewById(R.id.rv_list);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        et_remarks = findViewById(R.id.et_remarks);
        et_remarks.addTextChangedListener(textWatcher);
        tv_word_num = findViewById(R.id.tv_word_num);
        tv_reserve_duration = findViewById(R.id.tv_reserve_duration);
        tv_confirm = findViewById(R.id.tv_confirm);

        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        CommonUtils.setRecyclerPadding(rv_list, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_12, R.dimen.dp_12);
        mAdapter = new MeetingReserveTimeAdapter(this);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        setOnClick(R.id.ll_date, this);
        // Runs with no selection, so the duration label reads 0 and its tag is 0 before any slot
        // is tapped. submitApply relies on that tag never being null.
        caculateTime();
    }

    @Override
    public void initData() {
        showRoomId = getString("ext_id");
        ((ShowRoomReserveViewModel) mViewModel).loadShowRoomReserveDetail(showRoomId, getText(tv_select_time));
    }

    @Override
    public void createObserver() {
        // 时间列表
        ((ShowRoomReserveViewModel) mViewModel).getShowRoomReserveDetailLiveData().observe(this, o -> {
            BaseResponse response = (BaseResponse) o;
            if (response.isSuccess()) {
                ResourceAppoint resourceDetail = (ResourceAppoint) response.getData();
                curDayReservDetail = resourceDetail;
                // Replaces the slot items; reSetAllPos then only has to clear the two positions,
                // because the old states go with the old list.
                mAdapter.setDataList(resourceDetail.getTimeList(curDate));
                reSetAllPos();
            }
        });

        // 预约成功
        ((ShowRoomReserveViewModel) mViewModel).getShowRoomReserveApplyLiveData().observe(this, o -> {
            BaseResponse response = (BaseResponse) o;
            if (response.isSuccess()) {
                ARouter.getInstance()
                        .build("/home/ShowRoomResultActivity")
                        .navigation();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_date) { // 选择时间
            // The picker allows dates from today up to today plus appointAdvance days. For
            // example, with appointAdvance 7 the last allowed date is seven days ahead.
            String currentDate = CommonUtils.getCurrentDate("yyyy-MM-dd");
            String maxDate = null;
            if (curDayReservDetail != null) {
                // 计算可预约的好最大的时间
                int appointAdvance = curDayReservDetail.appointAdvance;
                Date sourceDate = CommonUtils.parseDate(currentDate, "yyyy-MM-dd");
                Calendar sourceCal = CommonUtils.getCalendar(sourceDate);
                sourceCal.add(Calendar.DATE, appointAdvance);
                Date targetDate = sourceCal.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                maxDate = sdf.format(targetDate);
            }

            // Picking a date writes it into tv_select_time, which fires afterTextChanged and
            // reloads the slots.
            CommonUtils.showDatePicker(mContext, tv_select_time,
                    currentDate, maxDate, "yyyy-MM-dd");
        } else {
            // 预约
            if (validate())
                submitApply();
        }
    }

    private boolean validate() {
        if (isNull(tv_select_time)) {
            showToast("请选择预约时间");
            return false;
        }
        // getAppointTime converts the current start/end selection, so an empty list means no slot
        // is selected.
        if (getAppointTime().size() == 0) {
            showToast("请选择预约时间段");
            return false;
        }
        if (isNull(tv_name)) {
            showToast("请填写预约人");
            return false;
        }
        if (isNull(tv_phone)) {
            showToast("请填写联系电话");
            return false;
        }
        if (curDayReservDetail != null) {
            // 计算可预约的好最大的时间
            String currentDate = CommonUtils.getCurrentDate("yyyy-MM-dd");
            String selDate = TextHelper.textViewValue(tv_select_time);
            Date sourceDate = CommonUtils.parseDate(currentDate, "yyyy-MM-dd");
            Date selectDate = CommonUtils.parseDate(selDate, "yyyy-MM-dd");

            Calendar sourceCal = CommonUtils.getCalendar(sourceDate);
            Calendar selectCal = CommonUtils.getCalendar(selectDate);

            // Divides the millisecond gap by one day and rounds, so an hour gained or lost to a
            // clock shift still counts as a whole day. For example, with appointAdvance 2, a date
            // three days ahead gives day 3 and is rejected.
            int day = (int) Math.round((selectCal.getTimeInMillis() - sourceCal.getTimeInMillis()) / 86400000.0);
            int appointAdvance = curDayReservDetail.appointAdvance;
            if (day > appointAdvance) {
                showToast("最多提前" + appointAdvance + "天，请重新选择使用日期");
                return false;
            }
        }
        return true;
    }

    private boolean validateDate() {
        String currentDate = CommonUtils.getCurrentDate("yyyy-MM-dd");
        String selDate = getText(tv_select_time);
        if (!TextUtils.isEmpty(selDate)) {
            if (currentDate.equals(selDate)) {
                return true;
            }
            // When this returns true, the text is reset to today. That setText fires
            // afterTextChanged again, which now passes the check and reloads today's slots.
            boolean isDateBefore = CommonUtils.isDateBefore(currentDate, selDate, "yyyy-MM-dd");
            if (isDateBefore) { // 使用时间不能低于当前时间
                showToast("使用时间必须大于等于当前时间");
                tv_select_time.setText(CommonUtils.getCurrentDate("yyyy-MM-dd"));
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the counter under the remarks field in step with the trimmed length of its text, shown
     * against 100.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tv_word_num.setText(et_remarks.getText().toString().trim().length() + "/100");
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A rejected date does not reload here, because validateDate has already reset the text to
        // today and that change triggers its own reload.
        if (validateDate()) {
            String date = getText(tv_select_time);
            curDate = date;
            ((ShowRoomReserveViewModel) mViewModel).loadShowRoomReserveDetail(showRoomId, date);
        }
    }

    // 选择相关
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onItemClick(View view, int position) {
        MeetingTimeSlot timeSlot = mAdapter.getItem(position);
        int state = timeSlot.getState();
        // The tappable states (0, and 2 to 4, which this class sets for start, middle and end) all
        // go through the same selection logic. States 1 and 5 only show a toast.
        switch (state) {
            case 0: // 可用
            case 2: // 选择
            case 3: // 选择
            case 4: // 选择
                updateNormalClick(position);
                caculateTime();
                break;
            case 1: // 不可预定
                showToast("请重选时间，此时间段不可预定");
                break;
            case 5: // 不可预定
                showToast("请重选时间，此时间段不可预定");
                break;
        }
    }

    private int selectStartPos = -1;
    private int selectEndPos = -1;

    /**
     * 点击的普通的
     */
    private void updateNormalClick(int position) {
        // The transitions are as follows. A full range is cleared and the tap starts a new one.
        // Tapping the lone start again deselects it. A later tap closes the range unless a state-1
        // slot lies between, in which case the start moves to the tap. An earlier tap also moves
        // the start. With nothing selected, the tap becomes the start.
        if (selectStartPos >= 0 && selectEndPos >= 0) { // 2次选择
            reSetSelectPos();
            selectStartPos = position;
            mAdapter.getItem(position).setState(2);
        } else if (selectStartPos >= 0 && selectEndPos < 0) { // 1次选择
            if (selectStartPos == position) { // 点开始的位置
                mAdapter.getItem(position).setState(0);
                selectStartPos = -1;
            } else {
                if (position > selectStartPos) { // 结束
                    if (checkHasType1(selectStartPos, position)) {
                        updateSelectStartTime(position);
                    } else {
                        updateEndPos(position);
                    }
                } else { // 小于
                    updateSelectStartTime(position);
                }
            }
        } else if (selectStartPos < 0 && selectEndPos < 0) { // 0次选择
            selectStartPos = position;
            mAdapter.getItem(position).setState(2);
        }
        // Item states are changed in place, so the whole grid is redrawn to show them.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 判断区间内是否存在已被使用
     */
    private boolean checkHasType1(int start, int end) {
        // Both ends are inclusive, and only state 1 counts as blocking.
        for (int i = start; i <= end; i++) {
            if (mAdapter.getItem(i).getState() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重置起始的选中状态
     */
    private void reSetSelectPos() {
        // Must run before the positions are set to -1, because the loop uses them as its bounds.
        for (int i = selectStartPos; i <= selectEndPos; i++) {
            mAdapter.getItem(i).setState(0);
        }
        selectStartPos = -1;
        selectEndPos = -1;
    }

    /**
     * 重置全部
     */
    private void reSetAllPos() {
        selectStartPos = -1;
        selectEndPos = -1;

        // 计算
        caculateTime();
    }

    /**
     * 点了开始位置
     */
    private void updateSelectStartTime(int position) {
        mAdapter.getItem(selectStartPos).setState(0);
        selectStartPos = position;
        mAdapter.getItem(position).setState(2);
    }

    /**
     * 点了结束的位置
     */
    private void updateEndPos(int position) {
        selectEndPos = position;
        // Slots strictly between start and end get state 3, and the end gets state 4; the start
        // keeps state 2.
        for (int i = selectStartPos + 1; i < selectEndPos; i++) {
            mAdapter.getItem(i).setState(3);
        }
        mAdapter.getItem(selectEndPos).setState(4);
    }

    private void caculateTime() {
        if (selectStartPos >= 0) {
            // With only a start selected, the end time is that slot's own end, so the duration is
            // one slot.
            String startTime = mAdapter.getItem(selectStartPos).getStartTimeSub();
            String startEndTime = mAdapter.getItem(selectStartPos).getEndTimeSub();
            String endTime = startEndTime;
            if (selectEndPos >= 0) {
                endTime = mAdapter.getItem(selectEndPos).getEndTimeSub();
            }
            int startMin = CommonUtils.timeToMinutes(startTime);
            int endMin = CommonUtils.timeToMinutes(endTime);
            // The difference is in the unit returned by timeToMinutes. For example, if the start
            // converts to 540 and the end to 630, the label reads 90min and the tag holds 90.
            int duration = endMin - startMin;

            tv_reserve_duration.setText("预约时长\n" + duration + "min");
            tv_reserve_duration.setTag(duration);
        } else {
            tv_reserve_duration.setText("预约时长\n0min");
            tv_reserve_duration.setTag(0);
        }
    }

    private List<ReserveOrder.AppointTimeSlot> getAppointTime() {
        ArrayList<ReserveOrder.AppointTimeSlot> list = new ArrayList<>();
        List<MeetingTimeSlot> mlist = mAdapter.getSelectTime(selectStartPos, selectEndPos);
        for (MeetingTimeSlot slot : mlist) {
            list.add(ReserveOrder.AppointTimeSlot.parse(slot));
        }
        return list;
    }

    public void submitApply() {
        ReserveOrder order = new ReserveOrder();
        order.appointDate = getText(tv_select_time);
        order.appointTimeList = getAppointTime();
        order.id = null;
        // The tag is set by caculateTime, which runs in initView and again after every tap, so it
        // always matches the shown duration.
        order.orderTimeDuration = tv_reserve_duration.getTag().toString();

        order.orderUserName = getText(tv_name);
        order.orderUserPhone = getText(tv_phone);
        order.remark = getText(et_remarks);
        order.resourceId = showRoomId;
        order.status = "1";
        ((ShowRoomReserveViewModel) mViewModel).loadShowRoomReserveApply(order);
    }
}
