/*
 * Applies a fetched account page on the handler's thread. It stores the page as the pending page
 * and then either resets the page number to 1 or advances it. It appends the page after whatever
 * the list already holds, then turns load-more on or off.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.view.View;

import java.util.List;

class PageLoadSuccess implements Runnable {
    final PageLoadThread thread;
    final List accounts;

    PageLoadSuccess(PageLoadThread thread, List accounts) {
        this.thread = thread;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        this.thread.owner.setLoadMoreDone(false);
        this.thread.owner.dismissProgress();
        AccountListActivity.setPendingAccounts(this.thread.owner, accounts);
        // A reload appends after the recent accounts that the caller has just placed in a fresh
        // list, so this path needs accounts to be non-null.
        if (this.thread.reload) {
            AccountListActivity.setPage(this.thread.owner, 1);
            AccountListActivity.getAccounts(this.thread.owner).addAll(AccountListActivity.getPendingAccounts(this.thread.owner));
            if (AccountListActivity.getAccounts(this.thread.owner) == null || AccountListActivity.getAccounts(this.thread.owner).isEmpty()) {
                AccountListActivity.getEmptyView(this.thread.owner).setVisibility(View.VISIBLE);
            } else {
                AccountListActivity.getEmptyView(this.thread.owner).setVisibility(View.GONE);
            }
        } else {
            AccountListActivity.setPage(this.thread.owner, AccountListActivity.getPage(this.thread.owner) + 1);
            AccountListActivity.getAccounts(this.thread.owner).addAll(AccountListActivity.getPendingAccounts(this.thread.owner));
        }
        // Loading more stays enabled only while every loaded page was full
        if (AccountListActivity.getAccounts(this.thread.owner) != null) {
            // Example: with pageSize 20, page 2 and 3 recent accounts, 43 entries give 40, which
            // equals 2 × 20, so more pages may exist. With 38 entries the result is 35, and
            // load-more is turned off.
            int size = AccountListActivity.getAccounts(this.thread.owner).size() - this.thread.owner.recentCount;
            AccountListActivity accountListActivity = this.thread.owner;
            if (size == (AccountListActivity.getPage(accountListActivity)) * AccountListActivity.getPageSize(this.thread.owner)) {
                this.thread.owner.setLoadMoreEnabled(true);
            } else {
                this.thread.owner.setLoadMoreEnabled(false);
            }
        } else {
            this.thread.owner.setLoadMoreEnabled(false);
        }
        AccountListActivity.getAdapter(this.thread.owner).notifyDataSetChanged();
    }
}
