// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView): the served build
// (mhiew 3.2.0-beta.3) needs native pdfium, which cannot load here, and android.graphics.pdf.PdfRenderer
// does not run under Robolectric; written from the app's calls. It renders nothing: it reads the page
// count from the file's page objects (/Type /Page) and shows one plain white A4-shaped page, with its
// number, a page, fitted to the view's width. A file that is not a PDF, or has no pages, gets a line of
// text saying so.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setBackgroundColor(Color.LTGRAY);
    }

    public int getPageCount() {
        return pageCount;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(Configurator configurator) {
        removeAllViews();
        final FrameLayout scroller = configurator.swipeHorizontal
                ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        final LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(configurator.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(pages);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        pageCount = 0;
        int height = width * 297 / 210;
        try {
            String text = new String(Files.readAllBytes(configurator.file.toPath()), StandardCharsets.ISO_8859_1);
            if (text.startsWith("%PDF-")) {
                // Page objects inside compressed object streams are not matched by this text
                // search, so such a file counts no pages here. The library reads the real page
                // tree instead.
                for (Matcher m = PAGE.matcher(text); m.find(); ) pageCount++;
            }
        } catch (IOException e) {
            // unreadable: no pages, as below
        }
        if (pageCount == 0) {
            TextView message = new TextView(getContext());
            // The library reports a failed load through its error callback. Configurator has no
            // such callback here, and the view shows this line of text instead.
            message.setText("无法显示PDF: " + configurator.file.getName());
            pages.addView(message);
            return;
        }
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            TextView page = new TextView(getContext());
            GradientDrawable paper = new GradientDrawable();
            paper.setColor(Color.WHITE);
            paper.setStroke(2, Color.GRAY);
            page.setBackground(paper);
            page.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            page.setTextColor(Color.GRAY);
            page.setPadding(0, 0, 0, gap);
            page.setText((i + 1) + " / " + pageCount);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.bottomMargin = gap;
            pages.addView(page, params);
        }

        if (!configurator.enableSwipe) {
            scroller.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else if (configurator.enableDoubletap) {
            // A double tap toggles between the fitted size and twice that size.
            final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // The library steps its zoom through minimum, middle and maximum levels on
                    // double tap, while here the page column only flips between 1x and 2x scale.
                    float scale = pages.getScaleX() == 1f ? 2f : 1f;
                    pages.setPivotX(e.getX());
                    pages.setPivotY(e.getY() + (configurator.swipeHorizontal ? 0 : scroller.getScrollY()));
                    pages.setScaleX(scale);
                    pages.setScaleY(scale);
                    return true;
                }
            });
            scroller.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    return false;
                }
            });
        }

        final int defaultPage = Math.min(configurator.defaultPage, pages.getChildCount() - 1);
        if (defaultPage > 0) {
            scroller.post(new Runnable() {
                @Override
                public void run() {
                    View page = pages.getChildAt(defaultPage);
                    scroller.scrollTo(page.getLeft(), page.getTop());
                }
            });
        }
    }

    public class Configurator {

        private final File file;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private boolean swipeHorizontal = false;
        private int defaultPage = 0;
        private boolean fitEachPage = false;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Every page is fitted to the view's width here, as with fitEachPage(true). */
        public Configurator fitEachPage(boolean fitEachPage) {
            this.fitEachPage = fitEachPage;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
