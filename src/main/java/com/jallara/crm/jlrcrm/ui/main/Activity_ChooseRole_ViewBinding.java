/*
 * Connects the views of Activity_ChooseRole's layout to its annotated fields and routes taps on
 * the left title button to its onClick; unbind undoes all of that. The one-argument constructor
 * searches the window's decor view, and the two-argument one does the lookups. unbind may be
 * called only once afterwards.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

public class Activity_ChooseRole_ViewBinding implements Unbinder {
    private Activity_ChooseRole target;

    /**
     * Kept apart from the target's field so unbind can still detach the click listener after the
     * target's fields have been cleared.
     */
    private View titlelayoutLeftBtnView;

    @UiThread
    public Activity_ChooseRole_ViewBinding(Activity_ChooseRole target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_ChooseRole_ViewBinding(final Activity_ChooseRole target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
        // string names the field in that error.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
        target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
        this.titlelayoutLeftBtnView = view;
        // The debouncing listener guards against repeated quick taps before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
        target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
        target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
        target.rvRoles = Utils.findRequiredViewAsType(source, R.id.rv_Roles, "field 'rvRoles'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_ChooseRole target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of silently
        // repeating the work.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.statusBar = null;
        target.titlelayoutLeftBtn = null;
        target.titlelayoutTitleTv = null;
        target.titlelayoutFuncBtn1 = null;
        target.titlelayoutFuncBtn = null;
        target.titlelayout = null;
        target.rvRoles = null;
        // Removing the listener drops its reference to the activity, which it holds through the
        // captured target.
        this.titlelayoutLeftBtnView.setOnClickListener(null);
        this.titlelayoutLeftBtnView = null;
    }
}
