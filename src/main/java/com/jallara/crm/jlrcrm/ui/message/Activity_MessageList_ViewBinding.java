/*
 * Looks up each view Activity_MessageList uses in the source tree and writes it into the
 * activity's fields, checking the type wherever a specific class is needed. The ButterKnife Utils
 * lookups throw, naming the field, when an id is missing, so a layout without any of these views
 * fails at bind time rather than later. The constructor must run before the fields are used, and
 * unbind leaves the activity holding no view references.
 */
package com.jallara.crm.jlrcrm.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

/**
 * Binds Activity_MessageList views to its fields and routes left-button clicks to target.onClick.
 * unbind() clears all of these bindings.
 */
public class Activity_MessageList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Activity_MessageList target;

  private View leftBtnView;

  @UiThread
  public Activity_MessageList_ViewBinding(Activity_MessageList target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_MessageList_ViewBinding(final Activity_MessageList target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // A single lookup serves both the field and the click listener, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    // castView throws if the found view is not a TextView.
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    // Kept so that unbind() can remove this view's click listener.
    leftBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RadioButton.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RadioButton.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", RadioButton.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.num1 = Utils.findRequiredView(source, R.id.num1, "field 'num1'");
    target.num2 = Utils.findRequiredView(source, R.id.num2, "field 'num2'");
    target.num4 = Utils.findRequiredView(source, R.id.num4, "field 'num4'");
    target.num3 = Utils.findRequiredView(source, R.id.num3, "field 'num3'");
    target.indicateView = Utils.findRequiredView(source, R.id.indicate_view, "field 'indicateView'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MessageList target = this.target;
    // unbind() may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled.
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
    target.tab4 = null;
    target.radiogroup = null;
    target.num1 = null;
    target.num2 = null;
    target.num4 = null;
    target.num3 = null;
    target.indicateView = null;
    target.viewpager = null;

    // The anonymous listener captured target, so removing it means the view no longer holds a
    // reference to the activity.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
