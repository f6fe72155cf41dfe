// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, Bigkoo/contrarywind): not served; written
// from the app's calls. The time picker is a row of NumberPickers, one per column that setType turns on.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
