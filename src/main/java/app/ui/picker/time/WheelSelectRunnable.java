/*
 * When run, passes a wheel's current index to that wheel's onItemSelectedListener.
 */
package app.ui.picker.time;

import com.megvii.common.view.pickerview.view.WheelView;

public class WheelSelectRunnable implements Runnable {

    public final WheelView wheelView;

    public WheelSelectRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        // The index is read when run executes, not when the runnable is built, and the listener
        // must be non-null by then.
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }

}
