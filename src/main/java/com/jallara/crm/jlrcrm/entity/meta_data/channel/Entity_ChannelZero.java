/*
 * Root of the channel tree. channelRoots keeps one only when its name and children are non-null,
 * and stores it as the object of a SimpleBean keyed by its code.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.channel;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

/**
 * 渠道元数据根节点（如 经销商、厂端），下级为一级渠道
 */
public class Entity_ChannelZero extends BaseBean {
    private String code;
    private String name;
    private List<Entity_ChannelOne> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Entity_ChannelOne> getChildren() {
        return children;
    }
}
