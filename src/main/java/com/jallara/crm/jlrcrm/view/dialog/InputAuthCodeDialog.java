/*
 * Prompts for an authorization code in an EditText with cancel and submit buttons. Cancel
 * dismisses the dialog and notifies the left listener. Submit checks that the field is not empty
 * and then passes the EditText itself to the right listener. That listener reads the text and
 * decides whether the dialog should close.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.util.ToastUtil;

public class InputAuthCodeDialog extends BaseDialog implements View.OnClickListener {
    private boolean dismissable = true;
    private Activity activity;
    private View.OnClickListener leftListener, rightListener;

    public InputAuthCodeDialog(Activity activity, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    public void init() {
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_main) {
            if (dismissable) {
                dismiss();
            }
        } else if (v.getId() == R.id.dialog_left_btn) {
            // Dismisses before calling leftListener, which receives the cancel button's view.
            dismiss();
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        } else if (v.getId() == R.id.dialog_right_btn) {
            // Submit never dismisses. When rightListener is null nothing happens at all, not even
            // the empty check. An empty field shows a prompt toast instead of calling the
            // listener.
            if (rightListener != null) {
                if (TextUtils.isEmpty(((EditText) findViewById(R.id.eidttext)).getText().toString())) {
                    ToastUtil.showShortToast(activity, "请输入授权码");
                } else {
                    // The listener gets the EditText rather than the button, so it can cast the
                    // view and read the entered code.
                    rightListener.onClick(findViewById(R.id.eidttext));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instalk_login_auth_code_dialog);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);

        init();
    }
}
