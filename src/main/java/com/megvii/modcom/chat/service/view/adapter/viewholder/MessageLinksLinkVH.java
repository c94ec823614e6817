/*
 * Article row rendered as a single underlined, blue link-styled title. Tapping the text opens the
 * article's title and content in the web content screen, using the message stored by the last
 * showData call.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.message.ArticleMessage;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.CommonWebContentActivity;

public class MessageLinksLinkVH extends BaseMessageVH<ArticleMessage> implements View.OnClickListener {
    private TextView tv_message;
    private ArticleMessage data;

    public MessageLinksLinkVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (data != null)
            CommonWebContentActivity.go(context, data.data.title, data.data.content);
    }

    @Override
    public void showData(ArticleMessage data) {
        super.showData(data);

        this.data = data;
        tv_message.setText(data.data.title);
        // The underline bit is OR'd into the existing paint flags, so the other flags stay set and
        // repeated binds have no further effect.
        tv_message.getPaint().setFlags(tv_message.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The color comes from the color_0080FF resource on every bind.
        tv_message.setTextColor(context.getResources().getColor(R.color.color_0080FF));
    }
}
