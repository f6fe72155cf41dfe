/*
 * Wires the test-drive start screen's views into its fields and sends clicks on seven of them to
 * its onClick. The constructor looks up each view by id, failing if one is missing or of the wrong
 * type, and keeps its own reference to every clickable view. unbind undoes this once: it nulls the
 * screen's view fields, then detaches and drops each listener, and a second call throws.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.widget.LongView;

public class Activity_StartTestDriveNew_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind is detected.
     */
    private Activity_StartTestDriveNew target;
    /**
     * Clickable views are kept here, apart from the target's fields, so unbind can remove their
     * listeners after those fields are nulled.
     */
    private View viewTitlelayoutLeftBtn;
    private View viewTestDriveCarBrand;
    private View viewTestDriveCarModel;
    private View viewTestDriveType;
    private View viewTestDriveCarNumber;
    private View viewBack;
    private View viewDrive;

    @UiThread
    public Activity_StartTestDriveNew_ViewBinding(Activity_StartTestDriveNew target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_StartTestDriveNew_ViewBinding(final Activity_StartTestDriveNew target, View source) {
        this.target = target;
        // The description string goes into the error thrown when the id is absent.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // findRequiredView followed by castView is used for views that also get a listener, so the
        // untyped view can be kept. Display-only views use findRequiredViewAsType in one step.
        View view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
        target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
        this.viewTitlelayoutLeftBtn = view;
        // DebouncingOnClickListener drops a click that follows another before it is handled, so
        // one tap cannot fire onClick twice. Every listener forwards the clicked view, so onClick
        // can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
        target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
        target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lv_TestDriveCarBrand, "field 'lvTestDriveCarBrand' and method 'onClick'");
        target.lvTestDriveCarBrand = Utils.castView(view, R.id.lv_TestDriveCarBrand, "field 'lvTestDriveCarBrand'", LongView.class);
        this.viewTestDriveCarBrand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_TestDriveCarModel, "field 'lvTestDriveCarModel' and method 'onClick'");
        target.lvTestDriveCarModel = Utils.castView(view, R.id.lv_TestDriveCarModel, "field 'lvTestDriveCarModel'", LongView.class);
        this.viewTestDriveCarModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_TestDriveType, "field 'lvTestDriveType' and method 'onClick'");
        target.lvTestDriveType = Utils.castView(view, R.id.lv_TestDriveType, "field 'lvTestDriveType'", LongView.class);
        this.viewTestDriveType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The mileage row is filled from code and gets no click listener.
        target.lvTestDriveTotalMiles = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveTotalMiles, "field 'lvTestDriveTotalMiles'", LongView.class);
        view = Utils.findRequiredView(source, R.id.lv_TestDriveCarNumber, "field 'lvTestDriveCarNumber' and method 'onClick'");
        target.lvTestDriveCarNumber = Utils.castView(view, R.id.lv_TestDriveCarNumber, "field 'lvTestDriveCarNumber'", LongView.class);
        this.viewTestDriveCarNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.drive, "field 'drive' and method 'onClick'");
        target.drive = Utils.castView(view, R.id.drive, "field 'drive'", Button.class);
        this.viewDrive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so target can be cleared first and a repeat call fails fast.
        Activity_StartTestDriveNew bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the fields drops the references to views of the torn-down layout.
            bound.statusBar = null;
            bound.titlelayoutLeftBtn = null;
            bound.titlelayoutTitleTv = null;
            bound.titlelayoutFuncBtn1 = null;
            bound.titlelayoutFuncBtn = null;
            bound.titlelayout = null;
            bound.lvTestDriveCarBrand = null;
            bound.lvTestDriveCarModel = null;
            bound.lvTestDriveType = null;
            bound.lvTestDriveTotalMiles = null;
            bound.lvTestDriveCarNumber = null;
            bound.back = null;
            bound.drive = null;
            bound.layout = null;
            // Listeners are removed through the kept views, because the target fields were already
            // nulled above.
            this.viewTitlelayoutLeftBtn.setOnClickListener(null);
            this.viewTitlelayoutLeftBtn = null;
            this.viewTestDriveCarBrand.setOnClickListener(null);
            this.viewTestDriveCarBrand = null;
            this.viewTestDriveCarModel.setOnClickListener(null);
            this.viewTestDriveCarModel = null;
            this.viewTestDriveType.setOnClickListener(null);
            this.viewTestDriveType = null;
            this.viewTestDriveCarNumber.setOnClickListener(null);
            this.viewTestDriveCarNumber = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewDrive.setOnClickListener(null);
            this.viewDrive = null;
        }
    }
}
