/*
 * A ViewPager that can turn off swiping and can set its own height to fit the page that is
 * showing. When scrolling is off, both touch hooks return false, so swipes go to parent views, but
 * pages can still be changed in code. When autofit is on, the pager measures every child with no
 * height limit and uses the current item's height as an exact height. A page-selection listener
 * requests a new layout, so the height follows each newly selected page.
 */
package com.megvii.common.view.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class AutofitViewPager extends ViewPager {

    private boolean isScroll = true;

    private boolean isAutofit = false;

    public AutofitViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AutofitViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p1, float p2, int p3) {}
            @Override
            public void onPageSelected(int p) { requestLayout(); }
            @Override
            public void onPageScrollStateChanged(int p1) {}
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isAutofit) {
            View view;
            int height=0;
            for (int i = 0; i < this.getChildCount(); i++) {
                view=this.getChildAt(i);
                // With no height limit, each child reports the full height of its content instead
                // of being cut to the pager's current height.
                view.measure(widthMeasureSpec,View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
                int h=view.getMeasuredHeight();
                // If no child index equals the current item, for example when there are no
                // children, height stays 0 and the pager is measured 0 high.
                if (i == this.getCurrentItem()) {//第i个item
                    height = h;
                }
            }
            heightMeasureSpec=View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public void setAutofit(boolean autofit) {
        isAutofit = autofit;
    }
}
