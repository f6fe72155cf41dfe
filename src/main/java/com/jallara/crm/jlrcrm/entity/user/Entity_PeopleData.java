/*
 * Mutable record for one person: a name, two status strings, two retained counts kept as strings,
 * a role list, a selection flag and two identifiers. Only getStatusName derives anything, turning
 * the status code into a display label; every other member just stores or returns its field.
 */
package com.jallara.crm.jlrcrm.entity.user;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

public class Entity_PeopleData extends BaseBean {
    private String fullName;
    private String inServiceStatus;
    private String retainedLeadsNum;
    private String retainedOrderNum;
    /**
     * setRoles assigns the list reference itself, so later changes a caller makes to that list are
     * visible through getRoles, and the reverse.
     */
    private List<Entity_RoleData> roles;
    private boolean select;
    private String status;
    private String userId;
    private String userObject;

    public String getFullName() {
        return fullName;
    }

    public String getInServiceStatus() {
        return inServiceStatus;
    }

    public String getRetainedLeadsNum() {
        return retainedLeadsNum;
    }

    public String getRetainedOrderNum() {
        return retainedOrderNum;
    }

    public List<Entity_RoleData> getRoles() {
        return roles;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Maps "EBL" to the first Chinese label and "NBL" to the second, and any other status to an
     * empty string; a null status throws NullPointerException because equals is called on it. It
     * reads status, not inServiceStatus.
     */
    public String getStatusName() {
        return getStatus().equals("EBL") ? "在岗" : getStatus().equals("NBL") ? "不在岗" : "";
    }

    public String getUserId() {
        return userId;
    }

    public String getUserObject() {
        return userObject;
    }

    public boolean isSelect() {
        return select;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setInServiceStatus(String inServiceStatus) {
        this.inServiceStatus = inServiceStatus;
    }

    public void setRetainedLeadsNum(String retainedLeadsNum) {
        this.retainedLeadsNum = retainedLeadsNum;
    }

    public void setRetainedOrderNum(String retainedOrderNum) {
        this.retainedOrderNum = retainedOrderNum;
    }

    public void setRoles(List<Entity_RoleData> roles) {
        this.roles = roles;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserObject(String userObject) {
        this.userObject = userObject;
    }
}
