package app.ui.picker.time;

import app.base.common.widget.picker.view.TimePickerView;
import app.ui.picker.listener.SelectCallback;
import app.util.log.Logger2;

import java.text.ParseException;

/**
 * Passes the time shown by a TimePickerView to its change listener whenever a wheel settles.
 */
public class TimeChangeCallback implements SelectCallback {
    public final TimePickerView pickerView;

    public TimeChangeCallback(TimePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onTimeChanged() {
        try {
            pickerView.builder.timeSelectChangeListener.onTimeSelectChanged(
                    WheelTimePicker.dateFormat.parse(pickerView.wheelTime.formatTime()));
        } catch (ParseException e) {
            Logger2.logThrowable(e);
        }
    }
}
