/*
 * Shows one enquiry read-only. onCreate takes a Consult from the "consult" extra and calls
 * loadConsult. loadConsult fetches the full record by that object's Id on a worker thread and
 * replaces the field with the parsed response. It then fills the views on the UI thread through
 * populateViews. A 401 opens the login screen for a result; other failures show a toast and leave
 * the views unfilled.
 */
package com.jallara.crm.jlrcrm.ui.consult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Consult;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;

import app.endpoint.SalesToolkitConfig;

public class ConsultDetailActivity extends BaseActivity implements OnClickListener {
	/**
	 * Starts as the object passed in the Intent and is used only for its Id; after a successful
	 * load it holds the server's full record.
	 */
	private Consult consult;

	private void loadConsult() {
		showProgress();
		new Thread() {
			@Override
			public void run() {
				try {
					CommonRespBody respBody = ApiClient.getLmsraappClient().enquiriesIdGet(
							SalesToolkitConfig.userInfo.id, consult.Id);
					// The field is replaced on the worker thread, and populateViews reads it only
					// after the post below, so the views show the parsed record.
					consult = ApiClient.createGson().fromJson(respBody.getResp(), Consult.class);
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							populateViews();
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

	/**
	 * Must run on the UI thread after consult has been loaded; of the answers, only the first is
	 * shown.
	 */
	private void populateViews() {
		ImageLoader.loadCachedImage(activity, (ImageView)findViewById(R.id.head_img), consult.HeaderUrl);
		ImageLoader.loadBanner(activity, (ImageView)findViewById(R.id.image), consult.cover_url);

		((TextView)findViewById(R.id.name)).setText(consult.CreatedByName);
		((TextView)findViewById(R.id.ActivityTitle)).setText(consult.ActivityTitle);
		((TextView)findViewById(R.id.DealerName)).setText(consult.DealerName);
		((TextView)findViewById(R.id.tab1)).setText(consult.Priority);
		((TextView)findViewById(R.id.status)).setText(consult.Status);
		((TextView)findViewById(R.id.Title)).setText(consult.Title);
		((TextView)findViewById(R.id.Detail)).setText(consult.Detail);
		((TextView)findViewById(R.id.create_time)).setText(consult.CreatedTime);
		
		// The answer block is shown only when at least one answer exists; a null or empty list
		// hides it.
		if(consult.Answers != null && !consult.Answers.isEmpty()) {
			findViewById(R.id.answer_layout).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.answer_content)).setText(consult.Answers.get(0).Content);
			((TextView)findViewById(R.id.answer_createdate)).setText(consult.Answers.get(0).CreatedTime);
		} else {
			findViewById(R.id.answer_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.titlelayout_left_btn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_detail);

		consult = (Consult) getIntent().getSerializableExtra("consult");

		((TextView)findViewById(R.id.titlelayout_title_tv)).setText("活动问询");
		((TextView)findViewById(R.id.titlelayout_left_btn)).setText("返回");
		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
		// The title is registered as well, but onClick's switch ignores its id, so tapping it does
		// nothing.
		findViewById(R.id.titlelayout_title_tv).setOnClickListener(this);
		// loadConsult reads consult.Id, so it must run after the extra has been read.
		loadConsult();
	}
}
