package app.ui.picker.listener;

/**
 * Told the index a wheel settled on after a scroll.
 */
public interface OnWheelItemSelectedListener {
    void onItemSelected(int index);
}
