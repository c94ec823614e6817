package app.base.common.widget.picker.listener;

import java.util.Date;

/**
 * Receives the time shown by a TimePickerView each time a wheel settles.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
