/*
 * Runnable that passes one Post to the fragment held by a
 * CircleAllPostFragment.TopicUpdateObserver when it runs.
 */
package circle.listener;

import circle.model.Post;
import com.megvii.home.view.circle.view.CircleAllPostFragment;

public class AllPostTopicUpdateTask implements Runnable {

    public final CircleAllPostFragment.TopicUpdateObserver owner;
    public final Post topicInfo;

    public AllPostTopicUpdateTask(CircleAllPostFragment.TopicUpdateObserver owner, Post topicInfo) {
        this.owner = owner;
        this.topicInfo = topicInfo;
    }

    @Override
    public void run() {
        // Both fields are final, so each task always delivers the same Post it was built with.
        owner.fragment.updateCircleTopicInfo(topicInfo);
    }
}
