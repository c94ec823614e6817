/*
 * Binds one vote post from the circle list into a row: owner portrait, name, publish time, detail
 * text, the formatted deadline and voter count, and a title built by AppUtils.setTagText from the
 * title, a state tag and the label name. Tapping the portrait opens the portrait screen through
 * ARouter with the post id and the owner id. A static flag, refreshed only when the row at layout
 * position 0 is bound, decides for every row whether the cancel-state badge may appear. When it
 * may, a banned post shows the revoke text ahead of a cancelled vote.
 */
package com.megvii.home.view.circle.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;

import app.util.CommonUtils;
import app.api.AppUtils;

public class CircleVoteVH extends BaseViewHolder<CircleAllPage> {

    /**
     * Static, so every instance of this holder shares it; it is written only when position 0 binds
     * and read by all other rows, so its value depends on the order in which rows are bound.
     */
    private static boolean isShowCancel;
    //头像
    private ImageView img_portrait;
    //姓名
    private TextView tv_name;
    //发表时间
    private TextView tv_vote_time_public;
    //投票标题
    private TextView tv_vote_title;
    //投票内容
    private TextView tv_vote_content;
    //投票截止
    private TextView tv_vote_deadline;
    //投票人数
    private TextView tv_vote_count;

    //投票取消状态
    private final TextView tv_cancel_state;

    /**
     * Looks up each child view once per holder, so showData can run again and again as the row is
     * recycled.
     */
    public CircleVoteVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        img_portrait = itemView.findViewById(R.id.img_portrait);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_vote_time_public = itemView.findViewById(R.id.tv_vote_time_public);
        tv_vote_title = itemView.findViewById(R.id.tv_vote_title);
        tv_vote_content = itemView.findViewById(R.id.tv_vote_content);
        tv_vote_deadline = itemView.findViewById(R.id.tv_vote_deadline);
        tv_vote_count = itemView.findViewById(R.id.tv_vote_count);
        tv_cancel_state = itemView.findViewById(R.id.tv_cancel_state);
    }

    @Override
    public void showData(CircleAllPage item) {
        CommonUtils.loadPortrait(itemView.getContext(), img_portrait, item.getPortrait(), R.mipmap.icon_default_head);
        tv_name.setText(item.getOwner().getName());
        tv_vote_time_public.setText(item.getFormatDate());

        tv_vote_content.setText(item.getDetail());
        // The deadline and count resources are format strings; the end time and the vote count
        // fill their placeholders.
        String deadline = String.format(itemView.getContext().getString(R.string.circle_vote_deadline), item.getVote().getEndTime());
        tv_vote_deadline.setText(deadline);

        String count = String.format(itemView.getContext().getString(R.string.circle_vote_count), item.getVote().getNums());
        tv_vote_count.setText(count);

        // The listener is set on every bind because the anonymous class captures this item; a
        // recycled holder must not keep the previous post's ids.
        img_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/CirclePortraitActivity")
                        .withInt("ext_id", item.getId())
                        .withInt("ext_detail", item.getOwner().getId())
                        .navigation();
            }
        });
        // Stays empty unless the vote is over, in which case it holds the vote-over text passed on
        // as the state tag.
        String voteState = "";
        if(item.isVoteOver()){
            voteState = context.getString(R.string.circle_vote_over);
        }
        AppUtils.setTagText(tv_vote_title, item.getTitle(), voteState,
                item.getLabel().getName());
        // Only the first row refreshes the shared flag; later rows reuse whatever value position 0
        // set when it was last bound.
        if (getLayoutPosition() == 0)
        isShowCancel = item.isShowCancel();
        // INVISIBLE rather than GONE keeps the badge's space in the layout, and the return skips
        // the banned and cancelled checks.
        if (!isShowCancel) {
            tv_cancel_state.setVisibility(View.INVISIBLE);
            return;
        }
        // Banned is checked first, so a post that is both banned and cancelled shows the revoke
        // text.
        if (item.isBanned()) {
            tv_cancel_state.setVisibility(View.VISIBLE);
            tv_cancel_state.setText(R.string.circle_state_revoke);
        } else if (item.isVoteCancel()) {
            tv_cancel_state.setVisibility(View.VISIBLE);
            tv_cancel_state.setText(R.string.circle_state_vote_cancel);
        } else {
            tv_cancel_state.setVisibility(View.INVISIBLE);
        }
    }
}
