/*
 * Adds a list of Entity_LeadData rows to the fields inherited from Entity_PageInfo; the list stays
 * null until setList is called.
 */
package com.jallara.crm.jlrcrm.entity.order.link_lead;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

public class Entity_LeadList extends Entity_PageInfo {
    private List<Entity_LeadData> list;

    public List<Entity_LeadData> getList() {
        return list;
    }

    public void setList(List<Entity_LeadData> list) {
        this.list = list;
    }
}
