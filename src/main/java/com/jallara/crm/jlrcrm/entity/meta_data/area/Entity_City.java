/*
 * Middle level of the area tree under Entity_Province. It holds code, nameCn and its Entity_Area
 * children, and defines only getters.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.area;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

/**
 * 地区元数据：城市，下级为区县
 */
public class Entity_City extends BaseBean {
    private String code;
    private String nameCn;
    private List<Entity_Area> children;

    public String getCode() {
        return code;
    }

    public String getNameCn() {
        return nameCn;
    }

    public List<Entity_Area> getChildren() {
        return children;
    }
}
