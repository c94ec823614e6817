/*
 * Binds a topic post row: owner portrait, name and date, the post text prefixed with its label
 * tag, an optional link row, like/comment/view counts, a grid of images or video thumbnails, and a
 * top-right revoked tag. The text is limited by a max-line value stored on the data item. The
 * show-all toggle changes both the view and that stored value, so an expanded post stays expanded
 * when its row is rebound. Like and comment taps go through onClick to the owning adapter's item
 * listener, image taps open the preview, and portrait and link taps navigate directly. As in the
 * activity row, a static flag set while binding position 0 decides whether any row may show the
 * revoked tag.
 */
package com.megvii.home.view.circle.view.adapter.viewholder;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AppUtils;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.common.data.ResData;
import com.megvii.home.R;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.modcom.adapter.ImageVideoAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.util.ArrayList;

public class CircleTopicVH extends BaseViewHolder<CircleAllPage> implements View.OnClickListener {
    /**
     * Shared by every instance; it is written only when position 0 is bound and is read by every
     * row afterwards.
     */
    private static boolean isShowCancel = false;

    public CircleTopicVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        ll_url_link = itemView.findViewById(R.id.ll_url_link);
        ll_like = itemView.findViewById(R.id.ll_like);
        ll_comment = itemView.findViewById(R.id.ll_comment);

        img_portrait = itemView.findViewById(R.id.img_portrait);
        img_like = itemView.findViewById(R.id.img_like);
        img_comment = itemView.findViewById(R.id.img_comment);

        tv_name = itemView.findViewById(R.id.tv_name);
        tv_vote_time_public = itemView.findViewById(R.id.tv_vote_time_public);
        tv_vote_title = itemView.findViewById(R.id.tv_vote_title);
        tv_show_all = itemView.findViewById(R.id.tv_show_all);
        tv_vote_label = itemView.findViewById(R.id.tv_vote_label);
        tv_vote_label.setVisibility(View.GONE);

        //以下非点击控件都用TextView实现的
        tv_url_link = itemView.findViewById(R.id.tv_url_link);
        tv_like_count = itemView.findViewById(R.id.tv_like_count);
        tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
        tv_view_count = itemView.findViewById(R.id.tv_view_count);

        tv_cancel_state = itemView.findViewById(R.id.tv_cancel_state);

        ng_image = itemView.findViewById(R.id.ng_image);//九宫格
        // This is only the starting span count: showData replaces the layout manager on every bind
        // to match the image count.
        ng_image.setLayoutManager(new GridLayoutManager(context, 3));
        CommonUtils.setRecyclerSpace(ng_image, R.dimen.dp_2);
        imageAdapter = new ImageVideoAdapter(adapter.mContext,adapter.mContext.getResources().getDimensionPixelSize(R.dimen.dp_120));
        ng_image.setAdapter(imageAdapter);
        // Posted because the grid's width is 0 until it has been laid out. The adapter then gets
        // the width minus six paddings, one on each side of three cells.
        ng_image.post(new Runnable() {
            @Override
            public void run() {
                int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
                //item两边边界留出padding
                imageAdapter.setParentWidthAndSpace(ng_image.getWidth() - padding * 6);
            }
        });

        ll_like.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        tv_show_all.setOnClickListener(this);
    }

    private final ImageView img_portrait;
    private final TextView tv_cancel_state;
    private final ImageView img_like, img_comment;
    private final TextView tv_name, tv_vote_time_public, tv_vote_title;
    private final TextView tv_show_all, tv_vote_label, tv_url_link;
    private final TextView tv_like_count, tv_comment_count, tv_view_count;
    private final LinearLayout ll_like, ll_comment, ll_url_link;
    private final RecyclerView ng_image;
    private final ImageVideoAdapter imageAdapter;
    /**
     * The item last bound to this holder. onClick writes the chosen max-line value back to it.
     */
    private CircleAllPage curData;


    @Override
    public void showData(CircleAllPage data) {
        curData = data;
        CommonUtils.loadPortrait(itemView.getContext(), img_portrait,
                data.getPortrait(), R.mipmap.icon_default_head);

        tv_name.setText(data.getOwner().getName());
        tv_vote_time_public.setText(data.getFormatDate());
        String beginTag= data.getDetail();
        tv_vote_title.setText(AppUtils.buildTagSpan(tv_vote_title,beginTag,data.getLabel().getName()));
        // Restores the stored limit, so a recycled holder shows each post expanded or collapsed as
        // the user left it.
        tv_vote_title.setMaxLines(data.getMaxLines());
        // Runs after layout, when the line count and ellipsis are known. The toggle is shown with
        // 全部 when the last visible line is ellipsized. It is shown with 收起 when nothing is cut off
        // but the text has more than 6 lines.
        tv_vote_title.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tv_vote_title.getLineCount();
                int maxLines = tv_vote_title.getMaxLines();
                int count = tv_vote_title.getLayout().getEllipsisCount(tv_vote_title.getLineCount() - 1);
                tv_show_all.setVisibility(count > 0 || lineCount > 6 ? View.VISIBLE : View.GONE);
                tv_show_all.setText(count > 0 ? "全部" : "收起");
            }
        });
        tv_url_link.setText(data.getLink().getTitle());
        // Counts are set only when interaction data is present; otherwise the views keep what they
        // showed for the previous post.
        if (data.getInteract() != null) {
            tv_like_count.setText(data.getInteract().getLikeNum() + "");
            tv_comment_count.setText(data.getInteract().getCommentNum() + "");
            tv_view_count.setText(data.getInteract().getViewsShow());
        }
        int visiable = TextUtils.isEmpty(data.getLink().getTitle()) ? View.GONE : View.VISIBLE;
        ll_url_link.setVisibility(visiable);
        int like=data.getRelation().isLike()?R.mipmap.icon_like_select:R.mipmap.icon_like_nor;
        img_like.setImageResource(like);
        // Columns follow the image count: 1 image gives 1 column, 0 or 2 images give 2, and 3 or
        // more give 3. For example, 5 images use 3 columns at dp_120 height, while 2 images use
        // dp_170.
        ArrayList<ResData> imagesData = data.getImagesData();
        int spanCount = 2;
        if (imagesData.size() > 2) {
            spanCount = 3;
        }
        if (imagesData.size() == 1) {
            spanCount = 1;
        }
        ng_image.setLayoutManager(new GridLayoutManager(context, spanCount));
        int imageHeight = spanCount == 3 ? R.dimen.dp_120 : R.dimen.dp_170;
        if (spanCount==1){//单张图片的特殊处理
            imageHeight=0;
        }
        // Only a real dimension id is converted to pixels; the 0 from the single-image case is
        // passed to the adapter as is.
        if (imageHeight != 0) {
            imageHeight = context.getResources().getDimensionPixelSize(imageHeight);
        }
        imageAdapter.setImageHeight(imageHeight);
        imageAdapter.setDataList(imagesData);
        // Videos and images are separate lists. The tapped position indexes whichever list the
        // post's isVideo flag selects.
        imageAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewPosition) {
                if (data.isVideo()) {
                    ImagePreviewActivity.go(CircleTopicVH.this.itemView.getContext(), data.getVideos(), viewPosition);
                } else {
                    ImagePreviewActivity.go(CircleTopicVH.this.itemView.getContext(), data.getImages(), viewPosition);
                }
            }
        });
        img_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/CirclePortraitActivity")
                        .withInt("ext_id",
                                data.getId())
                        .withInt("ext_detail",
                                data.getOwner().getId())
                        .navigation();
            }
        });
        ll_url_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.go(CircleTopicVH.this.itemView.getContext(),
                        data.getLink().getTitle(),
                        data.getLink().getUrl(),
                        null);
            }
        });

        //第一个postItem是否展示右上角状态
        if (getLayoutPosition() == 0) {
            isShowCancel = data.isShowCancel();
        }
        // Same gate as in the activity row, but here only a banned post shows a tag; the cancelled
        // state is not checked.
        if (!isShowCancel) {
            tv_cancel_state.setVisibility(View.INVISIBLE);
            return;
        }
        if (data.isBanned()) {
            tv_cancel_state.setVisibility(View.VISIBLE);
            tv_cancel_state.setText(R.string.circle_state_revoke);
        } else{
            tv_cancel_state.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        // The toggle reads the current layout. An ellipsized last line means the text is
        // collapsed, so it expands to unlimited lines; otherwise it collapses back to 6. Both the
        // view and curData are updated, so the choice survives rebinding.
        if (v.getId() == R.id.tv_show_all) {
            Layout layout = tv_vote_title.getLayout();
            int ellipsisCount = layout.getEllipsisCount(tv_vote_title.getLineCount() - 1);
            if (ellipsisCount > 0) {//有省略号
                tv_show_all.setText("收起");
                tv_vote_title.setMaxLines(Integer.MAX_VALUE);
                curData.setMaxLines(Integer.MAX_VALUE);
            } else {
                tv_show_all.setText("全部");
                tv_vote_title.setMaxLines(6);
                curData.setMaxLines(6);
            }
        } else {
            // Like and comment clicks are forwarded with this row's position. The listener
            // receives the clicked view, so it can tell the two apart by id.
            if (adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }
}
