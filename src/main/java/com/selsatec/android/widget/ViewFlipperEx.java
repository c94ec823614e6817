/*
 * Extends ViewFlipper so horizontal flings switch between its child pages with slide animations.
 * Touches pass through dispatchTouchEvent and onTouchEvent into a GestureDetector that uses this
 * view as its listener. Only onFling acts, calling showNextPage or showPreviousPage, while the
 * other callbacks do nothing. When the detector reports a fling as handled, the event becomes a
 * cancel before it reaches the children.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.renvovan.rainbowchat.R;

/**
 * 改进后的ViewFlipper，支持手势操作，以便支持向左、向右滑动进行屏幕切换！
 *
 */
public class ViewFlipperEx extends ViewFlipper implements GestureDetector.OnGestureListener
{
    // 手势检测器
    public GestureDetector detector = null;

    public ViewFlipperEx(Context context)
    {
        // Delegates so the detector is created in the two-argument constructor for both entry
        // points.
        this(context, null);
    }

    /**
     * Animations are loaded on each call and replace whatever in/out animations were set before;
     * showNext wraps from the last child to the first.
     */
    public void showNextPage()
    {
        // 设置动画
        this.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.widget_viewflipperex_push_left_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.widget_viewflipperex_push_left_out));
        // 显示屏幕
        showNext();
    }

    public void showPreviousPage()
    {
        // 设置动画
        this.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.widget_viewflipperex_push_right_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.widget_viewflipperex_push_right_out));
        // 显示屏幕
        showPrevious();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // 如果监听到了手势操作，则屏蔽掉，以防手势误触发导致列表项的点击响应
        if (detector.onTouchEvent(ev))
            ev.setAction(MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Distance only, not velocity: e1.x 300 and e2.x 150 give 150, over 120, so the next page
        // shows; a drag from 100 to 250 gives -150 and shows the previous page.
        if (e1.getX() - e2.getX() > 120)
        {
            showNextPage();
            return true;
        }
        else if (e1.getX() - e2.getX() < -120)
        {
            showPreviousPage();
            return true;
        }
        // Short or vertical flings return false, so their events reach children uncancelled.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Reports the touch as consumed only when the detector does.
        return detector.onTouchEvent(event);
    }

    public ViewFlipperEx(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        // Both constructors reach this line, so detector is set before dispatchTouchEvent or
        // onTouchEvent use it.
        detector = new GestureDetector(this);
    }
}
