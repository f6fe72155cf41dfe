/*
 * Resizes an activity's content view when the soft keyboard opens or closes. attach installs a
 * global layout listener on the first child of the content frame. On the first layout pass the
 * listener records the view's height. On every pass it compares the window's visible frame height
 * with the last one seen, then sizes the view to fit above the keyboard or restores the recorded
 * height.
 */
package com.jallara.crm.jlrcrm.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {
    private View contentView;
    private int statusBarHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int originalHeight;
    private int visibleHeight;
    private boolean firstLayout = true;

    private SoftInputAdjuster(Activity activity) {
        // The status bar height comes from the system "status_bar_height" dimen, and it is added
        // back when the keyboard is open.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(identifier);
        // 找到Activity内容区域的根布局
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        // 监听视图树的改变事件，当键盘状态改变时会触发改变事件
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当第一次布局完成时记录当前contentView的高度，键盘关闭时恢复为该高度
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });

        // The listener runs only on later layout passes, so this field is set before
        // adjustContentHeight first reads it.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleFrameHeight() {
        Rect visibleDisplayFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        return visibleDisplayFrame.bottom - visibleDisplayFrame.top;
    }

    public static void attach(Activity activity) {
        // The new instance is kept alive only through the listener registered on the view tree.
        new SoftInputAdjuster(activity);
    }

    private void adjustContentHeight() {
        int visibleFrameHeight = getVisibleFrameHeight();
        // Nothing happens when the visible height is unchanged, so the requestLayout below does
        // not keep triggering itself.
        if (visibleFrameHeight != visibleHeight) {
            int height = contentView.getRootView().getHeight();
            int adjustedHeight = height - visibleFrameHeight;
            // A gap larger than a quarter of the root height counts as the keyboard being open.
            // For example, with a root of 2000 px and a visible frame of 1100 px the gap is 900 >
            // 500, so the height becomes 1100 plus the status bar height.
            if (adjustedHeight > height / 4) {
                // 键盘打开状态
                contentLayoutParams.height = height - adjustedHeight + statusBarHeight;
            } else {
                // 键盘关闭状态
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            visibleHeight = visibleFrameHeight;
        }
    }
}
