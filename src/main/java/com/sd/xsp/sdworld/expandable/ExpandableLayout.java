/*
 * A LinearLayout that shows or hides all of its children together. After inflation it collapses
 * itself. expand() and collapse() set every child to VISIBLE or GONE and record the state that
 * isExpanded() reports.
 */
package com.sd.xsp.sdworld.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 折叠布局：子 view 是内容，expand() 之前隐藏；开始时是折叠的。
 */
public class ExpandableLayout extends LinearLayout {

    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the XML children have been added, so they start hidden.
        collapse();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setChildrenVisibility(VISIBLE);
        expanded = true;
    }

    public void collapse() {
        setChildrenVisibility(GONE);
        expanded = false;
    }

    private void setChildrenVisibility(int visibility) {
        // Only children present at this moment are changed; a child added later keeps its own
        // visibility until the next expand or collapse.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
