/*
 * Share content: title, description, cover image URL and share link.
 */
package com.jallara.crm.jlrcrm.bean;

public class ShareBean extends BaseBean {

    public String title;
    public String desc;
    public String cover_url;
    public String share_url;
}
