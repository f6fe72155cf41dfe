/*
 * Produces items from minValue to maxValue, each shown as its number inserted into the format
 * wherever "{0}" appears. Both counting and text are computed, so the base adapter's list stays
 * null.
 */
package com.jallara.crm.jlrcrm.view.wheelview;

import android.content.Context;

/**
 * Wheel items min..max; "{0}" in the format stands for the number, e.g. "{0}年".
 */
public class NumericWheelAdapter extends WheelAdapter<Integer> {

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, null);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // E.g. 2020..2030 gives 11 items; a max below the min gives 0 rather than a negative
        // count.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public CharSequence getItemText(int index) {
        String value = String.valueOf(minValue + index);
        // E.g. min 2020, index 3 and "{0}年" give "2023年"; a null format shows the bare number.
        return format == null ? value : format.replace("{0}", value);
    }
}
