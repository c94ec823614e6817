/*
 * Runnable that passes one deleted id to the fragment held by a
 * CircleAllPostFragment.DeleteObserver.
 */
package circle.listener;

import com.megvii.home.view.circle.view.CircleAllPostFragment;

public class AllPostDeleteTask implements Runnable {

    public final CircleAllPostFragment.DeleteObserver owner;
    public final Integer deletedId;

    public AllPostDeleteTask(CircleAllPostFragment.DeleteObserver owner, Integer deletedId) {
        this.owner = owner;
        this.deletedId = deletedId;
    }

    @Override
    public void run() {
        // The boxed Integer is passed through as it is, and the fragment is looked up only at run
        // time.
        owner.fragment.updateCircleListDeleteInfo(deletedId);
    }
}
