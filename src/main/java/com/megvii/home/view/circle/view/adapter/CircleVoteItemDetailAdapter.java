/*
 * Binds each vote option in a poll's detail view: the option image (tap to preview it), name, vote
 * count, percentage with progress bar, a selected marker, and a nested grid of voters. The owner
 * sets postId, total and the anonymous flag before binding, because every row reads them in
 * showData. Each bind creates a new CircleVoteItemDetailPersonAdapter for the voter grid and
 * passes it postId and the option's show flag. Tapping the grid's last cell flips that flag on the
 * option object itself and calls notifyDataChanged, so the option carries the expanded state
 * across rebinds.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import circle.model.CircleVote;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.text.DecimalFormat;

public class CircleVoteItemDetailAdapter extends BaseAdapter1<CircleVoteItemDetailAdapter.ViewHolder, CircleVote.VoteOption> {

    private int postId;
    /**
     * Total vote count, used as the divisor for each option's percentage. It starts at 1. When it
     * is zero or negative, showData leaves the share at 0.
     */
    private int total=1;
    /**
     * When true, the voter grid is hidden for every option, whatever the voter data holds.
     */
    private boolean isAnonymous=false;

    public CircleVoteItemDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_vote_detail_item;
    }

    public int getTotal() {
        return total;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public class ViewHolder extends BaseViewHolder<CircleVote.VoteOption> {

        private ImageView img_detail_snapshot, iv_select;
        private TextView tv_detail_option, tv_vote_count, tv_percent;
        private RecyclerView rv_list;
        private ProgressBar progress_bar;

        public ViewHolder(@NonNull View itemView) {
            super(CircleVoteItemDetailAdapter.this, itemView);
            img_detail_snapshot = itemView.findViewById(R.id.img_detail_snapshot);
            tv_detail_option = itemView.findViewById(R.id.tv_detail_option);
            tv_vote_count = itemView.findViewById(R.id.tv_vote_count);
            tv_percent = itemView.findViewById(R.id.tv_percent);
            rv_list = itemView.findViewById(R.id.rv_list);
            iv_select = itemView.findViewById(R.id.iv_select);
            progress_bar = itemView.findViewById(R.id.progress_bar);
        }

        /**
         * Replaced on every bind. The click listener reads this field when the tap happens, so it
         * always refers to the adapter from this holder's latest bind.
         */
        private CircleVoteItemDetailPersonAdapter mAdapter;

        @Override
        public void showData(CircleVote.VoteOption option) {

            CommonUtils.loadImage(mContext, option.getUrlPath(), img_detail_snapshot, R.mipmap.icon_vote_item_default, false);
            img_detail_snapshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreviewActivity.go(mContext, option.getUrlPath(), R.mipmap.icon_vote_item_default);
                }
            });
            tv_detail_option.setText(option.getName());
            tv_vote_count.setText(option.getNums() + "票");
            // Share in percent. For example, 3 votes out of 8 total gives 300 / 8 = 37.5, which is
            // shown as "37.5%" and truncated to 37 for the progress bar.
            float s = 0.0f;
            if (total > 0) {
                int n = option.getNums() * 100;
                s = (float) n / total;
            }
            String percent = new DecimalFormat("##0.0").format(s) + "%";
            tv_percent.setText(percent);
            progress_bar.setProgress((int) s);
            iv_select.setVisibility(option.isSelect() ? View.VISIBLE : View.INVISIBLE);
            if (option.getUserListHasEnd().isEmpty() || isAnonymous) {//无数据 或匿名投票
                rv_list.setVisibility(View.GONE);
            } else {
                rv_list.setVisibility(View.VISIBLE);
                mAdapter = new CircleVoteItemDetailPersonAdapter(mContext);
                // With names shown the grid uses 4 columns instead of 5, which gives each cell
                // more width.
                int count = option.isShow() ? 4 : 5;
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, count);
                rv_list.setLayoutManager(layoutManager);
                rv_list.setAdapter(mAdapter);
                mAdapter.setPostId(postId);
                mAdapter.setShowName(option.isShow());
                mAdapter.setDataList(option.getUserListHasEnd());
                mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int viewPosition) {
                        // Only the last cell acts as the expand/collapse toggle. Flipping the
                        // option's show flag makes the next bind use the other column count and
                        // name visibility.
                        if (mAdapter.isLastItem(viewPosition)) {
                            boolean show = option.isShow();
                            option.setShow(!show);
                            notifyDataChanged();
                        }
                    }
                });
            }


        }

    }

}
