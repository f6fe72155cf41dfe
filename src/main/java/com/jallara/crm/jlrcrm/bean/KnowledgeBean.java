/*
 * Holds one knowledge entry with the same fields as ActivityBean: text, URLs, a favourite flag and
 * share data.
 */
package com.jallara.crm.jlrcrm.bean;

public class KnowledgeBean extends BaseBean {
    public int id;
    public String title;
    public String source;
    public String date;
    public String cover_url;
    public String detail_url;
    public String type;
    public boolean isfavorites;
    public ShareBean share;

}
