package com.jallara.crm.jlrcrm.widget.double_select_time;

/**
 * Called when the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
