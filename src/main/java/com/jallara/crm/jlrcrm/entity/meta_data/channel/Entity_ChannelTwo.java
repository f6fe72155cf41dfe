/*
 * Third level of the channel tree, between Entity_ChannelOne and Entity_ChannelThree. It carries
 * code, name, channelObject and its children; unlike the levels above it, it has channelObject, as
 * its children also do.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.channel;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

/**
 * 二级渠道，下级为三级渠道
 */
public class Entity_ChannelTwo extends BaseBean {
    private String code;
    private String name;
    private String channelObject;
    private List<Entity_ChannelThree> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getChannelObject() {
        return channelObject;
    }

    public List<Entity_ChannelThree> getChildren() {
        return children;
    }
}
