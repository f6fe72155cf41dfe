/*
 * Fetches one page of the signed-in user's enquiries on a background thread. The outcome goes back
 * through the activity's handler, as a LoadSuccessTask with the parsed Consult list or a
 * LoadErrorTask with the exception.
 */
package com.jallara.crm.jlrcrm.ui.consult;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.Consult;

import java.util.ArrayList;

import app.endpoint.SalesToolkitConfig;

class EnquiryLoader extends Thread {

    final MyConsultlistActivity activity;
    final int pageNumber;
    final boolean refresh;

    EnquiryLoader(MyConsultlistActivity activity, int pageNumber, boolean refresh) {
        this.activity = activity;
        this.pageNumber = pageNumber;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        try {
            // The page number and page size are sent as strings; a failure in either the request
            // or the parsing ends up in the catch.
            ArrayList consults = ApiClient.parseItems(ApiClient.getLmsraappClient().enquiriesGet(SalesToolkitConfig.userInfo.id,
                    null, pageNumber + "", activity.getPageSize(activity) + ""), Consult.class);
            activity.activity.handler.post(new LoadSuccessTask(this, consults));
        } catch (Exception e) {
            e.printStackTrace();
            activity.activity.handler.post(new LoadErrorTask(this, e));
        }
    }
}
