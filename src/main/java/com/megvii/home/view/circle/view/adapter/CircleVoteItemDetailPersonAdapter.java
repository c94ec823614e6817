/*
 * Fills the voter grid inside one vote option. Each cell shows a voter's portrait, and the name
 * below it when names are enabled; tapping a portrait opens that voter's portrait page within the
 * post. The final cell is drawn as a toggle icon instead of a voter, and its image depends on
 * isShowName. The enclosing adapter sets postId and the show flag before it sets the data list,
 * and it handles taps on that final cell.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import app.util.CommonUtils;
import circle.model.CircleVote;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class CircleVoteItemDetailPersonAdapter extends BaseAdapter1<CircleVoteItemDetailPersonAdapter.ViewHolder, CircleVote.VoteOption.VoteUser> {

    /**
     * Mirrors the option's show state. The enclosing adapter sets it on each bind.
     */
    private boolean isShowName=false;
    private int postId;

    public CircleVoteItemDetailPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_vote_detail_person_item;
    }

    public boolean isShowName() {
        return isShowName;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setShowName(boolean showName) {
        isShowName = showName;
    }

    public class ViewHolder extends BaseViewHolder<CircleVote.VoteOption.VoteUser> {

        private ImageView img_portrait;
        private TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(CircleVoteItemDetailPersonAdapter.this, itemView);
            img_portrait=itemView.findViewById(R.id.img_portrait);
            tv_name=itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void showData(CircleVote.VoteOption.VoteUser voteUser) {

            // The last position always shows the toggle icon: the hide icon while names are
            // visible, the more icon otherwise. Its voter data is not read.
            if (isLastItem(getLayoutPosition())){
                int res = isShowName() ? R.mipmap.icon_hide_vote : R.mipmap.icon_more_vote;
                img_portrait.setImageResource(res);
            }else{
                CommonUtils.loadPortrait(mContext,img_portrait,voteUser.getPortrait(),R.mipmap.icon_default_head);
                tv_name.setText(voteUser.getUserName());
                int visiable=isShowName()?View.VISIBLE:View.GONE;
                tv_name.setVisibility(visiable);
                img_portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The route carries the post id and the tapped voter's user id.
                        ARouter.getInstance().build("/home/CirclePortraitActivity")
                                .withInt("ext_id",postId)
                                .withInt("ext_detail",voteUser.getUserId())
                                .navigation();
                    }
                });
            }

        }

    }

}
