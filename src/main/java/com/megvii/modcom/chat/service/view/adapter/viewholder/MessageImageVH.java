/*
 * Image message row that sizes the picture to the image's aspect ratio, loads it, and opens a
 * full-screen preview on tap. The message bound in showData is kept so the click handler can read
 * its image.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.chat.message.ImageMessage;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

public class MessageImageVH extends BaseMessageVH<ImageMessage> implements View.OnClickListener {
    private ImageView iv_image, iv_head;
    /**
     * Set on each bind; onClick reads the image from this field.
     */
    private ImageMessage data;

    public MessageImageVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_image.setOnClickListener(this);

        if (findViewById(R.id.iv_head) != null) {
            iv_head = (ImageView) findViewById(R.id.iv_head);
        }
    }

    @Override
    public void onClick(View v) {
        ImagePreviewActivity.go(context, data.getImage());
    }

    @Override
    public void showData(ImageMessage data) {
        super.showData(data);
        this.data = data;
        // Scales the height to the image's ratio. For example, a layout width of 300 with a
        // 800x600 image gives 300*600/800 = 225. When width is 0 or less, no division happens and
        // the height keeps whatever value it already had.
        if (data.width > 0) {
            int height = (int) (iv_image.getLayoutParams().width * data.height * 1.0f) / data.width;
            iv_image.getLayoutParams().height = height;
        }
        CommonUtils.loadImage(context, data.getImage(), iv_image, 0, false);
    }

}
