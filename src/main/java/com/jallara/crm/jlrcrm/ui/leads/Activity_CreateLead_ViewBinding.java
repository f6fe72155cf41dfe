/*
 * Connects the lead-creation activity's inflated layout to its view fields and sends the clicks of
 * chosen views to its single onClick method. The constructor looks up each view by resource id
 * under a root view and casts it to the field's type before storing it on the target. For the
 * twenty clickable views it also keeps the raw view in a private field and attaches a debouncing
 * listener that forwards the click to target.onClick. unbind reverses this: it clears the target's
 * fields, detaches every listener and drops this object's own references, and it may run only once
 * per instance. Every lookup must succeed, so the layout has to be in place under the root before
 * construction.
 */
package com.jallara.crm.jlrcrm.ui.leads;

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

/**
 * Implementing Unbinder lets the owner release every binding through one unbind call without
 * knowing the individual fields.
 */
public class Activity_CreateLead_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind treats null here as the sign that
   * the bindings were already cleared.
   */
  private Activity_CreateLead target;

  /**
   * This and the following View fields hold only the views that got a click listener, twenty in
   * all, so unbind can detach listeners after the target's own fields have been set to null.
   */
  private View titlelayoutLeftBtnView;

  private View lvGenderView;

  private View lvPurchaseCarTimeView;

  private View lvLeadGradeView;

  private View lvIsAgreePrivacyView;

  private View lvProvinceView;

  private View lvCityView;

  private View lvPriorityContactView;

  private View lvBuyCarBudgetView;

  private View tvMoreFirstLeadInfoView;

  private View lvIsBigCustomerView;

  private View lvPurchaseCarTypeView;

  private View lvLeadCarBrandView;

  private View lvLeadCardModelView;

  private View lvLeadCardYearView;

  private View lvLeadCardSeriesView;

  private View lvLeadCardExteriorView;

  private View lvLeadCardInteriorView;

  private View tvMoreSecondLeadInfoView;

  private View confirmView;

  /**
   * Uses the window's decor view as the root, so the whole window hierarchy is searched; the
   * activity's content must already be set, or the first required lookup throws.
   */
  @UiThread
  public Activity_CreateLead_ViewBinding(Activity_CreateLead target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any ancestor of the bound views. Each required lookup throws
   * IllegalStateException if the id is absent or the view has the wrong type, and fields assigned
   * before that point stay set on the target.
   */
  @UiThread
  public Activity_CreateLead_ViewBinding(final Activity_CreateLead target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view; its value matters only until the next
    // clickable lookup overwrites it.
    View view;
    // statusBar is stored straight from the lookup without a cast, so no type check is made on it.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // Clickable views follow one pattern: a plain lookup, a cast into the target's field, a saved
    // raw reference, then a listener. The description names both the field and the method so a
    // failure message shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    titlelayoutLeftBtnView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run again
    // after an earlier accepted click, and this holds across all such listeners, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick with the clicked view, so the activity must
        // tell sources apart by the view's id.
        target.onClick(p0);
      }
    });
    // Views that only need a field use the combined lookup and cast, and no raw reference is kept
    // for them because nothing has to be detached later.
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    // The lv_ rows are cast to LongView; a view of another class under that id makes the cast
    // throw rather than bind a wrong type.
    target.lvLeadName = Utils.findRequiredViewAsType(source, R.id.lv_LeadName, "field 'lvLeadName'", LongView.class);
    // Same pattern as the title's left button, this time yielding a LongView.
    view = Utils.findRequiredView(source, R.id.lv_Gender, "field 'lvGender' and method 'onClick'");
    target.lvGender = Utils.castView(view, R.id.lv_Gender, "field 'lvGender'", LongView.class);
    lvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvLeadPhone = Utils.findRequiredViewAsType(source, R.id.lv_LeadPhone, "field 'lvLeadPhone'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_PurchaseCarTime, "field 'lvPurchaseCarTime' and method 'onClick'");
    target.lvPurchaseCarTime = Utils.castView(view, R.id.lv_PurchaseCarTime, "field 'lvPurchaseCarTime'", LongView.class);
    lvPurchaseCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_LeadGrade, "field 'lvLeadGrade' and method 'onClick'");
    target.lvLeadGrade = Utils.castView(view, R.id.lv_LeadGrade, "field 'lvLeadGrade'", LongView.class);
    lvLeadGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three source channel rows, like the other rows bound by type only, get no listener here,
    // so taps on them never reach onClick through this binding.
    target.lvSourceChannelLevelOne = Utils.findRequiredViewAsType(source, R.id.lv_SourceChannelLevelOne, "field 'lvSourceChannelLevelOne'", LongView.class);
    target.lvSourceChannelLevelTwo = Utils.findRequiredViewAsType(source, R.id.lv_SourceChannelLevelTwo, "field 'lvSourceChannelLevelTwo'", LongView.class);
    target.lvSourceChannelLevelThree = Utils.findRequiredViewAsType(source, R.id.lv_SourceChannelLevelThree, "field 'lvSourceChannelLevelThree'", LongView.class);
    target.lvActivityName = Utils.findRequiredViewAsType(source, R.id.lv_ActivityName, "field 'lvActivityName'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_IsAgreePrivacy, "field 'lvIsAgreePrivacy' and method 'onClick'");
    target.lvIsAgreePrivacy = Utils.castView(view, R.id.lv_IsAgreePrivacy, "field 'lvIsAgreePrivacy'", LongView.class);
    lvIsAgreePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvInformationSource = Utils.findRequiredViewAsType(source, R.id.lv_InformationSource, "field 'lvInformationSource'", LongView.class);
    // Province and city are bound one after another with the same handler; onClick receives each
    // as a separate view.
    view = Utils.findRequiredView(source, R.id.lv_Province, "field 'lvProvince' and method 'onClick'");
    target.lvProvince = Utils.castView(view, R.id.lv_Province, "field 'lvProvince'", LongView.class);
    lvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_City, "field 'lvCity' and method 'onClick'");
    target.lvCity = Utils.castView(view, R.id.lv_City, "field 'lvCity'", LongView.class);
    lvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_PriorityContact, "field 'lvPriorityContact' and method 'onClick'");
    target.lvPriorityContact = Utils.castView(view, R.id.lv_PriorityContact, "field 'lvPriorityContact'", LongView.class);
    lvPriorityContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvWechatId = Utils.findRequiredViewAsType(source, R.id.lv_WechatId, "field 'lvWechatId'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_BuyCarBudget, "field 'lvBuyCarBudget' and method 'onClick'");
    target.lvBuyCarBudget = Utils.castView(view, R.id.lv_BuyCarBudget, "field 'lvBuyCarBudget'", LongView.class);
    lvBuyCarBudgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvLeadRemark = Utils.findRequiredViewAsType(source, R.id.lv_LeadRemark, "field 'lvLeadRemark'", LongView.class);
    // This view is cast to TextView, not LongView, unlike the rows around it.
    view = Utils.findRequiredView(source, R.id.tv_MoreFirstLeadInfo, "field 'tvMoreFirstLeadInfo' and method 'onClick'");
    target.tvMoreFirstLeadInfo = Utils.castView(view, R.id.tv_MoreFirstLeadInfo, "field 'tvMoreFirstLeadInfo'", TextView.class);
    tvMoreFirstLeadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bindings from here through the interior row again all route to the shared onClick.
    view = Utils.findRequiredView(source, R.id.lv_IsBigCustomer, "field 'lvIsBigCustomer' and method 'onClick'");
    target.lvIsBigCustomer = Utils.castView(view, R.id.lv_IsBigCustomer, "field 'lvIsBigCustomer'", LongView.class);
    lvIsBigCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_PurchaseCarType, "field 'lvPurchaseCarType' and method 'onClick'");
    target.lvPurchaseCarType = Utils.castView(view, R.id.lv_PurchaseCarType, "field 'lvPurchaseCarType'", LongView.class);
    lvPurchaseCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvVin = Utils.findRequiredViewAsType(source, R.id.lv_Vin, "field 'lvVin'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_LeadCarBrand, "field 'lvLeadCarBrand' and method 'onClick'");
    target.lvLeadCarBrand = Utils.castView(view, R.id.lv_LeadCarBrand, "field 'lvLeadCarBrand'", LongView.class);
    lvLeadCarBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_LeadCardModel, "field 'lvLeadCardModel' and method 'onClick'");
    target.lvLeadCardModel = Utils.castView(view, R.id.lv_LeadCardModel, "field 'lvLeadCardModel'", LongView.class);
    lvLeadCardModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_LeadCardYear, "field 'lvLeadCardYear' and method 'onClick'");
    target.lvLeadCardYear = Utils.castView(view, R.id.lv_LeadCardYear, "field 'lvLeadCardYear'", LongView.class);
    lvLeadCardYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_LeadCardSeries, "field 'lvLeadCardSeries' and method 'onClick'");
    target.lvLeadCardSeries = Utils.castView(view, R.id.lv_LeadCardSeries, "field 'lvLeadCardSeries'", LongView.class);
    lvLeadCardSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_LeadCardExterior, "field 'lvLeadCardExterior' and method 'onClick'");
    target.lvLeadCardExterior = Utils.castView(view, R.id.lv_LeadCardExterior, "field 'lvLeadCardExterior'", LongView.class);
    lvLeadCardExteriorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_LeadCardInterior, "field 'lvLeadCardInterior' and method 'onClick'");
    target.lvLeadCardInterior = Utils.castView(view, R.id.lv_LeadCardInterior, "field 'lvLeadCardInterior'", LongView.class);
    lvLeadCardInteriorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings, with no listener and no saved raw view.
    target.lvCompetingModels = Utils.findRequiredViewAsType(source, R.id.lv_CompetingModels, "field 'lvCompetingModels'", LongView.class);
    target.lvBoutiqueDerivatives = Utils.findRequiredViewAsType(source, R.id.lv_BoutiqueDerivatives, "field 'lvBoutiqueDerivatives'", LongView.class);
    // The second TextView toggle, bound with the same click pattern as the first one.
    view = Utils.findRequiredView(source, R.id.tv_MoreSecondLeadInfo, "field 'tvMoreSecondLeadInfo' and method 'onClick'");
    target.tvMoreSecondLeadInfo = Utils.castView(view, R.id.tv_MoreSecondLeadInfo, "field 'tvMoreSecondLeadInfo'", TextView.class);
    tvMoreSecondLeadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four rows for the car being traded in are bound by type only.
    target.lvUsedCarBrand = Utils.findRequiredViewAsType(source, R.id.lv_UsedCarBrand, "field 'lvUsedCarBrand'", LongView.class);
    target.lvUsedCarModel = Utils.findRequiredViewAsType(source, R.id.lv_UsedCarModel, "field 'lvUsedCarModel'", LongView.class);
    target.lvUsedCarKilometers = Utils.findRequiredViewAsType(source, R.id.lv_UsedCarKilometers, "field 'lvUsedCarKilometers'", LongView.class);
    target.lvUsedCarPrice = Utils.findRequiredViewAsType(source, R.id.lv_UsedCarPrice, "field 'lvUsedCarPrice'", LongView.class);
    // confirm is the last binding and is cast to Button. Because it uses the same debouncing
    // listener, a rapid second tap on it is dropped.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires. A second call throws
   * IllegalStateException, because the first call set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared at once, so the binding counts as cleared even if a
    // later step here throws.
    Activity_CreateLead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so nothing may use them
    // once unbind has run.
    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.lvLeadName = null;
    target.lvGender = null;
    target.lvLeadPhone = null;
    target.lvPurchaseCarTime = null;
    target.lvLeadGrade = null;
    target.lvSourceChannelLevelOne = null;
    target.lvSourceChannelLevelTwo = null;
    target.lvSourceChannelLevelThree = null;
    target.lvActivityName = null;
    target.lvIsAgreePrivacy = null;
    target.lvInformationSource = null;
    target.lvProvince = null;
    target.lvCity = null;
    target.lvPriorityContact = null;
    target.lvWechatId = null;
    target.lvBuyCarBudget = null;
    target.lvLeadRemark = null;
    target.tvMoreFirstLeadInfo = null;
    target.lvIsBigCustomer = null;
    target.lvPurchaseCarType = null;
    target.lvVin = null;
    target.lvLeadCarBrand = null;
    target.lvLeadCardModel = null;
    target.lvLeadCardYear = null;
    target.lvLeadCardSeries = null;
    target.lvLeadCardExterior = null;
    target.lvLeadCardInterior = null;
    target.lvCompetingModels = null;
    target.lvBoutiqueDerivatives = null;
    target.tvMoreSecondLeadInfo = null;
    target.lvUsedCarBrand = null;
    target.lvUsedCarModel = null;
    target.lvUsedCarKilometers = null;
    target.lvUsedCarPrice = null;
    target.confirm = null;

    // Listeners are removed through the saved raw views because the target's fields are already
    // null. Detaching each listener drops its captured reference to the activity, which breaks the
    // link from the view back to the target.
    titlelayoutLeftBtnView.setOnClickListener(null);
    titlelayoutLeftBtnView = null;
    lvGenderView.setOnClickListener(null);
    lvGenderView = null;
    lvPurchaseCarTimeView.setOnClickListener(null);
    lvPurchaseCarTimeView = null;
    lvLeadGradeView.setOnClickListener(null);
    lvLeadGradeView = null;
    lvIsAgreePrivacyView.setOnClickListener(null);
    lvIsAgreePrivacyView = null;
    lvProvinceView.setOnClickListener(null);
    lvProvinceView = null;
    lvCityView.setOnClickListener(null);
    lvCityView = null;
    lvPriorityContactView.setOnClickListener(null);
    lvPriorityContactView = null;
    lvBuyCarBudgetView.setOnClickListener(null);
    lvBuyCarBudgetView = null;
    tvMoreFirstLeadInfoView.setOnClickListener(null);
    tvMoreFirstLeadInfoView = null;
    lvIsBigCustomerView.setOnClickListener(null);
    lvIsBigCustomerView = null;
    lvPurchaseCarTypeView.setOnClickListener(null);
    lvPurchaseCarTypeView = null;
    lvLeadCarBrandView.setOnClickListener(null);
    lvLeadCarBrandView = null;
    lvLeadCardModelView.setOnClickListener(null);
    lvLeadCardModelView = null;
    lvLeadCardYearView.setOnClickListener(null);
    lvLeadCardYearView = null;
    lvLeadCardSeriesView.setOnClickListener(null);
    lvLeadCardSeriesView = null;
    lvLeadCardExteriorView.setOnClickListener(null);
    lvLeadCardExteriorView = null;
    lvLeadCardInteriorView.setOnClickListener(null);
    lvLeadCardInteriorView = null;
    tvMoreSecondLeadInfoView.setOnClickListener(null);
    tvMoreSecondLeadInfoView = null;
    // Confirm's listener is removed last, in the same order the listeners were attached in the
    // constructor.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
