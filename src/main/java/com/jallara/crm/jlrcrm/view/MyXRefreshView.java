/*
 * Adds no behavior: both constructors pass straight to XRefreshView, so it acts exactly like its
 * parent.
 */
package com.jallara.crm.jlrcrm.view;

import android.content.Context;
import android.util.AttributeSet;

import com.andview.refreshview.XRefreshView;

/**
 * XRefreshView used by the app's paged lists.
 */
public class MyXRefreshView extends XRefreshView {

    public MyXRefreshView(Context context) {
        super(context);
    }

    public MyXRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
