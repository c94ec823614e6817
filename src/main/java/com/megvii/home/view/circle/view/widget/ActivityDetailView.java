/*
 * Shows the detail header of one activity: cover image, ended tag, title, organizer portrait and
 * name, created time, activity time, location, enlist and sign-in text, and a cancel badge. bind
 * keeps the data in the activity field, which onClick reads later, so the location, sign-up-users
 * and sign rows expect bind to have run. The cover opens an image preview, the portrait opens the
 * portrait screen, and the location row opens an address screen with the coordinates and place
 * name. The sign-up list and sign-in screens are started for result with request code 100 from the
 * hosting Activity.
 */
package com.megvii.home.view.circle.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

import circle.model.Activity2;

import app.util.CommonUtils;

import com.megvii.common.data.AppData;
import com.megvii.home.R;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

public class ActivityDetailView extends LinearLayout implements View.OnClickListener {

    public ImageView ivImg;
    public TextView tvState;
    public TextView tvDetailTitle;
    public ImageView imgPortrait;
    public TextView tvName;
    public TextView tvVoteTimePublic;
    public TextView tvActTime;
    public TextView tvActPosition;
    public TextView tvEnlist;
    public TextView tvSign;
    public TextView tvCancelState;
    public View llSign;
    public ImageView ivSignupArrow;
    public Activity2 activity;

    public ActivityDetailView(Context context) {
        super(context);
        initView(context);
    }

    public ActivityDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Marked final, so a subclass cannot override a method that runs inside the constructors.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.circle_activity_detail_common, this);
        ivImg = findViewById(R.id.iv_img);
        tvState = findViewById(R.id.tv_state);
        tvDetailTitle = findViewById(R.id.tv_detail_title);
        imgPortrait = findViewById(R.id.img_portrait);
        tvName = findViewById(R.id.tv_name);
        tvVoteTimePublic = findViewById(R.id.tv_vote_time_public);
        tvActTime = findViewById(R.id.tv_act_time);
        tvActPosition = findViewById(R.id.tv_act_posison);
        tvEnlist = findViewById(R.id.tv_enlist);
        tvSign = findViewById(R.id.tv_sign);
        tvCancelState = findViewById(R.id.tv_cancel_state);
        llSign = findViewById(R.id.ll_sign);
        ivSignupArrow = findViewById(R.id.iv_signup_arrow);

        // These three rows share this view as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.ll_location).setOnClickListener(this);
        findViewById(R.id.ll_sign).setOnClickListener(this);
        findViewById(R.id.ll_signup_users).setOnClickListener(this);
    }

    /**
     * Call again whenever the data changes; the cover and portrait listeners are recreated each
     * time and capture this data object.
     */
    public void bind(Activity2 data) {
        activity = data;
        CommonUtils.loadImage(getContext(), data.getCoverUrl(), ivImg, R.mipmap.album_img_default_nor, false);
        // Only status 3 shows the tag; its text is the activity-ended string and is set whether or
        // not the tag is visible.
        tvState.setVisibility(data.getStatus() == 3 ? View.VISIBLE : View.GONE);
        tvState.setText(getContext().getString(R.string.circle_activity_status_end));
        // The arrow appears only for the owner, matching the onClick check that opens the sign-up
        // list only for the owner; userId + "" turns the id into the String that isMine takes.
        ivSignupArrow.setVisibility(AppData.getInstance().isMine(data.userId + "") ? View.VISIBLE : View.GONE);
        tvDetailTitle.setText(data.getTitle());
        CommonUtils.loadPortrait(getContext(), imgPortrait, data.getPortrait(), R.mipmap.icon_default_head);
        tvName.setText(data.getUserName());
        tvVoteTimePublic.setText(CommonUtils.formatTime(data.getCreateTime()));
        tvActTime.setText(data.getActTime());
        tvActPosition.setText(data.getLocationName());
        tvEnlist.setText(data.getEnlistText());
        tvSign.setText(data.getSignInText());
        // The sign row is shown only for the user's own activity when the sign-in flag equals "1";
        // getIsSignIn must not return null, because equals is called on it.
        if (data.isMyActivity() && data.getIsSignIn().equals("1")) {
            llSign.setVisibility(View.VISIBLE);
        }
        ivImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewActivity.go(getContext(), data.getCoverUrl());
            }
        });

        imgPortrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/CirclePortraitActivity")
                        .withInt("ext_id", data.getId())
                        .withInt("ext_detail", data.getUserId())
                        .navigation();
            }
        });

        // Banned is checked first, so a banned activity that is also cancelled shows the revoke
        // text.
        if (data.isBanned()) {
            tvCancelState.setVisibility(View.VISIBLE);
            tvCancelState.setText(R.string.circle_state_revoke);
        } else if (data.isActivityCancel()) {
            tvCancelState.setVisibility(View.VISIBLE);
            tvCancelState.setText(R.string.circle_state_activity_cancel);
        } else {
            // INVISIBLE keeps the badge's space in the layout.
            tvCancelState.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_location) {
            ARouter.getInstance().build("/home/CircleAddressLocation")
                    .withDouble("latitude", CommonUtils.toDouble(activity.getLocationLatitude()))
                    .withDouble("longitude", CommonUtils.toDouble(activity.getLocationLongitude()))
                    .withString("addressName", activity.getLocationName())
                    .navigation();
        } else if (id == R.id.ll_signup_users) {
            // Ignores the tap before bind has run, or when the current user is not the owner.
            if (activity == null || !AppData.getInstance().isMine(activity.userId + ""))
                return;
            // Starting for result with request code 100 needs an Activity, so getContext() must be
            // one; otherwise the cast throws ClassCastException.
            ARouter.getInstance().build("/home/CircleActivitySignUpDetailActivity")
                    .withInt("ext_detail", activity.getId())
                    .navigation((Activity) getContext(), 100);
        } else if (id == R.id.ll_sign) {
            ARouter.getInstance().build("/home/CircleActivitySignInActivity")
                    .withInt("ext_detail", activity.getId())
                    .navigation((Activity) getContext(), 100);
        }
    }
}
