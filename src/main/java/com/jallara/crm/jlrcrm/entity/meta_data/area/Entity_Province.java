/*
 * Top of the area tree read by preloadAreas, which turns code and nameCn into a selector option;
 * children holds the Entity_City level.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.area;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

/**
 * 地区元数据：省，下级为城市
 */
public class Entity_Province extends BaseBean {
    private String code;
    private String nameCn;
    private List<Entity_City> children;

    public String getCode() {
        return code;
    }

    public String getNameCn() {
        return nameCn;
    }

    public List<Entity_City> getChildren() {
        return children;
    }
}
