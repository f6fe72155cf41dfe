/*
 * Fills adapter_leads_manage_drive_list_item rows with a test drive's id, car model, reservation
 * start and end times, and type name, each blank when null. A brand logo is chosen from the car
 * brand.
 */
package com.jallara.crm.jlrcrm.adapter.lead;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveData;

import java.util.List;

public class Adapter_TestDriveList extends BaseQuickAdapter<Entity_TestDriveData, BaseViewHolder> {
    public Adapter_TestDriveList(@Nullable List<Entity_TestDriveData> roleList) {
        super(R.layout.adapter_leads_manage_drive_list_item, roleList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_TestDriveData orderItem) {
        // The logo is logo_land when the car brand is "LAN" or "路虎". It is logo_jar for any other
        // brand and for an empty or null one.
        helper.setText(R.id.Name,orderItem.getId()!=null?orderItem.getId():"")
                .setText(R.id.ModelName,orderItem.getCarModel()!=null?orderItem.getCarModel():"")
                .setText(R.id.start_time,orderItem.getReservationStartTime()!=null?orderItem.getReservationStartTime():"")
                .setText(R.id.end_time,orderItem.getReservationEndTime()!=null?orderItem.getReservationEndTime():"")
                .setText(R.id.Status,orderItem.getTypeName()!=null?orderItem.getTypeName():"")
                .setImageResource(R.id.logo,(!TextUtils.isEmpty(orderItem.getCarBrand())&&("LAN".equals(orderItem.getCarBrand())||"路虎".equals(orderItem.getCarBrand())))? R.drawable.logo_land: R.drawable.logo_jar);

    }
}
