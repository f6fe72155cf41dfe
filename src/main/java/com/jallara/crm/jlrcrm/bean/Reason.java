/*
 * Three-level tree of lost-lead reasons built on Meta: categories hold details, and each detail
 * holds subcategories as plain Meta entries.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class Reason extends Meta{

    public List<ReasonOfLostLeadsCategoryBean> ReasonOfLostLeadsCategory;

    public static class ReasonOfLostLeadsCategoryBean  extends Meta{
        public  List<ReasonOfLostLeadsDetailsBean> ReasonOfLostLeadsDetails;

    }
    public static class ReasonOfLostLeadsDetailsBean  extends Meta{
        public  List<Meta> ReasonsOfLostLeadsSubcategory;
    }
}
