/*
 * Compound view for one topic post: it inflates its layout, finds the portrait, name, time, title,
 * link, like, comment and view-count views, and sets up a three-column media grid backed by
 * ImageVideoAdapter. Outside code fills the public views and sets topic and presenter; the view
 * itself reacts to taps. A tap on the like row asks the presenter to toggle the like and, on
 * success, flips the local relation, moves the count by one and redraws through refreshLike. A tap
 * on the portrait opens the portrait screen through ARouter with the topic id and its user id.
 */
package com.megvii.home.view.circle.view.conponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import circle.model.Post;
import app.circle.presenter.CircleTopicPresenter;

import com.megvii.home.R;
import com.megvii.modcom.adapter.ImageVideoAdapter;

public class TopicItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Public so the binding code outside this class can fill the views directly.
     */
    public ImageView portraitImage;
    public TextView tvName;
    public TextView tvVoteTimePublic;
    public TextView tvVoteTitle;
    public LinearLayout llUrlLink;
    public TextView tvUrlLink;
    public LinearLayout llLike;
    public ImageView imgLike;
    public TextView tvLikeCount;
    public LinearLayout llComment;
    public TextView tvCommentCount;
    public TextView tvViewCount;
    public RecyclerView ngImage;
    public ImageVideoAdapter imageVideoAdapter;
    public TextView tvCancelState;
    public CircleTopicPresenter presenter;
    public Post topic;

    public TopicItemView(Context context) {
        super(context);
        initView(context);
    }

    public TopicItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Marked final, so a subclass cannot override a method that runs inside the constructors.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.component_circle_topic_item, this);
        llUrlLink = findViewById(R.id.ll_url_link);
        llLike = findViewById(R.id.ll_like);
        llComment = findViewById(R.id.ll_comment);
        portraitImage = findViewById(R.id.img_portrait);
        imgLike = findViewById(R.id.img_like);
        ImageView imgComment = findViewById(R.id.img_comment);
        tvName = findViewById(R.id.tv_name);
        tvVoteTimePublic = findViewById(R.id.tv_vote_time_public);
        tvVoteTitle = findViewById(R.id.tv_vote_title);
        tvUrlLink = findViewById(R.id.tv_url_link);
        tvLikeCount = findViewById(R.id.tv_like_count);
        tvCommentCount = findViewById(R.id.tv_comment_count);
        tvViewCount = findViewById(R.id.tv_view_count);
        tvCancelState = findViewById(R.id.tv_cancel_state);
        ngImage = findViewById(R.id.ng_image);
        ngImage.setLayoutManager(new GridLayoutManager(context, 3));

        CommonUtils.addGridSpacing(ngImage, R.dimen.dp_2);

        imageVideoAdapter = new ImageVideoAdapter(context, context.getResources().getDimensionPixelSize(R.dimen.dp_120));
        ngImage.setAdapter(imageVideoAdapter);

        // Posted so it runs after the grid has been laid out; before that getWidth returns 0. For
        // a 1080 px wide grid with dp_2 at 4 px, the adapter gets 1080 - 4 * 6 = 1056.
        ngImage.post(new Runnable() {
            @Override
            public void run() {
                int pideW = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
                imageVideoAdapter.setParentWidthAndSpace(ngImage.getWidth() - pideW * 6);
            }
        });

        llLike.setOnClickListener(this);
        llComment.setOnClickListener(this);
        portraitImage.setOnClickListener(this);
    }

    /**
     * Needs topic to be set; draws the selected or normal heart from the relation's like state and
     * shows the current like count.
     */
    public final void refreshLike() {
        int like = topic.getRelation().isLike() ? R.mipmap.icon_like_select : R.mipmap.icon_like_nor;
        imgLike.setImageResource(like);
        // Appending "" turns the int into a String; passing the int itself to setText would be
        // taken as a resource id.
        tvLikeCount.setText(topic.getLikeNum() + "");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_like) {
            // Without a presenter the like tap is ignored.
            if (presenter == null)
                return;
            // The requested state is the opposite of the current one: a liked topic sends "0", an
            // unliked one sends "1".
            String newState = topic.getRelation().isLike() ? "0" : "1";
            presenter.circleCommonLike(topic.getId(), newState, "0", new SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    // Local state changes only in the success callback, so a request that does not
                    // succeed leaves the view as it was.
                    topic.getRelation().setIsLike(newState);
                    int like = topic.getLikeNum();
                    // With 5 likes and the topic not liked, a successful tap stores "1", reads
                    // isLike as true and sets the count to 6.
                    if (topic.getRelation().isLike()) {
                        topic.setLikeNum(like + 1);
                    } else {
                        topic.setLikeNum(like - 1);
                    }
                    refreshLike();
                }
            });
        }else if(v.getId() == R.id.img_portrait){
            ARouter.getInstance().build("/home/CirclePortraitActivity")
                    .withInt("ext_id", topic.getId())
                    .withInt("ext_detail", topic.getUserId())
                    .navigation();
        }
    }

    /**
     * Must be called before like taps can do anything, since onClick returns early while presenter
     * is null.
     */
    public void setmViewModel(CircleTopicPresenter presenter) {
        this.presenter = presenter;
    }
}
