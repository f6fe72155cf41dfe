/*
 * Binds test-drive records to list rows. The customer's first name and phone go into TextViews,
 * while number, status, reserved start time, sales owner, model and feedback remark fill the right
 * side of LongView rows. The call icon is registered as a child click, so taps on it reach the
 * host's item-child-click listener along with the row position.
 */
package com.jallara.crm.jlrcrm.adapter.test_drive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveData;
import com.jallara.crm.jlrcrm.widget.LongView;

import java.util.List;

public class Adapter_TestDriveList extends BaseQuickAdapter<Entity_TestDriveData, BaseViewHolder> {
    public Adapter_TestDriveList(@Nullable List<Entity_TestDriveData> data) {
        super(R.layout.adapter_test_drive_manager_list_item, data);
    }

    /**
     * Every field is rewritten on each bind with an empty-string fallback. Rows are recycled, so a
     * skipped setter would leave another record's text visible.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_TestDriveData item) {
        // 顾客姓名电话
        helper.setText(R.id.tv_TestDriverName, item.getFirstName() == null ? "" : item.getFirstName())
                .setText(R.id.tv_Phone, item.getPhone() == null ? "" : item.getPhone())
                .addOnClickListener(R.id.iv_Call);
        // 试驾编号
        ((LongView) helper.getView(R.id.lv_TestDriveNo)).setRightMess(item.getNumber() == null ? "" : item.getNumber());
        // 试驾状态
        ((LongView) helper.getView(R.id.lv_TestDriveStatus)).setRightMess(item.getStatusName() == null ? "" : item.getStatusName());
        // 预约试驾时间
        ((LongView) helper.getView(R.id.lv_TestDriveReserveTime)).setRightMess(item.getReservationStartTime() == null ? "" : item.getReservationStartTime());
        // 销售名称
        ((LongView) helper.getView(R.id.lv_SaleName)).setRightMess(item.getOwnerName() == null ? "" : item.getOwnerName());
        // 试驾车型
        ((LongView) helper.getView(R.id.lv_TestCarModel)).setRightMess(item.getCarModel() == null ? "" : item.getCarModel());
        // 试驾反馈
        ((LongView) helper.getView(R.id.lv_TestCarFeedBack)).setRightMess(item.getRemark() == null ? "" : item.getRemark());
    }
}
