/*
 * Looks up the test-drive manager screen's views by ID and stores them in the activity's fields,
 * throwing if a required view is missing or has the wrong type. The one-argument constructor
 * searches the window's decor view, and the two-argument one does the lookups. The left title
 * button's clicks are sent to the activity's onClick through a debouncing listener. unbind clears
 * every field it set and detaches that listener, and it works only once.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.view.View;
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

public class Activity_TestDriveManager_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null means the bindings were already cleared.
   */
  private Activity_TestDriveManager target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View leftBtnView;

  @UiThread
  public Activity_TestDriveManager_ViewBinding(Activity_TestDriveManager target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_TestDriveManager_ViewBinding(final Activity_TestDriveManager target,
      View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The description names both the field and the click method, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    leftBtnView = view;
    // The debouncing listener drops rapid repeated clicks so onClick is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RadioButton.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RadioButton.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_TestDriveManager target = this.target;
    // A second unbind call ends up here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is rejected by the check above.
    this.target = null;

    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.radiogroup = null;
    target.viewpager = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
