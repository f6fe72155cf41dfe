/*
 * Keeps a current index and a pixel scrollOffset from it. moveBy turns each half item of offset
 * into a step of the current item and notifies listeners at once. Drags call moveBy directly. On
 * release, a fast gesture starts a fling, and a slow one settles: the Scroller runs from 0, and
 * computeScroll feeds its change since lastScrollerY to moveBy each frame. When the fling ends,
 * settle scrolls the leftover offset back to zero. onDraw paints the rows around the current item,
 * shifted by the offset and faded with distance from the middle.
 */
package com.jallara.crm.jlrcrm.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: the item in the middle row is the current one. Drag or fling to turn
 * it; it settles on the nearest item. Listeners hear each change of the current item.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelAdapter<?> viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * When true, indexes wrap past either end; otherwise they stop at the first and last item.
     */
    protected boolean cyclic;

    /** How far the wheel is turned past the current item, in px (positive: towards later items). */
    private float scrollOffset;
    /**
     * Finger y at the previous touch event, so each move turns the wheel by the change since then.
     */
    private float lastTouchY;
    /**
     * Scroller position already applied; it is reset to 0 before each fling or settle because both
     * start from 0.
     */
    private int lastScrollerY;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Notified in order of adding, each time the current item changes by touch or by
     * setCurrentItem.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        onDataChanged();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out of range, a cyclic wheel wraps and another one stops at its first or last item.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) return;
        if (cyclic) {
            // E.g. with 24 items, -1 becomes 23 on a cyclic wheel; otherwise 30 becomes 23 and -1
            // becomes 0.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Any partial turn is dropped, so the chosen item sits exactly in the middle row.
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener may add or remove listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Keeps the current item inside a new item range, then relayouts.
     */
    protected void onDataChanged() {
        int count = getItemsCount();
        // With no items, the current index is kept as it is; the change is not reported to
        // listeners.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    protected int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    protected CharSequence getItemText(int index) {
        return viewAdapter.getItemText(index);
    }

    protected float getTextSizePx() {
        int sp = viewAdapter == null ? WheelAdapter.DEFAULT_TEXT_SIZE : viewAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        // E.g. 18sp at density 3 is 54px, times 2.2 gives 118px. The minimum of 1 keeps the
        // division in onDraw and the loops in moveBy finite.
        return Math.max(1, (int) (getTextSizePx() * 2.2f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(getTextSizePx());
        float maxWidth = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(String.valueOf(getItemText(i))));
        }
        // Adds one item height to the widest text as a side margin.
        int w = (int) maxWidth + getPaddingLeft() + getPaddingRight() + getItemHeight();
        int h = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) return;
        textPaint.setTextSize(getTextSizePx());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset from the row centre to the baseline that centres the text vertically on that row.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // Draws one extra row beyond the visible ones on each side, e.g. rows -3..3 for 5 visible
        // items, so rows sliding in during a turn are already painted.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // A positive offset moves every row up, bringing later items towards the middle.
            float y = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            // E.g. with half 3, the middle row is fully opaque, and a row 3 items away gives 1 -
            // 3/3.5 ≈ 0.14, raised to the 0.2 floor, so alpha 51.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (half + 0.5f))));
            CharSequence text = getItemText(index);
            canvas.drawText(text == null ? "" : text.toString(), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes the touch, even when disabled or empty, so the events never reach views
        // below.
        if (!isEnabled() || getItemsCount() == 0) return true;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                // Keeps the parent from taking the vertical drag once it starts on the wheel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(lastTouchY - event.getY());
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // A finger moving up gives negative velocity and so a positive scroll towards
                    // later items. The ±MAX/2 bounds leave the fling effectively unbounded; moveBy
                    // stops it at the ends of a non-cyclic wheel.
                    scroller.fling(0, 0, 0, -velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) return;
        int y = scroller.getCurrY();
        moveBy(y - lastScrollerY);
        lastScrollerY = y;
        if (scroller.isFinished()) {
            settle();
        } else {
            invalidate();
        }
    }

    private void settle() {
        // Under one pixel left is simply zeroed. E.g. an offset of 10.4 scrolls back by 10, and
        // the remaining 0.4 is cleared on the next settle.
        if (Math.abs(scrollOffset) < 1) {
            scrollOffset = 0;
            invalidate();
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -Math.round(scrollOffset), 200);
        invalidate();
    }

    /**
     * Turns the wheel by dy px; passing half an item makes the next item current.
     */
    private void moveBy(float dy) {
        int count = getItemsCount();
        if (count == 0) return;
        int itemHeight = getItemHeight();
        scrollOffset += dy;
        int target = currentItem;
        // E.g. item height 100, offset 40 and dy 30 give 70, which is at least 50, so the offset
        // becomes -30 and the next item is current.
        while (scrollOffset >= itemHeight / 2f) {
            scrollOffset -= itemHeight;
            target++;
        }
        while (scrollOffset <= -itemHeight / 2f) {
            scrollOffset += itemHeight;
            target--;
        }
        if (cyclic) {
            target = ((target % count) + count) % count;
        } else if (target < 0 || target >= count) {
            // At an end of a non-cyclic wheel, the wheel stops hard: the offset is zeroed and any
            // fling is cut off.
            target = target < 0 ? 0 : count - 1;
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (target != currentItem) {
            int old = currentItem;
            currentItem = target;
            notifyChangingListeners(old, target);
        }
        invalidate();
    }
}
