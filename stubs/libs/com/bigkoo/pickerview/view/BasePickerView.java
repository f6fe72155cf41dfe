// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, Bigkoo/contrarywind): not served; written
// from the app's calls. The time picker is a row of NumberPickers, one per column that setType turns on.
// Shown over the activity's content, or in a dialog when isDialog is set.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * initViews puts a clickable panel at the bottom of a full-size frame and sets the frame in a
 * dialog, or, without isDialog, leaves show() to add it over the activity content.
 */
public class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected LinearLayout contentContainer;
    private FrameLayout rootView;
    private Dialog mDialog;

    public BasePickerView(Context context, PickerOptions pickerOptions) {
        this.context = context;
        this.mPickerOptions = pickerOptions;
    }

    protected void initViews() {
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView = new FrameLayout(context);
        rootView.addView(contentContainer, params);
        if (mPickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setContentView(rootView);
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickerOptions.cancelable) dismiss();
                }
            });
        }
    }

    /**
     * No slide animation here, unlike the library's slide-in from the bottom.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (!isShowing()) {
            ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
            decor.addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
