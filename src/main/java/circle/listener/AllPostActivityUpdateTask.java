/*
 * Runnable that passes one Activity2 to the fragment held by a
 * CircleAllPostFragment.ActivityUpdateObserver when it runs.
 */
package circle.listener;

import circle.model.Activity2;
import com.megvii.home.view.circle.view.CircleAllPostFragment;

public class AllPostActivityUpdateTask implements Runnable {

    public final CircleAllPostFragment.ActivityUpdateObserver owner;
    public final Activity2 activityInfo;

    public AllPostActivityUpdateTask(CircleAllPostFragment.ActivityUpdateObserver owner, Activity2 activityInfo) {
        this.owner = owner;
        this.activityInfo = activityInfo;
    }

    @Override
    public void run() {
        // The fragment is read from the observer only when run executes, not when the task is
        // built.
        owner.fragment.updateActivityInfo(activityInfo);
    }
}
