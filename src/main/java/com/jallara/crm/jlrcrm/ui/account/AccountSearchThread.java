/*
 * Runs one account search request off the main thread and hands the outcome back to the activity's
 * handler as either a success task or an error task.
 */
package com.jallara.crm.jlrcrm.ui.account;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.LmsraappClient;

import java.util.ArrayList;

import app.endpoint.SalesToolkitConfig;

class AccountSearchThread extends Thread {
    final AccountSearchActivity activity;
    final int pageIndex;
    final boolean refresh;
    AccountSearchThread(AccountSearchActivity activity, int pageIndex, boolean refresh) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // keyword and pageSize are read from the activity when the thread runs, not when it was
        // built; any exception thrown here, including one from reading the user, is posted as a
        // SearchErrorTask.
        try {
            LmsraappClient client = ApiClient.getLmsraappClient();
            User user = SalesToolkitConfig.userInfo;
            ArrayList<Account> accounts = ApiClient.parseItems(client.accountGet(activity.keyword, user.auth, user.id, activity.pageSize + "","", pageIndex + "","1"),Account.class);
            activity.activity.handler.post(new SearchSuccessTask(this, accounts));
        } catch (Exception e) {
            e.printStackTrace();
            activity.activity.handler.post(new SearchErrorTask(this, e));
        }
    }
}
