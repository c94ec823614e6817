/*
 * Shows and posts the comments of one circle activity inside the detail activity that hosts it.
 * showData stores the activity and its id, resets paging to page 1, and calls loadComment once the
 * view model exists; initData repeats the call if the activity arrived before the page was built.
 * Each loaded page goes to the adapter and decides whether the host enables load-more. The input
 * box belongs to the host activity. Pressing send posts a top-level comment while mReplyComment is
 * null and a reply otherwise, and resetComment clears the reply target after a reply succeeds or
 * when the keyboard hides with an empty box.
 */
package com.megvii.home.view.circle.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.task.model.Comment2;
import app.circle.comment.listener.CommentActionListener;
import circle.model.Activity2;
import app.circle.presenter.CircleHomePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.Comment;
import com.megvii.home.view.circle.view.adapter.CircleCommentAdapter;

import java.util.List;

/**
 * 活动详情评论页
 */
@Route(path = "/home/CircleTopicDetailCommentFragment")
public class CircleActivityItemDetailCommentFragment extends BaseMVVMFragment<CircleHomePresenter> implements
        View.OnClickListener, TextView.OnEditorActionListener {
    private RecyclerView rv_List;

    private Activity2 cirecleActInfo;//帖子信息
    //加载数据
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Id of the shown activity, sent as a string with every load and add call.
     */
    private int itemId;
    /**
     * Last page returned by loadComment, read by checkLoadMore; stays null until the first
     * successful load.
     */
    private PageData<List<Comment>> curPageData;
    private CircleCommentAdapter commentAdapter;

    /**
     * Looked up in the host activity's layout rather than this fragment's, so the host must
     * contain R.id.et_content.
     */
    private EditText et_content;

    /**
     * Top-level comment the next send replies to; null means the next send posts a new top-level
     * comment.
     */
    private Comment mReplyComment;
    private int mReplyCommentIndex;
    /**
     * Sub-comment being answered, whose author becomes the linked user; null when replying
     * directly to the top-level comment.
     */
    private Comment mRepySubComment;

    //发表评论
    private void comment(String content) {
        // Empty link fields and an empty pid, where a reply would set pid to its parent's
        // commentId.
        Comment2 comment = new Comment2();
        comment.commentContent = content;
        comment.id = itemId + "";
        comment.linkUserIconUrl = "";
        comment.linkUserId = "";
        comment.linkUserName = "";
        comment.pid = "";
        // On success the returned Comment is inserted at position 0, so the newest shows first,
        // and the empty view is hidden because the list now has at least one item.
        mViewModel.addComment(comment, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                Comment param = (Comment) o;
                et_content.setText("");
                commentAdapter.addData(param, 0);
                hideEmptyView(rv_List);//隐藏无数据
            }
        });
    }

    //评论回复
    private void replyComment(String content, Comment pComment, Comment comment) {
        Comment2 comment2 = new Comment2();
        comment2.commentContent = content;
        comment2.id = itemId + "";

        // The linked user is whoever is being answered. Replying to B's sub-comment under A's
        // comment links B, while pid is still A's commentId.
        if (comment == null) {
            comment2.linkUserIconUrl = pComment.userIconUrl;
            comment2.linkUserId = pComment.userId;
            comment2.linkUserName = pComment.userName;
        } else {
            comment2.linkUserIconUrl = comment.userIconUrl;
            comment2.linkUserId = comment.userId;
            comment2.linkUserName = comment.userName;
        }
        comment2.pid = pComment.commentId;
        mViewModel.addComment(comment2, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                Comment param = (Comment) o;
                et_content.setText("");
                //刷新二级评论
                pComment.addSubComment(param);
                pComment.subNums++;
                commentAdapter.notifyDataSetChanged();
                resetComment();
            }
        });
    }

    /**
     * Must run after a reply; otherwise the next send would post another reply to the same
     * comment.
     */
    private void resetComment() {
        mReplyCommentIndex = 0;
        mReplyComment = null;
        mRepySubComment = null;
        et_content.setHint(R.string.circle_topic_comment_write);
    }

    //是否设置加载更多
    public void checkLoadMore() {
        // The host must be CircleActivityItemDetailActivity or the cast throws. Load-more is
        // enabled only when the last page reports hasNext.
        if (curPageData == null) {
            //隐藏加载更多
            ((CircleActivityItemDetailActivity) mContext).setLoadMore(false);
        } else {
            ((CircleActivityItemDetailActivity) mContext).setLoadMore(curPageData != null && curPageData.hasNext());
        }
    }

    /**
     * Adapter callbacks that set the reply target before the user types: onReplyAdded targets a
     * sub-comment, onCommentUpdated targets a top-level comment directly.
     */
    private CommentActionListener onReplyCommentListener = new CommentActionListener() {

        @Override
        public void onReplyAdded(Comment pComment, int pIndex, Comment comment) {
            //记录评论主体
            mReplyComment = pComment;
            mReplyCommentIndex = pIndex;
            mRepySubComment = comment;
            et_content.requestFocus();
            CommonUtils.showKeyboard(et_content, mContext);
            // The hint names the sub-comment's author, not the parent's.
            et_content.setHint("回复：" + comment.userName + "(最多50字)");
        }

        @Override

        public void onCommentUpdated(Comment comment, int index) {
            mReplyComment = comment;
            mReplyCommentIndex = index;
            mRepySubComment = null;
            et_content.requestFocus();
            CommonUtils.showKeyboard(et_content, mContext);
            et_content.setHint("回复：" + comment.userName + "(最多50字)");
        }

        @Override

        public void onCommentDeleted(Comment comment) {
            // Called after a comment is removed; the empty view is shown once no rows remain.
            if (commentAdapter.getItemCount() == 0) {
                //显示无数据
                showEmptyView(rv_List);
                setText(R.id.tv_no_data, "暂无评论");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_detail_comment;
    }

    @Override
    public void initData() {
        // The activity may have been handed in before this page was created.
        if (cirecleActInfo != null) {
            showData(cirecleActInfo);
        }
    }

    @Override
    public void initView() {
        et_content = (EditText) mContext.findViewById(R.id.et_content);
        et_content.setOnEditorActionListener(this);
        rv_List = (RecyclerView) findViewById(R.id.rv_list);
        rv_List.setLayoutManager(new LinearLayoutManager(mContext));
        rv_List.setNestedScrollingEnabled(false);
        //评论
        commentAdapter = new CircleCommentAdapter(mContext, mViewModel);
        commentAdapter.setOnCommentListener(onReplyCommentListener);
        rv_List.setAdapter(commentAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    //加载评论
    public void loadComment() {
        // Both outcomes call refreshFinished, so the host's refresh indicator stops even when the
        // request fails.
        mViewModel.loadComment(itemId + "", pageNo, pageSize, new FailableCallback() {
            @Override
            public void onFailure(String msg) {
                ((CircleActivityItemDetailActivity) mContext).refreshFinished();
            }

            @Override
            public void onSuccess(Object o) {
                PageData<List<Comment>> params = (PageData<List<Comment>>) o;
                curPageData = params;
                //刷新状态
                ((CircleActivityItemDetailActivity) mContext).refreshFinished();
                checkLoadMore();
                if (params != null) {
                    // The page number advances only when more pages exist. Page 1 with hasNext
                    // moves pageNo to 2; on the last page pageNo stays put, so another load
                    // fetches that page again.
                    pageNo += (params.hasNext() ? 1 : 0);
                    setPageData(commentAdapter, params);
                    //无数据提醒
                    setText(R.id.tv_no_data, "暂无评论");
                    // The empty placeholder gets a fixed 300dp height before checkShowEmptyView
                    // decides whether to show it.
                    setViewHeight(R.id.viewStub, getContext().getResources().getDimensionPixelSize(R.dimen.dp_300));
                    //显示无数据
                    checkShowEmptyView(params, rv_List);
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND posts anything, and the method always returns true, so the editor
        // action is consumed.
        switch (actionId) {
            //回车事件
            case EditorInfo.IME_ACTION_SEND:
                CommonUtils.hideKeyboard(mContext);
                String content = et_content.getText().toString().trim();
                // Blank or whitespace-only input is ignored, and any reply target stays set.
                if (TextUtils.isEmpty(content)) {
                    return true;
                }
                //评论
                if (mReplyComment == null) {
                    comment(content);
                } else {//回复
                    replyComment(content, mReplyComment, mRepySubComment);
                }
                break;
            default:
                break;
        }
        return true;
    }

    //键盘关闭
    public void onKeyboardHide() {
        // The reply target is cleared only when the box is empty, so a half-typed reply keeps its
        // target while the keyboard is hidden.
        if (CommonUtils.isTextEmpty(et_content)) {
            resetComment();
        }
    }

    //显示活动详情
    public void showData(Activity2 cirecleActInfo) {
        // Switching activities restarts paging at page 1 with 10 per page. Without a view model
        // the load waits for initData.
        this.cirecleActInfo = cirecleActInfo;
        itemId = cirecleActInfo.getId();
        pageNo = 1;
        pageSize = 10;
        //加载评论（页面创建后）
        if (mViewModel != null) {
            loadComment();
        }
    }


}
