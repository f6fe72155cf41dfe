/*
 * Form for submitting an enquiry about one activity, whose id, title and cover URL come from the
 * launching Intent. onCreate shows the activity and the signed-in user's name and dealer, and a
 * radio group stores the chosen priority in a field. Pressing confirm runs submitConsult, which
 * checks priority, title and detail in that order, posts the enquiry on a worker thread and closes
 * the screen on success. A 401 opens the login screen for a result; other errors show a toast.
 */
package com.jallara.crm.jlrcrm.ui.consult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Consult;
import com.jallara.crm.jlrcrm.model.CommonReqBody;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;

import app.endpoint.SalesToolkitConfig;

public class ConsultAddActivity extends BaseActivity implements OnClickListener {
	private String activityId;
	private String coverUrl;
	private String activityTitle;

	/**
	 * Stays null until a radio button is checked, then holds the low, medium or high label, which
	 * is sent to the server unchanged.
	 */
	private String priority;
	/**
	 * Validation stops at the first missing field and shows that field's own toast, so a request
	 * is sent only when priority, title and detail are all non-empty; whitespace-only text passes,
	 * since TextUtils.isEmpty checks only the length.
	 */
	public void submitConsult() {
		final CommonReqBody reqBody = new CommonReqBody();
		final Consult consult = new Consult();

		if(TextUtils.isEmpty(priority)) {
			ToastUtil.showShortToast(activity, "请选择优先级");
			return;
		}
		consult.ActivityId = activityId;
		consult.Priority = priority;

		consult.Title = ((TextView)findViewById(R.id.Title)).getText().toString();
		if(TextUtils.isEmpty(consult.Title)) {
			ToastUtil.showShortToast(activity, "请输入问询主题");
			return;
		}

		consult.Detail = ((TextView)findViewById(R.id.Detail)).getText().toString();
		if(TextUtils.isEmpty(consult.Detail)) {
			ToastUtil.showShortToast(activity, "请输入问询详情");
			return;
		}
		// The body is serialised from the filled-in Consult before the thread starts, so later
		// edits to the form do not change this request.
		reqBody.setReq(consult.getJson());

		showProgress();
		// The network call blocks, so it runs off the main thread; success and failure both post
		// back to dismiss the progress indicator.
		new Thread() {
			@Override
			public void run() {
				try {
					ApiClient.getLmsraappClient().enquiriesPost(SalesToolkitConfig.userInfo.id, reqBody);
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							// The form closes only after the server accepted the enquiry; on
							// failure it stays open with the entered text.
							finish();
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
									// Uses request code 2000 with "back" set to true.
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
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.titlelayout_left_btn:
			finish();
			break;

		case R.id.confirm:
			submitConsult();
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_add);
		SoftInputAdjuster.attach(activity);
		((TextView)findViewById(R.id.titlelayout_title_tv)).setText("活动问询");
		((TextView)findViewById(R.id.titlelayout_left_btn)).setText("返回");

		activityId = getIntent().getStringExtra("id");
		activityTitle = getIntent().getStringExtra("title");
		coverUrl = getIntent().getStringExtra("cover_url");

		((TextView)findViewById(R.id.ActivityTitle)).setText(activityTitle);
		((TextView)findViewById(R.id.name)).setText(SalesToolkitConfig.userInfo.name);
		((TextView)findViewById(R.id.DealerName)).setText(SalesToolkitConfig.userInfo.dealer_name);

		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
		
		// Shows the activity's cover image from the URL passed in the Intent.
		ImageLoader.loadBanner(activity, (ImageView)findViewById(R.id.image), coverUrl);

		findViewById(R.id.confirm).setOnClickListener(this);

		((RadioGroup)findViewById(R.id.radiogroup))
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each tab id maps to a fixed label: tab1 low, tab2 medium, tab3 high; any
						// other id leaves the previous value in place.
						if(checkedId == R.id.tab1) {
							priority = "低";
						} else if(checkedId == R.id.tab2) {
							priority = "中";
						} else if(checkedId == R.id.tab3){
							priority = "高";
						}
					}
				});
	}
}
