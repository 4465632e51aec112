/*
 * Draws an eight-sector prize wheel and spins it by animating the view's rotation, then reports
 * the result through RotateListener. onDraw centres sector i at i times 45 degrees clockwise from
 * the top, labelled from NAMES. rotate(index) animates to an angle that brings that sector back to
 * the top, then calls value(index + 1). setListener must be called before a spin ends, because the
 * end callback uses the listener.
 */
package com.sd.xsp.sdworld.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 转盘：八个扇形从顶部顺时针排列，第 0 个在顶部指针下。
 * rotate(index) 转动后把第 index 个扇形停在指针下，再调用 value(index + 1)。
 */
public class PieView extends View {

    private static final int COUNT = 8;
    /**
     * 360 / 8 gives 45 degrees per sector.
     */
    private static final float SWEEP = 360f / COUNT;
    // WorldFragment 的奖品顺序：value 1 到 8
    private static final String[] NAMES = {"暗碎片", "金碎片", "20%金币", "50%金币", "100%金币", "150%金币", "50神果", "明碎片"};
    /**
     * The two colors alternate by sector index: even sectors use the first and odd sectors the
     * second.
     */
    private static final int[] COLORS = {Color.parseColor("#FFC107"), Color.parseColor("#FF7043")};

    private Paint sectorPaint;
    private Paint textPaint;
    private RectF rectF = new RectF();
    private RotateListener listener;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 12 sp, and scaledDensity follows the user's font size; for example, at 3.0 the
        // text is 36 pixels.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-side makes the wheel fit a non-square view; for example, 400×300 gives
        // a radius of 150.
        float radius = Math.min(cx, cy);
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        for (int i = 0; i < COUNT; i++) {
            sectorPaint.setColor(COLORS[i % 2]);
            // drawArc angles start at three o'clock and grow clockwise, so -90 is the top.
            // Subtracting half a sweep centres sector i on i × 45 degrees from the top; for
            // example, sector 0 spans -112.5 to -67.5.
            canvas.drawArc(rectF, -90 - SWEEP / 2 + i * SWEEP, SWEEP, true, sectorPaint);
            canvas.save();
            // Rotating the canvas by the sector's angle lets every name be drawn at the top
            // position and still land in its own sector. save and restore undo the rotation for
            // the next sector.
            canvas.rotate(i * SWEEP, cx, cy);
            // The text baseline sits at 65% of the radius above the centre.
            canvas.drawText(NAMES[i], cx, cy - radius * 0.65f, textPaint);
            canvas.restore();
        }
    }

    /**
     * 转动转盘, 停在第index个扇形
     */
    public void rotate(final int index) {
        // Starting from the angle mod 360 keeps the start equivalent to where the wheel stands;
        // for example, a wheel left at 1755 restarts at 315.
        float start = getRotation() % 360;
        // 先转五圈, 再把第index个扇形转到顶部
        float end = 360 * 5 - index * SWEEP;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(3000);
        // The spin lasts 3000 ms and slows towards its end.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float because the animator was built with ofFloat.
                setRotation((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reported numbers start at 1, so index 0 reports 1.
                listener.value(index + 1);
            }
        });
        animator.start();
    }

    public interface RotateListener {
        /**
         * s is the sector number counted from 1.
         */
        void value(int s);
    }
}
