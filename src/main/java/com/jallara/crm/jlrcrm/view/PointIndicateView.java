/*
 * bindViewPager sets the page count and current point and hooks a page listener that moves the
 * mark, forwarding every callback to the caller's listener. setPointDrawables supplies the two
 * point images; until it runs, the view measures to padding only and draws nothing. Each point
 * takes a cell as big as the larger of the two images.
 */
package com.jallara.crm.jlrcrm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of page points under a ViewPager; the point of the current page is drawn selected.
 */
public class PointIndicateView extends View {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private int count;
    private int selected;
    private int gap;

    public PointIndicateView(Context context) {
        super(context);
        // A gap of 6dp, truncated: 18px at density 3.
        gap = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public PointIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setPointDrawables(int normalRes, int selectedRes) {
        normalDrawable = getResources().getDrawable(normalRes);
        selectedDrawable = getResources().getDrawable(selectedRes);
        // Point size feeds onMeasure, so layout is redone.
        requestLayout();
        invalidate();
    }

    /**
     * loop: the pager repeats its pages, so page position % count is shown.
     */
    public void bindViewPager(ViewPager viewPager, final int count, int start, final boolean loop, final ViewPager.OnPageChangeListener listener) {
        this.count = count;
        // Modulo maps a looped pager position onto a point: count 3 and start 300 give 0; count >
        // 0 avoids dividing by zero.
        this.selected = loop && count > 0 ? start % count : start;
        // Each call adds another listener to the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Position 301 with count 3 marks point 1.
                selected = loop && count > 0 ? position % count : position;
                invalidate();
                if (listener != null) listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) listener.onPageScrollStateChanged(state);
            }
        });
        requestLayout();
        invalidate();
    }

    private int pointWidth() {
        return normalDrawable == null ? 0 : Math.max(normalDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicWidth());
    }

    private int pointHeight() {
        return normalDrawable == null ? 0 : Math.max(normalDrawable.getIntrinsicHeight(), selectedDrawable.getIntrinsicHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Count 4, cell 12, gap 18: 48 + 54 = 102 plus padding; the max avoids a negative gap when
        // count is 0.
        int w = count * pointWidth() + Math.max(0, count - 1) * gap + getPaddingLeft() + getPaddingRight();
        int h = pointHeight() + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the result within the parent's limit.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (normalDrawable == null || count <= 0) return;
        int pw = pointWidth();
        int ph = pointHeight();
        // Centres the row across the full width: width 300 and row 102 give x = 99.
        int x = (getWidth() - (count * pw + (count - 1) * gap)) / 2;
        int y = (getHeight() - ph) / 2;
        for (int i = 0; i < count; i++) {
            Drawable d = i == selected ? selectedDrawable : normalDrawable;
            d.setBounds(x, y, x + pw, y + ph);
            d.draw(canvas);
            x += pw + gap;
        }
    }
}
