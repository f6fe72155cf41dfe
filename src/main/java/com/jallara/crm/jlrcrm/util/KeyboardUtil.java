/*
 * Shows or hides the soft keyboard through the InputMethodManager system service.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示与隐藏
 */
public class KeyboardUtil {

    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0: the keyboard is hidden however it was opened.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /** 输入框获取焦点并弹出软键盘 */
    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first, since showSoftInput acts on the view that holds input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT: not an explicit user request.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
