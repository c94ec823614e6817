/*
 * Lists the replies under one parent comment, binding each Comment to a row with avatar, name,
 * text, like count, date and an optional replied-to user name. The number of rows is capped by
 * limitShowCount. setParentComment must run before any reply tap, because the reply listener is
 * handed the parent and its index. Row taps open the author's portrait page, toggle a like, delete
 * or report the comment, or start a reply. Likes, reports and deletes all go through the
 * CirclePresenter and change local data only inside its success callbacks, and removals are then
 * passed to commentDeletedCallback.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.dialog2.MessageDialog;
import app.callback.SuccessCallback;
import app.callback.TripleCallback;
import app.util.CommonUtils;
import app.api.AppUtils;
import app.ui.common.OnViewItemClickListener;
import app.circle.comment.listener.CommentDeleteListener;
import app.circle.presenter.CirclePresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.common.data.AppData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.Comment;

import java.util.List;

public class CircleCommentReplyAdapter extends BaseAdapter1<CircleCommentReplyAdapter.ViewHolder, Comment> {

    /**
     * Presenter that sends the like, report and delete requests made from rows.
     */
    private CirclePresenter mViewModel;
    /**
     * Receives the parent comment, its index and the tapped reply when a reply is started; when
     * unset, a reply tap does nothing.
     */
    private TripleCallback<Comment, Integer, Comment> onReplyCommentListener;
    /**
     * Told which comment was removed after a delete or a successful report; may be null, and is
     * checked before each call.
     */
    private CommentDeleteListener commentDeletedCallback;
    /**
     * Chooses the avatar size: 32dp when true, 28dp otherwise.
     */
    private boolean isInDetail;

    /**
     * lineCount becomes limitShowCount. The field's initializer of 3 runs before this constructor
     * body, so the passed value always replaces it, and 0 lifts the cap.
     */
    public CircleCommentReplyAdapter(Context context, CirclePresenter viewModel, int lineCount, boolean isInDetail) {
        super(context);
        mViewModel = viewModel;
        this.limitShowCount = lineCount;
        this.isInDetail = isInDetail;
    }

    public void setCommentDeletedCallback(CommentDeleteListener commentDeletedCallback) {
        this.commentDeletedCallback = commentDeletedCallback;
    }

    public void setOnReplyCommentListener(TripleCallback<Comment, Integer, Comment> onReplyCommentListener) {
        this.onReplyCommentListener = onReplyCommentListener;
    }

    private Comment parentComment;
    private int parentIndex;

    /**
     * Must be called before any reply tap, or the reply listener gets a null parent and index 0.
     */
    public void setParentComment(Comment parentComment, int index) {
        this.parentComment = parentComment;
        this.parentIndex = index;
    }

    // 为0时不限制显示条数
    private int limitShowCount = 3;

    /**
     * Returns the smaller of the list size and the cap. For example, with a cap of 3, five replies
     * show 3 rows and two replies show 2; a null list counts as 0.
     */
    @Override
    public int getItemCount() {
        if (limitShowCount == 0)
            return super.getItemCount();
        int count = (mDataList != null) ? mDataList.size() : 0;
        return (count >= limitShowCount) ? limitShowCount : count;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_comment_reply;
    }

    public class ViewHolder extends BaseViewHolder<Comment> implements View.OnClickListener {

        private ImageView iv_head;
        private TextView tv_username;
        private TextView tv_like_count;
        private ImageView iv_like;
        private TextView tv_comment_txt;
        private ImageView tv_comment_img;
        private TextView tv_reply;
        private TextView tv_date;
        private ImageView iv_close;
        private ImageView iv_link_arrow;
        private TextView tv_link_username;
        private Comment data;

        /**
         * Click listeners go only on the avatar, like icon, close icon and reply text; the rest of
         * the row only displays data.
         */
        public ViewHolder(@NonNull View itemView) {
            super(CircleCommentReplyAdapter.this, itemView);
            iv_head = (ImageView) findViewById(R.id.iv_head);
            tv_username = (TextView) findViewById(R.id.tv_username);
            tv_like_count = (TextView) findViewById(R.id.tv_like_count);
            iv_like = (ImageView) findViewById(R.id.iv_like);
            tv_comment_txt = (TextView) findViewById(R.id.tv_comment_txt);
            tv_comment_img = (ImageView) findViewById(R.id.tv_comment_img);
            tv_reply = (TextView) findViewById(R.id.tv_reply);
            tv_date = (TextView) findViewById(R.id.tv_date);
            iv_close = (ImageView) findViewById(R.id.iv_close);
            iv_link_arrow = (ImageView) findViewById(R.id.iv_link_arrow);
            tv_link_username = (TextView) findViewById(R.id.tv_link_username);
            iv_head.setOnClickListener(this);
            iv_like.setOnClickListener(this);
            iv_close.setOnClickListener(this);
            tv_reply.setOnClickListener(this);
        }

        @Override
        public void showData(Comment data) {
            // Keeps the bound comment so the click handlers act on whatever this row shows now.
            this.data = data;
            // Width and height are written into the existing layout params before the avatar
            // loads, so a reused holder also switches size when isInDetail differs.
            iv_head.getLayoutParams().width = context.getResources().getDimensionPixelSize(isInDetail ? R.dimen.dp_32 : R.dimen.dp_28);
            iv_head.getLayoutParams().height = context.getResources().getDimensionPixelSize(isInDetail ? R.dimen.dp_32 : R.dimen.dp_28);
            CommonUtils.loadImage(mContext, iv_head, data.userIconUrl, R.mipmap.icon_default_head);
            tv_username.setText(data.userName);
            tv_comment_txt.setText(data.content);
            iv_like.setImageResource(data.isLike() ? R.mipmap.icon_praise_on : R.mipmap.icon_praise_in);
            tv_like_count.setText(String.valueOf(data.likeNum));
            tv_date.setText(data.getFormatDate());
            // 有回复专用
            if (TextUtils.isEmpty(data.linkUserId)) {
                iv_link_arrow.setVisibility(View.GONE);
                tv_link_username.setVisibility(View.GONE);
            } else {
                iv_link_arrow.setVisibility(View.VISIBLE);
                tv_link_username.setVisibility(View.VISIBLE);
                tv_link_username.setText(data.linkUserName);
            }
        }

        @Override
        public void onClick(View v) {
            // The two if chains test different view ids, so a tap runs one branch at most. For the
            // avatar, postId must hold a decimal integer, or Integer.parseInt throws.
            if (v.getId() == R.id.iv_head) {
                // 跳转到圈子个人主页
                ARouter.getInstance()
                        .build("/home/CirclePortraitActivity")
                        .withInt("ext_id", Integer.parseInt(data.postId))
                        .withInt("ext_detail", CommonUtils.toInt(data.userId))
                        .navigation();
            } else if (v.getId() == R.id.iv_like) {
                // 不能对自己发的评论点赞
                if (data.userId.equals(AppData.getInstance().getUser().userId)) {
                    // A comment whose userId equals the logged-in user's is stopped here, before
                    // any request is sent.
                    CommonUtils.showToast(mContext, "不能给自己点赞");
                    return;
                }
                // Captured now so the callback updates the comment that was tapped even if the
                // holder is rebound while the request runs.
                final Comment liked = data;
                // The flag inverts the current state: a liked comment sends "0" with a change of
                // -1, so 5 likes become 4 on success; an unliked one sends "1" and +1.
                String likeFlag = data.isLike() ? "0" : "1";
                int likeChange = data.isLike() ? -1 : 1;
                mViewModel.circleCommonLike(CommonUtils.toInt(data.commentId), likeFlag, "1", new SuccessCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Local state and the icon change only after the server reports success,
                        // so a failed request leaves the row as it was. The comment liked at click
                        // time is updated; the views change only if this holder still shows it.
                        liked.isLike = likeFlag;
                        liked.likeNum += likeChange;
                        if (ViewHolder.this.data == liked) {
                            iv_like.setImageResource(liked.isLike() ? R.mipmap.icon_praise_on : R.mipmap.icon_praise_in);
                            tv_like_count.setText(String.valueOf(liked.likeNum));
                        }
                        notifyRefreshPrePage();
                    }
                });
            }
            if (v.getId() == R.id.iv_close) {
                // 删除/举报评论
                if (AppData.getInstance().isMine(data.userId)) {
                    // deleteComment shows a confirm dialog first; nothing is sent until the user
                    // confirms.
                    deleteComment();
                } else {
                    // position is the row picked in the complaint dialog and is sent as the report
                    // reason in its decimal string form.
                    AppUtils.showComplaintDialog(mContext, new OnViewItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // Captured when a reason is picked. The success callback's own
                            // parameter is also named data and shadows the holder field, so item
                            // is what gets removed.
                            final Comment item = data;
                            //举报评论
                            mViewModel.circleCommonReport(CommonUtils.toInt(data.commentId), "1", String.valueOf(position), new SuccessCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    CommonUtils.showToast(mContext, "举报成功");
                                    // A reported comment leaves the list the same way a deleted
                                    // one does and is passed through the same callback.
                                    removeData(item);
                                    notifyRefreshPrePage();
                                    if (commentDeletedCallback != null) {
                                        commentDeletedCallback.onCommentDeleted(item);
                                    }
                                }
                            });
                        }
                    });
                }
            } else if (v.getId() == R.id.tv_reply) {
                // Same self-check as likes: replying to one's own comment stops here.
                if (data.userId.equals(AppData.getInstance().getUser().userId)) {
                    CommonUtils.showToast(mContext, "不能回复自己");
                    return;
                }
                // 点击回复该回复，对话框还是回复父级
                if (onReplyCommentListener != null) {
                    // The reply passed third is looked up by layout position at tap time rather
                    // than taken from the holder's data field.
                    onReplyCommentListener.onSuccess(parentComment, parentIndex, getItem(getLayoutPosition()));
                }
            }
        }

        /**
         * Two steps: a confirm dialog, then the delete request with the post and comment ids; the
         * row is removed only after both succeed.
         */
        private void deleteComment() {
            MessageDialog.show(mContext, "确定删除评论？", "确定", new SuccessCallback() {
                @Override
                public void onSuccess(Object o) {
                    // 删除评论
                    final Comment item = data;
                    mViewModel.deleteComment(item.postId, item.commentId, new SuccessCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // The comment tapped is removed when the call returns, wherever its
                            // row is by then.
                            removeData(item);
                            notifyRefreshPrePage();
                            if (commentDeletedCallback != null) {
                                commentDeletedCallback.onCommentDeleted(item);
                            }
                        }
                    });
                }
            });
        }
    }
}
