/*
 * Runnable that passes one CircleVote to the fragment held by a
 * CircleAllPostFragment.VoteUpdateObserver when it runs.
 */
package circle.listener;

import circle.model.CircleVote;
import com.megvii.home.view.circle.view.CircleAllPostFragment;

public class AllPostVoteUpdateTask implements Runnable {

    public final CircleAllPostFragment.VoteUpdateObserver owner;
    public final CircleVote voteInfo;

    public AllPostVoteUpdateTask(CircleAllPostFragment.VoteUpdateObserver owner, CircleVote voteInfo) {
        this.owner = owner;
        this.voteInfo = voteInfo;
    }

    @Override
    public void run() {
        // The fragment comes from the observer at call time, so it is whatever fragment the
        // observer holds then.
        owner.fragment.updateVoteInfo(voteInfo);
    }
}
