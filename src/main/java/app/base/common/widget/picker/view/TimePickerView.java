/*
 * Builds a date and time picker from a TimePickerBuilder and shows it either in a Dialog or as an
 * overlay on the activity's decor view. The constructor inflates the layout, styles the top bar,
 * then has initWheels fill a WheelTimePicker with six wheels, their ranges and their starting
 * positions. Year and month changes resize the day wheel, and every wheel can report changes
 * through the picker's selectListener. Any click on confirm, on cancel or, outside dialog mode, on
 * the backdrop dismisses the picker, and confirm first passes the parsed time to the listener.
 */
package app.base.common.widget.picker.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.common.widget.picker.builder.TimePickerBuilder;
import app.text.TextHelper;
import app.ui.picker.adapter.ArrayWheelAdapter;
import app.ui.picker.listener.OnWheelItemSelectedListener;
import app.ui.picker.time.TimeChangeCallback;
import app.ui.picker.time.WheelTimePicker;
import app.util.log.Logger2;

import com.megvii.common.view.pickerview.view.WheelView;
import com.megvii.home.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Date and time picker: a top bar with cancel and confirm over one wheel per shown field. Confirm
 * hands the chosen time to the builder's timeSelectListener. In dialog mode it shows in a Dialog,
 * otherwise over the activity's content.
 */
public class TimePickerView implements View.OnClickListener {
    /**
     * These are the month numbers with 31 days (MONTHS_BIG) and with 30 days (MONTHS_SMALL), held
     * as strings. Each adjustDayWheel call receives both lists along with the year and month.
     */
    private static final List<String> MONTHS_BIG = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    private static final List<String> MONTHS_SMALL = Arrays.asList("4", "6", "9", "11");

    /**
     * Display settings are read from the builder only in the constructor. The listeners, however,
     * are read again on every click, so replacing a listener later still takes effect.
     */
    public final TimePickerBuilder builder;
    /**
     * This view is inflated without a parent. Outside dialog mode, having a parent is what marks
     * the picker as showing.
     */
    public final ViewGroup rootView;
    /** The panel holding the bar and the wheels; callers may change its layout params. */
    public final ViewGroup dialogContainerLayout;
    public final WheelTimePicker wheelTime;
    /**
     * This stays null unless the builder's isDialog is set, and show, isShowing and dismiss each
     * branch on it.
     */
    public Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        // With a null root, the layout is only created here; it is attached later, either by the
        // Dialog or by show.
        rootView = (ViewGroup) LayoutInflater.from(builder.context).inflate(R.layout.pickerview_time, null, false);
        dialogContainerLayout = rootView.findViewById(R.id.content_container);

        TextView submit = rootView.findViewById(R.id.btnSubmit);
        TextView cancel = rootView.findViewById(R.id.btnCancel);
        TextView title = rootView.findViewById(R.id.tvTitle);
        submit.setText(builder.textContentConfirm);
        submit.setTextColor(builder.submitColor);
        submit.setOnClickListener(this);
        cancel.setText(builder.textContentCancel);
        cancel.setTextColor(builder.cancelColor);
        cancel.setOnClickListener(this);
        title.setText(builder.textContentTitle);
        if (!builder.isDialog) {
            // Outside a dialog, a tap beside the panel closes the picker.
            rootView.setOnClickListener(this);
        }

        // The picker object must exist before initWheels runs, because initWheels writes its
        // wheel, range and adapter fields.
        wheelTime = new WheelTimePicker(rootView.findViewById(R.id.timepicker), builder.type,
                builder.textSizeContent, builder.visibleItemCount);
        initWheels();

        if (builder.isDialog) {
            dialog = new Dialog(builder.context, R.style.MyFullDialog);
            dialog.setContentView(rootView);
            // When cancelled by the back key or an outside touch, the dialog closes without
            // calling onClick, so cancelListener is not called on that path.
            dialog.setCancelable(true);
        }
    }

    /**
     * Here, index is the wheel's slot in builder.type. With the default {true, true, true, false,
     * false, false}, the hour wheel at slot 3 is hidden. A null or shorter array hides every slot
     * it does not cover.
     */
    private WheelView wheel(int id, String label, int index) {
        WheelView wheel = rootView.findViewById(id);
        wheel.setLabel(label);
        wheel.isCenterLabel = builder.isCenterLabel;
        wheel.alphaGradient = builder.alphaGradient;
        wheel.setItemsVisibleCount(builder.visibleItemCount);
        wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
        // Fields the builder leaves out are not shown.
        wheel.setVisibility(builder.type != null && builder.type.length > index && builder.type[index]
                ? View.VISIBLE : View.GONE);
        return wheel;
    }

    /**
     * Order matters here: all six wheels are assigned before applyTextSize, each range is set
     * before its current item, and the change listeners are attached last.
     */
    private void initWheels() {
        final WheelTimePicker picker = wheelTime;
        picker.minYear = builder.startYear;
        picker.maxYear = builder.endYear;
        picker.yearWheel = wheel(R.id.year, "年", 0);
        picker.monthWheel = wheel(R.id.month, "月", 1);
        picker.dayWheel = wheel(R.id.day, "日", 2);
        picker.hourWheel = wheel(R.id.hour, "时", 3);
        picker.minuteWheel = wheel(R.id.min, "分", 4);
        picker.secondWheel = wheel(R.id.second, "秒", 5);
        picker.applyTextSize();

        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // The year is clamped into the builder's range. With 1900 to 2100, a date in 2150 opens at
        // 2100, and 2024 becomes item 124 (2024 minus 1900).
        int year = Math.max(picker.minYear, Math.min(picker.maxYear, date.get(Calendar.YEAR)));
        // Calendar.MONTH counts from 0, so January, which is 0, becomes 1 to match the month
        // wheel's numbering.
        int month = date.get(Calendar.MONTH) + 1;
        picker.startYear = year;

        TextHelper.setNumericAdapter(picker.minYear, picker.maxYear, picker.yearWheel);
        picker.yearWheel.setCurrentItem(year - picker.minYear);
        TextHelper.setNumericAdapter(picker.minMonth, picker.maxMonth, picker.monthWheel);
        picker.monthWheel.setCurrentItem(month - picker.minMonth);
        // The day wheel's items are set for the starting year and month before its current item is
        // chosen from them.
        WheelTimePicker.adjustDayWheel(picker, year, month, picker.minDay, picker.maxDay, MONTHS_BIG, MONTHS_SMALL);
        picker.dayWheel.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - picker.minDay);
        TextHelper.setNumericAdapter(0, 23, picker.hourWheel);
        // The hour wheel runs from 0 to 23, so its item index equals the hour. The second wheel on
        // the same pattern runs from 0 to 59.
        picker.hourWheel.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));

        // A custom minutes adapter need not list every minute, so the starting position is found
        // with indexOfItem rather than taken from the minute value.
        if (builder.minutesAdapter != null) {
            picker.itemAdapter = builder.minutesAdapter;
        } else {
            List<String> minutes = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                // The default items are zero-padded, so minute 7 is shown as "07".
                minutes.add(String.format("%02d", i));
            }
            picker.itemAdapter = new ArrayWheelAdapter<>(minutes);
        }
        picker.minuteWheel.setAdapter(picker.itemAdapter);
        picker.minuteWheel.setCurrentItem(picker.indexOfItem(date.get(Calendar.MINUTE)));
        TextHelper.setNumericAdapter(0, 59, picker.secondWheel);
        picker.secondWheel.setCurrentItem(date.get(Calendar.SECOND));

        if (builder.timeSelectChangeListener != null) {
            // The callback exists only when the builder has a change listener, which is why each
            // caller below checks for null.
            picker.selectListener = new TimeChangeCallback(this);
        }
        // The day wheel follows the month's length whenever the year or month changes.
        OnWheelItemSelectedListener dateListener = new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Item positions are turned back into values. For example, item 124 with a minYear
                // of 1900 is year 2024.
                int selectedYear = picker.yearWheel.getCurrentItem() + picker.minYear;
                int selectedMonth = picker.monthWheel.getCurrentItem() + picker.minMonth;
                picker.startYear = selectedYear;
                WheelTimePicker.adjustDayWheel(picker, selectedYear, selectedMonth, picker.minDay,
                        picker.maxDay, MONTHS_BIG, MONTHS_SMALL);
                if (picker.selectListener != null) {
                    picker.selectListener.onTimeChanged();
                }
            }
        };
        picker.yearWheel.setOnItemSelectedListener(dateListener);
        picker.monthWheel.setOnItemSelectedListener(dateListener);
        // The remaining four wheels get their listeners from the picker's own binding rather than
        // the date listener, since their ranges do not depend on each other.
        picker.bindSelectListener(picker.dayWheel);
        picker.bindSelectListener(picker.hourWheel);
        picker.bindSelectListener(picker.minuteWheel);
        picker.bindSelectListener(picker.secondWheel);
    }

    /**
     * Without a dialog, the picker appears only when the context is an Activity. The parent check
     * keeps a second call from adding the same view twice.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (builder.context instanceof Activity && rootView.getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) builder.context).getWindow().getDecorView();
            decor.addView(rootView);
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        // Outside dialog mode, being in a view tree is the only record of whether the picker is
        // shown.
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * If the formatted time cannot be parsed, the error is logged and timeSelectListener is not
     * called, but the picker is still dismissed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (builder.timeSelectListener != null) {
                try {
                    builder.timeSelectListener.onTimeSelect(
                            WheelTimePicker.dateFormat.parse(wheelTime.formatTime()), v);
                } catch (ParseException e) {
                    Logger2.logThrowable(e);
                }
            }
        } else if (v.getId() == R.id.btnCancel) {
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(v);
            }
        }
        // This runs for every click, including taps on the backdrop, so each of them closes the
        // picker.
        dismiss();
    }
}
