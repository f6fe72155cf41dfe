/*
 * Describes one image resource by an int resource id, an optional File and arbitrary attached
 * data, with a URL id that is filled in separately. Fields are protected, so subclasses can read
 * and change them directly without the setters.
 */
package com.jallara.crm.jlrcrm.entity.used_car;

import java.io.File;
import java.io.Serializable;

/**
 * 图片信息
 */
public class Entity_ImgInfo implements Serializable {
    // 资源的 URL ID
    protected String urlId;
    // 资源内容
    protected Object data;
    // 资源文件
    protected File file;
    // 资源的ID
    protected int resId;

    /**
     * urlId is not a constructor argument and stays null until setUrlId is called; file and data
     * may be null.
     */
    public Entity_ImgInfo(int resId, File file, Object data) {
        this.resId = resId;
        this.file = file;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public File getFile() {
        return file;
    }

    public int getResId() {
        return resId;
    }

    public String getUrlId() {
        return urlId;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }

    @Override
    public String toString() {
        // Prints every field, rendering data and file through their own toString; null fields
        // appear as the text null.
        return "Entity_ImgInfo{" +
                "resId=" + resId +
                ", urlId='" + urlId + '\'' +
                ", data=" + data +
                ", file=" + file +
                '}';
    }
}
