package app.lib.core.util.swipeback;

import android.app.Activity;

import com.megvii.common.utils.SwipeBack.SwipeBackLayout;

/**
 * The swipe-back state of one screen: the activity and the layout that wraps its content.
 */
public class SwipeBackHelper {
    public Activity activity;
    public SwipeBackLayout layout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }
}
