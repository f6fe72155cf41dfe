/*
 * Supplies a wheel with the integers from minValue to maxValue inclusive, each as text.
 */
package com.jallara.crm.jlrcrm.widget.double_select_time;

/**
 * Wheel items minValue..maxValue as plain numbers.
 */
public class NumericWheelAdapter2 {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter2(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        // Inclusive count: 1..12 gives 12; a max below the min gives 0 rather than a negative.
        return Math.max(0, maxValue - minValue + 1);
    }

    public String getItem(int index) {
        // Indexes outside 0..count-1 return null.
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }
}
