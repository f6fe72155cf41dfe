/*
 * Scrolls the layout itself, not its children, by up to maxY pixels. dispatchTouchEvent sees every
 * gesture before the children; once a gesture turns out vertical, it moves the layout while the
 * header can still collapse, or expand if the helper reports the page at its top. onMeasure
 * derives maxY from the header and makes the layout that much taller than its space, and scrollTo
 * clamps to 0..maxY and reports each position. On release a fast gesture flings through the
 * Scroller, which computeScroll plays back, and onScrollEnd fires once the motion stops.
 */
package com.jallara.crm.jlrcrm.view.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose header (the first child, or the view set by setmHeadView) scrolls away
 * before the current page's scrollable view scrolls, and comes back once that view is at its top.
 * Up to the title height of the header stays visible.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private View mHeadView;
    private int titleHeight;
    /**
     * Scroll range in px: the header height less the title height, e.g. 600 - 120 = 480; it is 0
     * when the header is not a child of this layout.
     */
    private int maxY;
    private OnScrollListener onScrollListener;

    /**
     * Touch state of the current gesture, reset on each ACTION_DOWN. downX and downY anchor the
     * slop test, lastY gives the per-move delta, the two flags fix the direction once, and
     * layoutDragged marks that the layout has taken the gesture.
     */
    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean horizontalDrag;
    private boolean layoutDragged;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setmHeadView(View headView) {
        this.mHeadView = headView;
        requestLayout();
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = mHeadView != null ? mHeadView : getChildAt(0);
        // A header given to setmHeadView that is not a direct child is ignored, which leaves
        // nothing to collapse.
        if (head != null && head.getParent() == this) {
            // An unspecified height lets the header report its full height even where the layout
            // itself is short.
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = Math.max(0, head.getMeasuredHeight() - titleHeight);
        } else {
            maxY = 0;
        }
        // The pages get the whole height once the header is scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        // If maxY has shrunk, e.g. after a new header or title height, the current scroll is
        // pulled back into range.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Every event is tracked, including the ones the layout takes, so the release velocity
        // covers the whole gesture.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = x;
                downY = y;
                lastY = y;
                verticalDrag = false;
                horizontalDrag = false;
                layoutDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the layout towards maxY.
                int deltaY = Math.round(lastY - y);
                // lastY is left as it is on a zero delta, so sub-pixel moves add up until they
                // round to a whole pixel.
                if (deltaY == 0) break;
                lastY = y;
                // The direction is decided once per gesture, by the first move beyond the touch
                // slop. A mostly sideways move, such as a pager swipe, keeps the layout still for
                // the rest of that gesture.
                if (!verticalDrag && !horizontalDrag) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    if (dx > touchSlop && dx > dy) {
                        horizontalDrag = true;
                    } else if (dy > touchSlop) {
                        verticalDrag = true;
                    }
                }
                int scrollY = getScrollY();
                // Up-moves collapse the header until maxY. Down-moves expand it only while the
                // page's scrollable view is at its top, so an inner list first scrolls back to its
                // start.
                if (verticalDrag && ((deltaY > 0 && scrollY < maxY) || (deltaY < 0 && scrollY > 0 && helper.isTop()))) {
                    if (!layoutDragged) {
                        // The children lose the gesture while the layout itself scrolls.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        layoutDragged = true;
                    }
                    scrollBy(0, deltaY);
                    return true;
                }
                // Once the layout has dragged, moves it cannot use, e.g. past either end, are
                // still consumed, because the children were already cancelled.
                if (layoutDragged) return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (layoutDragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // Tracker velocity is positive for a downward finger, so it is negated to get
                    // the scroll direction, and the fling is bounded to 0..maxY.
                    int velocity = (int) velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxY);
                        invalidate();
                    } else if (onScrollListener != null) {
                        onScrollListener.onScrollEnd();
                    }
                    return true;
                }
                // Without a layout drag, the release reaches the children unchanged.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // scrollTo clamps and reports each frame, and onScrollEnd follows once the fling has
            // finished.
            scrollTo(0, scroller.getCurrY());
            if (scroller.isFinished()) {
                if (onScrollListener != null) onScrollListener.onScrollEnd();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy goes through here too, so every drag step is clamped and reported, e.g. with
        // maxY 480 a request for 500 becomes 480.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);

        default void onScrollEnd() {
        }
    }
}
