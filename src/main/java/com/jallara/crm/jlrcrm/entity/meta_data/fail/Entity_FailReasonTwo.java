/*
 * Holds one second-level loss reason, an id and its text, as an element of Entity_FailReasonOne's
 * levelTwoReasons list; it keeps no link back to its parent.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.fail;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * @Description: 二级流失原因
 */
public class Entity_FailReasonTwo extends BaseBean {
    private String id;
    private String levelTwoReason;

    public String getId() {
        return id;
    }

    public String getLevelTwoReason() {
        return levelTwoReason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelTwoReason(String levelTwoReason) {
        this.levelTwoReason = levelTwoReason;
    }
}
