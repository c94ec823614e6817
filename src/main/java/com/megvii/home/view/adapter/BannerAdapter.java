package com.megvii.home.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.util.CommonUtils;

import com.megvii.common.base.adapter.BasePageAdapter;
import com.megvii.home.R;

/**
 * ViewPager pages of banner images, one per image URL, cropped to fill the pager. Clicks go to
 * the item click listener with the page's position and URL.
 */
public class BannerAdapter extends BasePageAdapter<String> {

    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position) {
        ImageView imageView = new ImageView(mContext);
        ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CommonUtils.loadImage(mContext, getItem(position), imageView, R.mipmap.album_img_default_nor, false);
        return imageView;
    }
}
