package circle.listener;

import circle.model.CircleActivityInfo;
import com.megvii.home.view.circle.view.CircleActivityFragment;

/**
 * Runnable that passes the activityInfo captured at construction to the activity fragment's
 * updateActivityInfo when run.
 */
public class CircleActivityUpdateTask implements Runnable {

    public final CircleActivityFragment.ActivityUpdateObserver owner;
    public final CircleActivityInfo activityInfo;

    public CircleActivityUpdateTask(CircleActivityFragment.ActivityUpdateObserver owner, CircleActivityInfo activityInfo) {
        this.owner = owner;
        this.activityInfo = activityInfo;
    }

    @Override
    public void run() {
        owner.fragment.updateActivityInfo(activityInfo);
    }
}
