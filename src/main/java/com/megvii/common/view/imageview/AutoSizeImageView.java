/*
 * Changes only measuring: with a drawable of positive intrinsic size, a fixed width and a height
 * spec that is not exact, it sets its own size from the width; a missing drawable, one without
 * intrinsic size, or any other spec combination falls back to the normal image view measurement.
 */
package com.megvii.common.view.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 高度随图片比例变化的ImageView：宽度确定而高度未给定具体值时，按图片的宽高比算出高度。
 * 宽高都给定时与普通ImageView相同。
 */
public class AutoSizeImageView extends AppCompatImageView {

    public AutoSizeImageView(Context context) {
        super(context);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
                && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates: a 400×300 drawable at width 1080 gives 1080 * 300 / 400 =
            // 810; the height spec's size is not consulted.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
