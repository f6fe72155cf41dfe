/*
 * Holds lead timing for a traffic record: the lead id plus first and repeat arrival times. All are
 * kept as the raw strings received, with no parsing or derived values.
 */
package com.jallara.crm.jlrcrm.entity.follow_traffic;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TrafficLeadRes extends BaseBean {
    private String firstArrivalTime;
    private String leadId;
    private String againArrivalTime;

    public String getAgainArrivalTime() {
        return againArrivalTime;
    }

    public String getFirstArrivalTime() {
        return firstArrivalTime;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setAgainArrivalTime(String againArrivalTime) {
        this.againArrivalTime = againArrivalTime;
    }

    public void setFirstArrivalTime(String firstArrivalTime) {
        this.firstArrivalTime = firstArrivalTime;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }
}
