/*
 * Wires the order-fail question screen's views into the fields of an Activity_OrderFailQuestion
 * and routes taps on seven views to its click method. The constructor looks each view up by id
 * under a root view, casts it to the field's type and stores it on the target. Every clickable
 * view is also kept in a field of this object, so that unbind can later detach its listener.
 * unbind reverses the work by nulling the target's sixteen view fields and clearing all seven
 * listeners, and it may run only once per binding.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

public class Activity_OrderFailQuestion_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private Activity_OrderFailQuestion target;

    /**
     * Clickable views are held only so unbind can remove their listeners. The title-bar left
     * button and the commit button get no field on the target, so these fields are the only
     * references to them here.
     */
    private View viewSelectReasonLevelOne;
    private View viewSelectOrderBrand;
    private View viewLoseLevelTwo;
    private View viewReasonOfLostLeadsCategory;
    private View viewReasonOfLostLeadsDetails;
    private View viewTitleLeftBtn;
    private View viewCommit;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups below fail.
     */
    @UiThread
    public Activity_OrderFailQuestion_ViewBinding(Activity_OrderFailQuestion target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a view of a different type, makes the Utils call
     * throw with the quoted description. The layout and the target's field types must therefore
     * match.
     */
    @UiThread
    public Activity_OrderFailQuestion_ViewBinding(final Activity_OrderFailQuestion target, View source) {
        this.target = target;

        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'tv_Title'", TextView.class);
        target.tv_OrderNo = Utils.findRequiredViewAsType(source, R.id.tv_OrderNo, "field 'tv_OrderNo'", TextView.class);
        target.tv_OwnerName = Utils.findRequiredViewAsType(source, R.id.tv_OwnerName, "field 'tv_OwnerName'", TextView.class);
        target.et_Remark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'et_Remark'", EditText.class);

        // One local is reused for several clickable views. Each value is copied into its own field
        // before the local is reassigned, so no view is lost.
        View view2;
        view2 = Utils.findRequiredView(source, R.id.tv_SelectReasonLevelOne, "field 'tv_SelectReasonLevelOne' and method 'click'");
        target.tv_SelectReasonLevelOne = Utils.castView(view2, R.id.tv_SelectReasonLevelOne, "field 'tv_SelectReasonLevelOne'",
                TextView.class);
        this.viewSelectReasonLevelOne = view2;
        // All clickable views call the same click method with the tapped view, so the target must
        // tell them apart by id. The debouncing listener drops taps that arrive in quick
        // succession.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ll_OneLevelBrand = Utils.findRequiredViewAsType(source, R.id.ll_OneLevelBrand, "field 'll_OneLevelBrand'", LinearLayout.class);

        View view3;
        view3 = Utils.findRequiredView(source, R.id.tv_SelectOrderBrand, "field 'tv_SelectOrderBrand' and method 'click'");
        target.tv_SelectOrderBrand = Utils.castView(view3, R.id.tv_SelectOrderBrand, "field 'tv_SelectOrderBrand'",
                TextView.class);
        this.viewSelectOrderBrand = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.et_LostCompetitorModel = Utils.findRequiredViewAsType(source, R.id.et_LostCompetitorModel, "field 'et_LostCompetitorModel'",
                EditText.class);
        target.ll_OneLevelCarModel = Utils.findRequiredViewAsType(source, R.id.ll_OneLevelCarModel, "field 'll_OneLevelCarModel'", LinearLayout.class);
        target.ll_FailReasonLevelTwo = Utils.findRequiredViewAsType(source, R.id.ll_FailReasonLevelTwo, "field 'll_FailReasonLevelTwo'", LinearLayout.class);

        View view4;
        view4 = Utils.findRequiredView(source, R.id.tv_LoseLevelTwo, "field 'tv_LoseLevelTwo' and method 'click'");
        target.tv_LoseLevelTwo = Utils.castView(view4, R.id.tv_LoseLevelTwo, "field 'tv_LoseLevelTwo'", TextView.class);
        this.viewLoseLevelTwo = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }

        });
        target.ll_ReasonOfLostLeads = Utils.findRequiredViewAsType(source, R.id.ll_ReasonOfLostLeads, "field 'll_ReasonOfLostLeads'", LinearLayout.class);

        // view2 is reused here. Its earlier view is already held in viewSelectReasonLevelOne, so
        // overwriting the local is harmless.
        view2 = Utils.findRequiredView(source, R.id.tv_ReasonOfLostLeadsCategory, "field 'tv_ReasonOfLostLeadsCategory' and method 'click'");
        target.tv_ReasonOfLostLeadsCategory = Utils.castView(view2, R.id.tv_ReasonOfLostLeadsCategory, "field 'tv_ReasonOfLostLeadsCategory'", TextView.class);
        this.viewReasonOfLostLeadsCategory = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.tv_ReasonOfLostLeadsDetails, "field 'tv_ReasonOfLostLeadsDetails' and method 'click'");
        target.tv_ReasonOfLostLeadsDetails = Utils.castView(view2, R.id.tv_ReasonOfLostLeadsDetails, "field 'tv_ReasonOfLostLeadsDetails'", TextView.class);
        this.viewReasonOfLostLeadsDetails = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }

        });
        target.ll_ReasonOfLostLeadsOne = Utils.findRequiredViewAsType(source, R.id.ll_ReasonOfLostLeadsOne, "field 'll_ReasonOfLostLeadsOne'", LinearLayout.class);
        target.ll_ReasonOfLostLeadsDetails = Utils.findRequiredViewAsType(source, R.id.ll_ReasonOfLostLeadsDetails, "field 'll_ReasonOfLostLeadsDetails'", LinearLayout.class);

        // The back button and the commit button are bound for clicks only; no target field
        // receives them.
        view2 = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "method 'click'");
        this.viewTitleLeftBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.btn_Commit, "method 'click'");
        this.viewCommit = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Must be called at most once. The target reference is read and cleared first, so a second
     * call sees null and throws instead of touching stale views.
     */
    @Override
    @CallSuper
    public void unbind() {
        Activity_OrderFailQuestion target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the activity no longer holds this layout's views through
        // them.
        target.tv_Title = null;
        target.tv_OrderNo = null;
        target.tv_OwnerName = null;
        target.et_Remark = null;
        target.tv_SelectReasonLevelOne = null;
        target.ll_OneLevelBrand = null;
        target.tv_SelectOrderBrand = null;
        target.et_LostCompetitorModel = null;
        target.ll_OneLevelCarModel = null;
        target.ll_FailReasonLevelTwo = null;
        target.tv_LoseLevelTwo = null;
        target.ll_ReasonOfLostLeads = null;
        target.tv_ReasonOfLostLeadsCategory = null;
        target.tv_ReasonOfLostLeadsDetails = null;
        target.ll_ReasonOfLostLeadsOne = null;
        target.ll_ReasonOfLostLeadsDetails = null;

        // Each listener is detached before its field is cleared. The anonymous listeners capture
        // the target, so leaving them on the views would keep the activity reachable from them.
        viewSelectReasonLevelOne.setOnClickListener(null);
        this.viewSelectReasonLevelOne = null;

        viewSelectOrderBrand.setOnClickListener(null);
        this.viewSelectOrderBrand = null;

        viewLoseLevelTwo.setOnClickListener(null);
        this.viewLoseLevelTwo = null;

        viewReasonOfLostLeadsCategory.setOnClickListener(null);
        this.viewReasonOfLostLeadsCategory = null;

        viewReasonOfLostLeadsDetails.setOnClickListener(null);
        this.viewReasonOfLostLeadsDetails = null;

        viewTitleLeftBtn.setOnClickListener(null);
        this.viewTitleLeftBtn = null;

        viewCommit.setOnClickListener(null);
        this.viewCommit = null;
    }
}
