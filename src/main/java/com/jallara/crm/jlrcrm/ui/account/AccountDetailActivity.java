/*
 * Shows one customer account. onCreate reads an account id or a serialized Account from the
 * launching intent, builds two fragments in a ViewPager kept in step with a two-button RadioGroup,
 * and then calls loadAccount. loadAccount fetches the account on a background thread, stores it in
 * the shared account field and posts back to the UI thread to fill the header views, the tag grid
 * and both fragments. Clicks on the title back button, the vehicle back and next buttons and the
 * info area all go through onClick.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout2;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;

public class AccountDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Order matters: index 0 is the info page and index 1 the vehicle page, matching tab1, tab2
	 * and the ViewPager positions used by the listeners.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Set by onCreate from the intent and replaced by loadAccount's background thread; TagAdapter
	 * and the click and tab handlers read it and treat null as not yet loaded.
	 */
	private Account account;
	private String accountId;
	private ViewPager viewPager;
	private AccountInfoFragment infoFragment;
	private VehicleDetailFragment vehicleFragment;
	
	/**
	 * Runs the network call off the UI thread; every view and fragment update is posted through
	 * activity.handler so it runs on the main thread after the response is parsed.
	 */
	private void loadAccount() {
		showProgress();
		new Thread() {
			public void run() {
				try {
					final LmsraappClient client = ApiClient.getLmsraappClient();
					User user = SalesToolkitConfig.userInfo;
					// Uses the id resolved in onCreate plus the signed-in user's auth and id from
					// SalesToolkitConfig.userInfo.
					CommonRespBody bean = client.accountIdGet(accountId, user.auth, user.id);
					account = ApiClient.createGson().fromJson(bean.getResp(),Account.class);
					// Caches the freshly parsed account through Account.saveAccounts before the UI
					// is updated.
					Account.saveAccounts(activity, account);
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							// A new TagAdapter is set rather than an old one refreshed, so the
							// grid reads the tags of the account just loaded.
							dismissProgress();
							((GridView)findViewById(R.id.filter_status_gv)).setAdapter(new TagAdapter());
							((TextView)findViewById(R.id.name)).setText(account.Name);
							((TextView)findViewById(R.id.sex)).setText(account.PersonTitle);
							// Picks the girl icon only for this exact title literal; any other
							// value, null included, falls back to the boy icon.
							if ("女士".equals(account.PersonTitle)) {
								((ImageView)findViewById(R.id.head_img)).setImageResource(R.drawable.icon_sex_girl);
							} else {
								((ImageView)findViewById(R.id.head_img)).setImageResource(R.drawable.icon_sex_boy);
							}
							((TextView)findViewById(R.id.mobile)).setText(account.PersonMobilePhone);
							// Brand status rows keep their layout-defined visibility unless a
							// non-empty status arrives; this code only ever shows them, never
							// hides them again.
							if (!TextUtils.isEmpty(account.SubAccJaguarStatus)) {
								findViewById(R.id.jar_layout).setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.jar)).setText(account.SubAccJaguarStatus);
							}
							if (!TextUtils.isEmpty(account.SubAccLandRoverStatus)) {
								findViewById(R.id.land_layout).setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.land)).setText(account.SubAccLandRoverStatus);
							}
							// Only accounts linked to an opportunity make the info area clickable,
							// with the underlined phone number as the cue; onClick checks
							// OpportunityId again before navigating.
							if (!TextUtils.isEmpty(account.OpportunityId)) {
								findViewById(R.id.info_layout).setOnClickListener(AccountDetailActivity.this);
								((TextView)findViewById(R.id.mobile)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
								((TextView)findViewById(R.id.mobile)).getPaint().setAntiAlias(true);
							}
							
							// Both fragments receive the same Account instance once it is loaded.
							infoFragment.setAccount(account);
							vehicleFragment.setAccount(account);
						}
					});
				} catch (final Exception exception) {
					exception.printStackTrace();
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							// A 401 status opens login with back=true under request code 2000;
							// other API errors show the message from ApiClient.getErrorMessage,
							// and any other exception, such as a parse or network failure, shows a
							// generic network toast.
							if (exception instanceof ApiClientException) {
								if (((ApiClientException)exception).getStatusCode() == 401) {
									startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
								} else {
									ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) exception));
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
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.titlelayout_left_btn:
            finish();
            break;
        case R.id.back:
        	// Steps the vehicle page one back from the fragment's current vehicleIndex; how the
        	// range is handled is up to showVehicle.
        	vehicleFragment.showVehicle(vehicleFragment.vehicleIndex - 1);
			break;
        case R.id.next:
        	vehicleFragment.showVehicle(vehicleFragment.vehicleIndex + 1);
			break;
        case R.id.info_layout:
        	if (account != null && !TextUtils.isEmpty(account.OpportunityId)) {
				// Closes any open lead detail screens first so the one for this opportunity is the
				// only such screen on the stack.
				ActivityStack.getInstance().finishActivitiesOf(Activity_LeadsDetail.class);
        		startActivity(new Intent(activity, Activity_LeadsDetail.class).putExtra("leadId", account.OpportunityId));
        	}
			break;
        default:
        	break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_detail);
		findViewById(R.id.titlelayout).setBackgroundColor(Color.TRANSPARENT);
		((TextView) findViewById(R.id.titlelayout_title_tv)).setText("客户详情");
		((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
		((TextView) findViewById(R.id.titlelayout_title_tv)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.titlelayout_left_btn)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.titlelayout_left_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
		((TextView) findViewById(R.id.titlelayout_left_btn)).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		
		// A serialized account takes precedence: its Id replaces the accountid extra, and
		// loadAccount then fetches that account again.
		accountId = getIntent().getStringExtra("accountid");
		account = (Account) getIntent().getSerializableExtra("account");
		if (account != null) {
			accountId = account.Id;
		}
		infoFragment = new AccountInfoFragment();
		fragments.add(infoFragment);
		vehicleFragment = new VehicleDetailFragment();
		fragments.add(vehicleFragment);
		final ScrollableLayout scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
		// The scrollable header must track the visible page; page 0 is registered here and
		// onPageSelected switches it, so each fragment must implement ScrollableChild or the cast
		// fails.
		scrollableLayout.getHelper().setCurrentScrollableContainer(((ScrollableLayout2.ScrollableChild) fragments.get(0)));
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				((RadioButton)radioGroup.getChildAt(index)).setChecked(true);
				scrollableLayout.getHelper().setCurrentScrollableContainer(((ScrollableLayout2.ScrollableChild) fragments.get(index)));
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.tab1:
					viewPager.setCurrentItem(0);
					findViewById(R.id.action_layout).setVisibility(View.GONE);
					findViewById(R.id.line1).setVisibility(View.VISIBLE);
					findViewById(R.id.line2).setVisibility(View.INVISIBLE);
					break;
				case R.id.tab2:
					viewPager.setCurrentItem(1);
					// The vehicle action layout appears only when the loaded account has vehicles;
					// while account is still null neither the layout nor the no-vehicle toast
					// appears.
					if (account != null && account.Vehicles != null && !account.Vehicles.isEmpty()) {
						findViewById(R.id.action_layout).setVisibility(View.VISIBLE);
					}
					if (account != null && (account.Vehicles == null || account.Vehicles.isEmpty())) {
						ToastUtil.showShortToast(activity, "该客户下没有车辆");
					}
					findViewById(R.id.line1).setVisibility(View.INVISIBLE);
					findViewById(R.id.line2).setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		});
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		// Called last so infoFragment and vehicleFragment exist before the posted callback uses
		// them.
		loadAccount();
	}
	
	public class TagAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reports zero cells until an account with a tags list is loaded.
			if (account == null || account.tags == null) {
				return 0;
			}
			return account.tags.size();
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
			
		@Override
		public long getItemId(int position) {
			return 0;
		}
				
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled item view when one is passed in and inflates only when none is.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.account_tag_item, null);
			}
			((TextView)(convertView.findViewById(R.id.item_rb))).setText(account.tags.get(position));
			return convertView;
		}
	}
}
