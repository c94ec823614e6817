/*
 * Runnable that passes one deleted id to the fragment held by a
 * CircleActivityFragment.DeleteObserver.
 */
package circle.listener;

import com.megvii.home.view.circle.view.CircleActivityFragment;

public class CircleFragmentDeleteTask implements Runnable {

    public final CircleActivityFragment.DeleteObserver owner;
    public final Integer deletedId;

    public CircleFragmentDeleteTask(CircleActivityFragment.DeleteObserver owner, Integer deletedId) {
        this.owner = owner;
        this.deletedId = deletedId;
    }

    @Override
    public void run() {
        // The id goes to updateCircleListDeleteInfo unchanged, and the fragment is read at run
        // time.
        owner.fragment.updateCircleListDeleteInfo(deletedId);
    }
}
