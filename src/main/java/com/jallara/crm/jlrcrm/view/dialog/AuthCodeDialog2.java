/*
 * Shows an authorization code with its expiry date and offers three actions: copying the code to
 * the clipboard, requesting a code from the server, or closing. The request runs on a background
 * thread. Its outcome is posted back to the activity's handler, which hides the progress indicator
 * and shows a toast. The activity passed in is cast to BaseActivity for the progress indicator and
 * the handler, so it must be one. The confirm and close listeners let the caller react after the
 * dialog has gone away.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.InstkappClient;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import app.endpoint.SalesToolkitConfig;

public class AuthCodeDialog2 extends BaseDialog implements View.OnClickListener {
    /**
     * Only gates taps on the dialog_main backdrop; the close button dismisses whatever this is set
     * to.
     */
    private boolean dismissable = true;
    private Activity activity;
    private String code, expireDate;
    private View.OnClickListener confirmListener, closeListener;

    /**
     * code and expireDate are read once in onCreate to fill the text views, and code is also what
     * the copy button puts on the clipboard.
     */
    public AuthCodeDialog2(Activity activity, String code, String expireDate,View.OnClickListener confirmListener, View.OnClickListener closeListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.code = code;
        this.expireDate = expireDate;
        this.confirmListener = confirmListener;
        this.closeListener = closeListener;
    }

    /**
     * Empty hook run at the end of onCreate, after every view is bound, so a subclass can adjust
     * the layout.
     */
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
        }else if (v.getId() == R.id.dialog_left_btn) {
            // The dialog stays open while the request runs; it is dismissed only on success, so
            // after a failure the user can try again.
            fetchAuthCode();
        }else if (v.getId() == R.id.dialog_right_btn) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(code);
            ToastUtil.showShortToast(activity,"复制成功");
        }else if (v.getId() == R.id.dialog_close) {
            // Dismisses before notifying closeListener, so the listener runs with the dialog
            // already closed; the close button's view is passed through.
            dismiss();
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instalk_auth_code_dialog);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_close).setOnClickListener(this);
        ((TextView)findViewById(R.id.eidttext)).setText(code);
        ((TextView)findViewById(R.id.expiredate)).setText("有效期到："+expireDate);
        findViewById(R.id.dialog_main).setOnClickListener(this);

        init();
    }

    private void fetchAuthCode() {
        ((BaseActivity) activity).showProgress();
        // Progress is shown on the UI thread before the thread starts, and both outcome branches
        // hide it before touching any views.
        new Thread() {
            @Override
            public void run() {
                try {
                    InstkappClient client = ApiClient.getInstkappClient();
                    User user = SalesToolkitConfig.userInfo;
                    // Credentials come from the shared SalesToolkitConfig.userInfo; the response
                    // text is later shown to the user exactly as returned.
                    final String response = client.sysGet(user.id, user.auth, null, "16", null).getResp();

                    ((BaseActivity) activity).handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) activity).dismissProgress();
                            ToastUtil.showShortToast(activity,response);
                            // On success the dialog dismisses and then calls confirmListener with
                            // a null view, so that listener must not read its argument.
                            dismiss();
                            if (confirmListener != null) {
                                confirmListener.onClick(null);
                            }
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    ((BaseActivity) activity).handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) activity).dismissProgress();
                            // An ApiClientException is turned into a message by
                            // ApiClient.getErrorMessage; any other exception shows a generic
                            // network-error toast.
                            if (e instanceof ApiClientException) {
                                ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.

                start();
    }
}
