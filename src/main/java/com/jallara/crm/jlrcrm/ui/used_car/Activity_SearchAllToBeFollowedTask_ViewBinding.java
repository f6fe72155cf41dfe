/*
 * Connects an Activity_SearchAllToBeFollowedTask to its layout. The constructor looks up five
 * views by resource ID, stores them in the activity's fields and sends taps on the close text to
 * the activity's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.jallara.crm.jlrcrm.ui.used_car;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XScrollView;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_SearchAllToBeFollowedTask_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind, which uses null to
   * detect a second call.
   */
  private Activity_SearchAllToBeFollowedTask target;

  private View viewTvClose;

  @UiThread
  public Activity_SearchAllToBeFollowedTask_ViewBinding(
      Activity_SearchAllToBeFollowedTask target) {
    // Searches from the window's decor view, so the IDs are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SearchAllToBeFollowedTask_ViewBinding(
      final Activity_SearchAllToBeFollowedTask target, View source) {
    this.target = target;

    View view;
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_Keywords, "field 'etKeywords'", EditTextDel.class);
    view = Utils.findRequiredView(source, R.id.tv_Close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_Close, "field 'tvClose'", TextView.class);
    // Kept apart from target.tvClose because unbind nulls the activity's fields before it detaches
    // this listener.
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list field is bound to the rv_LeadList ID. A missing view, or a view of another type,
    // makes the lookup throw with the quoted field name in its message.
    target.rvReviewList = Utils.findRequiredViewAsType(source, R.id.rv_LeadList, "field 'rvReviewList'", MyRecyclerView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SearchAllToBeFollowedTask target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    target.tvClose = null;
    target.rvReviewList = null;
    target.xScrollView = null;
    target.xRefreshView = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
