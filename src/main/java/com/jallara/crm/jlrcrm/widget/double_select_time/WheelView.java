/*
 * Adapts the base wheel view to a NumericWheelAdapter2. Its overrides give the base class the item
 * count, the item text with the label appended, and the text size. It also keeps a list of
 * OnWheelChangedListener, which it calls after the base class has given its own notice of a
 * change. setAdapter, setLabel and setCyclic each ask the view to refresh.
 */
package com.jallara.crm.jlrcrm.widget.double_select_time;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of Dialog_DoubleTimeSelect: the view.wheelview wheel fed by a NumericWheelAdapter2,
 * with an optional label after each item and a text size in px.
 */
public class WheelView extends com.jallara.crm.jlrcrm.view.wheelview.WheelView {

    /** Item text size in px; 0 keeps the default. */
    public int textSize;

    private NumericWheelAdapter2 adapter;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NumericWheelAdapter2 adapter) {
        this.adapter = adapter;
        // Tells the base class that the items changed, so it counts and draws them again.
        onDataChanged();
    }

    public NumericWheelAdapter2 getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        // cyclic is a field of the base class.
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        super.notifyChangingListeners(oldValue, newValue);
        // Looping over a copy lets a listener remove itself during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected int getItemsCount() {
        // No adapter means an empty wheel.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected CharSequence getItemText(int index) {
        String item = adapter.getItem(index);
        // The label is appended directly, e.g. item "7" with label " h" gives "7 h".
        return label == null ? item : item + label;
    }

    @Override
    protected float getTextSizePx() {
        // Zero or a negative value falls back to the base class size.
        return textSize > 0 ? textSize : super.getTextSizePx();
    }
}
