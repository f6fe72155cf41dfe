/*
 * Looks up each required view of the search activity by id and stores it in the activity's bound
 * fields. It also attaches a debounced click listener on the close text that forwards to the
 * activity's onClick. unbind reverses this: it clears every field, detaches the listener and may
 * run only once per binding.
 */
package com.jallara.crm.jlrcrm.ui.review;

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

public class Activity_SearchReviewLeadList_ViewBinding implements Unbinder {
  private Activity_SearchReviewLeadList target;

  private View closeView;

  @UiThread
  public Activity_SearchReviewLeadList_ViewBinding(Activity_SearchReviewLeadList target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SearchReviewLeadList_ViewBinding(final Activity_SearchReviewLeadList target,
      View source) {
    this.target = target;

    View view;
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_Keywords, "field 'etKeywords'", EditTextDel.class);
    // The close view is fetched untyped first because the same instance is needed for the field,
    // for the listener and for later unbinding.
    view = Utils.findRequiredView(source, R.id.tv_Close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_Close, "field 'tvClose'", TextView.class);
    // Kept so unbind can remove the listener after the activity's fields are cleared.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvReviewList = Utils.findRequiredViewAsType(source, R.id.rv_ReviewList, "field 'rvReviewList'", MyRecyclerView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SearchReviewLeadList target = this.target;
    // A second unbind call throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    target.tvClose = null;
    target.rvReviewList = null;
    target.xScrollView = null;
    target.xRefreshView = null;

    // Removing the listener stops late clicks from reaching an activity whose fields are already
    // null.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
