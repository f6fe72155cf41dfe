package com.jallara.crm.jlrcrm.entity.order;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

/**
 * One page of orders. The paging fields come from Entity_PageInfo.
 */
public class Entity_OrderList extends Entity_PageInfo {
    private List<Entity_Order> list;

    public List<Entity_Order> getList() {
        return list;
    }
}
