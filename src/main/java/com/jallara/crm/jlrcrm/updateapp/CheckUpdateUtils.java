/*
 * Supports the in-app update: comparing version strings, starting the download, installing the
 * result, and a same-day check. startUpdate either queues the APK through DownloadManager, saves
 * its id and shows the progress dialog, or, when the system download provider is disabled, hands
 * the URL to another app and closes this one. DownLoadBroadcastReceiver takes the completion
 * broadcast, checks it against the saved id, and opens the package installer through the
 * FileProvider only when the APK has this app's package name and the same signatures as the
 * installed app.
 */
package com.jallara.crm.jlrcrm.updateapp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;

import androidx.core.content.FileProvider;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.base.BaseApplication;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.StorageUtils;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

public class CheckUpdateUtils {

	/**
	 * 比较版本号大小(大版本号-小版本号-修订版本号)
	 *
	 * @param currentVersion 当前应用的版本号
	 * @param version 待比较的版本号
	 * @return 正数:原版本号大于比较版本号; 负数:原版本号小于比较版本号;零:原版本号等于比较版本号
	 */
	public static int compareVersions(String currentVersion, String version) {
		// A null argument or a non-numeric part throws and ends as 0, the same result as equal
		// versions.
		try {
			// Every v or V anywhere in the string is removed, so v1.2 and 1.2 compare equal.
			currentVersion = currentVersion.replaceAll("(?i)v", "");
			version = version.replaceAll("(?i)v", "");
			if (currentVersion.equals(version)) {
				return 0;
			} else {
				String[] currentVersions = currentVersion.split("\\.");
				int currentVersionLength = currentVersions.length;
				String[] versions = version.split("\\.");
				int versionsLength = versions.length;
				int currentVersionsNum = 0;
				int versionsNum = 0;
				int result = 0;
				int minLength = Math.min(currentVersionLength, versionsLength);
				int i = 0;
				// Example: 1.10.0 against 1.9 compares 1 with 1, then 10 with 9, gets 1 and stops,
				// so the method returns 1.
				for (; i < minLength; i++) {
					currentVersionsNum = Integer.parseInt(currentVersions[i]);
					versionsNum = Integer.parseInt(versions[i]);
					result = currentVersionsNum - versionsNum;
					if (result != 0) {
						break;
					}
				}
				// When the shared parts are equal, i equals the shorter length and only extra
				// non-zero parts decide: 1.2.0 equals 1.2, while 1.2.1 is greater than 1.2.
				if (result == 0) {
					for (int j = i; j < currentVersionLength; j++) {
						currentVersionsNum = Integer.parseInt(currentVersions[j]);
						if (currentVersionsNum > 0) {
							return 1;
						}
					}
					for (int j = i; j < versionsLength; j++) {
						versionsNum = Integer.parseInt(versions[j]);
						if (versionsNum > 0) {
							return -1;
						}
					}

					return 0;
				}

				return result > 0 ? 1 : -1;
			}
		} catch (Exception e) {
			return 0;
		}
	}
	
	public static void startUpdate(BaseActivity activity, String downloadUrl) {
		try {
			// The dialog is built before enqueueing but shown after it, so the id it polls is
			// already saved when its onCreate starts polling.
			if (isDownloadManagerEnabled(activity)) {
				AppUpdateDownloadDialog downloadDialog = new AppUpdateDownloadDialog(activity);
				enqueueDownload(activity, downloadUrl);
				downloadDialog.show();
			} else {
				// Fallback: another app opens the download URL, then this app exits.
				Uri downloadUri = Uri.parse(downloadUrl);
				Intent intent = new Intent("android.intent.action.VIEW", downloadUri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				ToastUtil.showShortToast(activity, "跳转浏览器下载开始...");
				if (ActivityStack.getInstance().getActivities() == null
						|| ActivityStack.getInstance().getActivities().size() == 0) {
					Process.killProcess(Process.myPid());
				} else {
					ActivityStack.getInstance().exitApp();
				}
			}
		} catch (Exception ex) {
			// An exception from either branch, such as no app to handle the intent, ends in a
			// failure toast.
			ex.printStackTrace();
			ToastUtil.showShortToast(activity, "下载更新失败");
		}
	}
	
	private static boolean isDownloadManagerEnabled(Context context) {
		try {
			final PackageManager pm = context.getPackageManager();
			// Any disabled state of the system downloads provider means DownloadManager is not
			// used; an exception, such as the package not being found, counts as disabled as well.
			int state = pm.getApplicationEnabledSetting("com.android.providers.downloads");
			switch (state) {
				case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
				case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
				case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED:
					return false;
				default:
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static class DownLoadBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// get the download id from intent
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
				// -1 is used when the extra is missing, so completions of other downloads are
				// ignored by the id comparison below.
				long intentDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				// Get the download id from the shared preferences
				long savedDownloadId = new SharedPreferencesHelper(BaseApplication.appContext).getLong("download_id");
				if (savedDownloadId == intentDownloadId) {
					// Create a query to interrogate the download manager about this download.
					DownloadManager.Query query = new DownloadManager.Query().setFilterById(savedDownloadId);
					try (Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(query)) {
						if (cursor != null && cursor.moveToFirst()) {
							int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
							// COLUMN_LOCAL_URI holds a file URI, so its path becomes a File that
							// is then shared again through the FileProvider.
							if (columnIndex >= 0) {// If local URI available
								String downloadLocalUri = cursor.getString(columnIndex);
								Uri uri = Uri.parse(downloadLocalUri);
								// Install the downloaded APK through the FileProvider
								if (uri.getPath() != null) {
									File apkFile = new File(uri.getPath());
									// When the package name or signatures do not match, the file
									// is left in place and no installer opens.
									if (matchesInstalledSignature(context, apkFile)) {
										launchInstaller(context, buildFileProviderUri(context, apkFile));
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	private static boolean matchesInstalledSignature(Context context, File apk) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
			// An unreadable archive, missing signatures or another package name all return false
			// before the installed app is queried.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element, order included.
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (Exception e) {
			return false;
		}
	}
	
	private static Uri buildFileProviderUri(Context context, File apkToInstall) {
		// The authority is the package name plus .fileprovider; getUriForFile throws if no
		// provider with that authority covers the file.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkToInstall);
	}
	
	private static void launchInstaller(Context context, Uri apkToInstall) {
		Intent viewIntent = new Intent(Intent.ACTION_VIEW);
		viewIntent.setDataAndType(apkToInstall, "application/vnd.android.package-archive");
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// NEW_TASK is needed because the context can be a receiver's rather than an activity; the
		// read grant lets the installer open the content URI.
		viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(viewIntent);
	}
	
	private static void enqueueDownload(BaseActivity activity, String url) {
		DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri downloadUri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(downloadUri);
		// 设置下载的路径 框架：getExternalFilesDir(String)
		if (StorageUtils.isExternalStorageAvailable()) {
			// Without available external storage no destination is set, and DownloadManager uses
			// its own default location.
			request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "JLR_RDSS.apk");
		}
		request.setDescription("正在下载...");
		request.setTitle(activity.getResources().getString(R.string.app_name));
		// 设置通知的显示类型，下载进行时和完成后显示通知
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// 设置类型为.apk
		request.setMimeType("application/vnd.android.package-archive");
		// 允许媒体扫描器扫描下载的文件
		request.allowScanningByMediaScanner();
		// 在系统下载界面中显示
		request.setVisibleInDownloadsUi(true);
		// The id is saved so that the completion receiver and the progress dialog can find this
		// download.
		long id = downloadManager.enqueue(request);
		// Save downloadId
		new SharedPreferencesHelper(BaseApplication.appContext).putLong2("download_id", id);
	}

	/**
	 * 判断某一日期是否是今天
	 *
	 * @param allTime  待比较的时间(毫秒)
	 * @return 是否是同一天
	 */
	public static boolean isSameDay(long allTime) {
        // Compares year, month and day in the default time zone; a time at 23:59 yesterday returns
        // false.
        Calendar todayCalendar = Calendar.getInstance();
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(allTime);
        return (todayCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                && todayCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                && todayCalendar.get(Calendar.DAY_OF_MONTH) == lastCalendar.get(Calendar.DAY_OF_MONTH));
    }
}
