// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr): the fork is not
// served, and the served in.srain.cube:ultra-ptr 1.0.11 lacks Mode, the load-more handler and
// loadMoreComplete; written from the app's calls. It replaces ultra-ptr entirely.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    /** True when the content is scrolled to its end, so a pull up belongs to the load-more. */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }
}
