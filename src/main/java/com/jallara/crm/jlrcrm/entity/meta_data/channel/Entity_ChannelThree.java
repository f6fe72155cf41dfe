/*
 * Leaf of the channel tree below Entity_ChannelTwo: code, name and channelObject text with no
 * children, exposed through getters only.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.channel;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * 三级渠道
 */
public class Entity_ChannelThree extends BaseBean {
    private String code;
    private String name;
    private String channelObject;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getChannelObject() {
        return channelObject;
    }
}
