/*
 * Stacks a pull-to-refresh header above a RecyclerView and adds a loading footer row for
 * load-more. Touches go through dispatchTouchEvent, which hands the gesture to RefreshHeaderView
 * once the list is at its top and the finger has dragged down past the touch slop. When a release
 * starts a refresh, it calls OnRefreshListener. Scroll callbacks call loadMoreAtLastRow, which
 * sets mLoading so WrapAdapter shows one extra footer row. setRefreshComplete and
 * setLoadingComplete end these two states, and load-more cannot start before setAdapter has been
 * called.
 */
package com.ralrevo.luckrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrevo.luckrecyclerview.header.RefreshHeaderView;

/**
 * 下拉刷新、上拉加载的列表：刷新头在内部 RecyclerView (luck_recyclerview_layout) 之上，
 * 加载时底部多一行加载中。
 */
public class LucklyRecyclerView extends LinearLayout {

    /**
     * View type of the footer row. WrapAdapter sends only this type to the footer layout, so it
     * must differ from every view type the user's adapter returns.
     */
    private static final int TYPE_FOOTER = -0x4c52;
    // 头部只跟随手指一半的距离
    private static final float DRAG_RATE = 2;

    private RefreshHeaderView mHeader;
    private FrameLayout mContent;
    private RecyclerView mRecyclerView;
    /**
     * The user's adapter; WrapAdapter reads it for rows and counts, and only the wrapper is set on
     * mRecyclerView.
     */
    private RecyclerView.Adapter mAdapter;
    private WrapAdapter mWrapAdapter;
    /**
     * Added into mContent beside the list; checkEmpty shows either this view or mRecyclerView.
     */
    private View mEmptyView;

    private OnItemClickListener mItemClickListener;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    /**
     * mRefreshing blocks a second onRefresh until setRefreshComplete. mLoading stays true from the
     * footer insert until setLoadingComplete and also decides WrapAdapter's row count.
     */
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * mPulling marks the current gesture as owned by the header. mDownY is where the gesture
     * began, and mLastY is the last y used for the header delta.
     */
    private boolean mPulling;
    private float mDownY;
    private float mLastY;
    private int mTouchSlop;

    /**
     * Applied to the footer each time it is bound, so the colour setters take effect on the next
     * bind.
     */
    private int mLoadingTextColor;
    private int mLoadingProgressColor;
    private int mFooterBackgroundColor = Color.TRANSPARENT;

    /**
     * Builds the children in order: the header first, at zero height so it starts hidden, then the
     * inflated content holding the list, which the vertical orientation places below it. Both
     * scroll callbacks lead to loadMoreAtLastRow, which guards itself against repeats.
     */
    public LucklyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingTextColor = ContextCompat.getColor(context, R.color.main_color);
        mLoadingProgressColor = mLoadingTextColor;

        mHeader = new RefreshHeaderView(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mContent = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.luck_recyclerview_layout, this, false);
        addView(mContent);
        mRecyclerView = (RecyclerView) mContent.findViewById(R.id.lrecyclerview);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 向下滚动到最后一行时加载更多
                if (dy > 0) {
                    loadMoreAtLastRow(recyclerView);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 拖动结束时也检查: 第一页不满一屏时列表不会滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreAtLastRow(recyclerView);
                }
            }
        });
    }

    /**
     * Starts a load-more when the last user row is visible. It sets mLoading, inserts the footer
     * at getItemCount() (just past the user's rows), scrolls to show it, then calls the listener.
     * Example: with 20 rows, a last visible position of 19 is at least 19, so the footer goes in
     * at 20. The mLoading check stops repeated scroll callbacks from firing again before
     * setLoadingComplete. The layout manager must be a LinearLayoutManager or a subclass, or the
     * cast throws.
     */
    private void loadMoreAtLastRow(RecyclerView recyclerView) {
        if (mLoadMoreListener == null || mAdapter == null || mLoading) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
            // Set before notifying so WrapAdapter already counts the footer when RecyclerView asks
            // for the new item count.
            mLoading = true;
            mWrapAdapter.notifyItemInserted(mAdapter.getItemCount());
            recyclerView.scrollToPosition(mAdapter.getItemCount());
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Registers mDataObserver so a full data change on the user's adapter refreshes the wrapper
     * and the empty view. A new WrapAdapter is set on each call.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(mDataObserver);
        mWrapAdapter = new WrapAdapter();
        mRecyclerView.setAdapter(mWrapAdapter);
        checkEmpty();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Clears mRefreshing so the next pull can fire onRefresh again, and lets the header collapse.
     */
    public void setRefreshComplete() {
        mRefreshing = false;
        mHeader.refreshComplete();
    }

    /** Ends a load-more: false when none was pending. */
    public boolean setLoadingComplete() {
        // notifyDataSetChanged rebinds every row and drops the footer, since getItemCount no
        // longer counts it.
        if (mLoading) {
            mLoading = false;
            mWrapAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public void setEmptyView(int layout) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layout, mContent, false));
    }

    /**
     * Removes any earlier empty view from mContent so only one is attached, then shows it or the
     * list according to the adapter.
     */
    public void setEmptyView(View view) {
        if (mEmptyView != null) {
            mContent.removeView(mEmptyView);
        }
        mEmptyView = view;
        mContent.addView(view);
        checkEmpty();
    }

    // 错误页从不显示
    public void setErrorView(int layout) {
    }

    public void setErrorView(View view) {
    }

    /**
     * Uses DividerItemDecoration's default drawable for the given orientation.
     */
    public void addLinearDivider(int orientation) {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), orientation));
    }

    /**
     * heightPx sets both sides of the drawable. The decoration reads the height for vertical lists
     * and the width for horizontal ones, so one value serves both.
     */
    public void addLinearDivider(int orientation, int color, int heightPx) {
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), orientation);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(heightPx, heightPx);
        divider.setDrawable(drawable);
        mRecyclerView.addItemDecoration(divider);
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved now and used on the next
     * footer bind.
     */
    public void setLoadingTextColor(int colorRes) {
        mLoadingTextColor = ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Like setLoadingTextColor, but for the tint of the footer's progress bar.
     */
    public void setLoadingProgressColor(int colorRes) {
        mLoadingProgressColor = ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Takes a colour value, unlike the loading setters, and tints the header's arrow and spinner.
     */
    public void setRefreshColor(int color) {
        mHeader.setRefreshColor(color);
    }

    public void setRefreshBackgroundColor(int color) {
        mHeader.setBackgroundColor(color);
    }

    /**
     * Plain colour value, applied when the footer is next bound.
     */
    public void setFooterBackgroundColor(int color) {
        mFooterBackgroundColor = color;
    }

    /**
     * Without a refresh listener the gesture passes straight through. Otherwise ACTION_DOWN
     * records the start. ACTION_MOVE starts pulling once the finger is more than mTouchSlop below
     * that start while the list can't scroll up; from then on, every move resizes the header and
     * is consumed. ACTION_UP or CANCEL while pulling lets the header settle and, if it entered
     * refresh and none is running, calls onRefresh. Example: with a slop of 16 and a down at 100,
     * a move to 120 at the list top starts the pull with mLastY 120, and a move to 160 grows the
     * header by 20.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mRefreshListener == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && ev.getY() - mDownY > mTouchSlop && !mRecyclerView.canScrollVertically(-1)) {
                    // 列表在顶部向下拉: 头部接管这次手势, 列表和行收到取消
                    mPulling = true;
                    // Restarting from the current y keeps the slop distance out of the header
                    // height.
                    mLastY = ev.getY();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The cancel goes through normal dispatch so children drop pressed states and
                    // the list stops its own drag.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    mHeader.onAcionMove((ev.getY() - mLastY) / DRAG_RATE);
                    mLastY = ev.getY();
                    // Consumed, so no move reaches the list while pulling. Pushing back up
                    // therefore shrinks the header, which is clamped at zero, instead of
                    // scrolling.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mHeader.releaseAction() && !mRefreshing) {
                        mRefreshing = true;
                        mRefreshListener.onRefresh();
                    }
                    // The up event is consumed too, so a row under the finger gets no click.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Treats a missing adapter as empty and shows exactly one of the empty view and the list.
     * Without an empty view nothing changes and the list stays visible.
     */
    private void checkEmpty() {
        if (mEmptyView == null) {
            return;
        }
        boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        mRecyclerView.setVisibility(empty ? GONE : VISIBLE);
    }

    /**
     * Forwards notifyDataSetChanged from the user's adapter to the wrapper, which holds no data of
     * its own, and re-checks whether to show the empty view.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }
    };

    /**
     * The user's adapter with the footer as one more row while loading; the user's rows keep
     * their positions.
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The user's rows plus one footer row while mLoading; for example, 20 rows while loading
         * gives 21.
         */
        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + (mLoading ? 1 : 0);
        }

        /**
         * A position equal to the user's count exists only while loading, so it is the footer.
         * Every other position keeps the user's type.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == mAdapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position);
        }

        /**
         * Footer holders come from footer_view through an empty anonymous subclass, because
         * ViewHolder is abstract.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false);
                return new RecyclerView.ViewHolder(footer) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        /**
         * Binding the footer only recolours it; mutate() keeps the tint from spreading to other
         * bars that share the drawable's state. User rows are bound by the user's adapter at the
         * same position. Their click listeners read the holder's current adapter position at click
         * time, so positions stay right after inserts. Long click returns false without a
         * listener, so the event is not consumed.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                holder.itemView.setBackgroundColor(mFooterBackgroundColor);
                ((TextView) holder.itemView.findViewById(R.id.stateTv)).setTextColor(mLoadingTextColor);
                ((ProgressBar) holder.itemView.findViewById(R.id.progressBar)).getIndeterminateDrawable()
                        .mutate().setColorFilter(mLoadingProgressColor, PorterDuff.Mode.SRC_IN);
                return;
            }
            mAdapter.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Receives the clicked row's root view and its wrapper position, which equals its position in
     * the user's adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(View rootView, int position);

        void onItemLongClick(View rootView, int position);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Called once per load-more; no further call comes until setLoadingComplete clears the flag.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
