/*
 * Bundles the three parts of one traffic record's detail: the follow-up result, the lead timing
 * data and the full traffic record. Each part is a separate entity exposed through plain getters
 * and setters. Any part never set stays null, so callers must check each one before reading its
 * fields.
 */
package com.jallara.crm.jlrcrm.entity.follow_traffic;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TrafficDetail extends BaseBean {
    private Entity_TrafficFollowUp showroomTrafficFollowupRes;
    private Entity_TrafficLeadRes showroomTrafficLeadRes;
    private Entity_TrafficRes showroomTrafficRes;

    public Entity_TrafficFollowUp getShowroomTrafficFollowupRes() {
        return showroomTrafficFollowupRes;
    }

    public Entity_TrafficLeadRes getShowroomTrafficLeadRes() {
        return showroomTrafficLeadRes;
    }

    public Entity_TrafficRes getShowroomTrafficRes() {
        return showroomTrafficRes;
    }

    public void setShowroomTrafficFollowupRes(Entity_TrafficFollowUp showroomTrafficFollowupRes) {
        this.showroomTrafficFollowupRes = showroomTrafficFollowupRes;
    }

    public void setShowroomTrafficLeadRes(Entity_TrafficLeadRes showroomTrafficLeadRes) {
        this.showroomTrafficLeadRes = showroomTrafficLeadRes;
    }

    public void setShowroomTrafficRes(Entity_TrafficRes showroomTrafficRes) {
        this.showroomTrafficRes = showroomTrafficRes;
    }
}
