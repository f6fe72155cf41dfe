/*
 * Holds one page of notification messages: a list of Entity_MessageData plus the paging fields
 * inherited from Entity_PageInfo.
 */
package com.jallara.crm.jlrcrm.entity.message;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

/**
 * @Description 消息通知列表实体
 */
public class Entity_MessageList extends Entity_PageInfo {
    /**
     * Stays null until setList is called, and setList keeps the caller's list reference rather
     * than copying it.
     */
    private List<Entity_MessageData> list;

    public List<Entity_MessageData> getList() {
        return list;
    }

    public void setList(List<Entity_MessageData> list) {
        this.list = list;
    }
}
