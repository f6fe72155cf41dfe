/*
 * Dialog base that keeps its context and sets up a translucent window whose soft input resizes the
 * content.
 */
package com.jallara.crm.jlrcrm.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.jallara.crm.jlrcrm.util.StatusBarUtil;

public class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        initWindow(savedInstanceState, 0);
    }

    /**
     * Calls Dialog.onCreate itself, so a subclass wanting another background color calls this
     * instead of super.onCreate; onCreate passes 0.
     */
    protected void initWindow(Bundle savedInstanceState, int backgroundColor) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentWindow(getWindow(), backgroundColor);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
