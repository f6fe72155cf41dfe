package com.jallara.crm.jlrcrm.view.scrollablelayoutlib;

import android.view.View;

/**
 * Knows the scrollable view of the current page of a ScrollableLayout, and whether it is at its
 * top.
 */
public class ScrollableHelper {

    private ScrollableChild currentChild;

    public void setCurrentScrollableContainer(ScrollableChild child) {
        this.currentChild = child;
    }

    public boolean isTop() {
        View view = currentChild == null ? null : currentChild.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    public interface ScrollableChild {
        View getScrollableView();
    }
}
