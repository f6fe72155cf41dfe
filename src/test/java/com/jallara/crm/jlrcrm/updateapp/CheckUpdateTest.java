package com.jallara.crm.jlrcrm.updateapp;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.main.MainActivity;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckUpdateTest.DownloadService.class)
public class CheckUpdateTest {

    /** The device's download service: its query answers every column as the platform does (size -1 until known). */
    @Implements(DownloadManager.class)
    public static class DownloadService extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
            for (long id : ((ShadowDownloadManager.ShadowQuery) Shadow.extract(query)).getIds()) {
                ShadowDownloadManager.ShadowRequest r = Shadow.extract(getRequest(id));
                c.addRow(new Object[]{id, r.getStatus(), r.getDestination() == null ? null : r.getDestination().toString(),
                        r.getTotalSize() == 0 ? -1 : r.getTotalSize(), r.getBytesSoFar()});
            }
            return c;
        }
    }

    /** The server's newest release (the seeded versions, newest first). */
    private static JsonObject latest(StubServer server) throws Exception {
        Field f = StubServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(server);
        Method s = store.getClass().getDeclaredMethod("s", String.class);
        s.setAccessible(true);
        return ((JsonObject) s.invoke(store, "gateway")).getAsJsonArray("versions").get(0).getAsJsonObject();
    }

    @Test
    public void aForcedUpdateDownloadsTheApkFromTheServer() throws Exception {
        StubServer server = TestServer.restart();
        // the device's download service
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.findViewById(R.id.rb2).performClick();
        ((EditText) login.findViewById(R.id.phone_et)).setText("gm01");
        ((EditText) login.findViewById(R.id.pwd_et)).setText(App.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = App.next(login);

        // a newer release that is not forced shows nothing
        ShadowDialog.reset();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        App.settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing() || shown.findViewById(R.id.dialog_right_btn) == null);

        latest(server).addProperty("ForceUpdate", "1");
        main.pause().resume();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("升级提示", ((TextView) info.findViewById(R.id.dialog_title_tv)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.dialog_content_tv)).getText().toString().startsWith("1. 新增库存查询"));
        info.findViewById(R.id.dialog_right_btn).performClick();

        // the system's download service fetches the file the app asked for
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = Shadow.extract(dm);
        assertEquals(1, sdm.getRequestCount());
        long id = new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).getLong("download_id");
        DownloadManager.Request request = sdm.getRequest(id);
        ShadowDownloadManager.ShadowRequest sr = Shadow.extract(request);
        assertEquals(server.url() + "/files/app-update.apk", sr.getUri().toString());
        if (sr.getDestination() == null) {
            request.setDestinationUri(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "download.apk")));
        }
        File apk = new File(sr.getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(sr.getUri().toString()).openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        sr.setTotalSize(apk.length());
        sr.setBytesSoFar(apk.length());
        sr.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        await(() -> true);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AppUpdateDownloadDialog);
        assertEquals("下载完成，安装中", ((TextView) progress.findViewById(R.id.progressBar_hint)).getText().toString());

        // the completed download is not handed to the installer: its signature is not the app's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        await(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
