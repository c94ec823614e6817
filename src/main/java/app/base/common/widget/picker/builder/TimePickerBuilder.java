package app.base.common.widget.picker.builder;

import android.content.Context;
import android.view.View;

import app.base.common.widget.picker.listener.OnTimeSelectChangeListener;
import app.base.common.widget.picker.listener.OnTimeSelectListener;
import app.ui.picker.adapter.WheelAdapter;

import java.util.Calendar;

/**
 * Settings of a TimePickerView, filled in by the caller before the view is built from them.
 */
public class TimePickerBuilder {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int buildType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** The time shown when the picker opens; now when null. */
    public Calendar date;
    public int startYear = 1900;
    public int endYear = 2100;
    /** Items of the minute wheel; 00 to 59 when null. */
    public WheelAdapter minutesAdapter;
    /** Labels only on the centre row instead of on every row. */
    public boolean isCenterLabel = true;
    public boolean isDialog;
    public boolean alphaGradient;
    public int visibleItemCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public int textSizeContent = 18;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";

    public TimePickerBuilder(int buildType) {
        this.buildType = buildType;
    }
}
