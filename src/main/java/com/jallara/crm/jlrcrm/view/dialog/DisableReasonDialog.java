/*
 * Shows a full-width bottom dialog that asks for a reason, with two buttons routed to the
 * listeners given to the constructor. The left button always closes the dialog and then calls its
 * listener. The right one closes and calls its listener only when the text field is non-empty;
 * otherwise it shows a toast and stays open.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.ToastUtil;

/***
 * 填写放弃理由的底部对话框
 */
public class DisableReasonDialog extends Dialog implements View.OnClickListener {
    /**
     * When false, tapping dialog_main no longer closes the dialog; the buttons are unaffected.
     */
    private boolean dismissible = true;
    private Activity activity;
    private View.OnClickListener leftListener, rightListener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_main) {
            if (dismissible)
                dismiss();
        } else if (v.getId() == R.id.dialog_left_btn) {
            dismiss();
            if (leftListener != null)
                leftListener.onClick(v);
        } else if (v.getId() == R.id.dialog_right_btn) {
            // With no right listener the right button does nothing, not even close the dialog.
            if (rightListener != null) {
                // 未填写理由时不关闭
                if(TextUtils.isEmpty(((EditText)findViewById(R.id.eidttext)).getText().toString())){
                    ToastUtil.showShortToast(activity,"请输入放弃理由");
                    return;
                }
                dismiss();
                // Passes the EditText rather than the button so the listener can read the reason
                // text.
                rightListener.onClick(findViewById(R.id.eidttext));
            }
        }
    }

    public DisableReasonDialog(Activity context, View.OnClickListener ll, View.OnClickListener rl) {
        super(context, R.style.MyDialog);
        activity = context;
        leftListener = ll;
        rightListener = rl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_traffic_disable);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Display width plus bottom gravity makes the dialog span the screen edge to edge at the
        // bottom.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);

        initExtra();
    }

    /**
     * Runs last in onCreate, after the click listeners are attached, so an override can reach the
     * layout's views.
     */
    public void initExtra() {

    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }
}
