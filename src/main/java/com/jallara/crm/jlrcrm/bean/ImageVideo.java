/*
 * Holds a media entry's title, cover and detail URLs, and share data.
 */
package com.jallara.crm.jlrcrm.bean;

public class ImageVideo extends BaseBean {
    public String cover_url;
    public String detail_url;
    public String title;
    public ShareBean share;
}
