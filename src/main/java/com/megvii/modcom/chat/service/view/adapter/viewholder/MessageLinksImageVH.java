/*
 * Article row with a title, summary and thumbnail. A tap anywhere on the row opens the article in
 * the web content screen. showData stores the message so the click handler can pass its title and
 * content on.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.chat.message.ArticleMessage;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.CommonWebContentActivity;

public class MessageLinksImageVH extends BaseMessageVH<ArticleMessage> implements View.OnClickListener {

    private TextView tv_title, tv_content;
    private ImageView iv_image;
    private ArticleMessage data;

    public MessageLinksImageVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        // The whole row, not one child view, receives the click.
        itemView.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void onClick(View v) {
        // The guard covers a tap that comes before the first bind, while data is still null.
        if (data != null)
            CommonWebContentActivity.go(context, data.data.title, data.data.content);
    }

    @Override
    public void showData(ArticleMessage data) {
        super.showData(data);
        this.data = data;
        // The row shows the summary, but the click sends the full content field.
        tv_title.setText(data.data.title);
        tv_content.setText(data.data.summary);
        CommonUtils.loadImage(context, data.data.thumbPicUrl, iv_image, 0, false);
    }
}
