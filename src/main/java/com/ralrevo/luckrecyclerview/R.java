package com.ralrevo.luckrecyclerview;

public final class R {
    public static final class attr {
        /**  Name of the layout manager to use for RecyclerView.
             <p/>
             Must implement {@link RecyclerView.LayoutManager}.          */
        public static final int layoutManager = 0x7f030096;

        /**  Must be a boolean value, either "true" or "false".
             <p/>
             Applies when #layoutManager is set to linear or staggered grid.          */
        public static final int reverseLayout = 0x7f03010e;

        /**  Applies when #layoutManager is set to grid or staggered grid.          */
        public static final int spanCount = 0x7f03011a;

        /**  When true, RecyclerView will layout the last items at the bottom.
             <p/>
             Must be a boolean value, either "true" or "false".
             <p/>
             Applies when #layoutManager is set to linear or staggered grid.          */
        public static final int stackFromEnd = 0x7f030121;
    }
    public static final class color {
        public static final int grey_1000 = 0x7f0500a0;
        public static final int grey_1100 = 0x7f0500a1;
        public static final int grey_100 = 0x7f05009f;
        public static final int grey_200 = 0x7f0500a2;
        public static final int grey_300 = 0x7f0500a3;
        public static final int grey_400 = 0x7f0500a4;
        public static final int grey_500 = 0x7f0500a5;
        public static final int grey_600 = 0x7f0500a6;
        public static final int grey_700 = 0x7f0500a7;
        public static final int grey_800 = 0x7f0500a8;
        public static final int grey_900 = 0x7f0500a9;
        public static final int main_color = 0x7f0500cf;
    }
    public static final class dimen {
        /**  The maximum distance in pixels that you should scroll in one frame
             while the user is dragging items.          */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060064;

        /**  Upper bound of the swipe escape velocity, in dps per second.          */
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060065;

        /**  This value governs the minimum velocity for the swipe escape, in dps per second.          */
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f060066;
    }
    public static final class id {
        public static final int downImage = 0x7f08006f;
        public static final int footer = 0x7f080083;
        public static final int item_touch_helper_previous_elevation = 0x7f0800ca;
        public static final int lrecyclerview = 0x7f080103;
        public static final int progressBar = 0x7f08013c;
        public static final int refreshView = 0x7f080163;
        public static final int stateTv = 0x7f0801b9;
    }
    public static final class layout {
        public static final int footer_view = 0x7f0a003f;
        public static final int header_view_layout = 0x7f0a004d;
        public static final int luck_recyclerview_layout = 0x7f0a0054;
    }
    public static final class mipmap {
        public static final int refresh_down = 0x7f0c0089;
    }
    public static final class string {
        public static final int app_name = 0x7f0e001d;
        public static final int normal = 0x7f0e0044;
        public static final int refresh_done = 0x7f0e006b;
        public static final int refresh_to_release = 0x7f0e006c;
        public static final int refreshing = 0x7f0e006d;
    }
    public static final class styleable {
        /**  Index of android:descendantFocusability in the RecyclerView attributes.          */
        public static final int RecyclerView_android_descendantFocusability = 1;

        /**  Index of android:orientation in the RecyclerView attributes.          */
        public static final int RecyclerView_android_orientation = 0;

        /** 
          When set to true, a fast scroller will be shown for scrolling through items within the RecyclerView.
             <p/>
             Must be a boolean value, either "true" or "false".
              */
        public static final int RecyclerView_fastScrollEnabled = 2;

        /**  Drawable to use when drawing the horizontal scroller.          */
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

        /**  Drawable to use when drawing the horizontal scroller track.          */
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

        /**  Drawable to use when drawing the vertical scroller.          */
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

        /**  Drawable to use when drawing the vertical scroller track.          */
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

        /**  Name of the layout manager to use for RecyclerView.          */
        public static final int RecyclerView_layoutManager = 7;

        /**  Must be a boolean value, either "true" or "false".
             <p/>
             Applies when #layoutManager is set to linear or staggered grid.          */
        public static final int RecyclerView_reverseLayout = 8;

        /**  Applies when #layoutManager is set to grid or staggered grid.          */
        public static final int RecyclerView_spanCount = 9;

        /**  When true, RecyclerView will layout the last items at the bottom.
             <p/>
             Must be a boolean value, either "true" or "false".
             <p/>
             Applies when #layoutManager is set to linear or staggered grid.          */
        public static final int RecyclerView_stackFromEnd = 10;

        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 0x7f030074, 0x7f030075,
                0x7f030076, 0x7f030077, 0x7f030078, 0x7f030096,
                0x7f03010e, 0x7f03011a, 0x7f030121
        };
    }
}
