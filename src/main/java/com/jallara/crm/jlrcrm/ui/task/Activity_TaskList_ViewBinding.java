/*
 * Connects Activity_TaskList's annotated view fields and click handler to the inflated layout, and
 * later undoes the link. The constructors look up each view by id and store it on the activity.
 * Each of the three title buttons gets its own DebouncingOnClickListener that forwards to the
 * activity's onClick. unbind clears the activity's fields and those listeners, and can succeed
 * only once.
 */
package com.jallara.crm.jlrcrm.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_TaskList_ViewBinding implements Unbinder {
	private Activity_TaskList target;

	private View viewLeftBtn;
	private View viewFuncBtn1;
	private View viewFuncBtn;

	@UiThread
	public Activity_TaskList_ViewBinding(Activity_TaskList target) {
		// With no explicit root, views are searched under the window's decor view, so
		// setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public Activity_TaskList_ViewBinding(final Activity_TaskList target, View source) {
		this.target = target;

		View view;
		// Required lookups throw if the id is missing or the view has another type, rather than
		// leaving the field null.
		target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
		target.rv_TaskList = Utils.findRequiredViewAsType(source, R.id.rv_TaskList, "field 'rv_TaskList'", MyRecyclerView.class);
		target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
		target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
		// Clickable views are also kept here so unbind can remove their listeners.
		viewLeftBtn = view;
		// Debouncing drops a click that arrives too soon after an earlier one, so a double tap
		// does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1' and method 'onClick'");
		target.titlelayoutFuncBtn1 = Utils.castView(view, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
		viewFuncBtn1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn' and method 'onClick'");
		target.titlelayoutFuncBtn = Utils.castView(view, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
		viewFuncBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Activity_TaskList target = this.target;
		// A second unbind fails fast because target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.xRefreshView = null;
		target.rv_TaskList = null;
		target.li_Empty = null;
		target.titlelayoutLeftBtn = null;
		target.titlelayoutTitleTv = null;
		target.titlelayoutFuncBtn1 = null;
		target.titlelayoutFuncBtn = null;
		target.titlelayout = null;

		// Listeners are removed because each one captures the activity; leaving them would keep it
		// reachable from the views.
		viewLeftBtn.setOnClickListener(null);
		viewLeftBtn = null;
		viewFuncBtn1.setOnClickListener(null);
		viewFuncBtn1 = null;
		viewFuncBtn.setOnClickListener(null);
		viewFuncBtn = null;
	}
}
