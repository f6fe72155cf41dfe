/*
 * Holds the code and id read from a push notification's custom content, which
 * onNotificationClicked uses to pick a screen and a record.
 */
package com.jallara.crm.jlrcrm.push.entity;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_PushJson extends BaseBean {
    private String id;
    private String code;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
