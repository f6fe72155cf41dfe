// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr): the fork is not
// served, and the served in.srain.cube:ultra-ptr 1.0.11 lacks Mode, the load-more handler and
// loadMoreComplete; written from the app's calls. It replaces ultra-ptr entirely.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when the content is scrolled to its top, so a pull down belongs to the refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
