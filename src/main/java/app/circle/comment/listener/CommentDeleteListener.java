package app.circle.comment.listener;

import com.megvii.home.view.circle.model.bean.Comment;

/**
 * 评论删除监听器
 */
public interface CommentDeleteListener {

    /**
     * 评论删除回调
     * @param comment   将要删除的评论
     */
    void onCommentDeleted(Comment comment);
}
