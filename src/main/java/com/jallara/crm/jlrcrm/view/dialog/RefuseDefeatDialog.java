/*
 * A dialog that asks for a reason, shows a live character count, and offers a title with up to two
 * buttons. The left button always dismisses and then calls its listener. The right button acts
 * only when a right listener exists: it refuses an empty reason with a toast, and otherwise
 * dismisses and passes the reason's EditText to the listener as the clicked view. Both the
 * background tap and the back key dismiss only while dismissOnMainClick is true.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.util.ToastUtil;

public class RefuseDefeatDialog extends BaseDialog implements View.OnClickListener {
    private Activity activity;
    private boolean dismissOnMainClick = true;
    private String title, leftText, rightText;
    private View.OnClickListener leftListener, rightListener;

    public RefuseDefeatDialog(Activity activity, String titleText, String leftBtnText, String rightBtnText ,View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        title = titleText;
        leftText = leftBtnText;
        rightText = rightBtnText;
        leftListener = leftOnClickListener;
        rightListener = rightOnClickListener;
    }

    /**
     * After every edit, the tv_Num view shows the current text length. onCreate calls this once,
     * and each further call adds another watcher.
     */
    public void addReasonWatcher() {
        EditText et = (EditText) findViewById(R.id.et_Reason);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ((TextView) findViewById(R.id.tv_Num)).setText(String.valueOf(editable.length()));
            }
        });
    }

    public void setDismissOnMainClick(boolean dismissOnMainClick) {
        this.dismissOnMainClick = dismissOnMainClick;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_main) {
            if (dismissOnMainClick)
                dismiss();
        }
        else if (v.getId() == R.id.dialog_left_btn) {
            dismiss();
            // The dialog is dismissed before the left listener runs, whatever that listener does.
            if (leftListener != null)
                leftListener.onClick(v);
        }
        else if (v.getId() == R.id.dialog_right_btn) {
            // Without a right listener, the right button does nothing and does not dismiss the
            // dialog.
            if (rightListener != null) {
                EditText et = (EditText) findViewById(R.id.et_Reason);
                // TextUtils.isEmpty checks only for zero length, so a reason made of spaces is
                // accepted.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtil.showShortToast(activity,"请输入放弃理由");
                    return;
                }
                dismiss();
                // The EditText is passed instead of the button, so the right listener receives the
                // reason field as its view argument.
                rightListener.onClick((EditText)findViewById(R.id.et_Reason));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refuse_defeat_apply);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this::onClick);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this::onClick);
        findViewById(R.id.dialog_main).setOnClickListener(this::onClick);
        // A null or empty title hides the title view, and any other title shows it.
        if (!TextUtils.isEmpty(title)) {
            ((TextView)findViewById(R.id.dialog_title_tv)).setText(title);
            findViewById(R.id.dialog_title_tv).setVisibility(View.VISIBLE);
        }
        else {
            ((TextView)findViewById(R.id.dialog_title_tv)).setText(title);
            findViewById(R.id.dialog_title_tv).setVisibility(View.GONE);
        }
        ((TextView)findViewById(R.id.dialog_left_btn)).setText(leftText);
        // An empty right text hides the right button. The left button is always shown with
        // whatever text it was given.
        if (TextUtils.isEmpty(rightText)) {
            findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
        }
        else {
            findViewById(R.id.dialog_right_btn).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.dialog_right_btn)).setText(rightText);
        }
        addReasonWatcher();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never reaches super.onKeyDown. It dismisses under the same setting as the
            // background tap, and the key is always reported as consumed.
            if (dismissOnMainClick)
                dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
