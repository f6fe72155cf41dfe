/*
 * Pairs one page of test-drive rows with the paging fields inherited from Entity_PageInfo; the
 * list stays null until setList is called.
 */
package com.jallara.crm.jlrcrm.entity.test_drives;

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.List;

public class Entity_TestDriveList extends Entity_PageInfo {
    private List<Entity_TestDriveData> list;

    public List<Entity_TestDriveData> getList() {
        return list;
    }

    public void setList(List<Entity_TestDriveData> list) {
        this.list = list;
    }
}
