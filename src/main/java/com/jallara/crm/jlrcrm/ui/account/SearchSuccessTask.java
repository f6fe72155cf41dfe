/*
 * Applies a successful search result on the main thread. It replaces or extends the activity's
 * list, updates the page counter and the empty view, and decides whether load-more stays enabled.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.view.View;

import java.util.List;

class SearchSuccessTask implements Runnable {
    final AccountSearchThread thread;
    final List accounts;
    SearchSuccessTask(AccountSearchThread thread, List accounts) {
        this.thread = thread;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        thread.activity.setLoadMoreDone(false);
        thread.activity.dismissProgress();
        // A refresh resets to page 1 and replaces the list; the empty header shows when the result
        // is null or empty.
        if (thread.refresh) {
            thread.activity.pageIndex = 1;
            thread.activity.accounts = accounts;
            if(thread.activity.accounts == null || thread.activity.accounts.isEmpty()){
                thread.activity.emptyView.setVisibility(View.VISIBLE);
            }else{
                thread.activity.emptyView.setVisibility(View.GONE);
            }
        } else {
            // Load-more advances the page only now that the page's data has arrived.
            thread.activity.pageIndex++;
            thread.activity.accounts.addAll(accounts);
        }
        // Only full pages so far means more results may follow.
        if (thread.activity.accounts != null && thread.activity.accounts.size() == thread.activity.pageIndex * thread.activity.pageSize) {
            // With pageSize 20 after page 2, 40 items keep load-more on and 35 turn it off; a
            // total that is an exact multiple allows one more request, which may return nothing.
            thread.activity.setLoadMoreEnabled(true);
        } else {
            thread.activity.setLoadMoreEnabled(false);
        }
        thread.activity.adapter.notifyDataSetChanged();
    }
}
