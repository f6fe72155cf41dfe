/*
 * Bundles several lookup lists returned together: general meta data entries (Entity_Data), areas
 * (Entity_Province), channels (Entity_ChannelZero), and loss reasons (Entity_FailReasonOne) with
 * their nested second-level reasons. Each getter and setter reads or assigns one list reference
 * with no copying or checks.
 */
package com.jallara.crm.jlrcrm.entity.meta_data;

import com.jallara.crm.jlrcrm.bean.BaseBean;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_Province;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelZero;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonOne;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Data;

import java.util.List;

/**
 * @Description 元数据实体
 */
public class Entity_MetaData extends BaseBean {
    /**
     * Each list stays null until its setter is called, so callers must handle null as well as
     * empty.
     */
    private List<Entity_Data> metaDataList;
    private List<Entity_Province> areaListRes;
    private List<Entity_ChannelZero> channelResList;
    private List<Entity_FailReasonOne> failReasonRes;

    public List<Entity_Province> getAreaListRes() {
        return areaListRes;
    }

    public List<Entity_ChannelZero> getChannelResList() {
        return channelResList;
    }

    public List<Entity_FailReasonOne> getFailReasonRes() {
        return failReasonRes;
    }

    public List<Entity_Data> getMetaDataList() {
        return metaDataList;
    }

    public void setAreaListRes(List<Entity_Province> areaListRes) {
        this.areaListRes = areaListRes;
    }

    public void setChannelResList(List<Entity_ChannelZero> channelResList) {
        this.channelResList = channelResList;
    }

    public void setFailReasonRes(List<Entity_FailReasonOne> failReasonRes) {
        this.failReasonRes = failReasonRes;
    }

    public void setMetaDataList(List<Entity_Data> metaDataList) {
        this.metaDataList = metaDataList;
    }

    /**
     * Builds the text through string concatenation, which calls each list's toString and so each
     * element's; a null list appears as "null".
     */
    @Override
    public String toString() {
        return "Entity_MetaData{" +
                "metaDataList=" + metaDataList +
                ", areaListRes=" + areaListRes +
                ", channelResList=" + channelResList +
                ", failReasonRes=" + failReasonRes +
                '}';
    }
}
