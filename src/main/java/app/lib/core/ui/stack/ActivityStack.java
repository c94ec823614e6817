package app.lib.core.ui.stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first: each screen is pushed when created and popped when destroyed,
 * so all of them can be closed at once (logout, a finished sign-in).
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void addActivity(Activity activity) {
        push(activity);
    }

    public synchronized void pop(Activity activity) {
        activities.remove(activity);
    }

    public void removeActivity(Activity activity) {
        pop(activity);
    }

    /** Finishes every open screen and empties the stack. */
    public void popFinishAll() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
