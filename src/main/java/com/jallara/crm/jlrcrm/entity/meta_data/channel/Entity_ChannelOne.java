/*
 * Second level of the channel tree, below Entity_ChannelZero. preloadLeadSources turns its code
 * and name into category options, and children holds the Entity_ChannelTwo level.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.channel;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

/**
 * 一级渠道，下级为二级渠道
 */
public class Entity_ChannelOne extends BaseBean {
    private String code;
    private String name;
    private List<Entity_ChannelTwo> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Entity_ChannelTwo> getChildren() {
        return children;
    }
}
