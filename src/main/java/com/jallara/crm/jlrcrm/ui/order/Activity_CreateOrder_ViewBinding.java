/*
 * Connects Activity_CreateOrder to the views of its layout and routes taps on seven of them to the
 * activity's single click method. One constructor uses the activity window's decor view as the
 * search root; the other accepts any root view. Each view is found by id and cast to its field's
 * type; clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind may run only once after construction: it nulls the activity's fields, then removes the
 * listeners.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

public class Activity_CreateOrder_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value marks the bindings as already released.
	 */
	private Activity_CreateOrder target;

	/**
	 * These seven hold every view given a click listener; tv_Back and tv_SaveOrder have no
	 * activity field and are reachable only through these.
	 */
	private View viewOwnerTypeLayout;
	private View viewAddOrder;
	private View viewMyLinkLead;
	private View viewCustomerConfirm;
	private View viewTypeView;
	private View viewBack;
	private View viewSaveOrder;

	@UiThread
	public Activity_CreateOrder_ViewBinding(Activity_CreateOrder target) {
		// The decor view is the window's root, so lookups cover the whole content of the activity.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public Activity_CreateOrder_ViewBinding(final Activity_CreateOrder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException naming the field when the id is not
		// under source or the view is of another class; the quoted text is used only in that
		// message.
		target.ll_TopBar = Utils.findRequiredViewAsType(source, R.id.ll_TopBar, "field 'll_TopBar'", LinearLayout.class);
		target.tv_BarTitle = Utils.findRequiredViewAsType(source, R.id.tv_BarTitle, "field 'tv_BarTitle'", TextView.class);
		target.tv_SelectOrderType = Utils.findRequiredViewAsType(source, R.id.tv_SelectOrderType, "field 'tv_SelectOrderType'", TextView.class);
		target.tv_ownerType = Utils.findRequiredViewAsType(source, R.id.tv_ownerType, "field 'tv_ownerType'", TextView.class);
		target.tv_JingXiaoShang =
				Utils.findRequiredViewAsType(source, R.id.tv_JingXiaoShang, "field 'tv_JingXiaoShang'", TextView.class);
		target.ll_JingXiaoShang =
				Utils.findRequiredViewAsType(source, R.id.ll_JingXiaoShang, "field 'll_JingXiaoShang'", LinearLayout.class);
		target.li_ContactName = Utils.findRequiredViewAsType(source, R.id.li_ContactName, "field 'li_ContactName'", LinearLayout.class);
		target.tv_ContactName = Utils.findRequiredViewAsType(source, R.id.tv_ContactName, "field 'tv_ContactName'", TextView.class);
		target.li_ContactPhone = Utils.findRequiredViewAsType(source, R.id.li_ContactPhone, "field 'li_ContactPhone'", LinearLayout.class);
		target.et_ContactPhone = Utils.findRequiredViewAsType(source, R.id.et_ContactPhone, "field 'et_ContactPhone'", EditText.class);
		target.ll_OrderDetailRoot =
				Utils.findRequiredViewAsType(source, R.id.ll_OrderDetailRoot, "field 'll_OrderDetailRoot'", LinearLayout.class);
		View view;
		// Clickable views are found first without a cast, so the same instance can be stored in
		// the activity field, kept for unbind and given a listener.
		view = Utils.findRequiredView(source, R.id.ll_ownerType_layout, "field 'll_ownerType_layout' and method 'click'");
		target.ll_ownerType_layout = Utils.castView(view, R.id.ll_ownerType_layout, "field 'll_ownerType_layout'", LinearLayout.class);
		viewOwnerTypeLayout = view;
		// DebouncingOnClickListener shares one enabled flag across every view using it and
		// re-enables it by posting to the main thread, so a rapid double tap on any of these calls
		// click only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All seven views call the same click method, which has to tell them apart from
				// the view it receives, for example by id.
				target.click(v);
			}
		});
		target.fl_OneCarInfoRoot =
				Utils.findRequiredViewAsType(source, R.id.ll_OneCarInfoRoot, "field 'fl_OneCarInfoRoot'", LinearLayout.class);
		target.et_CustomerName = Utils.findRequiredViewAsType(source, R.id.et_CustomerName, "field 'et_CustomerName'", EditText.class);
		target.et_CustomerMobile =
				Utils.findRequiredViewAsType(source, R.id.et_CustomerMobile, "field 'et_CustomerMobile'", EditText.class);
		target.tv_CustomerNameTitle =
				Utils.findRequiredViewAsType(source, R.id.tv_CustomerNameTitle, "field 'tv_CustomerNameTitle'", TextView.class);
		target.tv_CustomerMobileTitle =
				Utils.findRequiredViewAsType(source, R.id.tv_CustomerMobileTitle, "field 'tv_CustomerMobileTitle'", TextView.class);
		target.ll_BenRen = Utils.findRequiredViewAsType(source, R.id.ll_BenRen, "field 'll_BenRen'", LinearLayout.class);
		target.ll_WechatOrder = Utils.findRequiredViewAsType(source, R.id.ll_WechatOrder, "field 'll_WechatOrder'", LinearLayout.class);
		target.ll_OrderGuWen = Utils.findRequiredViewAsType(source, R.id.ll_OrderGuWen, "field 'll_OrderGuWen'", LinearLayout.class);
		target.tv_ContactNameXing =
				Utils.findRequiredViewAsType(source, R.id.tv_ContactNameXing, "field 'tv_ContactNameXing'", TextView.class);
		target.tv_ContactMobileXing =
				Utils.findRequiredViewAsType(source, R.id.tv_ContactMobileXing, "field 'tv_ContactMobileXing'", TextView.class);
		target.et_ContactName = Utils.findRequiredViewAsType(source, R.id.et_ContactName, "field 'et_ContactName'", EditText.class);
		target.et_ContactMobile =
				Utils.findRequiredViewAsType(source, R.id.et_ContactMobile, "field 'et_ContactMobile'", EditText.class);
		target.et_WechatOrder = Utils.findRequiredViewAsType(source, R.id.et_WechatOrder, "field 'et_WechatOrder'", EditText.class);
		target.tv_OrderGuWen = Utils.findRequiredViewAsType(source, R.id.tv_OrderGuWen, "field 'tv_OrderGuWen'", TextView.class);
		target.cb_Relationship =
				Utils.findRequiredViewAsType(source, R.id.cb_Relationship, "field 'cb_Relationship'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.tv_AddOrder, "field 'tv_AddOrder' and method 'click'");
		target.tv_AddOrder = Utils.castView(view, R.id.tv_AddOrder, "field 'tv_AddOrder'", TextView.class);
		viewAddOrder = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_MyLinkLead, "field 'tv_MyLinkLead' and method 'click'");
		target.tv_MyLinkLead = Utils.castView(view, R.id.tv_MyLinkLead, "field 'tv_MyLinkLead'", TextView.class);
		viewMyLinkLead = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_CustomerConfirm, "field 'tv_customerConfirm' and method 'click'");
		target.tv_customerConfirm = Utils.castView(view, R.id.tv_CustomerConfirm, "field 'tv_customerConfirm'", TextView.class);
		viewCustomerConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_TypeView, "field 'll_TypeView' and method 'click'");
		target.ll_TypeView = Utils.castView(view, R.id.ll_TypeView, "field 'll_TypeView'", LinearLayout.class);
		viewTypeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		// tv_Back and tv_SaveOrder are looked up only to attach the listener; the activity sees
		// them solely as the argument passed to click.
		view = Utils.findRequiredView(source, R.id.tv_Back, "method 'click'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_SaveOrder, "method 'click'");
		viewSaveOrder = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		Activity_CreateOrder target = this.target;
		// A second unbind throws because target was cleared by the first call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this, any activity code reading these fields sees null, so it must not touch them
		// once unbind has run.
		target.ll_TopBar = null;
		target.tv_BarTitle = null;
		target.tv_SelectOrderType = null;
		target.tv_ownerType = null;
		target.tv_JingXiaoShang = null;
		target.ll_JingXiaoShang = null;
		target.li_ContactName = null;
		target.tv_ContactName = null;
		target.li_ContactPhone = null;
		target.et_ContactPhone = null;
		target.ll_OrderDetailRoot = null;
		target.ll_ownerType_layout = null;
		target.fl_OneCarInfoRoot = null;
		target.et_CustomerName = null;
		target.et_CustomerMobile = null;
		target.tv_CustomerNameTitle = null;
		target.tv_CustomerMobileTitle = null;
		target.ll_BenRen = null;
		target.ll_WechatOrder = null;
		target.ll_OrderGuWen = null;
		target.tv_ContactNameXing = null;
		target.tv_ContactMobileXing = null;
		target.et_ContactName = null;
		target.et_ContactMobile = null;
		target.et_WechatOrder = null;
		target.tv_OrderGuWen = null;
		target.cb_Relationship = null;
		target.tv_AddOrder = null;
		target.tv_MyLinkLead = null;
		target.tv_customerConfirm = null;
		target.ll_TypeView = null;

		// Listeners are removed through the stored views because two of them have no activity
		// field; each one left in place would still call click on the activity.
		viewOwnerTypeLayout.setOnClickListener(null);
		viewOwnerTypeLayout = null;
		viewAddOrder.setOnClickListener(null);
		viewAddOrder = null;
		viewMyLinkLead.setOnClickListener(null);
		viewMyLinkLead = null;
		viewCustomerConfirm.setOnClickListener(null);
		viewCustomerConfirm = null;
		viewTypeView.setOnClickListener(null);
		viewTypeView = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewSaveOrder.setOnClickListener(null);
		viewSaveOrder = null;
	}
}
