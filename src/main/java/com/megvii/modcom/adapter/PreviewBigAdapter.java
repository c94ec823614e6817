/*
 * Supplies full-screen, zoomable pages for a pager of image URLs. Each call to getView builds a
 * new PhotoView that fills the page and loads the URL at that position.
 */
package com.megvii.modcom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.util.CommonUtils;

import com.github.chrisbanes.photoview.PhotoView;
import com.megvii.common.base.adapter.BasePageAdapter;
import com.megvii.modcom.R;

public class PreviewBigAdapter extends BasePageAdapter<String> implements View.OnClickListener {

    public PreviewBigAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position) {
        PhotoView imageView = new PhotoView(mContext);

        // ViewPager.LayoutParams are used because the view is placed straight into the pager; both
        // dimensions match the parent.
        ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);

        // Taps on a page are sent to this adapter's own onClick.
        imageView.setOnClickListener(this);

        CommonUtils.loadImage(mContext, getItem(position), imageView, R.mipmap.album_img_default_nor, false);
        return imageView;
    }
}
