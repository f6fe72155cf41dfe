/*
 * Stand-in for com.andview.refreshview.XScrollView (huxq17 XRefreshView 3.6.9): not served; written
 * from the app's calls. The ScrollView that XRefreshView wraps.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
