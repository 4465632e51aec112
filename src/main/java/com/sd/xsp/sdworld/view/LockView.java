/*
 * Slide-to-unlock view sized to a track bitmap that draws a knob bitmap and moves it by scrolling
 * the view's content. Horizontal drags move the knob within a range equal to the track width minus
 * the knob width. On release, a knob short of the end snaps back to the start, while a knob at the
 * end notifies the registered OnLockViewListener.
 */
package com.sd.xsp.sdworld.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.sd.xsp.sdworld.R;

public class LockView extends View {

    private Bitmap lockViewBg; // 锁背景

    private Bitmap slideBg; // 划块背景

    private float downX;

    /**
     * Current knob offset in pixels. It is reset to 0 on each press and clamped to
     * 0..slideLeftMaxSize while dragging.
     */
    private int distaceX;

    private int slideLeftMaxSize;

    private Scroller mScroller;

    private OnLockViewListener mLockViewListener;

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lockViewBg = BitmapFactory.decodeResource(getResources(), R.mipmap.hd_zc);
        slideBg = BitmapFactory.decodeResource(getResources(), R.mipmap.hd_yuan);
        // Example: a 300 px track with a 60 px knob gives 240 px of travel.
        slideLeftMaxSize = lockViewBg.getWidth() - slideBg.getWidth();
        mScroller = new Scroller(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the track bitmap's size.
        setMeasuredDimension(lockViewBg.getWidth(), lockViewBg.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the knob, at the origin; its on-screen position comes from the view's scroll
        // offset.
        canvas.drawBitmap(slideBg, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                distaceX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                distaceX = (int) (moveX - downX);
                if (distaceX <= 0) {
                    distaceX = 0;
                } else if (distaceX > slideLeftMaxSize) {
                    distaceX = slideLeftMaxSize;
                }
                startScrollView(distaceX);
                break;
            case MotionEvent.ACTION_UP:
                // 未滑到尽头则弹回起点，否则触发解锁
                if (distaceX < slideLeftMaxSize) {
                    startScrollView(0);
                    invalidate();
                } else {
                    if (mLockViewListener != null) {
                        mLockViewListener.onLock();
                    }
                }
                break;
        }
        // Returns true for every event so the view keeps receiving MOVE and UP after DOWN.
        return true;
    }


    @Override
    public void computeScroll() {
        // Moves the content only while mScroller reports an animation still in progress.
        if (mScroller.computeScrollOffset()) {
            int currX = mScroller.getCurrX();
            System.out.println("currX:" + currX);
            startScrollView(currX);
            invalidate();
        }
    }

    public void startScrollView(int distance) {
        // The distance is negated because a negative scrollX shifts the drawn content right; for
        // example, distance 50 draws the knob 50 px to the right.
        scrollTo(-distance, 0);
    }

    public void setOnLockViewListener(OnLockViewListener l) {
        mLockViewListener = l;
    }

    public interface OnLockViewListener {
        public void onLock();
    }

}
