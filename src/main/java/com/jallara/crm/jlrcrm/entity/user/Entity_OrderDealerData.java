package com.jallara.crm.jlrcrm.entity.user;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * Dealer record of the order service (order-admin/v1/dealer); only cached, no field is read.
 */
public class Entity_OrderDealerData extends BaseBean {
}
