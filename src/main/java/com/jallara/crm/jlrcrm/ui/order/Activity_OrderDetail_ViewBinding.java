/*
 * Binds the order-detail screen's layout views to fields of Activity_OrderDetail and sends clicks
 * on eighteen of those views to the activity's single click(View) method. The constructor does all
 * the work in one pass: it looks up each view by resource id, assigns it to the matching activity
 * field, and attaches a debouncing listener to every clickable view. Each clickable view is also
 * kept in a private field here, so unbind can later detach its listener. The order of calls is
 * fixed: construct after the activity's content view is in place, then call unbind exactly once
 * when the views are no longer needed.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release every view
 * reference and listener through one unbind call.
 */
public class Activity_OrderDetail_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it back to null, and that null is what
   * marks the binding as already cleared.
   */
  private Activity_OrderDetail target;

  /**
   * These ten views are also stored on activity fields. They are kept here as well because unbind
   * nulls the activity's fields first and still needs the views afterwards to remove their
   * listeners.
   */
  private View commitBtnView;
  private View smsReminderBtnView;
  private View deleteBtnView;
  private View editBtnView;
  private View failBtnView;
  private View approvalDefeatBtnView;
  private View editContractBtnView;
  private View reviewRejectView;
  private View reviewAllowView;
  private View autoLostBtnView;

  /**
   * These eight views get a click listener but no activity field. This class holds the only
   * reference to them, so dropping one of these fields would leave its listener attached after
   * unbind.
   */
  private View titleLeftBtnView;
  private View titleFuncBtnView;
  private View ziYuanBindStatusIconView;
  private View ziYuanBindStatusTimeIconView;
  private View orderBindStatusIconView;
  private View vinIconView;
  private View vistanoIconView;
  private View msrpIconView;

  /**
   * Convenience constructor that searches the whole window through its decor view, so ids in the
   * title bar and in the content are both found. It only works after the activity has set its
   * content view; before that the lookups fail.
   */
  @UiThread
  public Activity_OrderDetail_ViewBinding(Activity_OrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor. Source can be any view whose subtree contains all of the ids below, and the
   * method is annotated to run on the UI thread.
   */
  @UiThread
  public Activity_OrderDetail_ViewBinding(final Activity_OrderDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. If the id is
    // missing or the view has a different type, ButterKnife throws, and the quoted description
    // names the field in the error. Field names do not always match ids; for example R.id.status
    // fills tv_Topstatus. When renaming, change the id and the field together, because the
    // description string is used only for error messages.
    target.tv_Topstatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tv_Topstatus'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tv_order_no'", TextView.class);
    target.tv_owner_name = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'tv_owner_name'", TextView.class);
    // The id here is tv_OrderType but the field is tv_ordertype. The difference in letter case is
    // intentional to the binding and must be kept in step with the activity.
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_OrderType, "field 'tv_ordertype'", TextView.class);
    target.tv_owner_type = Utils.findRequiredViewAsType(source, R.id.tv_OwnerType, "field 'tv_owner_type'", TextView.class);
    target.tv_IsMe = Utils.findRequiredViewAsType(source, R.id.tv_IsMe, "field 'tv_IsMe'", TextView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_customer_mobile = Utils.findRequiredViewAsType(source, R.id.tv_customer_mobile, "field 'tv_customer_mobile'", TextView.class);
    target.tv_IsWechatOrder = Utils.findRequiredViewAsType(source, R.id.tv_IsWechatOrder, "field 'tv_IsWechatOrder'", TextView.class);
    target.tv_GuWen = Utils.findRequiredViewAsType(source, R.id.tv_GuWen, "field 'tv_GuWen'", TextView.class);
    target.tv_ContactName = Utils.findRequiredViewAsType(source, R.id.tv_ContactName, "field 'tv_ContactName'", TextView.class);
    target.tv_ContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_ContactMobile, "field 'tv_ContactMobile'", TextView.class);
    target.tv_XuanZhuangBao = Utils.findRequiredViewAsType(source, R.id.tv_XuanZhuangBao, "field 'tv_XuanZhuangBao'", TextView.class);
    target.tv_WaiShi = Utils.findRequiredViewAsType(source, R.id.tv_WaiShi, "field 'tv_WaiShi'", TextView.class);
    target.tv_WaiShiCode = Utils.findRequiredViewAsType(source, R.id.tv_WaiShiCode, "field 'tv_WaiShiCode'", TextView.class);
    target.tv_NeiShi = Utils.findRequiredViewAsType(source, R.id.tv_NeiShi, "field 'tv_NeiShi'", TextView.class);
    target.tv_NeiShiCode = Utils.findRequiredViewAsType(source, R.id.tv_NeiShiCode, "field 'tv_NeiShiCode'", TextView.class);
    target.tv_OrderBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_OrderBindStatus, "field 'tv_OrderBindStatus'", TextView.class);
    target.tv_OrderPingJi = Utils.findRequiredViewAsType(source, R.id.tv_OrderPingJi, "field 'tv_OrderPingJi'", TextView.class);
    target.tv_OrderKeHuPingJi = Utils.findRequiredViewAsType(source, R.id.tv_OrderKeHuPingJi, "field 'tv_OrderKeHuPingJi'", TextView.class);
    target.tv_ZiYuanBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_ZiYuanBindStatus, "field 'tv_ZiYuanBindStatus'", TextView.class);
    target.tv_ZiYuanBindStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_ZiYuanBindStatusTime, "field 'tv_ZiYuanBindStatusTime'", TextView.class);
    target.tv_VISTANO = Utils.findRequiredViewAsType(source, R.id.tv_VISTANO, "field 'tv_VISTANO'", TextView.class);
    target.tv_YuJiJiaoCheTime = Utils.findRequiredViewAsType(source, R.id.tv_YuJiJiaoCheTime, "field 'tv_YuJiJiaoCheTime'", TextView.class);
    target.tv_XiangGuanShiChang = Utils.findRequiredViewAsType(source, R.id.tv_XiangGuanShiChang, "field 'tv_XiangGuanShiChang'", TextView.class);
    target.tv_BuyCarType = Utils.findRequiredViewAsType(source, R.id.tv_BuyCarType, "field 'tv_BuyCarType'", TextView.class);
    target.tv_DingJin = Utils.findRequiredViewAsType(source, R.id.tv_DingJin, "field 'tv_DingJin'", TextView.class);
    target.tv_HeTongPrice = Utils.findRequiredViewAsType(source, R.id.tv_HeTongPrice, "field 'tv_HeTongPrice'", TextView.class);
    target.tv_MSRP = Utils.findRequiredViewAsType(source, R.id.tv_MSRP, "field 'tv_MSRP'", TextView.class);
    target.tv_PayType = Utils.findRequiredViewAsType(source, R.id.tv_PayType, "field 'tv_PayType'", TextView.class);
    target.tv_CommonRemark = Utils.findRequiredViewAsType(source, R.id.tv_CommonRemark, "field 'tv_CommonRemark'", TextView.class);
    target.tv_JiaoCheVinNo = Utils.findRequiredViewAsType(source, R.id.tv_JiaoCheVinNo, "field 'tv_JiaoCheVinNo'", TextView.class);
    target.tv_JiaoCheTime = Utils.findRequiredViewAsType(source, R.id.tv_JiaoCheTime, "field 'tv_JiaoCheTime'", TextView.class);
    target.tv_OrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_OrderRemark, "field 'tv_OrderRemark'", TextView.class);
    target.tv_CarBandName = Utils.findRequiredViewAsType(source, R.id.tv_CarBandName, "field 'tv_CarBandName'", TextView.class);
    target.tv_CarXiLie = Utils.findRequiredViewAsType(source, R.id.tv_CarXiLie, "field 'tv_CarXiLie'", TextView.class);
    target.tv_CarYear = Utils.findRequiredViewAsType(source, R.id.tv_CarYear, "field 'tv_CarYear'", TextView.class);
    target.tv_CarDetail = Utils.findRequiredViewAsType(source, R.id.tv_CarDetail, "field 'tv_CarDetail'", TextView.class);
    target.tv_customer_name_Title = Utils.findRequiredViewAsType(source, R.id.tv_customer_name_Title, "field 'tv_customer_name_Title'", TextView.class);
    target.tv_customer_mobile_title = Utils.findRequiredViewAsType(source, R.id.tv_customer_mobile_title, "field 'tv_customer_mobile_title'", TextView.class);
    // These are LinearLayout containers rather than text fields. If the layout declares any other
    // class for these ids, the cast fails at bind time.
    target.ll_IsBenRen = Utils.findRequiredViewAsType(source, R.id.ll_IsBenRen, "field 'll_IsBenRen'", LinearLayout.class);
    target.ll_CarInfoItem = Utils.findRequiredViewAsType(source, R.id.ll_CarInfoItem, "field 'll_CarInfoItem'", LinearLayout.class);
    target.ll_JingXiaoShang = Utils.findRequiredViewAsType(source, R.id.ll_JingXiaoShang, "field 'll_JingXiaoShang'", LinearLayout.class);
    target.tv_JingXiaoShang = Utils.findRequiredViewAsType(source, R.id.tv_JingXiaoShang, "field 'tv_JingXiaoShang'", TextView.class);
    target.ll_DealerContactName = Utils.findRequiredViewAsType(source, R.id.ll_DealerContactName, "field 'll_DealerContactName'", LinearLayout.class);
    target.tv_DealerContactName = Utils.findRequiredViewAsType(source, R.id.tv_DealerContactName, "field 'tv_DealerContactName'", TextView.class);
    target.ll_DealerContactPhone = Utils.findRequiredViewAsType(source, R.id.ll_DealerContactPhone, "field 'll_DealerContactPhone'", LinearLayout.class);
    target.tv_DealerContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_DealerContactPhone, "field 'tv_DealerContactPhone'", TextView.class);
    target.tv_VIN = Utils.findRequiredViewAsType(source, R.id.tv_VIN, "field 'tv_VIN'", TextView.class);
    // One local variable is reused for every clickable view. Each block below finds the raw view,
    // casts it for the activity field, saves the raw reference for unbind, and then attaches the
    // listener.
    View view;
    // The lookup and the cast are done separately because the untyped View is needed twice: once
    // for the typed activity field and once for this class's own field used in unbind. The
    // description mentions both the field and the method so that an error points at both bindings.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'click'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    commitBtnView = view;
    // Every listener built in this constructor calls the same target.click(v) and passes the view
    // that was clicked, so any per-button behaviour lives inside click. The
    // DebouncingOnClickListener base drops rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so this anonymous listener holds a reference
        // to the activity for as long as it stays attached to the view.
        target.click(v);
      }
    });
    // Same pattern as the commit button: the view is found, typed as a Button for
    // btn_SMS_reminder, kept for unbind, and forwarded to click.
    view = Utils.findRequiredView(source, R.id.btn_SMS_reminder, "field 'btn_SMS_reminder' and method 'click'");
    target.btn_SMS_reminder = Utils.castView(view, R.id.btn_SMS_reminder, "field 'btn_SMS_reminder'", Button.class);
    smsReminderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'click'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'click'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", Button.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fail, "field 'btn_fail' and method 'click'");
    target.btn_fail = Utils.castView(view, R.id.btn_fail, "field 'btn_fail'", Button.class);
    failBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Same pattern again, for the btn_approval_defeat button.
    view = Utils.findRequiredView(source, R.id.btn_approval_defeat, "field 'btn_approval_defeat' and method 'click'");
    target.btn_approval_defeat = Utils.castView(view, R.id.btn_approval_defeat, "field 'btn_approval_defeat'", Button.class);
    approvalDefeatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The field editContractBtn does not follow the id btn_edit_contract, which is why the
    // description quotes the field name explicitly.
    view = Utils.findRequiredView(source, R.id.btn_edit_contract, "field 'editContractBtn' and method 'click'");
    target.editContractBtn = Utils.castView(view, R.id.btn_edit_contract, "field 'editContractBtn'", Button.class);
    editContractBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These two containers are bound only as fields and get no click handling.
    target.ll_BottomBtnView = Utils.findRequiredViewAsType(source, R.id.ll_BottomBtnView, "field 'll_BottomBtnView'", LinearLayout.class);
    target.liOrderReview = Utils.findRequiredViewAsType(source, R.id.li_OrderReview, "field 'liOrderReview'", LinearLayout.class);
    // The two review actions are TextViews, not Buttons, but they are wired to click exactly like
    // the buttons. Their ids use the mixed case tv_ReViewReject and tv_ReViewAllow.
    view = Utils.findRequiredView(source, R.id.tv_ReViewReject, "field 'tvReViewReject' and method 'click'");
    target.tvReViewReject = Utils.castView(view, R.id.tv_ReViewReject, "field 'tvReViewReject'", TextView.class);
    reviewRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ReViewAllow, "field 'tvReViewAllow' and method 'click'");
    target.tvReViewAllow = Utils.castView(view, R.id.tv_ReViewAllow, "field 'tvReViewAllow'", TextView.class);
    reviewAllowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The view is bound without a type argument, so any view class in the layout is accepted for
    // this id.
    target.line_JiaoChe = Utils.findRequiredView(source, R.id.line_JiaoChe, "field 'line_JiaoChe'");
    target.li_JiaoCheVin = Utils.findRequiredViewAsType(source, R.id.li_JiaoCheVin, "field 'li_JiaoCheVin'", LinearLayout.class);
    target.li_JiaoCheTime = Utils.findRequiredViewAsType(source, R.id.li_JiaoCheTime, "field 'li_JiaoCheTime'", LinearLayout.class);
    // The view must be an androidx CardView, since the field type and the cast both depend on that
    // class.
    target.autoLostView = Utils.findRequiredViewAsType(source, R.id.AutoLost, "field 'autoLostView'", CardView.class);
    target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tvApprovalStatus, "field 'tvApprovalStatus'", TextView.class);
    // The id tvAuToLost is a different view from R.id.AutoLost above. This one is the clickable
    // one and is typed as a TextView.
    view = Utils.findRequiredView(source, R.id.tvAuToLost, "field 'tvAuToLost' and method 'click'");
    target.tvAuToLost = Utils.castView(view, R.id.tvAuToLost, "field 'tvAuToLost'", TextView.class);
    autoLostBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The lost-reason rows are bound as separator, container and text for two reasons. None of
    // them is clickable.
    target.line_LostReasonOne = Utils.findRequiredView(source, R.id.line_LostReasonOne, "field 'line_LostReasonOne'");
    target.li_LostReasonOne = Utils.findRequiredViewAsType(source, R.id.li_LostReasonOne, "field 'li_LostReasonOne'", LinearLayout.class);
    target.tv_LostReasonOne = Utils.findRequiredViewAsType(source, R.id.tv_LostReasonOne, "field 'tv_LostReasonOne'", TextView.class);
    target.line_LostReasonTwo = Utils.findRequiredView(source, R.id.line_LostReasonTwo, "field 'line_LostReasonTwo'");
    target.li_LostReasonTwo = Utils.findRequiredViewAsType(source, R.id.li_LostReasonTwo, "field 'li_LostReasonTwo'", LinearLayout.class);
    target.tv_LostReasonTwo = Utils.findRequiredViewAsType(source, R.id.tv_LostReasonTwo, "field 'tv_LostReasonTwo'", TextView.class);
    // The appointment and contract fields are plain TextViews bound only for display.
    target.appointmentIdTV = Utils.findRequiredViewAsType(source, R.id.appointmentIdTV, "field 'appointmentIdTV'", TextView.class);
    target.appointmentOriginalTV = Utils.findRequiredViewAsType(source, R.id.appointmentOriginalTV, "field 'appointmentOriginalTV'", TextView.class);
    target.appointmentTypeTV = Utils.findRequiredViewAsType(source, R.id.appointmentTypeTV, "field 'appointmentTypeTV'", TextView.class);
    target.appointmentStatusTV = Utils.findRequiredViewAsType(source, R.id.appointmentStatusTV, "field 'appointmentStatusTV'", TextView.class);
    target.appointmentDateTV = Utils.findRequiredViewAsType(source, R.id.appointmentDateTV, "field 'appointmentDateTV'", TextView.class);
    target.appointmentTimeIntervalTV = Utils.findRequiredViewAsType(source, R.id.appointmentTimeIntervalTV, "field 'appointmentTimeIntervalTV'", TextView.class);
    target.ownerNameTV = Utils.findRequiredViewAsType(source, R.id.ownerNameTV, "field 'ownerNameTV'", TextView.class);
    target.contractStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'contractStatusTv'", TextView.class);
    // From here on the views have no activity field, so the description mentions only the method,
    // and the view is stored solely in this class.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "method 'click'");
    titleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The title bar's function button uses the same click path as the left button.
    view = Utils.findRequiredView(source, R.id.titlelayout_func_btn, "method 'click'");
    titleFuncBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These six views are wired only for clicks. They use the same listener pattern, and each is
    // kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_ZiYuanBindStatus, "method 'click'");
    ziYuanBindStatusIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ZiYuanBindStatusTime, "method 'click'");
    ziYuanBindStatusTimeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_OrderBindStatus, "method 'click'");
    orderBindStatusIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_VIN, "method 'click'");
    vinIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_VISTANO, "method 'click'");
    vistanoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_MSRP, "method 'click'");
    msrpIconView = view;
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
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the activity.
    Activity_OrderDetail target = this.target;
    // A second call to unbind ends here with an IllegalStateException. Callers must unbind only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes the binding read as cleared from this point on, even if a
    // later step in this method throws.
    this.target = null;

    // Nulling the activity's fields means the activity no longer keeps the view tree alive through
    // this binding. Any activity code that reads these fields after unbind sees null.
    target.tv_Topstatus = null;
    target.tv_order_no = null;
    target.tv_owner_name = null;
    target.tv_ordertype = null;
    target.tv_owner_type = null;
    target.tv_IsMe = null;
    target.tv_customer_name = null;
    target.tv_customer_mobile = null;
    target.tv_IsWechatOrder = null;
    target.tv_GuWen = null;
    target.tv_ContactName = null;
    target.tv_ContactMobile = null;
    target.tv_XuanZhuangBao = null;
    target.tv_WaiShi = null;
    target.tv_WaiShiCode = null;
    target.tv_NeiShi = null;
    target.tv_NeiShiCode = null;
    target.tv_OrderBindStatus = null;
    target.tv_OrderPingJi = null;
    target.tv_OrderKeHuPingJi = null;
    target.tv_ZiYuanBindStatus = null;
    target.tv_ZiYuanBindStatusTime = null;
    target.tv_VISTANO = null;
    target.tv_YuJiJiaoCheTime = null;
    target.tv_XiangGuanShiChang = null;
    target.tv_BuyCarType = null;
    target.tv_DingJin = null;
    target.tv_HeTongPrice = null;
    target.tv_MSRP = null;
    target.tv_PayType = null;
    target.tv_CommonRemark = null;
    target.tv_JiaoCheVinNo = null;
    target.tv_JiaoCheTime = null;
    target.tv_OrderRemark = null;
    target.tv_CarBandName = null;
    target.tv_CarXiLie = null;
    target.tv_CarYear = null;
    target.tv_CarDetail = null;
    target.tv_customer_name_Title = null;
    target.tv_customer_mobile_title = null;
    target.ll_IsBenRen = null;
    target.ll_CarInfoItem = null;
    target.ll_JingXiaoShang = null;
    target.tv_JingXiaoShang = null;
    target.ll_DealerContactName = null;
    target.tv_DealerContactName = null;
    target.ll_DealerContactPhone = null;
    target.tv_DealerContactPhone = null;
    target.tv_VIN = null;
    // Only the fields are cleared here. The listeners on these buttons are removed further down
    // through this class's own view references.
    target.btn_commit = null;
    target.btn_SMS_reminder = null;
    target.btn_delete = null;
    target.btn_edit = null;
    target.btn_fail = null;
    target.btn_approval_defeat = null;
    target.editContractBtn = null;
    target.ll_BottomBtnView = null;
    target.liOrderReview = null;
    target.tvReViewReject = null;
    target.tvReViewAllow = null;
    target.line_JiaoChe = null;
    target.li_JiaoCheVin = null;
    target.li_JiaoCheTime = null;
    target.autoLostView = null;
    target.tvApprovalStatus = null;
    target.tvAuToLost = null;
    target.line_LostReasonOne = null;
    target.li_LostReasonOne = null;
    target.tv_LostReasonOne = null;
    target.line_LostReasonTwo = null;
    target.li_LostReasonTwo = null;
    target.tv_LostReasonTwo = null;
    target.appointmentIdTV = null;
    target.appointmentOriginalTV = null;
    target.appointmentTypeTV = null;
    target.appointmentStatusTV = null;
    target.appointmentDateTV = null;
    target.appointmentTimeIntervalTV = null;
    target.ownerNameTV = null;
    target.contractStatusTv = null;

    // Listeners are removed because each one captures the activity. Leaving them attached would
    // let the views keep the activity reachable. Each listener is removed before its field is
    // nulled, and the field must be non-null at this point, so this method relies on the
    // constructor having completed.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    smsReminderBtnView.setOnClickListener(null);
    smsReminderBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    failBtnView.setOnClickListener(null);
    failBtnView = null;
    approvalDefeatBtnView.setOnClickListener(null);
    approvalDefeatBtnView = null;
    editContractBtnView.setOnClickListener(null);
    editContractBtnView = null;
    reviewRejectView.setOnClickListener(null);
    reviewRejectView = null;
    reviewAllowView.setOnClickListener(null);
    reviewAllowView = null;
    autoLostBtnView.setOnClickListener(null);
    autoLostBtnView = null;
    // The title and icon views have no activity field to clear. This is the only place their
    // listeners are detached.
    titleLeftBtnView.setOnClickListener(null);
    titleLeftBtnView = null;
    titleFuncBtnView.setOnClickListener(null);
    titleFuncBtnView = null;
    ziYuanBindStatusIconView.setOnClickListener(null);
    ziYuanBindStatusIconView = null;
    ziYuanBindStatusTimeIconView.setOnClickListener(null);
    ziYuanBindStatusTimeIconView = null;
    orderBindStatusIconView.setOnClickListener(null);
    orderBindStatusIconView = null;
    vinIconView.setOnClickListener(null);
    vinIconView = null;
    vistanoIconView.setOnClickListener(null);
    vistanoIconView = null;
    // The last listener removed. After this point this object holds no references to views or to
    // the activity.
    msrpIconView.setOnClickListener(null);
    msrpIconView = null;
  }
}
