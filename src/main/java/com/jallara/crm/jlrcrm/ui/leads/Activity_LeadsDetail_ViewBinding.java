/*
 * Binds the views of the lead-detail layout to fields of an Activity_LeadsDetail and sends clicks
 * on eleven of them to its single onClick method; unbind later undoes this. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root it is
 * given. Each lookup checks that the id exists and has the expected type, and stops with an error
 * naming the field if either check fails. Views that get a click listener are also kept in this
 * object's own fields, so unbind can detach their listeners after it has cleared the target's
 * fields. unbind may run only once.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout;
import com.jallara.crm.jlrcrm.widget.CustomViewPager;

public class Activity_LeadsDetail_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and a later unbind call uses
   * that null to detect the second call.
   */
  private Activity_LeadsDetail target;

  /**
   * These private copies of the clickable views are needed because unbind nulls the target's
   * fields before it removes listeners, so the target can no longer supply these views at that
   * point.
   */
  private View viewTitlelayoutLeftBtn;

  private View viewTitlelayoutFuncBtn;

  private View viewIvPhone;

  private View viewBtnDefeat;

  private View viewBtnCancel;

  private View viewBtnSave;

  private View viewBtnComplete;

  private View viewBtnEdit;

  private View viewBtnFollowUp;

  private View viewBtnTestDrive;

  private View viewBtnCreateOrder;

  @UiThread
  public Activity_LeadsDetail_ViewBinding(Activity_LeadsDetail target) {
    // The decor view is the root of the whole window, so this form works only after the activity
    // has set its content view; before that the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_LeadsDetail_ViewBinding(final Activity_LeadsDetail target, View source) {
    this.target = target;

    View view;
    // The text argument is used only to build the error message when the id is missing; it does
    // not affect which view is found.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The lookup and the cast are separate steps here because the same uncast view must also be
    // kept and given a listener.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    viewTitlelayoutLeftBtn = view;
    // ButterKnife's debouncing listener uses one enabled flag for all its instances, so after one
    // click, further clicks on any of these views are dropped until the main thread re-enables the
    // flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same target.onClick, so that method must tell the buttons
        // apart by the id of v.
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and type-checked in one call, and nothing else
    // keeps a reference to them.
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn' and method 'onClick'");
    target.titlelayoutFuncBtn = Utils.castView(view, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    viewTitlelayoutFuncBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_Sex, "field 'tvSex'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_Level, "field 'tvLevel'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_Mobile, "field 'tvMobile'", TextView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_Account, "field 'ivAccount'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_Collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_Phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_Phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RadioButton.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RadioButton.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", RadioButton.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // The type check is against the app's own CustomViewPager, so the layout must declare that
    // class and not a plain ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    // The bottom action buttons all follow the same pattern: find, cast into the target field,
    // keep a private copy, then attach the shared forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_Defeat, "field 'btnDefeat' and method 'onClick'");
    target.btnDefeat = Utils.castView(view, R.id.btn_Defeat, "field 'btnDefeat'", Button.class);
    viewBtnDefeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.btn_Complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_Complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_Edit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_FollowUp, "field 'btnFollowUp' and method 'onClick'");
    target.btnFollowUp = Utils.castView(view, R.id.btn_FollowUp, "field 'btnFollowUp'", Button.class);
    viewBtnFollowUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_TestDrive, "field 'btnTestDrive' and method 'onClick'");
    target.btnTestDrive = Utils.castView(view, R.id.btn_TestDrive, "field 'btnTestDrive'", Button.class);
    viewBtnTestDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_CreateOrder, "field 'btnCreateOrder' and method 'onClick'");
    target.btnCreateOrder = Utils.castView(view, R.id.btn_CreateOrder, "field 'btnCreateOrder'", Button.class);
    viewBtnCreateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // actionLayout is bound last and has no listener, so unbind only clears its field.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is nulled first, so a second call
    // throws at once instead of clearing fields twice.
    Activity_LeadsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to views of the old layout; code
    // that reads these fields after unbind will get null.
    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvLevel = null;
    target.tvMobile = null;
    target.accountLayout = null;
    target.ivAccount = null;
    target.ivCollect = null;
    target.ivPhone = null;
    target.headerView = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.radiogroup = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.btnDefeat = null;
    target.btnCancel = null;
    target.btnSave = null;
    target.btnComplete = null;
    target.btnEdit = null;
    target.btnFollowUp = null;
    target.btnTestDrive = null;
    target.btnCreateOrder = null;
    target.actionLayout = null;

    // Each listener captured the final target, so removing it breaks the link from the view back
    // to the activity; these fields are nulled only after they have been used.
    viewTitlelayoutLeftBtn.setOnClickListener(null);
    viewTitlelayoutLeftBtn = null;
    viewTitlelayoutFuncBtn.setOnClickListener(null);
    viewTitlelayoutFuncBtn = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewBtnDefeat.setOnClickListener(null);
    viewBtnDefeat = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnFollowUp.setOnClickListener(null);
    viewBtnFollowUp = null;
    viewBtnTestDrive.setOnClickListener(null);
    viewBtnTestDrive = null;
    viewBtnCreateOrder.setOnClickListener(null);
    viewBtnCreateOrder = null;
  }
}
