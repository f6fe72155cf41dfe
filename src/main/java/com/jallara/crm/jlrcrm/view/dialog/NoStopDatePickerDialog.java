/*
 * DatePickerDialog whose onStop is overridden to do nothing, so none of the parent's stop handling
 * runs, not even the super call.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

public class NoStopDatePickerDialog extends DatePickerDialog {

    public NoStopDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    @Override
    protected void onStop() {
        // Deliberately skips DatePickerDialog's own onStop handling.
    }
}
