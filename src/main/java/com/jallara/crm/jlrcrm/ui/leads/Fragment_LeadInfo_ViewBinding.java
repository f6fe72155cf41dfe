/*
 * Connects the views in Fragment_LeadInfo's layout to the fragment's fields and its click handler
 * through Butter Knife's Utils and the Unbinder interface. The constructor looks up each view in
 * source by id and stores it in the matching fragment field; it throws if a view is absent or of
 * the wrong class. Views that also take taps get a DebouncingOnClickListener that passes the
 * tapped view to target.onClick, and this class keeps its own reference to each of them. unbind
 * nulls the fragment's bound fields, then detaches and forgets every kept listener view, and a
 * second call throws.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.widget.LongView;

/**
 * Binds Fragment_LeadInfo's @BindView fields and routes its @OnClick views to target.onClick; unbind
 * clears them.
 */
public class Fragment_LeadInfo_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected. Each click listener captures the constructor's target parameter instead of this
   * field, so nulling this field alone does not release the listeners' hold on the fragment.
   */
  private Fragment_LeadInfo target;

  /**
   * Every view that carries a click listener has one field here, so unbind can remove that
   * listener later; views bound only as fields have no entry. These fields are declared in a
   * different order from the binding order, which is harmless because each is handled on its own.
   */
  private View viewlv_Gender;
  private View viewlv_PurchaseCarTime;
  private View viewlv_LeadGrade;
  private View viewlv_PurchaseCarType;
  private View viewlv_IsBigCustomer;
  private View viewlv_LeadCarBrand;
  private View viewlv_LeadCardModel;
  private View viewlv_LeadCardYear;
  private View viewlv_LeadCardSeries;
  private View viewlv_LeadCardExterior;
  private View viewlv_LeadCardInterior;
  private View viewlv_PriorityContact;
  private View viewlv_SourceChannelLevelOne;
  private View viewlv_SourceChannelLevelTwo;
  private View viewlv_SourceChannelLevelThree;
  private View viewlv_IsParallelImport;
  private View viewlv_ActivityName;
  private View viewtv_MoreLeadInfo;
  private View viewlv_Subject;
  private View viewlv_LeadStatus;
  private View viewlv_LeadCreateTime;
  private View viewlv_FirstFollowedTime;
  private View viewlv_LastFollowedTime;
  private View viewlv_LastTestDriveTime;
  private View viewlv_FirstArrivalTime;
  private View viewlv_LastArrivalTime;
  private View viewlv_LastActivityTime;
  private View viewlv_LastActivityName;
  private View viewlv_DormancyDate;
  private View viewlv_IsHibernate;
  private View viewlv_BuyCarBudget;
  private View viewlv_BirthDay;
  private View viewlv_Province;
  private View viewlv_City;
  private View viewlv_PurchaseCarPurpose;
  private View viewlv_ChildrenSituation;
  private View viewlv_FamilyCarNum;
  private View viewlv_LikeActivityType;
  private View viewlv_Industry;
  private View viewlv_MarriedStatus;
  private View viewtv_MoreCustomerTag;
  private View viewtv_MoreCustomerInfo;
  private View viewlv_TaskSubject;
  private View viewlv_PlanCompleteTime;
  private View viewlv_ActuallyCompleteTime;
  private View viewlv_FollowUpWay;
  private View viewlv_FollowUpResult;
  private View viewlv_InvalidReason;
  private View viewlv_TaskCallResult;
  private View viewlv_FollowLeadBrand;
  private View viewlv_FollowLeadModel;
  private View viewlv_FollowLeadYear;
  private View viewlv_FollowLeadSeries;
  private View viewlv_TestDriveCarBrand;
  private View viewlv_TestDriveCarModel;
  private View viewlv_TestDriveType;
  private View viewlv_ShopActivityName;
  private View viewlv_ReserveDate;
  private View viewlv_ReserveTime;
  private View viewlv_TaskPlanCompleteTime;

  /**
   * Marked to run on the main thread. source is the root view searched for every id. One missing
   * or mistyped view throws at that point, leaving the fragment with only the views bound before
   * it.
   */
  @UiThread
  public Fragment_LeadInfo_ViewBinding(final Fragment_LeadInfo target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a typed field and a listener.
    View view;
    // Bound as a field only. findRequiredViewAsType finds and casts in one call and sets no
    // listener, so taps on lv_LeadName never reach onClick.
    target.lvLeadName = Utils.findRequiredViewAsType(source, R.id.lv_LeadName, "field 'lvLeadName'", LongView.class);
    // Clickable views take two steps. The plain View is fetched first so the listener can go on
    // it, then castView produces the typed field. The description names both the field and
    // onClick, so the exception for a missing view mentions both.
    view = Utils.findRequiredView(source, R.id.lv_Gender, "field 'lvGender' and method 'onClick'");
    // castView throws if lv_Gender is not a LongView, so the layout must use that class for this
    // id.
    target.lvGender = Utils.castView(view, R.id.lv_Gender, "field 'lvGender'", LongView.class);
    // Kept so that unbind can detach this listener. This is the same object as target.lvGender,
    // only held as a View.
    viewlv_Gender = view;
    // Butter Knife keeps the debounce flag of DebouncingOnClickListener static. A tap on this view
    // therefore also blocks a tap on any other bound view until the main thread runs the reset it
    // posts, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class passes the tapped view to the same target.onClick, so the
        // fragment must tell views apart by their id.
        target.onClick(p0);
      }
    });
    // Neither lv_CustomerPortrait nor lv_VerticalWisdom gets a listener here, and no reference to
    // them is kept for unbind.
    target.lvCustomerPortrait = Utils.findRequiredViewAsType(source, R.id.lv_CustomerPortrait, "field 'lvCustomerPortrait'", LongView.class);
    target.lvVerticalWisdom = Utils.findRequiredViewAsType(source, R.id.lv_VerticalWisdom, "field 'lvVerticalWisdom'", LongView.class);
    // lv_DormancyDate is bound among the customer fields but detached near the end of unbind. Its
    // position in either sequence does not change what happens.
    view = Utils.findRequiredView(source, R.id.lv_DormancyDate, "field 'lvDormancyDate' and method 'onClick'");
    target.lvDormancyDate = Utils.castView(view, R.id.lv_DormancyDate, "field 'lvDormancyDate'", LongView.class);
    viewlv_DormancyDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If viewlv_BuyCarBudget were not assigned, unbind would throw a NullPointerException when it
    // calls setOnClickListener on it. Each kept field has to be filled here.
    view = Utils.findRequiredView(source, R.id.lv_BuyCarBudget, "field 'lvBuyCarBudget' and method 'onClick'");
    target.lvBuyCarBudget = Utils.castView(view, R.id.lv_BuyCarBudget, "field 'lvBuyCarBudget'", LongView.class);
    viewlv_BuyCarBudget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lv_LeadGrade listener receives the LongView itself as p0, not a child of it, so a check
    // on the view id sees R.id.lv_LeadGrade.
    view = Utils.findRequiredView(source, R.id.lv_LeadGrade, "field 'lvLeadGrade' and method 'onClick'");
    target.lvLeadGrade = Utils.castView(view, R.id.lv_LeadGrade, "field 'lvLeadGrade'", LongView.class);
    viewlv_LeadGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_AttendanceTimes and lv_Age are fields only. The fragment can fill them, but they raise no
    // click.
    target.lvAttendanceTimes = Utils.findRequiredViewAsType(source, R.id.lv_AttendanceTimes, "field 'lvAttendanceTimes'", LongView.class);
    target.lvAge = Utils.findRequiredViewAsType(source, R.id.lv_Age, "field 'lvAge'", LongView.class);
    // The listener is attached only after castView succeeds. If the cast of lv_Industry throws,
    // the view keeps no listener and viewlv_Industry stays null.
    view = Utils.findRequiredView(source, R.id.lv_Industry, "field 'lvIndustry' and method 'onClick'");
    target.lvIndustry = Utils.castView(view, R.id.lv_Industry, "field 'lvIndustry'", LongView.class);
    viewlv_Industry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_MarriedStatus gets its own new listener instance. No listener is shared, so removing one
    // in unbind leaves the others attached until their own turn.
    view = Utils.findRequiredView(source, R.id.lv_MarriedStatus, "field 'lvMarriedStatus' and method 'onClick'");
    target.lvMarriedStatus = Utils.castView(view, R.id.lv_MarriedStatus, "field 'lvMarriedStatus'", LongView.class);
    viewlv_MarriedStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If the layout held two views with the lv_PurchaseCarTime id, the lookup would return only
    // the first one found, and only that one would get the field and the listener.
    view = Utils.findRequiredView(source, R.id.lv_PurchaseCarTime, "field 'lvPurchaseCarTime' and method 'onClick'");
    target.lvPurchaseCarTime = Utils.castView(view, R.id.lv_PurchaseCarTime, "field 'lvPurchaseCarTime'", LongView.class);
    viewlv_PurchaseCarTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_PurchaseCarType follows the find, cast, keep and listen sequence, and its listener is
    // attached last in that sequence.
    view = Utils.findRequiredView(source, R.id.lv_PurchaseCarType, "field 'lvPurchaseCarType' and method 'onClick'");
    target.lvPurchaseCarType = Utils.castView(view, R.id.lv_PurchaseCarType, "field 'lvPurchaseCarType'", LongView.class);
    viewlv_PurchaseCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string only feeds the exception text and does not affect the lookup by
    // R.id.lv_IsBigCustomer.
    view = Utils.findRequiredView(source, R.id.lv_IsBigCustomer, "field 'lvIsBigCustomer' and method 'onClick'");
    target.lvIsBigCustomer = Utils.castView(view, R.id.lv_IsBigCustomer, "field 'lvIsBigCustomer'", LongView.class);
    viewlv_IsBigCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids come from R, so removing lv_LeadCarBrand from the layout resources makes this line
    // fail to build rather than fail at runtime.
    view = Utils.findRequiredView(source, R.id.lv_LeadCarBrand, "field 'lvLeadCarBrand' and method 'onClick'");
    target.lvLeadCarBrand = Utils.castView(view, R.id.lv_LeadCarBrand, "field 'lvLeadCarBrand'", LongView.class);
    viewlv_LeadCarBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id lv_LeadCardModel, the field lvLeadCardModel and the kept viewlv_LeadCardModel must
    // keep matching names. unbind refers to both fields by those names.
    view = Utils.findRequiredView(source, R.id.lv_LeadCardModel, "field 'lvLeadCardModel' and method 'onClick'");
    target.lvLeadCardModel = Utils.castView(view, R.id.lv_LeadCardModel, "field 'lvLeadCardModel'", LongView.class);
    viewlv_LeadCardModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_LeadCardYear is bound here next to its model and series rows, while unbind detaches it
    // between them in the same order.
    view = Utils.findRequiredView(source, R.id.lv_LeadCardYear, "field 'lvLeadCardYear' and method 'onClick'");
    target.lvLeadCardYear = Utils.castView(view, R.id.lv_LeadCardYear, "field 'lvLeadCardYear'", LongView.class);
    viewlv_LeadCardYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // After this block, target.lvLeadCardSeries and viewlv_LeadCardSeries are the same object
    // until unbind clears both.
    view = Utils.findRequiredView(source, R.id.lv_LeadCardSeries, "field 'lvLeadCardSeries' and method 'onClick'");
    target.lvLeadCardSeries = Utils.castView(view, R.id.lv_LeadCardSeries, "field 'lvLeadCardSeries'", LongView.class);
    viewlv_LeadCardSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_PriorityContact must be a LongView, or castView throws an IllegalStateException that
    // names the field.
    view = Utils.findRequiredView(source, R.id.lv_PriorityContact, "field 'lvPriorityContact' and method 'onClick'");
    target.lvPriorityContact = Utils.castView(view, R.id.lv_PriorityContact, "field 'lvPriorityContact'", LongView.class);
    viewlv_PriorityContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three source-channel levels are bound one after another, each with its own listener, and
    // each tap reaches onClick with its own view.
    view = Utils.findRequiredView(source, R.id.lv_SourceChannelLevelOne, "field 'lvSourceChannelLevelOne' and method 'onClick'");
    target.lvSourceChannelLevelOne = Utils.castView(view, R.id.lv_SourceChannelLevelOne, "field 'lvSourceChannelLevelOne'", LongView.class);
    viewlv_SourceChannelLevelOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_SourceChannelLevelTwo is bound and listened to on its own; nothing here ties it to the
    // first level.
    view = Utils.findRequiredView(source, R.id.lv_SourceChannelLevelTwo, "field 'lvSourceChannelLevelTwo' and method 'onClick'");
    target.lvSourceChannelLevelTwo = Utils.castView(view, R.id.lv_SourceChannelLevelTwo, "field 'lvSourceChannelLevelTwo'", LongView.class);
    viewlv_SourceChannelLevelTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_SourceChannelLevelThree is the last of the channel levels, and the third level also gets
    // a separate kept field for unbind.
    view = Utils.findRequiredView(source, R.id.lv_SourceChannelLevelThree, "field 'lvSourceChannelLevelThree' and method 'onClick'");
    target.lvSourceChannelLevelThree = Utils.castView(view, R.id.lv_SourceChannelLevelThree, "field 'lvSourceChannelLevelThree'", LongView.class);
    viewlv_SourceChannelLevelThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on lv_BirthDay reaches onClick only after the static debounce flag has reset, just
    // like the other rows.
    view = Utils.findRequiredView(source, R.id.lv_BirthDay, "field 'lvBirthDay' and method 'onClick'");
    target.lvBirthDay = Utils.castView(view, R.id.lv_BirthDay, "field 'lvBirthDay'", LongView.class);
    viewlv_BirthDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four views bound on the lines from here on are fields only, and unbind just nulls them.
    target.lvEducationLevel = Utils.findRequiredViewAsType(source, R.id.lv_EducationLevel, "field 'lvEducationLevel'", LongView.class);
    target.lvLikeSportsType = Utils.findRequiredViewAsType(source, R.id.lv_LikeSportsType, "field 'lvLikeSportsType'", LongView.class);
    target.lvConsiderSameBrand = Utils.findRequiredViewAsType(source, R.id.lv_ConsiderSameBrand, "field 'lvConsiderSameBrand'", LongView.class);
    target.lvBoutiqueDerivatives = Utils.findRequiredViewAsType(source, R.id.lv_BoutiqueDerivatives, "field 'lvBoutiqueDerivatives'", LongView.class);
    // lv_Province and lv_City are bound far apart, lv_City near the contact fields, but each has
    // its own listener and kept field.
    view = Utils.findRequiredView(source, R.id.lv_Province, "field 'lvProvince' and method 'onClick'");
    target.lvProvince = Utils.castView(view, R.id.lv_Province, "field 'lvProvince'", LongView.class);
    viewlv_Province = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The failure text for lv_PurchaseCarPurpose mentions onClick because this view is bound for
    // that method as well as for its field.
    view = Utils.findRequiredView(source, R.id.lv_PurchaseCarPurpose, "field 'lvPurchaseCarPurpose' and method 'onClick'");
    target.lvPurchaseCarPurpose = Utils.castView(view, R.id.lv_PurchaseCarPurpose, "field 'lvPurchaseCarPurpose'", LongView.class);
    viewlv_PurchaseCarPurpose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewlv_ChildrenSituation keeps the plain View so unbind can call setOnClickListener(null)
    // without knowing about LongView.
    view = Utils.findRequiredView(source, R.id.lv_ChildrenSituation, "field 'lvChildrenSituation' and method 'onClick'");
    target.lvChildrenSituation = Utils.castView(view, R.id.lv_ChildrenSituation, "field 'lvChildrenSituation'", LongView.class);
    viewlv_ChildrenSituation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_LikeActivityType follows the same sequence. Its listener holds target from the
    // constructor's final parameter.
    view = Utils.findRequiredView(source, R.id.lv_LikeActivityType, "field 'lvLikeActivityType' and method 'onClick'");
    target.lvLikeActivityType = Utils.castView(view, R.id.lv_LikeActivityType, "field 'lvLikeActivityType'", LongView.class);
    viewlv_LikeActivityType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_PurchaseDecider is a field only, so the fragment gets no click from it.
    target.lvPurchaseDecider = Utils.findRequiredViewAsType(source, R.id.lv_PurchaseDecider, "field 'lvPurchaseDecider'", LongView.class);
    // lv_IsParallelImport must exist in source when this runs. findRequiredView throws instead of
    // returning null.
    view = Utils.findRequiredView(source, R.id.lv_IsParallelImport, "field 'lvIsParallelImport' and method 'onClick'");
    target.lvIsParallelImport = Utils.castView(view, R.id.lv_IsParallelImport, "field 'lvIsParallelImport'", LongView.class);
    viewlv_IsParallelImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_LeadStatus and lv_Subject follow the same find, cast, keep and listen sequence, and their
    // taps reach the shared onClick.
    view = Utils.findRequiredView(source, R.id.lv_LeadStatus, "field 'lvLeadStatus' and method 'onClick'");
    target.lvLeadStatus = Utils.castView(view, R.id.lv_LeadStatus, "field 'lvLeadStatus'", LongView.class);
    viewlv_LeadStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_Subject is declared among the lead fields and is also released in that part of unbind.
    view = Utils.findRequiredView(source, R.id.lv_Subject, "field 'lvSubject' and method 'onClick'");
    target.lvSubject = Utils.castView(view, R.id.lv_Subject, "field 'lvSubject'", LongView.class);
    viewlv_Subject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_LastUpdateName and lv_NotFollowUpDays are fields only. Nothing reacts to taps on them.
    target.lvLastUpdateName = Utils.findRequiredViewAsType(source, R.id.lv_LastUpdateName, "field 'lvLastUpdateName'", LongView.class);
    target.lvNotFollowUpDays = Utils.findRequiredViewAsType(source, R.id.lv_NotFollowUpDays, "field 'lvNotFollowUpDays'", LongView.class);
    // lv_FirstFollowedTime is clickable, while lv_VisitTimes, bound right after it, is a field
    // only.
    view = Utils.findRequiredView(source, R.id.lv_FirstFollowedTime, "field 'lvFirstFollowedTime' and method 'onClick'");
    target.lvFirstFollowedTime = Utils.castView(view, R.id.lv_FirstFollowedTime, "field 'lvFirstFollowedTime'", LongView.class);
    viewlv_FirstFollowedTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_VisitTimes gets no listener and no kept field, so unbind only nulls target.lvVisitTimes.
    target.lvVisitTimes = Utils.findRequiredViewAsType(source, R.id.lv_VisitTimes, "field 'lvVisitTimes'", LongView.class);
    // The lv_FirstArrivalTime listener is created and attached at once, so a tap can reach onClick
    // as soon as this constructor returns.
    view = Utils.findRequiredView(source, R.id.lv_FirstArrivalTime, "field 'lvFirstArrivalTime' and method 'onClick'");
    target.lvFirstArrivalTime = Utils.castView(view, R.id.lv_FirstArrivalTime, "field 'lvFirstArrivalTime'", LongView.class);
    viewlv_FirstArrivalTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_LastFollowedTime is bound after lv_FirstArrivalTime, while unbind detaches it before; the
    // order is independent.
    view = Utils.findRequiredView(source, R.id.lv_LastFollowedTime, "field 'lvLastFollowedTime' and method 'onClick'");
    target.lvLastFollowedTime = Utils.castView(view, R.id.lv_LastFollowedTime, "field 'lvLastFollowedTime'", LongView.class);
    viewlv_LastFollowedTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_TestDriveTimes is a field only, and the lv_LastTestDriveTime row after it is clickable.
    target.lvTestDriveTimes = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveTimes, "field 'lvTestDriveTimes'", LongView.class);
    // Clicks on lv_LastTestDriveTime pass through the debounce flag shared with every other bound
    // view.
    view = Utils.findRequiredView(source, R.id.lv_LastTestDriveTime, "field 'lvLastTestDriveTime' and method 'onClick'");
    target.lvLastTestDriveTime = Utils.castView(view, R.id.lv_LastTestDriveTime, "field 'lvLastTestDriveTime'", LongView.class);
    viewlv_LastTestDriveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exterior and interior rows bound here are detached in unbind straight after
    // lv_LeadCardSeries, next to the other lead-car rows.
    view = Utils.findRequiredView(source, R.id.lv_LeadCardExterior, "field 'lvLeadCardExterior' and method 'onClick'");
    target.lvLeadCardExterior = Utils.castView(view, R.id.lv_LeadCardExterior, "field 'lvLeadCardExterior'", LongView.class);
    viewlv_LeadCardExterior = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A failed cast of lv_LeadCardInterior leaves lv_LeadCardExterior, bound just before it,
    // already wired.
    view = Utils.findRequiredView(source, R.id.lv_LeadCardInterior, "field 'lvLeadCardInterior' and method 'onClick'");
    target.lvLeadCardInterior = Utils.castView(view, R.id.lv_LeadCardInterior, "field 'lvLeadCardInterior'", LongView.class);
    viewlv_LeadCardInterior = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_FamilyCarNum is bound among the time rows but released among the customer rows in unbind.
    view = Utils.findRequiredView(source, R.id.lv_FamilyCarNum, "field 'lvFamilyCarNum' and method 'onClick'");
    target.lvFamilyCarNum = Utils.castView(view, R.id.lv_FamilyCarNum, "field 'lvFamilyCarNum'", LongView.class);
    viewlv_FamilyCarNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_IsHibernate has its own kept view field, which unbind clears after detaching its
    // listener.
    view = Utils.findRequiredView(source, R.id.lv_IsHibernate, "field 'lvIsHibernate' and method 'onClick'");
    target.lvIsHibernate = Utils.castView(view, R.id.lv_IsHibernate, "field 'lvIsHibernate'", LongView.class);
    viewlv_IsHibernate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_InformationSource, lv_PurchasedCarBrand and lv_PurchasedCarType are fields only, with no
    // listener.
    target.lvInformationSource = Utils.findRequiredViewAsType(source, R.id.lv_InformationSource, "field 'lvInformationSource'", LongView.class);
    target.lvPurchasedCarBrand = Utils.findRequiredViewAsType(source, R.id.lv_PurchasedCarBrand, "field 'lvPurchasedCarBrand'", LongView.class);
    target.lvPurchasedCarType = Utils.findRequiredViewAsType(source, R.id.lv_PurchasedCarType, "field 'lvPurchasedCarType'", LongView.class);
    // lv_LastArrivalTime, lv_LastActivityTime and lv_LastActivityName are bound in a row, each
    // with its own listener.
    view = Utils.findRequiredView(source, R.id.lv_LastArrivalTime, "field 'lvLastArrivalTime' and method 'onClick'");
    target.lvLastArrivalTime = Utils.castView(view, R.id.lv_LastArrivalTime, "field 'lvLastArrivalTime'", LongView.class);
    viewlv_LastArrivalTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If a later lookup throws, the lv_LastActivityTime listener stays attached and keeps the
    // fragment reachable from this view.
    view = Utils.findRequiredView(source, R.id.lv_LastActivityTime, "field 'lvLastActivityTime' and method 'onClick'");
    target.lvLastActivityTime = Utils.castView(view, R.id.lv_LastActivityTime, "field 'lvLastActivityTime'", LongView.class);
    viewlv_LastActivityTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_LastActivityName is a LongView like its neighbours, and castView checks that for each of
    // them.
    view = Utils.findRequiredView(source, R.id.lv_LastActivityName, "field 'lvLastActivityName' and method 'onClick'");
    target.lvLastActivityName = Utils.castView(view, R.id.lv_LastActivityName, "field 'lvLastActivityName'", LongView.class);
    viewlv_LastActivityName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_ActivityName is bound near the end of the lead rows, while unbind detaches it among the
    // lead rows near the top.
    view = Utils.findRequiredView(source, R.id.lv_ActivityName, "field 'lvActivityName' and method 'onClick'");
    target.lvActivityName = Utils.castView(view, R.id.lv_ActivityName, "field 'lvActivityName'", LongView.class);
    viewlv_ActivityName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_LeadRemark, lv_OwnerName and lv_CreateName are fields only, filled by the fragment with
    // no taps handled.
    target.lvLeadRemark = Utils.findRequiredViewAsType(source, R.id.lv_LeadRemark, "field 'lvLeadRemark'", LongView.class);
    target.lvOwnerName = Utils.findRequiredViewAsType(source, R.id.lv_OwnerName, "field 'lvOwnerName'", LongView.class);
    target.lvCreateName = Utils.findRequiredViewAsType(source, R.id.lv_CreateName, "field 'lvCreateName'", LongView.class);
    // lv_LeadCreateTime is clickable, unlike the three field-only rows just before it.
    view = Utils.findRequiredView(source, R.id.lv_LeadCreateTime, "field 'lvLeadCreateTime' and method 'onClick'");
    target.lvLeadCreateTime = Utils.castView(view, R.id.lv_LeadCreateTime, "field 'lvLeadCreateTime'", LongView.class);
    viewlv_LeadCreateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The task rows start here. lv_TaskSubject follows the same find, cast, keep and listen
    // sequence as the lead rows.
    view = Utils.findRequiredView(source, R.id.lv_TaskSubject, "field 'lvTaskSubject' and method 'onClick'");
    target.lvTaskSubject = Utils.castView(view, R.id.lv_TaskSubject, "field 'lvTaskSubject'", LongView.class);
    viewlv_TaskSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_PlanCompleteTime and lv_TaskPlanCompleteTime are separate ids, each with its own field,
    // listener and kept view.
    view = Utils.findRequiredView(source, R.id.lv_PlanCompleteTime, "field 'lvPlanCompleteTime' and method 'onClick'");
    target.lvPlanCompleteTime = Utils.castView(view, R.id.lv_PlanCompleteTime, "field 'lvPlanCompleteTime'", LongView.class);
    viewlv_PlanCompleteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_FollowUpWay is bound before lv_ActuallyCompleteTime, while unbind detaches them in the
    // reverse order.
    view = Utils.findRequiredView(source, R.id.lv_FollowUpWay, "field 'lvFollowUpWay' and method 'onClick'");
    target.lvFollowUpWay = Utils.castView(view, R.id.lv_FollowUpWay, "field 'lvFollowUpWay'", LongView.class);
    viewlv_FollowUpWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_ActuallyCompleteTime is bound the same way; its listener sends the view to onClick
    // unchanged.
    view = Utils.findRequiredView(source, R.id.lv_ActuallyCompleteTime, "field 'lvActuallyCompleteTime' and method 'onClick'");
    target.lvActuallyCompleteTime = Utils.castView(view, R.id.lv_ActuallyCompleteTime, "field 'lvActuallyCompleteTime'", LongView.class);
    viewlv_ActuallyCompleteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_FollowUpResult is bound for both its field and onClick.
    view = Utils.findRequiredView(source, R.id.lv_FollowUpResult, "field 'lvFollowUpResult' and method 'onClick'");
    target.lvFollowUpResult = Utils.castView(view, R.id.lv_FollowUpResult, "field 'lvFollowUpResult'", LongView.class);
    viewlv_FollowUpResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_InvalidReason is the last task row with a listener before the field-only lv_TaskStatus.
    view = Utils.findRequiredView(source, R.id.lv_InvalidReason, "field 'lvInvalidReason' and method 'onClick'");
    target.lvInvalidReason = Utils.castView(view, R.id.lv_InvalidReason, "field 'lvInvalidReason'", LongView.class);
    viewlv_InvalidReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_TaskStatus is a field only, and no tap on it reaches onClick.
    target.lvTaskStatus = Utils.findRequiredViewAsType(source, R.id.lv_TaskStatus, "field 'lvTaskStatus'", LongView.class);
    // The four follow-lead rows, brand, model, year and series, are bound one after another and
    // detached in unbind in that same order.
    view = Utils.findRequiredView(source, R.id.lv_FollowLeadBrand, "field 'lvFollowLeadBrand' and method 'onClick'");
    target.lvFollowLeadBrand = Utils.castView(view, R.id.lv_FollowLeadBrand, "field 'lvFollowLeadBrand'", LongView.class);
    viewlv_FollowLeadBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_FollowLeadModel gets its own listener, so taps on it and on lv_FollowLeadBrand arrive at
    // onClick as separate views.
    view = Utils.findRequiredView(source, R.id.lv_FollowLeadModel, "field 'lvFollowLeadModel' and method 'onClick'");
    target.lvFollowLeadModel = Utils.castView(view, R.id.lv_FollowLeadModel, "field 'lvFollowLeadModel'", LongView.class);
    viewlv_FollowLeadModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_FollowLeadYear follows the same sequence, and its kept field is cleared in unbind after
    // its listener is removed.
    view = Utils.findRequiredView(source, R.id.lv_FollowLeadYear, "field 'lvFollowLeadYear' and method 'onClick'");
    target.lvFollowLeadYear = Utils.castView(view, R.id.lv_FollowLeadYear, "field 'lvFollowLeadYear'", LongView.class);
    viewlv_FollowLeadYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_FollowLeadSeries ends the follow-lead group.
    view = Utils.findRequiredView(source, R.id.lv_FollowLeadSeries, "field 'lvFollowLeadSeries' and method 'onClick'");
    target.lvFollowLeadSeries = Utils.castView(view, R.id.lv_FollowLeadSeries, "field 'lvFollowLeadSeries'", LongView.class);
    viewlv_FollowLeadSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_WechatId, lv_Email and lv_PostalCode are fields only.
    target.lvWechatId = Utils.findRequiredViewAsType(source, R.id.lv_WechatId, "field 'lvWechatId'", LongView.class);
    target.lvEmail = Utils.findRequiredViewAsType(source, R.id.lv_Email, "field 'lvEmail'", LongView.class);
    target.lvPostalCode = Utils.findRequiredViewAsType(source, R.id.lv_PostalCode, "field 'lvPostalCode'", LongView.class);
    // lv_City is clickable, unlike the contact fields bound around it.
    view = Utils.findRequiredView(source, R.id.lv_City, "field 'lvCity' and method 'onClick'");
    target.lvCity = Utils.castView(view, R.id.lv_City, "field 'lvCity'", LongView.class);
    viewlv_City = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_Address is a field only.
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_Address, "field 'lvAddress'", LongView.class);
    // lv_TaskCallResult is bound for its field and onClick.
    view = Utils.findRequiredView(source, R.id.lv_TaskCallResult, "field 'lvTaskCallResult' and method 'onClick'");
    target.lvTaskCallResult = Utils.castView(view, R.id.lv_TaskCallResult, "field 'lvTaskCallResult'", LongView.class);
    viewlv_TaskCallResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The only EditText bound here. castView requires that class at et_FollowRemark, and it gets
    // no listener.
    target.etFollowRemark = Utils.findRequiredViewAsType(source, R.id.et_FollowRemark, "field 'etFollowRemark'", EditText.class);
    // The test-drive brand, model and type rows each get a listener, and the lv_TestDriverName row
    // after them does not.
    view = Utils.findRequiredView(source, R.id.lv_TestDriveCarBrand, "field 'lvTestDriveCarBrand' and method 'onClick'");
    target.lvTestDriveCarBrand = Utils.castView(view, R.id.lv_TestDriveCarBrand, "field 'lvTestDriveCarBrand'", LongView.class);
    viewlv_TestDriveCarBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_TestDriveCarModel is bound on its own; nothing here orders it after the brand row at
    // runtime.
    view = Utils.findRequiredView(source, R.id.lv_TestDriveCarModel, "field 'lvTestDriveCarModel' and method 'onClick'");
    target.lvTestDriveCarModel = Utils.castView(view, R.id.lv_TestDriveCarModel, "field 'lvTestDriveCarModel'", LongView.class);
    viewlv_TestDriveCarModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_TestDriveType is bound for its field and onClick.
    view = Utils.findRequiredView(source, R.id.lv_TestDriveType, "field 'lvTestDriveType' and method 'onClick'");
    target.lvTestDriveType = Utils.castView(view, R.id.lv_TestDriveType, "field 'lvTestDriveType'", LongView.class);
    viewlv_TestDriveType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_TestDriverName is a field only.
    target.lvTestDriverName = Utils.findRequiredViewAsType(source, R.id.lv_TestDriverName, "field 'lvTestDriverName'", LongView.class);
    // lv_ShopActivityName is bound for its field and onClick.
    view = Utils.findRequiredView(source, R.id.lv_ShopActivityName, "field 'lvShopActivityName' and method 'onClick'");
    target.lvShopActivityName = Utils.castView(view, R.id.lv_ShopActivityName, "field 'lvShopActivityName'", LongView.class);
    viewlv_ShopActivityName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_ReserveTime is bound before lv_ReserveDate even though its kept field is declared after
    // it; either order works.
    view = Utils.findRequiredView(source, R.id.lv_ReserveTime, "field 'lvReserveTime' and method 'onClick'");
    target.lvReserveTime = Utils.castView(view, R.id.lv_ReserveTime, "field 'lvReserveTime'", LongView.class);
    viewlv_ReserveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_TaskPlanCompleteTime is bound for its field and onClick.
    view = Utils.findRequiredView(source, R.id.lv_TaskPlanCompleteTime, "field 'lvTaskPlanCompleteTime' and method 'onClick'");
    target.lvTaskPlanCompleteTime = Utils.castView(view, R.id.lv_TaskPlanCompleteTime, "field 'lvTaskPlanCompleteTime'", LongView.class);
    viewlv_TaskPlanCompleteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_ReserveDate is the last LongView given a listener in this constructor.
    view = Utils.findRequiredView(source, R.id.lv_ReserveDate, "field 'lvReserveDate' and method 'onClick'");
    target.lvReserveDate = Utils.castView(view, R.id.lv_ReserveDate, "field 'lvReserveDate'", LongView.class);
    viewlv_ReserveDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ScrollView is cast as that class, so the layout must use a ScrollView for
    // R.id.scrollview.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.lvVin = Utils.findRequiredViewAsType(source, R.id.lv_Vin, "field 'lvVin'", LongView.class);
    // rv_RelateOrder must be a MyRecyclerView for the cast to succeed, and it gets no listener
    // here.
    target.rvRelateOrder = Utils.findRequiredViewAsType(source, R.id.rv_RelateOrder, "field 'rvRelateOrder'", MyRecyclerView.class);
    // The seven LinearLayout containers are fields only. The fragment can show or hide them, but
    // taps are not routed from here.
    target.liFollowUpInfo = Utils.findRequiredViewAsType(source, R.id.li_FollowUpInfo, "field 'liFollowUpInfo'", LinearLayout.class);
    target.liLeadInfo = Utils.findRequiredViewAsType(source, R.id.li_LeadInfo, "field 'liLeadInfo'", LinearLayout.class);
    target.liFollowTypeInfo = Utils.findRequiredViewAsType(source, R.id.li_FollowTypeInfo, "field 'liFollowTypeInfo'", LinearLayout.class);
    target.liCustomerInfo = Utils.findRequiredViewAsType(source, R.id.li_CustomerInfo, "field 'liCustomerInfo'", LinearLayout.class);
    target.liTimeInfo = Utils.findRequiredViewAsType(source, R.id.li_TimeInfo, "field 'liTimeInfo'", LinearLayout.class);
    target.liSystemInfo = Utils.findRequiredViewAsType(source, R.id.li_SystemInfo, "field 'liSystemInfo'", LinearLayout.class);
    target.liBaseInfo = Utils.findRequiredViewAsType(source, R.id.li_BaseInfo, "field 'liBaseInfo'", LinearLayout.class);
    // tv_MoreCustomerInfo and tv_MoreLeadInfo are TextViews, not LongViews, and they share the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.tv_MoreCustomerInfo, "field 'tvMoreCustomerInfo' and method 'onClick'");
    target.tvMoreCustomerInfo = Utils.castView(view, R.id.tv_MoreCustomerInfo, "field 'tvMoreCustomerInfo'", TextView.class);
    viewtv_MoreCustomerInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_MoreLeadInfo is bound for its field and onClick.
    view = Utils.findRequiredView(source, R.id.tv_MoreLeadInfo, "field 'tvMoreLeadInfo' and method 'onClick'");
    target.tvMoreLeadInfo = Utils.castView(view, R.id.tv_MoreLeadInfo, "field 'tvMoreLeadInfo'", TextView.class);
    viewtv_MoreLeadInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // liOrder is a container field only.
    target.liOrder = Utils.findRequiredViewAsType(source, R.id.li_Order, "field 'liOrder'", LinearLayout.class);
    // Bound only for onClick, with no fragment field, so the description names just the method.
    // unbind detaches it without nulling any target field.
    view = Utils.findRequiredView(source, R.id.tv_MoreCustomerTag, "method 'onClick'");
    viewtv_MoreCustomerTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, because this.target is nulled straight away while the fragment's fields still
    // need clearing.
    Fragment_LeadInfo target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind throw, even if a line below fails.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so the fragment does
    // not keep destroyed views alive.
    target.lvLeadName = null;
    target.lvGender = null;
    target.lvCustomerPortrait = null;
    target.lvVerticalWisdom = null;
    target.lvDormancyDate = null;
    target.lvBuyCarBudget = null;
    target.lvLeadGrade = null;
    target.lvAttendanceTimes = null;
    target.lvAge = null;
    target.lvIndustry = null;
    target.lvMarriedStatus = null;
    target.lvPurchaseCarTime = null;
    target.lvPurchaseCarType = null;
    target.lvIsBigCustomer = null;
    target.lvLeadCarBrand = null;
    target.lvLeadCardModel = null;
    target.lvLeadCardYear = null;
    target.lvLeadCardSeries = null;
    target.lvPriorityContact = null;
    target.lvSourceChannelLevelOne = null;
    target.lvSourceChannelLevelTwo = null;
    target.lvSourceChannelLevelThree = null;
    target.lvBirthDay = null;
    target.lvEducationLevel = null;
    target.lvLikeSportsType = null;
    target.lvConsiderSameBrand = null;
    target.lvBoutiqueDerivatives = null;
    target.lvProvince = null;
    target.lvPurchaseCarPurpose = null;
    target.lvChildrenSituation = null;
    target.lvLikeActivityType = null;
    target.lvPurchaseDecider = null;
    target.lvIsParallelImport = null;
    target.lvLeadStatus = null;
    target.lvSubject = null;
    target.lvLastUpdateName = null;
    target.lvNotFollowUpDays = null;
    target.lvFirstFollowedTime = null;
    target.lvVisitTimes = null;
    target.lvFirstArrivalTime = null;
    target.lvLastFollowedTime = null;
    target.lvTestDriveTimes = null;
    target.lvLastTestDriveTime = null;
    target.lvLeadCardExterior = null;
    target.lvLeadCardInterior = null;
    target.lvFamilyCarNum = null;
    target.lvIsHibernate = null;
    target.lvInformationSource = null;
    target.lvPurchasedCarBrand = null;
    target.lvPurchasedCarType = null;
    target.lvLastArrivalTime = null;
    target.lvLastActivityTime = null;
    target.lvLastActivityName = null;
    target.lvActivityName = null;
    target.lvLeadRemark = null;
    target.lvOwnerName = null;
    target.lvCreateName = null;
    target.lvLeadCreateTime = null;
    target.lvTaskSubject = null;
    target.lvPlanCompleteTime = null;
    target.lvFollowUpWay = null;
    target.lvActuallyCompleteTime = null;
    target.lvFollowUpResult = null;
    target.lvInvalidReason = null;
    target.lvTaskStatus = null;
    target.lvFollowLeadBrand = null;
    target.lvFollowLeadModel = null;
    target.lvFollowLeadYear = null;
    target.lvFollowLeadSeries = null;
    target.lvWechatId = null;
    target.lvEmail = null;
    target.lvPostalCode = null;
    target.lvCity = null;
    target.lvAddress = null;
    target.lvTaskCallResult = null;
    // etFollowRemark is nulled like the LongView fields; its text is not saved here.
    target.etFollowRemark = null;
    target.lvTestDriveCarBrand = null;
    target.lvTestDriveCarModel = null;
    target.lvTestDriveType = null;
    target.lvTestDriverName = null;
    target.lvShopActivityName = null;
    target.lvReserveTime = null;
    target.lvTaskPlanCompleteTime = null;
    target.lvReserveDate = null;
    target.scrollview = null;
    target.lvVin = null;
    target.rvRelateOrder = null;
    target.liFollowUpInfo = null;
    target.liLeadInfo = null;
    target.liFollowTypeInfo = null;
    target.liCustomerInfo = null;
    target.liTimeInfo = null;
    target.liSystemInfo = null;
    target.liBaseInfo = null;
    target.tvMoreCustomerInfo = null;
    target.tvMoreLeadInfo = null;
    // liOrder is the last target field cleared. The tv_MoreCustomerTag view has no field and so is
    // not in this list.
    target.liOrder = null;

    // Each listener captured the fragment, so removing it breaks the link from a view that
    // outlives this binding back to the fragment.
    viewlv_Gender.setOnClickListener(null);
    viewlv_Gender = null;
    viewlv_PurchaseCarTime.setOnClickListener(null);
    viewlv_PurchaseCarTime = null;
    viewlv_LeadGrade.setOnClickListener(null);
    viewlv_LeadGrade = null;
    viewlv_PurchaseCarType.setOnClickListener(null);
    viewlv_PurchaseCarType = null;
    viewlv_IsBigCustomer.setOnClickListener(null);
    viewlv_IsBigCustomer = null;
    viewlv_LeadCarBrand.setOnClickListener(null);
    viewlv_LeadCarBrand = null;
    viewlv_LeadCardModel.setOnClickListener(null);
    viewlv_LeadCardModel = null;
    viewlv_LeadCardYear.setOnClickListener(null);
    viewlv_LeadCardYear = null;
    viewlv_LeadCardSeries.setOnClickListener(null);
    viewlv_LeadCardSeries = null;
    viewlv_LeadCardExterior.setOnClickListener(null);
    viewlv_LeadCardExterior = null;
    viewlv_LeadCardInterior.setOnClickListener(null);
    viewlv_LeadCardInterior = null;
    viewlv_PriorityContact.setOnClickListener(null);
    viewlv_PriorityContact = null;
    viewlv_SourceChannelLevelOne.setOnClickListener(null);
    viewlv_SourceChannelLevelOne = null;
    viewlv_SourceChannelLevelTwo.setOnClickListener(null);
    viewlv_SourceChannelLevelTwo = null;
    viewlv_SourceChannelLevelThree.setOnClickListener(null);
    viewlv_SourceChannelLevelThree = null;
    viewlv_IsParallelImport.setOnClickListener(null);
    viewlv_IsParallelImport = null;
    viewlv_ActivityName.setOnClickListener(null);
    viewlv_ActivityName = null;
    // viewtv_MoreLeadInfo is the same object as the cleared target.tvMoreLeadInfo, and the
    // listener is removed here through this kept reference.
    viewtv_MoreLeadInfo.setOnClickListener(null);
    viewtv_MoreLeadInfo = null;
    viewlv_Subject.setOnClickListener(null);
    viewlv_Subject = null;
    viewlv_LeadStatus.setOnClickListener(null);
    viewlv_LeadStatus = null;
    viewlv_LeadCreateTime.setOnClickListener(null);
    viewlv_LeadCreateTime = null;
    viewlv_FirstFollowedTime.setOnClickListener(null);
    viewlv_FirstFollowedTime = null;
    viewlv_LastFollowedTime.setOnClickListener(null);
    viewlv_LastFollowedTime = null;
    viewlv_LastTestDriveTime.setOnClickListener(null);
    viewlv_LastTestDriveTime = null;
    viewlv_FirstArrivalTime.setOnClickListener(null);
    viewlv_FirstArrivalTime = null;
    viewlv_LastArrivalTime.setOnClickListener(null);
    viewlv_LastArrivalTime = null;
    viewlv_LastActivityTime.setOnClickListener(null);
    viewlv_LastActivityTime = null;
    viewlv_LastActivityName.setOnClickListener(null);
    viewlv_LastActivityName = null;
    viewlv_DormancyDate.setOnClickListener(null);
    viewlv_DormancyDate = null;
    viewlv_IsHibernate.setOnClickListener(null);
    viewlv_IsHibernate = null;
    viewlv_BuyCarBudget.setOnClickListener(null);
    viewlv_BuyCarBudget = null;
    viewlv_BirthDay.setOnClickListener(null);
    viewlv_BirthDay = null;
    viewlv_Province.setOnClickListener(null);
    viewlv_Province = null;
    viewlv_City.setOnClickListener(null);
    viewlv_City = null;
    viewlv_PurchaseCarPurpose.setOnClickListener(null);
    viewlv_PurchaseCarPurpose = null;
    viewlv_ChildrenSituation.setOnClickListener(null);
    viewlv_ChildrenSituation = null;
    viewlv_FamilyCarNum.setOnClickListener(null);
    viewlv_FamilyCarNum = null;
    viewlv_LikeActivityType.setOnClickListener(null);
    viewlv_LikeActivityType = null;
    viewlv_Industry.setOnClickListener(null);
    viewlv_Industry = null;
    viewlv_MarriedStatus.setOnClickListener(null);
    viewlv_MarriedStatus = null;
    // Detached here even though no fragment field ever held this view.
    viewtv_MoreCustomerTag.setOnClickListener(null);
    viewtv_MoreCustomerTag = null;
    viewtv_MoreCustomerInfo.setOnClickListener(null);
    viewtv_MoreCustomerInfo = null;
    viewlv_TaskSubject.setOnClickListener(null);
    viewlv_TaskSubject = null;
    viewlv_PlanCompleteTime.setOnClickListener(null);
    viewlv_PlanCompleteTime = null;
    viewlv_ActuallyCompleteTime.setOnClickListener(null);
    viewlv_ActuallyCompleteTime = null;
    viewlv_FollowUpWay.setOnClickListener(null);
    viewlv_FollowUpWay = null;
    viewlv_FollowUpResult.setOnClickListener(null);
    viewlv_FollowUpResult = null;
    viewlv_InvalidReason.setOnClickListener(null);
    viewlv_InvalidReason = null;
    viewlv_TaskCallResult.setOnClickListener(null);
    viewlv_TaskCallResult = null;
    viewlv_FollowLeadBrand.setOnClickListener(null);
    viewlv_FollowLeadBrand = null;
    viewlv_FollowLeadModel.setOnClickListener(null);
    viewlv_FollowLeadModel = null;
    viewlv_FollowLeadYear.setOnClickListener(null);
    viewlv_FollowLeadYear = null;
    viewlv_FollowLeadSeries.setOnClickListener(null);
    viewlv_FollowLeadSeries = null;
    viewlv_TestDriveCarBrand.setOnClickListener(null);
    viewlv_TestDriveCarBrand = null;
    viewlv_TestDriveCarModel.setOnClickListener(null);
    viewlv_TestDriveCarModel = null;
    viewlv_TestDriveType.setOnClickListener(null);
    viewlv_TestDriveType = null;
    viewlv_ShopActivityName.setOnClickListener(null);
    viewlv_ShopActivityName = null;
    viewlv_ReserveDate.setOnClickListener(null);
    viewlv_ReserveDate = null;
    viewlv_ReserveTime.setOnClickListener(null);
    viewlv_ReserveTime = null;
    // The last kept view released. After this, the binding holds no views and no fragment.
    viewlv_TaskPlanCompleteTime.setOnClickListener(null);
    viewlv_TaskPlanCompleteTime = null;
  }
}
