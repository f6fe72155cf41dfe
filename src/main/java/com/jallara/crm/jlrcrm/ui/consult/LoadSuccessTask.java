/*
 * Applies a loaded page to MyConsultlistActivity. A refresh replaces the list and resets the page
 * to 1, while a load-more appends and advances the page. It then decides whether more pages may
 * exist and redraws the adapter.
 */
package com.jallara.crm.jlrcrm.ui.consult;

import android.view.View;

import java.util.List;

class LoadSuccessTask implements Runnable {

    final EnquiryLoader loader;
    final List consults;

    LoadSuccessTask(EnquiryLoader loader, List consults) {
        this.loader = loader;
        this.consults = consults;
    }

    @Override
    public void run() {
        loader.activity.dismissProgress();
        loader.activity.setLoadMoreDone(false);
        // The page counter moves only here, after a success, so a failed load-more leaves it
        // unchanged and the next attempt asks for the same page again.
        if (loader.refresh) {
            loader.activity.setPage(loader.activity, 1);
            loader.activity.setConsults(loader.activity, consults);
            if (loader.activity.getConsults(loader.activity) != null
                    && !loader.activity.getConsults(loader.activity).isEmpty()) {
                loader.activity.getEmptyView(loader.activity).setVisibility(View.GONE);
            } else {
                loader.activity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
            }
        } else {
            loader.activity.setPage(loader.activity, loader.activity.getPage(loader.activity) + 1);
            loader.activity.getConsults(loader.activity).addAll(consults);
        }
        // Only full pages so far means there may be more to load.
        if (loader.activity.getConsults(loader.activity) != null
                && loader.activity.getConsults(loader.activity).size() == loader.activity.getPage(loader.activity) * loader.activity.getPageSize(loader.activity)) {
            // For example, on page 2 with a page size of 20, 40 items turn load-more on and 35
            // turn it off.
            loader.activity.setLoadMoreEnabled(true);
        } else {
            loader.activity.setLoadMoreEnabled(false);
        }
        loader.activity.getAdapter(loader.activity).notifyDataSetChanged();
    }
}
