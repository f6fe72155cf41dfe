package com.jallara.crm.jlrcrm.view.scrollablelayoutlib;

/**
 * Holder of the page contract that ScrollableLayout's pages implement.
 */
public final class ScrollableLayout2 {

    private ScrollableLayout2() {
    }

    /**
     * The same contract as ScrollableHelper.ScrollableChild.
     */
    public interface ScrollableChild extends ScrollableHelper.ScrollableChild {
    }
}
