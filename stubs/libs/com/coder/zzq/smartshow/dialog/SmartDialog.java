// Stand-in for SmartShow 3.x (com.coder.zzq.smartshow): not served (JitPack only); written from the app's calls.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

public abstract class SmartDialog<NestedDialog extends Dialog> {

    protected NestedDialog mNestedDialog;

    @NonNull
    protected abstract NestedDialog createDialog(Activity activity);

    protected void applySetting(NestedDialog nestedDialog) {
    }

    /**
     * Builds the dialog on first use, applies the settings and shows it over the activity.
     */
    public boolean showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (mNestedDialog == null) {
            mNestedDialog = createDialog(activity);
        }
        applySetting(mNestedDialog);
        mNestedDialog.show();
        return true;
    }

    public void dismiss() {
        if (mNestedDialog != null && mNestedDialog.isShowing()) {
            mNestedDialog.dismiss();
        }
    }
}
