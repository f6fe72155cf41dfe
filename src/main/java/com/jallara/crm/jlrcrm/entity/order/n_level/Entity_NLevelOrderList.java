/*
 * Adds a list of Entity_NLevelOrderData rows to the fields inherited from Entity_PageInfo; the
 * list is null until setList is called.
 */
package com.jallara.crm.jlrcrm.entity.order.n_level;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

public class Entity_NLevelOrderList extends Entity_PageInfo {
    private List<Entity_NLevelOrderData> list;

    public List<Entity_NLevelOrderData> getList() {
        return list;
    }

    public void setList(List<Entity_NLevelOrderData> list) {
        this.list = list;
    }
}
