/*
 * Paged list of app version entries: paging counters and flags plus items, each holding a version,
 * date and description.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class Version extends BaseBean {

    public int total;
    public int page_size;
    public int page;
    public int pages;
    public boolean has_prev;
    public boolean has_next;
    public List<ItemsBean> items;

    public static class ItemsBean {

        public String VersionDate;
        public String Description;
        public String Version;
    }
}
