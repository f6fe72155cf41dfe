/*
 * Runs one search request off the main thread and hands the outcome to SearchActivity through its
 * handler: a SearchSuccessTask on success, or a SearchErrorTask for any exception. In the combined
 * mode it reads five named arrays from the response. In a category mode it reads that category's
 * items and counts them. The page number and refresh flag are fixed at construction, while keyword
 * and searchType are read from the activity when the thread runs.
 */
package com.jallara.crm.jlrcrm.ui.main;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.bean.ActivityBean;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.KnowledgeBean;
import com.jallara.crm.jlrcrm.bean.Leads;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;

import app.endpoint.SalesToolkitConfig;

import java.util.List;

class SearchThread extends Thread{
    final int pageNumber;
    final boolean refresh;
    final SearchActivity activity;
    SearchThread(SearchActivity activity,int pageNumber,boolean refresh){
        this.activity=activity;
        this.pageNumber=pageNumber;
        this.refresh=refresh;
    }
    @Override
    public void run() {
        try {
            LmsraappClient client=ApiClient.getLmsraappClient();
            // The arguments are keyword, user id, type filter, page and page size. The type filter
            // is searchType unless it is null, "lead", "order" or "task", in which case it is "".
            // Page and size are null in the combined mode. Example: category "account" on page 2
            // sends (keyword, id, "account", "2", "20").
            CommonRespBody result=client.searchGet(activity.keyword, SalesToolkitConfig.userInfo.id,(activity.searchType!=null&&!activity.searchType.equals("lead")&&!activity.searchType.equals("order")&&!activity.searchType.equals("task"))?activity.searchType:"", (activity.searchType==null?null:""+pageNumber), activity.searchType==null?null:""+activity.pageSize);
            List<Leads> leadList=null;
            List<Brand.NameplateBean> derivativeList=null;
            List<ActivityBean> activityList=null;
            List<KnowledgeBean> knowledgeList=null;
            List<Account> accountList=null;
            // Points at the searched category's list so its size can be reported. It stays null in
            // the combined mode, and for a searchType that matches no branch, which gives a size
            // of 0.
            List list=null;
            if(activity.searchType==null){
                leadList = ApiClient.parseNamedArray(result, "opportunity", Leads.class);
                activityList = ApiClient.parseNamedArray(result, "activity", ActivityBean.class);
                derivativeList = ApiClient.parseNamedArray(result, "derivative", Brand.NameplateBean.class);
                knowledgeList = ApiClient.parseNamedArray(result, "knowledge", KnowledgeBean.class);
                accountList = ApiClient.parseNamedArray(result, "account", Account.class);
            }else if("opportunity".equals(activity.searchType)){
                leadList=ApiClient.parseItems(result, Leads.class);
                list=leadList;
            }else if("account".equals(activity.searchType)){
                accountList=ApiClient.parseItems(result, Account.class);
                list=accountList;
            }else if("activity".equals(activity.searchType)){
                activityList=ApiClient.parseItems(result, ActivityBean.class);
                list=activityList;
            }else if("derivative".equals(activity.searchType)){
                derivativeList=ApiClient.parseItems(result, Brand.NameplateBean.class);
                list=derivativeList;
            }else if("knowledge".equals(activity.searchType)){
                knowledgeList=ApiClient.parseItems(result, KnowledgeBean.class);
                list=knowledgeList;
            }

            int size=(list==null?0:list.size());
            activity.activity.handler.post(new SearchSuccessTask(this,leadList,derivativeList,activityList,knowledgeList,accountList,size));
        } catch (final Exception e) {
            e.printStackTrace();
            activity.activity.handler.post(new SearchErrorTask(this,e));
        }
    }
}
