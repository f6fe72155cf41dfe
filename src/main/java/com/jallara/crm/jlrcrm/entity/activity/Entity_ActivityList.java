/*
 * Wraps a list of Entity_Activity records in an Entity_PageInfo subclass. setList keeps the given
 * reference rather than a copy, so later changes to that list show through getList.
 */
package com.jallara.crm.jlrcrm.entity.activity;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

public class Entity_ActivityList extends Entity_PageInfo {
    private List<Entity_Activity> list;

    public List<Entity_Activity> getList() {
        return list;
    }

    public void setList(List<Entity_Activity> list) {
        this.list = list;
    }
}
