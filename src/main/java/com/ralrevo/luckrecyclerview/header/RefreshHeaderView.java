/*
 * Draws the pull-to-refresh header and tracks its state: the view's layout height is how far it is
 * pulled out, and the arrow, spinner and text follow the state. LucklyRecyclerView feeds it finger
 * deltas through onAcionMove, then calls releaseAction on release and refreshComplete when the
 * refresh ends. A single ValueAnimator animates the height, and any new move or animation cancels
 * the running one first.
 */
package com.ralrevo.luckrecyclerview.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrevo.luckrecyclerview.R;

/**
 * 下拉刷新的头部：高度是拉出来的部分；内容 (header_view_layout) 保持完整高度贴在底部，
 * 上面被裁掉。
 */
public class RefreshHeaderView extends FrameLayout implements BaseHeaderView {

    private ImageView mArrow;
    private ProgressBar mProgressBar;
    private TextView mStateTv;
    private int mState = STATE_NORMAL;
    /**
     * Full height of the inflated content, read from its layout params. Pulling beyond it arms the
     * refresh, and a running refresh holds the header at this height.
     */
    private int mMeasuredHeight;
    private ValueAnimator mAnimator;

    public RefreshHeaderView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.header_view_layout, this, false);
        addView(view);
        mMeasuredHeight = view.getLayoutParams().height;
        mArrow = (ImageView) findViewById(R.id.downImage);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mStateTv = (TextView) findViewById(R.id.stateTv);
        setRefreshColor(ContextCompat.getColor(context, R.color.main_color));
    }

    /**
     * Stops any collapse so the finger controls the height, and returns a leftover complete state
     * to normal. Until refreshing starts, the state follows the height: with mMeasuredHeight 150,
     * a height of 160 means release-to-refresh and 140 means normal.
     */
    @Override
    public void onAcionMove(float deltaY) {
        stopAnimator();
        if (mState == STATE_COMPLETE) {
            setState(STATE_NORMAL);
        }
        setVisibleHeight((int) deltaY + getVisibleHeight());
        if (mState < STATE_REFRESHING) {
            setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
        }
    }

    /**
     * Enters refreshing only when pulled past full height. It returns whether the header is
     * refreshing, including a refresh already running, and the caller combines this with its own
     * flag.
     */
    @Override
    public boolean releaseAction() {
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
        }
        // 刷新中停在整个头部的高度, 否则收起
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return mState == STATE_REFRESHING;
    }

    /**
     * The state becomes complete while the collapse runs; the animation's end listener then resets
     * it to normal.
     */
    @Override
    public void refreshComplete() {
        smoothScrollTo(0);
        setState(STATE_COMPLETE);
    }

    public void setRefreshColor(int color) {
        mArrow.setColorFilter(color);
        mProgressBar.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    /**
     * Negative values are clamped to 0, because -1 and -2 would mean MATCH_PARENT and WRAP_CONTENT
     * as layout heights.
     */
    private void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }

    private void setState(int state) {
        // Skipping an unchanged state avoids resetting the views on every move.
        if (state == mState) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                mArrow.setVisibility(VISIBLE);
                mArrow.setRotation(0);
                mProgressBar.setVisibility(GONE);
                mStateTv.setText(R.string.normal);
                break;
            case STATE_RELEASE_TO_REFRESH:
                mArrow.setVisibility(VISIBLE);
                mArrow.setRotation(180);
                mProgressBar.setVisibility(GONE);
                mStateTv.setText(R.string.refresh_to_release);
                break;
            case STATE_REFRESHING:
                mArrow.setVisibility(GONE);
                mProgressBar.setVisibility(VISIBLE);
                mStateTv.setText(R.string.refreshing);
                break;
            case STATE_COMPLETE:
                mArrow.setVisibility(GONE);
                mProgressBar.setVisibility(GONE);
                mStateTv.setText(R.string.refresh_done);
                break;
        }
        mState = state;
    }

    /**
     * Animates from the current height to destHeight over 300 ms.
     */
    private void smoothScrollTo(int destHeight) {
        stopAnimator();
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mState == STATE_COMPLETE) {
                    setState(STATE_NORMAL);
                }
            }
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            // Listeners are removed first because cancel() ends the animation and would otherwise
            // run onAnimationEnd, switching a complete state to normal at the wrong moment.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
