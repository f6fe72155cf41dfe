/*
 * Connects Activity_SearchTaskList's annotated fields and close-button handler to the views in a
 * layout. The constructor looks up each required view in the source view, stores it in the
 * target's field, and wires tv_Close to the target's onClick through a debouncing listener. unbind
 * clears those fields and the listener, and a binding can be cleared only once.
 */
package com.jallara.crm.jlrcrm.ui.task;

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

public class Activity_SearchTaskList_ViewBinding implements Unbinder {
    private Activity_SearchTaskList target;

    private View viewTvClose;

    @UiThread
    public Activity_SearchTaskList_ViewBinding(Activity_SearchTaskList target) {
        // This constructor uses the window's decor view as the source, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_SearchTaskList_ViewBinding(final Activity_SearchTaskList target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and its message names the field that
        // needed it.
        target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_Keywords, "field 'etKeywords'", EditTextDel.class);
        view = Utils.findRequiredView(source, R.id.tv_Close, "field 'tvClose' and method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tv_Close, "field 'tvClose'", TextView.class);
        // The close view is kept so unbind can detach its listener later.
        viewTvClose = view;
        // The debouncing listener drops taps that arrive in quick succession, so rapid taps do not
        // call onClick again and again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_TaskList, "field 'rvTaskList'", MyRecyclerView.class);
        target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_SearchTaskList target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeywords = null;
        target.tvClose = null;
        target.rvTaskList = null;
        target.xScrollView = null;
        target.xRefreshView = null;

        // Removing the listener stops the view from calling back into the released activity.
        viewTvClose.setOnClickListener(null);
        viewTvClose = null;
    }
}
