/*
 * Runnable that passes one deleted id to the fragment held by a
 * CircleTopicFragment.DeleteObserver.
 */
package circle.listener;

import com.megvii.home.view.circle.view.CircleTopicFragment;

public class TopicDeleteTask implements Runnable {

    public final CircleTopicFragment.DeleteObserver owner;
    public final Integer deletedId;

    public TopicDeleteTask(CircleTopicFragment.DeleteObserver owner, Integer deletedId) {
        this.owner = owner;
        this.deletedId = deletedId;
    }

    @Override
    public void run() {
        // The fragment is taken from the observer only when run executes.
        owner.fragment.updateCircleListDeleteInfo(deletedId);
    }
}
