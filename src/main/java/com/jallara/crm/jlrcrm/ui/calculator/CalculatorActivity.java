/*
 * Lets a user pick a car (brand, nameplate, derivate) and a finance offer (bank, product, series,
 * loan period), set the down payment with a draggable marker, and submit it all for a finance
 * calculation. onCreate wires the views and starts loadCalcMeta, which fetches brand and bank
 * metadata off the main thread and preselects a car from the launching intent's extras. Selection
 * callbacks cascade through performClick, and each one clears the choices and cached menus below
 * it. recalculateLoan keeps the down payment and loan amount in calcRequest in step with the
 * price, final payment and percentage. submitCalculation validates calcRequest, posts it, and
 * opens CalculatorResultActivity with the response.
 */
package com.jallara.crm.jlrcrm.ui.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Bank;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.FS_Calc_Requst;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.model.CommonReqBody;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.main.Fragment_HomeNew;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.MenuListPopupWindow;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CalculatorActivity extends BaseActivity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculator);
		SoftInputAdjuster.attach(this);
		((TextView) findViewById(R.id.titlelayout_title_tv)).setText("购车金融");
		((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
		// Both the filter layouts and the checkboxes inside them go to the same onClick cases, so
		// a tap on either opens the same menu.
		findViewById(R.id.filter1_layout).setOnClickListener(this);
		findViewById(R.id.filter2_layout).setOnClickListener(this);
		findViewById(R.id.filter3_layout).setOnClickListener(this);
		findViewById(R.id.filter1).setOnClickListener(this);
		findViewById(R.id.filter2).setOnClickListener(this);
		findViewById(R.id.filter3).setOnClickListener(this);
		findViewById(R.id.bank_layout).setOnClickListener(this);
		findViewById(R.id.product_layout).setOnClickListener(this);
		findViewById(R.id.serie_layout).setOnClickListener(this);
		findViewById(R.id.period_layout).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);

		// The marker, its percentage label and the scroll view are captured as effectively final
		// locals so the anonymous touch listener can use them.
		View point = findViewById(R.id.point);
		TextView t = (TextView) findViewById(R.id.ptext);
		ScrollView s = (ScrollView) findViewById(R.id.scrollview);
		// dragging the marker sets the down payment percentage, never below the series minimum
		((LinearLayout) point.getParent()).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The usable track is the parent's width minus the marker's width, so a leftMargin
				// of width - lp.width puts the marker flush at the right end.
				int width = v.getWidth();

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Taking over the gesture stops the surrounding ScrollView from stealing a
					// drag that drifts vertically; the flag is released again on up or cancel.
					s.requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					LayoutParams lp = (LayoutParams) point.getLayoutParams();

					int x = (int) event.getX();
					// x is clamped to between minPaymentPercent and 100 percent of the track.
					// Example: width 500 and lp.width 20 give a 480 px track; with a minimum of 30
					// the lowest x is 144, and a touch at x 240 yields 100*240/480 = 50%.
					if (x < minPaymentPercent * (width - lp.width) / 100) {
						x = minPaymentPercent * (width - lp.width) / 100;
					} else if (x > width - lp.width) {
						x = width - lp.width;
					}
					downPaymentPercent = 100 * x / (width - lp.width);
					t.setText(downPaymentPercent + "%");
					lp.leftMargin = x;
					point.setLayoutParams(lp);
					// Every move recomputes the down payment and loan amount with the new
					// percentage.
					recalculateLoan();
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					s.requestDisallowInterceptTouchEvent(false);
				}
				// Returning true consumes the DOWN event, which is needed to keep receiving the
				// MOVE and UP events of this gesture.
				return true;
			}
		});

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setPageMargin(0);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setPageTransformer(false, new Fragment_HomeNew.ScalePageTransformer());
		viewPager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Page indices match positions in selectedNameplate.derivates because the adapter
				// builds its count and pages from that same list.
				if (selectedNameplate.derivates == null || selectedNameplate.derivates.isEmpty()) {
					return;
				}
				selectedDerivate = selectedNameplate.derivates.get(arg0);
				// The period list is filtered by derivate, so the cached period dialog and the
				// chosen period are discarded and the dialog is rebuilt on its next open.
				periodDialog = null;
				((TextView) findViewById(R.id.period)).setText("");
				calcRequest.LoanPeriod = null;
				if (derivateMenu != null) {
					derivateMenu.setSelectedIndex(arg0);
				}
				((TextView) findViewById(R.id.filter3)).setText(selectedDerivate.label);
				// A missing price, including the literal string "null", is replaced with "0" on
				// the bean itself so the price field starts from a number.
				if (TextUtils.isEmpty(selectedDerivate.price) || "null".equals(selectedDerivate.price)) {
					selectedDerivate.price = "0";
				}
				((TextView) findViewById(R.id.pricee)).setText(selectedDerivate.price);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// selectedNameplate is still null here, so this adapter reports zero pages until
		// loadCalcMeta installs a new one.
		DerivatePagerAdapter adapter2 = new DerivatePagerAdapter(true);
		viewPager.setAdapter(adapter2);
		((EditText) findViewById(R.id.pricee)).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit to the price or the final payment recomputes the figures, including
				// text set from code.
				recalculateLoan();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		((EditText) findViewById(R.id.FinalPayment)).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				recalculateLoan();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Step indicators start red; setStepColors treats 0 as red and any other value as green.
		setStepColors(0);
		// The progress indicator stays up until loadCalcMeta's posted callback dismisses it, on
		// success or failure.
		showProgress();
		loadCalcMeta();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlelayout_left_btn:
			finish();
			break;
		case R.id.filter1_layout:
		case R.id.filter1:
			((CheckBox) findViewById(R.id.filter1)).setChecked(true);
			((CheckBox) findViewById(R.id.filter2)).setChecked(false);
			((CheckBox) findViewById(R.id.filter3)).setChecked(false);
			// Menus are built lazily and cached; a null menu means its list changed and it must be
			// rebuilt. Before metadata arrives brands is null and the tap does nothing.
			if (brandMenu == null) {
				if (brands == null) {
					return;
				}
				final List<Brand> brandList = brands;
				brandMenu = new MenuListPopupWindow(activity, brandList, new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
						// pos doubles as the colour flag: the first brand in the list paints the
						// steps red, any other brand green.
						setStepColors(pos);
						selectedBrand = brandList.get(pos);
						((CheckBox) findViewById(R.id.filter1)).setText(selectedBrand.label);
						((CheckBox) findViewById(R.id.filter2)).setText("车型");
						((CheckBox) findViewById(R.id.filter3)).setText("车款");
						periodDialog = null;
						((TextView) findViewById(R.id.period)).setText("");
						calcRequest.LoanPeriod = null;
						// A new brand invalidates everything below it: nameplate and derivate are
						// cleared, the pager gets an empty adapter, and both lower menus are
						// dropped so they are rebuilt from the new brand's lists.
						selectedDerivate = null;
						selectedNameplate = null;
						viewPager.setAdapter(new DerivatePagerAdapter(true));
						nameplateMenu = null;
						derivateMenu = null;
						// Chains straight into the nameplate menu so the user continues down the
						// cascade.
						findViewById(R.id.filter2_layout).performClick();
					}
				});
				// Dismissing the popup unticks its checkbox, so only an open menu shows as
				// checked.
				brandMenu.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss() {
						((CheckBox) findViewById(R.id.filter1)).setChecked(false);
					}
				});
			}
			brandMenu.showAsDropDown(findViewById(R.id.type_layout));
			break;
		case R.id.filter2_layout:
		case R.id.filter2:
			// Without a brand, the tap is redirected to the brand menu instead.
			if (selectedBrand == null) {
				findViewById(R.id.filter1_layout).performClick();
				return;
			}
			((CheckBox) findViewById(R.id.filter1)).setChecked(false);
			((CheckBox) findViewById(R.id.filter2)).setChecked(true);
			((CheckBox) findViewById(R.id.filter3)).setChecked(false);
			if (nameplateMenu == null) {
				final List<Brand.NameplateBean> nameplateList = selectedBrand.nameplate;
				nameplateMenu = new MenuListPopupWindow(activity, nameplateList, new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
						selectedNameplate = nameplateList.get(pos);
						// A fresh adapter is needed because getCount and instantiateItem read
						// selectedNameplate, which has just changed.
						DerivatePagerAdapter adapter2 = new DerivatePagerAdapter(true);
						viewPager.setAdapter(adapter2);
						((CheckBox) findViewById(R.id.filter2)).setText(selectedNameplate.label);
						((CheckBox) findViewById(R.id.filter3)).setText("车款");
						selectedDerivate = null;
						derivateMenu = null;
						periodDialog = null;
						((TextView) findViewById(R.id.period)).setText("");
						calcRequest.LoanPeriod = null;

						// The first derivate is preselected so the price field and the pager show
						// a valid car even if the derivate menu is dismissed without a choice.
						if (selectedNameplate.derivates != null && !selectedNameplate.derivates.isEmpty()) {
							selectedDerivate = selectedNameplate.derivates.get(0);
							if (TextUtils.isEmpty(selectedDerivate.price) || "null".equals(selectedDerivate.price)) {
								selectedDerivate.price = "0";
							}
							((TextView) findViewById(R.id.pricee)).setText(selectedDerivate.price);
							((TextView) findViewById(R.id.filter3)).setText(selectedDerivate.label);
						}

						// Chains into the derivate menu, which now lists the new nameplate's
						// derivates because derivateMenu was dropped above.
						findViewById(R.id.filter3_layout).performClick();
					}
				});
				nameplateMenu.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss() {
						((CheckBox) findViewById(R.id.filter2)).setChecked(false);
					}
				});
			}
			nameplateMenu.showAsDropDown(findViewById(R.id.type_layout));
			break;
		case R.id.filter3_layout:
		case R.id.filter3:
			// Without a nameplate, the tap goes up to the nameplate menu, which itself redirects
			// to brands if needed.
			if (selectedNameplate == null) {
				findViewById(R.id.filter2_layout).performClick();
				return;
			}
			((CheckBox) findViewById(R.id.filter1)).setChecked(false);
			((CheckBox) findViewById(R.id.filter2)).setChecked(false);
			((CheckBox) findViewById(R.id.filter3)).setChecked(true);
			if (derivateMenu == null) {
				final List<Brand.NameplateBean.DerivatesBean> derivateList = selectedNameplate.derivates;
				derivateMenu = new MenuListPopupWindow(activity, derivateList, new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
						selectedDerivate = derivateList.get(pos);
						periodDialog = null;
						((TextView) findViewById(R.id.period)).setText("");
						calcRequest.LoanPeriod = null;
						((TextView) findViewById(R.id.pricee)).setText(selectedDerivate.price);
						// If the page actually changes, onPageSelected also fires and applies the
						// same index.
						viewPager.setCurrentItem(pos);
						((CheckBox) findViewById(R.id.filter3)).setText(derivateList.get(pos).label);
					}
				});
				derivateMenu.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss() {
						((CheckBox) findViewById(R.id.filter3)).setChecked(false);
					}
				});
			}
			derivateMenu.showAsDropDown(findViewById(R.id.type_layout));
			break;
		case R.id.bank_layout:
			// Banks come from loadCalcMeta; until they arrive the tap does nothing.
			if (bankDialog == null) {
				if (banks == null) {
					return;
				}
				(bankDialog = new SingleChooseDialog(activity, banks, new SingleChooseDialog.OnItemChosenListener() {
					@Override
					public void onItemChosen(SimpleBean sb) {
						((TextView) findViewById(R.id.bank)).setText(sb.label);
						// The chosen item is a Bank from the banks list, so the cast recovers its
						// products.
						selectedBank = (Bank) sb;
						calcRequest.Bank = sb.name;
						((TextView) findViewById(R.id.product)).setText("");
						// A new bank clears product, series and period both on screen and in
						// calcRequest, and drops productDialog so it is rebuilt from the new
						// bank's products.
						productDialog = null;
						calcRequest.Product = null;
						selectedProduct = null;
						((TextView) findViewById(R.id.serie)).setText("");
						calcRequest.ProductFS = null;
						selectedSeries = null;
						((TextView) findViewById(R.id.period)).setText("");
						calcRequest.LoanPeriod = null;
						selectedPeriod = null;
						if (selectedBank != null) {
							findViewById(R.id.product_layout).performClick();
						}
					}
				})).setTitle("请选择金融机构");
			}
			bankDialog.show();
			break;
		case R.id.product_layout:
			if (productDialog == null) {
				// Without a bank, the tap is redirected to the bank dialog.
				if (selectedBank == null) {
					findViewById(R.id.bank_layout).performClick();
					return;
				}
				(productDialog = new SingleChooseDialog(activity, selectedBank.products, new SingleChooseDialog.OnItemChosenListener() {
					@Override
					public void onItemChosen(SimpleBean sb) {
						selectedProduct = (Bank.ProductsBean) sb;
						calcRequest.Product = sb.name;
						((TextView) findViewById(R.id.product)).setText(selectedProduct.label);
						((TextView) findViewById(R.id.serie)).setText("");
						calcRequest.ProductFS = null;
						// seriesDialog is dropped because its list came from the previous product.
						seriesDialog = null;
						selectedSeries = null;
						((TextView) findViewById(R.id.period)).setText("");
						calcRequest.LoanPeriod = null;
						selectedPeriod = null;
						if (selectedProduct != null) {
							findViewById(R.id.serie_layout).performClick();
						}
					}
				})).setTitle("请选择金融产品");
			}
			productDialog.show();
			break;
		case R.id.serie_layout:
			if (seriesDialog == null) {
				if (selectedProduct == null) {
					// Without a product, the tap goes up to the product dialog.
					findViewById(R.id.product_layout).performClick();
					return;
				}
				(seriesDialog = new SingleChooseDialog(activity, selectedProduct.series, new SingleChooseDialog.OnItemChosenListener() {
					@Override
					public void onItemChosen(SimpleBean sb) {
						// ProductFS is stored before parsing, so even a name without a numeric
						// prefix is sent.
						calcRequest.ProductFS = sb.name;
						try {
							// the series name starts with its minimum down payment percentage
							minPaymentPercent = Integer.valueOf(calcRequest.ProductFS.split("-")[0]);
							// Example: a name starting "30-" gives 30, so both percentages become
							// 30 and the marker jumps there. If the prefix is not an integer, the
							// exception is printed and the percentages and marker stay as they
							// were.
							downPaymentPercent = minPaymentPercent;
							updateSlider();
						} catch (Exception e) {
							e.printStackTrace();
						}
						selectedSeries = (Bank.SeriesBean) sb;
						((TextView) findViewById(R.id.serie)).setText(selectedSeries.label);
						periodDialog = null;
						((TextView) findViewById(R.id.period)).setText("");
						calcRequest.LoanPeriod = null;
						selectedPeriod = null;
					}
				})).setTitle("请选择产品系列");
			}
			seriesDialog.show();
			break;
		case R.id.period_layout:
			if (periodDialog == null) {
				// A period needs a series and a complete car, since the list is filtered against
				// both; a missing series redirects to the series dialog, while a missing car only
				// shows a toast.
				if (selectedSeries == null) {
					findViewById(R.id.serie_layout).performClick();
					return;
				}
				if (selectedBrand == null) {
					ToastUtil.showShortToast(activity, "请选择车型");
					return;
				}
				if (selectedNameplate == null) {
					ToastUtil.showShortToast(activity, "请选择车型");
					return;
				}
				if (selectedDerivate == null) {
					ToastUtil.showShortToast(activity, "请选择车型");
					return;
				}
				// keep only the periods that support the chosen brand, derivate and nameplate
				List<Bank.PeriodsBean> periods = new ArrayList<Bank.PeriodsBean>();
				if (selectedSeries.periods != null) {
					for (Bank.PeriodsBean pb : selectedSeries.periods) {
						for (Bank.SupportBean sp : pb.support) {
							// Each of b, d and n must equal the chosen brand, derivate and
							// nameplate name respectively, or be "all". The break adds a period at
							// most once even when several support entries match.
							if ((sp.b.equals(selectedBrand.name) || "all".equals(sp.b))
									&& (sp.d.equals(selectedDerivate.name) || "all".equals(sp.d))
									&& (sp.n.equals(selectedNameplate.name) || "all".equals(sp.n))) {
								periods.add(pb);
								break;
							}
						}
					}
				}
				// When nothing matches, no dialog is created, so the next tap runs the filter
				// again.
				if (periods.isEmpty()) {
					ToastUtil.showShortToast(activity, "本车款暂不支持此产品系列");
					return;
				}
				(periodDialog = new SingleChooseDialog(activity, periods, new SingleChooseDialog.OnItemChosenListener() {
					@Override
					public void onItemChosen(SimpleBean sb) {
						((TextView) findViewById(R.id.period)).setText(sb.label);
						// Only the period's name goes into the request.
						calcRequest.LoanPeriod = sb.name;
					}
				})).setTitle("请选择期数");
			}
			periodDialog.show();
			break;
		case R.id.confirm:
			submitCalculation();
			break;
		}
	}

	/**
	 * Current choices along the two cascades; each is cleared whenever a choice above it changes.
	 */
	private Brand selectedBrand;
	private Brand.NameplateBean selectedNameplate;
	private Brand.NameplateBean.DerivatesBean selectedDerivate;
	private Bank selectedBank;
	private Bank.ProductsBean selectedProduct;
	private Bank.SeriesBean selectedSeries;
	private Bank.PeriodsBean selectedPeriod;
	/**
	 * Both are percentages from 0 to 100 and start at 0; minPaymentPercent comes from the chosen
	 * series name and is the lowest value the marker can reach.
	 */
	private int downPaymentPercent, minPaymentPercent;
	private List<Brand> brands;
	private List<Bank> banks;
	/**
	 * Cached pickers; null means rebuild from the current lists on the next tap.
	 */
	private MenuListPopupWindow brandMenu, nameplateMenu, derivateMenu;
	private ViewPager viewPager;
	private SingleChooseDialog bankDialog, productDialog, seriesDialog, periodDialog;
	/**
	 * Collects request fields as choices are made and figures are recalculated; submitCalculation
	 * fills in the rest and serialises it.
	 */
	private FS_Calc_Requst calcRequest = new FS_Calc_Requst();

	private void submitCalculation() {
		// Checks run in cascade order and copy each car field into calcRequest as they pass, so a
		// failed check can leave earlier fields set; every submit rewrites them.
		if (selectedBrand == null) {
			ToastUtil.showShortToast(activity, "请选择车型");
			return;
		}
		calcRequest.Brand = selectedBrand.name;
		if (selectedNameplate == null) {
			ToastUtil.showShortToast(activity, "请选择车型");
			return;
		}
		calcRequest.Nameplate = selectedNameplate.name;
		if (selectedDerivate == null) {
			ToastUtil.showShortToast(activity, "请选择车型");
			return;
		}
		calcRequest.Derivative = selectedDerivate.name;
		String s = ((TextView) findViewById(R.id.pricee)).getText().toString();
		if (TextUtils.isEmpty(s)) {
			s = "0";
		}
		// An empty price becomes "0" and thousands separators are stripped, so "300,000" is sent
		// as "300000".
		s = s.replaceAll(",", "");
		calcRequest.Price = s;
		// The finance fields are written by the dialog callbacks, so they are checked on
		// calcRequest directly.
		if (TextUtils.isEmpty(calcRequest.Bank)) {
			ToastUtil.showShortToast(activity, "请选择机构");
			return;
		}
		if (TextUtils.isEmpty(calcRequest.Product)) {
			ToastUtil.showShortToast(activity, "请选择金融产品");
			return;
		}
		if (TextUtils.isEmpty(calcRequest.ProductFS)) {
			ToastUtil.showShortToast(activity, "请选择产品系列");
			return;
		}
		if (TextUtils.isEmpty(calcRequest.LoanPeriod)) {
			ToastUtil.showShortToast(activity, "请选择期数");
			return;
		}
		final CommonReqBody reqBody = new CommonReqBody();
		// Insurance, additional amount and final payment are sent as typed, with no comma
		// stripping.
		calcRequest.InsuranceAmount = ((TextView) findViewById(R.id.InsuranceAmount)).getText().toString();
		calcRequest.AdditionalAmount = ((TextView) findViewById(R.id.AdditionalAmount)).getText().toString();
		calcRequest.FinalPayment = ((TextView) findViewById(R.id.FinalPayment)).getText().toString();
		reqBody.setReq(calcRequest.getJson());
		showProgress();
		// The network call runs on a worker thread, and results are posted to handler so that UI
		// work happens on the main thread.
		new Thread() {
			@Override
			public void run() {
				try {
					CommonRespBody respBody = ApiClient.getLmsraappClient().fsCalcPost(app.endpoint.SalesToolkitConfig.userInfo.id, reqBody);
					final FS_Calc_Requst response = ApiClient.parseObject(respBody, FS_Calc_Requst.class);
					handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							// The response, the derivate and the nameplate go to the result screen
							// as extras, and this screen then closes.
							startActivity(new Intent(activity, CalculatorResultActivity.class).putExtra("derivate", selectedDerivate)
									.putExtra("nameplate", selectedNameplate).putExtra("reponse", response));
							finish();
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							if (e instanceof ApiClientException) {
								// A 401 opens the login screen for a result with request code 2000
								// and the "back" extra; other API errors show the server's
								// message, and anything else shows a generic network toast.
								if (((ApiClientException) e).getStatusCode() == 401) {
									startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
								} else {
									ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
								}
							} else {
								ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
							}
						}
					});
				}
			}
		}.start();
	}

	private void loadCalcMeta() {
		new Thread() {
			@Override
			public void run() {
				try {
					// One call fetches both lists: brands come from the "brand" array inside
					// "bnd", and banks from "banks" inside "fs".
					CommonRespBody respBody = ApiClient.getLmsraappClient().fsCalcMetaGet(app.endpoint.SalesToolkitConfig.userInfo.id);
					JSONObject jobj = new JSONObject(respBody.getResp());
					// These fields are assigned on the worker thread and read on the main thread
					// only after the post below.
					brands = ApiClient.parseArrayField(jobj.optJSONObject("bnd"), "brand", Brand.class);
					banks = ApiClient.parseArrayField(jobj.optJSONObject("fs"), "banks", Bank.class);
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							// selected is the pager page to show; it changes only when the
							// intent's derivate extra matches a derivate.
							int selected = 0;
							if (brands != null && !brands.isEmpty()) {
								selectedBrand = brands.get(0);
								// The brand, nameplate and derivate extras let a caller preselect
								// a car by name; a missing or unmatched name falls back to the
								// first entry at that level.
								String brand = getIntent().getStringExtra("brand");
								if (!TextUtils.isEmpty(brand)) {
									for (int i = 0; i < brands.size(); i++) {
										if (brands.get(i).name.equals(brand)) {
											selectedBrand = brands.get(i);
											break;
										}
									}
								}
								((TextView) findViewById(R.id.filter1)).setText(selectedBrand.label);
								if (selectedBrand.nameplate != null && !selectedBrand.nameplate.isEmpty()) {
									selectedNameplate = selectedBrand.nameplate.get(0);
									String nameplate = getIntent().getStringExtra("nameplate");
									if (!TextUtils.isEmpty(nameplate)) {
										for (int i = 0; i < selectedBrand.nameplate.size(); i++) {
											if (selectedBrand.nameplate.get(i).name.equals(nameplate)) {
												selectedNameplate = selectedBrand.nameplate.get(i);
												break;
											}
										}
									}
									((TextView) findViewById(R.id.filter2)).setText(selectedNameplate.label);
									if (selectedNameplate.derivates != null && !selectedNameplate.derivates.isEmpty()) {
										selectedDerivate = selectedNameplate.derivates.get(0);
										String derivate = getIntent().getStringExtra("derivate");
										if (!TextUtils.isEmpty(derivate)) {
											for (int i = 0; i < selectedNameplate.derivates.size(); i++) {
												if (selectedNameplate.derivates.get(i).name.equals(derivate)) {
													selectedDerivate = selectedNameplate.derivates.get(i);
													selected = i;
													break;
												}
											}
										}
										((TextView) findViewById(R.id.filter3)).setText(selectedDerivate.label);
										if (TextUtils.isEmpty(selectedDerivate.price) || "null".equals(selectedDerivate.price)) {
											selectedDerivate.price = "0";
										}
										((TextView) findViewById(R.id.pricee)).setText(selectedDerivate.price);
									}
								}
							}
							// The adapter is replaced after the selections are set, so its count
							// reflects the chosen nameplate; the pager then jumps to the
							// preselected derivate.
							DerivatePagerAdapter adapter2 = new DerivatePagerAdapter(true);
							viewPager.setAdapter(adapter2);
							viewPager.setCurrentItem(selected);
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							if (e instanceof ApiClientException) {
								if (((ApiClientException) e).getStatusCode() == 401) {
									startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
								} else {
									ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
								}
							} else {
								ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
							}
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Places the marker at the series minimum after a series is chosen.
	 */
	private void updateSlider() {
		View point = findViewById(R.id.point);
		TextView t = (TextView) findViewById(R.id.ptext);
		LayoutParams lp = (LayoutParams) point.getLayoutParams();
		// Uses the same track formula as the touch listener, so a 480 px track and 30% give a
		// leftMargin of 144.
		int x = minPaymentPercent * (((LinearLayout) point.getParent()).getWidth() - lp.width) / 100;
		t.setText(minPaymentPercent + "%");
		lp.leftMargin = x;
		point.setLayoutParams(lp);
		recalculateLoan();
	}

	private void setStepColors(int color) {
		// The int argument is a flag, not a colour: 0 selects red and anything else green, and the
		// resolved colour goes to the step labels, the percentage text and the marker tint.
		color = ContextCompat.getColor(activity, color == 0 ? R.color.red : R.color.green);
		((TextView) findViewById(R.id.step1)).setBackgroundColor(color);
		((TextView) findViewById(R.id.step2)).setBackgroundColor(color);
		((TextView) findViewById(R.id.step3)).setBackgroundColor(color);
		((TextView) findViewById(R.id.ptext)).setTextColor(color);
		((ImageView) findViewById(R.id.point)).setColorFilter(color);
	}

	private void recalculateLoan() {
		// Returns early until a derivate exists, so edits made before the metadata loads change
		// nothing.
		if (selectedDerivate == null) {
			return;
		}
		try {
			String s = ((TextView) findViewById(R.id.pricee)).getText().toString();
			if (TextUtils.isEmpty(s)) {
				s = "0";
			}
			s = s.replaceAll(",", "");
			String s1 = ((TextView) findViewById(R.id.FinalPayment)).getText().toString();
			if (TextUtils.isEmpty(s1)) {
				s1 = "0";
			}
			s1 = s1.replaceAll(",", "");
			// The percentage applies to price minus final payment. Example: a price of 300,000, a
			// final payment of 60,000 and 30% give down = 240000*30/100 = 72,000 and a loan of
			// 300000 - 72000 - 60000 = 168,000. Integer division truncates, and negative results
			// are clamped to 0.
			int down = (Integer.valueOf(s) - Integer.valueOf(s1)) * downPaymentPercent / 100;
			if (down < 0) {
				down = 0;
			}
			calcRequest.DownPayment = "" + down;
			((TextView) findViewById(R.id.DownPayment)).setText(calcRequest.DownPayment);
			// The loan re-reads the DownPayment string just written, so it subtracts the clamped
			// value.
			int amount = Integer.valueOf(s) - Integer.valueOf(calcRequest.DownPayment) - Integer.valueOf(s1);
			if (amount < 0) {
				amount = 0;
			}
			calcRequest.LoanAmount = "" + amount;
			((TextView) findViewById(R.id.LoanAmount)).setText(calcRequest.LoanAmount);
		} catch (Exception e) {
			// Input that is not an integer, such as a decimal, fails in the first parse; the
			// exception is printed, and the shown figures and request fields keep their previous
			// values.
			e.printStackTrace();
		}
	}

	/**
	 * Builds one card per derivate of selectedNameplate and reads that field live; callers install
	 * a new adapter whenever the nameplate changes so the page count stays consistent.
	 */
	public class DerivatePagerAdapter extends PagerAdapter {
		/**
		 * Only picks the background of the detail button on each card.
		 */
		boolean green;

		public DerivatePagerAdapter(boolean green) {
			this.green = green;
		}

		@Override
		public int getCount() {
			if (selectedNameplate == null || selectedNameplate.derivates == null) {
				return 0;
			}
			return selectedNameplate.derivates.size();
		}

		@Override
		public void destroyItem(ViewGroup collection, int position, Object view) {
			collection.removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the inflated views themselves, so an identity comparison is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(activity).inflate(R.layout.car_list_item2, null);
			final Brand.NameplateBean.DerivatesBean derivate = selectedNameplate.derivates.get(position);
			int size = getResources().getDimensionPixelOffset(R.dimen.p10);
			((TextView) view.findViewById(R.id.name)).setText(derivate.label);
			((TextView) view.findViewById(R.id.label)).setText(derivate.description);
			// A missing price is replaced with "0" on the bean, as onPageSelected does, so the
			// card shows a number.
			if (TextUtils.isEmpty(derivate.price) || "null".equals(derivate.price)) {
				derivate.price = "0";
			}
			((TextView) view.findViewById(R.id.price)).setText("\u00a5" + derivate.price);
			// Every card shows the nameplate's cover image, with corners rounded by the p10
			// dimension.
			ImageLoader.loadRounded(activity, (ImageView) view.findViewById(R.id.image), selectedNameplate.cover_url, size);
			view.findViewById(R.id.appointment).setBackgroundResource(green ? R.drawable.btn_detail_green : R.drawable.btn_detail_red);
			view.findViewById(R.id.appointment).setVisibility(View.GONE);
			view.findViewById(R.id.appointment).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Opens the derivate's detail page in WebActivity and closes the calculator.
					startActivity(new Intent(activity, WebActivity.class).putExtra("url", derivate.detail_url).putExtra("title", "车款详情"));
					finish();
				}
			});
			// The view is added to the container before it is returned, as PagerAdapter requires.
			container.addView(view);
			return view;
		}
	}
}
