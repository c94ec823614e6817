/*
 * Builds the pages of a preview pager from a list of URL strings. getView turns a URL ending in
 * mp4 into a MyJzvdStd video player with a loaded thumbnail, and any other URL into a PhotoView
 * that fills the page. Tapping an image page finishes the hosting Activity, so the adapter needs
 * an Activity context. defaultIcon is the placeholder passed to every image and thumbnail load.
 */
package com.megvii.modcom.chat.service.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.util.CommonUtils;

import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.github.chrisbanes.photoview.PhotoView;
import com.megvii.common.base.adapter.BasePageAdapter;
import com.megvii.modcom.R;

/**
 *     图片预览Adapter
 */

public class PreviewImageAdapter extends BasePageAdapter<String> {

    /**
     * Read each time a page is built, so setDefaultIcon only affects pages created after the call.
     */
    private int defaultIcon = R.mipmap.album_img_default_nor;

    public PreviewImageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public View getView(int position) {
        String url = getItem(position);
        // This is a plain, case-sensitive suffix test, so a URL ending in MP4 or carrying a query
        // string after mp4 is shown as an image.
        if (url.endsWith("mp4")) {//用于视频资源url
            MyJzvdStd jzvdStd = new MyJzvdStd(mContext);
            jzvdStd.setUp(CommonUtils.getPlayUrl(url), "");
            CommonUtils.loadImage(mContext, url, jzvdStd.thumbImageView, defaultIcon, false);
            jzvdStd.setTag(position);
			return jzvdStd;
        } else {//用于图片资源url
            PhotoView photoView = new PhotoView(mContext);
            // MATCH_PARENT in both directions makes the zoomable image take the whole page.
            ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            photoView.setLayoutParams(params);
            CommonUtils.loadImage(mContext, getItem(position), photoView, defaultIcon, false);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭图片预览窗口
                    Activity activity = (Activity) mContext;
                    activity.finish();
                }
            });
			return photoView;
        }
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }
}
