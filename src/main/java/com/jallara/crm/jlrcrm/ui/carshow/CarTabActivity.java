/*
 * Shows a two-page swipeable screen for one car: a list page and a media page, both given the
 * brand, nameplate and derivate extras from the launching Intent. onCreate builds the two
 * fragments, links the ViewPager and the radio-button tabs so each follows the other, and then
 * calls loadCarTypes. loadCarTypes fetches media categories on a worker thread. The first two
 * entries of the response's "types" array become the tab lists of the first and second fragment,
 * and are handed over on the UI thread through the activity's handler. A 401 failure opens the
 * login screen for a result, and other failures show a toast.
 */
package com.jallara.crm.jlrcrm.ui.carshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarTabActivity extends BaseActivity implements OnClickListener{
	/**
	 * Order matters: index 0 must hold the CarListFragment and index 1 the CarMediaListFragment,
	 * because loadCarTypes casts each entry by its position.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ViewPager viewPager;
	private String brand, nameplate, derivate;

	/**
	 * Runs the blocking API call off the main thread and posts the outcome back; the progress
	 * indicator shown here is dismissed on both the success path and the failure path.
	 */
	private void loadCarTypes() {
		showProgress();
		new Thread() {
			@Override
			public void run() {
				try {
					CommonRespBody respBody = ApiClient.getLmsraappClient().derivativesMediaCategoriesGet(
							SalesToolkitConfig.userInfo.id);

					JSONObject jObject = new JSONObject(respBody.getResp());
					JSONArray types = jObject.optJSONArray("types");
					// Type 0 feeds the list tab and type 1 the media tab; optJSONObject returns
					// null when the array is shorter, and any exception this causes falls into the
					// catch below.
					JSONObject new_car_object = types.optJSONObject(0);
					JSONObject new_car_media_object = types.optJSONObject(1);

					final ArrayList<SimpleBean> firstSubtypes = ApiClient.parseArrayField(new_car_object,"subtypes",SimpleBean.class);
					final ArrayList<SimpleBean> secondSubtypes= ApiClient.parseArrayField(new_car_media_object,"subtypes",SimpleBean.class);

					// Fragment and view updates must happen on the UI thread, so the parsed lists
					// are passed through the activity's handler rather than applied here.
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							((CarListFragment) fragments.get(0)).setTabs(firstSubtypes);
							((CarMediaListFragment) fragments.get(1)).setTabs(secondSubtypes);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							if (e instanceof ApiClientException) {
								// 401: the session has expired, ask the user to log in again
								if (((ApiClientException) e).getStatusCode() == 401) {
									// Uses request code 2000 with the "back" extra set to true.
									startActivityForResult(new Intent(
											activity, Activity_Login.class).putExtra("back", true), 2000);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatusBarUtil.setDarkStatusBarIcon(this);

		setContentView(R.layout.car_tab);
		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);

		brand = getIntent().getStringExtra("brand");
		nameplate = getIntent().getStringExtra("nameplate");
		derivate = getIntent().getStringExtra("derivate");

		Bundle bundle = new Bundle();
		bundle.putString("brand", brand);
		bundle.putString("nameplate", nameplate);
		bundle.putString("derivate", derivate);

		Fragment f1 = new CarListFragment();
		f1.setArguments(bundle);
		fragments.add(f1);

		Fragment f2 = new CarMediaListFragment();
		f2.setArguments(bundle);
		fragments.add(f2);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 2 keeps both pages alive, so swiping never recreates a fragment and the tabs
		// set by loadCarTypes are kept.
		viewPager.setOffscreenPageLimit(2);

		final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		final View indicateView = findViewById(R.id.indicate_view);
		// Each tab is taken to be this many pixels wide, and the indicator's left margin is a
		// multiple of it.
		final int indicatorWidth = getResources().getDimensionPixelSize(R.dimen.p200);

		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Slide the tab indicator along with the page scroll
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicateView.getLayoutParams();
				// Page index plus scroll fraction, times the width: with a width of 200 px, half
				// way from page 0 to page 1 (arg0 0, arg1 0.5) gives a margin of 100 px.
				params.leftMargin = (int)(arg0*indicatorWidth + indicatorWidth*arg1);
				indicateView.setLayoutParams(params);
			}

			// Checking the matching radio button keeps the tabs in step with swipes; this also
			// fires the checked listener below, which calls setCurrentItem for the page already
			// shown.
			@Override
			public void onPageSelected(int arg0) {
				((RadioButton) radioGroup.getChildAt(arg0)).setChecked(true);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Maps tab1 to page 0 and tab2 to page 1; any other id is ignored.
				switch (arg1) {
				case R.id.tab1:
					viewPager.setCurrentItem(0);
					break;
				case R.id.tab2:
					viewPager.setCurrentItem(1);
					break;

				default:
					break;
				}
			}
		});

		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));

		// An "index" extra of 1 opens on the media page by checking tab2, which the listener above
		// turns into setCurrentItem(1); any other value, or no extra, stays on page 0.
		if (getIntent().getIntExtra("index", 0) == 1) {
			RadioButton rb2 = (RadioButton) findViewById(R.id.tab2);
			rb2.setChecked(true);
		}

		// Called last, so both fragments are already in the list that the success callback reads
		// from.
		loadCarTypes();
	}

	@Override
	public void onClick(View arg0) {
		// Only the title bar's left button is registered with this listener.
		if (arg0.getId() == R.id.titlelayout_left_btn) {
			activity.finish();
		}
	}
}
