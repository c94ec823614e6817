/*
 * A view group holding one fixed-size menu button and any number of item images, all sized in dp
 * converted to pixels once in the constructor. setMenuItems rebuilds the items and tags each with
 * its icon id; toggle flips the open flag and shows or hides every item; onClick sends a button
 * tap to toggle, and an item tap to toggle and then to the listener with the item's tag. Measuring
 * asks for a square just big enough for the arc, and layout pins the button's centre to the
 * bottom-right corner and puts the items on a circle around it.
 */
package com.megvii.common.view.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.megvii.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating menu button in the bottom-right corner. A tap on it opens its items on a quarter
 * arc above and to the left of it, and a second tap closes them; a tap on an item closes the
 * menu and reports the item's icon resource id, which identifies the item.
 */
public class YArcMenuView extends ViewGroup implements View.OnClickListener {

    public interface ClickItemListener {
        void onClickItem(int item_icon);
    }

    private final ImageView menuButton;
    private final List<ImageView> itemViews = new ArrayList<>();
    private ClickItemListener clickItemListener;
    private boolean open;
    private final int buttonSize;
    private final int itemSize;
    private final int radius;

    public YArcMenuView(Context context) {
        this(context, null);
    }

    public YArcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2 the button is
        // 112 px, items 88 px and the radius 220 px.
        buttonSize = (int) (56 * density + 0.5f);
        itemSize = (int) (44 * density + 0.5f);
        radius = (int) (110 * density + 0.5f);
        menuButton = new ImageView(context);
        menuButton.setImageResource(R.mipmap.icon_circle_add);
        menuButton.setOnClickListener(this);
        addView(menuButton);
    }

    public void setClickItemListener(ClickItemListener listener) {
        this.clickItemListener = listener;
    }

    /** One item per icon resource id, in the given order along the arc. */
    public void setMenuItems(List<Integer> icons) {
        // Old items are removed first, so calling this again replaces the menu instead of adding
        // to it.
        for (ImageView itemView : itemViews) {
            removeView(itemView);
        }
        itemViews.clear();
        for (Integer icon : icons) {
            ImageView itemView = new ImageView(getContext());
            itemView.setImageResource(icon);
            itemView.setTag(icon);
            itemView.setOnClickListener(this);
            // New items follow the current open state, so a menu filled while open shows them at
            // once.
            itemView.setVisibility(open ? VISIBLE : GONE);
            itemViews.add(itemView);
            addView(itemView);
        }
        requestLayout();
    }

    public boolean isOpen() {
        return open;
    }

    public void toggle() {
        open = !open;
        for (ImageView itemView : itemViews) {
            itemView.setVisibility(open ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (v == menuButton) {
            toggle();
            return;
        }
        // Items are visible only while the menu is open, so this toggle closes it before the
        // listener runs.
        toggle();
        if (clickItemListener != null) {
            // The tag is the Integer icon id stored in setMenuItems.
            clickItemListener.onClickItem((Integer) v.getTag());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        menuButton.measure(MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY));
        for (ImageView itemView : itemViews) {
            itemView.measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
        }
        // Half the button, the radius and half an item: at density 2, 56 + 220 + 44 = 320 px, so
        // the topmost and leftmost items just touch the edges.
        int size = buttonSize / 2 + radius + itemSize / 2;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        // The button's centre, in the bottom-right corner.
        int cx = width - buttonSize / 2, cy = height - buttonSize / 2;
        menuButton.layout(cx - buttonSize / 2, cy - buttonSize / 2, cx + buttonSize / 2, cy + buttonSize / 2);
        int count = itemViews.size();
        for (int i = 0; i < count; i++) {
            // Spread from straight up (90°) to straight left (180°).
            double angle = Math.toRadians(count == 1 ? 135 : 90 + 90.0 * i / (count - 1));
            int x = cx + (int) (radius * Math.cos(angle));
            // Screen y grows downward, so the sine is subtracted to put items above the button.
            int y = cy - (int) (radius * Math.sin(angle));
            itemViews.get(i).layout(x - itemSize / 2, y - itemSize / 2, x + itemSize / 2, y + itemSize / 2);
        }
    }
}
