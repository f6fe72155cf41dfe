/*
 * Stand-in for com.andview.refreshview.XRefreshView (huxq17 XRefreshView 3.6.9): not served; written
 * from the app's calls. A vertical LinearLayout around its content: no header or footer is drawn;
 * startRefresh()/setAutoRefresh(true) and notifyLoadMore() reach the listener as a pull would.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Keeps the listener and settings and calls the listener directly from startRefresh and
 * notifyLoadMore; a load-more already started is not repeated until stopLoadMore clears
 * loadingMore.
 */
public class XRefreshView extends LinearLayout {

    private XRefreshViewListener refreshViewListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    /**
     * autoLoadMore, pinnedContent, moveForHorizontal, releaseToLoadMore, recyclerViewPullUp,
     * pullUpWhenLoadCompleted and pinnedTime are stored but never read in this stub, while the
     * library uses them to shape its pulling, scrolling and loading behaviour.
     */
    private boolean autoLoadMore;
    private boolean pinnedContent;
    private boolean moveForHorizontal;
    private boolean releaseToLoadMore;
    private boolean recyclerViewPullUp;
    private boolean pullUpWhenLoadCompleted;
    private int pinnedTime;
    private boolean loadingMore;
    private View emptyView;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.refreshViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setPinnedContent(boolean pinnedContent) {
        this.pinnedContent = pinnedContent;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        this.releaseToLoadMore = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        this.recyclerViewPullUp = enable;
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
        this.pullUpWhenLoadCompleted = enable;
    }

    /** Refreshes once the view is laid out, like a pull from the top. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(this::startRefresh);
        }
    }

    public void startRefresh() {
        if (!pullRefreshEnable || refreshViewListener == null) {
            return;
        }
        refreshViewListener.onRefresh();
        refreshViewListener.onRefresh(false);
    }

    public void notifyLoadMore() {
        if (!pullLoadEnable || loadingMore || refreshViewListener == null) {
            return;
        }
        loadingMore = true;
        refreshViewListener.onLoadMore(false);
    }

    /** No header is shown, so there is nothing to hide. */
    public void stopRefresh() {
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Shows the empty view in place of the content, or the content again. */
    public void enableEmptyView(boolean enable) {
        if (emptyView == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == emptyView) == enable ? VISIBLE : GONE);
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
