/*
 * Pairs a list of Entity_ReviewData items with the paging fields inherited from Entity_PageInfo;
 * the list stays null until setList is called.
 */
package com.jallara.crm.jlrcrm.entity.review;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

/**
 * 带分页信息的审批申请列表
 */
public class Entity_ReviewList extends Entity_PageInfo {
    private List<Entity_ReviewData> list;

    public List<Entity_ReviewData> getList() {
        return list;
    }

    public void setList(List<Entity_ReviewData> list) {
        this.list = list;
    }
}
