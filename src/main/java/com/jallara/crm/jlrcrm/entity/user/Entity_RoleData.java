package com.jallara.crm.jlrcrm.entity.user;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * A role of a user: code (e.g. sales_consultant) and its name. check marks it in a role list.
 */
public class Entity_RoleData extends BaseBean {
    private String code;
    private String name;
    private boolean check;

    public Entity_RoleData() {
    }

    public Entity_RoleData(String code, String name, boolean check) {
        this.code = code;
        this.name = name;
        this.check = check;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
