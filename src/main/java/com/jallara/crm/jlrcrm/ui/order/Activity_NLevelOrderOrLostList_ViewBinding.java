/*
 * Connects an Activity_NLevelOrderOrLostList to its layout. The constructor finds each needed view
 * under a source view, stores it in the activity's field, and attaches click listeners that
 * forward to the activity's onClick. It keeps the three clickable views so unbind can detach their
 * listeners and null every field it filled. After that the binding cannot be used again.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

public class Activity_NLevelOrderOrLostList_ViewBinding implements Unbinder {
    private Activity_NLevelOrderOrLostList target;

    /**
     * These are held only so unbind can remove their listeners; the activity's own fields are
     * nulled separately.
     */
    private View leftBtnView;
    private View funcBtn1View;
    private View funcBtnView;

    @UiThread
    public Activity_NLevelOrderOrLostList_ViewBinding(Activity_NLevelOrderOrLostList target) {
        // Searches from the decor view, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_NLevelOrderOrLostList_ViewBinding(final Activity_NLevelOrderOrLostList target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // findRequiredView throws IllegalStateException with this field-and-method text when the
        // id is absent. castView throws in the same way if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
        target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
        leftBtnView = view;
        // The debouncing listener ignores further clicks until it re-enables itself shortly after.
        // A double tap on the back button therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without click handlers are found and cast in one call.
        target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1' and method 'onClick'");
        target.titlelayoutFuncBtn1 = Utils.castView(view, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
        funcBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn' and method 'onClick'");
        target.titlelayoutFuncBtn = Utils.castView(view, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
        funcBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
        target.shenpiZhanbai = Utils.findRequiredViewAsType(source, R.id.shenpi_zhanbai, "field 'shenpiZhanbai'", RadioButton.class);
        target.processNOrder = Utils.findRequiredViewAsType(source, R.id.process_n_order, "field 'processNOrder'", RadioButton.class);
        target.orderSelector = Utils.findRequiredViewAsType(source, R.id.order_selector, "field 'orderSelector'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_NLevelOrderOrLostList target = this.target;
        // Calling unbind a second time throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.titlelayoutLeftBtn = null;
        target.titlelayoutTitleTv = null;
        target.titlelayoutFuncBtn1 = null;
        target.titlelayoutFuncBtn = null;
        target.titlelayout = null;
        target.shenpiZhanbai = null;
        target.processNOrder = null;
        target.orderSelector = null;
        target.viewPager = null;

        // Clearing listeners stops views that outlive this binding from holding the activity
        // through the target each listener captured.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        funcBtn1View.setOnClickListener(null);
        funcBtn1View = null;
        funcBtnView.setOnClickListener(null);
        funcBtnView = null;
    }
}
