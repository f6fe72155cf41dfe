/*
 * Represents one first-level loss reason with its id, its text and a list of Entity_FailReasonTwo
 * second-level reasons, forming a two-level tree that Entity_MetaData carries in failReasonRes.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.fail;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

/**
 * @Description: 流失原因
 */
public class Entity_FailReasonOne extends BaseBean {
    /**
     * The id is held as a string, not a number, so it is compared and passed on as text.
     */
    private String id; //流失原因主键
    private String levelOneReason; //一级流失原因
    /**
     * Null until set; the setter stores the given list reference as is.
     */
    private List<Entity_FailReasonTwo> levelTwoReasons;

    public String getId() {
        return id;
    }

    public String getLevelOneReason() {
        return levelOneReason;
    }

    public List<Entity_FailReasonTwo> getLevelTwoReasons() {
        return levelTwoReasons;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelOneReason(String levelOneReason) {
        this.levelOneReason = levelOneReason;
    }

    public void setLevelTwoReasons(List<Entity_FailReasonTwo> levelTwoReasons) {
        this.levelTwoReasons = levelTwoReasons;
    }
}
