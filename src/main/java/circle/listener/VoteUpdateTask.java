/*
 * Runnable that passes one CircleVote to the fragment held by a
 * CircleVoteFragment.VoteUpdateObserver when it runs.
 */
package circle.listener;

import circle.model.CircleVote;
import com.megvii.home.view.circle.view.CircleVoteFragment;

public class VoteUpdateTask implements Runnable {

    public final CircleVoteFragment.VoteUpdateObserver owner;
    public final CircleVote voteInfo;

    public VoteUpdateTask(CircleVoteFragment.VoteUpdateObserver owner, CircleVote voteInfo) {
        this.owner = owner;
        this.voteInfo = voteInfo;
    }

    @Override
    public void run() {
        // The CircleVote given at construction is delivered to updateVoteInfo with no change.
        owner.fragment.updateVoteInfo(voteInfo);
    }
}
