/*
 * Wraps one Entity_OrderBasic under the orderBasicDTO property, so the order's basic fields sit
 * one level down; the property stays null until set.
 */
package com.jallara.crm.jlrcrm.entity.leads;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_OrderData extends BaseBean {

    private Entity_OrderBasic orderBasicDTO;    //订单的基础信息

    public Entity_OrderBasic getOrderBasicDTO() {
        return orderBasicDTO;
    }

    public void setOrderBasicDTO(Entity_OrderBasic orderBasicDTO) {
        this.orderBasicDTO = orderBasicDTO;
    }
}
