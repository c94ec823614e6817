/*
 * Binds an activity post row in the circle feed: owner portrait and name, publish date, activity
 * image, title, time, location and sign-up count. It also shows an ended tag and a top-right
 * revoked or cancelled tag. The static isShowCancel flag is shared by every instance of this
 * class. The row bound at position 0 stores its post's value in it, and every row then reads it to
 * decide whether the top-right tag can appear at all.
 */
package com.megvii.home.view.circle.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;

public class CircleActivityVH extends BaseViewHolder<CircleAllPage> {

    /**
     * Static, so a value written while binding position 0 stays in effect for later binds of any
     * row. A row bound before position 0 uses whatever value an earlier bind left here.
     */
    private static boolean isShowCancel = false;

    public CircleActivityVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        img_portrait = itemView.findViewById(R.id.img_portrait);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_vote_time_public = itemView.findViewById(R.id.tv_vote_time_public);

        iv_img = itemView.findViewById(R.id.iv_img);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_act_time = itemView.findViewById(R.id.tv_act_time);
        tv_act_posison = itemView.findViewById(R.id.tv_act_posison);
        tv_enlist = itemView.findViewById(R.id.tv_enlist);

        tv_cancel_state = itemView.findViewById(R.id.tv_cancel_state);
        tv_state = itemView.findViewById(R.id.tv_state);
    }

    private final ImageView img_portrait;
    private final TextView tv_name;
    private final TextView tv_vote_time_public;

    private final ImageView iv_img;
    private final TextView tv_title, tv_act_time, tv_act_posison, tv_enlist, tv_cancel_state,
            tv_state;


    @Override
    public void showData(CircleAllPage data) {
        try {
            // The whole bind sits in one try block. An exception at any step, for example from a
            // null owner or activity, ends binding there and is ignored, and the views after that
            // step keep their previous content.
            CommonUtils.loadPortrait(itemView.getContext(), img_portrait,
                    data.getPortrait(), R.mipmap.icon_default_head);
            CommonUtils.loadImage(itemView.getContext(), data.getActivityImage(),
                    iv_img, R.mipmap.album_img_default_nor, false);

            tv_name.setText(data.getOwner().getName());
            tv_vote_time_public.setText(data.getFormatDate());
            tv_title.setText(data.getTitle());
            tv_act_time.setText(data.getActTime());
            tv_act_posison.setText(data.getActivity().getLocation());
            tv_enlist.setText(data.getActivity().getSignUpNum() + "人报名");

            img_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the portrait page with this post's id and its owner's id.
                    ARouter.getInstance().build("/home/CirclePortraitActivity")
                            .withInt("ext_id", data.getId())
                            .withInt("ext_detail", data.getOwner().getId())
                            .navigation();
                }
            });
            //////////////左上状态，/////////////
            int visible = data.isActivityOver() ? View.VISIBLE : View.GONE;
            tv_state.setVisibility(visible);

            //第一个postItem是否展示右上角状态
            if (getLayoutPosition() == 0) {
                isShowCancel = data.isShowCancel();
            }
            if (!isShowCancel) {
                tv_cancel_state.setVisibility(View.INVISIBLE);
                return;
            }
            // A banned post takes precedence: its revoke text is shown even if the activity is
            // also cancelled.
            if (data.isBanned()) {
                tv_cancel_state.setVisibility(View.VISIBLE);
                tv_cancel_state.setText(R.string.circle_state_revoke);
            } else if (data.isActivityCancel()) {
                tv_cancel_state.setVisibility(View.VISIBLE);
                tv_cancel_state.setText(R.string.circle_state_activity_cancel);
            } else {
                tv_cancel_state.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }


    }
}
