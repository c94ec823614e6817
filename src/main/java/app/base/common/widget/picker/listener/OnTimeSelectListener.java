package app.base.common.widget.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the time confirmed in a TimePickerView, and the view that confirmed it.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
