/*
 * Fetches one page of accounts for the current user on a background thread, passing the activity's
 * page size, the requested page number and an empty id filter. It posts the parsed items to
 * PageLoadSuccess, or the exception to PageLoadFailure, through the activity's handler.
 */
package com.jallara.crm.jlrcrm.ui.account;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;

import java.util.ArrayList;

import app.endpoint.SalesToolkitConfig;

class PageLoadThread extends Thread {
    final AccountListActivity owner;
    /**
     * Page number to request, where the first page is 1. loadAccounts passes 1 when replacing and
     * page + 1 otherwise.
     */
    final int pageNumber;

    final boolean reload;

    PageLoadThread(AccountListActivity owner, int pageNumber, boolean reload) {
        this.owner = owner;
        this.pageNumber = pageNumber;
        this.reload = reload;
    }

    @Override
    public void run() {
        try {
            LmsraappClient gateway = ApiClient.getLmsraappClient();
            User user = SalesToolkitConfig.userInfo;
            CommonRespBody json = gateway.accountGet("", user.auth, user.id, AccountListActivity.getPageSize(this.owner)+"", "",
                    this.pageNumber+"", "1");
            final ArrayList accounts = ApiClient.parseItems(json, Account.class);
            this.owner.activity.handler.post(new PageLoadSuccess(this, accounts));
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.activity.handler.post(new PageLoadFailure(this, e));
        }
    }
}
