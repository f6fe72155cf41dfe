/*
 * Full-screen dialog that collects a reason and a date-time, then reports both through the cancel
 * listener passed to the constructor. The time field opens a DateSelectorDialog that is built on
 * first use and seeded from initialTime. The chosen value is written back into the field as
 * yyyy-MM-dd HH:mm. On the right button both values are required, and the time is attached as the
 * tag of the reason EditText, which is the view handed to the listener. The left button dismisses
 * and calls the confirm listener.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DisableTrafficDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;
    //私有变量
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    /**
     * Expected as yyyy-MM-dd HH:mm; any other form, including null, fails parsing and leaves the
     * picker at the current time.
     */
    private String initialTime;
    private boolean cancelable = true;
    private DateSelectorDialog timePicker;

    public DisableTrafficDialog(Activity activity, String initialTime, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.initialTime = initialTime;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_disable_dialog);
        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        // A tap here dismisses only while cancelable is true.
        findViewById(R.id.dialog_main).setOnClickListener(this);
        findViewById(R.id.time).setOnClickListener(this);
        setupViews();
    }

    public void setupViews() {
    }

    public void setOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_main) {
            if (cancelable) {
                dismiss();
            }
        } else if (view.getId() == R.id.dialog_left_btn) {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
        } else if (view.getId() == R.id.time) {
            // The picker is built once and reused, so its starting point stays the calendar
            // computed on the first tap even after the field changes.
            if (timePicker == null) {
                Calendar calendar = Calendar.getInstance();
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = dateFormat.parse(initialTime);
                    // Runs only if parsing succeeded; otherwise the exception is printed and the
                    // calendar keeps the current time.
                    calendar.setTime(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timePicker = new DateSelectorDialog(activity, calendar, new DateSelectorDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Calendar date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String dateStr = format.format(date.getTime());
                        ((TextView) findViewById(R.id.time)).setText(dateStr);
                    }
                });
            }
            timePicker.show();
            // Called on every open, after show.
            timePicker.showTimeWheels();
        } else if (view.getId() == R.id.dialog_right_btn) {
            // Without a cancel listener the right button does nothing, not even dismiss.
            if (cancelListener != null) {
                String inva = ((EditText) findViewById(R.id.eidttext)).getText().toString();
                if (TextUtils.isEmpty(inva)) {
                    ToastUtil.showShortToast(activity, "\u8bf7\u8f93\u5165\u653e\u5f03\u7406\u7531");
                    return;
                }
                String timen = ((TextView) findViewById(R.id.time)).getText().toString();
                if (TextUtils.isEmpty(timen)) {
                    ToastUtil.showShortToast(activity, "\u8bf7\u9009\u62e9\u79bb\u5e97\u65f6\u95f4");
                    return;
                }
                ((TextView) findViewById(R.id.eidttext)).setTag(timen);
                // The listener reads the reason from the view's text and the time from its tag.
                dismiss();
                cancelListener.onClick(findViewById(R.id.eidttext));
            }
        }
    }
}
