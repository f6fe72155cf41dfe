/*
 * Extends PopupWindow with shared defaults, a drop-down that fills the space below its anchor, and
 * a helper that lets the host Activity's layout extend under a black status bar. Only the
 * no-argument and (view, width, height) constructors apply the defaults: outside-touchable,
 * focusable and an empty BitmapDrawable background. The other constructors keep PopupWindow's own
 * settings.
 */
package com.jallara.crm.jlrcrm.view.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopwindow extends PopupWindow {

    public BasePopwindow() {
        super();
        applyDefaults();
    }

    public BasePopwindow(Context context) {
        super(context);
    }

    public BasePopwindow(View contentView) {
        super(contentView);
    }

    public BasePopwindow(int width, int height) {
        super(width, height);
    }

    public BasePopwindow(View contentView, int width, int height) {
        super(contentView, width, height);
        applyDefaults();
    }

    public BasePopwindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    //popwindow的height设为锚点下方到屏幕底部的距离
    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // The height is the screen height minus the anchor's visible bottom edge in screen pixels.
        // For example, a 1920-pixel screen with the anchor bottom at 400 gives a height of 1520.
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //popwindow的height设为锚点下方到屏幕底部的距离
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        // Same height rule as the single-argument overload; the offsets go only to the superclass
        // call.
        setHeight(h);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void applyDefaults() {
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 设置沉浸式状态栏: 布局延伸到状态栏下, 状态栏颜色设为黑色.
     */
    public void applyFullScreen(Context context) {
        // Casting requires an Activity context, and any other Context throws ClassCastException.
        // The flags and color stay on the host window after the popup closes.
        final Window window = ((Activity) context).getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }
}
