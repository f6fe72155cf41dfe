/*
 * Bottom-anchored sheet as wide as the screen that shows a phone number and either dials it
 * through IntentUtil or closes.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.IntentUtil;

public class CallDialog extends Dialog implements View.OnClickListener {
    protected Activity activity;
    private String phone, label;

    /**
     * The single-argument form treats the label as the number itself; label is stored, but
     * onCreate only displays phone.
     */
    public CallDialog(Activity activity, String label) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.label = label;
        this.phone = label;
    }

    public CallDialog(Activity activity, String label, String phone) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.label = label;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.call_btn) {
            // Dials first, then dismisses; the number is passed to IntentUtil unchanged.
            IntentUtil.dialPhone(activity, phone);
            dismiss();
        } else if (id == R.id.cancel_btn) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonedialog);
        // The width comes from the activity's default display in pixels, so the sheet spans the
        // screen. Gravity BOTTOM then pins it to the lower edge.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth(); // 设置宽度
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside the sheet cancels it, and no number is dialled.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.call_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.phone)).setText(phone);
    }


}
