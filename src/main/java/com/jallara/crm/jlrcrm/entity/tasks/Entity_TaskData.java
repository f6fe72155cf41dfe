/*
 * Holds one follow-up task as text fields, each read through a getter. There are no setters, so
 * code here never changes a value after it is filled.
 */
package com.jallara.crm.jlrcrm.entity.tasks;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * One follow-up task row of the task list, the search and a lead's task record.
 */
public class Entity_TaskData extends BaseBean {
    private String id;
    private String name;
    private String gradeName;
    private String modelName;
    private String subjectName;
    /**
     * planTime and completeTime stay strings exactly as received. Nothing here parses or checks
     * their format.
     */
    private String planTime;
    private String completeTime;
    private String remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getRemark() {
        return remark;
    }
}
