/*
 * Binds each review application to one row of adapter_review_item through the BaseQuickAdapter
 * convert callback. Every nullable text field falls back to an empty string, and bizType decides
 * which application label, reason text and remark row the row shows. The approve and reject
 * buttons are registered as child clicks, so taps on them go to the host's item-child-click
 * listener rather than to the row's item click.
 */
package com.jallara.crm.jlrcrm.adapter.review;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.review.Entity_ReviewData;
import com.jallara.crm.jlrcrm.widget.LongView;

import java.util.List;
import java.util.Objects;

public class Adapter_ReviewLeadList extends BaseQuickAdapter<Entity_ReviewData, BaseViewHolder> {
    public Adapter_ReviewLeadList(@Nullable List<Entity_ReviewData> data) {
        super(R.layout.adapter_review_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_ReviewData item) {
        // 姓名 手机号 意向等级
        String NamePhoneGrage = (item.getName() == null ? "" : item.getName()) + " "
                + (item.getPhone() == null ? "" : item.getPhone()) + " "
                + (item.getGradeName() == null ? "" : item.getGradeName());

        // bizType 1 picks the first status label, shows the remark row and uses the second-level
        // reason; any other value picks the arbitration label, hides the remark row and shows a
        // fixed reason. In this library setGone takes the visible state, so true means VISIBLE and
        // false means GONE.
        helper.setText(R.id.tv_Status, item.getBizType() == 1 ? "线索战败申请" : "线索仲裁申请")
                .setGone(R.id.lv_Remark, item.getBizType() == 1)
                .addOnClickListener(R.id.btn_Approval_Yes).addOnClickListener(R.id.btn_Approval_No);
        ((LongView) helper.getView(R.id.lv_CreateName)).setRightMess(item.getApplyByName() == null ? "" : item.getApplyByName());
        ((LongView) helper.getView(R.id.lv_DefeatFlag)).setRightMess(Objects.equals(item.getDefeatFlag(), 1) ? "自动" :Objects.equals(item.getDefeatFlag(), 2) ? "手动" : "");
        ((LongView) helper.getView(R.id.lv_ApplyReason)).setRightMess(item.getBizType() == 1 ? (item.getLevelTwoReason() == null ? "" : item.getLevelTwoReason()) : "线索仲裁");
        ((LongView) helper.getView(R.id.lv_Remark)).setRightMess(item.getRemark() == null ? "" : item.getRemark());
        // The left title joins name, phone and grade with single spaces after null fallbacks, so
        // name "A", a null phone and grade "H" read "A  H" with two spaces.
        LongView productInfoView = helper.getView(R.id.li_ProductInfo);
        productInfoView.setLeftTitle(NamePhoneGrage);
        productInfoView.setRightMess(item.getSubjectName() == null ? "" : item.getSubjectName());
        ((LongView) helper.getView(R.id.lv_LeadCarModel)).setRightMess(item.getModelName() == null ? "" : item.getModelName());
    }
}
