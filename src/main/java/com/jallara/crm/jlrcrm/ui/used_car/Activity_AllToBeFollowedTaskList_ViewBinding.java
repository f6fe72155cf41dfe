/*
 * Connects Activity_AllToBeFollowedTaskList's annotated fields to views in a layout and routes its
 * three title buttons to its onClick. The constructor looks up each id in the source view, assigns
 * the activity's fields and keeps the three clickable views in private fields. unbind clears those
 * fields and detaches the click listeners, and it can succeed only once per binding.
 */
package com.jallara.crm.jlrcrm.ui.used_car;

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
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

/**
 * Activity_AllToBeFollowedTaskList的View绑定
 **/

public class Activity_AllToBeFollowedTaskList_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private Activity_AllToBeFollowedTaskList target;

    @UiThread
    public Activity_AllToBeFollowedTaskList_ViewBinding(Activity_AllToBeFollowedTaskList target) {
        // With no explicit source, views are looked up in the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_AllToBeFollowedTaskList_ViewBinding(Activity_AllToBeFollowedTaskList target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent, and the description string names the field
        // in that failure.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        View view;
        // Each title button is found as a plain View, cast to TextView for the field, and the View
        // itself is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
        target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
        leftButton = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly,
        // then forwards the clicked view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
        view =
                Utils.findRequiredView(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1' and method 'onClick'");
        target.titlelayoutFuncBtn1 = Utils.castView(view, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
        funcButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn' and method 'onClick'");
        target.titlelayoutFuncBtn = Utils.castView(view, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
        funcButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
        target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_TaskList, "field 'rvTaskList'", RecyclerView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_AllToBeFollowedTaskList target = this.target;
        // target is nulled before the fields are cleared, so a second call always hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.titlelayoutLeftBtn = null;
        target.titlelayoutTitleTv = null;
        target.titlelayoutFuncBtn1 = null;
        target.titlelayoutFuncBtn = null;
        target.titlelayout = null;
        target.rvTaskList = null;
        target.xRefreshView = null;

        // The listeners are removed through the kept views, which are still reachable after the
        // activity's fields have been nulled.
        leftButton.setOnClickListener(null);
        leftButton = null;
        funcButton1.setOnClickListener(null);
        funcButton1 = null;
        funcButton.setOnClickListener(null);
        funcButton = null;
    }

    /**
     * Set in the constructor and cleared in unbind; they are declared after the methods but used
     * by both.
     */
    private View leftButton;
    private View funcButton1;
    private View funcButton;
}
