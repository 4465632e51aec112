/*
 * Builds a LucklyRecyclerView in a Robolectric activity, backed by an adapter of 50 px text rows
 * that reads the shared data list, and drives its inner RecyclerView with touch events and clicks.
 * show() must run first: it fills data, creates list and inner, and wires the load-more and item
 * listeners into calls. Each test then checks those counters, or the visibility of the list and
 * its empty view.
 */
package com.ralrevo.luckrecyclerview;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The list's rules that the invitation and market lists (CommunityTest, SdcMarketTest) do not already show. */
@RunWith(RobolectricTestRunner.class)
public class LucklyRecyclerViewTest {
    private final List<String> data = new ArrayList<>();
    /**
     * Slot 0 counts load-more calls, and slots 1 and 2 keep the last position tapped and
     * long-pressed.
     */
    private final int[] calls = new int[3];   // load more, tap, long press
    private LucklyRecyclerView list;
    private RecyclerView inner;

    /**
     * The adapter reads data on every call, so rows added later appear once notifyDataSetChanged
     * is called.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // A fixed 50 px height keeps the sizes known: five rows take 250 px, which the first
            // test expects to fit without scrolling.
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    };

    private void show(int rows) {
        for (int i = 0; i < rows; i++) {
            data.add("row" + i);
        }
        // setup() takes the activity through create, start and resume, so it has a window before
        // setContentView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LucklyRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.setLoadMoreListener(() -> calls[0]++);
        list.setOnItemClickListener(new LucklyRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View rootView, int position) {
                calls[1] = position;
            }

            @Override
            public void onItemLongClick(View rootView, int position) {
                calls[2] = position;
            }
        });
        // The list must be attached to the window before layout can happen; only then is its inner
        // RecyclerView looked up by the library's id.
        activity.setContentView(list);
        inner = list.findViewById(R.id.lrecyclerview);
        // With zero seconds, the paused main looper runs the tasks already due, such as the first
        // layout, without moving the clock.
        idle(0);
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock by that many seconds and runs every task that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // a first page that fits on the screen never scrolls; a drag that ends there loads more
    @Test
    public void aDragOnAShortFirstPageLoadsMore() {
        show(5);
        // All four events share down time t; y goes from 200 to 150 to 100, so the finger drags
        // 100 px upward, toward the list's end.
        long t = SystemClock.uptimeMillis();
        inner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 100, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 100, 0));
        // One second lets any delayed callback that reports the load-more run before the count is
        // read.
        idle(1);
        assertEquals(1, calls[0]);
    }

    @Test
    public void aTapGivesItsPositionAndTheEmptyViewShowsWithNoRows() {
        show(0);
        View empty = new View(list.getContext());
        // With zero rows, setting the empty view swaps visibility at once, before any further data
        // change.
        list.setEmptyView(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, inner.getVisibility());

        data.add("a");
        data.add("b");
        data.add("c");
        // notifyDataSetChanged is what brings the list back; idle(0) then lets layout bind the
        // three rows.
        adapter.notifyDataSetChanged();
        idle(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, inner.getVisibility());
        // A holder exists only for rows that are laid out; three 50 px rows all fit, so position 2
        // is found.
        View row = inner.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("c", ((TextView) row).getText().toString());
        row.performClick();
        assertEquals(2, calls[1]);
        row.performLongClick();
        assertEquals(2, calls[2]);
    }
}
