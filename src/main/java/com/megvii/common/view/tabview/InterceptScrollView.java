/*
 * A NestedScrollView that takes a gesture only when the finger moves more up or down than
 * sideways, and leaves horizontal swipes to children such as a ViewPager. Each call stores the
 * touch point, so every move is compared with the last point seen.
 */
package com.megvii.common.view.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * @description: 重写了获取触摸事件的方法,避免与ViewPage滑动冲突
 */
public class InterceptScrollView extends NestedScrollView {

    private int lastInterceptX;
    private int lastInterceptY;

    public InterceptScrollView(@NonNull Context context) {
        super(context);
    }

    public InterceptScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                intercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastInterceptX;
                int deltaY = y - lastInterceptY;
                // For example, a move of 30 px sideways and 10 px down gives 30 - 10 = 20, which
                // is not below 0, so the child keeps the gesture. Equal movement in both
                // directions also stays with the child.
                intercept = Math.abs(deltaX) - Math.abs(deltaY) < 0;//这里也可根据项目需求修改
                break;
            case MotionEvent.ACTION_UP:
                intercept = false;
                break;
            default:
                break;
        }
        lastInterceptX = x;
        lastInterceptY = y;
        // The parent's result is ignored, but the call still lets NestedScrollView track the
        // gesture's start and drag state.
        super.onInterceptTouchEvent(ev);
        //ACTION_MOVE时，只拦截竖直方向为主的滑动，左右滑动交给子View处理
        return intercept;
    }

}
