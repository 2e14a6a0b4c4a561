/*
 * ViewPager that ignores touch handling unless canMove is true.
 */
package com.ble.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; pages still change by setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    /** Swiping is off until setCanMove(true). */
    public boolean canMove = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With canMove false both methods return false without calling super, so the pager neither
        // intercepts nor handles touches, and its children still receive them.
        return canMove && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canMove && super.onInterceptTouchEvent(ev);
    }
}
