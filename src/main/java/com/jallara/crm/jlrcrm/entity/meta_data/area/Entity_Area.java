/*
 * Leaf level of the area tree under Entity_City: a code and nameCn pair with no children.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.area;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * 地区元数据：区县
 */
public class Entity_Area extends BaseBean {
    private String code;
    private String nameCn;

    public String getCode() {
        return code;
    }

    public String getNameCn() {
        return nameCn;
    }
}
