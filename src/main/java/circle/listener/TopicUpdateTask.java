/*
 * Runnable that passes one Post to the fragment held by a CircleTopicFragment.TopicUpdateObserver
 * when it runs.
 */
package circle.listener;

import circle.model.Post;
import com.megvii.home.view.circle.view.CircleTopicFragment;

public class TopicUpdateTask implements Runnable {

    public final CircleTopicFragment.TopicUpdateObserver owner;
    public final Post topicInfo;

    public TopicUpdateTask(CircleTopicFragment.TopicUpdateObserver owner, Post topicInfo) {
        this.owner = owner;
        this.topicInfo = topicInfo;
    }

    @Override
    public void run() {
        // The Post given at construction is delivered to updateCircleTopicInfo with no change.
        owner.fragment.updateCircleTopicInfo(topicInfo);
    }
}
