// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView): the served build
// (mhiew 3.2.0-beta.3) needs native pdfium, which cannot load here; written from the app's calls.
// Pages are drawn with android.graphics.pdf.PdfRenderer, each fitted to the view's width; where the
// renderer cannot open the file, the view says so in a line of text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setBackgroundColor(Color.LTGRAY);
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
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = width * page.getHeight() / page.getWidth();
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(width, height));
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            TextView message = new TextView(getContext());
            message.setText("无法显示PDF: " + configurator.file.getName());
            pages.addView(message);
            return;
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
