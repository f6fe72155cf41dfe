/*
 * Binds inventory items to list rows, writing each descriptive field and count into a labelled
 * LongView through setRightMess. A flag fixed at construction decides whether every row also shows
 * and fills the trim and colour views. Taps on a row's select button go to the adapter's
 * item-child click listener, not to the row click.
 */
package com.jallara.crm.jlrcrm.adapter.order

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.entity.order.EntityInventoryItem
import com.jallara.crm.jlrcrm.widget.LongView

internal class AdapterInventoryList(data: List<EntityInventoryItem>, isModelInventory: Boolean) : BaseQuickAdapter<EntityInventoryItem, BaseViewHolder>(R.layout.adapter_inventory_list_item, data) {
    /**
     * Copied once from the constructor argument in init, so every row bound by this adapter uses
     * the same trim and colour mode.
     */
    private var modelInventory: Boolean = false

    init {
        modelInventory = isModelInventory
    }

    override fun convert(helper: BaseViewHolder, item: EntityInventoryItem) {
        val descriptionView = helper.getView<LongView>(R.id.lv_DescriptionGroupId)
        descriptionView.setRightMess(item.descriptionGroupId)
        val laView = helper.getView<LongView>(R.id.lv_OrderSeriesName)
        laView.setRightMess(item.orderSeriesName)
        val modelYearDescriptionView = helper.getView<LongView>(R.id.lv_ModelYearDescription)
        modelYearDescriptionView.setRightMess(item.modelYearDescription)
        val configNameView = helper.getView<LongView>(R.id.lv_ConfigName)
        configNameView.setRightMess(item.configName)
        val derivativeView = helper.getView<TextView>(R.id.tv_derivativeDescription)
        derivativeView.text = item.derivativeDescription
        val longTermPipelineNumView = helper.getView<LongView>(R.id.lv_longTermPipelineNum)
        // The numeric counts go through toString before they reach setRightMess.
        longTermPipelineNumView.setRightMess(item.longTermPipelineNum.toString())
        val currentMonthWholesaleSaleNumView = helper.getView<LongView>(R.id.lv_currentMonthWholesaleSaleNum)
        currentMonthWholesaleSaleNumView.setRightMess(item.currentMonthWholesaleSaleNum.toString())
        val batchesResourcesSoldShowNumView = helper.getView<LongView>(R.id.lv_batchesResourcesSoldShowNum)
        batchesResourcesSoldShowNumView.setRightMess(item.batchesResourcesSoldShowNum.toString())
        val batchesResourcesSoldNoShowNumView = helper.getView<LongView>(R.id.lv_batchesResourcesSoldNoShowNum)
        batchesResourcesSoldNoShowNumView.setRightMess(item.batchesResourcesSoldNoShowNum.toString())
        val totalCountView = helper.getView<LongView>(R.id.lv_totalCount)
        totalCountView.setRightMess(item.totalCount.toString())

        // This branch only makes the views visible and never hides them. Because modelInventory is
        // the same for every row, a recycled holder never needs the opposite case.
        if (modelInventory) {
            // The trim text view is found inside its container instead of through the holder, so
            // it must be a descendant of layout_TrimDescription.
            val trimLayout = helper.getView<View>(R.id.layout_TrimDescription) as LinearLayout
            trimLayout.visibility = View.VISIBLE
            val trimDescriptionView = trimLayout.findViewById<TextView>(R.id.tv_TrimDescription)
            trimDescriptionView.text = item.trimDescription
            val colourDescriptionView = helper.getView<LongView>(R.id.lv_ColourDescription)
            colourDescriptionView.setRightMess(item.colourDescription)
            colourDescriptionView.visibility = View.VISIBLE
        }

        // This is registered on each bind. A tap on btn_selectItem is reported to the item-child
        // click listener along with the row's position.
        helper.addOnClickListener(R.id.btn_selectItem)
    }
}
