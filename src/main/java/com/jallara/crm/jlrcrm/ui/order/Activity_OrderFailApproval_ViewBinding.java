/*
 * Connects the views of the order fail approval screen to fields of Activity_OrderFailApproval and
 * routes their taps to its click method. The constructor looks up each view by resource id under a
 * root view and stores it in the matching target field. For each clickable view it also installs a
 * debouncing listener that calls target.click with the tapped view. It keeps its own reference to
 * every clickable view so that unbind can later remove those listeners. The binding is one-shot:
 * create it once the layout is in place, call unbind once when the screen is torn down, and a
 * second unbind throws.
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

public class Activity_OrderFailApproval_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here is how unbind detects a
   * repeated call.
   */
  private Activity_OrderFailApproval target;

  /**
   * Held only so unbind can detach the click listener; for the last three, which have no field on
   * the target, these are the only references this binding keeps to those views.
   */
  private View selectReasonLevelOneView;

  private View selectOrderBrandView;

  private View loseLevelTwoView;

  private View reasonOfLostLeadsCategoryView;

  private View reasonOfLostLeadsDetailsView;

  private View titleLeftButton;

  private View passButton;

  private View failButton;

  @UiThread
  public Activity_OrderFailApproval_ViewBinding(Activity_OrderFailApproval target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_OrderFailApproval_ViewBinding(final Activity_OrderFailApproval target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent under source, and the cast variant also fails if the view is not of the given class.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'tv_Title'", TextView.class);
    target.tv_OrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_OrderStatus, "field 'tv_OrderStatus'", TextView.class);
    target.tv_OrderNo = Utils.findRequiredViewAsType(source, R.id.tv_OrderNo, "field 'tv_OrderNo'", TextView.class);
    target.tv_OwnerName = Utils.findRequiredViewAsType(source, R.id.tv_OwnerName, "field 'tv_OwnerName'", TextView.class);
    target.tv_OrderComment = Utils.findRequiredViewAsType(source, R.id.tv_OrderComment, "field 'tv_OrderComment'", TextView.class);
    target.et_Remark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'et_Remark'", EditText.class);
    // Looked up once as a plain View and then cast, so the same instance becomes the target field,
    // the reference kept for unbind, and the click source.
    view = Utils.findRequiredView(source, R.id.tv_SelectReasonLevelOne, "field 'tv_SelectReasonLevelOne' and method 'click'");
    target.tv_SelectReasonLevelOne = Utils.castView(view, R.id.tv_SelectReasonLevelOne, "field 'tv_SelectReasonLevelOne'", TextView.class);
    selectReasonLevelOneView = view;
    // The debouncing listener filters a rapid repeated tap, so a double tap does not call click
    // twice in a row; every listener here forwards to the same click method, which must tell the
    // views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ll_OneLevelBrand = Utils.findRequiredViewAsType(source, R.id.ll_OneLevelBrand, "field 'll_OneLevelBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_SelectOrderBrand, "field 'tv_SelectOrderBrand' and method 'click'");
    target.tv_SelectOrderBrand = Utils.castView(view, R.id.tv_SelectOrderBrand, "field 'tv_SelectOrderBrand'", TextView.class);
    selectOrderBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.et_LostCompetitorModel = Utils.findRequiredViewAsType(source, R.id.et_LostCompetitorModel, "field 'et_LostCompetitorModel'", EditText.class);
    target.ll_OneLevelCarModel = Utils.findRequiredViewAsType(source, R.id.ll_OneLevelCarModel, "field 'll_OneLevelCarModel'", LinearLayout.class);
    target.ll_FailReasonLevelTwo = Utils.findRequiredViewAsType(source, R.id.ll_FailReasonLevelTwo, "field 'll_FailReasonLevelTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_LoseLevelTwo, "field 'tv_LoseLevelTwo' and method 'click'");
    target.tv_LoseLevelTwo = Utils.castView(view, R.id.tv_LoseLevelTwo, "field 'tv_LoseLevelTwo'", TextView.class);
    loseLevelTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ll_ReasonOfLostLeads = Utils.findRequiredViewAsType(source, R.id.ll_ReasonOfLostLeads, "field 'll_ReasonOfLostLeads'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ReasonOfLostLeadsCategory, "field 'tv_ReasonOfLostLeadsCategory' and method 'click'");
    target.tv_ReasonOfLostLeadsCategory = Utils.castView(view, R.id.tv_ReasonOfLostLeadsCategory, "field 'tv_ReasonOfLostLeadsCategory'", TextView.class);
    reasonOfLostLeadsCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ReasonOfLostLeadsDetails, "field 'tv_ReasonOfLostLeadsDetails' and method 'click'");
    target.tv_ReasonOfLostLeadsDetails = Utils.castView(view, R.id.tv_ReasonOfLostLeadsDetails, "field 'tv_ReasonOfLostLeadsDetails'", TextView.class);
    reasonOfLostLeadsDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ll_ReasonOfLostLeadsDetails = Utils.findRequiredViewAsType(source, R.id.ll_ReasonOfLostLeadsDetails, "field 'll_ReasonOfLostLeadsDetails'", LinearLayout.class);
    // This back button and the two approval buttons bind only a click handler, with no field on
    // the target.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "method 'click'");
    titleLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Pass, "method 'click'");
    passButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Fail, "method 'click'");
    failButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_OrderFailApproval target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the binding itself no longer reaches the activity.
    this.target = null;

    // Nulling the fields stops the activity from holding on to views of a layout that is being
    // destroyed.
    target.tv_Title = null;
    target.tv_OrderStatus = null;
    target.tv_OrderNo = null;
    target.tv_OwnerName = null;
    target.tv_OrderComment = null;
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
    target.ll_ReasonOfLostLeadsDetails = null;

    // Each anonymous listener captured target directly, so removing it is what releases the
    // activity from these views; nulling this.target alone would not.
    selectReasonLevelOneView.setOnClickListener(null);
    selectReasonLevelOneView = null;
    selectOrderBrandView.setOnClickListener(null);
    selectOrderBrandView = null;
    loseLevelTwoView.setOnClickListener(null);
    loseLevelTwoView = null;
    reasonOfLostLeadsCategoryView.setOnClickListener(null);
    reasonOfLostLeadsCategoryView = null;
    reasonOfLostLeadsDetailsView.setOnClickListener(null);
    reasonOfLostLeadsDetailsView = null;
    titleLeftButton.setOnClickListener(null);
    titleLeftButton = null;
    passButton.setOnClickListener(null);
    passButton = null;
    failButton.setOnClickListener(null);
    failButton = null;
  }
}
