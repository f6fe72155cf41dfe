/*
 * Called to load data after a pull-down or pull-up; CallbackRefreshHelper passes -1 as page number
 * and size.
 */
package com.jallara.crm.jlrcrm.util.xRefreshViewUtil;

import com.andview.refreshview.XRefreshView;

/** 在翻页时回调的通用接口（上/下拉）*/
public interface PageLoadListener
{
    public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode refreshMode, int pageNo, int pageSize);
}
