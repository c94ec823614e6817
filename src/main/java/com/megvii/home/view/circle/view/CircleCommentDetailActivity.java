/*
 * Shows one comment with its likes and a paged list of its replies, and lets the user like it,
 * delete or report it, and reply either to it or to a chosen reply. The Comment read from the
 * launching intent is shared state that every handler reads. initView must run before initData,
 * because initData hands that comment to the adapter that initView creates. Replies load a page at
 * a time through the view model into the adapter. The send key posts a reply, aimed at the top
 * comment unless the adapter's reply callback has set mRepySubComment. Successful likes, replies,
 * deletes and reports all ask the previous page to refresh.
 */
package com.megvii.home.view.circle.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextHelper;
import app.callback.SuccessCallback;
import app.callback.FailableCallback;
import app.callback.TripleCallback;
import app.util.CommonUtils;
import app.task.model.Comment2;
import app.circle.presenter.CircleTopicPresenter;
import app.ui.common.OnViewItemClickListener;
import app.ui.dialog2.MessageDialog;
import app.ui.dialog2.TipsDialog;
import app.api.AppUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.Comment;
import com.megvii.home.view.circle.view.adapter.CircleCommentReplyAdapter;

@SuppressWarnings("all")
@Route(path = "/home/CircleCommentDetailActivity")
public class CircleCommentDetailActivity extends BaseMVVMActivity<CircleTopicPresenter>
        implements View.OnClickListener, TextView.OnEditorActionListener {

    private TextView tv_username, tv_like_count, tv_comment_txt, tv_reply, tv_date;
    private ImageView iv_head, iv_like, iv_close, tv_comment_img;
    private RecyclerView rv_comment;
    private CircleCommentReplyAdapter commentAdapter;

    private Comment comment; // 当前评论
    /**
     * When null, a sent reply names the top comment's author. It is set by onReplyCommentListener
     * and cleared by resetComment and by the header's reply button.
     */
    private Comment mRepySubComment; //要回复的子评论
    /**
     * pageNo is the next page to request. It starts at 1, onRefresh resets it, and it only
     * advances when the server reports another page.
     */
    private int pageNo = 1, pageSize = 10;

    private EditText et_content;


    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_comment_detail;
    }

    @Override
    public void initData() {
        // Precondition: the intent must carry a Comment under "ext_detail", because showComment,
        // loadComment and every click handler dereference it.
        comment =  (Comment)getIntent().getSerializableExtra("ext_detail");
        // The adapter gets the parent before any reply page is requested, so the first page
        // already has it.
        commentAdapter.setParentComment(comment, 0);

        showComment();
        loadComment();
    }

    @Override
    public void initView() {
        setTitle("评论详情");
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_like_count = (TextView) findViewById(R.id.tv_like_count);
        iv_like = (ImageView) findViewById(R.id.iv_like);
        tv_comment_txt = (TextView) findViewById(R.id.tv_comment_txt);
        tv_comment_img = (ImageView) findViewById(R.id.tv_comment_img);
        tv_reply = findViewById(R.id.tv_reply);
        // The header only ever shows this comment itself and never fills the linked-user views, so
        // they are hidden.
        findViewById(R.id.iv_link_arrow).setVisibility(View.GONE);
        findViewById(R.id.tv_link_username).setVisibility(View.GONE);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        rv_comment = findViewById(R.id.rv_comment);
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        commentAdapter = new CircleCommentReplyAdapter(mContext, mViewModel, 0, true);
        // The adapter reports a tap on a reply through this callback, which retargets the input
        // field to that reply.
        commentAdapter.setOnReplyCommentListener(onReplyCommentListener);
        rv_comment.setAdapter(commentAdapter);

        iv_head.setOnClickListener(this);
        iv_like.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_reply.setOnClickListener(this);

        et_content = findViewById(R.id.et_content);
        et_content.setOnEditorActionListener(this);
        initKeyboardListener();
    }

    private void showComment() {
        CommonUtils.loadImage(mContext, iv_head, comment.userIconUrl, R.mipmap.icon_default_head);
        tv_username.setText(comment.userName);
        tv_comment_txt.setText(comment.content);
        // The icon follows isLike(); the same choice is repeated after a like toggles, so both
        // places must stay in step.
        iv_like.setImageResource(comment.isLike() ? R.mipmap.icon_praise_on : R.mipmap.icon_praise_in);
        tv_like_count.setText(String.valueOf(comment.likeNum));
        tv_date.setText(comment.getFormatDate());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_head) {
            // Opens the author's portrait page, passing the post id as ext_id and the author's
            // user id as ext_detail.
            ARouter.getInstance().build("/home/CirclePortraitActivity")
                    .withInt("ext_id", Integer.parseInt(comment.postId))
                    .withInt("ext_detail", CommonUtils.toInt(comment.userId))
                    .navigation();
        } else if (view.getId() == R.id.iv_like) {
            // Liking your own comment is refused by comparing its userId with the logged-in user's
            // id.
            if (comment.userId.equals(AppData.getInstance().getUser().userId)) {
                CommonUtils.showToast(mContext, "不能给自己点赞");
                return;
            }

            // Both values are taken from the state before the request. For example, a liked
            // comment with 5 likes sends "0" with delta -1, and on success shows 4 with the off
            // icon. The local fields and views change only inside onSuccess.
            final String likeState = comment.isLike() ? "0" : "1";
            final int likeDelta = comment.isLike() ? -1 : +1;
            mViewModel.circleCommonLike(CommonUtils.toInt(comment.commentId),likeState, "1", new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    comment.isLike = likeState;
                    comment.likeNum += likeDelta;
                    iv_like.setImageResource(comment.isLike() ? R.mipmap.icon_praise_on : R.mipmap.icon_praise_in);
                    tv_like_count.setText(String.valueOf(comment.likeNum));
                    notifyRefreshPrePage();
                }
            });
        }

        // This is a separate if rather than part of the chain above. View ids differ, so at most
        // one branch acts per click.
        if (view.getId() == R.id.iv_close) {
            // The author of the comment gets a delete confirmation; anyone else gets the complaint
            // dialog.
            if (AppData.getInstance().isMine(comment.userId)) {
                deleteComment();
            } else {
                AppUtils.showComplaintDialog(mContext, new OnViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The chosen dialog row index is sent as the reason text; for example, row
                        // 2 is sent as "2".
                        mViewModel.circleCommonReport(Integer.parseInt(comment.commentId), "1", String.valueOf(position), new SuccessCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                TipsDialog.show(mContext, "举报成功，管理员会尽快处理", R.mipmap.icon_tips_success);
                                // After a report, this page closes and the previous page is told
                                // to refresh.
                                finishRefreshPrePage();
                            }
                        });
                    }
                });
            }
        } else if (view.getId() == R.id.tv_reply) {
            // Replying to your own comment is refused, using the same id check as liking.
            if (comment.userId.equals(AppData.getInstance().getUser().userId)) {
                CommonUtils.showToast(mContext, "不能回复自己");
                return;
            }
            et_content.requestFocus();
            CommonUtils.showKeyboard(et_content, mContext);
            // Clearing the sub-comment target makes the next send name the top comment's author.
            mRepySubComment = null;
            et_content.setHint(TextHelper.newBuilder("回复：").append(comment.userName)
                    .append("(最多50字)").toString());
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh restarts from page 1, so setPageData receives the first page again.
        pageNo = 1;
        loadComment();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more reuses pageNo, which the last successful load already advanced.
        loadComment();
    }

    private void loadComment() {
        mViewModel.loadSubComment(comment.commentId, pageNo, pageSize, new FailableCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The refresh indicator is stopped on failure too; otherwise it would keep
                // spinning.
                refreshFinished();
            }

            @Override
            public void onSuccess(Object data) {
                PageData pageData = (PageData) data;
                refreshFinished();
                // On a last page pageNo is left unchanged, so another load-more requests that same
                // page again.
                pageNo += pageData.hasNext() ? 1 : 0;
                setPageData(commentAdapter, pageData);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the send action posts. The method returns true for every action, so every editor
        // action is consumed here.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            CommonUtils.hideKeyboard(mContext);

            String txt = TextHelper.editTextValue(et_content);
            // Blank input is dropped after the keyboard is hidden, and the typed target stays as
            // it was.
            if (TextUtils.isEmpty(txt)) return true;

            replyComment(txt);
        }

        return true;
    }

    /**
     * Builds the reply. id is always the post and pid is always the top comment, so a reply to a
     * sub-comment still sits under the top comment. Only the link user fields name the
     * sub-comment's author.
     */
    private void replyComment(final String replyText){
        Comment2 param = new Comment2();
        param.commentContent = replyText;
        param.id = comment.postId;

        if(mRepySubComment == null){
            param.linkUserIconUrl = comment.userIconUrl;
            param.linkUserId = comment.userId;
            param.linkUserName = comment.userName;
        }else{
            param.linkUserIconUrl = mRepySubComment.userIconUrl;
            param.linkUserId = mRepySubComment.userId;
            param.linkUserName = mRepySubComment.userName;
        }
        param.pid = comment.commentId;

        mViewModel.addComment(param, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                Comment newComment = (Comment) data;
                et_content.setText("");
                // The new reply is put at index 0, so it shows at the top of the list without a
                // reload.
                commentAdapter.addData(newComment, 0);
                notifyRefreshPrePage();
                // After a successful send, the target and hint go back to the default.
                resetComment();
            }
        });
    }

    @Override
    public void onKeyboardHide() {
        // If the keyboard closes with text still typed, the chosen target is kept; it is only
        // reset when the field is empty.
        if(CommonUtils.isEditTextEmpty(et_content))
            resetComment();
    }

    private void resetComment() {
        mRepySubComment = null;
        et_content.setHint(R.string.circle_topic_comment_write);
    }

    /**
     * Only the third argument, the reply that was tapped, is used here. It becomes the target that
     * replyComment links to.
     */
    private TripleCallback<Comment, Integer, Comment> onReplyCommentListener = new TripleCallback<Comment, Integer, Comment>() {
        @Override
        public void onSuccess(Comment data1, Integer data2, Comment data3) {
            et_content.requestFocus();
            CommonUtils.showKeyboard(et_content, mContext);
            mRepySubComment = data3;
            et_content.setHint(TextHelper.newBuilder("回复：").append(data3.userName)
                    .append("(最多50字)").toString());
        }
    };

    private void deleteComment() {
        // The delete request is sent only after the user confirms. On success this page closes and
        // the previous one refreshes.
        MessageDialog.show(mContext, "确定删除评论？", "确定", new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                mViewModel.deleteComment(comment.postId, comment.commentId, new SuccessCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        finishRefreshPrePage();
                    }
                });
            }
        });
    }

}
