/*
 * Lists users signed up for a circle activity, showing avatar, name and a signed-in label on each
 * row. Tapping the call icon first asks for the CALL_PHONE permission and dials the entry's
 * activity phone only once it is granted. Tapping the avatar or name routes to
 * /home/CirclePortraitActivity with the activity id and the user id. The type given at
 * construction decides whether the sign-in label and call icon appear, and setActivityId supplies
 * the id sent with portrait navigation.
 */
package com.megvii.home.view.circle.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import app.util.CommonUtils;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;
import circle.model.SignUser;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class CircleActivitySignUpAdapter extends BaseAdapter1<CircleActivitySignUpAdapter.ViewHolder, SignUser> {

    /**
     * Activity id sent as ext_id; stays 0 until setActivityId is called.
     */
    private int itemId;
    private int type;

    public CircleActivitySignUpAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_signup_user;
    }

    public class ViewHolder extends BaseViewHolder<SignUser> implements View.OnClickListener {
        /**
         * These initializers run right after the super(...) call returns and before the
         * constructor body attaches click listeners.
         */
        private ImageView iv_head = (ImageView) findViewById(R.id.iv_head);
        private TextView tv_name = (TextView) findViewById(R.id.tv_name);
        private TextView tv_sign_state = (TextView) findViewById(R.id.tv_sign_state);
        private ImageView tv_user_call = (ImageView) findViewById(R.id.tv_user_call);

        public ViewHolder(@NonNull View itemView) {
            super(CircleActivitySignUpAdapter.this, itemView);
            tv_user_call.setOnClickListener(this);
            iv_head.setOnClickListener(this);
            tv_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_user_call) {
                // The row is looked up by its current layout position at click time and captured
                // for the permission callback; the cast below requires an Activity context.
                SignUser item = getItem(getLayoutPosition());
                PermissionHelper.requestPermission((Activity) context, "android.permission.CALL_PHONE", new BaseClickListener() {
                    @Override
                    public void onAgreen() {
                        CommonUtils.callPhone(item.activityPhone, mContext);
                    }
                });
            } else if (v.getId() == R.id.iv_head || v.getId() == R.id.tv_name) {
                SignUser item = getItem(getLayoutPosition());
                ARouter.getInstance().build("/home/CirclePortraitActivity").withInt("ext_id", itemId)
                        .withInt("ext_detail", CommonUtils.toInt(item.userId))
                        .navigation();
            }
        }

        @Override
        public void showData(SignUser data) {
            CommonUtils.loadHeadImage(mContext, iv_head, data.iconUrl, R.mipmap.icon_default_head);
            tv_name.setText(data.userName);
            tv_sign_state.setText(data.isSignIned() ? "已签到" : "未签到");
            // type is fixed per adapter, so with 0 every row hides the sign-in label and call
            // icon; any other value leaves them as laid out.
            if (type == 0) {
                tv_sign_state.setVisibility(View.GONE);
                tv_user_call.setVisibility(View.GONE);
            }
        }
    }

    public void setActivityId(int parseId) {
        itemId = parseId;
    }
}
