/*
 * Binds product summaries into a recommendation list, loading each cover from a URL and showing
 * the title and two yen-prefixed prices. Rows are laid out from adapter_home_recommend_item, and
 * each holder fills its views in showData.
 */
package com.megvii.modcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.product.model.ProductSummary;
import app.text.TextHelper;
import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

public class HomeRecommendAdapter extends BaseAdapter1<HomeRecommendAdapter.ViewHolder, ProductSummary> {

    public HomeRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_home_recommend_item;
    }

    public class ViewHolder extends BaseViewHolder<ProductSummary> {

        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_old_price;

        public ViewHolder(View itemView) {
            super(HomeRecommendAdapter.this, itemView);

            iv_img = findViewById(R.id.iv_img);
            tv_title = findViewById(R.id.tv_title);
            tv_price = findViewById(R.id.tv_price);
            tv_old_price = findViewById(R.id.tv_old_price);
        }

        @Override
        public void showData(ProductSummary item) {
            // The image is fetched from item.imgUrl through CommonUtils, with
            // album_img_default_nor passed as the default image.
            CommonUtils.loadImage(context, item.imgUrl, iv_img, R.mipmap.album_img_default_nor, false);
            tv_title.setText(item.title);
            // price is shown as the old price and nowPrice as the current one, each built as "¥"
            // followed by the number.
            tv_old_price.setText(TextHelper.newBuilder("¥").append(item.price).toString());
            tv_price.setText(TextHelper.newBuilder("¥").append(item.nowPrice).toString());
        }
    }
}
