/*
 * Drives a banner ViewPager and its row of dot indicators in a LinearLayout. setData gives the
 * image list to a BannerAdapter and rebuilds one dot per item. With more than one item and auto
 * scroll enabled, it also starts a Handler loop that moves to the next page every 3000 ms and
 * wraps back to the first. The pager's onPageSelected recolours the dots. Clicks the adapter
 * reports are forwarded to the listener given to setData. freeAutoScroll removes every pending
 * Handler callback, which stops the loop.
 */
package com.megvii.home.view.custom;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui.common.OnItemSelectListener;

import com.megvii.home.R;
import com.megvii.home.view.adapter.BannerAdapter;

import java.util.List;

public class BannerView implements OnItemSelectListener, ViewPager.OnPageChangeListener {
    private Context mContext;
    private ViewPager bannerViewPager;
    private LinearLayout indicatorLayout;
    private BannerAdapter bannerImageAdapter;
    private boolean mAutoScroll = true;
    private BannerClickListener onBannerClick;
    private Handler mHandler;
    /**
     * Set when the loop first starts, so later setData calls don't start a second one;
     * freeAutoScroll does not clear it, so setData alone won't restart scrolling after a free.
     */
    public boolean hasScroll = false;

    public interface BannerClickListener {
        public void onClick(int position);
    }

    public BannerView(Context mContext, ViewPager viewPager, LinearLayout indicatorLayout, boolean autoScroll) {
        this.mContext = mContext;
        bannerViewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
        bannerViewPager.addOnPageChangeListener(this);
        bannerImageAdapter = new BannerAdapter(this.mContext);
        bannerViewPager.setAdapter(bannerImageAdapter);
        bannerImageAdapter.setOnItemClickListener(this);
        this.mAutoScroll = autoScroll;
        mHandler = new Handler();
    }

    /**
     * Always clears the old dots first, so a list of 0 or 1 item leaves no dots and starts no auto
     * scroll; each dot is a dp_7 square with a left margin of the same size.
     */
    private void addIndicatorView(int size) {
        indicatorLayout.removeAllViews();
        if (size > 1) {
            int indicatorSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp_7);
            for (int i = 0; i < size; i++) {
                ImageView view = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                lp.leftMargin = indicatorSize;
                view.setLayoutParams(lp);
                indicatorLayout.addView(view);
            }
            // The first dot is highlighted because a fresh adapter starts showing page 0.
            selectIndicatorView(0);
            if (mAutoScroll && !hasScroll) {
                hasScroll = true;
                autoScrollBanner();
            }
        }
    }

    /**
     * Clearing every pending message before posting keeps at most one scroll runnable queued, even
     * though each run re-posts itself.
     */
    private void autoScrollBanner() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentIndex = bannerViewPager.getCurrentItem();
                // Wraps at the last page: with 3 items, index 2 gives 0 and index 1 gives 2.
                int nextIndex = (currentIndex >= (bannerImageAdapter.getCount() - 1)) ? 0 : (currentIndex + 1);
                bannerViewPager.setCurrentItem(nextIndex, true);
                autoScrollBanner();
            }
        }, 3000);
    }

    /**
     * Every child of the indicator layout is cast to ImageView; an index with no matching child
     * leaves all dots in the grey style.
     */
    private void selectIndicatorView(int index) {
        int count = indicatorLayout.getChildCount();
        int indicatorResId;
        ImageView indicator;
        for (int i = 0; i < count; i++) {
            indicatorResId = (index == i) ? R.drawable.circle_gray_white : R.drawable.circle_gray;
            indicator = (ImageView) indicatorLayout.getChildAt(i);
            indicator.setImageResource(indicatorResId);
        }
    }

    public void freeAutoScroll() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(int position, Object holder) {
        if (onBannerClick != null) {
            onBannerClick.onClick(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectIndicatorView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The listener is stored and the adapter filled before the dots are built; a null list gives
     * size 0, so the dots are cleared and no scrolling starts.
     */
    public void setData(List<String> data, BannerClickListener bannerClickListener) {
        onBannerClick = bannerClickListener;
        bannerImageAdapter.setDataList(data);
        addIndicatorView(data != null ? data.size() : 0);
    }
}
