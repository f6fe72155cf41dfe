/*
 * Shows a list of image URLs as a full-screen swipeable gallery in a BasePopwindow, with a
 * current/total page counter. initView builds the content view, pager and buttons once. The
 * adapter is created only when a non-null URL list arrives, either through the three-argument
 * constructor or through setImageUrls, and each of these resets the counter to the first page. The
 * popup listens for page changes, button clicks and photo taps, and a photo tap closes it. show
 * and showAtPosition do nothing while the popup is already showing, has no anchor view or has no
 * images.
 */
package com.jallara.crm.jlrcrm.view.imageZoom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.popwindows.BasePopwindow;

import java.util.List;

public class ImagePagerPopup implements View.OnClickListener, ViewPager.OnPageChangeListener, ImagePagerAdapter.OnPhotoClickListener {
    protected Context context;
    protected View anchorView;
    protected BasePopwindow popupWindow;
    protected HackyViewPager pager;
    protected TextView pageInfoText;
    protected LinearLayout saveButton;
    /**
     * Package-private and true by default; only the default branch of onClick reads it.
     */
    boolean dismissOnTap = true;
    protected List<String> imageUrls;
    protected ImagePagerAdapter adapter;

    public ImagePagerPopup(Context context, View anchorView, List<String> imageUrls) {
        this.context = context;
        this.anchorView = anchorView;
        this.imageUrls = imageUrls;
        // imageUrls must be assigned before initView runs, because initView creates the adapter
        // only when the list is non-null.
        initView(anchorView);
    }

    public ImagePagerPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        // No adapter is set here, so setImageUrls must be called before show will display
        // anything.
        initView(anchorView);
    }

    private void initView(View anchorView) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_view_pager, null);
        pager = view.findViewById(R.id.view_pager);
        pageInfoText = view.findViewById(R.id.tv_PageInfo);
        saveButton = view.findViewById(R.id.lin_SavePic);

        pager.addOnPageChangeListener(this);
        saveButton.setOnClickListener(this);
        //取消
        view.findViewById(R.id.tv_ClosePop).setOnClickListener(this);

        // This constructor also applies BasePopwindow's defaults (outside touch, focus, an empty
        // background), and some of them are set again below.
        popupWindow = new BasePopwindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideTop);//设置动画
        // applyFullScreen casts the context to Activity, so this popup needs an Activity context.
        // It changes the host Activity's window, not the popup's.
        popupWindow.applyFullScreen(context);//设置沉浸式状态栏
        popupWindow.setClippingEnabled(false);

        if (imageUrls != null) {
            adapter = new ImagePagerAdapter(imageUrls, context);
            pager.setAdapter(adapter);
            // An empty list leaves the counter text as it was.
            if (null != imageUrls && imageUrls.size() > 0) {
                pageInfoText.setText("1/" + imageUrls.size());
            }
            adapter.setOnPhotoClickListener(this);
        }
        // Replaces the empty background drawable set by the BasePopwindow defaults.
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#C8000000"));
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setFocusable(true);
        // Returning true consumes every key event that reaches the content view.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                /*返回true则说明拦截了按键事件 */
                return true;
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////
    // Interfaces Implementation
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onPhotoClick() {
        popupWindow.dismiss();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (null != imageUrls && imageUrls.size() > 0) {
            // position is zero-based, so page 0 of five images shows "1/5".
            pageInfoText.setText((position + 1) + "/" + imageUrls.size());
        } else {
            pageInfoText.setText("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public List<String> getImageUrls() {
        return imageUrls;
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

    public void setPosition(int position) {
        // Negative positions are ignored. The counter is set here as well as in onPageSelected,
        // because that callback fires only when the page actually changes.
        if (position > -1) {
            pager.setCurrentItem(position);
            if (null != imageUrls && imageUrls.size() > 0) {
                pageInfoText.setText((position + 1) + "/" + imageUrls.size());
            } else {
                pageInfoText.setText("");
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.anchorView = null;
        this.popupWindow = null;
        pager = null;
    }


    public void setImageUrls(List<String> imageUrls) {
        if (imageUrls != null) {
            this.imageUrls = imageUrls;
            // Each call swaps in a new adapter and moves the counter back to page one; a null list
            // is ignored and the current images stay.
            adapter = new ImagePagerAdapter(this.imageUrls, context);
            pager.setAdapter(adapter);
            if (null != this.imageUrls && this.imageUrls.size() > 0) {
                pageInfoText.setText("1/" + this.imageUrls.size());
            }
        }
    }


    public void show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            if (anchorView != null) {
                // An empty or missing list returns without showing an empty gallery.
                if (imageUrls == null || imageUrls.size() == 0) {
                    return;
                }
                popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            }
        }
    }

    public void showAtPosition(int position) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            if (anchorView != null) {
                if (imageUrls == null || imageUrls.size() == 0) {
                    return;
                }
                popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
                // The page is chosen after the window is shown, and the counter text follows
                // through onPageSelected.
                pager.setCurrentItem(position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_SavePic: {//保存
                break;
            }

            case R.id.tv_ClosePop: {//关闭
                popupWindow.dismiss();
                break;
            }
            // Any other clicked view closes the popup while dismissOnTap is true.
            default: {
                if (dismissOnTap) {
                    popupWindow.dismiss();
                }
                break;
            }
        }
    }
}
