/*
 * Shows a full-screen dialog from the common_edit_dialog layout, with a text input and a left and
 * a right button. A tap on the outer dialog_main view closes it only while cancelable is true. The
 * left button closes the dialog and then passes the clicked button to its listener. The right
 * button closes the dialog and passes the input field instead, so the caller can read its text.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;

public class CommonEditDialog extends BaseDialog implements View.OnClickListener{

    private boolean cancelable = true;

    private Activity activity;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public CommonEditDialog(Activity activity, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    /**
     * Empty hook that runs last in onCreate, after the content view and click handlers are in
     * place.
     */
    public void onInitView(){

    }

    // Controls dismissal on a tap outside the content
    public void setDismissible(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_main){
            if(cancelable)
                dismiss();
        }else if(v.getId()==R.id.dialog_left_btn){
            dismiss();
            if(leftListener!=null)
                leftListener.onClick(v);
        }else if(v.getId()==R.id.dialog_right_btn){
            // With no right listener the right button does nothing and the dialog stays open.
            if(rightListener!=null){
                dismiss();
                // The listener receives the input field instead of the button
                rightListener.onClick(findViewById( R.id.eidttext));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_edit_dialog);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this);

        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);

        onInitView();
    }

}
