/*
 * Exercises the update check that runs when the main screen starts and resumes after a login. A
 * forced release brings up a single prompt even across a pause and resume. Confirming it hands the
 * server's APK address to the system DownloadManager and opens a progress dialog, and a failed
 * download reports the failure and leaves that dialog cancellable. Each test sets ForceUpdate to
 * "1" in the seeded gateway response, then resumes the main screen to rerun the check. The
 * DownloadManager is shadowed so that its query returns a full cursor, and the tests move a
 * request through its states by hand while stepping or idling the main looper.
 */
package com.jallara.crm.jlrcrm.updateapp;

import android.app.*;
import android.content.*;
import android.database.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.*;
import com.jallara.crm.jlrcrm.ui.login.*;
import com.jallara.crm.jlrcrm.ui.main.MainActivity;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering the shadow here puts it in place for every test of the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckUpdateTest.DownloadService.class)
public class CheckUpdateTest {

    /** The device's download service: its query answers every column as the platform does (size -1 until known). */
    @Implements(DownloadManager.class)
    public static class DownloadService extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The cursor has the five columns listed here and one row for each id the query asks
            // for.
            MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
            // Shadow.extract reaches Robolectric's shadow of the query, which exposes the ids set
            // on it.
            for (long id : ((ShadowDownloadManager.ShadowQuery) Shadow.extract(query)).getIds()) {
                ShadowDownloadManager.ShadowRequest r = Shadow.extract(getRequest(id));
                // For example, before a test sets a size, getTotalSize() is 0 and the row reports
                // -1; after setTotalSize(apk.length()) the row reports the file's real length. A
                // request with no destination reports a null local URI.
                c.addRow(new Object[]{id, r.getStatus(), r.getDestination() == null ? null : r.getDestination().toString(),
                        r.getTotalSize() == 0 ? -1 : r.getTotalSize(), r.getBytesSoFar()});
            }
            return c;
        }
    }

    @Test
    public void aForcedUpdateAsksOnceAtATime() {
        StubServer server = TestServer.restart();
        // Marking the first entry of the seeded versions as forced is what turns the check into a
        // prompt.
        Server.seed(server, "gateway").getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("ForceUpdate", "1");
        Intent next = LoginTest.landing(LoginTest.submit(LoginTest.open(), R.id.rb2, "gm01", App.PASSWORD));
        // Resetting the shadow's dialog records keeps the login screen's dialogs out of the later
        // checks.
        ShadowDialog.reset();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        App.settle();
        // The pause and resume run the check a second time, while the first prompt is still
        // showing.
        main.pause().resume();
        App.settle();
        // A count of one shows that the second check added no second prompt.
        assertEquals(1, updateDialogs().size());
    }

    private static java.util.List<Dialog> updateDialogs() {
        java.util.List<Dialog> out = new java.util.ArrayList<>();
        // Dialogs without a title view are skipped, since findViewById returns null for them, and
        // dialogs that have been dismissed fail the isShowing() check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_title_tv) != null
                    && "升级提示".equals(((TextView) d.findViewById(R.id.dialog_title_tv)).getText().toString())) {
                out.add(d);
            }
        }
        return out;
    }

    /** Installs the device's download service, which the update download goes through. */
    private static void installDownloadService(Application app) {
        // Installs a package under the downloads provider's name so that the package manager
        // reports it as present.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(app.getPackageManager()).installPackage(downloads);
    }

    @Test
    public void aForcedUpdateDownloadsTheApkFromTheServer() throws Exception {
        StubServer server = TestServer.restart();
        Application app = RuntimeEnvironment.getApplication();
        installDownloadService(app);
        Intent next = LoginTest.landing(LoginTest.submit(LoginTest.open(), R.id.rb2, "gm01", App.PASSWORD));

        // a newer release that is not forced shows nothing
        ShadowDialog.reset();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        App.settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Before the release is forced there is either no dialog or no shown dialog with a confirm
        // button.
        assertTrue(shown == null || !shown.isShowing() || shown.findViewById(R.id.dialog_right_btn) == null);

        Server.seed(server, "gateway").getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("ForceUpdate", "1");
        main.pause().resume();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        // The prompt's text starts with the release notes taken from the seeded version.
        assertTrue(((TextView) info.findViewById(R.id.dialog_content_tv)).getText().toString().startsWith("1. 新增库存查询"));
        // The right button confirms the update and makes the app hand a request to the
        // DownloadManager.
        info.findViewById(R.id.dialog_right_btn).performClick();

        // the system's download service fetches the file the app asked for
        ShadowDownloadManager sdm = Shadow.extract(app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, sdm.getRequestCount());
        // The app stores the enqueued id under "download_id", and reading it back finds the
        // matching request.
        long id = new SharedPreferencesHelper(app).getLong("download_id");
        DownloadManager.Request request = sdm.getRequest(id);
        ShadowDownloadManager.ShadowRequest sr = Shadow.extract(request);
        assertEquals(server.url() + "/files/app-update.apk", sr.getUri().toString());
        // If the app set no destination, the test sets one in the cache directory so the file has
        // somewhere to go.
        if (sr.getDestination() == null) {
            request.setDestinationUri(Uri.fromFile(new File(app.getCacheDir(), "download.apk")));
        }
        File apk = new File(sr.getDestination().getPath());
        apk.getParentFile().mkdirs();
        // The real bytes are fetched from the stub server at the requested address.
        try (InputStream in = new URL(sr.getUri().toString()).openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        // Setting the size and the bytes so far to the same length, with a successful status,
        // makes the cursor report a finished download.
        sr.setTotalSize(apk.length());
        sr.setBytesSoFar(apk.length());
        sr.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        await(() -> true);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AppUpdateDownloadDialog);
        assertEquals("下载完成，安装中", ((TextView) progress.findViewById(R.id.progressBar_hint)).getText().toString());
        // The progress reads 100 because the bytes so far equal the total, as in 100 × n / n.
        assertEquals(100, ((android.widget.ProgressBar) progress.findViewById(R.id.progressBar)).getProgress());

        // the completed download is not handed to the installer: its signature is not the app's
        shadowOf(app).clearNextStartedActivities();
        // The completion broadcast is sent only to the app's own package and carries the id, as
        // the system would send it.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        await(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedUpdateDownloadSaysSoAndTheDialogCanBeClosed() throws Exception {
        StubServer server = TestServer.restart();
        Application app = RuntimeEnvironment.getApplication();
        installDownloadService(app);
        Intent next = LoginTest.landing(LoginTest.submit(LoginTest.open(), R.id.rb2, "gm01", App.PASSWORD));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        App.settle();
        Server.seed(server, "gateway").getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("ForceUpdate", "1");
        ShadowDialog.reset();
        main.pause().resume();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();

        ShadowDownloadManager sdm = Shadow.extract(app.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest sr = Shadow.extract(sdm.getRequest(new SharedPreferencesHelper(app).getLong("download_id")));
        // The failed status is set without any size, so the cursor still reports a total of -1.
        sr.setStatus(DownloadManager.STATUS_FAILED);
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView hint = progress.findViewById(R.id.progressBar_hint);
        // the progress task posts itself again while the download lasts: step the looper, never idle it
        for (int i = 0; i < 100 && !"下载失败".equals(hint.getText().toString()); i++) {
            // Each runOneTask() call runs one posted task, and the cap of 100 makes a hint that
            // never changes fail the assertion instead of looping forever.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("下载失败", hint.getText().toString());
        // After the failure the dialog can be closed by the user.
        assertTrue(shadowOf(progress).isCancelable());
    }
}
