/*
 * Opens the full-screen preview for a topic's media: the video list when the topic is a video
 * post, otherwise its image list. The preview starts at the clicked item's position and uses the
 * item view's context.
 */
package app.circle.topic.click;

import android.view.View;

import app.ui.common.OnViewItemClickListener;

import circle.model.Post;

import com.megvii.home.view.circle.view.conponent.TopicItemView;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

/**
 * 图片/视频预览
 */
public class MediaPreviewClickListener implements OnViewItemClickListener {

    public final Post topic;
    public final TopicItemView itemView;

    public MediaPreviewClickListener(TopicItemView itemView, Post topic) {
        this.itemView = itemView;
        this.topic = topic;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is used as an index into whichever list is chosen, so it must match the
        // order of that list as the grid shows it.
        if (topic.isVideo()) {
            ImagePreviewActivity.go(itemView.getContext(), topic.getVideos(), position); // 预览视频(s)
        } else {
            ImagePreviewActivity.go(itemView.getContext(), topic.getImages(), position); // 预览图片(s)
        }
    }

}
