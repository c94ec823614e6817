package app.circle.comment.listener;

import com.megvii.home.view.circle.model.bean.Comment;

/**
 * 评论操作监听器
 */
public interface CommentActionListener {

    /**
     * 评论更新回调
     * @param comment   更新过的评论
     */
    void onCommentUpdated(Comment comment, int position);

    /**
     * 评论删除回调
     * @param comment   将要删除的评论
     */
    void onCommentDeleted(Comment comment);

    /**
     * 评论回复回调
     * @param comment   正被回复的评论
     * @param reply     被添加的回复
     */
    void onReplyAdded(Comment comment, int position, Comment reply);
}
