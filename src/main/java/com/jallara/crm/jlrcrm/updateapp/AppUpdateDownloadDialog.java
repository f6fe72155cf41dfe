/*
 * Non-cancelable dialog that polls DownloadManager for the download whose id is saved under
 * download_id and shows its percentage. progressTask reads the progress, updates the bar and text,
 * and reposts itself until the download succeeds (100) or fails (negative), where polling stops;
 * on failure the dialog becomes cancelable. Dismissing it stops polling and closes the app, by
 * exiting the activities on the stack or, if the stack is empty or null, by killing the process.
 */
package com.jallara.crm.jlrcrm.updateapp;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseApplication;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;

public class AppUpdateDownloadDialog extends Dialog {
	private LinearLayout progressLayout;
	private TextView progressUpdater, numberView;
	private ProgressBar progressBar;
	private Handler handler = new Handler();
	
	private Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			long downloadedPercent = queryDownloadProgress();
			if (downloadedPercent >= 100) {
				progressBar.setProgress(100);
				numberView.setText("100%");
				progressUpdater.setText("下载完成，安装中");
			} else if (downloadedPercent < 0) {
				progressUpdater.setText("下载失败");
				// Only a failure lets the user back out; dismissing then ends the app through the
				// listener set in onCreate.
				setCancelable(true);
			} else {
				progressBar.setProgress((int) downloadedPercent);
				numberView.setText(downloadedPercent + "%");

				// A zero delay queries DownloadManager again as soon as the looper is free, so
				// polling runs back to back until a terminal state.
				handler.postDelayed(progressTask, 0);
			}
		}
	};
	
	public AppUpdateDownloadDialog(Context context) {
		super(context, R.style.dialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_app_update_download);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		bindViews();
		// bindViews must run before this post because progressTask writes to those views.
		handler.post(progressTask);

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				handler.removeCallbacks(progressTask);
				if (ActivityStack.getInstance().getActivities() == null
						|| ActivityStack.getInstance().getActivities().size() == 0) {
					Process.killProcess(Process.myPid());
				} else {
					ActivityStack.getInstance().exitApp();
				}
			}
		});
	}

	private long queryDownloadProgress() {
		// Stays 0 when no row matches the saved id or the total size is not yet known.
		long downloaded = 0;
		// Get the download id from the shared preferences
		long savedDownloadId = new SharedPreferencesHelper(BaseApplication.appContext).getLong("download_id");

		// Let download manager know, which item we're interested about
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(savedDownloadId);

		Cursor cursor = null;
		try {
			cursor = ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
			if (cursor != null && cursor.moveToFirst()) {
				int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
				long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					downloaded = 100;
				} else if (status == DownloadManager.STATUS_FAILED) {
					downloaded = -1;
				} else if (total > 0) {
					// Multiplying before dividing keeps integer precision: 3,000,000 of 12,000,000
					// bytes gives 300,000,000 / 12,000,000 = 25.
					downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
							* 100L
							/ total;
				}
			}
		} finally {
			// The cursor is closed even when a column lookup throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		return downloaded;
	}
	
	private void bindViews() {
		progressUpdater = (TextView) findViewById(R.id.progressBar_hint);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		numberView = (TextView) findViewById(R.id.progressBar_number);
		progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
	}
}
