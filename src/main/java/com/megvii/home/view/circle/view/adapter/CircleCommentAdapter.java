/*
 * Binds a list of comments, each row with avatar, name, text, like count, date and a nested reply
 * list driven by its own CircleCommentReplyAdapter. Taps go to the presenter for liking, reporting
 * and deleting, or route to the portrait and comment-detail screens. Changes are reported through
 * the optional CommentActionListener: deletions and reports as onCommentDeleted, reply taps as
 * onCommentUpdated, replies added in the nested list as onReplyAdded. Each ViewHolder keeps its
 * bound comment in a data field that showData sets and the click handlers read.
 */
package com.megvii.home.view.circle.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.callback.SuccessCallback;
import app.callback.TripleCallback;
import app.ui.dialog2.MessageDialog;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.api.AppUtils;
import app.circle.comment.listener.CommentActionListener;
import app.circle.comment.listener.CommentDeleteListener;
import app.circle.presenter.CirclePresenter;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.common.data.AppData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.Comment;

public class CircleCommentAdapter extends BaseAdapter1<CircleCommentAdapter.ViewHolder, Comment> {

    /**
     * Presenter used for like, report and delete requests; also handed to every nested reply
     * adapter.
     */
    private CirclePresenter mViewModel;

    public CircleCommentAdapter(Context context, CirclePresenter model) {
        super(context);
        this.mViewModel = model;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_comment;
    }

    /**
     * May stay null; every call to it is null-checked.
     */
    private CommentActionListener onCommentListener;

    public void setOnCommentListener(CommentActionListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    /**
     * Acts as click listener for its own views and as the reply adapter's reply and delete
     * callback, so events from the nested list reach the outer listener.
     */
    public class ViewHolder extends BaseViewHolder<Comment> implements View.OnClickListener
            , TripleCallback<Comment, Integer, Comment>, CommentDeleteListener {
        private ImageView iv_head = (ImageView) findViewById(R.id.iv_head);
        private TextView tv_username = (TextView) findViewById(R.id.tv_username);
        private TextView tv_like_count = (TextView) findViewById(R.id.tv_like_count);
        private ImageView iv_like = (ImageView) findViewById(R.id.iv_like);
        private TextView tv_comment_txt = (TextView) findViewById(R.id.tv_comment_txt);
        private ImageView tv_comment_img = (ImageView) findViewById(R.id.tv_comment_img);
        private TextView tv_date = (TextView) findViewById(R.id.tv_date);

        private ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        private RecyclerView rv_reply = (RecyclerView) findViewById(R.id.rv_reply);
        private TextView tv_reply = (TextView) findViewById(R.id.tv_reply);
        private TextView tv_reply_count = (TextView) findViewById(R.id.tv_reply_count);

        private CircleCommentReplyAdapter commentReplyAdapter;
        private Comment data;

        public ViewHolder(@NonNull View itemView) {
            super(CircleCommentAdapter.this, itemView);
            rv_reply.setLayoutManager(new LinearLayoutManager(context));
            // Each holder owns one reply adapter, created once here and refilled on each bind.
            commentReplyAdapter = new CircleCommentReplyAdapter(context, mViewModel, 3, false);
            commentReplyAdapter.setOnReplyCommentListener(this);
            commentReplyAdapter.setCommentDeletedCallback(this);
            rv_reply.setAdapter(commentReplyAdapter);

            iv_head.setOnClickListener(this);
            iv_like.setOnClickListener(this);
            iv_close.setOnClickListener(this);
            tv_reply_count.setOnClickListener(this);
            tv_reply.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_head) {
                // postId must parse as an int, otherwise Integer.parseInt throws
                // NumberFormatException.
                ARouter.getInstance().build("/home/CirclePortraitActivity")
                        .withInt("ext_id", Integer.parseInt(data.postId))
                        .withInt("ext_detail", CommonUtils.toInt(data.userId))
                        .navigation();
            } else if (v.getId() == R.id.iv_like) {
                // Liking one's own comment is refused with a toast before any request.
                if (AppData.getInstance().isMine(data.userId)) {
                    CommonUtils.showToast(mContext, "不能给自己点赞");
                    return;
                }
                final Comment liked = data;
                // Toggle: a liked comment with likeNum 5 sends "0" and delta -1, so on success it
                // shows 4 and the unliked icon; an unliked one sends "1" and delta +1.
                String likeFlag = data.isLike() ? "0" : "1";
                int delta = data.isLike() ? -1 : 1;
                mViewModel.circleCommonLike(CommonUtils.toInt(data.commentId),
                        likeFlag, "1", new SuccessCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // The comment liked at click time is updated; views change only if
                                // this holder still shows it. Local state and views change only in
                                // this success callback.
                                liked.isLike = likeFlag;
                                liked.likeNum += delta;
                                if (ViewHolder.this.data == liked) {
                                    iv_like.setImageResource(liked.isLike() ? R.mipmap.icon_praise_on : R.mipmap.icon_praise_in);
                                    tv_like_count.setText(String.valueOf(liked.likeNum));
                                }
                            }
                        });
            } else if (v.getId() == R.id.tv_reply_count) {
                // Opens comment detail with the whole comment as ext_detail, started for a result
                // with request code 100, so mContext must be an Activity.
                ARouter.getInstance().build("/home/CircleCommentDetailActivity").withSerializable("ext_detail", data).navigation((Activity) mContext, 100);
            } else if (v.getId() == R.id.iv_close) {
                // Own comments get a delete confirmation; others get the complaint dialog.
                if (AppData.getInstance().isMine(data.userId)) {
                    deleteComment();
                } else {
                    AppUtils.showComplaintDialog(mContext, new OnViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Captured before the request because inside the callback the name
                            // data is the response parameter, and the holder may be rebound by
                            // then.
                            final Comment item = data;
                            // The chosen dialog position is sent as the report value; on success
                            // the comment is removed locally just as on deletion.
                            mViewModel.circleCommonReport(CommonUtils.toInt(data.commentId), "1",
                                    String.valueOf(position), new SuccessCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            CommonUtils.showToast(mContext, "举报成功");
                                            removeData(item);
                                            if (onCommentListener != null)
                                                onCommentListener.onCommentDeleted(item);
                                        }
                                    });
                        }
                    });
                }
            } else if (v.getId() == R.id.tv_reply) {
                if (AppData.getInstance().isMine(data.userId)) {
                    CommonUtils.showToast(mContext, "不能回复自己");
                    return;
                }
                if (onCommentListener != null) {
                    // Passes the row's comment and its layout position; the reply itself is
                    // handled by the listener.
                    onCommentListener.onCommentUpdated(getItem(getLayoutPosition()), getLayoutPosition());
                }
            }
        }

        @Override
        public void onCommentDeleted(Comment data) {
            // Called by the reply adapter when one of its replies is removed; without a bound
            // comment there is no count to change.
            if (this.data == null) {
                return;
            }
            // Decrement clamped at zero: subNums 1 becomes 0, and 0 stays 0 rather than -1;
            // notifyItemChanged then rebinds the row with the new count.
            --this.data.subNums;
            if (this.data.subNums < 0) {
                this.data.subNums = 0;
            }
            notifyItemChanged(getLayoutPosition());
            if (onCommentListener != null) {
                // Here data is the removed reply passed in, not the parent comment held by this
                // holder.
                onCommentListener.onCommentDeleted(data);
            }
        }

        @Override
        public void onSuccess(Comment data, Integer position, Comment o2) {
            if (onCommentListener != null) {
                onCommentListener.onReplyAdded(data, position, o2);
            }
        }

        @Override
        public void showData(Comment data) {
            // Stored first because click handlers and reply callbacks read it.
            this.data = data;
            CommonUtils.loadHeadImage(mContext, iv_head, data.userIconUrl, R.mipmap.icon_default_head);
            tv_username.setText(data.userName);
            tv_comment_txt.setText(data.content);
            tv_like_count.setText(String.valueOf(data.likeNum));
            iv_like.setImageResource(data.isLike() ? R.mipmap.icon_praise_on : R.mipmap.icon_praise_in);
            tv_date.setText(data.getFormatDate());
            // The same reply adapter is reused across comments, so its list is replaced on every
            // bind.
            commentReplyAdapter.setDataList(data.subList);
            commentReplyAdapter.setParentComment(data, getLayoutPosition());
            tv_reply_count.setVisibility(data.hasSubList() ? View.VISIBLE : View.GONE);
            tv_reply_count.setText(mContext.getResources().getString(R.string.circle_topic_comment_reply_count, data.subNums));
            // This later call decides visibility: the reply-count link shows only when subNums
            // exceeds 3, e.g. 5 shows it and 3 hides it whatever subList holds.
            tv_reply_count.setVisibility(data.subNums > 3 ? View.VISIBLE : View.GONE);
        }

        private void deleteComment() {
            MessageDialog.show(mContext, "确定删除评论？", "确定", new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The comment is read at confirm time and captured, so removal and the
                    // listener use that comment even if the holder is rebound before the request
                    // returns.
                    final Comment item = ViewHolder.this.data;
                    mViewModel.deleteComment(item.postId, item.commentId, new SuccessCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // Only after the delete request succeeds is the comment removed from
                            // this list and the listener told.
                            removeData(item);
                            if (onCommentListener != null)
                                onCommentListener.onCommentDeleted(item);
                        }
                    });
                }
            });
        }
    }

}
