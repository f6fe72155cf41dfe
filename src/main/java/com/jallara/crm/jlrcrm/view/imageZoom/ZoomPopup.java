/*
 * Shows one image full screen in a BasePopwindow with a zoomable PhotoView. The image is either a
 * local path, passed to Glide as is, or a server file id, which getDownloadUrl turns into a
 * download URL built from the static serverUrl. loadImage is a static loader that
 * ImagePagerAdapter uses too; it swallows exceptions and sets only bitmaps of non-zero width. Any
 * click that reaches onClick from a view whose id is not R.id.img closes the popup while
 * dismissOnTap is true.
 */
package com.jallara.crm.jlrcrm.view.imageZoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.popwindows.BasePopwindow;
import com.jallara.crm.jlrcrm.view.widget.photoview.PhotoView;

public class ZoomPopup implements View.OnClickListener {
    protected Context context;
    protected View anchorView;
    protected BasePopwindow popupWindow;
    /**
     * Static and shared by all instances; it must be set before getDownloadUrl is called for ids
     * to resolve against it.
     */
    public static String serverUrl;
    /**
     * baseUrl is computed once, when the class is first initialized, from whatever serverUrl holds
     * at that moment. Assigning serverUrl later does not change baseUrl, so getDownloadUrl builds
     * its prefix from serverUrl whenever serverUrl is set.
     */
    public static String baseUrl = serverUrl + "/";
    protected PhotoView photoView;
    /**
     * Defaults to "" so that the constructor without a URL skips loading in initView.
     */
    protected String imageUrl = "";
    boolean dismissOnTap = true;

    public ZoomPopup(Context context, View anchorView, String imageUrl, boolean isLocal) {
        this.context = context;
        this.anchorView = anchorView;
        this.imageUrl = imageUrl;
        initView(isLocal);
    }

    public ZoomPopup(Context context, View anchorView, boolean isLocal) {
        this.context = context;
        this.anchorView = anchorView;
        // No image is loaded yet; setImageUrl later loads into the photoView created here.
        initView(isLocal);
    }


    /**
     * 根据文件id拼接图片下载地址
     */
    public static String getDownloadUrl(String fileId) {
        // A null or empty fileId yields "" rather than a URL. For example, fileId "42" gives
        // serverUrl + "/file/download.action?id=42", or baseUrl + "file/download.action?id=42"
        // when serverUrl is null.
        if (!TextUtils.isEmpty(fileId)) {
            return (serverUrl != null ? serverUrl + "/" : baseUrl) + "file/download.action?id=" + fileId;
        }
        return "";
    }

    private void initView(boolean isLocal) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popzoom, null);
        RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayout);
        photoView = view.findViewById(R.id.photoView);
        photoView.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);

        //取消
        view.findViewById(R.id.tv_ClosePop).setOnClickListener(this);

        popupWindow = new BasePopwindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideTop);//设置动画
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.applyFullScreen(context);
        popupWindow.setClippingEnabled(false);

        if (imageUrl != null && !"".equals(imageUrl)) {
            // At this point imageUrl is still the raw constructor argument: a path when isLocal is
            // true, otherwise a file id.
            loadImage(photoView, isLocal ? imageUrl : getDownloadUrl(imageUrl));
        }
    }

    /**
     * 下载图片
     */
    public static void loadImage(ImageView imageView, String path) {
        try {
            // Glide delivers a Bitmap to a SimpleTarget instead of binding to the ImageView, so
            // the bitmap is set only after the null and width checks below. Any exception from the
            // request setup is ignored.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (null != bitmap) {
                                // A zero-width bitmap is skipped, and the previous image stays in
                                // the view.
                                if (bitmap.getWidth() != 0) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    public void setImageUrl(String imageUrl, boolean isLocal) {
        // The id is converted to a URL first, so an empty id becomes "" and returns early. The
        // field then holds the final URL, not the id the caller passed.
        imageUrl = isLocal ? imageUrl : getDownloadUrl(imageUrl);
        this.imageUrl = imageUrl;
        if (imageUrl == null || "".equals(imageUrl)) {
            return;
        }

        if (null != photoView) {
            loadImage(photoView, this.imageUrl);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.anchorView = null;
        this.popupWindow = null;
        photoView = null;
    }

    public void show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            if (anchorView != null) {
                // Unlike ImagePagerPopup, this shows the window even when no image has been
                // loaded.
                popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every clicked view except one with id R.id.img closes the popup when dismissOnTap is
        // true.
        if (v.getId() != R.id.img) {
            if (dismissOnTap) {
                popupWindow.dismiss();
            }
        }
    }
}
