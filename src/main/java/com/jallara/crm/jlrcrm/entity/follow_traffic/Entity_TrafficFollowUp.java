/*
 * Holds the outcome of following up one traffic record: a numeric result code and a free-text lost
 * reason.
 */
package com.jallara.crm.jlrcrm.entity.follow_traffic;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TrafficFollowUp extends BaseBean {
    private int followedResult;
    private String lostReason;

    /**
     * Translates followedResult 1 to 5 into labels; for example, 2 gives "放弃". The 0 of an unset
     * field, or any other code, returns an empty string.
     */
    public String getFollowResultName() {
        if (getFollowedResult() == 1) {
            return "未接待";
        } else if (getFollowedResult() == 2) {
            return "放弃";
        } else if (getFollowedResult() == 3) {
            return "新线索";
        } else if (getFollowedResult() == 4) {
            return "老线索跟进";
        } else if (getFollowedResult() == 5) {
            return "线索转移";
        }
        return "";
    }

    public int getFollowedResult() {
        return followedResult;
    }

    public String getLostReason() {
        return lostReason;
    }

    public void setFollowedResult(int followedResult) {
        this.followedResult = followedResult;
    }

    public void setLostReason(String lostReason) {
        this.lostReason = lostReason;
    }
}
