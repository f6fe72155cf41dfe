/*
 * Connects the home screen layout to a Fragment_HomeNew instance. The constructor looks up each
 * view by resource ID in the inflated root, casts it to its field type and assigns it to the
 * fragment. For sixteen tappable views it also keeps a private reference here and installs a
 * debouncing listener that forwards to the fragment's single onClick method. unbind reverses all
 * of this: it nulls every view field on the fragment, detaches each listener and drops its own
 * references. The constructor must run after the layout is inflated, and unbind works only once; a
 * second call throws.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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
import com.jallara.crm.jlrcrm.view.MyGridView;
import com.jallara.crm.jlrcrm.view.MyListView;
import com.jallara.crm.jlrcrm.view.MyScrollView;
import com.jallara.crm.jlrcrm.view.PointIndicateView;
import com.jallara.crm.jlrcrm.view.RoundImageView;

/**
 * Holds the binding between one fragment and one inflated view tree. The fragment keeps the
 * returned Unbinder and calls unbind when it is done with that tree. The private View fields below
 * exist only so unbind can find the views whose listeners it must remove.
 */
public class Fragment_HomeNew_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live. unbind sets it to null and uses that null as its sign that
   * the bindings were already cleared.
   */
  private Fragment_HomeNew target;

  /**
   * Each of these fields holds the untyped View that received a click listener. A typed field on
   * the fragment may point to the same object, but unbind goes through these so it does not depend
   * on the fragment's fields.
   */
  private View searchView;

  private View headImgView;

  private View messageView;

  private View switchRoleView;

  private View trafficView;

  private View confirmedOrderView;

  private View leadDefeatView;

  private View orderDefeatView;

  private View leadTransferView;

  private View shopTodayFollowTaskView;

  private View shopOverDueFollowTaskView;

  private View mineTodayFollowTaskView;

  private View mineOverDueFollowTaskView;

  private View leadsTotalView;

  private View pendingFollowUpAppointmentView;

  /**
   * This view and the next one have no matching field on the fragment. They are bound only for
   * their click listener, so these references are the only handle unbind has on them.
   */
  private View allAppointmentsView;

  /**
   * Runs on the UI thread because it reads and mutates views. source must be the root of the
   * inflated home layout. Any ID missing from that tree, or bound to a view of the wrong class,
   * makes a Utils lookup throw, so the constructor either binds everything or fails partway.
   */
  @UiThread
  public Fragment_HomeNew_ViewBinding(final Fragment_HomeNew target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. The raw View is needed both for the cast
    // into the fragment field and for the private field used by unbind.
    View view;
    // findRequiredViewAsType combines lookup and cast. The quoted string appears only in the
    // exception message, so a layout mismatch names the field that failed.
    target.homeTopBg = Utils.findRequiredViewAsType(source, R.id.home_top_bg, "field 'homeTopBg'", ImageView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", TextView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    // Clickable views take two steps: find the plain View first, then cast it separately. The
    // uncast reference stays available for the listener and for searchView. The description
    // mentions both the field and the method, so an error covers either use.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    searchView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables them. A fast double tap on any bound view therefore reaches onClick only once.
    // The guard is shared, so a tap on a second bound view in the same instant is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this same fragment method. The fragment
        // has to tell the sources apart by the view it receives, so a new clickable view needs a
        // matching case there.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
    // The cast target is the custom RoundImageView. If the layout declares head_img as any other
    // class, castView throws here.
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", RoundImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headImgLayout = Utils.findRequiredViewAsType(source, R.id.head_img_layout, "field 'headImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_SwitchRole keeps the same find, cast, store and listen order as the other clickable
    // views. Its listener reference goes to switchRoleView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_SwitchRole, "field 'ivSwitchRole' and method 'onClick'");
    target.ivSwitchRole = Utils.castView(view, R.id.iv_SwitchRole, "field 'ivSwitchRole'", ImageView.class);
    switchRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    // MyGridView, MyListView and MyScrollView are project view classes. The layout must declare
    // exactly these types for the casts to succeed.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.hscrollview = Utils.findRequiredViewAsType(source, R.id.hscrollview, "field 'hscrollview'", HorizontalScrollView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
    // Two pager blocks follow, one for video and one for media reports. Each binds a ViewPager,
    // its PointIndicateView and a wrapping layout, and the fragment is expected to keep each
    // indicator in step with its pager.
    target.mVideoViewPager = Utils.findRequiredViewAsType(source, R.id.view_video_pager, "field 'mVideoViewPager'", ViewPager.class);
    target.mVideoPointIndicateView = Utils.findRequiredViewAsType(source, R.id.point_video_view, "field 'mVideoPointIndicateView'", PointIndicateView.class);
    target.viewVideoPagerLayout = Utils.findRequiredViewAsType(source, R.id.view_video_pager_layout, "field 'viewVideoPagerLayout'", LinearLayout.class);
    target.mMediaReportViewPager = Utils.findRequiredViewAsType(source, R.id.view_mediareport_pager, "field 'mMediaReportViewPager'", ViewPager.class);
    target.mMediaReportPointIndicateView = Utils.findRequiredViewAsType(source, R.id.point_mediareport_view, "field 'mMediaReportPointIndicateView'", PointIndicateView.class);
    target.viewMediareportPagerLayout = Utils.findRequiredViewAsType(source, R.id.view_mediareport_pager_layout, "field 'viewMediareportPagerLayout'", LinearLayout.class);
    // The traffic label is bound as a plain field. The click is attached to its container,
    // traffic_layout, so a tap anywhere in that row reaches onClick.
    target.traffic = Utils.findRequiredViewAsType(source, R.id.traffic, "field 'traffic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.traffic_layout, "field 'trafficLayout' and method 'onClick'");
    target.trafficLayout = Utils.castView(view, R.id.traffic_layout, "field 'trafficLayout'", LinearLayout.class);
    trafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirmed-order row follows the same pattern as traffic. The clickable layout is
    // confirmedOrder_layout, while the count text view and its wrapper, bound next, take no
    // clicks.
    view = Utils.findRequiredView(source, R.id.confirmedOrder_layout, "field 'confirmedOrderLayout' and method 'onClick'");
    target.confirmedOrderLayout = Utils.castView(view, R.id.confirmedOrder_layout, "field 'confirmedOrderLayout'", LinearLayout.class);
    confirmedOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the appointment text views and their wrapper are bound here. The clickable appointment
    // rows are bound without fields at the end of the constructor.
    target.tvConfirmedOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_confirmedOrderCount, "field 'tvConfirmedOrderCount'", TextView.class);
    target.confirmedOrderCountLayout = Utils.findRequiredViewAsType(source, R.id.ll_confirmed_order_count, "field 'confirmedOrderCountLayout'", LinearLayout.class);
    target.appointmentLayout = Utils.findRequiredViewAsType(source, R.id.li_appointment, "field 'appointmentLayout'", LinearLayout.class);
    target.tvAppointmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_appointment_title, "field 'tvAppointmentTitle'", TextView.class);
    target.tvInProgressAppointmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_in_progress_appointment_number, "field 'tvInProgressAppointmentNumber'", TextView.class);
    target.tvAllAppointmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_appointments_number, "field 'tvAllAppointmentNumber'", TextView.class);
    // Each counter row below pairs a text view for the number with a clickable LinearLayout. The
    // number is bound first, then the row with its listener.
    target.tvLeadDefeatNum = Utils.findRequiredViewAsType(source, R.id.tv_LeadDefeatNum, "field 'tvLeadDefeatNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_LeadDefeat, "field 'liLeadDefeat' and method 'onClick'");
    target.liLeadDefeat = Utils.castView(view, R.id.li_LeadDefeat, "field 'liLeadDefeat'", LinearLayout.class);
    leadDefeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderDefeatNum = Utils.findRequiredViewAsType(source, R.id.tv_OrderDefeatNum, "field 'tvOrderDefeatNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_OrderDefeat, "field 'liOrderDefeat' and method 'onClick'");
    target.liOrderDefeat = Utils.castView(view, R.id.li_OrderDefeat, "field 'liOrderDefeat'", LinearLayout.class);
    orderDefeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLeadDTransferNum = Utils.findRequiredViewAsType(source, R.id.tv_LeadDTransferNum, "field 'tvLeadDTransferNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_LeadTransfer, "field 'liLeadTransfer' and method 'onClick'");
    target.liLeadTransfer = Utils.castView(view, R.id.li_LeadTransfer, "field 'liLeadTransfer'", LinearLayout.class);
    leadTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // liReview, liShopMission and liMineMission are bound as fields only, with no listener. Taps
    // on them are not forwarded to onClick by this class.
    target.liReview = Utils.findRequiredViewAsType(source, R.id.li_Review, "field 'liReview'", LinearLayout.class);
    target.tvShopTodayFollowTask = Utils.findRequiredViewAsType(source, R.id.tv_ShopTodayFollowTask, "field 'tvShopTodayFollowTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_ShopTodayFollowTask, "field 'liShopTodayFollowTask' and method 'onClick'");
    target.liShopTodayFollowTask = Utils.castView(view, R.id.li_ShopTodayFollowTask, "field 'liShopTodayFollowTask'", LinearLayout.class);
    shopTodayFollowTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShopOverDueFollowTask = Utils.findRequiredViewAsType(source, R.id.tv_ShopOverDueFollowTask, "field 'tvShopOverDueFollowTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_ShopOverDueFollowTask, "field 'liShopOverDueFollowTask' and method 'onClick'");
    target.liShopOverDueFollowTask = Utils.castView(view, R.id.li_ShopOverDueFollowTask, "field 'liShopOverDueFollowTask'", LinearLayout.class);
    shopOverDueFollowTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liShopMission = Utils.findRequiredViewAsType(source, R.id.li_ShopMission, "field 'liShopMission'", LinearLayout.class);
    target.tvMineTodayFollowTask = Utils.findRequiredViewAsType(source, R.id.tv_MineTodayFollowTask, "field 'tvMineTodayFollowTask'", TextView.class);
    // tvMineFollowTaskContent sits next to tvMineTodayFollowTask inside the same clickable row.
    // Only the enclosing li_MineTodayFollowTask gets a listener.
    target.tvMineFollowTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_MineFollowTaskContent, "field 'tvMineFollowTaskContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_MineTodayFollowTask, "field 'liMineTodayFollowTask' and method 'onClick'");
    target.liMineTodayFollowTask = Utils.castView(view, R.id.li_MineTodayFollowTask, "field 'liMineTodayFollowTask'", LinearLayout.class);
    mineTodayFollowTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMineOverDueFollowTask = Utils.findRequiredViewAsType(source, R.id.tv_MineOverDueFollowTask, "field 'tvMineOverDueFollowTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_MineOverDueFollowTask, "field 'liMineOverDueFollowTask' and method 'onClick'");
    target.liMineOverDueFollowTask = Utils.castView(view, R.id.li_MineOverDueFollowTask, "field 'liMineOverDueFollowTask'", LinearLayout.class);
    mineOverDueFollowTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liMineMission = Utils.findRequiredViewAsType(source, R.id.li_MineMission, "field 'liMineMission'", LinearLayout.class);
    target.tb1 = Utils.findRequiredViewAsType(source, R.id.tb1, "field 'tb1'", RadioButton.class);
    // tbLine1 and tbLine2 use findRequiredView with no cast. Their fragment fields take a plain
    // View, so any view class in the layout is accepted.
    target.tbLine1 = Utils.findRequiredView(source, R.id.tb_line1, "field 'tbLine1'");
    target.tb2 = Utils.findRequiredViewAsType(source, R.id.tb2, "field 'tb2'", RadioButton.class);
    target.tbLine2 = Utils.findRequiredView(source, R.id.tb_line2, "field 'tbLine2'");
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.car_layout, "field 'carLayout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Six RadioButtons, tab0 to tab5, each have a CheckBox with the same index in tabLine0 to
    // tabLine5. Adding a tab means adding both the layout IDs and a binding line for each.
    target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'tab0'", RadioButton.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RadioButton.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RadioButton.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", RadioButton.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", RadioButton.class);
    target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tabLine0 = Utils.findRequiredViewAsType(source, R.id.tab_line0, "field 'tabLine0'", CheckBox.class);
    target.tabLine1 = Utils.findRequiredViewAsType(source, R.id.tab_line1, "field 'tabLine1'", CheckBox.class);
    target.tabLine2 = Utils.findRequiredViewAsType(source, R.id.tab_line2, "field 'tabLine2'", CheckBox.class);
    target.tabLine3 = Utils.findRequiredViewAsType(source, R.id.tab_line3, "field 'tabLine3'", CheckBox.class);
    target.tabLine4 = Utils.findRequiredViewAsType(source, R.id.tab_line4, "field 'tabLine4'", CheckBox.class);
    target.tabLine5 = Utils.findRequiredViewAsType(source, R.id.tab_line5, "field 'tabLine5'", CheckBox.class);
    target.tabLineLayout = Utils.findRequiredViewAsType(source, R.id.tab_line_layout, "field 'tabLineLayout'", LinearLayout.class);
    // Here the click target is the leadsTotal TextView itself, not an enclosing layout. Taps on
    // the surrounding leadsTotalLayout do not reach onClick through this class.
    view = Utils.findRequiredView(source, R.id.leads_total, "field 'leadsTotal' and method 'onClick'");
    target.leadsTotal = Utils.castView(view, R.id.leads_total, "field 'leadsTotal'", TextView.class);
    leadsTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.leadsTotalLayout = Utils.findRequiredViewAsType(source, R.id.leads_total_layout, "field 'leadsTotalLayout'", LinearLayout.class);
    target.leadsOverdueTv = Utils.findRequiredViewAsType(source, R.id.leads_overdue_tv, "field 'leadsOverdueTv'", TextView.class);
    target.leadsOverdue = Utils.findRequiredViewAsType(source, R.id.leads_overdue, "field 'leadsOverdue'", TextView.class);
    target.leadsOverdueLayout = Utils.findRequiredViewAsType(source, R.id.leads_overdue_layout, "field 'leadsOverdueLayout'", LinearLayout.class);
    target.leadsLine = Utils.findRequiredView(source, R.id.leads_line, "field 'leadsLine'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.leadsLayout = Utils.findRequiredViewAsType(source, R.id.leads_layout, "field 'leadsLayout'", LinearLayout.class);
    // empty is bound untyped, like the tab divider lines. Whatever view class the layout uses for
    // it is accepted.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    // This lookup and the next bind a view only for its click. The description names just the
    // method, no fragment field is assigned, and the reference lives only in this class.
    view = Utils.findRequiredView(source, R.id.li_pending_follow_up_appointment, "method 'onClick'");
    pendingFollowUpAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_all_appointments, "method 'onClick'");
    allAppointmentsView = view;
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
    // Copied into a local first because this.target is cleared before the fragment fields are
    // nulled.
    Fragment_HomeNew target = this.target;
    // Guards against a second unbind. On repeat calls this.target is already null, so the method
    // throws instead of dereferencing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even a call that fails later in this method is never
    // repeated past the guard.
    this.target = null;

    // Nulling each bound field drops the fragment's references to this view tree. The list matches
    // every field assignment in the constructor, so a field added there must also be added here.
    target.homeTopBg = null;
    target.titleBg = null;
    target.searchTv = null;
    target.search = null;
    target.headImg = null;
    target.headImgLayout = null;
    target.message = null;
    target.ivSwitchRole = null;
    target.headerView = null;
    target.titleLayout = null;
    target.gridview = null;
    target.actionLayout = null;
    target.container = null;
    target.hscrollview = null;
    target.noticeLayout = null;
    target.mVideoViewPager = null;
    target.mVideoPointIndicateView = null;
    target.viewVideoPagerLayout = null;
    target.mMediaReportViewPager = null;
    target.mMediaReportPointIndicateView = null;
    target.viewMediareportPagerLayout = null;
    target.traffic = null;
    target.trafficLayout = null;
    target.confirmedOrderLayout = null;
    target.tvConfirmedOrderCount = null;
    target.confirmedOrderCountLayout = null;
    target.appointmentLayout = null;
    target.tvAppointmentTitle = null;
    target.tvInProgressAppointmentNumber = null;
    target.tvAllAppointmentNumber = null;
    target.tvLeadDefeatNum = null;
    target.liLeadDefeat = null;
    target.tvOrderDefeatNum = null;
    target.liOrderDefeat = null;
    target.tvLeadDTransferNum = null;
    target.liLeadTransfer = null;
    target.liReview = null;
    target.tvShopTodayFollowTask = null;
    target.liShopTodayFollowTask = null;
    target.tvShopOverDueFollowTask = null;
    target.liShopOverDueFollowTask = null;
    target.liShopMission = null;
    target.tvMineTodayFollowTask = null;
    target.tvMineFollowTaskContent = null;
    target.liMineTodayFollowTask = null;
    target.tvMineOverDueFollowTask = null;
    target.liMineOverDueFollowTask = null;
    target.liMineMission = null;
    target.tb1 = null;
    target.tbLine1 = null;
    target.tb2 = null;
    target.tbLine2 = null;
    target.carLayout = null;
    target.viewpager = null;
    target.tab0 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.radioGroup = null;
    target.tabLine0 = null;
    target.tabLine1 = null;
    target.tabLine2 = null;
    target.tabLine3 = null;
    target.tabLine4 = null;
    target.tabLine5 = null;
    target.tabLineLayout = null;
    target.leadsTotal = null;
    target.leadsTotalLayout = null;
    target.leadsOverdueTv = null;
    target.leadsOverdue = null;
    target.leadsOverdueLayout = null;
    target.leadsLine = null;
    target.listview = null;
    target.leadsLayout = null;
    target.empty = null;
    target.mainLayout = null;
    target.scrollview = null;

    // Listeners are removed through the private fields, not the fragment's fields. These
    // references are non-null here because the constructor would have thrown before finishing
    // otherwise.
    searchView.setOnClickListener(null);
    searchView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    switchRoleView.setOnClickListener(null);
    switchRoleView = null;
    trafficView.setOnClickListener(null);
    trafficView = null;
    confirmedOrderView.setOnClickListener(null);
    confirmedOrderView = null;
    leadDefeatView.setOnClickListener(null);
    leadDefeatView = null;
    orderDefeatView.setOnClickListener(null);
    orderDefeatView = null;
    leadTransferView.setOnClickListener(null);
    leadTransferView = null;
    shopTodayFollowTaskView.setOnClickListener(null);
    shopTodayFollowTaskView = null;
    shopOverDueFollowTaskView.setOnClickListener(null);
    shopOverDueFollowTaskView = null;
    mineTodayFollowTaskView.setOnClickListener(null);
    mineTodayFollowTaskView = null;
    mineOverDueFollowTaskView.setOnClickListener(null);
    mineOverDueFollowTaskView = null;
    leadsTotalView.setOnClickListener(null);
    leadsTotalView = null;
    // The two appointment rows have no fragment field. These private references are the only way
    // their listeners get detached.
    pendingFollowUpAppointmentView.setOnClickListener(null);
    pendingFollowUpAppointmentView = null;
    allAppointmentsView.setOnClickListener(null);
    allAppointmentsView = null;
  }
}
