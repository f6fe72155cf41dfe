// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, Bigkoo/contrarywind): not served; written
// from the app's calls. The time picker is a row of NumberPickers, one per column that setType turns on.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057dff;
    public int textColorCancel = 0xFF057dff;
    public int textColorTitle = Color.BLACK;
    public int textColorCenter = 0xFF2a2a2a;
    public int bgColorWheel = Color.WHITE;
    public boolean isDialog;
    public boolean cancelable = true;
}
