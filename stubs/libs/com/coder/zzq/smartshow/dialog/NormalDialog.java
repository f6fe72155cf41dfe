// Stand-in for SmartShow 3.x (com.coder.zzq.smartshow): not served (JitPack only); written from the app's calls.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog whose content is the layout that the subclass provides.
 */
public abstract class NormalDialog<D extends NormalDialog> extends SmartDialog<AppCompatDialog> {

    protected boolean mCancelableOnTouchOutside = true;
    @DrawableRes
    protected int mBackgroundResId;

    @LayoutRes
    protected abstract int provideContentLayout();

    @SuppressWarnings("unchecked")
    public D setOutCancel(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return (D) this;
    }

    @SuppressWarnings("unchecked")
    public D setBackgroundRes(@DrawableRes int backgroundResId) {
        mBackgroundResId = backgroundResId;
        return (D) this;
    }

    @NonNull
    @Override
    protected AppCompatDialog createDialog(Activity activity) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(provideContentLayout(), null);
        dialog.setContentView(view);
        initView(dialog, view);
        return dialog;
    }

    protected void initView(AppCompatDialog dialog, View view) {
    }

    @Override
    protected void applySetting(AppCompatDialog dialog) {
        dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
        if (mBackgroundResId != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(mBackgroundResId);
        }
    }
}
