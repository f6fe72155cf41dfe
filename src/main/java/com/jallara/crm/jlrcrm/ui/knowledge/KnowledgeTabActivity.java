/*
 * Shows a knowledge section as a swipeable pager of KnowledgeListFragment pages, with radio tabs
 * and a sliding indicator that follow the pager. onCreate wires the title bar and search entry,
 * then builds the pages at once when SalesToolkitConfig already has a brand list. When that list
 * is null it first runs loadBrands on a worker thread, whose posted callback builds the pages.
 * initPages reads the type, title and fromCollect extras. The process type splits into two subtype
 * pages, every other type splits into two brand pages holding the first and second brand's
 * nameplates, and fromCollect keeps only the first page under a plain title.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeTabActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Pages handed to the adapter; each initPages call appends one or two to this list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ViewPager viewPager;
	private boolean loading;
	/**
	 * Section key from the intent, which decides the tab labels, the page arguments and whether
	 * the indicator changes color.
	 */
	private String type;
	/**
	 * When true, only one page is built and the collect-style title bar is shown.
	 */
	private boolean fromCollect;

	// Fetches the brand nameplates when none are loaded yet, caches the raw response, keeps the
	// brands and then builds the pages.
	private void loadBrands() {
		showProgress();
		new Thread() {
			public void run() {
				try {
					// The raw response is cached in shared preferences under Brand_Json, and its
					// brand array is then parsed into SalesToolkitConfig.secondaryBrandList.
					CommonRespBody brandResp = ApiClient.getLmsraappClient().nameplatesGet(SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id, null);
					final String resp_string = brandResp.getResp();
					new SharedPreferencesHelper(activity).putString2("Brand_Json", resp_string);
					SalesToolkitConfig.secondaryBrandList = ApiClient.parseNamedArray(brandResp, "brand", Brand.class);
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							// Progress is dismissed on both paths, but on failure initPages never
							// runs, so the pager stays empty.
							dismissProgress();
							initPages();
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();

							if (e instanceof ApiClientException) {
								ApiClientException ce = (ApiClientException) e;
								if (ce.getStatusCode() == 401) {
									// HTTP 401 opens the login screen for a result under request
									// code 2000, other API errors show the server message, and
									// anything else shows a fixed network toast.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatusBarUtil.setDarkStatusBarIcon(this);

		setContentView(R.layout.knowledge_tab);

		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
		findViewById(R.id.titlelayout_left_btn2).setOnClickListener(this);
		findViewById(R.id.keywords_layout).setOnClickListener(this);

		if (SalesToolkitConfig.getSecondaryBrandList() == null) {
			loadBrands();
		} else {
			initPages();
		}
	}

	private void initPages() {
		String title= getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		fromCollect = getIntent().getBooleanExtra("fromCollect", false);

		List<Brand> brandList = SalesToolkitConfig.getSecondaryBrandList();
		// Needs at least two brands: the first feeds the Jaguar page and the second the Land Rover
		// page. Both lists are read even for the process type.
		Brand brand1 = brandList.get(0);
		Brand brand2 = brandList.get(1); 
		List<Brand.NameplateBean> nameplate_1 = brand1.nameplate;
		List<Brand.NameplateBean> nameplate_2 = brand2.nameplate;
		
		KnowledgeListFragment listFragment1 = new KnowledgeListFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putString("type", type);
		bundle1.putBoolean("fromCollect", fromCollect);
		
		if(fromCollect) {
			findViewById(R.id.title_layout1).setVisibility(View.VISIBLE);
			findViewById(R.id.title_layout2).setVisibility(View.GONE);
			((TextView)findViewById(R.id.titlelayout_title_tv)).setText(title);
		}
		
		if ("knowledge_process".equals(type)) {
			((TextView)findViewById(R.id.tab1)).setText("业务流程");
			((TextView)findViewById(R.id.tab2)).setText("操作指南");
			((TextView)findViewById(R.id.tab1)).setTextColor(ContextCompat.getColorStateList(activity, R.color.tab_text_selector));
			((TextView)findViewById(R.id.tab2)).setTextColor(ContextCompat.getColorStateList(activity, R.color.tab_text_selector));
			
			// The two process pages differ only by subtype, category 6 for the first tab and
			// category 7 for the second.
			bundle1.putString("subtype", "knowledge_sub_category_6");
		} else {
			bundle1.putString("brand", "Jaguar");
			// The cast requires the nameplate list to be an ArrayList, since putSerializable needs
			// a Serializable value.
			bundle1.putSerializable("typelist", (ArrayList<Brand.NameplateBean>) nameplate_1);
		}
		listFragment1.setArguments(bundle1);
		fragments.add(listFragment1);

		if(!fromCollect) {
			KnowledgeListFragment listFragment2 = new KnowledgeListFragment();
			Bundle bundle2 = new Bundle();
			bundle2.putString("type", type);
			
			if ("knowledge_process".equals(type)) {
				bundle2.putString("subtype", "knowledge_sub_category_7");
			} else {
				bundle2.putString("brand", "Land Rover");
				bundle2.putSerializable("typelist", (ArrayList<Brand.NameplateBean>) nameplate_2);
			}
			
			listFragment2.setArguments(bundle2);
			fragments.add(listFragment2);
		}
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 2 keeps both pages alive while swiping.
		viewPager.setOffscreenPageLimit(2);

		final RadioGroup group = (RadioGroup) findViewById(R.id.radiogroup);
		final View indicateView = findViewById(R.id.indicate_view);
		final int indicatorWidth = getResources().getDimensionPixelSize(R.dimen.p300);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicateView.getLayoutParams();
				// The indicator slides one tab width per page. With a 300 px width, position 0 and
				// offset 0.5 give a left margin of 0 + 150 = 150, and resting on page 1 gives 300.
				layoutParams.leftMargin = (int) (position * indicatorWidth + indicatorWidth * positionOffset);
				indicateView.setLayoutParams(layoutParams);
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the radio tabs in step with swipes. The indicator turns red on page 0 and
				// green otherwise, except for process pages, whose color is left unchanged.
				RadioButton rb = (RadioButton) group.getChildAt(position);
				rb.setChecked(true);
				if (!"knowledge_process".equals(type)) {
					indicateView.setBackgroundColor(ContextCompat.getColor(activity, position == 0 ? R.color.red : R.color.green));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.tab1:
					// Tapping a tab moves the pager, and its onPageSelected then checks the same
					// tab.
					viewPager.setCurrentItem(0);
					break;
				case R.id.tab2:
					viewPager.setCurrentItem(1);
					break;
				}
			}
		});

		// The adapter is set last, after both listeners are attached.
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlelayout_left_btn:
		// The back buttons of both title bars close the screen.
		case R.id.titlelayout_left_btn2:
			activity.finish();
			break;
		case R.id.keywords_layout:
			startActivity(new Intent(activity, KnowledgeSearchActivity.class).putExtra("type", ""));
			break;
		}
	}
}
