package app.lib.core.util.swipeback;

import app.util.CommonUtils;

import com.megvii.common.utils.SwipeBack.SwipeBackLayout;

/**
 * Makes the screen translucent as soon as an edge drag starts, so the screen below shows while it
 * slides away.
 */
public class SwipeBackListener implements SwipeBackLayout.SwipeListener {
    public final SwipeBackHelper helper;

    public SwipeBackListener(SwipeBackHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        CommonUtils.prepareSwipeBack(helper.activity);
    }

    @Override
    public void onScrollOverThreshold() {
    }
}
