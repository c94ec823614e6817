/*
 * Click handler that opens a linked topic in the in-app web page. It uses the topic's link name as
 * the title and its link path as the URL, and passes null as the last argument.
 */
package app.circle.topic.click;

import android.view.View;

import circle.model.Post;

import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.circle.view.conponent.TopicItemView;

public class PostUrlClickListener implements View.OnClickListener {

    public final Post topic;
    public final TopicItemView itemView;

    public PostUrlClickListener(TopicItemView itemView, Post topic) {
        this.itemView = itemView;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        CommonWebActivity.go(itemView.getContext(), topic.getPostUrlName(), topic.getPostUrlPath(), null); // 前往链接帖子
    }
}
