package com.megvii.home.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.util.CommonUtils;

import com.megvii.home.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * Images of the home page's looping banner, one per image URL. The Banner adds the loop pages
 * itself; clicks reach the OnBannerListener with the URL and the real position.
 */
public class LoopBannerAdapter extends BannerImageAdapter<String> {
    private Context context;

    public LoopBannerAdapter(Context context) {
        super(new ArrayList<String>());
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CommonUtils.loadImage(context, data, holder.imageView, R.mipmap.album_img_default_nor, false);
    }
}
