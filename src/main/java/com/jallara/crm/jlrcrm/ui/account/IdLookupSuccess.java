/*
 * Rebuilds the activity's list from the accounts returned by an id lookup, then either starts a
 * fresh page-1 load or appends the page that was already fetched.
 */
package com.jallara.crm.jlrcrm.ui.account;

import com.jallara.crm.jlrcrm.bean.Account;

import java.util.ArrayList;
import java.util.List;

class IdLookupSuccess implements Runnable {
    final IdLookupThread thread;
    final List accounts;

    IdLookupSuccess(IdLookupThread thread, List accounts) {
        this.thread = thread;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        // Starts with a fresh list and a zero count, so repeated refreshes never stack duplicate
        // recent entries.
        AccountListActivity.setAccounts(this.thread.owner, new ArrayList<>());
        this.thread.owner.recentCount = 0;
        if (this.thread.ids != null) {
            String[] ids = this.thread.ids.split(",");
            // Walks the ids in their own order rather than the server's, which keeps the recently
            // viewed order. Each id adds at most its first matching account, and ids with no match
            // are skipped. Setting initialLetter to "last" puts these rows under the recent
            // heading.
            for (int i = 0; i < ids.length; i++) {
                for (int j = 0; j < this.accounts.size(); j++) {
                    if (ids[i].equals(((Account) this.accounts.get(j)).Id)) {
                        ((Account) this.accounts.get(j)).initialLetter = "last";
                        AccountListActivity accountListActivity = this.thread.owner;
                        accountListActivity.recentCount++;
                        AccountListActivity.getAccounts(this.thread.owner).add((Account) this.accounts.get(j));
                        break;
                    }
                }
            }
        }
        // On reload, page 1 is fetched and PageLoadSuccess appends it after these rows. Otherwise
        // the pending page is appended at once, if one exists.
        if (this.thread.reload) {
            AccountListActivity.getAdapter(this.thread.owner).notifyDataSetChanged();
            AccountListActivity.reloadAccounts(this.thread.owner, true);
        } else if (AccountListActivity.getPendingAccounts(this.thread.owner) != null) {
            AccountListActivity.getAccounts(this.thread.owner).addAll(AccountListActivity.getPendingAccounts(this.thread.owner));
            AccountListActivity.getAdapter(this.thread.owner).notifyDataSetChanged();
        }
    }
}
