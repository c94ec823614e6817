/*
 * Lets the user pick a bookable time period in one meeting room and returns it to the caller as an
 * activity result. The day is split into 30-minute slots shown in a three-column grid. Choosing a
 * calendar date loads that month's bookings, which paint daily counts on the calendar and mark the
 * chosen day's booked slots. Slot taps then drive a start-and-end selection held in selectStartPos
 * and selectEndPos and written into each slot's state code. Submit turns the chosen slots into
 * start and end times on the selected date, and picking another room from the popup reloads the
 * month.
 */
package com.megvii.home.view.meeting.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.ui.popup.SelectPopupWindow;
import app.util.CommonUtils;
import app.util.log.Logger2;
import c.l.c.b.k.context.model.MeetingRoomBrief;
import c.l.c.b.k.context.model.BookingSummary;
import c.l.c.b.k.context.model.MeetingRoomDetail;
import c.l.c.b.k.context.model.ShowTimeRange;
import c.l.c.b.k.context.model.MeetingTimeSlot;
import core.lib.home.feature.meeting.view.calendar.helper.MeetingCalendarPainter;
import core.lib.home.feature.meeting.view.calendar.helper.OnCalendarChangedListener;
import app.meeting.presenter.MeetingReservePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.meeting.view.adapter.MeetingReserveTimeAdapter;
import com.megvii.home.view.meeting.view.widget.calendar.CheckModel;
import com.megvii.home.view.meeting.view.widget.calendar.Miui9Calendar;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

@Route(path = "/home/MeetingScanReserveActivity")
public class MeetingScanReserveActivity extends BaseMVVMActivity<MeetingReservePresenter> implements View.OnClickListener {

    private LinearLayout ll_meeting_room;
    private TextView tv_meeting_room;
    private ImageView iv_time_left, iv_time_right;
    public TextView tv_calendar;
    private Button btn_submit;
    private RecyclerView rv_list;
    private MeetingReserveTimeAdapter mAdapter;
    private Miui9Calendar monthCalendar;

    /**
     * Bookings for the whole of selectMonth as last loaded, one entry per day; updateTimeRange
     * looks up the chosen day in it.
     */
    private List<BookingSummary> detailMothList;
    /**
     * Adapter positions of the first and last chosen slots, with -1 meaning none. An end is set
     * only while a start is set and is always greater than it, so a state with only an end never
     * arises.
     */
    private int selectStartPos = -1;
    private int selectEndPos = -1;

    private String meetingId = "";
    private String meetingRoomName = "";

    /**
     * Room picker popup; built anew on each showChoosePop call and set to null once a room is
     * chosen.
     */
    public SelectPopupWindow selectManWindow;

    /**
     * yyyy-MM-dd
     */
    public LocalDate selectLocalDate;
    /**
     * yyyy-MM
     */
    public String selectMonth = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_scan_reserve;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.meeting_room_reserve));

        ll_meeting_room = findViewById(R.id.ll_meeting_room);
        tv_meeting_room = findViewById(R.id.tv_meeting_room);
        iv_time_left = findViewById(R.id.iv_time_left);
        tv_calendar = findViewById(R.id.tv_calendar);
        iv_time_right = findViewById(R.id.iv_time_right);
        btn_submit = findViewById(R.id.btn_submit);
        rv_list = findViewById(R.id.rv_list);
        // Three slots per row, so the 47 slots fill 15 full rows and leave two in the last.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        CommonUtils.setGridSpacing(rv_list, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_12, R.dimen.dp_12);
        mAdapter = new MeetingReserveTimeAdapter(this);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            handleItemClick(view, position);
        });

        monthCalendar = findViewById(R.id.monthCalendar);
        OnCalendarChangedListener calendarListener = new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(int year, int month) {
                Logger2.log("onCalendarChange:" + year + " " + month, 2);
            }

            @Override
            public void onCalendarSelect(Date date) {
                // Every date tap reloads the whole month for the current room, even when the month
                // is unchanged; selectLocalDate must be set here before any slot time can be
                // resolved, because getSelectTimeDate builds on it.
                String s = new SimpleDateFormat("yyyy-MM-dd").format(date);
                selectLocalDate = new LocalDate(s);
                tv_calendar.setText(getTime(selectLocalDate));
                selectMonth = CommonUtils.convertDateFormat(s, "yyyy-MM-dd", "yyyy-MM");
                loadDeatail();
            }

            @Override
            public void onCalendarSelectBefore(Date date) {
                Logger2.log("选中了已经过去的日期", 2);
            }
        };

        monthCalendar.setOnCalendarChangedListener(calendarListener);
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        monthCalendar.setStretchCalendarEnable(true);
    }

    private void handleItemClick(View view, int position) {
        Date currentDate = new Date();
        // The slot's start on the selected date is compared with now, so a slot that has begun but
        // not ended, such as 09:00 when it is 09:10, is refused.
        boolean result = getSelectTimeDate(mAdapter.getItem(position).getStartTimeSub()).before(currentDate);
        if (result) {
            showToast("请重选时间，此时间段不可预定");
            return;
        }

        int flag = mAdapter.getItem(position).getState();
        // State codes as this class sets them: 0 free, 2 chosen start, 3 between start and end, 4
        // chosen end, 1 covered by a booking or by a failed load, 5 already started. Codes 1 and 5
        // refuse the tap, and any other code is ignored.
        switch (flag) {
            case 0:
                updateNormalClick(position);
                break;
            case 2:
            case 3:
            case 4:
                updateNormalClick(position);
                break;
            case 5:
            case 1:
                showToast("请重选时间，此时间段不可预定");
                break;
        }
    }

    @Override
    public void initData() {
        // The room id arrives as the "id" extra. Only the room name comes back from this call;
        // bookings load when a calendar date is selected or a room is picked.
        meetingId = getIntent().getStringExtra("id");
        mViewModel.scanMeetingDetail(meetingId, new SuccessCallback<MeetingRoomDetail>() {
            @Override
            public void onSuccess(MeetingRoomDetail meetingRoom) {
                meetingRoomName = meetingRoom.getMeetingRoomName();
                tv_meeting_room.setText(meetingRoomName);
            }
        });

        // Stepping from 00:00 to 23:30 by 30 minutes yields 47 slots, from 00:00–00:30 up to
        // 23:00–23:30, with no slot starting at 23:30. Every slot starts free.
        ArrayList<ShowTimeRange> times = getTimeRange("00:00", "23:30", 30);
        ArrayList<MeetingTimeSlot> slotList = new ArrayList<>();
        for (ShowTimeRange time : times) {
            slotList.add(new MeetingTimeSlot(time.getStartIndex(), time.getShowTime(), 0));
        }
        // Slot 16 starts 16 × 30 = 480 minutes after midnight, which is the 08:00 slot scrolled to
        // below.
        mAdapter.setDataList(slotList);

        // 默认滚动到8:00
        rv_list.scrollToPosition(16);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if (selectStartPos >= 0) {
                String sTime = "";
                String eTime = "";
                // Without an end, the period is the start slot alone. For example, start 18 with
                // end 20 gives 09:00 to 10:30, while start 18 alone gives 09:00 to 09:30. When an
                // end is set it is at least 1, since it exceeds a start of 0 or more.
                if (selectEndPos >= 1) {
                    sTime = mAdapter.getItem(selectStartPos).getStartTimeSub();
                    eTime = mAdapter.getItem(selectEndPos).getEndTimeSub();
                } else {
                    sTime = mAdapter.getItem(selectStartPos).getStartTimeSub();
                    eTime = mAdapter.getItem(selectStartPos).getEndTimeSub();
                }


                Date startTime = getSelectTimeDate(sTime);
                Date endTime = getSelectTimeDate(eTime);

                Intent outIntent = new Intent();
                // Both times are sent as yyyy-MM-dd HH:mm followed by the day-of-week name in the
                // default locale. The room id and name sent with them are whichever room is
                // currently chosen.
                outIntent.putExtra("ext_startTime", getPostTime(startTime));
                outIntent.putExtra("ext_endTime", getPostTime(endTime));
                outIntent.putExtra("ext_id", meetingId);
                outIntent.putExtra("ext_meetingRoomName", meetingRoomName);
                setResult(RESULT_OK, outIntent);
                finish();
            } else {
                showToast("请选择会议时间");
            }
        } else if (v.getId() == R.id.iv_time_left) {
            monthCalendar.toLastPager();
        } else if (v.getId() == R.id.iv_time_right) {
            monthCalendar.toNextPager();
        } else if (v.getId() == R.id.ll_meeting_room) {
            getMeetingRoom(v);
        }
    }

    private String getPostTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm E");
        return sdf.format(date);
    }

    /**
     * 获取预约时间列表
     *
     * @param startTime      HH:mm 格式
     * @param endTime        HH:mm 格式
     * @param interval_mills 间隔分钟
     * @return (开始时间，结束时间)
     */
    private ArrayList<ShowTimeRange> getTimeRange(String startTime, String endTime, int interval_mills) {
        // Both bounds are parsed as times on the same day in the default time zone and formatted
        // back the same way, so only their difference matters. A parse failure leaves that bound
        // at 0. Each index equals the slot's list position, and getSlotBound relies on that.
        ArrayList<ShowTimeRange> list = new ArrayList();
        SimpleDateFormat simpDate = new SimpleDateFormat("HH:mm");
        long millionSeconds = 0;
        try {
            millionSeconds = simpDate.parse(startTime).getTime();//毫秒时间戳
        } catch (ParseException e1) {
        }

        long endSeconds = 0;
        SimpleDateFormat endDate = new SimpleDateFormat("HH:mm");
        try {
            endSeconds = endDate.parse(endTime).getTime();//毫秒时间戳
        } catch (ParseException e1) {
        }
        int index = 0;
        // Minutes are converted to milliseconds, so 30 gives 1,800,000.
        long interval = interval_mills * 60 * 1000;
        // A slot is added only if it ends at or before endTime, so here the last slot ends exactly
        // at 23:30.
        while (millionSeconds + interval <= endSeconds) {
            list.add(new ShowTimeRange(new SimpleDateFormat("HH:mm").format(millionSeconds), new SimpleDateFormat("HH:mm").
                    format(millionSeconds + interval), index));
            millionSeconds = millionSeconds + interval;
            index++;
        }
        return list;
    }

    public final String getTime(LocalDate selDate) {
        return CommonUtils.convertDateFormat(selDate.toString(), "yyyy-MM-dd", "yyyy年MM月dd日");
    }

    /**
     * With a complete period, a tap discards it and starts over at the tapped slot. With only a
     * start, tapping it again clears it and tapping an earlier slot moves the start. Tapping a
     * later slot sets the end, unless a booked slot lies in between; in that case the start moves
     * to the tapped slot.
     */
    private void updateNormalClick(int position) {
        if (selectStartPos >= 0 && selectEndPos >= 0) {
            //已经选择完结束时间
            reSetSelectPos();
            selectStartPos = position;
            mAdapter.getItem(selectStartPos).setState(2);
        } else if (selectStartPos >= 0 && selectEndPos < 0) {
            //已经选择开始时间，未选择结束时间
            if (selectStartPos == position) {
                mAdapter.getItem(position).setState(0);
                selectStartPos = -1;
            } else if (position > selectStartPos) {
                // For example, with the start at 18 and slot 20 booked, tapping 22 moves the start
                // to 22. With nothing booked, slots 19 to 21 become 3 and slot 22 becomes 4.
                if (checkHasType1(selectStartPos, position)) {
                    //更新选择开始时间，不更新结束时间
                    updateSelectStartTime(position);
                } else {
                    //更新结束时间
                    updateEndPos(position);
                }
            } else {
                //更新选择开始时间，不更新结束时间
                updateSelectStartTime(position);
            }

        } else if (selectStartPos < 0 && selectEndPos < 0) {
            //重头开始
            selectStartPos = position;
            mAdapter.getItem(selectStartPos).setState(2);
        }
        // The whole list is redrawn because one tap can change every slot between the old and new
        // positions.
        mAdapter.notifyDataSetChanged();
    }

    private void updateSelectStartTime(int position) {
        mAdapter.getItem(selectStartPos).setState(0);
        selectStartPos = position;
        mAdapter.getItem(selectStartPos).setState(2);
    }

    /**
     * Callers pass a position after selectStartPos with no booked slot in between. The start slot
     * keeps state 2.
     */
    private void updateEndPos(int position) {
        selectEndPos = position;
        //设置中间的
        for (int i = selectStartPos + 1; i < selectEndPos; i++) {
            mAdapter.getItem(i).setState(3);
        }
        // 设置结束的
        mAdapter.getItem(selectEndPos).setState(4);
    }

    /**
     * Both ends are checked inclusive. Only code 1 counts; code 5 does not block.
     */
    private boolean checkHasType1(int start, int end) {
        for (int i = start; i <= end; i++) {
            if (mAdapter.getItem(i).getState() == 1) {
                return true;
            }
        }

        return false;
    }

    private void reSetSelectPos() {
        // Called only when both ends are set. Only the chosen range is cleared back to 0; other
        // slots keep their states.
        int realEnd = selectEndPos;
        for (int i = selectStartPos; i <= realEnd; i++) {
            mAdapter.getItem(i).setState(0);
        }
        selectStartPos = -1;
        selectEndPos = -1;
    }

    private void reSetAllPos() {
        // Every slot is recomputed from the clock: a slot whose start on the selected date is
        // before now becomes 5, otherwise 0, and any selection is dropped. Booked slots are
        // applied afterwards by updateTimeRange.
        for (MeetingTimeSlot slot : mAdapter.getDataList()) {
            Date date = getSelectTimeDate(slot.getStartTimeSub());
            if (date.before(new Date())) {
                slot.setState(5);
            } else {
              slot.setState(0);
            }
        }
        selectStartPos = -1;
        selectEndPos = -1;
    }

    public final String getSelectTimeMonth() {
        return CommonUtils.convertDateFormat(selectLocalDate.toString(), "yyyy-MM-dd", "yyyy-MM");
    }

    public Date getSelectTimeDate(String time) {
        // Date and time are joined without a separator to fit the pattern, for example the
        // selected day followed by 09:00. selectLocalDate must already be set.
        return CommonUtils.parseDate(selectLocalDate.toString() + time, "yyyy-MM-ddHH:mm");
    }

    /**
     * On failure, a message is shown and every slot is marked unavailable until a load succeeds.
     */
    public final void loadDeatail() {
        // The request uses the current meetingId and selectMonth, so switching rooms reloads the
        // month of the date already chosen.
        mViewModel.meetingDetailMonth(meetingId, selectMonth, new FailableCallback<List<BookingSummary>>() {
            @Override
            public void onSuccess(List<BookingSummary> meetingRoomMonthListDetails) {
                detailMothList = meetingRoomMonthListDetails;
                updateData();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                reSetAllPos();
                for (MeetingTimeSlot slot : mAdapter.getDataList()) {
                    slot.setState(1);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateData() {
        // The calendar is painted before the slots, so an exception from updateCalendar stops
        // updateTimeRange for this load.
        updateCalendar();
        updateTimeRange();
    }

    private void updateCalendar() {
        MeetingCalendarPainter calendarPainter = (MeetingCalendarPainter) monthCalendar.getCalendarPainter();
        // Keyed by the day string, so a day listed twice keeps its last booking count.
        Map<String, Object> specialCalendarMap = new HashMap<>();
        for (BookingSummary detail : detailMothList) {
            specialCalendarMap.put(detail.getDay(), detail.getBookNum());
        }

        // 以日期为键，把每天的预约数写入日历画笔，再刷新日历
        calendarPainter.lunarColorMap.clear();
        for (String time : specialCalendarMap.keySet()) {
            LocalDate date;
            try {
                // Each day key must be in yyyy-MM-dd form. Any other form throws a
                // RuntimeException out of this method before the calendar is refreshed.
                date = new LocalDate(time);
            } catch (Exception e) {
                throw new RuntimeException("setReplaceLunarColorMap的参数需要 yyyy-MM-dd 格式的日期");
            }
            ((Map) calendarPainter.lunarColorMap).put(date, specialCalendarMap.get(time));
        }
        calendarPainter.calendar.notifyCalendar();
    }

    //更新会议室可预约时间
    public final void updateTimeRange() {
        // Every slot is reset from the clock first, so each reload drops the user's selection and
        // the previous bookings.
        reSetAllPos();

        List<BookingSummary.DailyTimeSlot> monthlist = new ArrayList<>();
        try {
            for (BookingSummary detail : detailMothList) {
                // The chosen day's entry is found by comparing its day string to the LocalDate's
                // yyyy-MM-dd text. If several entries match, the last one wins; if none match, no
                // slot is marked booked.
                if (detail.getDay().equals(selectLocalDate.toString())) {
                    monthlist = detail.getMonthVoList();
                }
            }

            for (BookingSummary.DailyTimeSlot timeRange : monthlist) {
                int startPos = getSlotBound(timeRange.getStartTime(), false);
                int endPos = getSlotBound(timeRange.getFinishTime(), true);
                // An unparseable start or finish skips only that booking.
                if (startPos < 0 || endPos < 0) {
                    continue;
                }
                // Only HH:mm is kept, so a 22:00 start with a 00:00 finish gives 44 and 0; the end
                // is raised to 47 and slots 44 to 46 are marked. Equal start and finish strings
                // mark nothing.
                if (endPos <= startPos && !timeRange.getFinishTime().equals(timeRange.getStartTime())) {
                    endPos = mAdapter.getDataList().size();
                }
                // The end is excluded, so a booking from 09:00 to 10:00 marks slots 18 and 19 and
                // leaves the 10:00 slot free. Times off the half hour widen the period to whole
                // slots, and a finish at or past midnight runs to the last slot.
                for (int i = startPos; i < endPos; i++) {
                    mAdapter.getItem(i).setState(1);
                }
            }
        } catch (Exception e) {
            // A null month list, a null day or a bad slot ends up here. Slots keep whatever was
            // applied so far, and the list is still redrawn.
            Logger2.logThrowable(e);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * @param time 2021-01-12 14:00:00
     * @return 对应时间段的下标，未找到返回 -1
     */
    public int getIndexByTime(String time) {
        // Only exact slot starts match: a time of 14:00:00 returns 28, while 14:15:00 returns -1.
        // The returned index equals the slot's list position.
        String realTime = CommonUtils.convertDateFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        for (MeetingTimeSlot slot : mAdapter.getDataList()) {
            if (slot.getStartTimeSub().equals(realTime)) {
                return slot.getIndex();
            }
        }

        return -1;
    }

    /**
     * A timestamp becomes a slot boundary by dividing its minutes since midnight by 30, rounding
     * down for a start and up for a finish. Thus 09:10 gives 18 as a start and 19 as a finish, so
     * the whole 09:00 slot counts. A finish of 23:45 gives 48, which is clamped to 47. Any
     * conversion or number error returns -1.
     */
    private int getSlotBound(String time, boolean roundUp) {
        try {
            String realTime = CommonUtils.convertDateFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String[] parts = realTime.split(":");
            int minutes = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
            int pos = roundUp ? (minutes + 29) / 30 : minutes / 30;
            return Math.min(pos, mAdapter.getDataList().size());
        } catch (Exception e) {
            return -1;
        }
    }

    private void getMeetingRoom(View view) {
        mViewModel.meetingGetScanRoom(new SuccessCallback<List<MeetingRoomBrief>>() {
            @Override
            public void onSuccess(List<MeetingRoomBrief> meetingRoomListResults) {
                // A null list shows no popup.
                if (meetingRoomListResults != null) {
                    Logger2.log("meetingGetRoom : " + meetingRoomListResults.size(), 2);
                    showChoosePop(view, meetingRoomListResults);
                }
            }
        });
    }

    /**
     * 展示会议室选择弹窗
     */
    private void showChoosePop(View relativeV, List<MeetingRoomBrief> rooms) {
        StringListAdapter adapter = new StringListAdapter(this);
        // Names are added in room order, so a popup position indexes rooms directly.
        ArrayList<String> ll = new ArrayList<>();
        for (int i = 0; i < rooms.size(); i++) {
            ll.add(rooms.get(i).getMeetingRoomName());
        }
        adapter.setDataList(ll);

        adapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                updateMeetingInfo(rooms.get(position).getId(), rooms.get(position).getMeetingRoomName());
                // The window is dropped after dismissal, and a new one is built the next time the
                // picker opens.
                selectManWindow.dismiss();
                selectManWindow = null;
            }
        });
        selectManWindow = new SelectPopupWindow(MeetingScanReserveActivity.this, getString(R.string.meeting_reserve_enable_room), adapter);
        if (!selectManWindow.isShowing()) {
            selectManWindow.showAtLocation(relativeV, Gravity.BOTTOM, 0, 0);
        }
    }

    private void updateMeetingInfo(int id, String meetingRoomName) {
        // The numeric room id is kept as a string, like the one read from the intent, for the
        // month request and the result extras.
        this.meetingId = String.valueOf(id);
        this.meetingRoomName = meetingRoomName;
        tv_meeting_room.setText(meetingRoomName);
        // 根据会议室id查询相关可用时间
        loadDeatail();
    }
}
