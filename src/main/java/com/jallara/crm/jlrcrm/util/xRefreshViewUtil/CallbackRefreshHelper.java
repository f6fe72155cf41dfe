/*
 * Forwards pull-down and pull-up events to one PageLoadListener, passing the event kind and -1 for
 * both page number and size. An event is forwarded only when the current mode allows that
 * direction, and nothing is sent while no callback is set.
 */
package com.jallara.crm.jlrcrm.util.xRefreshViewUtil;

import android.content.Context;

import com.andview.refreshview.XRefreshView;

public class CallbackRefreshHelper extends BaseRefreshHelper {

    protected PageLoadListener callback;

    public CallbackRefreshHelper(XRefreshView refreshView, Context context) {
        super(refreshView, context);
    }

    public CallbackRefreshHelper(XRefreshView refreshView, GcXRefreshMode refreshMode, Context context) {
        super(refreshView, refreshMode, context);
    }

    public void setAutoLoadEnabled(boolean autoLoadEnabled) {
    }

    @Override
    public void onRefresh(boolean isSilence) {
        super.onRefresh(isSilence);

        // All also counts as allowing refresh; in BottomLoad or None the callback is skipped even
        // if the view reports a refresh.
        if(this.refreshMode == GcXRefreshMode.All || this.refreshMode == GcXRefreshMode.TopRefresh)
        {
            if(callback != null){
                callback.onPageLoad(refreshView, GcXRefreshMode.TopRefresh, -1, -1);
            }
        }
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        super.onLoadMore(isSilence);

        if(this.refreshMode == GcXRefreshMode.All || this.refreshMode == GcXRefreshMode.BottomLoad)
        {
            if(callback != null){
                callback.onPageLoad(refreshView, GcXRefreshMode.BottomLoad, -1, -1);
            }
        }
    }

    public void setCallback(PageLoadListener callback) {
        this.callback = callback;
    }
}
