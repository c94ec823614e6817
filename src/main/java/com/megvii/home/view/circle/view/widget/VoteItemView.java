/*
 * One editable option row in a vote form, with a name field, an optional picture and a delete
 * button. Tapping the picture hides the keyboard, records this row's picture and delete views in
 * static fields and asks the hosting BaseCameraActivity for a photo. The pick callback stores the
 * path on this row and draws into whatever views the static fields hold at that moment. Delete
 * removes the row from its parent LinearLayout and reports it through the callback, and getValue
 * packs the typed name and picUrl into a VoteOption.
 */
package com.megvii.home.view.circle.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.text.TextHelper;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.task.model.VoteDetail;
import app.circle.presenter.CircleVotePresenter;

import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.home.R;

public class VoteItemView extends LinearLayout implements View.OnClickListener {

    public ImageView deleteView;
    public EditText nameEdit;
    public CircleVotePresenter model;
    /**
     * Static, so shared by all rows; they point at the row whose picture was tapped last and are
     * cleared when that row detaches.
     */
    public static ImageView sharedPicView;
    public static ImageView sharedPicDeleteView;
    public String picPath;
    public ImageView picView;
    public ImageView picDeleteView;
    public String picUrl;

    /**
     * The context must be a BaseCameraActivity, because onClick casts it to both Activity and
     * BaseCameraActivity.
     */
    public VoteItemView(Context context, CircleVotePresenter viewModel, final SuccessCallback<VoteItemView> callback) {
        super(context);

        this.model = viewModel;

        LayoutInflater.from(context).inflate(R.layout.include_circle_vote_item, this);
        deleteView = findViewById(R.id.iv_item_delete);
        nameEdit = findViewById(R.id.tv_name);

        picView = findViewById(R.id.iv_pic);
        picDeleteView = findViewById(R.id.iv_pic_delete);

        picView.setOnClickListener(this);

        // The picture delete icon stays hidden until a photo has been picked.
        picDeleteView.setVisibility(GONE);
        picDeleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the chosen path and puts back the add-picture icon.
                picPath = null;
                picView.setImageResource(R.mipmap.icon_pic_add);
                picDeleteView.setVisibility(GONE);
            }
        });


        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除自身
                ((LinearLayout) getParent()).removeView(VoteItemView.this);
                // Runs after the row has been removed, so the callback receives a row that is
                // already out of its parent; the parent must be a LinearLayout for the cast.
                if (callback != null) {
                    callback.onSuccess(VoteItemView.this);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared targets only when they belong to this row, so detaching some other row
        // does not drop a pending pick target.
        if (sharedPicView == picView) {
            sharedPicView = null;
            sharedPicDeleteView = null;
        }
    }

    public String getContent() {
        return TextHelper.editTextValue(nameEdit);
    }

    public String getHintName() {
        // Expects a hint from the layout or from setHint; with no hint set, getHint returns null
        // and toString throws.
        return nameEdit.getHint().toString();
    }

    public VoteDetail.VoteOption getValue() {
        VoteDetail.VoteOption vo = new VoteDetail.VoteOption();
        vo.name = TextHelper.editTextValue(nameEdit);
        vo.url = picUrl;
        return vo;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.hideKeyboard((Activity) getContext());

        Logger2.log("imageView:"+picView, 2);
        Logger2.log("imageDelete:"+picDeleteView, 2);
        // Records this row as the target before the picker opens, so the callback later draws into
        // the row tapped last.
        sharedPicView = picView;
        sharedPicDeleteView = picDeleteView;
        ((BaseCameraActivity)getContext()).showCameraPopwindow(v, true, false, new BaseCameraActivity.PhotoPickCallback() {
            @Override
            public void onPhotoPickComplete(String picPath) {
                VoteItemView.this.picPath = picPath;
                // If the target row has detached, the path is still saved on this row but nothing
                // is drawn.
                if (sharedPicView == null || sharedPicDeleteView == null) {
                    return;
                }
                CommonUtils.loadImage(getContext(), picPath , sharedPicView, 0, false);
                sharedPicDeleteView.setVisibility(VISIBLE);

                Logger2.log("imageView:"+picView, 2);
                Logger2.log("imageDelete:"+picDeleteView, 2);
            }
        });

    }



    public void setHint(String hint) {
        nameEdit.setHint(hint);
    }
}
