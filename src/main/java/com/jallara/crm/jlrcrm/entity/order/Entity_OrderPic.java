/*
 * Pairs an order picture's local file with its remote URL prefix, an optional full URL and a
 * deletable flag; the two-argument constructor leaves url and editable null.
 */
package com.jallara.crm.jlrcrm.entity.order;

import java.io.File;
import java.io.Serializable;

public class Entity_OrderPic implements Serializable {
    /**
     * Package-private, so code in the same package can read or replace these without the setters.
     */
    File file;//本地存储路径
    String urlPath;//远程地址前缀
    String url;//单独的远程地址
    /**
     * Boxed, so it may be null; unboxing null to boolean throws NullPointerException.
     */
    private Boolean editable;//设置是否可以删除

    public Entity_OrderPic(File file,String urlPath){
        this.file=file;
        this.urlPath=urlPath;
    }
    public Entity_OrderPic(File file,String urlPath,String url,Boolean editable){
        this.file=file;
        this.urlPath=urlPath;
        this.url=url;
        this.editable=editable;
    }
    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }
    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    @Override
    public String toString() {
        // For example, file a.jpg, urlPath p and nothing else set gives
        // Entity_OrderPic{file=a.jpg, urlPath='p', url='null', isEditable=null}.
        return "Entity_OrderPic{" +
                "file=" + file +
                ", urlPath='" + urlPath + '\'' +
                ", url='" + url + '\'' +
                ", isEditable=" + editable +
                '}';
    }
}
