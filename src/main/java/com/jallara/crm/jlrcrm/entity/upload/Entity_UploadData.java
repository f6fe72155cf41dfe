/*
 * Carries the two strings describing one upload, a path and an upload address, as a BaseBean whose
 * accessors store and return them unchanged.
 */
package com.jallara.crm.jlrcrm.entity.upload;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_UploadData extends BaseBean {
    // 资料。 路径
    private String path;
    // 资料。 上传地址
    private String uploadUrl;

    public Entity_UploadData() {
    }

    public String getPath() {
        return path;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
