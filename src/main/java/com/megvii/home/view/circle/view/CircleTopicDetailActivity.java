/*
 * Loads the post and its first comment page at the same time on open and on refresh. It counts
 * finished requests so that the refresh indicator stops only after both have answered, then fills
 * the header view field by field from the loaded Post. Sending from the input box adds either a
 * top-level comment or a reply, depending on a reply target that the comment adapter's listener
 * sets and resetComment clears. The more menu reads topicInfo, so its button stays hidden until
 * the detail arrives, and topicInfo is posted as an event when the screen stops.
 */
package com.megvii.home.view.circle.view;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.ui.popup.AlertListPopupWindow;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.event.EventManager;
import app.api.AppUtils;
import app.task.model.Comment2;
import com.app.module.home.circle.model.vote.VoteMoreItem;
import circle.model.Post;
import app.circle.presenter.CircleTopicPresenter;
import app.circle.topic.click.MediaPreviewClickListener;
import app.circle.topic.click.PostUrlClickListener;
import app.circle.comment.listener.CommentActionListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.PageData;
import com.megvii.common.data.ResData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.Comment;
import com.megvii.home.view.circle.view.adapter.CircleCommentAdapter;
import com.megvii.home.view.circle.view.adapter.CircleVoteMoreAdapter;
import com.megvii.home.view.circle.view.conponent.TopicItemView;

import java.util.ArrayList;

/**
 * Topic detail screen showing one post, its paged comments, an input box for comments and replies,
 * and a "more" menu whose actions live in TopicMoreMenuItemClickListener and its callbacks.
 */
@Route(path = "/home/CircleTopicDetailActivity")
public class CircleTopicDetailActivity extends BaseMVVMActivity<CircleTopicPresenter> implements View.OnClickListener, EditText.OnEditorActionListener {

    /**
     * Post id read from the launch intent. It is package-private, like topicInfo, because the menu
     * listener and its callbacks in this package read it directly.
     */
    int itemId;
    /**
     * Null until a detail request succeeds, and replaced on each refresh; the comment count and
     * favorite state are changed on this object in place.
     */
    Post topicInfo;
    private TopicItemView topicItemView;
    private EditText et_content;
    private TextView tv_comment_count;
    private ImageView iv_right;

    private RecyclerView rv_comment;

    /**
     * Next page to request. loadData resets it to 1, and each loaded page that reports a next page
     * advances it by one; for example, page 1 with more comments makes the next load-more ask for
     * page 2.
     */
    private int pageNo = 1;         //评论从 1 开始
    private int pageSize = 10;

    /**
     * Number of requests finished, whether they succeeded or failed, against the number the
     * current load waits for: 2 for a full load, 1 for load-more. refreshFinished runs when the
     * two match.
     */
    private int loadCount = 0;
    private int maxLoadCount = 0;

    private CircleCommentAdapter commentAdapter;

    /**
     * Reply target set by the adapter listener: a top-level comment, its position, and optionally
     * the sub-comment being answered. A null mReplyComment means the next send is a plain comment.
     */
    private Comment mReplyComment;   //评论
    private int mReplyCommentIndex;
    private Comment mRepySubComment;  //子评论

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_topic_detail_new;
    }

    @Override
    public void initData() {
        // Falls back to 0 when the extra is absent.
        itemId = getIntent().getIntExtra("ext_detail", 0);
        loadData();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.circle_topic_detail));
        setRightImage(R.mipmap.icon_right_more);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        // Hidden until the detail loads, because onClick builds the menu from topicInfo.
        iv_right.setVisibility(View.GONE);
        topicItemView = findViewById(R.id.topic_itemview);
        topicItemView.setmViewModel(mViewModel);

        tv_comment_count = findViewById(R.id.tv_comment_all_count);
        et_content = findViewById(R.id.et_content);
        et_content.setOnEditorActionListener(this);

        rv_comment = findViewById(R.id.rv_list);

        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        commentAdapter = new CircleCommentAdapter(mContext, mViewModel);
        // The adapter reports reply taps and deletions through this listener, which sets the reply
        // target or adjusts the count.
        commentAdapter.setOnCommentListener(onReplyCommentListener);
        rv_comment.setAdapter(commentAdapter);

        setOnClick(R.id.iv_add, this);

        initKeyboardListener();
    }

    @Override
    public void onActivityResultToRefreshData() {
        loadData();
    }

    @Override
    public void onKeyboardHide() {
        // Acts only while the input box has focus. Hiding the keyboard then drops any pending
        // reply target and restores the default hint, while the typed text is kept.
        if (CommonUtils.isFocusedOn(et_content)) {
            resetComment();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            commentPic(v);
        } else if (v.getId() == R.id.iv_right) {
            //更多
            ArrayList<VoteMoreItem> showItems = getShowItemList(topicInfo.getUserId());
            showMore(v, showItems);
        }
    }

    private void commentPic(View v) {
        showCameraPopwindow(v, true, false, new BaseCameraActivity.PhotoPickCallback() {
            @Override
            public void onPhotoPickComplete(String picpath) {
                mViewModel.commentImg(picpath, new SuccessCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every action, so the IME never handles one itself. Only send does any
        // work, and empty text just hides the keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            CommonUtils.hideKeyboard(mContext);
            String commentContent = et_content.getText().toString();
            if (TextUtils.isEmpty(commentContent)) {
                return true;
            }
            if (mReplyComment == null) {
                //普通评论
                comment(commentContent);
            } else {
                //回复评论 or 回复评论下方的 回复信息
                replyComment(commentContent, mReplyComment, mRepySubComment);
            }
        }
        return true;
    }

    /**
     * A top-level comment carries the post id in id, with empty pid and link-user fields. On
     * success the returned comment goes to the top of the list, the empty view is hidden in case
     * this is the first comment, and the count rises by one.
     */
    private void comment(String commentContent) {
        Comment2 comment2 = new Comment2();
        comment2.commentContent = commentContent;
        comment2.id = itemId + "";
        comment2.linkUserIconUrl = "";
        comment2.linkUserId = "";
        comment2.linkUserName = "";
        comment2.pid = "";

        mViewModel.addComment(comment2, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                Comment data = (Comment) o;
                et_content.setText("");
                commentAdapter.addData(data, 0);
                hideEmptyView(rv_comment);
                addCommentCount(1);
            }
        });
    }

    /**
     * pid is the parent's commentId. The linked user is the sub-comment's author when a reply is
     * being answered, otherwise the parent's author. On success the reply is appended to the
     * parent object the adapter holds, subNums goes up by one, the whole list is redrawn, and the
     * reply target is cleared.
     */
    private void replyComment(final String commentContent, final Comment parent, Comment rSubComment) {
        Comment2 comment2 = new Comment2();
        comment2.commentContent = commentContent;
        comment2.id = itemId + "";
        if (rSubComment == null) {
            //回复 评论
            comment2.linkUserIconUrl = parent.userIconUrl;
            comment2.linkUserId = parent.userId;
            comment2.linkUserName = parent.userName;
        } else {
            //回复 评论下 子评论
            comment2.linkUserIconUrl = rSubComment.userIconUrl;
            comment2.linkUserId = rSubComment.userId;
            comment2.linkUserName = rSubComment.userName;
        }
        comment2.pid = parent.commentId;

        mViewModel.addComment(comment2, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                Comment data = (Comment) o;
                et_content.setText("");
                parent.addSubComment(data);
                parent.subNums = parent.subNums + 1;
                commentAdapter.notifyDataSetChanged();
                resetComment();
            }
        });
    }

    /**
     * Applies a change to the post's comment count, clamped at zero (0 plus -1 gives -1, stored as
     * 0), then rewrites the count label above the comment list.
     */
    private void addCommentCount(int count) {
        int commentNum = topicInfo.getCommentNum() + count;
        commentNum = commentNum < 0 ? 0 : commentNum;
        topicInfo.setCommentNum(commentNum);
        tv_comment_count.setText(getResources().getString(R.string.circle_topic_comment_count,topicInfo.getCommentNum()));
    }

    private CommentActionListener onReplyCommentListener = new CommentActionListener() {
        @Override
        public void onReplyAdded(Comment pComment, int position, Comment subComment) {
            //回复评论 or 回复评论下的 回复信息
            mReplyComment = pComment;
            mReplyCommentIndex = position;
            mRepySubComment = subComment;

            // Focus and keyboard come up with a hint naming the user being answered; the next send
            // reads the three fields set above.
            et_content.requestFocus();
            CommonUtils.showKeyboard(et_content,mContext);
            et_content.setHint(new StringBuilder("回复：").append(mRepySubComment.userName).append("(最多50字)").toString());
        }

        @Override
        public void onCommentUpdated(Comment item, int position) {
            // Replying to a top-level comment sets the comment and its index and clears any sub-comment.
            mReplyComment = item;
            mReplyCommentIndex = position;
            mRepySubComment = null;

            et_content.requestFocus();
            CommonUtils.showKeyboard(et_content,mContext);
            et_content.setHint(new StringBuilder("回复：").append(item.userName).append("(最多50字)").toString());
        }

        @Override
        public void onCommentDeleted(Comment item) {
            // Shows the no-comments placeholder once the adapter reports zero items.
            addCommentCount(-1);

            if(commentAdapter.getItemCount() == 0){
                showEmptyView(rv_comment);
                setText(R.id.tv_no_data, "暂无评论");
            }
        }
    };

    /**
     * Clears all three reply fields, so the next send goes through comment() as a top-level
     * comment.
     */
    private void resetComment() {
        mReplyCommentIndex = 0;
        mReplyComment = null;
        mRepySubComment = null;
        et_content.setHint(R.string.circle_topic_comment_write);
    }

    private void showMore(View v, ArrayList<VoteMoreItem> showItems) {
        // The adapter gets the current favorite state before its items. The click listener
        // receives the popup so it and its callbacks can dismiss it.
        final CircleVoteMoreAdapter adapter = new CircleVoteMoreAdapter(this);
        adapter.setFavorite(topicInfo.getRelation().isFavorite());
        AlertListPopupWindow alertListPopupWindow = showListPopWindow(v, true, 0, adapter);
        adapter.setOnItemClickListener(new TopicMoreMenuItemClickListener(this, adapter, alertListPopupWindow));
        adapter.setDataList(showItems);
    }

    /**
     * The menu listener matches items by icon id, not by position, so the lists can differ in
     * order and length between the user's own posts and others'.
     */
    private ArrayList<VoteMoreItem> getShowItemList(int topicUserId) {
        ArrayList<VoteMoreItem> showItems = new ArrayList<>();

        VoteMoreItem collect = new VoteMoreItem(R.mipmap.icon_collect, getString(R.string.circle_more_item_collect));
        VoteMoreItem report = new VoteMoreItem(R.mipmap.icon_complaint, getString(R.string.circle_more_item_report));
        VoteMoreItem edit = new VoteMoreItem(R.mipmap.icon_edit, getString(R.string.circle_more_item_edit));
        VoteMoreItem delete = new VoteMoreItem(R.mipmap.icon_delete, getString(R.string.circle_more_item_delete));
        boolean isMine = AppData.getInstance().isMine(String.valueOf(topicUserId));
        if (isMine) {
            //是个人帖子
            showItems.add(collect);
            showItems.add(edit);
            showItems.add(delete);
        } else {
            showItems.add(collect);
            showItems.add(report);
        }

        return showItems;
    }
    /**
     * On a full load the first answer from either request makes 1 of 2 and the second makes 2 of
     * 2, which ends the refresh; a load-more ends on its single answer.
     */
    private void checkLoadFinished() {
        if (loadCount == maxLoadCount) {
            refreshFinished();
        }
    }

    /**
     * Resets paging and waits for two answers. Both requests start together and may finish in
     * either order.
     */
    private void loadData() {
        pageNo = 1;
        loadCount = 0;
        maxLoadCount = 2;
        loadDetail();
        loadComment();
    }

    private void loadDetail() {
        mViewModel.getTopicDetail(String.valueOf(itemId), new FailableCallback() {
            @Override
            public void onFailure(String s) {
                loadCount++;
                checkLoadFinished();
            }

            @Override
            public void onSuccess(Object o) {
                Post data = (Post) o;
                loadCount++;
                checkLoadFinished();

                topicInfo = data;
                // The more button shows only when StringUtils.isOne accepts the post's isEnable
                // value; otherwise it stays gone.
                int right_image = StringUtils.isOne(topicInfo.getIsEnable()) ? View.VISIBLE : View.GONE;
                iv_right.setVisibility(right_image);

                // fill the topic header view
                TopicItemView view = topicItemView;
                Post topic = topicInfo;
                view.topic = topic;
                CommonUtils.loadImage(view.getContext(), view.portraitImage, topic.getPortrait(), R.mipmap.icon_default_head);
                view.tvName.setText(topic.getUserName());
                view.tvVoteTimePublic.setText(CommonUtils.formatTime(topic.getCreateTime()));
                TextView contentView = view.tvVoteTitle;
                contentView.setText(AppUtils.buildTagSpan(contentView, topic.getPostContent(), topic.getLabelName()));
                view.tvUrlLink.setText(topic.getPostUrlName());
                view.refreshLike();
                Resources resources = view.getResources();
                view.tvCommentCount.setText(resources.getString(R.string.circle_topic_comment_count, topic.getCommentNum()));
                view.tvViewCount.setText(topic.getViewsShow());
                view.llUrlLink.setVisibility(TextUtils.isEmpty(topic.getPostUrlName()) ? View.GONE : View.VISIBLE);

                // image grid: one column for a single image, three for more than two
                ArrayList<ResData> imagesData = topic.getImagesData();
                int spanCount = 2;
                if (imagesData.size() > 2) {
                    spanCount = 3;
                }
                if (imagesData.size() == 1) {
                    spanCount = 1;
                }
                view.ngImage.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount));
                // The row height follows the column count: 3 columns use dp_120, 2 use dp_170, and
                // a single column passes 0 to the adapter instead of a dimension. For example, 2
                // images give 2 columns at dp_170, 5 give 3 at dp_120, and 0 images give 2 columns
                // at dp_170.
                int imageHeightRes;
                if (spanCount == 3) {
                    imageHeightRes = R.dimen.dp_120;
                } else {
                    imageHeightRes = R.dimen.dp_170;
                }
                if (spanCount == 1) {
                    imageHeightRes = 0;
                }
                view.imageVideoAdapter.setImageHeight(imageHeightRes != 0 ? view.getContext().getResources().getDimensionPixelSize(imageHeightRes) : 0);
                view.imageVideoAdapter.setDataList(imagesData);
                view.imageVideoAdapter.setOnItemClickListener(new MediaPreviewClickListener(view, topic));
                view.llUrlLink.setOnClickListener(new PostUrlClickListener(view, topic));
                if (topic.isBanned()) {
                    view.tvCancelState.setVisibility(View.VISIBLE);
                    view.tvCancelState.setText(R.string.circle_state_revoke);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
                    view.tvCancelState.setVisibility(View.INVISIBLE);
                }

                // The header's own comment area is hidden because this screen lists comments in
                // rv_comment under its own count label.
                topicItemView.llComment.setVisibility(View.GONE);
                tv_comment_count.setText( getResources().getString(R.string.circle_topic_comment_count, data.getCommentNum()));
            }
        });
    }

    private void loadComment() {
        mViewModel.loadComment(itemId + "", pageNo, pageSize, new FailableCallback() {
            @Override
            public void onFailure(String s) {
                loadCount++;
                checkLoadFinished();
            }

            @Override
            public void onSuccess(Object o) {
                PageData data = (PageData) o;
                loadCount++;
                checkLoadFinished();

                pageNo += data.hasNext() ? 1 : 0;
                setPageData(commentAdapter, data);
                // The placeholder text is set on every page load; checkShowEmptyView decides
                // whether the placeholder is shown.
                setText(R.id.tv_no_data, "暂无评论");
                checkShowEmptyView(data, rv_comment);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Only the comment request runs, so a single answer ends the loading state.
     */
    @Override
    public void onLoadMore() {
        maxLoadCount = 1;
        loadCount = 0;

        loadComment();
    }

    /**
     * Posts the post with any favorite or comment-count changes so listeners elsewhere can sync.
     * Nothing is posted if the detail never loaded.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (topicInfo != null) {
            EventManager.getInstance().post("circle_topic_update", topicInfo);
        }
    }
}
