/*
 * Shows a dialog for entering an auth code, with two buttons and a backdrop, all routed to onClick
 * after onCreate inflates the layout. The left button closes the dialog before calling its
 * listener. The right button passes the code input view to its listener and leaves the dialog
 * open, so that listener has to dismiss it when it is done.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;

public class AuthCodeDialog extends BaseDialog implements
        View.OnClickListener {
    /**
     * A tap on the backdrop view closes the dialog only while this is true; it starts true.
     */
    private boolean dismissOnOutsideTouch = true;

    private Activity activity;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public AuthCodeDialog(Activity activity, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
    }

    public void initData() {

    }

    public void setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
        this.dismissOnOutsideTouch = dismissOnOutsideTouch;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_main) {
            if (dismissOnOutsideTouch) {
                dismiss();
            }
        } else if (v.getId() == R.id.dialog_left_btn) {
            // The dialog closes before the left listener runs, so the listener always sees it
            // already dismissed.
            dismiss();
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.dialog_right_btn) {
            // Hands the code input field to the listener
            if (rightClickListener != null) {
                rightClickListener.onClick(findViewById(R.id.eidttext));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The click wiring below needs the views from this layout, so it has to come after
        // setContentView; before that, findViewById finds nothing.
        setContentView(R.layout.instalk_get_auth_code_dialog);
        this.findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        this.findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        this.findViewById(R.id.dialog_main).setOnClickListener(this);

        // 初始化数据
        initData();
    }
}
