// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr): the fork is not
// served, and the served in.srain.cube:ultra-ptr 1.0.11 lacks Mode, the load-more handler and
// loadMoreComplete; written from the app's calls. It replaces ultra-ptr entirely.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View footer);

    void onLoadMoreBegin(final PtrFrameLayout frame);
}
