/*
 * Binds the search activity's keyword box, close button, list, refresh view and empty view by id.
 * Close-button clicks go through a debouncing listener to the activity's onClick. The close view
 * is kept here so unbind can remove its listener after the activity's fields are nulled. unbind
 * may run only once.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_SearchPassengerFlow_ViewBinding implements Unbinder {
  private Activity_SearchPassengerFlow target;

  /**
   * Kept after tvClose is nulled so its listener can still be detached.
   */
  private View viewTvClose;

  @UiThread
  public Activity_SearchPassengerFlow_ViewBinding(Activity_SearchPassengerFlow target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SearchPassengerFlow_ViewBinding(final Activity_SearchPassengerFlow target,
      View source) {
    this.target = target;

    View view;
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_Keywords, "field 'etKeywords'", EditTextDel.class);
    view = Utils.findRequiredView(source, R.id.tv_Close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_Close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Forwards to the activity's onClick, which switches on the view id to tell tv_Close
        // apart.
        target.onClick(view);
      }
    });
    target.rvPassengerList = Utils.findRequiredViewAsType(source, R.id.rv_PassengerList, "field 'rvPassengerList'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SearchPassengerFlow target = this.target;
    // A second call finds target null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    target.tvClose = null;
    target.rvPassengerList = null;
    target.xRefreshView = null;
    target.li_Empty = null;

    // Detaching the listener drops the view's reference to the activity held through the anonymous
    // listener.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
