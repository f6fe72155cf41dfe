/*
 * Pairs one page of used-car customer rows with the paging fields inherited from Entity_PageInfo;
 * the list is stored as given and stays null until setList is called.
 */
package com.jallara.crm.jlrcrm.entity.used_car;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

public class Entity_UsedCarList extends Entity_PageInfo {
    private List<Entity_UsedCarData> list;

    public Entity_UsedCarList() {
    }

    public List<Entity_UsedCarData> getList() {
        return list;
    }

    public void setList(List<Entity_UsedCarData> list) {
        this.list = list;
    }
}
