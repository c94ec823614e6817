/*
 * On each animation frame, copies the animator's value into the tag view and requests a redraw.
 * Values at or above threshold are reset to 0.
 */
package app.ui.tag;

import android.animation.ValueAnimator;

import com.megvii.common.view.tagview.TagView;

public class TagAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TagView tagView;
    public final float threshold;

    public TagAnimatorListener(TagView tagView, float threshold) {
        this.tagView = tagView;
        this.threshold = threshold;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        float animatedValue = (Float) animation.getAnimatedValue();
        // Example with threshold 1: 0.4 is stored as is, and 1.0 becomes 0.
        tagView.animationValue = animatedValue >= threshold ? 0 : animatedValue;
        tagView.postInvalidate();
    }
}
