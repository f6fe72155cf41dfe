/*
 * Holds the approval status code, its display label and a Long id for one order approval, as a
 * plain bean with direct getters and setters.
 */
package com.jallara.crm.jlrcrm.entity.order;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_OrderApprovalData extends BaseBean {

    private String approvalStatus;
    private String approvalStatusLabel;
    /**
     * A boxed Long, so it is null until set rather than 0.
     */
    private Long id;

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovalStatusLabel() {
        return approvalStatusLabel;
    }

    public Long getId() {
        return id;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApprovalStatusLabel(String approvalStatusLabel) {
        this.approvalStatusLabel = approvalStatusLabel;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
