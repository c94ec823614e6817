/*
 * Collects a plate number and a start and end time for a parking reservation, then hands them to
 * ReserveParkingViewModel. initView binds the views and builds two time pickers anchored at the
 * bottom of the screen. Each picker writes its selection as "yyyy-MM-dd HH:mm:ss" text into one of
 * the two time fields. onClick sends taps to the pickers, to validation in reserveParking, to a
 * form reset, or to closing the screen. createObserver watches the view model's live data and, on
 * a successful response, replaces the edit panel with the success panel. The time fields' text is
 * the state shared by all of these: pickers fill it, reserveParking reads it and resetFormData
 * clears it.
 */
package com.megvii.home.view.parking.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.ui.picker.adapter.ArrayWheelAdapter;
import app.base.common.widget.picker.builder.TimePickerBuilder;
import app.base.common.widget.picker.listener.OnTimeSelectChangeListener;
import app.base.common.widget.picker.listener.OnTimeSelectListener;
import app.base.common.widget.picker.view.TimePickerView;
import app.parking.home.ui.ReserveParkingBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.ReserveParkingViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Registered with ARouter under this path, so other screens can open it by the path string.
 */
@Route(path = "/home/ReserveParkingActivity")
public class ReserveParkingActivity extends ReserveParkingBaseActivity<ReserveParkingViewModel> implements View.OnClickListener {

    /**
     * Plate number input; reserveParking reads it and resetFormData clears it.
     */
    private EditText tv_plate_number;
    /**
     * Holds the chosen start time as formatted by getTime; empty text means nothing is chosen yet,
     * and reserveParking rejects that.
     */
    private TextView tv_select_start_time;
    private TextView tv_select_end_time;
    private LinearLayout ll_start_date;
    private LinearLayout ll_end_date;
    /**
     * Edit form panel; showEditState and showSuccessState keep exactly one of it and
     * rl_success_state visible.
     */
    private LinearLayout ll_edit_state;
    private RelativeLayout rl_success_state;
    private Button btn_save;
    private Button btn_continue;
    private Button btn_back;
    /**
     * Both pickers are built once in initView and only shown on later taps, so the date they open
     * at is fixed when initView runs.
     */
    private TimePickerView pv_start_time;
    private TimePickerView pv_end_time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_reserve_parking;
    }

    /**
     * The view lookups must come before initTimePickerStart and initTimePickerEnd, because both
     * read the time fields' text and their listeners write to those fields.
     */
    @Override
    public void initView() {
        setTitle(getString(R.string.parking_home_item6));

        tv_plate_number = (EditText) findViewById(R.id.tv_plate_number);
        tv_select_start_time = (TextView) findViewById(R.id.tv_select_start_time);
        tv_select_end_time = (TextView) findViewById(R.id.tv_select_end_time);
        ll_start_date = (LinearLayout) findViewById(R.id.ll_start_date);
        ll_end_date = (LinearLayout) findViewById(R.id.ll_end_date);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        btn_back = (Button) findViewById(R.id.btn_back);
        ll_edit_state = (LinearLayout) findViewById(R.id.ll_edit_state);
        rl_success_state = (RelativeLayout) findViewById(R.id.rl_success_state);

        // The two date rows and the three buttons share this activity as their listener; onClick
        // tells them apart by view id.
        ll_start_date.setOnClickListener(this);
        ll_end_date.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_continue.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        // At this point the time fields hold only their layout text; when that is empty, both
        // pickers start at the rounded time from getSelectDateStart.
        initTimePickerStart();
        initTimePickerEnd();
    }

    @Override
    public void initData() {

    }

    /**
     * Only success is handled here; any other response leaves the form visible and unchanged.
     */
    @Override
    public void createObserver() {
        ((ReserveParkingViewModel) getViewModel()).getLiveData().observe(this, response -> {
            if (response.isSuccess()) {
                showSuccessState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_start_date) {
            pv_start_time.show();
        } else if (v.getId() == R.id.ll_end_date) {
            pv_end_time.show();
        } else if (v.getId() == R.id.btn_save) {
            reserveParking();
        } else if (v.getId() == R.id.btn_continue) {
            // The fields are cleared before the form is shown again, so the next reservation
            // starts from empty inputs and must pass validation again.
            resetFormData();
            showEditState();
        } else if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Checks run in this order: the plate number is present, both times are present, and end is
     * strictly after start. The first check that fails shows its tip and returns without calling
     * the view model.
     */
    private void reserveParking() {
        String plateNumber = TextHelper.editTextValue(tv_plate_number);
        String startTime = TextHelper.textViewValue(tv_select_start_time);
        String endTime = TextHelper.textViewValue(tv_select_end_time);
        if (TextUtils.isEmpty(plateNumber)) {
            CommonUtils.showTip(getContext(), getString(R.string.parking_reserve_parking_plate_number_tips));
            return;
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            CommonUtils.showTip(getContext(), getString(R.string.parking_reserve_parking_times_tips));
            return;
        }
        // The times are compared as epoch milliseconds, so equal times also fail: a start of 10:30
        // with an end of 10:30 is rejected, while an end of 11:00 passes.
        if (CommonUtils.parseDateTime(endTime).getTime() <= CommonUtils.parseDateTime(startTime).getTime()) {
            showToast(getString(R.string.meeting_time_limit));
            return;
        }
        ((ReserveParkingViewModel) getViewModel()).reserveParking(plateNumber, startTime, endTime);
    }

    /**
     * 默认时间
     */
    public Calendar getSelectDateStart() {
        // Rounds the current time up to the next half hour: 14:10 becomes 14:30, and 14:45 becomes
        // 15:00 with seconds and milliseconds zeroed. A time at exactly minute 30 stays on 30.
        // Calendar.add carries into the day, so 23:45 moves to 00:00 of the next day.
        Calendar currentTime = Calendar.getInstance();
        try {
            if (currentTime.get(Calendar.MINUTE) > 30) {
                currentTime.add(Calendar.HOUR, 1);
                currentTime.set(Calendar.MINUTE, 0);
                currentTime.set(Calendar.SECOND, 0);
                currentTime.set(Calendar.MILLISECOND, 0);
            } else {
                currentTime.set(Calendar.MINUTE, 30);
                currentTime.set(Calendar.SECOND, 0);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return currentTime;
    }

    /**
     * Builds a new formatter on each call, since SimpleDateFormat keeps internal state and is not
     * thread-safe. The pattern matches the one used to parse existing text when the pickers are
     * set up.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Builds the start picker. It opens at the parsed start text if there is any, otherwise at the
     * rounded default, and confirming a selection writes it back into the start field.
     */
    private void initTimePickerStart() {
        String timeText = TextHelper.textViewValue(tv_select_start_time);
        Calendar currentTime;
        if (TextUtils.isEmpty(timeText)) {
            currentTime = getSelectDateStart();
        } else {
            // Uses the same pattern as getTime, so text written by the listener parses back to the
            // same minute.
            Date date = CommonUtils.parseDate(timeText, "yyyy-MM-dd HH:mm:ss");
            currentTime = Calendar.getInstance();
            currentTime.setTime(date);
        }

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Confirming in the picker is what fills the start field; resetFormData is the
                // only other code that writes it.
                tv_select_start_time.setText(getTime(date));
            }
        };

        // 时间选择器
        TimePickerBuilder builder = new TimePickerBuilder(2);
        builder.context = this;
        builder.timeSelectListener = listener;

        builder.timeSelectChangeListener = new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        };

        // Six flags choose which wheels appear; the sixth is turned off.
        boolean[] type = {true, true, true, true, true, false};
        builder.type = type;

        // The picker is shown as a dialog, which is why its dialog and window are adjusted below.
        builder.isDialog = true;
        builder.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        // Five rows are visible, with the line spacing doubled.
        builder.visibleItemCount = 5;

        float alpha = 2.0F;
        builder.lineSpacingMultiplier = alpha;

        builder.alphaGradient = true;

        //确定按钮文字颜色
        int pickerViewTextConfirmColor = getResources().getColor(R.color.color_2F86F6);
        builder.submitColor = pickerViewTextConfirmColor;

        //取消按钮文字颜色
        int pickViewConfigColor = getResources().getColor(R.color.color_666F83);
        builder.cancelColor = pickViewConfigColor;

        // Sets the date the wheels are positioned at when the picker opens.
        builder.date = currentTime;


        //自定义分钟显示
        {
            // The loop steps by 30, so the minute wheel offers only "00" and "30". This matches
            // getSelectDateStart, whose default always lands on minute 0 or 30.
            ArrayList<String> minute = new ArrayList<>();
            for (int i = 0; i < 60; i = i + 30) {
                String m = String.format("%02d", i);
                minute.add(m);
            }
            builder.minutesAdapter = new ArrayWheelAdapter<>(minute);
        }

        pv_start_time = new TimePickerView(builder);

        Dialog dialog = pv_start_time.dialog;
        if (dialog != null) {
            // Stretches the picker content to full width with no side margins and pins it to the
            // bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pv_start_time.dialogContainerLayout.setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            // getWindow can return null; in that case the styling is skipped instead of failing.
            if (dialogWindow != null) {

                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);

                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);

                //修改背景半透明度
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Same setup as the start picker, except that selections go to the end field. When both fields
     * are empty, both pickers open at the same default, so the user must move the end time forward
     * or reserveParking rejects the equal times.
     */
    private void initTimePickerEnd() {
        String timeText = TextHelper.textViewValue(tv_select_end_time);
        Calendar currentTime;
        if (TextUtils.isEmpty(timeText)) {
            currentTime = getSelectDateStart();
        } else {
            Date date = CommonUtils.parseDate(timeText, "yyyy-MM-dd HH:mm:ss");
            currentTime = Calendar.getInstance();
            currentTime.setTime(date);
        }

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_select_end_time.setText(getTime(date));
            }
        };

        // 时间选择器
        TimePickerBuilder builder = new TimePickerBuilder(2);
        builder.context = this;
        builder.timeSelectListener = listener;

        builder.timeSelectChangeListener = new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        };

        boolean[] type = {true, true, true, true, true, false};
        builder.type = type;

        builder.isDialog = true;
        builder.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        builder.visibleItemCount = 5;

        float alpha = 2.0F;
        builder.lineSpacingMultiplier = alpha;

        builder.alphaGradient = true;

        //确定按钮文字颜色
        int pickerViewTextConfirmColor = getResources().getColor(R.color.color_2F86F6);
        builder.submitColor = pickerViewTextConfirmColor;

        //取消按钮文字颜色
        int pickViewConfigColor = getResources().getColor(R.color.color_666F83);
        builder.cancelColor = pickViewConfigColor;

        builder.date = currentTime;

        //自定义分钟显示
        {
            ArrayList<String> minute = new ArrayList<>();
            for (int i = 0; i < 60; i = i + 30) {
                String m = String.format("%02d", i);
                minute.add(m);
            }
            builder.minutesAdapter = new ArrayWheelAdapter<>(minute);
        }

        pv_end_time = new TimePickerView(builder);

        Dialog dialog = pv_end_time.dialog;
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pv_end_time.dialogContainerLayout.setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);

                //修改背景半透明度
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Shows the success panel only for a successful response, the same check the observer in
     * createObserver makes.
     */
    private void handleReserveResponse(BaseResponse response) {
        if (response.isSuccess()) {
            showSuccessState();
        }
    }

    /**
     * Clearing to empty text makes reserveParking require all three values again.
     */
    private void resetFormData() {
        tv_plate_number.setText("");
        tv_select_start_time.setText("");
        tv_select_end_time.setText("");
    }

    /**
     * Hiding the edit form keeps the two panels mutually exclusive.
     */
    private void showSuccessState() {
        rl_success_state.setVisibility(View.VISIBLE);
        ll_edit_state.setVisibility(View.GONE);
    }

    private void showEditState() {
        rl_success_state.setVisibility(View.GONE);
        ll_edit_state.setVisibility(View.VISIBLE);
    }
}
