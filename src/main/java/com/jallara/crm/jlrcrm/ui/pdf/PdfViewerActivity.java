/*
 * Opens PDF documents in a full-screen viewer, either from a local file or from a URL that is
 * downloaded first into a per-URL cache folder. The static entry points run on a calling
 * BaseActivity. They reuse an already cached file when one exists; otherwise they show progress,
 * download the file, and dismiss progress whether the download succeeds or fails. Opening a file
 * means starting this activity with its path in the "filePath" extra. onCreate reads that extra
 * and renders the document, or shows a toast and closes when the extra is missing.
 */
package com.jallara.crm.jlrcrm.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.github.barteksc.pdfviewer.PDFView;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.util.FileUtils;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import java.io.File;
import java.util.Locale;

import app.endpoint.SalesToolkitConfig;

import okhttp3.Response;

public class PdfViewerActivity extends Activity {
    public static void showPdfFromUrl(BaseActivity activity, String url) {
        // Only URLs whose path, before any query, ends in ".pdf" pass, compared case-insensitively.
        // So "A.PDF" and "a.pdf?t=1" are both accepted.
        String pathUrl = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        if (!pathUrl.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            ToastUtil.showShortToast(activity, "仅支持PDF文件");
            return;
        }
        loadPdf(activity, url);
    }

    /**
     * The cache file is named after the last path segment, in a folder named after the hash of the
     * whole URL without its query, so two URLs ending in the same name keep their own files.
     */
    public static void loadPdf(BaseActivity activity, String url) {
        String nameUrl;
        if (url.contains("?")) {
            nameUrl = url.substring(0, url.indexOf("?"));
        } else {
            nameUrl = url;
        }
        String fileName = nameUrl.substring(nameUrl.lastIndexOf("/") + 1);
        String pdfPath = SalesToolkitConfig.tempCacheDir + "/pdf/" + Integer.toHexString(nameUrl.hashCode()) + "/" + fileName;
        File file = new File(pdfPath);

        // Any existing file at the path counts as cached. Its contents are not checked and it is
        // never downloaded again.
        if (file.exists()) {
            openPdf(activity, file);
        } else {
            activity.showProgress();
            // The supplier gives the target file the download writes to. On failure only the
            // progress indicator is dismissed and nothing is opened.
            FileUtils.downloadFile(activity, url, () -> file, (f) -> openAfterDownload(activity, f), (e, i) -> onDownloadFailed(activity, e, i));
        }
    }

    /**
     * A non-null file is opened without checking that it exists, and the URL is ignored. A null
     * file goes to loadPdf directly, skipping the ".pdf" check that showPdfFromUrl makes.
     */
    public static void openPdfOrUrl(BaseActivity activity, String url, File file) {
        if(file != null) {
            openPdf(activity, file);
        } else {
            loadPdf(activity, url);
        }
    }

    private static void openAfterDownload(BaseActivity activity, File file) {
        activity.dismissProgress();
        openPdf(activity, file);
    }

    private static Boolean onDownloadFailed(BaseActivity activity, Exception e, Response i) {
        activity.dismissProgress();
        return false;
    }

    private static void openPdf(Context context, File file) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // Only the path string is passed, so the viewer reopens the file from disk.
        intent.putExtra("filePath", file.getPath());
        context.startActivity(intent);
    }

    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        StatusBarUtil.setTranslucentWindow(getWindow(), 80);

        pdfView = findViewById(R.id.pdfView);

        String path = getIntent().getStringExtra("filePath");
        if (path != null) {
            // Pages scroll vertically, starting from the first page, and each page is scaled to
            // fit.
            pdfView.fromFile(new File(path))
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .fitEachPage(true)
                    .load();
        } else {
            ToastUtil.showShortToast(PdfViewerActivity.this, "未获取到文件");
            finish();
        }
    }
}
