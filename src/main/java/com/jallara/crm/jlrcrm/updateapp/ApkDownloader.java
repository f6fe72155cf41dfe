/*
 * Queues an APK download with the system DownloadManager into the public Downloads folder under a
 * fixed file name, with a notification that stays visible after completion. An empty or null URL
 * does nothing. Unlike the flow in CheckUpdateUtils, the id returned by enqueue is not saved.
 */
package com.jallara.crm.jlrcrm.updateapp;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.jallara.crm.jlrcrm.R;

public class ApkDownloader {
	@SuppressLint("NewApi")
	public static void downloadApk(Context context, String apkUrl) {
		if (!TextUtils.isEmpty(apkUrl)) {
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "JLR_RDSS.apk");
			request.setDescription("正在下载...");
			request.setTitle(context.getResources().getString(R.string.app_name));
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			downloadManager.enqueue(request);
		}
	}
}
