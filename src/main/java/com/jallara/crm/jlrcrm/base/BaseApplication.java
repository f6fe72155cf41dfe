/*
 * Sets up app-wide state once per process and tracks whether the app is in the foreground.
 * onCreate picks the cache directories stored in SalesToolkitConfig, starts libraries and the
 * crash handler, keeps the application in appContext, switches the default HTTPS socket factory to
 * TLSv1.2 and turns logging off. Lifecycle callbacks count started activities. When the count
 * drops to zero the app is marked as in background, and the next started activity brings it back.
 * A logged-in user then triggers a device activation request on a new thread.
 */
package com.jallara.crm.jlrcrm.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.baidu.mobstat.StatService;
import com.coder.zzq.smartshow.core.SmartShow;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.model.CommonReqBody;
import com.jallara.crm.jlrcrm.util.TagLogger;

import app.endpoint.CrashHandler;
import app.endpoint.SalesToolkitConfig;

import log.LogConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class BaseApplication extends Application {

    public static final String NOTIFICATION_ID_KEY = "notificationId";

    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        // Paths are assigned only on Android 10 and above; on older versions these fields keep
        // whatever SalesToolkitConfig holds.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            File outCacheDir = getExternalCacheDir();
            // Each app-specific directory falls back to a folder under the public Pictures
            // directory when it is unavailable.
            if (outCacheDir != null) {
                SalesToolkitConfig.tempCacheDir = outCacheDir.getAbsolutePath();
            } else {
                SalesToolkitConfig.tempCacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/rdss_temp";
            }
            File outfilesDir = getExternalFilesDir("cache");
            if (outfilesDir != null)
                SalesToolkitConfig.cacheDir = outfilesDir.getAbsolutePath();
            else {
                SalesToolkitConfig.cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/rdss";
            }
        }

        SmartShow.init(this);
        CrashHandler.getInstance().init(getApplicationContext());
        appContext = this;
        disableHiddenApiWarning();
        registerActivityCallbacks();
        StatService.autoTrace(this,true,false);
        initTls();

        /**
         * 自定义 LogConfig
         */
        boolean isLogOpen = false;
        LogConfig.setLogEnabled(isLogOpen);

        // The location SDK's privacy notice is recorded as shown and agreed before any location
        // client is created.
        AMapLocationClient.updatePrivacyShow(getApplicationContext(),true,true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(),true);

    }

    // Installs a TLSv1.2 socket factory that uses the platform's default certificate checks.
    public static void initTls() {
        // Any failure is swallowed, leaving the previous default socket factory in place.
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
        }

    }

    public static Context appContext;
    private TagLogger logger = new TagLogger(getClass().getSimpleName());

    private void activateDevice() {
        new Thread() {
            @Override
            public void run() {
                try {
                    CommonReqBody body = new CommonReqBody();
                    JSONObject json = new JSONObject();
                    // The body is {"device_type":2,"category":"login"} sent as a JSON string with
                    // the id from SalesToolkitConfig.userInfo; any exception is printed and
                    // dropped.
                    json.put("device_type", 2);
                    json.put("category", "login");
                    body.setReq(json.toString());
                    ApiClient.getLmsraappClient().activatePost(SalesToolkitConfig.userInfo.id, body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void onEnterForeground(Activity activity) {
        inBackground = false;
        // Activation needs a current user; with none, only the flag changes.
        if (SalesToolkitConfig.currentUser != null) {
            activateDevice();
        }
    }

    private void onEnterBackground(Activity activity) {
        inBackground = true;
    }

    // Marks the hidden API warning as already shown so the system does not display it.
    private void disableHiddenApiWarning() {
        try {
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The current ActivityThread is fetched through its static method so the instance
            // field can be set; a missing field is only logged as a warning.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (NoSuchFieldException e) {
            logger.warn(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int activityCount;
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // Example: A starts (1), B starts (2), A stops (1), B stops (0, background), A
                // starts again (1) and foreground handling runs.
                if (inBackground) {
                    onEnterForeground(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    onEnterBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Starts false, so the first launch after process start does not trigger an activation.
     */
    private boolean inBackground;
}
