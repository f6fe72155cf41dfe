package com.jallara.crm.jlrcrm.ui.pdf;

import android.content.Intent;
import android.view.ViewGroup;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.setting.MyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {

    /** The knowledge lists, order contracts and search open a PDF item through showPdfFromUrl. */
    @Test
    public void aPdfIsDownloadedFromTheServerAndShown() throws Exception {
        StubServer server = TestServer.restart();
        App.login("consultant@dealer.example");
        MyCollectActivity from = App.start(new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        String url = server.url() + "/files/sample.pdf";
        PdfViewerActivity.showPdfFromUrl(from, url);
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent open = App.next(from);
        assertEquals(PdfViewerActivity.class.getName(), open.getComponent().getClassName());
        File file = new File(open.getStringExtra("filePath"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(in.readAllBytes(), Files.readAllBytes(file.toPath())));
        }
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, open).setup().get();
        assertTrue(((ViewGroup) viewer.findViewById(R.id.pdfView)).getChildCount() > 0);

        // a second open uses the cached file at once, without a download
        PdfViewerActivity.loadPdf(from, url);
        assertEquals(file.getPath(), App.next(from).getStringExtra("filePath"));
    }

    @Test
    public void onlyPdfFilesOpenAndTheViewerNeedsAFile() {
        MyCollectActivity from = App.start(new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        PdfViewerActivity.showPdfFromUrl(from, "http://127.0.0.1/files/detail.html");
        assertEquals("仅支持PDF文件", ShadowToast.getTextOfLatestToast());
        assertNull(App.next(from));
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class).setup().get();
        assertEquals("未获取到文件", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
