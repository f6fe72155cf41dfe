/*
 * Holds the paging counters of a list reply as plain ints, each with a getter and setter. Nothing
 * here derives or checks them: totalPage is not computed from totalNum and pageSize, and any field
 * never set reads 0.
 */
package com.jallara.crm.jlrcrm.entity.common;

import java.io.Serializable;

/**
 * Paging fields of a list answer: {list, pageNo, pageSize, totalNum, totalPage}. Pages start at 1.
 */
public class Entity_PageInfo implements Serializable {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalNum;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
