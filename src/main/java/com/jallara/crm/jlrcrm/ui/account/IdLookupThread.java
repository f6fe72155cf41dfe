/*
 * Fetches the accounts for a comma-separated id string on a background thread. It posts the parsed
 * list to IdLookupSuccess, or any exception to IdLookupFailure, through the activity's handler so
 * that list and view changes run there instead of on this thread.
 */
package com.jallara.crm.jlrcrm.ui.account;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;

import java.util.ArrayList;

import app.endpoint.SalesToolkitConfig;

class IdLookupThread extends Thread {
    final AccountListActivity owner;
    final String ids;
    final boolean reload;

    IdLookupThread(AccountListActivity owner, String ids, boolean reload) {
        this.owner = owner;
        this.ids = ids;
        this.reload = reload;
    }

    @Override
    public void run() {
        try {
            LmsraappClient gateway = ApiClient.getLmsraappClient();
            User user = SalesToolkitConfig.userInfo;
            // Asks for page 1 with the page size as the limit, which covers the at most five ids
            // that refreshAccountList sends.
            CommonRespBody json = gateway.accountGet("", user.auth, user.id, AccountListActivity.getPageSize(this.owner)+"", this.ids,
                    "1", "1");
            final ArrayList<Account> accounts = ApiClient.parseList(json, Account.class);
            this.owner.activity.handler.post(new IdLookupSuccess(this, accounts));
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.activity.handler.post(new IdLookupFailure(this, e));
        }
    }
}
