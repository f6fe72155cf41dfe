/*
 * Generic message dialog with an optional title, optional content, a left button that is always
 * shown, and an optional right button. Each button dismisses the dialog first and then hands its
 * own view to the matching listener. Taps on the backdrop and presses of the back key close it
 * only while dismissable is true. setRightTag lets a caller attach data to the right button, which
 * the right listener can read back from the view it receives.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;

public class InfoDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Gates both backdrop taps and the back key; the buttons always dismiss.
     */
    private boolean dismissable = true;
    private Activity activity;
    private String title, content, leftText, rightText;
    private View.OnClickListener leftListener, rightListener;

    public InfoDialog(Activity activity, String title, String content, String leftText, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    public void init() {
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /**
     * Looks the button up in the content view, so it works only once onCreate has run, for example
     * after show(). It returns this so calls can be chained.
     */
    public InfoDialog setRightTag(Object tag) {
        findViewById(R.id.dialog_right_btn).setTag(tag);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_main) {
            if (dismissable) {
                dismiss();
            }
        } else if (v.getId() == R.id.dialog_left_btn) {
            // Both buttons dismiss before calling their listener, so a listener that opens another
            // dialog does not stack it on top of this one.
            dismiss();
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        } else if (v.getId() == R.id.dialog_right_btn) {
            dismiss();
            if (rightListener != null) {
                rightListener.onClick(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_info_dialog);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);
        // A null or empty title hides the view; setText runs in both branches, so the view never
        // keeps stale text.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.dialog_title_tv)).setText(title);
            findViewById(R.id.dialog_title_tv).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.dialog_title_tv)).setText(title);
            findViewById(R.id.dialog_title_tv).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            ((TextView) findViewById(R.id.dialog_content_tv)).setText(content);
            findViewById(R.id.dialog_content_tv).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.dialog_content_tv)).setText(content);
            findViewById(R.id.dialog_content_tv).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.dialog_left_btn)).setText(leftText);

        // An empty rightText hides the right button, which turns the dialog into a single-button
        // message.
        if (TextUtils.isEmpty(rightText)) {
            findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.dialog_right_btn).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.dialog_right_btn)).setText(rightText);
        }

        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes the dialog only while it is dismissable. The method returns dismissable in
        // both cases instead of falling through to the default Dialog back handling.
        if (keyCode == event.KEYCODE_BACK) {
            if (dismissable) {
                dismiss();
            }
            return dismissable;
        }
        return super.onKeyDown(keyCode, event);
    }
}
