package circle.listener;

import circle.model.CircleActivityInfo;
import com.megvii.home.view.circle.view.CircleAllPostFragment;

/**
 * Runnable that passes the activityInfo captured at construction to the all-post fragment's
 * updateActivityInfo when run.
 */
public class AllPostActivityUpdateTask implements Runnable {

    public final CircleAllPostFragment.ActivityUpdateObserver owner;
    public final CircleActivityInfo activityInfo;

    public AllPostActivityUpdateTask(CircleAllPostFragment.ActivityUpdateObserver owner, CircleActivityInfo activityInfo) {
        this.owner = owner;
        this.activityInfo = activityInfo;
    }

    @Override
    public void run() {
        owner.fragment.updateActivityInfo(activityInfo);
    }
}
