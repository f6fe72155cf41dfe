/*
 * Applies one SearchThread result on the handler's thread. It stores the five category lists in
 * SearchActivity, resets or advances pageNo, decides whether load more is allowed, then calls
 * renderResults. A refresh replaces the lists, and a later page is appended to them.
 */
package com.jallara.crm.jlrcrm.ui.main;

import java.util.List;

class SearchSuccessTask implements Runnable {
    final SearchThread thread;
    final List leads;
    final List derivatives;
    final List activities;
    final List knowledge;
    final List accounts;
    /**
     * Row count of the searched category's page, taken from the list SearchThread parsed.
     */
    final int resultCount;
    SearchSuccessTask(SearchThread thread,List leads,List derivatives,List activities,List knowledge,List accounts,int resultCount){
        this.thread=thread;
        this.leads=leads;
        this.derivatives=derivatives;
        this.activities=activities;
        this.knowledge=knowledge;
        this.accounts=accounts;
        this.resultCount=resultCount;
    }
    @Override
    public void run() {
        thread.activity.setLoadMoreDone(false);
        thread.activity.dismissProgress();
        // A refresh replaces all five fields, so in a category search the other four become null
        // and their sections disappear.
        if(thread.refresh){
            thread.activity.pageNo = 1;
            thread.activity.leadList= leads;
            thread.activity.derivativeList= derivatives;
            thread.activity.activityList= activities;
            thread.activity.knowledgeList= knowledge;
            thread.activity.accountList= accounts;
        }else{
            // Load more appends to each list that is not null. After a category refresh only the
            // chosen category's list is non-null, so only it grows.
            thread.activity.pageNo++;
            if( thread.activity.leadList!=null){
                thread.activity. leadList.addAll(leads);
            }
            if( thread.activity.derivativeList!=null){
                thread.activity.   derivativeList.addAll(derivatives);
            }
            if( thread.activity.activityList!=null){
                thread.activity. activityList.addAll(activities);
            }
            if( thread.activity.knowledgeList!=null){
                thread.activity. knowledgeList.addAll(knowledge);
            }
            if( thread.activity.accountList!=null){
                thread.activity. accountList.addAll(accounts);
            }
        }
        // Another page is offered only when this page's count equals pageSize. After a
        // refresh, 20 rows with pageSize 20 enables it and 19 does not. The combined search
        // reports 0, so it stays off.
        if(resultCount==thread.activity.pageSize){
            thread.activity.setLoadMoreEnabled(true);
        }else{
            thread.activity.setLoadMoreEnabled(false);
        }

        thread.activity.renderResults();
    }
}
