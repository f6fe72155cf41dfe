/*
 * Computes screen coordinates for showing a popup next to an anchor view. The popup is measured
 * without constraints and aligned to the right edge of the screen. It goes below the anchor unless
 * the space under the anchor is smaller than the popup's height, in which case it goes above.
 */
package com.jallara.crm.jlrcrm.util;

import android.view.View;

public class PopupLocationHelper {

    public static int[] calculatePopupPosition(View anchorView, View view) {
        int weight[] = new int[2];
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int y = location[1];
        int anchorHeight = anchorView.getHeight();
        int phoneHeight = DensityUtil.getScreenHeight(anchorView.getContext());
        int phoneWidth = DensityUtil.getScreenWidth(anchorView.getContext());

        // UNSPECIFIED specs let the view report the size it wants before it has been shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentHeight = view.getMeasuredHeight();
        int popupWidth = view.getMeasuredWidth();

        // The flag is true when the popup does not fit below. For example, on a 2000 px screen
        // with the anchor at y 1700 and 100 high, 200 px remain; a 300 px popup then goes at y
        // 1400.
        boolean isBelow = (phoneHeight - y - anchorHeight) < contentHeight;
        if (isBelow) {
            weight[0] = phoneWidth - popupWidth;
            weight[1] = y - contentHeight;
        } else {
            weight[0] = phoneWidth - popupWidth;
            weight[1] = y + anchorHeight;
        }

        return weight;
    }
}
