// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, Bigkoo/contrarywind): not served; written
// from the app's calls. The time picker is a row of NumberPickers, one per column that setType turns on.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Lays out a cancel, title and submit bar over six NumberPicker wheels seeded from the options'
 * date, keeps the day wheel's maximum matched to the chosen year and month, and on submit reads
 * the wheels back into a Calendar for the listener.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    // Calendar fields of the six columns, in setType order.
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context, pickerOptions);
        initViews();
        initView();
    }

    private void initView() {
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        titleBar.setPadding(padding, padding, padding, padding);
        titleBar.addView(button(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel, TAG_CANCEL));
        TextView title = new TextView(context);
        title.setText(mPickerOptions.textContentTitle);
        title.setTextColor(mPickerOptions.textColorTitle);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(button(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm, TAG_SUBMIT));
        contentContainer.addView(titleBar);

        LinearLayout wheelBar = new LinearLayout(context);
        wheelBar.setBackgroundColor(mPickerOptions.bgColorWheel);
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        int startYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheelBar.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener monthListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        wheels[0].setOnValueChangedListener(monthListener);
        wheels[1].setOnValueChangedListener(monthListener);
        updateDays();
        contentContainer.addView(wheelBar);
    }

    private TextView button(String text, int color, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTag(tag);
        button.setOnClickListener(this);
        return button;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag()) && mPickerOptions.timeSelectListener != null) {
            Calendar selected = Calendar.getInstance();
            selected.clear();
            for (int i = 0; i < 6; i++) {
                selected.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
            // Only the year wheel is bounded by startDate and endDate, so an earlier or later pick
            // snaps to that bound on submit; the library also limits the month and day wheels in
            // the boundary years.
            if (mPickerOptions.startDate != null && selected.before(mPickerOptions.startDate)) {
                selected.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
            } else if (mPickerOptions.endDate != null && selected.after(mPickerOptions.endDate)) {
                selected.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
            }
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), v);
        }
        dismiss();
    }
}
