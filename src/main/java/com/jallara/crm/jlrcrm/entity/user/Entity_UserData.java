/*
 * Holds a user's numeric id, names, employee code and role list, with setters so code can build or
 * change one. As an Entity_BaseChooseDialogData it supplies getText, which returns fullName, so a
 * choose dialog lists users by full name.
 */
package com.jallara.crm.jlrcrm.entity.user;

import com.jallara.crm.jlrcrm.bean.BaseBean;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_BaseChooseDialogData;

import java.util.List;

/**
 * The signed-in user (user/roles answer) and the users offered for an order transfer. Unlike
 * Entity_PeopleData, userId is a number.
 */
public class Entity_UserData extends BaseBean implements Entity_BaseChooseDialogData {
    /**
     * Kept as a long rather than a string, so it compares as a number and is 0 until set.
     */
    private long userId;
    private String fullName;
    private String userName;
    private String employeeCode;
    /**
     * Null until set. Each Entity_RoleData in the list carries its own check flag, so marking a
     * role does not touch this user object.
     */
    private List<Entity_RoleData> roles;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public List<Entity_RoleData> getRoles() {
        return roles;
    }

    public void setRoles(List<Entity_RoleData> roles) {
        this.roles = roles;
    }

    @Override
    public String getText() {
        // The dialog label is only the full name, so two users with the same fullName look the
        // same in the list.
        return fullName;
    }
}
