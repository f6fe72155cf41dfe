/*
 * Loading dialog whose progress_dialog layout is inflated in the constructor and set as content,
 * over a transparent window background, when the dialog is created. A loading flag set by show and
 * cleared by dismiss lets callers check through isLoading whether the dialog is up.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;

public class ProgressDialog extends BaseDialog {

    private View contentView;
    private TextView messageView;
    private ImageView spinnerView;
    /**
     * Package-visible; true from show until the next dismiss.
     */
    boolean loading = false;

    public boolean isLoading(){
        return loading;
    }

    @Override
    public void dismiss() {
        // loading is cleared before super.dismiss, so it reads false even if dismissal throws;
        // such exceptions are printed and swallowed.
        try {
            loading = false;
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating here, with no parent, means the content view exists before onCreate sets it.
        contentView = inflate.inflate(R.layout.progress_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        // Set before super.show, so isLoading is already true while the dialog is being shown.
        loading = true;
        super.show();
    }
}
