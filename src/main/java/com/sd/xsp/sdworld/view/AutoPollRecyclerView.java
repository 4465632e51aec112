/*
 * A RecyclerView that, once start() is called, scrolls itself 2 pixels on each axis every 16 ms
 * through a self-reposting Runnable. The running flag keeps the loop going, and detaching from the
 * window clears it.
 */
package com.sd.xsp.sdworld.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动滚动的RecyclerView：start() 后一直慢慢滚动，直到从窗口移除。
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * About 62.5 steps a second, so 2 pixels a step moves about 125 pixels a second.
     */
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(2, 2);
                // Reposting only while running ends the loop at the first run after the flag is
                // cleared.
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // 已在滚动时不再重复开始
        if (running) {
            return;
        }
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag and removing the pending callback together stop the loop; start() can
        // begin it again later.
        running = false;
        removeCallbacks(autoPollTask);
    }
}
