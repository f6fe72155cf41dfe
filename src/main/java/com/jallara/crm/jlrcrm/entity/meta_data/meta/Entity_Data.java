/*
 * Groups a list of metadata entries under a shared name and type name, exposed through plain
 * getters and setters.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.meta;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

public class Entity_Data  extends BaseBean {

    private List<Entity_Children> children;
    private String metaName;
    private String metaTypeName;

    public List<Entity_Children> getChildren() {
        return children;
    }

    public String getMetaName() {
        return metaName;
    }

    public String getMetaTypeName() {
        return metaTypeName;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getChildren; children stays null until set.
     */
    public void setChildren(List<Entity_Children> children) {
        this.children = children;
    }

    public void setMetaName(String metaName) {
        this.metaName = metaName;
    }

    public void setMetaTypeName(String metaTypeName) {
        this.metaTypeName = metaTypeName;
    }
}
