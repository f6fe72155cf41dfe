/*
 * Binds Activity_Calendar's annotated view fields and click handler in the ButterKnife pattern.
 * The constructor looks up each id under a root view, casts it to the field's type and stores it
 * on the target. It also routes clicks on the left title button to target.onClick. unbind reverses
 * this exactly once, clearing every field and removing the listener.
 */
package com.jallara.crm.jlrcrm.ui.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

public class Activity_Calendar_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private Activity_Calendar target;

    /**
     * Kept only so that unbind can remove the click listener it installed.
     */
    private View leftBtnView;

    @UiThread
    public Activity_Calendar_ViewBinding(Activity_Calendar target) {
        // Without an explicit root, views are searched under the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Calendar_ViewBinding(final Activity_Calendar target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        View view;
        // Fails with this description when the id is absent from the layout. The same view then
        // serves both as the field value and as the click source.
        view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
        target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
        leftBtnView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
        target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
        target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_Calendar target = this.target;
        // A second unbind throws rather than silently doing nothing, because target was cleared by
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBar = null;
        target.titlelayoutLeftBtn = null;
        target.titlelayoutTitleTv = null;
        target.titlelayoutFuncBtn1 = null;
        target.titlelayoutFuncBtn = null;
        target.titlelayout = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
    }
}
