/*
 * Runnable that passes one Activity2 to the fragment held by a
 * CircleActivityFragment.ActivityUpdateObserver when it runs.
 */
package circle.listener;

import circle.model.Activity2;
import com.megvii.home.view.circle.view.CircleActivityFragment;

public class CircleActivityUpdateTask implements Runnable {

    public final CircleActivityFragment.ActivityUpdateObserver owner;
    public final Activity2 activityInfo;

    public CircleActivityUpdateTask(CircleActivityFragment.ActivityUpdateObserver owner, Activity2 activityInfo) {
        this.owner = owner;
        this.activityInfo = activityInfo;
    }

    @Override
    public void run() {
        // Same hand-off as the all-post variant, but it goes to the activity-list fragment's
        // updateActivityInfo.
        owner.fragment.updateActivityInfo(activityInfo);
    }
}
