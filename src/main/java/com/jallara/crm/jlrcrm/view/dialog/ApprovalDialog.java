/*
 * Shows an approval dialog in which the user picks one option from a radio group and confirms.
 * onCreate inflates the layout and sends taps on the left button, the right button and the
 * backdrop view to onClick. On confirm, the dialog checks that an option is chosen, dismisses, and
 * passes the input field to the right listener with the chosen option's text stored in its tag.
 * For leads whose central dealer field holds one particular value, the second tab gets a different
 * label.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.bean.Leads;
import com.jallara.crm.jlrcrm.util.ToastUtil;

public class ApprovalDialog extends BaseDialog implements
        View.OnClickListener {
    /**
     * Decides whether a tap on the backdrop view closes the dialog; it starts true and only
     * setDismissOnOutsideTouch changes it.
     */
    private boolean dismissOnOutsideTouch = true;

    private Activity activity;
    /**
     * onCreate reads a field of this lead, so it must be non-null by the time the dialog is shown.
     */
    private Leads leads;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public ApprovalDialog(Activity activity, Leads leads, View.OnClickListener rightClickListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.leads = leads;
        this.rightClickListener = rightClickListener;
    }

    /**
     * Runs last in onCreate, after every view lookup; its body is empty.
     */
    public void initData() {

    }

    public void setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
        this.dismissOnOutsideTouch = dismissOnOutsideTouch;
    }

    @Override
    public void onClick(View v) {
        // dialog_main acts as the backdrop, and a tap there closes the dialog only while
        // dismissOnOutsideTouch is true.
        if (v.getId() == R.id.dialog_main) {
            if (dismissOnOutsideTouch) {
                dismiss();
            }
        } else if (v.getId() == R.id.dialog_left_btn) {
            dismiss();
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.dialog_right_btn) {
            // With no right listener, the confirm button does nothing, not even dismiss.
            if (rightClickListener !=null ) {
                RadioGroup radioGroup = findViewById(R.id.radioGroup);
                // With no radio checked, getCheckedRadioButtonId gives -1 and the lookup returns
                // null, which shows the toast and keeps the dialog open.
                RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    ToastUtil.showShortToast(activity,"请选择审批");
                    return;
                }
                // Dismiss Dialog
                dismiss();
                // The chosen option's text travels as the input field's tag
                EditText editTextView = findViewById(R.id.eidttext);
                // The listener gets the EditText itself, so it reads the chosen option from getTag
                // and any typed note from the same view.
                editTextView.setTag(radioButton.getText().toString());
                rightClickListener.onClick(editTextView);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_approval_dialog);
        this.findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        this.findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        this.findViewById(R.id.dialog_main).setOnClickListener(this);

        // The constant is the receiver of equals, so a null CentralDealerLeads compares false
        // instead of throwing.
        if ("经销商".equals(leads.CentralDealerLeads)) {
            ((TextView)findViewById(R.id.tab2)).setText("批准战败");
        }
        // 初始化数据
        initData();
    }
}
