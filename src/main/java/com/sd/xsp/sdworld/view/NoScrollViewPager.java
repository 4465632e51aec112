/*
 * A ViewPager whose swipes can be switched off. With the flag false it neither intercepts nor
 * handles touch events, so they stay with the children, while setCurrentItem still changes pages.
 */
package com.sd.xsp.sdworld.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager：setScanScroll(false) 后不理会滑动，setCurrentItem 仍能翻页。
 */
public class NoScrollViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // && short-circuits: when scrolling is off, the super call never runs and false is
        // returned.
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }
}
