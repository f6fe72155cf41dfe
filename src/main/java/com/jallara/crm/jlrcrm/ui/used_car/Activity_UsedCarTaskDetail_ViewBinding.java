/*
 * Connects an Activity_UsedCarTaskDetail to its layout. The constructor looks up 47 views by
 * resource ID, casts each to the type its field expects and assigns it to the activity. On 12 of
 * them it also installs a listener that forwards every tap to the same target.onClick, which must
 * tell the views apart by the View it receives. The binding keeps its own reference to each of
 * those 12 views, so unbind can clear the activity's fields first and still detach every listener
 * afterwards. Construction runs on the UI thread once the layout is in place, and unbind is
 * allowed only once.
 */
package com.jallara.crm.jlrcrm.ui.used_car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.widget.LongView;

public class Activity_UsedCarTaskDetail_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  private Activity_UsedCarTaskDetail target;

  /**
   * This and the following eleven View fields keep references to the clickable views. unbind needs
   * them after it has already nulled the matching fields on the activity.
   */
  private View viewTitlelayoutLeftBtn;

  private View viewIvPhone;

  private View viewLvPlanCompleteTime;

  private View viewLvFollowType;

  private View viewLvCurrentCarBrandJLR;

  private View viewLvCurrentCarModelJLR;

  private View viewLvCurrentCarPurchaseTime;

  private View viewLvReserveArriveDate;

  private View viewTvMoreInfo;

  private View viewLvEstimatedCarPurchaseTime;

  private View viewBtnCancel;

  private View viewBtnSave;

  @UiThread
  public Activity_UsedCarTaskDetail_ViewBinding(Activity_UsedCarTaskDetail target) {
    // Uses the window's decor view as the search root, so the lookups reach every view in the
    // activity's content. The layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UsedCarTaskDetail_ViewBinding(
      final Activity_UsedCarTaskDetail target, View source) {
    this.target = target;

    View view;
    // statusBar is typed as a plain View, so no cast is applied. If the ID is missing from the
    // layout, the call throws, and the quoted text names the field in the message.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // Clickable views follow a fixed pattern: find the view, cast it for the activity's field,
    // save it for unbind, then attach a debouncing listener. The quoted text mentions the method
    // because a failed lookup breaks both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    viewTitlelayoutLeftBtn = view;
    // The listener comes from the butterknife library and filters rapid repeated clicks before
    // delegating. Each listener captures target, so the activity stays reachable from the view
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Title text and both function buttons are bound without listeners. Any click handling for
    // them has to be set elsewhere.
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_Subject, "field 'tvSubject'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_Gender, "field 'tvGender'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_Grade, "field 'tvGrade'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'tvPhone'", TextView.class);
    // The phone icon gets a listener, but the tvPhone text just above does not. Only taps on the
    // icon reach onClick.
    view = Utils.findRequiredView(source, R.id.iv_Phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_Phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields of type LongView are cast like any other view. If the layout holds a different class
    // under this ID, castView throws instead of assigning.
    view = Utils.findRequiredView(source, R.id.lv_PlanCompleteTime, "field 'lvPlanCompleteTime' and method 'onClick'");
    target.lvPlanCompleteTime = Utils.castView(view, R.id.lv_PlanCompleteTime, "field 'lvPlanCompleteTime'", LongView.class);
    viewLvPlanCompleteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_FollowType, "field 'lvFollowType' and method 'onClick'");
    target.lvFollowType = Utils.castView(view, R.id.lv_FollowType, "field 'lvFollowType'", LongView.class);
    viewLvFollowType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without listeners from here on are display or input fields only. Adding a click
    // handler to one also requires a View field in this binding and a matching detach step in
    // unbind.
    target.lvChangeEvaluateOrder = Utils.findRequiredViewAsType(source, R.id.lv_ChangeEvaluateOrder, "field 'lvChangeEvaluateOrder'", LongView.class);
    // This field's name keeps an underscore, unlike its neighbours. unbind clears it under the
    // same name.
    target.rv_Appendix = Utils.findRequiredViewAsType(source, R.id.rv_Appendix, "field 'rv_Appendix'", MyRecyclerView.class);
    target.lvFollowRemark = Utils.findRequiredViewAsType(source, R.id.lv_FollowRemark, "field 'lvFollowRemark'", LongView.class);
    target.liBaseInfo = Utils.findRequiredViewAsType(source, R.id.li_BaseInfo, "field 'liBaseInfo'", LinearLayout.class);
    // Across this group, only the _JLR brand and model entries and the purchase time are
    // clickable. Their plain counterparts are bound as display fields.
    target.lvIsJarCarMaster = Utils.findRequiredViewAsType(source, R.id.lv_IsJarCarMaster, "field 'lvIsJarCarMaster'", LongView.class);
    target.lvCurrentCarBrand = Utils.findRequiredViewAsType(source, R.id.lv_CurrentCarBrand, "field 'lvCurrentCarBrand'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_CurrentCarBrand_JLR, "field 'lvCurrentCarBrandJLR' and method 'onClick'");
    target.lvCurrentCarBrandJLR = Utils.castView(view, R.id.lv_CurrentCarBrand_JLR, "field 'lvCurrentCarBrandJLR'", LongView.class);
    viewLvCurrentCarBrandJLR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvCurrentCarModel = Utils.findRequiredViewAsType(source, R.id.lv_CurrentCarModel, "field 'lvCurrentCarModel'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_CurrentCarModel_JLR, "field 'lvCurrentCarModelJLR' and method 'onClick'");
    target.lvCurrentCarModelJLR = Utils.castView(view, R.id.lv_CurrentCarModel_JLR, "field 'lvCurrentCarModelJLR'", LongView.class);
    viewLvCurrentCarModelJLR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_CurrentCarPurchaseTime, "field 'lvCurrentCarPurchaseTime' and method 'onClick'");
    target.lvCurrentCarPurchaseTime = Utils.castView(view, R.id.lv_CurrentCarPurchaseTime, "field 'lvCurrentCarPurchaseTime'", LongView.class);
    viewLvCurrentCarPurchaseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvCurrentCarAge = Utils.findRequiredViewAsType(source, R.id.lv_CurrentCarAge, "field 'lvCurrentCarAge'", LongView.class);
    target.lvCurrentCarPrice = Utils.findRequiredViewAsType(source, R.id.lv_CurrentCarPrice, "field 'lvCurrentCarPrice'", LongView.class);
    target.lvCurrentCarMile = Utils.findRequiredViewAsType(source, R.id.lv_CurrentCarMile, "field 'lvCurrentCarMile'", LongView.class);
    target.lvCurrentCarVinCode = Utils.findRequiredViewAsType(source, R.id.lv_CurrentCarVinCode, "field 'lvCurrentCarVinCode'", LongView.class);
    // The reservation date, the more-info text and the estimated purchase time each get the same
    // forwarding listener. Their assigned order here matches the order in which unbind detaches
    // them.
    view = Utils.findRequiredView(source, R.id.lv_ReserveArriveDate, "field 'lvReserveArriveDate' and method 'onClick'");
    target.lvReserveArriveDate = Utils.castView(view, R.id.lv_ReserveArriveDate, "field 'lvReserveArriveDate'", LongView.class);
    viewLvReserveArriveDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvRepairAmount = Utils.findRequiredViewAsType(source, R.id.lv_RepairAmount, "field 'lvRepairAmount'", LongView.class);
    target.lvReturnRepairTime = Utils.findRequiredViewAsType(source, R.id.lv_ReturnRepairTime, "field 'lvReturnRepairTime'", LongView.class);
    target.lvIsFirstRepair = Utils.findRequiredViewAsType(source, R.id.lv_IsFirstRepair, "field 'lvIsFirstRepair'", LongView.class);
    target.lvIsParallelImport = Utils.findRequiredViewAsType(source, R.id.lv_IsParallelImport, "field 'lvIsParallelImport'", LongView.class);
    target.lvMctId = Utils.findRequiredViewAsType(source, R.id.lv_MctId, "field 'lvMctId'", LongView.class);
    target.lvAfterSaleName = Utils.findRequiredViewAsType(source, R.id.lv_AfterSaleName, "field 'lvAfterSaleName'", LongView.class);
    target.lvAfterSaleSendTime = Utils.findRequiredViewAsType(source, R.id.lv_AfterSaleSendTime, "field 'lvAfterSaleSendTime'", LongView.class);
    target.lvAfterSaleRemark = Utils.findRequiredViewAsType(source, R.id.lv_AfterSaleRemark, "field 'lvAfterSaleRemark'", LongView.class);
    view = Utils.findRequiredView(source, R.id.tv_MoreInfo, "field 'tvMoreInfo' and method 'onClick'");
    target.tvMoreInfo = Utils.castView(view, R.id.tv_MoreInfo, "field 'tvMoreInfo'", TextView.class);
    viewTvMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // liUsedCarInfo, liBaseInfo and liLeadInfo are bound as LinearLayout containers, so the
    // activity can treat each section as a single view.
    target.liUsedCarInfo = Utils.findRequiredViewAsType(source, R.id.li_UsedCarInfo, "field 'liUsedCarInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_EstimatedCarPurchaseTime, "field 'lvEstimatedCarPurchaseTime' and method 'onClick'");
    target.lvEstimatedCarPurchaseTime = Utils.castView(view, R.id.lv_EstimatedCarPurchaseTime, "field 'lvEstimatedCarPurchaseTime'", LongView.class);
    viewLvEstimatedCarPurchaseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvLeadCarBrand = Utils.findRequiredViewAsType(source, R.id.lv_LeadCarBrand, "field 'lvLeadCarBrand'", LongView.class);
    target.lvLeadCarModel = Utils.findRequiredViewAsType(source, R.id.lv_LeadCarModel, "field 'lvLeadCarModel'", LongView.class);
    target.lvLeadCardYear = Utils.findRequiredViewAsType(source, R.id.lv_LeadCardYear, "field 'lvLeadCardYear'", LongView.class);
    target.lvLeadCardSeries = Utils.findRequiredViewAsType(source, R.id.lv_LeadCardSeries, "field 'lvLeadCardSeries'", LongView.class);
    target.liLeadInfo = Utils.findRequiredViewAsType(source, R.id.li_LeadInfo, "field 'liLeadInfo'", LinearLayout.class);
    // Both bottom buttons route to target.onClick as well, so that one method handles cancel and
    // save along with the other ten clickable views.
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_Save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_UsedCarTaskDetail target = this.target;
    // A second call finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's target is cleared before the activity's fields are, so the guard above is
    // armed even if a later step throws.
    this.target = null;

    // All 47 fields assigned in the constructor are nulled here, so the activity no longer holds
    // views from this layout. A new bound field must be added both here and in the constructor.
    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.tvSubject = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvGrade = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.lvPlanCompleteTime = null;
    target.lvFollowType = null;
    target.lvChangeEvaluateOrder = null;
    target.rv_Appendix = null;
    target.lvFollowRemark = null;
    target.liBaseInfo = null;
    target.lvIsJarCarMaster = null;
    target.lvCurrentCarBrand = null;
    target.lvCurrentCarBrandJLR = null;
    target.lvCurrentCarModel = null;
    target.lvCurrentCarModelJLR = null;
    target.lvCurrentCarPurchaseTime = null;
    target.lvCurrentCarAge = null;
    target.lvCurrentCarPrice = null;
    target.lvCurrentCarMile = null;
    target.lvCurrentCarVinCode = null;
    target.lvReserveArriveDate = null;
    target.lvRepairAmount = null;
    target.lvReturnRepairTime = null;
    target.lvIsFirstRepair = null;
    target.lvIsParallelImport = null;
    target.lvMctId = null;
    target.lvAfterSaleName = null;
    target.lvAfterSaleSendTime = null;
    target.lvAfterSaleRemark = null;
    target.tvMoreInfo = null;
    target.liUsedCarInfo = null;
    target.lvEstimatedCarPurchaseTime = null;
    target.lvLeadCarBrand = null;
    target.lvLeadCarModel = null;
    target.lvLeadCardYear = null;
    target.lvLeadCardSeries = null;
    target.liLeadInfo = null;
    target.btnCancel = null;
    target.btnSave = null;

    // Removing each listener drops the reference it holds to target. The saved view fields are
    // used because the activity's own fields are already null at this point.
    viewTitlelayoutLeftBtn.setOnClickListener(null);
    viewTitlelayoutLeftBtn = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewLvPlanCompleteTime.setOnClickListener(null);
    viewLvPlanCompleteTime = null;
    viewLvFollowType.setOnClickListener(null);
    viewLvFollowType = null;
    viewLvCurrentCarBrandJLR.setOnClickListener(null);
    viewLvCurrentCarBrandJLR = null;
    viewLvCurrentCarModelJLR.setOnClickListener(null);
    viewLvCurrentCarModelJLR = null;
    viewLvCurrentCarPurchaseTime.setOnClickListener(null);
    viewLvCurrentCarPurchaseTime = null;
    viewLvReserveArriveDate.setOnClickListener(null);
    viewLvReserveArriveDate = null;
    viewTvMoreInfo.setOnClickListener(null);
    viewTvMoreInfo = null;
    viewLvEstimatedCarPurchaseTime.setOnClickListener(null);
    viewLvEstimatedCarPurchaseTime = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    // Save is detached last, matching the constructor's order. After this the binding holds no
    // views and no activity.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
