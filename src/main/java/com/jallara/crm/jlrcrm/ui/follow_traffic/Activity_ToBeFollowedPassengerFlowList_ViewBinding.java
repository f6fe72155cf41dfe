/*
 * Connects the activity's annotated fields and its onClick method to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. The
 * back, search and create buttons also get a debouncing click listener that forwards to the
 * activity's onClick. unbind reverses all of this, which is why references to the three clickable
 * views are kept.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_ToBeFollowedPassengerFlowList_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings were already cleared.
     */
    private Activity_ToBeFollowedPassengerFlowList target;
    /**
     * These three views are kept only so unbind can detach their click listeners.
     */
    private View viewFuncBtn;
    private View viewCreate;
    private View viewLeftBtn;

    @UiThread
    public Activity_ToBeFollowedPassengerFlowList_ViewBinding(Activity_ToBeFollowedPassengerFlowList activity_ToBeFollowedPassengerFlowList) {
        this(activity_ToBeFollowedPassengerFlowList, activity_ToBeFollowedPassengerFlowList.getWindow().getDecorView());
    }

    @UiThread
    public Activity_ToBeFollowedPassengerFlowList_ViewBinding(final Activity_ToBeFollowedPassengerFlowList target, View source) {
        this.target = target;
        // findRequiredView fails the binding when the id is missing; the description string names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
        target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
        this.viewLeftBtn = view;
        // The debouncing listener keeps rapid repeat taps from reaching onClick more than once in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn' and method 'onClick'");
        target.titlelayoutFuncBtn = Utils.castView(view2, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
        this.viewFuncBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
        target.rvPassengerList = Utils.findRequiredViewAsType(source, R.id.rv_PassengerList, "field 'rvPassengerList'", MyRecyclerView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
        target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
        // tv_create has no field, only a click binding, so it is looked up without a cast.
        View view3 = Utils.findRequiredView(source, R.id.tv_create, "method 'onClick'");
        this.viewCreate = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_ToBeFollowedPassengerFlowList target = this.target;
        if (target != null) {
            this.target = null;
            target.titlelayoutLeftBtn = null;
            target.titlelayoutTitleTv = null;
            target.titlelayoutFuncBtn = null;
            target.titlelayout = null;
            target.rvPassengerList = null;
            target.xRefreshView = null;
            target.li_Empty = null;
            this.viewLeftBtn.setOnClickListener(null);
            this.viewLeftBtn = null;
            this.viewFuncBtn.setOnClickListener(null);
            this.viewFuncBtn = null;
            this.viewCreate.setOnClickListener(null);
            this.viewCreate = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
