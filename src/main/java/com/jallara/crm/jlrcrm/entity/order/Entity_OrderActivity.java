package com.jallara.crm.jlrcrm.entity.order;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * A campaign row of the order service's activity list; parsed and kept, no field is read.
 */
public class Entity_OrderActivity extends BaseBean {
}
