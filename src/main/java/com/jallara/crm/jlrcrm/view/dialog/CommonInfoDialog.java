/*
 * Shows a full-screen message dialog with an optional title, optional content and up to two
 * buttons, all taken from constructor arguments and applied in onCreate. Button taps always
 * dismiss before calling the matching listener, which may be null. The background tap and the back
 * key close the dialog only while cancelable is true. onInitView runs last in onCreate, so an
 * override sees the fully filled layout.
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

public class CommonInfoDialog extends BaseDialog implements View.OnClickListener{

    private boolean cancelable = true;

    private Activity activity;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public CommonInfoDialog(Activity activity,String title, String content, String leftText, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    /**
     * Empty hook for subclasses; by the time it runs, every view has its text and visibility set.
     */
    public void onInitView(){

    }

    // Controls dismissal on a tap outside the content and the back key's result
    public void setDismissible(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_main){
            if(cancelable)
                dismiss();
        }else if(v.getId()==R.id.dialog_left_btn){
            // Dismissal happens whether or not a listener was given, and before the listener is
            // invoked.
            dismiss();
            if(leftListener!=null)
                leftListener.onClick(v);
        }else if(v.getId()==R.id.dialog_right_btn){
            dismiss();
            if(rightListener!=null)
                rightListener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_common_info);

        // A null leftText leaves the left button without a click handler and hides
        // dialog_line_view instead; the left button's own visibility is not changed here.
        if(leftText!=null)
        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        else
        findViewById(R.id.dialog_line_view).setVisibility(View.GONE);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);

        // TextUtils.isEmpty treats null and an empty string alike, so either value hides the title
        // view; the text is still assigned in both branches.
        if(!TextUtils.isEmpty(title)){
            ((TextView) findViewById(R.id.dialog_title_tv)).setText(title);
            findViewById(R.id.dialog_title_tv).setVisibility(View.VISIBLE);
        }else{
            ((TextView) findViewById(R.id.dialog_title_tv)).setText(title);
            findViewById(R.id.dialog_title_tv).setVisibility(View.GONE);
        }

        // Same rule as the title: null or empty content hides the content view.
        if(!TextUtils.isEmpty(content)){
            ((TextView) findViewById(R.id.dialog_content_tv)).setText(content);
            findViewById(R.id.dialog_content_tv).setVisibility(View.VISIBLE);
        }else{
            ((TextView) findViewById(R.id.dialog_content_tv)).setText(content);
            findViewById(R.id.dialog_content_tv).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.dialog_left_btn)).setText(leftText);

        // The right button is hidden outright when rightText is null or empty, though its click
        // handler stays attached.
        if(TextUtils.isEmpty(rightText)){
            findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
        }else{
            findViewById(R.id.dialog_right_btn).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.dialog_right_btn)).setText(rightText);
        }

        onInitView();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key reaches super.onKeyDown only while cancelable is true, so setDismissible
        // decides whether back closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return cancelable && super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
