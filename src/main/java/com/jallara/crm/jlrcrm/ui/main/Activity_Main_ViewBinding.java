/*
 * Fills Activity_Main's view fields, used through ButterKnife.bind. Each field is looked up by id
 * as a required view of the expected type, and unbind clears them again.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

public class Activity_Main_ViewBinding implements Unbinder {
    private Activity_Main target;

    @UiThread
    public Activity_Main_ViewBinding(Activity_Main target) {
        // By default the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Main_ViewBinding(Activity_Main target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing or the view has another type, so a layout
        // change can break binding.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_Content, "field 'flContent'",
                FrameLayout.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RadioButton.class);
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RadioButton.class);
        target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", RadioButton.class);
        target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", RadioButton.class);
        target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", RadioButton.class);
        target.mainBars = Utils.findRequiredViewAsType(source, R.id.main_bars, "field 'mainBars'",
                RadioGroup.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_Bottom, "field 'rlBottom'",
                RelativeLayout.class);
        target.tab6 = Utils.findRequiredViewAsType(source, R.id.tab6, "field 'tab6'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_Main target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields after unbinding stops the activity from holding on to the views.
        target.flContent = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;
        target.tab5 = null;
        target.mainBars = null;
        target.rlBottom = null;
        target.tab6 = null;
    }
}
