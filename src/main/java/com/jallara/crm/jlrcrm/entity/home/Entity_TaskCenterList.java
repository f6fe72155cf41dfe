/*
 * Pairs the paging fields inherited from Entity_PageInfo with a list of Entity_TaskCenterData
 * records, null until setList is called.
 */
package com.jallara.crm.jlrcrm.entity.home;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

public class Entity_TaskCenterList extends Entity_PageInfo {

    private List<Entity_TaskCenterData> list;

    public List<Entity_TaskCenterData> getList() {
        return list;
    }

    public void setList(List<Entity_TaskCenterData> list) {
        this.list = list;
    }
}
