/*
 * A page indicator for a ViewPager, drawn as a row of dots in a LinearLayout. The constructor
 * registers it as the pager's page-change listener. setDataCount must be called with the page
 * count to build the dots, and each page selection then highlights the matching dot by alpha.
 */
package com.megvii.common.base.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.megvii.common.R;

/**
 * Viewpager 状态选择器
 */

public class BannerSelect implements ViewPager.OnPageChangeListener{

    private Context mContext;

    private ViewPager bannerViewPager;

    private LinearLayout indicatorLayout;


    public BannerSelect(Context context, ViewPager viewPager, LinearLayout indicatorLayout) {
        mContext = context;
        bannerViewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
        bannerViewPager.addOnPageChangeListener(this);
    }


    //数量大于1时添加状态标签
    private void addIndicatorView(int count) {
        // Clearing first lets repeated setDataCount calls replace the dots instead of adding more.
        // A count of 0 or 1 leaves the row empty.
        indicatorLayout.removeAllViews();
        if(count>1){
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_9);
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_9);
            int marginLeft = mContext.getResources().getDimensionPixelSize(R.dimen.dp_4);
            for (int i = 0; i <count ; i++) {
                ImageView view = new ImageView(mContext);
                LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(width,height);
                // Equal left and right margins leave 2 × dp_4 between neighbouring dots.
                params.leftMargin = marginLeft;
                params.rightMargin = marginLeft;
                view.setImageResource(R.drawable.shape_circle_blue);
                view.setLayoutParams(params);
                indicatorLayout.addView(view);
            }
            // The highlight is reset to the first dot, whatever page the pager currently shows.
            selectIndicatorView(0);
        }
    }

    //设置状态选中标签
    private void selectIndicatorView(int index ) {
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i <childCount ; i++) {
            // For example, with index 2 and 4 dots, the alphas are 0.5, 0.5, 1 and 0.5.
            float alpha = index ==i?1:0.5f;
            // The cast relies on the layout holding only the ImageViews added by addIndicatorView.
            ImageView childAt = (ImageView) indicatorLayout.getChildAt(i);
            childAt.setAlpha(alpha);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // If position is not below the dot count, for example when no dots were built, every dot
        // stays dimmed.
        selectIndicatorView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setDataCount(int size) {
        addIndicatorView(size);
    }
}
