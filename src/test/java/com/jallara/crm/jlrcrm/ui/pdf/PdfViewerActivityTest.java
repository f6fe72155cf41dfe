package com.jallara.crm.jlrcrm.ui.pdf;

import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.jallara.crm.jlrcrm.*;
import com.jallara.crm.jlrcrm.ui.setting.MyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.login.LoginTest.assertOpens;
import static org.junit.Assert.*;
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
        assertOpens(PdfViewerActivity.class, open);
        File file = new File(open.getStringExtra("filePath"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(in.readAllBytes(), Files.readAllBytes(file.toPath())));
        }
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, open).setup().get();
        assertEquals(1, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());

        // a second open uses the cached file at once, without a download
        PdfViewerActivity.loadPdf(from, url);
        assertEquals(file.getPath(), App.next(from).getStringExtra("filePath"));
        // another document of the same file name is fetched, not opened from that cache; it is not there
        PdfViewerActivity.loadPdf(from, server.url() + "/other/sample.pdf");
        assertNull(App.next(from));
        await(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));

        // other files are refused; the viewer without a file closes
        PdfViewerActivity.showPdfFromUrl(from, "http://127.0.0.1/files/detail.html");
        assertEquals("仅支持PDF文件", ShadowToast.getTextOfLatestToast());
        assertNull(App.next(from));
        viewer = Robolectric.buildActivity(PdfViewerActivity.class).setup().get();
        assertEquals("未获取到文件", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
