package app.ui.picker.listener;

/**
 * Told whenever one of a time picker's wheels settles on a new value.
 */
public interface SelectCallback {
    void onTimeChanged();
}
