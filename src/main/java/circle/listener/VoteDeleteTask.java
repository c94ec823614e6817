/*
 * Runnable that passes one deleted id to the fragment held by a CircleVoteFragment.DeleteObserver.
 */
package circle.listener;

import com.megvii.home.view.circle.view.CircleVoteFragment;

public class VoteDeleteTask implements Runnable {

    public final CircleVoteFragment.DeleteObserver owner;
    public final Integer deletedId;

    public VoteDeleteTask(CircleVoteFragment.DeleteObserver owner, Integer deletedId) {
        this.owner = owner;
        this.deletedId = deletedId;
    }

    @Override
    public void run() {
        // The fragment is read from the observer at run time, and the id goes on unchanged.
        owner.fragment.updateCircleListDeleteInfo(deletedId);
    }
}
