/*
 * Binds a list of locally bundled product entries, showing for each a drawable, a title and two
 * prices prefixed with the yen sign.
 */
package com.megvii.modcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.product.model.ProductItem;
import app.text.TextHelper;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

public class HomeParkAdapter extends BaseAdapter1<HomeParkAdapter.ViewHolder, ProductItem> {

    public HomeParkAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_home_park_item;
    }

    public class ViewHolder extends BaseViewHolder<ProductItem> {

        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_old_price;

        public ViewHolder(View itemView) {
            super(HomeParkAdapter.this, itemView);

            iv_img = findViewById(R.id.iv_img);
            tv_title = findViewById(R.id.tv_title);
            tv_price = findViewById(R.id.tv_price);
            tv_old_price = findViewById(R.id.tv_old_price);
        }

        @Override
        public void showData(ProductItem item) {
            // item.img is used as a drawable resource id, so the image comes from the app's own
            // resources and not from a URL.
            iv_img.setImageResource(item.img);
            tv_title.setText(item.title);
            // The price field goes to the old-price view and nowPrice to the current-price view;
            // both get the "¥" prefix through TextHelper's builder.
            tv_old_price.setText(TextHelper.newBuilder("¥").append(item.price).toString());
            tv_price.setText(TextHelper.newBuilder("¥").append(item.nowPrice).toString());
        }
    }
}
