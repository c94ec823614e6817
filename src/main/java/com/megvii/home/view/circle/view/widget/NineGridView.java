/*
 * setImageUrls rebuilds the children from a URL list. onMeasure then sizes every child as the same
 * square cell, and onLayout places the children by index. The column count always comes from the
 * current child count. The cell width always divides the width by three, so a four-image grid is 2
 * by 2 and narrower than the view.
 */
package com.megvii.home.view.circle.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.circle.widget.NineGridClickListener;
import app.util.CommonUtils;

import com.megvii.home.R;

import java.util.List;

/**
 * Up to nine images in square cells, three to a row (two to a row for four images). A tap on a
 * cell reports its position and view to the item click listener.
 */
public class NineGridView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Public, and also settable through setOnItemClickListener.
     */
    public OnItemClickListener listener;
    /**
     * Gap in pixels between cells, both across and down.
     */
    private int spacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = getResources().getDimensionPixelSize(R.dimen.dp_2);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the first nine of urls; null or empty hides the grid. */
    public void setImageUrls(List<String> urls) {
        // Clearing first makes repeated calls replace the children rather than append to them.
        removeAllViews();
        // Extra URLs are ignored, e.g. 12 URLs show the first 9.
        int count = urls == null ? 0 : Math.min(urls.size(), 9);
        setVisibility(count == 0 ? GONE : VISIBLE);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each click listener gets this grid and the cell's index.
            imageView.setOnClickListener(new NineGridClickListener(this, i));
            CommonUtils.loadImage(getContext(), urls.get(i), imageView, R.mipmap.album_img_default_nor, false);
            addView(imageView);
        }
    }

    private int columns() {
        // Four children give a 2 by 2 grid; any other count uses three columns.
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int columns = columns();
        // With width 300, no padding and spacing 4, the cell is (300 - 8) / 3 = 97.
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * 2) / 3;
        // Ceiling division, e.g. 5 children in 3 columns give 2 rows.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // No children give height 0. n rows add n - 1 gaps, e.g. 2 * 97 + 4 = 198.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Reads the size set in onMeasure, so layout relies on measurement having run.
            int cell = child.getMeasuredWidth();
            // Index 4 with 3 columns lands in column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
