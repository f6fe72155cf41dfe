package com.jallara.crm.jlrcrm.entity.tasks;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

/**
 * One page of follow-up tasks. The paging fields come from Entity_PageInfo.
 */
public class Entity_TaskList extends Entity_PageInfo {
    private List<Entity_TaskData> list;

    public List<Entity_TaskData> getList() {
        return list;
    }
}
