/*
 * Connects the lead-linking screen's search box, refresh view, lead list and empty view to
 * Activity_OrderLinkLead fields, and forwards taps on four buttons to its click method. The
 * buttons are kept in fields here so unbind can detach their listeners after clearing the target's
 * fields; unbind throws if called twice.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_OrderLinkLead_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private Activity_OrderLinkLead target;

    private View viewBackPage;
    private View viewToSearch;
    private View viewCreateLead;
    private View viewRightBtn;

    /**
     * Uses the window's decor view as root, so the activity's content view must already be set.
     */
    @UiThread
    public Activity_OrderLinkLead_ViewBinding(Activity_OrderLinkLead target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_OrderLinkLead_ViewBinding(final Activity_OrderLinkLead target, View source) {
        this.target = target;

        target.keywordEditText = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'keywordEditText'", EditTextDel.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
        target.rv_LeadList = Utils.findRequiredViewAsType(source, R.id.rv_LeadList, "field 'rv_LeadList'", MyRecyclerView.class);
        target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_BackPage, "method 'click'");
        this.viewBackPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ToSearch, "method 'click'");
        this.viewToSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_CreateLead, "method 'click'");
        this.viewCreateLead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_rightBtn, "method 'click'");
        this.viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * The target is cleared before anything else, so a second call throws rather than repeating
     * the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        Activity_OrderLinkLead target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keywordEditText = null;
        target.xRefreshView = null;
        target.rv_LeadList = null;
        target.ll_EmptyView = null;

        // Detaching the listeners removes the buttons' references to the target, since each
        // anonymous listener captures it.
        viewBackPage.setOnClickListener(null);
        this.viewBackPage = null;

        viewToSearch.setOnClickListener(null);
        this.viewToSearch = null;

        viewCreateLead.setOnClickListener(null);
        this.viewCreateLead = null;

        viewRightBtn.setOnClickListener(null);
        this.viewRightBtn = null;
    }
}
