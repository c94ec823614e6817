/*
 * Binds the rows of the vote "more" action menu, each showing an item's name and icon resource.
 * The favorite flag affects only the first row, which switches to the collected icon and the 取消收藏
 * label. Changing the flag through setFavorite rebinds every row.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;
import com.app.module.home.circle.model.vote.VoteMoreItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class CircleVoteMoreAdapter extends BaseAdapter1<CircleVoteMoreAdapter.ViewHolder, VoteMoreItem> {

    private boolean favorite=false;

    public CircleVoteMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_vote_more;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // Favorite state changes only the first row, but the whole set is refreshed so that row is
        // rebound with its new label and icon.
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder<VoteMoreItem> {

        private ImageView iv_icon;
        private TextView tv_name;

        public ViewHolder(View itemView) {
            super(CircleVoteMoreAdapter.this, itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void showData(VoteMoreItem voteMoreItem) {
            String name = voteMoreItem.getName();
            int img_id = voteMoreItem.getImg_id();

            // The override applies only at layout position 0; every other row keeps the item's own
            // name and icon.
            if (isFavorite() && getLayoutPosition() == 0) {
                img_id = R.mipmap.icon_collected;
                name = "取消收藏";

            }

            tv_name.setText(name);
            CommonUtils.loadImage(mContext, "", iv_icon, img_id, false);


        }

    }

}
